/*
 * Plain holder of twelve strings, all set once by the constructor and read back through getters.
 * It does not implement Parcelable, so it cannot go into an Intent or Bundle the way the
 * Parcelable records can.
 */
package com.melnozo.educacional.Aluno;

@SuppressWarnings("unused")
public class AvaliacoesEtapa {

	private String coddisc;
	private String codetapa;
	private String codprova;
	private String dtprova;
	private String idturmadisc;
	private String media;
	private String nota;
	private String prova;
	private String tipoetapa;
	private String tiponota;
	private String valor;
	private String dtdevolucao;

	/**
	 * Stores the twelve arguments exactly as passed, null or empty included; values such as nota,
	 * media and valor stay unparsed text. Since every parameter is a String, argument order is the
	 * only guard against mixing fields.
	 */
	public AvaliacoesEtapa(String coddisc, String codetapa, String codprova,
			String dtprova, String idturmadisc, String media, String nota,
			String prova, String tipoetapa, String tiponota, String valor,
			String dtdevolucao) {
		this.coddisc = coddisc;
		this.codetapa = codetapa;
		this.codprova = codprova;
		this.dtprova = dtprova;
		this.idturmadisc = idturmadisc;
		this.media = media;
		this.nota = nota;
		this.prova = prova;
		this.tipoetapa = tipoetapa;
		this.tiponota = tiponota;
		this.valor = valor;
		this.dtdevolucao = dtdevolucao;
	}

	public String getCoddisc() {
		return coddisc;
	}

	public String getCodetapa() {
		return codetapa;
	}

	public String getCodprova() {
		return codprova;
	}

	public String getDtprova() {
		return dtprova;
	}

	public String getIdturmadisc() {
		return idturmadisc;
	}

	public String getMedia() {
		return media;
	}

	public String getNota() {
		return nota;
	}

	public String getProva() {
		return prova;
	}

	public String getTipoetapa() {
		return tipoetapa;
	}

	public String getTiponota() {
		return tiponota;
	}

	public String getValor() {
		return valor;
	}

	public String getDtdevolucao() {
		return dtdevolucao;
	}

}
