/*
 * Holds the student's personal record as nineteen strings taken from the getInformacoesPessoais
 * JSON. It is filled once through the constructor and then only read through its getters, since
 * there are no setters. Every value, including dates and codes, stays in the text form the server
 * sent.
 */
package com.melnozo.educacional.Aluno;

/**
 * The student's personal data, from getInformacoesPessoais, as 19 strings. sexo and
 * estadoCivil are one-letter codes the adapter turns into text.
 */
public class InformacoesPessoaisAluno {

	private String ra;
	private String nome;
	private String dataNascimento;
	private String naturalidade;
	/**
	 * estadoCivil and sexo hold the raw codes from the JSON. The getters return the codes
	 * unchanged, so any code-to-text mapping happens wherever they are read.
	 */
	private String estadoCivil;
	private String sexo;
	private String nomePai;
	private String nomeMae;
	private String respFinanceiro;
	private String rua;
	/**
	 * nPorta is exposed through getNPorta, with a capital N, which is the name a caller must use.
	 */
	private String nPorta;
	private String codPostal;
	private String cidade;
	private String pais;
	private String email;
	private String telefone;
	private String telemovel;
	private String complemento;
	private String bairro;

	/**
	 * Parameters follow the JSON keys ra, nome, dataNascimento, naturalidade, estadoCivil, sexo,
	 * nomePai, nomeMae, respFinanceiro, rua, nPorta, codPostal, cidade, pais, email, telefone,
	 * telemovel, complemento and bairro, in that order.
	 */
	public InformacoesPessoaisAluno(String ra, String nome, String dataNascimento,
			String naturalidade, String estadoCivil, String sexo,
			String nomePai, String nomeMae, String respFinanceiro,
			String rua, String nPorta, String codPostal,
			String cidade, String pais, String email,
			String telefone, String telemovel, String complemento,
			String bairro) {
		// Each argument is stored as given, with no trimming or null check. A missing key
		// therefore shows up later as whatever the caller passed in for it.
		this.ra = ra;
		this.nome = nome;
		this.dataNascimento = dataNascimento;
		this.naturalidade = naturalidade;
		this.estadoCivil = estadoCivil;
		this.sexo = sexo;
		this.nomePai = nomePai;
		this.nomeMae = nomeMae;
		this.respFinanceiro = respFinanceiro;
		this.rua = rua;
		this.nPorta = nPorta;
		this.codPostal = codPostal;
		this.cidade = cidade;
		this.pais = pais;
		this.email = email;
		this.telefone = telefone;
		this.telemovel = telemovel;
		this.complemento = complemento;
		this.bairro = bairro;
	}

	public String getNome() {
		return nome;
	}

	/**
	 * Returns the birth date as the raw server string. Any formatting or date arithmetic must
	 * parse it first.
	 */
	public String getDataNascimento() {
		return dataNascimento;
	}

	public String getNaturalidade() {
		return naturalidade;
	}

	public String getRa() {
		return ra;
	}

	public String getEmail() {
		return email;
	}

	public String getTelefone() {
		return telefone;
	}

	public String getTelemovel() {
		return telemovel;
	}

	public String getRua() {
		return rua;
	}

	public String getNPorta() {
		return nPorta;
	}

	public String getComplemento() {
		return complemento;
	}

	public String getBairro() {
		return bairro;
	}

	public String getCodPostal() {
		return codPostal;
	}

	public String getCidade() {
		return cidade;
	}

	public String getPais() {
		return pais;
	}

	public String getNomePai() {
		return nomePai;
	}

	public String getNomeMae() {
		return nomeMae;
	}

	public String getRespFinanceiro() {
		return respFinanceiro;
	}

	public String getSexo() {
		return sexo;
	}

	public String getEstadoCivil() {
		return estadoCivil;
	}

}
