/*
 * Holds twelve strings for one record. They are set once by the constructor and read through
 * getters, with no setters and no validation. The three date values, dataEmprestimo,
 * dataDevPrevista and dataDevEfetiva, stay unparsed text, so whatever format, empty string or null
 * the caller supplies is returned as is.
 */
package com.melnozo.educacional.Biblioteca;

public class Emprestimos {

    private String codColigada;
    private String codigo;
    private String codPublicacao;
    private String tipoPublicacao;
    private String codExemplar;
    private String tituloPublicacao;
    private String dataEmprestimo;
    private String dataDevPrevista;
    private String dataDevEfetiva;
    private String nomeFilial;
    private String nomeUniBiblio;
    private String estadoEmprestimo;

 
    /**
     * All twelve parameters are strings and are matched to the fields by position only. Swapping,
     * for example, dataDevPrevista and dataDevEfetiva compiles silently and returns each date from
     * the other's getter.
     */
    public Emprestimos(String codColigada,String codigo,String codPublicacao,String tipoPublicacao,String codExemplar,String tituloPublicacao,String dataEmprestimo,String dataDevPrevista,String dataDevEfetiva,String nomeFilial,String nomeUniBiblio,String estadoEmprestimo) {
        this.codColigada=codColigada;
    	this.codigo = codigo;
    	this.codPublicacao = codPublicacao;
        this.tipoPublicacao = tipoPublicacao;
        this.codExemplar = codExemplar;
        this.tituloPublicacao = tituloPublicacao;
        this.dataEmprestimo=dataEmprestimo;
        this.dataDevPrevista=dataDevPrevista;
        this.dataDevEfetiva=dataDevEfetiva;
        this.nomeFilial=nomeFilial;
        this.nomeUniBiblio=nomeUniBiblio;
        this.estadoEmprestimo=estadoEmprestimo;
       }
 
    public String getCodColigada() {
        return codColigada;
    }
    
    public String getCodigo() {
        return codigo;
    }
    
    public String getCodPublicacao() {
        return codPublicacao;
    }

    public String getTipoPublicacao() {
        return tipoPublicacao;
    }
 
    public String getCodExemplar() {
        return codExemplar;
    }
 
    public String getTituloPublicacao() {
        return tituloPublicacao;
    }
 
    public String getDataEmprestimo() {
        return dataEmprestimo;
    }
    
    public String getDataDevPrevista() {
        return dataDevPrevista;
    }
    
    public String getDataDevEfetiva() {
        return dataDevEfetiva;
    }
    public String getNomeFilial() {
        return nomeFilial;
    }
    
    public String getNomeUniBiblio() {
        return nomeUniBiblio;
    }

    public String getEstadoEmprestimo() {
        return estadoEmprestimo;
    }

}
