/*
 * Holds sixteen strings describing one record and makes them transportable as a Parcelable. Values
 * come either from the constructor, whose lower-case parameter names map onto camel-case fields,
 * or from a Parcel through readFromParcel. The getters then only read them. The writeToParcel and
 * readFromParcel orders must stay identical, because the Parcel holds values by position only.
 */
package com.melnozo.educacional.Aluno;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class EtapasDisciplina implements Parcelable {

	private String codColigada;
	private String codEtapa;
	private String media;
	private String etapa;
	private String codDisc;
	private String codTurma;
	private String disciplina;
	private String descricao;
	private String nota;
	private String ra;
	private String idTurmaDisc;
	private String idperlet;
	private String idHabilitacaoFilial;
	private String tipoEtapa;
	private String totalNotaObtida;
	private String totalValorAvaliacao;
	
	/**
	 * Invoked by CREATOR. It expects the sixteen strings written by writeToParcel, in that order.
	 */
	public EtapasDisciplina(Parcel source) {
	    readFromParcel(source);
	  }

	/**
	 * Parameter order differs in spelling, not in sequence, from the fields: codcoligada goes to
	 * codColigada, idturmadisc to idTurmaDisc, and so on. Plain assignments without this are used
	 * where the parameter name differs from the field, so no shadowing occurs. Nothing is parsed,
	 * so nota, media and the totals stay strings, and null is accepted.
	 */
	public EtapasDisciplina(String codcoligada, String codetapa, String media,
			String etapa, String coddisc, String codturma, String disciplina,
			String descricao, String nota, String ra, String idturmadisc,
			String idperlet, String idhabilitacaofilial, String tipoEtapa,
			String totalNotaObtida, String totalValorAvaliacao) {
		codColigada = codcoligada;
		codEtapa = codetapa;
		this.media = media;
		this.etapa = etapa;
		codDisc = coddisc;
		codTurma = codturma;
		this.disciplina = disciplina;
		this.descricao = descricao;
		this.nota = nota;
		this.ra = ra;
		idTurmaDisc = idturmadisc;
		this.idperlet = idperlet;
		idHabilitacaoFilial = idhabilitacaofilial;
		this.tipoEtapa = tipoEtapa;
		this.totalNotaObtida = totalNotaObtida;
		this.totalValorAvaliacao = totalValorAvaliacao;
	}

	public String getCodColigada() {
		return codColigada;
	}

	public String getCodEtapa() {
		return codEtapa;
	}

	public String getMedia() {
		return media;
	}

	public String getEtapa() {
		return etapa;
	}

	public String getCodDisc() {
		return codDisc;
	}

	public String getCodTurma() {
		return codTurma;
	}

	public String getDisciplina() {
		return disciplina;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getNota() {
		return nota;
	}

	public String getRa() {
		return ra;
	}

	public String getIdTurmaDisc() {
		return idTurmaDisc;
	}

	/**
	 * Returns the lower-case field idperlet despite the camel-case getter name.
	 */
	public String getIdPerlet() {
		return idperlet;
	}

	public String getIdHabilitacaoFilial() {
		return idHabilitacaoFilial;
	}

	public String getTipoEtapa() {
		return tipoEtapa;
	}

	/**
	 * Returned as stored text; any sum or numeric format is the caller's responsibility.
	 */
	public String getTotalNotaObtida() {
		return totalNotaObtida;
	}

	public String getTotalValorAvaliacao() {
		return totalValorAvaliacao;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(codColigada);
		dest.writeString(codEtapa);
		dest.writeString(media);
		dest.writeString(etapa);
		dest.writeString(codDisc); 
		dest.writeString(codTurma);
		dest.writeString(disciplina);
		dest.writeString(descricao);
		dest.writeString(nota);
		dest.writeString(ra);
		dest.writeString(idTurmaDisc);
		dest.writeString(idperlet);
		dest.writeString(idHabilitacaoFilial);
		dest.writeString(tipoEtapa);
		dest.writeString(totalNotaObtida);
		dest.writeString(totalValorAvaliacao);
	}
	
	/**
	 * Reads the fields in the same sequence they were written. For example, reading tipoEtapa
	 * before idHabilitacaoFilial would swap those two values without any error, since both are
	 * plain strings.
	 */
	private void readFromParcel(Parcel in) {
		codColigada = in.readString();
		codEtapa = in.readString();
		media = in.readString();
		etapa = in.readString();
		codDisc = in.readString(); 
		codTurma = in.readString();
		disciplina = in.readString();
		descricao = in.readString();
		nota = in.readString();
		ra = in.readString();
		idTurmaDisc = in.readString();
		idperlet = in.readString();
		idHabilitacaoFilial = in.readString();
		tipoEtapa = in.readString();
		totalNotaObtida = in.readString();
		totalValorAvaliacao = in.readString();
	}

	/**
	 * Android finds this static field by name when it recreates EtapasDisciplina objects or arrays
	 * from Parcels.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public EtapasDisciplina createFromParcel(Parcel in) {
			return new EtapasDisciplina(in);
		}

		public EtapasDisciplina[] newArray(int size) {
			return new EtapasDisciplina[size];
		}
	};
}
