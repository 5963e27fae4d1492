/*
 * Holds one discipline's plano de aulas as nine strings and carries it between activities as a
 * Parcelable. The string constructor builds it from JSON. writeToParcel and the Parcel
 * constructor, through CREATOR, rebuild it using the same field order. codperlet, ra, nome and
 * nomeFantasia are carried through the parcel but have no getters, so they cannot be read from
 * outside.
 */
package com.melnozo.educacional.Aluno;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One discipline's plano de aulas, from getPlanoDeAula, as 9 strings. It travels under the
 * extra "plano"; its codDisc and idTurmaDisc key the getPlanoDeAulaAulas request.
 */
public class PlanoAulas implements Parcelable {

	private String codperlet;
	private String ra;
	private String nome;
	private String codDisc;
	private String disciplina;
	private String status;
	private String codTurma;
	private String nomeFantasia;
	private String idTurmaDisc;

	/**
	 * Used only by CREATOR. It reads the fields in the order writeToParcel wrote them.
	 */
	public PlanoAulas(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Android looks this up by name when it unparcels the "plano" extra, so the name and the
	 * public static final modifiers must stay. newArray leaves every slot null.
	 */
	public static final Parcelable.Creator<PlanoAulas> CREATOR = new Parcelable.Creator<PlanoAulas>() {
		@Override
		public PlanoAulas createFromParcel(Parcel in) {
			return new PlanoAulas(in);
		}

		@Override
		public PlanoAulas[] newArray(int size) {
			return new PlanoAulas[size];
		}
	};

	/**
	 * Parameters follow the JSON keys codperlet, ra, nome, codDisc, disciplina, status, codTurma,
	 * nomeFantasia and idTurmaDisc, in that order. This is also the parcel order.
	 */
	public PlanoAulas(String codperlet, String ra, String nome,
			String codDisc, String disciplina, String status,
			String codTurma, String nomeFantasia, String idTurmaDisc) {
		this.codperlet = codperlet;
		this.ra = ra;
		this.nome = nome;
		this.codDisc = codDisc;
		this.disciplina = disciplina;
		this.status = status;
		this.codTurma = codTurma;
		this.nomeFantasia = nomeFantasia;
		this.idTurmaDisc = idTurmaDisc;
	}

	/**
	 * Used together with getIdTurmaDisc to key the request that lists this plan's aulas.
	 */
	public String getCodDisc() {
		return codDisc;
	}

	public String getCodTurma() {
		return codTurma;
	}

	public String getDisciplina() {
		return disciplina;
	}

	public String getStatus() {
		return status;
	}

	public String getIdTurmaDisc() {
		return idTurmaDisc;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order is the constructor order. readFromParcel must read in exactly this order,
	 * or the values shift into the wrong fields. Nulls survive the round trip.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(codperlet);
		dest.writeString(ra);
		dest.writeString(nome);
		dest.writeString(codDisc);
		dest.writeString(disciplina);
		dest.writeString(status);
		dest.writeString(codTurma);
		dest.writeString(nomeFantasia);
		dest.writeString(idTurmaDisc);
	}

	/**
	 * Private and reached only through the Parcel constructor. Its nine reads must mirror the nine
	 * writes one for one, or every later field shifts.
	 */
	private void readFromParcel(Parcel in) {
		codperlet = in.readString();
		ra = in.readString();
		nome = in.readString();
		codDisc = in.readString();
		disciplina = in.readString();
		status = in.readString();
		codTurma = in.readString();
		nomeFantasia = in.readString();
		idTurmaDisc = in.readString();
	}

}
