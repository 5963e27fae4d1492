package com.melnozo.educacional.Professor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One turma-discipline whose plano de aula the professor can see, from getPlanoDeAulaPrf, as
 * 16 strings (the same fields as MinhasTurmas). It travels under the extra "plano"; codColigada,
 * idPerlet, codDisc and idTurmaDisc key the getPlanoDeAulaAulasPrf request.
 */
public class PlanoAulaProfessor implements Parcelable {

	private String codColigada;
	private String codFilial;
	private String idPerlet;
	private String nomeFilial;
	private String codCurso;
	private String nomeCurso;
	private String codHabilitacao;
	private String nomeHabilitacao;
	private String codTurno;
	private String nomeTurno;
	private String codTurma;
	private String idTurmaDisc;
	private String gerencial;
	private String codDisc;
	private String nomeDisc;
	private String codperlet;

	/**
	 * Used only by CREATOR. It reads the fields in the order writeToParcel wrote them.
	 */
	public PlanoAulaProfessor(Parcel in) {
		readFromParcel(in);
	}

	public static final Parcelable.Creator<PlanoAulaProfessor> CREATOR = new Parcelable.Creator<PlanoAulaProfessor>() {
		@Override
		public PlanoAulaProfessor createFromParcel(Parcel in) {
			return new PlanoAulaProfessor(in);
		}

		@Override
		public PlanoAulaProfessor[] newArray(int size) {
			return new PlanoAulaProfessor[size];
		}
	};

	/**
	 * Parameters follow the JSON keys codColigada, codFilial, idPerlet, nomeFilial, codCurso,
	 * nomeCurso, codHabilitacao, nomeHabilitacao, codTurno, nomeTurno, codTurma, idTurmaDisc,
	 * gerencial, codDisc, nomeDisc and codPerlet, in that order. This is also the parcel order.
	 */
	public PlanoAulaProfessor(String codColigada, String codFilial, String idPerlet,
			String nomeFilial, String codCurso, String nomeCurso,
			String codHabilitacao, String nomeHabilitacao, String codTurno,
			String nomeTurno, String codTurma, String idTurmaDisc,
			String gerencial, String codDisc, String nomeDisc,
			String codperlet) {
		this.codColigada = codColigada;
		this.codFilial = codFilial;
		this.idPerlet = idPerlet;
		this.nomeFilial = nomeFilial;
		this.codCurso = codCurso;
		this.nomeCurso = nomeCurso;
		this.codHabilitacao = codHabilitacao;
		this.nomeHabilitacao = nomeHabilitacao;
		this.codTurno = codTurno;
		this.nomeTurno = nomeTurno;
		this.codTurma = codTurma;
		this.idTurmaDisc = idTurmaDisc;
		this.gerencial = gerencial;
		this.codDisc = codDisc;
		this.nomeDisc = nomeDisc;
		this.codperlet = codperlet;
	}

	public String getCodColigada() {
		return codColigada;
	}

	public String getIdPerlet() {
		return idPerlet;
	}

	public String getNomeCurso() {
		return nomeCurso;
	}

	public String getNomeHabilitacao() {
		return nomeHabilitacao;
	}

	public String getNomeTurno() {
		return nomeTurno;
	}

	public String getCodTurma() {
		return codTurma;
	}

	public String getIdTurmaDisc() {
		return idTurmaDisc;
	}

	public String getCodDisc() {
		return codDisc;
	}

	public String getNomeDisc() {
		return nomeDisc;
	}

	public String getCodperlet() {
		return codperlet;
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
		dest.writeString(codColigada);
		dest.writeString(codFilial);
		dest.writeString(idPerlet);
		dest.writeString(nomeFilial);
		dest.writeString(codCurso);
		dest.writeString(nomeCurso);
		dest.writeString(codHabilitacao);
		dest.writeString(nomeHabilitacao);
		dest.writeString(codTurno);
		dest.writeString(nomeTurno);
		dest.writeString(codTurma);
		dest.writeString(idTurmaDisc);
		dest.writeString(gerencial);
		dest.writeString(codDisc);
		dest.writeString(nomeDisc);
		dest.writeString(codperlet);
	}

	private void readFromParcel(Parcel in) {
		codColigada = in.readString();
		codFilial = in.readString();
		idPerlet = in.readString();
		nomeFilial = in.readString();
		codCurso = in.readString();
		nomeCurso = in.readString();
		codHabilitacao = in.readString();
		nomeHabilitacao = in.readString();
		codTurno = in.readString();
		nomeTurno = in.readString();
		codTurma = in.readString();
		idTurmaDisc = in.readString();
		gerencial = in.readString();
		codDisc = in.readString();
		nomeDisc = in.readString();
		codperlet = in.readString();
	}

}
