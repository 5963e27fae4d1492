/*
 * Holds one período letivo as five strings read from the getPeriodosLetivos JSON. The fields are
 * set once in the constructor and exposed by plain getters with no setters, so a value never
 * changes after construction.
 */
package com.melnozo.educacional.Aluno;

/**
 * One período letivo of the student's habilitação, from getPeriodosLetivos. The callers copy
 * the five strings into the current Habilitacao when the period is chosen.
 */
public class PeriodoLetivo {

	private String idPerlet;
	private String codPerlet;
	/**
	 * media and cr are kept as text, so comparing or averaging them needs parsing first.
	 */
	private String media;
	private String cr;
	private String status;

	/**
	 * Parameters follow the JSON keys idPerlet, codPerlet, media, cr and status, in that order.
	 */
	public PeriodoLetivo(String idPerlet, String codPerlet, String media,
			String cr, String status) {
		this.idPerlet = idPerlet;
		this.codPerlet = codPerlet;
		this.media = media;
		this.cr = cr;
		this.status = status;
	}

	public String getIdPerlet() {
		return idPerlet;
	}

	public String getCodPerlet() {
		return codPerlet;
	}

	public String getMedia() {
		return media;
	}

	public String getCr() {
		return cr;
	}

	public String getStatus() {
		return status;
	}

}
