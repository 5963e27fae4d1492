/*
 * Holds one detail line of a parcela as twenty strings taken from the getParcelaInformacao JSON.
 * The constructor stores them unchanged. Ten getters expose status, service, the payment date, the
 * amounts and the two bolsa values. No sums or conversions happen here, so any total has to be
 * computed from the strings by the caller.
 */
package com.melnozo.educacional.Aluno;

/**
 * One line of a parcela's detail, from getParcelaInformacao, as 20 raw strings. Amounts and
 * dates are kept as the server sent them.
 */
@SuppressWarnings("unused")
public class ParcelaInformacao {

	private String codcoligada;
	private String pagocartao;
	private String vinculocheque;
	private String idlan;
	private String statuslan;
	private String servico;
	private String dataemissao;
	private String datavencimento;
	private String databaixa;
	/**
	 * Amounts are kept as text. Arithmetic on them needs parsing with a format that matches what
	 * the server sends, and an empty string would fail a numeric parse.
	 */
	private String valororiginal;
	private String valorjuros;
	private String valormulta;
	private String valordesconto;
	private String valorbaixado;
	/**
	 * bolsavav and bolsaesc are stored and returned exactly as the JSON gave them, alongside
	 * valordesconto.
	 */
	private String bolsavav;
	private String bolsaesc;
	private String parcela;
	private String cota;
	private String ra;
	private String aluno;

	/**
	 * Takes the 20 JSON fields in the order ParcelaInformacaoAdapter reads them: Codcoligada,
	 * Pagocartao, Vinculocheque, Idlan, Statuslan, Servico, Dataemissao, Datavencimento, Databaixa,
	 * Valororiginal, Valorjuros, Valormulta, Valordesconto, Valorbaixado, Bolsavav, Bolsaesc,
	 * Parcela, Cota, Ra, Aluno. All are Strings, so a swapped pair still compiles.
	 */
	public ParcelaInformacao(String codcoligada, String pagocartao, String vinculocheque,
			String idlan, String statuslan, String servico,
			String dataemissao, String datavencimento, String databaixa,
			String valororiginal, String valorjuros, String valormulta,
			String valordesconto, String valorbaixado, String bolsavav,
			String bolsaesc, String parcela, String cota,
			String ra, String aluno) {
		// Every argument is assigned straight to its field. The parameter order is the only thing
		// tying each value to its JSON key.
		this.codcoligada = codcoligada;
		this.pagocartao = pagocartao;
		this.vinculocheque = vinculocheque;
		this.idlan = idlan;
		this.statuslan = statuslan;
		this.servico = servico;
		this.dataemissao = dataemissao;
		this.datavencimento = datavencimento;
		this.databaixa = databaixa;
		this.valororiginal = valororiginal;
		this.valorjuros = valorjuros;
		this.valormulta = valormulta;
		this.valordesconto = valordesconto;
		this.valorbaixado = valorbaixado;
		this.bolsavav = bolsavav;
		this.bolsaesc = bolsaesc;
		this.parcela = parcela;
		this.cota = cota;
		this.ra = ra;
		this.aluno = aluno;
	}

	public String getStatuslan() {
		return statuslan;
	}

	public String getServico() {
		return servico;
	}

	/**
	 * databaixa is returned raw and may be empty when the server sent no date, for example for a
	 * line that is still open.
	 */
	public String getDatabaixa() {
		return databaixa;
	}

	public String getValororiginal() {
		return valororiginal;
	}

	public String getValorjuros() {
		return valorjuros;
	}

	public String getValormulta() {
		return valormulta;
	}

	public String getValordesconto() {
		return valordesconto;
	}

	public String getBolsavav() {
		return bolsavav;
	}

	public String getBolsaesc() {
		return bolsaesc;
	}

	public String getValorbaixado() {
		return valorbaixado;
	}

}
