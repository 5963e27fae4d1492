/*
 * Holds one scheduled aula of a plano de aulas as fourteen strings and carries it between
 * activities as a Parcelable. The string constructor builds it from JSON. writeToParcel and the
 * Parcel constructor, through CREATOR, rebuild it on the far side using one shared field order.
 * The getters cover the date, times and room codes needed for display, plus idTurmaDisc and aula,
 * which are what the follow-up content request needs.
 */
package com.melnozo.educacional.Aluno;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One aula of a plano de aulas, from getPlanoDeAulaAulas, as 14 strings. It travels under the
 * extra "planoa"; its idTurmaDisc and aula key the getPlanoDeAulaAulaInfo request.
 */
public class PlanoAulaAulas implements Parcelable {

	private String codColigada;
	private String idHorarioTurma;
	private String horaInicial;
	private String horaFinal;
	private String codPredio;
	private String codBloco;
	private String codSala;
	private String data;
	/**
	 * aula is stored as text even when it holds a number. Together with idTurmaDisc it identifies
	 * the lesson for the info request.
	 */
	private String aula;
	private String idTurmaDisc;
	private String tipoFalta;
	private String codTurma;
	private String codDisc;
	private String nomeDisc;

	/**
	 * Used only by CREATOR. It reads the fields in the order writeToParcel wrote them.
	 */
	public PlanoAulaAulas(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Must stay public static final and be named CREATOR, because Android resolves it by name when
	 * it reads the "planoa" extra. newArray only allocates null slots.
	 */
	public static final Parcelable.Creator<PlanoAulaAulas> CREATOR = new Parcelable.Creator<PlanoAulaAulas>() {
		@Override
		public PlanoAulaAulas createFromParcel(Parcel in) {
			return new PlanoAulaAulas(in);
		}

		@Override
		public PlanoAulaAulas[] newArray(int size) {
			return new PlanoAulaAulas[size];
		}
	};

	/**
	 * Parameters follow the JSON keys codColigada, idHorarioTurma, horaInicial, horaFinal,
	 * codPredio, codBloco, codSala, data, aula, idTurmaDisc, tipoFalta, codTurma, codDisc and
	 * nomeDisc, in that order. This is also the parcel order.
	 */
	public PlanoAulaAulas(String codColigada, String idHorarioTurma, String horaInicial,
			String horaFinal, String codPredio, String codBloco,
			String codSala, String data, String aula,
			String idTurmaDisc, String tipoFalta, String codTurma,
			String codDisc, String nomeDisc) {
		// All values are assigned unchanged. Because horaInicial comes before horaFinal both here
		// and in the parcel order, swapping them in one place but not the other would reverse the
		// displayed times.
		this.codColigada = codColigada;
		this.idHorarioTurma = idHorarioTurma;
		this.horaInicial = horaInicial;
		this.horaFinal = horaFinal;
		this.codPredio = codPredio;
		this.codBloco = codBloco;
		this.codSala = codSala;
		this.data = data;
		this.aula = aula;
		this.idTurmaDisc = idTurmaDisc;
		this.tipoFalta = tipoFalta;
		this.codTurma = codTurma;
		this.codDisc = codDisc;
		this.nomeDisc = nomeDisc;
	}

	public String getCodColigada() {
		return codColigada;
	}

	public String getAula() {
		return aula;
	}

	public String getData() {
		return data;
	}

	public String getHoraInicial() {
		return horaInicial;
	}

	public String getHoraFinal() {
		return horaFinal;
	}

	public String getCodPredio() {
		return codPredio;
	}

	public String getCodBloco() {
		return codBloco;
	}

	public String getCodSala() {
		return codSala;
	}

	public String getIdTurmaDisc() {
		return idTurmaDisc;
	}

	@Override
	public int describeContents() {
		// Returns 0 because only strings are written, with no file descriptors.
		return 0;
	}

	/**
	 * The write order is the constructor order. readFromParcel must read in exactly this order,
	 * or the values shift into the wrong fields. Nulls survive the round trip.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Worked case: if codSala were written before codBloco but still read after it, the block
		// and room values would trade places on the receiving screen and nothing would fail, since
		// both are Strings.
		dest.writeString(codColigada);
		dest.writeString(idHorarioTurma);
		dest.writeString(horaInicial);
		dest.writeString(horaFinal);
		dest.writeString(codPredio);
		dest.writeString(codBloco);
		dest.writeString(codSala);
		dest.writeString(data);
		dest.writeString(aula);
		dest.writeString(idTurmaDisc);
		dest.writeString(tipoFalta);
		dest.writeString(codTurma);
		dest.writeString(codDisc);
		dest.writeString(nomeDisc);
	}

	/**
	 * Private and called only from the Parcel constructor. Each of the fourteen reads must line up
	 * with the write at the same position.
	 */
	private void readFromParcel(Parcel in) {
		codColigada = in.readString();
		idHorarioTurma = in.readString();
		horaInicial = in.readString();
		horaFinal = in.readString();
		codPredio = in.readString();
		codBloco = in.readString();
		codSala = in.readString();
		data = in.readString();
		aula = in.readString();
		idTurmaDisc = in.readString();
		tipoFalta = in.readString();
		codTurma = in.readString();
		codDisc = in.readString();
		nomeDisc = in.readString();
	}

}
