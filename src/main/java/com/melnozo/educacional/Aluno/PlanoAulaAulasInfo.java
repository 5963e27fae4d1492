/*
 * Holds the planned content, the taught content and the date it was taught for one aula, all as
 * server strings, set once by the constructor and read through getters.
 */
package com.melnozo.educacional.Aluno;

/**
 * The planned and the taught content of one aula, from getPlanoDeAulaAulaInfo.
 */
public class PlanoAulaAulasInfo {

	private String conteudoPrevisto;
	private String conteudoEfetivo;
	private String dataEfetiva;

	/**
	 * Parameters follow the JSON keys conteudoPrevisto, conteudoEfetivo and dataEfetiva.
	 */
	public PlanoAulaAulasInfo(String conteudoPrevisto, String conteudoEfetivo, String dataEfetiva) {
		this.conteudoPrevisto = conteudoPrevisto;
		this.conteudoEfetivo = conteudoEfetivo;
		this.dataEfetiva = dataEfetiva;
	}

	/**
	 * Returned raw, and possibly empty when the lesson has not yet been given.
	 */
	public String getDataEfetiva() {
		return dataEfetiva;
	}

	public String getConteudoPrevisto() {
		return conteudoPrevisto;
	}

	public String getConteudoEfetivo() {
		return conteudoEfetivo;
	}

}
