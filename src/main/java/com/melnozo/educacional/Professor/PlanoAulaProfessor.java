/*
 * Gives the professor's plano its own Parcelable type, while all 16 fields and the parcel logic
 * stay in MinhasTurmas. Both constructors only forward to the parent.
 */
package com.melnozo.educacional.Professor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One turma-discipline whose plano de aula the professor can see, from getPlanoDeAulaPrf: the same
 * 16 strings as MinhasTurmas. It travels under the extra "plano"; codColigada, idPerlet, codDisc
 * and idTurmaDisc key the getPlanoDeAulaAulasPrf request.
 */
public class PlanoAulaProfessor extends MinhasTurmas {

	public PlanoAulaProfessor(Parcel in) {
		super(in);
	}

	/**
	 * A separate CREATOR makes unparcelling yield a PlanoAulaProfessor rather than a MinhasTurmas.
	 * It reads through the parent's Parcel constructor, so the read order is the parent's.
	 */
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
	 * All 16 arguments are strings passed on positionally, so the order must match MinhasTurmas's
	 * constructor exactly, because a swap compiles without complaint.
	 */
	public PlanoAulaProfessor(String codColigada, String codFilial, String idPerlet,
			String nomeFilial, String codCurso, String nomeCurso,
			String codHabilitacao, String nomeHabilitacao, String codTurno,
			String nomeTurno, String codTurma, String idTurmaDisc,
			String gerencial, String codDisc, String nomeDisc,
			String codperlet) {
		super(codColigada, codFilial, idPerlet, nomeFilial, codCurso, nomeCurso, codHabilitacao,
				nomeHabilitacao, codTurno, nomeTurno, codTurma, idTurmaDisc, gerencial, codDisc, nomeDisc, codperlet);
	}
}
