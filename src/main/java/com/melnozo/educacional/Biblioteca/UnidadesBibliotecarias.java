/*
 * Holds five strings for one record, set once by the constructor and read through getters; there
 * are no setters and no validation.
 */
package com.melnozo.educacional.Biblioteca;

public class UnidadesBibliotecarias {

		private String codColigada;
		private String codFilial;
	    private String codUnidade;
	    private String nomeUnidade;
	    private String descricao;

	    /**
	     * codColigada, codFilial and codUnidade are all strings matched by position, so passing
	     * them in a different order compiles but mixes up the stored codes.
	     */
	    public UnidadesBibliotecarias(String codColigada,String codFilial,String codUnidade,String nomeUnidade,String descricao) {
	    	this.codColigada=codColigada;
	    	this.codFilial=codFilial;
	        this.codUnidade=codUnidade;
	        this.nomeUnidade=nomeUnidade;
	        this.descricao=descricao;
	    }
	    
	    public String getCodColigada() {
	        return codColigada;
	    }
	    
	    public String getCodFilial() {
	        return codFilial;
	    }

	    public String getCodUnidade() {
	        return codUnidade;
	    }
	    
	    public String getNomeUnidade() {
	        return nomeUnidade;
	    }
	    
	    public String getDescricao() {
	        return descricao;
	    }
	
}
