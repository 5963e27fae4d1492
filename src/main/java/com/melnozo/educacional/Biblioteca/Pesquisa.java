/*
 * Wraps a single string, set in the constructor and returned unchanged by getPesquisa.
 */
package com.melnozo.educacional.Biblioteca;

public class Pesquisa {
	
	private String pesquisa;
	
	public Pesquisa(String pesquisa){
		this.pesquisa=pesquisa;
	}
	
	 public String getPesquisa() {
	        return pesquisa;
	    }

}
