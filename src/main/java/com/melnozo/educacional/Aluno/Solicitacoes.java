/*
 * Carries nine string values for one record and lets Android pass it between components as a
 * Parcelable. Values are set once, either through the nine-argument constructor or from a Parcel,
 * and are then only read through getters. writeToParcel and readFromParcel must handle the fields
 * in the same order, because a Parcel stores the strings back to back with no names. CREATOR is
 * the entry point Android uses to rebuild an instance from a Parcel.
 */
package com.melnozo.educacional.Aluno;

import android.os.Parcel;
import android.os.Parcelable;

public class Solicitacoes implements Parcelable {
	
    private String codLocal;
    private String codAtendimento;
    private String assuntoAtendimento;
    private String etapaAtual;
    private String dataAbertura;
    private String dataFecho;
    private String estado;
    private String tipoCliente;
    private String codigoCliente;
 
    /**
     * Reached through CREATOR, and reads the fields in the order writeToParcel wrote them.
     */
    public Solicitacoes(Parcel in) {
        readFromParcel(in);
    }
 
    /**
     * Every parameter is a String, so two arguments passed in swapped positions still compile and
     * land in the wrong fields. Null is stored as given.
     */
    public Solicitacoes(String codLocal,String codAtendimento,String assuntoAtendimento,String etapaAtual,String dataAbertura,String dataFecho,String estado,String tipoCliente,String codigoCliente) {
        this.codLocal = codLocal;
        this.codAtendimento = codAtendimento;
        this.assuntoAtendimento = assuntoAtendimento;
        this.etapaAtual = etapaAtual;
        this.dataAbertura = dataAbertura;
        this.dataFecho = dataFecho;
        this.estado=estado;
        this.tipoCliente=tipoCliente;
        this.codigoCliente=codigoCliente;
        
    }
 
    public String getCodLocal() {
        return codLocal;
    }
    
    public String getCodAtendimento() {
        return codAtendimento;
    }
 
    public String getAssuntoAtendimento() {
        return assuntoAtendimento;
    }
 
    public String getEtapaAtual() {
        return etapaAtual;
    }
 
    public String getDataAbertura() {
        return dataAbertura;
    }
 
    public String getDataFecho() {
        return dataFecho;
    }
    
    public String getEstado() {
        return estado;
    }
    public String getTipoCliente() {
        return tipoCliente;
    }
 
    public String getCodigoCliente() {
        return codigoCliente;
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
 
    /**
     * This order is the layout of the parcel. For example, moving estado before dataFecho without
     * also changing readFromParcel would load each value into the other's field. The flags
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(codLocal);
        dest.writeString(codAtendimento);
        dest.writeString(assuntoAtendimento);
        dest.writeString(etapaAtual);
        dest.writeString(dataAbertura);
        dest.writeString(dataFecho);
        dest.writeString(estado);
        dest.writeString(tipoCliente);
        dest.writeString(codigoCliente);
    }
 
    private void readFromParcel(Parcel in) {
        codLocal=in.readString();
    	codAtendimento = in.readString();
        assuntoAtendimento = in.readString();
        etapaAtual = in.readString();
        dataAbertura = in.readString();
        dataFecho = in.readString();
        estado = in.readString();
        tipoCliente=in.readString();
        codigoCliente=in.readString();
    }
 
    /**
     * newArray only allocates the array, so each of its slots starts out null.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
		public Solicitacoes createFromParcel(Parcel in) {
            return new Solicitacoes(in);
        }
 
        @Override
        public Solicitacoes[] newArray(int size) {
            return new Solicitacoes[size];
        }
    };

}
