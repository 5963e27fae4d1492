/*
 * Gives the professor's aula its own Parcelable type, while all fields and parcel logic stay in
 * PlanoAulaAulas. Both constructors only forward to the parent.
 */
package com.melnozo.educacional.Professor;

import android.os.Parcel;
import android.os.Parcelable;

import com.melnozo.educacional.Aluno.PlanoAulaAulas;

/**
 * One aula of a professor's plano de aula, from getPlanoDeAulaAulasPrf: the same 14 strings as the
 * student's aula. It travels under the extra "planoa"; codColigada, idTurmaDisc and aula key the
 * getPlanoDeAulaAulaInfoPrf request.
 */
public class PlanoAulaAulasProfessor extends PlanoAulaAulas {

	public PlanoAulaAulasProfessor(Parcel in) {
		super(in);
	}

	/**
	 * A separate CREATOR makes unparcelling yield a PlanoAulaAulasProfessor rather than the parent
	 * type. It reads through the parent's Parcel constructor, so the read order is whatever
	 * PlanoAulaAulas defines.
	 */
	public static final Parcelable.Creator<PlanoAulaAulasProfessor> CREATOR = new Parcelable.Creator<PlanoAulaAulasProfessor>() {
		@Override
		public PlanoAulaAulasProfessor createFromParcel(Parcel in) {
			return new PlanoAulaAulasProfessor(in);
		}

		@Override
		public PlanoAulaAulasProfessor[] newArray(int size) {
			return new PlanoAulaAulasProfessor[size];
		}
	};

	/**
	 * The 14 values reach the parent in the order received. All of them are strings, so a swapped
	 * argument still compiles and only shows up as data in the wrong field.
	 */
	public PlanoAulaAulasProfessor(String codColigada, String idHorarioTurma, String horaInicial,
			String horaFinal, String codPredio, String codBloco,
			String codSala, String data, String aula,
			String idTurmaDisc, String tipoFalta, String codTurma,
			String codDisc, String nomeDisc) {
		super(codColigada, idHorarioTurma, horaInicial, horaFinal, codPredio, codBloco, codSala, data, aula,
				idTurmaDisc, tipoFalta, codTurma, codDisc, nomeDisc);
	}
}
