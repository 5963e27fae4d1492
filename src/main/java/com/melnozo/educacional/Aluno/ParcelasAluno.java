/*
 * Holds one parcela as eleven strings and carries it between activities as a Parcelable. The
 * string constructor builds it from JSON. writeToParcel and the Parcel constructor, through
 * CREATOR, rebuild it on the receiving side. The two parcel methods rely on one shared field
 * order. Only five fields have getters, so the other six are carried through the parcel but cannot
 * be read from outside.
 */
package com.melnozo.educacional.Aluno;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One parcela (instalment) from getParcelas, as 11 raw strings. It travels to
 * ParcelaInformacao_Activity under the extra "parcela", whose idboleto keys the detail request.
 * statuslan is the state code ("0" em aberto, "1" liquidado, "2" cancelado).
 */
public class ParcelasAluno implements Parcelable {

	private String codcoligada;
	private String idboleto;
	private String codcolcfo;
	private String codcfo;
	private String nomefantasia;
	private String datavencimento;
	/**
	 * Compared as text, so "0" and "1" here are strings, not numbers.
	 */
	private String statuslan;
	private String valororiginal;
	private String valordesconto;
	private String bolsavav;
	private String bolsaesc;

	/**
	 * Used only by CREATOR. It reads the fields in the order writeToParcel wrote them.
	 */
	public ParcelasAluno(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Android finds this by name when it unparcels the "parcela" extra, so the name and the public
	 * static final modifiers must not change. newArray returns an array whose slots are all null.
	 */
	public static final Parcelable.Creator<ParcelasAluno> CREATOR = new Parcelable.Creator<ParcelasAluno>() {
		@Override
		public ParcelasAluno createFromParcel(Parcel in) {
			return new ParcelasAluno(in);
		}

		@Override
		public ParcelasAluno[] newArray(int size) {
			return new ParcelasAluno[size];
		}
	};

	/**
	 * Takes the 11 JSON fields Codcoligada, Idboleto, Codcolcfo, Codcfo, Nomefantasia,
	 * Datavencimento, Statuslan, Valororiginal, Valordesconto, Bolsavav and Bolsaesc, in that order.
	 * This is also the parcel order.
	 */
	public ParcelasAluno(String codcoligada, String idboleto, String codcolcfo,
			String codcfo, String nomefantasia, String datavencimento,
			String statuslan, String valororiginal, String valordesconto,
			String bolsavav, String bolsaesc) {
		this.codcoligada = codcoligada;
		this.idboleto = idboleto;
		this.codcolcfo = codcolcfo;
		this.codcfo = codcfo;
		this.nomefantasia = nomefantasia;
		this.datavencimento = datavencimento;
		this.statuslan = statuslan;
		this.valororiginal = valororiginal;
		this.valordesconto = valordesconto;
		this.bolsavav = bolsavav;
		this.bolsaesc = bolsaesc;
	}

	/**
	 * The receiving detail screen uses this value to request getParcelaInformacao, so it must
	 * survive the parcel round trip intact.
	 */
	public String getIdboleto() {
		return idboleto;
	}

	public String getNomefantasia() {
		return nomefantasia;
	}

	public String getDatavencimento() {
		return datavencimento;
	}

	public String getValororiginal() {
		return valororiginal;
	}

	public String getStatuslan() {
		return statuslan;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order is the constructor order. readFromParcel must read in exactly this order,
	 * or the values shift into the wrong fields. Nulls survive the round trip.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Worked case: if bolsavav and bolsaesc were swapped here but not in readFromParcel, the
		// two values would silently trade places. Both are Strings, so nothing would fail.
		dest.writeString(codcoligada);
		dest.writeString(idboleto);
		dest.writeString(codcolcfo);
		dest.writeString(codcfo);
		dest.writeString(nomefantasia);
		dest.writeString(datavencimento);
		dest.writeString(statuslan);
		dest.writeString(valororiginal);
		dest.writeString(valordesconto);
		dest.writeString(bolsavav);
		dest.writeString(bolsaesc);
	}

	/**
	 * Private and reached only through the Parcel constructor. Its eleven reads mirror the eleven
	 * writes above, one for one.
	 */
	private void readFromParcel(Parcel in) {
		codcoligada = in.readString();
		idboleto = in.readString();
		codcolcfo = in.readString();
		codcfo = in.readString();
		nomefantasia = in.readString();
		datavencimento = in.readString();
		statuslan = in.readString();
		valororiginal = in.readString();
		valordesconto = in.readString();
		bolsavav = in.readString();
		bolsaesc = in.readString();
	}

}
