/*
 * Holds one record of thirty string fields and serialises it through Android's Parcelable
 * mechanism. It can be created directly with all thirty values, or recreated from a Parcel by
 * CREATOR through the Parcel constructor and readFromParcel. Once built, the private fields are
 * only read through the getters. writeToParcel and readFromParcel form one contract: both walk the
 * same thirty fields in the same order, and any edit to one must be repeated in the other. Unlike
 * the neighbouring records, this class carries no unused-warning suppression.
 */
package com.melnozo.educacional.Aluno;

import android.os.Parcel;
import android.os.Parcelable;

public class BolsasAluno implements Parcelable{
	
	private String codcoligada;
	private String idbolsaaluno;
	private String ra;
	private String idperlet;
	private String codcontrato;
	private String codbolsa;
	private String codservico;
	private String bolsa;
	private String servico;
	private String desconto;
	private String tipodesc;
	private String dtinicio;
	private String dtfim;
	private String parcelainicial;
	private String parcelafinal;
	private String obs;
	private String ordembolsa;
	private String chapa;
	private String codusuario;
	private String dataconcessao;
	private String dataautorizacao;
	private String tetovalor;
	private String ativa;
	private String datacancelamento;
	private String codusuariocancel;
	private String motivocancelamento;
	private String aluno;
	private String codperlet;
	private String nomecurso;
	private String nomehabilitacao;
	
	/**
	 * Restores all thirty fields from a Parcel previously filled by writeToParcel. It reads
	 * exactly thirty strings, so the Parcel must hold that many at its current position.
	 */
	public BolsasAluno(Parcel source) {
	    readFromParcel(source);
	}

	/**
	 * Copies all thirty arguments without validation or conversion. Amounts, dates and flags
	 * therefore stay strings in whatever format the caller supplies. With thirty String
	 * parameters, a misplaced argument compiles without error, so the order must be followed
	 * exactly.
	 */
	public BolsasAluno(String codcoligada, String idbolsaaluno, String ra,
			String idperlet, String codcontrato, String codbolsa,
			String codservico, String bolsa, String servico, String desconto,
			String tipodesc, String dtinicio, String dtfim,
			String parcelainicial, String parcelafinal, String obs,
			String ordembolsa, String chapa, String codusuario,
			String dataconcessao, String dataautorizacao, String tetovalor,
			String ativa, String datacancelamento, String codusuariocancel,
			String motivocancelamento, String aluno, String codperlet,
			String nomecurso, String nomehabilitacao) {
		this.codcoligada = codcoligada;
		this.idbolsaaluno = idbolsaaluno;
		this.ra = ra;
		this.idperlet = idperlet;
		this.codcontrato = codcontrato;
		this.codbolsa = codbolsa;
		this.codservico = codservico;
		this.bolsa = bolsa;
		this.servico = servico;
		this.desconto = desconto;
		this.tipodesc = tipodesc;
		this.dtinicio = dtinicio;
		this.dtfim = dtfim;
		this.parcelainicial = parcelainicial;
		this.parcelafinal = parcelafinal;
		this.obs = obs;
		this.ordembolsa = ordembolsa;
		this.chapa = chapa;
		this.codusuario = codusuario;
		this.dataconcessao = dataconcessao;
		this.dataautorizacao = dataautorizacao;
		this.tetovalor = tetovalor;
		this.ativa = ativa;
		this.datacancelamento = datacancelamento;
		this.codusuariocancel = codusuariocancel;
		this.motivocancelamento = motivocancelamento;
		this.aluno = aluno;
		this.codperlet = codperlet;
		this.nomecurso = nomecurso;
		this.nomehabilitacao = nomehabilitacao;
	}

	public String getCodcoligada() {
		return codcoligada;
	}

	public String getIdbolsaaluno() {
		return idbolsaaluno;
	}

	public String getRa() {
		return ra;
	}

	public String getIdperlet() {
		return idperlet;
	}

	public String getCodcontrato() {
		return codcontrato;
	}

	public String getCodbolsa() {
		return codbolsa;
	}

	public String getCodservico() {
		return codservico;
	}

	public String getBolsa() {
		return bolsa;
	}

	public String getServico() {
		return servico;
	}

