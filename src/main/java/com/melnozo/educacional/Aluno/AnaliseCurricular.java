/*
 * Carries one record of seventeen strings and makes it transportable through Android Parcels. The
 * full constructor stores the values as given, and the Parcel constructor restores them through
 * readFromParcel. The getters then only read them. The writeToParcel and readFromParcel sequences
 * must stay identical, since the stream holds values by position alone. Two getters do not follow
 * their field names: getAproveitamentoEstudo returns aproveitamentoestudo and getIdActividade
 * returns idAtividade.
 */
package com.melnozo.educacional.Aluno;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class AnaliseCurricular implements Parcelable {
	
	private String coddisc;
	private String disciplina;
	private String status;
	private String idperlet;
	private String pletivo;
	private String numcreditos;
	private String ch;
	private String nota;
	private String faltas;
	private String codcoligada;
	private String idhabilitacaofilial;
	private String ra;
	private String grequiv;
	private String tipo;
	private String aproveitamentoestudo;
	private String idAtividade;
	private String simbolo;
	
	/**
	 * Used by CREATOR. It expects exactly the seventeen strings that writeToParcel emits and reads
	 * them in that same order.
	 */
	public AnaliseCurricular(Parcel source) {
	    readFromParcel(source);
	  }
	
	/**
	 * Nothing is validated or converted, so nota, faltas and numcreditos stay text, and null is
	 * accepted. Argument order must match the seventeen-parameter list, because same-typed
	 * arguments can be swapped without a compile error.
	 */
	public AnaliseCurricular(String coddisc, String disciplina, String status,
			String idperlet, String pletivo, String numcreditos, String ch,
			String nota, String faltas, String codcoligada,
			String idhabilitacaofilial, String ra, String grequiv,
			String tipo, String aproveitamentoestudo, String idAtividade, String simbolo) {
		this.coddisc = coddisc;
		this.disciplina = disciplina;
		this.status = status;
		this.idperlet = idperlet;
		this.pletivo = pletivo;
		this.numcreditos = numcreditos;
		this.ch = ch;
		this.nota = nota;
		this.faltas = faltas;
		this.codcoligada = codcoligada;
		this.idhabilitacaofilial = idhabilitacaofilial;
		this.ra = ra;
		this.grequiv = grequiv;
		this.tipo = tipo;
		this.aproveitamentoestudo = aproveitamentoestudo;
		this.idAtividade = idAtividade;
		this.simbolo = simbolo;
	}

	public String getCoddisc() {
		return coddisc;
	}

	public String getDisciplina() {
		return disciplina;
	}

	public String getStatus() {
		return status;
	}

	public String getIdperlet() {
		return idperlet;
	}

	public String getPletivo() {
		return pletivo;
	}

	public String getNumcreditos() {
		return numcreditos;
	}

	public String getCh() {
		return ch;
	}

	public String getNota() {
		return nota;
	}

	public String getFaltas() {
		return faltas;
	}

	public String getCodcoligada() {
		return codcoligada;
	}

	public String getIdhabilitacaofilial() {
		return idhabilitacaofilial;
	}

	public String getRa() {
		return ra;
	}

	public String getGrequiv() {
		return grequiv;
	}

	public String getTipo() {
		return tipo;
	}

	/**
	 * Returns the field aproveitamentoestudo; the getter name's capitalisation differs from the
	 * field's.
	 */
	public String getAproveitamentoEstudo() {
		return aproveitamentoestudo;
	}
	
	/**
	 * Returns the field idAtividade, although the getter is spelled getIdActividade.
	 */
	public String getIdActividade() {
		return idAtividade;
	}
	
	public String getSimbolo() {
		return simbolo;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(coddisc);
		dest.writeString(disciplina);
		dest.writeString(status);
		dest.writeString(idperlet);
		dest.writeString(pletivo);
		dest.writeString(numcreditos);
		dest.writeString(ch);
		dest.writeString(nota);
		dest.writeString(faltas);
		dest.writeString(codcoligada);
		dest.writeString(idhabilitacaofilial);
		dest.writeString(ra);
		dest.writeString(grequiv);
		dest.writeString(tipo);
		dest.writeString(aproveitamentoestudo);
		dest.writeString(idAtividade);
		dest.writeString(simbolo);
	}

	/**
	 * The order must match writeToParcel exactly. For example, dropping the write of ch would make
	 * readFromParcel put nota into ch and faltas into nota, and the last read would run past the
	 * written data.
	 */
	private void readFromParcel(Parcel in) {
		coddisc = in.readString();
		disciplina = in.readString();
		status = in.readString();
		idperlet = in.readString();
		pletivo = in.readString();
		numcreditos = in.readString();
		ch = in.readString();
		nota = in.readString();
		faltas = in.readString();
		codcoligada = in.readString();
		idhabilitacaofilial = in.readString();
		ra = in.readString();
		grequiv = in.readString();
		tipo = in.readString();
		aproveitamentoestudo = in.readString();
		idAtividade = in.readString();
		simbolo = in.readString();
	}

	/**
	 * Android looks this field up by name to create single instances and sized arrays of this type
	 * from Parcels.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public AnaliseCurricular createFromParcel(Parcel in) {
			return new AnaliseCurricular(in);
		}

		public AnaliseCurricular[] newArray(int size) {
			return new AnaliseCurricular[size];
		}
	};
}
