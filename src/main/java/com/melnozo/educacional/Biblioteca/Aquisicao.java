/*
 * Holds fourteen strings for one record. They are set once through the constructor and read back
 * through getters, with no setters and no validation, so null or empty values pass straight
 * through. Numeric-looking values such as ano, volume and the cod fields are kept as text, so any
 * comparison or sort on them compares strings.
 */
package com.melnozo.educacional.Biblioteca;

public class Aquisicao {

    private String tipoPublicacao;
    private String titulo;
    private String subTitulo;
    private String editora;
    private String ano;
    private String edicao;
    private String volume;
    private String cutterPHA;
    private String nomeFilial;
    private String nomeUniBiblio;
    private String codColigada;
    private String codPublicacao;
    private String codFilial;
    private String codUnidade;
    
 
    /**
     * The fourteen parameters are all strings and map to the fields by position only. A caller
     * that swaps two of them, for example codFilial and codUnidade, compiles without error and
     * stores each value in the other's field.
     */
    public Aquisicao(String tipoPublicacao,String titulo,String subTitulo,String editora,String ano,String edicao,String volume,String cutterPHA,String nomeFilial,String nomeUniBiblio,String codColigada,String codPublicacao,String codFilial,String codUnidade) {
        this.tipoPublicacao = tipoPublicacao;
        this.titulo = titulo;
        this.subTitulo = subTitulo;
        this.editora = editora;
        this.ano = ano;
        this.edicao = edicao;
        this.volume=volume;
        this.cutterPHA=cutterPHA;
        this.nomeFilial=nomeFilial;
        this.nomeUniBiblio=nomeUniBiblio;
        this.codColigada=codColigada;
        this.codPublicacao=codPublicacao;
        this.codFilial=codFilial;
        this.codUnidade=codUnidade;
    }
 
    public String getTipoPublicacao() {
        return tipoPublicacao;
    }
    
    public String getTitulo() {
        return titulo;
    }
 
    public String getSubTitulo() {
        return subTitulo;
    }
 
    public String getEditora() {
        return editora;
    }
 
    public String getAno() {
        return ano;
    }
 
    public String getEdicao() {
        return edicao;
    }
    
    public String getVolume() {
        return volume;
    }
    
    public String getCutterPHA() {
        return cutterPHA;
    }
    
    public String getNomeFilial() {
        return nomeFilial;
    }
    public String getNomeUniBiblio() {
        return nomeUniBiblio;
    }
    public String getCodColigada() {
        return codColigada;
    }

	public String getCodPublicacao() {
		return codPublicacao;
	}

	public String getCodFilial() {
		return codFilial;
	}

	public String getCodUnidade() {
		return codUnidade;
	}

}
