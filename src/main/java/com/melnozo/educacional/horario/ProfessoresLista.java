/*
 * Holds three strings, nome, dataFinal and dataInicial, and writes and reads them through an
 * Android Parcel so that HorarioCelulaAluno can carry a list of them.
 */
package com.melnozo.educacional.horario;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfessoresLista implements Parcelable {

    private String nome;
    private String dataFinal;
    private String dataInicial;
    
    public ProfessoresLista(Parcel in) {
        readFromParcel(in);
    }
    
    /**
     * Takes dataFinal before dataInicial, and the Parcel order in writeToParcel and readFromParcel
     * follows the same order.
     */
    public ProfessoresLista(String nome, String dataFinal, String dataInicial) {
        this.nome = nome;
        this.dataFinal = dataFinal;
        this.dataInicial = dataInicial;
    }
    
    public String getNome() {
        return nome;
    }
    
    public String getDataFinal() {
        return dataFinal;
    }
    
    public String getDataInicial() {
        return dataInicial;
    }
    
    public static final Parcelable.Creator<ProfessoresLista> CREATOR = new Parcelable.Creator<ProfessoresLista>() {
        
        public ProfessoresLista createFromParcel(Parcel in) {
            return new ProfessoresLista(in);
        }
        
        public ProfessoresLista[] newArray(int size) {
            return new ProfessoresLista[size];
        }
    };
    
    public int describeContents() {
        return 0;
    }
    
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go in by position: nome, then dataFinal, then dataInicial. readFromParcel must
        // read the same sequence or the values land in the wrong fields.
        dest.writeString(nome);
        dest.writeString(dataFinal);
        dest.writeString(dataInicial);
    }
    
    private void readFromParcel(Parcel in) {
        nome = in.readString();
        dataFinal = in.readString();
        dataInicial = in.readString();
    }
}
