/*
 * Pairs a coligada code with its display name. Both are set once in the constructor and only read
 * afterwards, because the class has no setters.
 */
package com.melnozo.educacional.ClassesAuxiliares;

/**
 * One coligada (institution) the user may sign in to: its code and its name, as the
 * validaLogin and getColigadas results give them. The code is what getContexto is sent.
 */
public class Coligada {

	private String codigo;
	private String nome;

	public Coligada(String codColigada, String nomeColigada) {
		this.codigo = codColigada;
		this.nome = nomeColigada;
	}

	public String getCodigo() {
		return codigo;
	}

	public String getNome() {
		return nome;
	}

}
