/*
 * Stores one record of eleven strings and moves it across Android components as a Parcelable. The
 * full constructor assigns the values directly, while the Parcel constructor rebuilds them in
 * writeToParcel's order through readFromParcel. Only the getters read the fields afterwards.
 */
package com.melnozo.educacional.Aluno;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class Documentos  implements Parcelable{
	
	private String codColigada;
	private String idPerlet;
	private String idHabilitacaoFilial;
	private String codDocumento;
	private String nomeDocumento;
	private String tipoDocumento;
	private String obrigatorio;
	private String qtdPrevista;
	private String qtdEntregue;
	private String dataPrevista;
	private String dataEntregue;
	
	/**
	 * Called from CREATOR. It consumes exactly eleven strings in the order writeToParcel wrote
	 * them.
	 */
	public Documentos(Parcel source) {
	    readFromParcel(source);
	}

	/**
	 * Keeps every argument as given, null included. qtdPrevista and qtdEntregue are strings here,
	 * so no numeric range is checked.
	 */
	public Documentos(String codColigada, String idPerlet,
			String idHabilitacaoFilial, String codDocumento,
			String nomeDocumento, String tipoDocumento, String obrigatorio,
			String qtdPrevista, String qtdEntregue, String dataPrevista,
			String dataEntregue) {
		this.codColigada = codColigada;
		this.idPerlet = idPerlet;
		this.idHabilitacaoFilial = idHabilitacaoFilial;
		this.codDocumento = codDocumento;
		this.nomeDocumento = nomeDocumento;
		this.tipoDocumento = tipoDocumento;
		this.obrigatorio = obrigatorio;
		this.qtdPrevista = qtdPrevista;
		this.qtdEntregue = qtdEntregue;
		this.dataPrevista = dataPrevista;
		this.dataEntregue = dataEntregue;
	}

	public String getCodColigada() {
		return codColigada;
	}

	public String getIdPerlet() {
		return idPerlet;
	}

	public String getIdHabilitacaoFilial() {
		return idHabilitacaoFilial;
	}

	public String getCodDocumento() {
		return codDocumento;
	}

	public String getNomeDocumento() {
		return nomeDocumento;
	}

	public String getTipoDocumento() {
		return tipoDocumento;
	}

	public String getObrigatorio() {
		return obrigatorio;
	}

	public String getQtdPrevista() {
		return qtdPrevista;
	}

	public String getQtdEntregue() {
		return qtdEntregue;
	}

	public String getDataPrevista() {
		return dataPrevista;
	}

	public String getDataEntregue() {
		return dataEntregue;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(codColigada);
		dest.writeString(idPerlet);
		dest.writeString(idHabilitacaoFilial);
		dest.writeString(codDocumento);
		dest.writeString(nomeDocumento);
		dest.writeString(tipoDocumento);
		dest.writeString(obrigatorio);
		dest.writeString(qtdPrevista);
		dest.writeString(qtdEntregue);
		dest.writeString(dataPrevista);
		dest.writeString(dataEntregue);
	}
	
	/**
	 * Position is the only link between written and read values. For example, if the obrigatorio
	 * read were removed, qtdPrevista would receive obrigatorio's value and each later field would
	 * be off by one.
	 */
	private void readFromParcel(Parcel in) {
		codColigada = in.readString();
		idPerlet = in.readString();
		idHabilitacaoFilial = in.readString();
		codDocumento = in.readString();
		nomeDocumento = in.readString();
		tipoDocumento = in.readString();
		obrigatorio = in.readString();
		qtdPrevista = in.readString();
		qtdEntregue = in.readString();
		dataPrevista = in.readString();
		dataEntregue = in.readString();
	}

	/**
	 * Android uses this field by name to recreate instances and arrays from Parcels.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public Documentos createFromParcel(Parcel in) {
			return new Documentos(in);
		}

		public Documentos[] newArray(int size) {
			return new Documentos[size];
		}
	};
}
