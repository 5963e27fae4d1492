/*
 * Holds one absence record as seven strings copied from the getFaltas JSON. The constructor stores
 * them exactly as given. Only the two dates and the two times have getters, so codColigada,
 * idTurmaDisc and presenca are kept on the object but cannot be read from outside this class.
 */
package com.melnozo.educacional.Aluno;

/**
 * One falta (absence) of the student in a discipline, from getFaltas, as 7 strings.
 */
@SuppressWarnings("unused")
public class FaltasAluno {

	private String codColigada;
	private String dataAula;
	private String dataFalta;
	private String horaFinal;
	private String horaInicial;
	private String idTurmaDisc;
	private String presenca;

	/**
	 * Parameters follow the JSON keys codColigada, dataAula, dataFalta, horaFinal, horaInicial,
	 * idTurmaDisc and presenca, in that order. Note horaFinal comes before horaInicial; both are
	 * Strings, so swapping them still compiles.
	 */
	public FaltasAluno(String codColigada, String dataAula, String dataFalta,
			String horaFinal, String horaInicial, String idTurmaDisc,
			String presenca) {
		// No value is checked or parsed here, so a null or empty string from the JSON is stored
		// unchanged and handed back by the getter.
		this.codColigada = codColigada;
		this.dataAula = dataAula;
		this.dataFalta = dataFalta;
		this.horaFinal = horaFinal;
		this.horaInicial = horaInicial;
		this.idTurmaDisc = idTurmaDisc;
		this.presenca = presenca;
	}

	public String getDataAula() {
		return dataAula;
	}

	public String getDataFalta() {
		return dataFalta;
	}

	public String getHoraInicial() {
		return horaInicial;
	}

	public String getHoraFinal() {
		return horaFinal;
	}

}
