/*
 * Holds thirteen string values of one record and lets them pass between Android components as a
 * Parcelable. Values enter through the full constructor or through the Parcel constructor, which
 * replays readFromParcel. After that the private fields are only read, through the getters. A
 * Parcel carries positions, not field names, so writeToParcel and readFromParcel must list the
 * fields in the same sequence.
 */
package com.melnozo.educacional.Aluno;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class ActividadesCurriculares implements Parcelable {
	
	private String codColigada;
	private String idOferta;
	private String componente;
	private String modalidade;
	private String descricao;
	private String local;
	private String dataInicial;
	private String dataFinal;
	private String creditos;
	private String cargaHoraria;
	private String cargaHorariaAproveitada;
	private String conteudo;
	private String observacoes;
	
	/**
	 * Rebuilds an instance from a Parcel that sits at data written by writeToParcel. It consumes
	 * exactly thirteen strings and leaves the Parcel at whatever item follows.
	 */
	public ActividadesCurriculares(Parcel source) {
	    readFromParcel(source);
	  }
	
	/**
	 * Stores every argument unchecked, so null or empty strings are kept as given. All thirteen
	 * parameters are String, so swapping two of them still compiles; callers must keep the
	 * declared order.
	 */
	public ActividadesCurriculares(String codColigada, String idOferta,
			String componente, String modalidade, String descricao,
			String local, String dataInicial, String dataFinal,
			String creditos, String cargaHoraria,
			String cargaHorariaAproveitada, String conteudo, String observacoes) {
		this.codColigada = codColigada;
		this.idOferta = idOferta;
		this.componente = componente;
		this.modalidade = modalidade;
		this.descricao = descricao;
		this.local = local;
		this.dataInicial = dataInicial;
		this.dataFinal = dataFinal;
		this.creditos = creditos;
		this.cargaHoraria = cargaHoraria;
		this.cargaHorariaAproveitada = cargaHorariaAproveitada;
		this.conteudo = conteudo;
		this.observacoes = observacoes;
	}

	public String getCodColigada() {
		return codColigada;
	}

	public String getIdOferta() {
		return idOferta;
	}

	public String getComponente() {
		return componente;
	}

	public String getModalidade() {
		return modalidade;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getLocal() {
		return local;
	}

	public String getDataInicial() {
		return dataInicial;
	}

	public String getDataFinal() {
		return dataFinal;
	}

	public String getCreditos() {
		return creditos;
	}
	
	public String getCargaHoraria() {
		return cargaHoraria;
	}

	public String getCargaHorariaAproveitada() {
		return cargaHorariaAproveitada;
	}

	public String getConteudo() {
		return conteudo;
	}

	public String getObservacoes() {
		return observacoes;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(codColigada);
		dest.writeString(idOferta);
		dest.writeString(componente);
		dest.writeString(modalidade);
		dest.writeString(descricao);
		dest.writeString(local);
		dest.writeString(dataInicial);
		dest.writeString(dataFinal);
		dest.writeString(creditos);
		dest.writeString(cargaHoraria);
		dest.writeString(cargaHorariaAproveitada);
		dest.writeString(conteudo);
		dest.writeString(observacoes);
	}

	/**
	 * Reads the fields in writeToParcel's order. If a field were added after idOferta in only one
	 * of the two methods, its value would land in componente and every later field would shift by
	 * one.
	 */
	private void readFromParcel(Parcel in) {
		codColigada = in.readString();
		idOferta = in.readString();
		componente = in.readString();
		modalidade = in.readString();
		descricao = in.readString();
		local = in.readString();
		dataInicial = in.readString();
		dataFinal = in.readString();
		creditos = in.readString();
		cargaHoraria = in.readString();
		cargaHorariaAproveitada = in.readString();
		conteudo = in.readString();
		observacoes = in.readString();
	}

	/**
	 * Android finds this static field by name to recreate instances and typed arrays when it
	 * unparcels this class.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public ActividadesCurriculares createFromParcel(Parcel in) {
			return new ActividadesCurriculares(in);
		}

		public ActividadesCurriculares[] newArray(int size) {
			return new ActividadesCurriculares[size];
		}
	};
}
