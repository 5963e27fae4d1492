/*
 * Carries one record of twelve String fields between Android components as a Parcelable. It is
 * built from all twelve values or from a Parcel through CREATOR. writeToParcel and readFromParcel
 * must visit the fields in the same order, coddisc first and dtdevolucao last. Only getters are
 * exposed, so values do not change after construction.
 */
package com.melnozo.educacional.Professor;

import android.os.Parcel;
import android.os.Parcelable;

public class EtapasDisciplinaAluno_2A implements Parcelable {

	/**
	 * Any field may be null; Parcel string calls pass null through unchanged.
	 */
	private String coddisc;
	private String codetapa;
	private String codprova;
	private String dtprova;
	private String idturmadisc;
	private String media;
	private String nota;
	private String prova;
	private String tipoetapa;
	private String tiponota;
	private String valor;
	private String dtdevolucao;
	
	/**
	 * Used by CREATOR; reads the twelve strings back in write order.
	 */
	public EtapasDisciplinaAluno_2A(Parcel in) {
        readFromParcel(in);
        }
	
	/**
	 * Stores each argument as given, with no validation. Parameter order follows the parcel order.
	 */
	public EtapasDisciplinaAluno_2A(
			String coddisc,String codetapa,String codprova,
			String dtprova,String idturmadisc,String media,
			String nota,String prova,String tipoetapa, 
			String tiponota,String valor,String dtdevolucao) 
	{
		this.coddisc = coddisc;
		this.codetapa = codetapa;
		this.codprova = codprova;
		this.dtprova = dtprova;
		this.idturmadisc = idturmadisc;
		this.media = media;
		this.nota = nota;
		this.prova = prova;
		this.tipoetapa = tipoetapa;
		this.tiponota = tiponota;
		this.valor = valor;
		this.dtdevolucao = dtdevolucao;
	}


	public String getCoddisc() {
		return coddisc;
	}

	public String getCodetapa() {
		return codetapa;
	}

	public String getCodprova() {
		return codprova;
	}

	public String getDtprova() {
		return dtprova;
	}

	public String getIdturmadisc() {
		return idturmadisc;
	}

	public String getMedia() {
		return media;
	}

	public String getNota() {
		return nota;
	}
	
	public String getProva() {
		return prova;
	}

	public String getTipoetapa() {
		return tipoetapa;
	}

	public String getTiponota() {
		return tiponota;
	}

	public String getValor() {
		return valor;
	}

	public String getDtdevolucao() {
		return dtdevolucao;
	}

	/**
	 * 0 means the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
    /**
     * Rebuilds one object per parcel, and newArray makes an array of nulls of the given size for
     * Parcelable arrays.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
    public EtapasDisciplinaAluno_2A createFromParcel(Parcel in) {
        return new EtapasDisciplinaAluno_2A(in);
        }
 
    public EtapasDisciplinaAluno_2A[] newArray(int size) {
        return new EtapasDisciplinaAluno_2A[size];    
        }
    };
    
    /**
     * Twelve strings in fixed order, which is the whole format. Inserting a field here without the
     * same insertion in readFromParcel shifts every later value; for example, valor would be read
     * into tiponota. flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeString(coddisc);
        dest.writeString(codetapa);
        dest.writeString(codprova);
        dest.writeString(dtprova);
        dest.writeString(idturmadisc);
        dest.writeString(media);
        dest.writeString(nota);
        dest.writeString(prova);
        dest.writeString(tipoetapa);
        dest.writeString(tiponota);
        dest.writeString(valor);
        dest.writeString(dtdevolucao);
        }
    
    /**
     * Reads in exactly the order writeToParcel writes: the eighth string becomes prova, the
     * twelfth dtdevolucao.
     */
    private void readFromParcel(Parcel in) {
    	coddisc = in.readString();
    	codetapa = in.readString();
    	codprova = in.readString();
    	dtprova = in.readString();
    	idturmadisc = in.readString();
    	media = in.readString();
    	nota = in.readString();
    	prova = in.readString();	
    	tipoetapa = in.readString();
    	tiponota = in.readString();
    	valor = in.readString();
    	dtdevolucao = in.readString();
    }
}
