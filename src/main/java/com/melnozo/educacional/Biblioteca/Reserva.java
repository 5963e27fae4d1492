/*
 * Holds eleven strings for one record. They are set once by the constructor and read through
 * getters, with no setters and no validation. dataReserva and dataLiberacao are kept as unparsed
 * text, so their format and any null pass through untouched.
 */
package com.melnozo.educacional.Biblioteca;

public class Reserva{


    private String codColigada;
    private String codigo;
    private String codPublicacao;
    private String tipoPublicacao;
    private String codExemplar;
    private String tituloPublicacao;
    private String dataReserva;
    private String dataLiberacao;
    private String nomeFilial;
    private String nomeUniBiblio;
    private String estadoReserva;

 
    /**
     * All eleven parameters are strings bound by position only. Swapping dataReserva and
     * dataLiberacao, for instance, compiles without error and exchanges what their getters return.
     */
    public Reserva(String codColigada,String codigo,String codPublicacao,String tipoPublicacao,String codExemplar,String tituloPublicacao,String dataReserva,String dataLiberacao,String nomeFilial,String nomeUniBiblio,String estadoReserva) {
        this.codColigada=codColigada;
    	this.codigo = codigo;
    	this.codPublicacao = codPublicacao;
        this.tipoPublicacao = tipoPublicacao;
        this.codExemplar = codExemplar;
        this.tituloPublicacao = tituloPublicacao;
        this.dataReserva=dataReserva;
        this.dataLiberacao=dataLiberacao;
        this.nomeFilial=nomeFilial;
        this.nomeUniBiblio=nomeUniBiblio;
        this.estadoReserva=estadoReserva;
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
 
    public String getDataReserva() {
        return dataReserva;
    }
    
    public String getDataLiberacao() {
        return dataLiberacao;
    }
 
    public String getNomeFilial() {
        return nomeFilial;
    }
    
    public String getNomeUniBiblio() {
        return nomeUniBiblio;
    }

    public String getEstadoReserva() {
        return estadoReserva;
    }
    

}
