/*
 * Carries one student row between screens as an Android Parcelable. It is built from 11 strings,
 * flattened into an Intent's Parcel by writeToParcel and rebuilt on the receiving screen by
 * CREATOR, which goes through the Parcel constructor and readFromParcel. There are no setters, so
 * the values are fixed once the object is built, on both sides of the trip.
 */
package com.melnozo.educacional.Professor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One student of a professor's turma, from getMinhasTurmasAlunos, as 11 strings. It travels
 * under the extra "minhasturmasaluno"; codColigada, ra, idPerlet, idHabilitacaoFilial and
 * codDisc key the stage requests of the next screens.
 */
public class MinhasTurmasAluno implements Parcelable {

	private String codColigada;
	private String idPerlet;
	private String idTurmaDisc;
	private String ra;
	private String nomeAluno;
	private String dataNascimento;
	private String estado;
	private String codDisc;
	private String idHabilitacaoFilial;
	/**
	 * nota and faltas stay the service's strings and are not parsed as numbers, so their
	 * formatting reaches the screen untouched.
	 */
	private String nota;
	private String faltas;

	/**
	 * Used only by CREATOR. It reads the fields in the order writeToParcel wrote them.
	 */
	public MinhasTurmasAluno(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Android looks up this public static field by the name CREATOR when it unparcels the extra.
	 * newArray only allocates an empty array of the requested size for the framework to fill.
	 */
	public static final Parcelable.Creator<MinhasTurmasAluno> CREATOR = new Parcelable.Creator<MinhasTurmasAluno>() {
		@Override
		public MinhasTurmasAluno createFromParcel(Parcel in) {
			return new MinhasTurmasAluno(in);
		}

		@Override
		public MinhasTurmasAluno[] newArray(int size) {
			return new MinhasTurmasAluno[size];
		}
	};

	/**
	 * Parameters follow the JSON keys codColigada, idPerlet, idTurmaDisc, ra, nomeAluno,
	 * dataNascimento, estado, codDisc, idHabilitacaoFilial, nota and faltas, in that order. This is
	 * also the parcel order.
	 */
	public MinhasTurmasAluno(String codColigada, String idPerlet, String idTurmaDisc,
			String ra, String nomeAluno, String dataNascimento,
			String estado, String codDisc, String idHabilitacaoFilial,
			String nota, String faltas) {
		this.codColigada = codColigada;
		this.idPerlet = idPerlet;
		this.idTurmaDisc = idTurmaDisc;
		this.ra = ra;
		this.nomeAluno = nomeAluno;
		this.dataNascimento = dataNascimento;
		this.estado = estado;
		this.codDisc = codDisc;
		this.idHabilitacaoFilial = idHabilitacaoFilial;
		this.nota = nota;
		this.faltas = faltas;
	}

	public String getCodColigada() {
		return codColigada;
	}

	public String getIdPerlet() {
		return idPerlet;
	}

	public String getRa() {
		return ra;
	}

	public String getNomeAluno() {
		return nomeAluno;
	}

	public String getDataNascimento() {
		return dataNascimento;
	}

	public String getEstado() {
		return estado;
	}

	public String getCodDisc() {
		return codDisc;
	}

	public String getIdHabilitacaoFilial() {
		return idHabilitacaoFilial;
	}

	public String getNota() {
		return nota;
	}

	public String getFaltas() {
		return faltas;
	}

	/**
	 * Zero declares that the parcel holds no file descriptors, since all eleven fields are plain
	 * strings.
	 */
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
		dest.writeString(codColigada);
		dest.writeString(idPerlet);
		dest.writeString(idTurmaDisc);
		dest.writeString(ra);
		dest.writeString(nomeAluno);
		dest.writeString(dataNascimento);
		dest.writeString(estado);
		dest.writeString(codDisc);
		dest.writeString(idHabilitacaoFilial);
		dest.writeString(nota);
		dest.writeString(faltas);
	}

	/**
	 * Consumes exactly eleven strings, one per field, in the write order. That leaves the parcel
	 * positioned just after this object when it sits inside a larger parcel, and adding or
	 * removing a field here without the same change in writeToParcel misaligns everything read
	 * after it.
	 */
	private void readFromParcel(Parcel in) {
		codColigada = in.readString();
		idPerlet = in.readString();
		idTurmaDisc = in.readString();
		ra = in.readString();
		nomeAluno = in.readString();
		dataNascimento = in.readString();
		estado = in.readString();
		codDisc = in.readString();
		idHabilitacaoFilial = in.readString();
		nota = in.readString();
		faltas = in.readString();
	}

}
