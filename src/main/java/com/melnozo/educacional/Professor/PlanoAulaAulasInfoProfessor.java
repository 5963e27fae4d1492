package com.melnozo.educacional.Professor;

/**
 * The planned and the taught content of one aula, from getPlanoDeAulaAulaInfoPrf.
 */
public class PlanoAulaAulasInfoProfessor {

	private String conteudoPrevisto;
	private String conteudoEfetivo;
	private String dataEfetiva;

	/**
	 * Parameters follow the JSON keys conteudoPrevisto, conteudoEfetivo and dataEfetiva.
	 */
	public PlanoAulaAulasInfoProfessor(String conteudoPrevisto, String conteudoEfetivo, String dataEfetiva) {
		this.conteudoPrevisto = conteudoPrevisto;
		this.conteudoEfetivo = conteudoEfetivo;
		this.dataEfetiva = dataEfetiva;
	}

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