	/**
	 * Returns the stored text unparsed, so callers must handle any number format or null
	 * themselves.
	 */
	public String getDesconto() {
		return desconto;
	}

	public String getTipodesc() {
		return tipodesc;
	}

	public String getDtinicio() {
		return dtinicio;
	}

	public String getDtfim() {
		return dtfim;
	}

	public String getParcelainicial() {
		return parcelainicial;
	}

	public String getParcelafinal() {
		return parcelafinal;
	}

	public String getObs() {
		return obs;
	}

	public String getOrdembolsa() {
		return ordembolsa;
	}

	public String getChapa() {
		return chapa;
	}

	public String getCodusuario() {
		return codusuario;
	}

	public String getDataconcessao() {
		return dataconcessao;
	}

	public String getDataautorizacao() {
		return dataautorizacao;
	}

	/**
	 * Returned as the raw string, with no numeric conversion.
	 */
	public String getTetovalor() {
		return tetovalor;
	}

	/**
	 * Returned as the raw string; no boolean interpretation is done here, so callers compare text.
	 */
	public String getAtiva() {
		return ativa;
	}

	public String getDatacancelamento() {
		return datacancelamento;
	}

	public String getCodusuariocancel() {
		return codusuariocancel;
	}

	public String getMotivocancelamento() {
		return motivocancelamento;
	}

	public String getAluno() {
		return aluno;
	}

	public String getCodperlet() {
		return codperlet;
	}

	public String getNomecurso() {
		return nomecurso;
	}

	public String getNomehabilitacao() {
		return nomehabilitacao;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(codcoligada);
		dest.writeString(idbolsaaluno); 
		dest.writeString(ra);
		dest.writeString(idperlet);
		dest.writeString(codcontrato);
		dest.writeString(codbolsa);
		dest.writeString(codservico);
		dest.writeString(bolsa);
		dest.writeString(servico);
		dest.writeString(desconto);
		dest.writeString(tipodesc);
		dest.writeString(dtinicio);
		dest.writeString(dtfim);
		dest.writeString(parcelainicial);
		dest.writeString(parcelafinal);
		dest.writeString(obs);
		dest.writeString(ordembolsa);
		dest.writeString(chapa);
		dest.writeString(codusuario);
		dest.writeString(dataconcessao);
		dest.writeString(dataautorizacao);
		dest.writeString(tetovalor);
		dest.writeString(ativa);
		dest.writeString(datacancelamento);
		dest.writeString(codusuariocancel);
		dest.writeString(motivocancelamento);
		dest.writeString(aluno);
		dest.writeString(codperlet);
		dest.writeString(nomecurso);
		dest.writeString(nomehabilitacao);
	}
	
	/**
	 * Must mirror writeToParcel field for field. Inserting a new field between dtinicio and dtfim
	 * on only the write side would push that value into dtfim and shift the remaining sixteen
	 * fields by one.
	 */
	private void readFromParcel(Parcel in) {
		codcoligada = in.readString();
		idbolsaaluno = in.readString(); 
		ra = in.readString();
		idperlet = in.readString();
		codcontrato = in.readString();
		codbolsa = in.readString();
		codservico = in.readString();
		bolsa = in.readString();
		servico = in.readString();
		desconto = in.readString();
		tipodesc = in.readString();
		dtinicio = in.readString();
		dtfim = in.readString();
		parcelainicial = in.readString();
		parcelafinal = in.readString();
		obs = in.readString();
		ordembolsa = in.readString();
		chapa = in.readString();
		codusuario = in.readString();
		dataconcessao = in.readString();
		dataautorizacao = in.readString();
		tetovalor = in.readString();
		ativa = in.readString();
		datacancelamento = in.readString();
		codusuariocancel = in.readString();
		motivocancelamento = in.readString();
		aluno = in.readString();
		codperlet = in.readString();
		nomecurso = in.readString();
		nomehabilitacao = in.readString();
	}

	/**
	 * Android locates this static field by name when unparcelling. createFromParcel delegates to
	 * the Parcel constructor, and newArray only allocates an empty array.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public BolsasAluno createFromParcel(Parcel in) {
			return new BolsasAluno(in);
		}

		public BolsasAluno[] newArray(int size) {
			return new BolsasAluno[size];
		}
	};
}
