/*
 * Carries one record of sixteen String fields between Android components as a Parcelable. An
 * object is built either from all sixteen values or from a Parcel. writeToParcel and
 * readFromParcel walk the fields in one fixed order, and that order is the only format the two
 * sides share. Only getters are exposed, so values do not change after construction.
 */
package com.melnozo.educacional.Professor;

import android.os.Parcel;
import android.os.Parcelable;

public class EtapasDisciplinaAluno_1 implements Parcelable{
	
	 /**
	  * Every field may be null; Parcel.writeString and readString carry null through as null.
	  */
	 private String codColigada;
	 private String codDisc;
	 private String codEtapa;
	 private String codTurma;
	 private String descricao;
	 private String disciplina;
	 private String etapa;
	 private String idHabilitacaoFilial;
	 private String idTurmaDisc;
	 private String idperlet;
	 private String media;
	 private String nota;
	 private String ra;
	 private String tipoEtapa;
	 private String totalNotaObtida;
	 private String totalValorAvaliacao;

	
	/**
	 * Called by CREATOR; fills every field by reading the parcel in the order writeToParcel wrote
	 * it.
	 */
	public EtapasDisciplinaAluno_1(Parcel in) {
        readFromParcel(in);
        }
	
	/**
	 * Stores each argument as given, with no checks. Parameter order matches field and parcel
	 * order, which makes calls easier to check against writeToParcel.
	 */
	public EtapasDisciplinaAluno_1(
			String codColigada,String codDisc,String codEtapa ,
			String codTurma,String descricao,String disciplina,
			String etapa,String idHabilitacaoFilial,String idTurmaDisc,
			String idperlet,String media,String nota,
			String ra,String tipoEtapa,String totalNotaObtida,String totalValorAvaliacao) 
	{
		this.codColigada = codColigada;
		this.codDisc = codDisc;
		this.codEtapa = codEtapa;
		this.codTurma = codTurma;
		this.descricao = descricao;
		this.disciplina = disciplina;
		this.etapa = etapa;
		this.idHabilitacaoFilial = idHabilitacaoFilial;
		this.idTurmaDisc = idTurmaDisc;
		this.idperlet = idperlet;
		this.media = media;
		this.nota = nota;
		this.ra = ra;
		this.tipoEtapa = tipoEtapa;
		this.totalNotaObtida =totalNotaObtida;
		this.totalValorAvaliacao = totalValorAvaliacao;
		
	}


	public String getCodColigada() {
		return codColigada;
	}

	public String getCodDisc() {
		return codDisc;
	}

	public String getCodEtapa() {
		return codEtapa;
	}

	public String getCodTurma() {
		return codTurma;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getDisciplina() {
		return disciplina;
	}

	public String getEtapa() {
		return etapa;
	}

	public String getIdHabilitacaoFilial() {
		return idHabilitacaoFilial;
	}

	public String getIdTurmaDisc() {
		return idTurmaDisc;
	}

	public String getIdperlet() {
		return idperlet;
	}

	public String getMedia() {
		return media;
	}

	public String getNota() {
		return nota;
	}
	
	public String getRa() {
		return ra;
	}

	public String getTipoEtapa() {
		return tipoEtapa;
	}

	public String getTotalNotaObtida() {
		return totalNotaObtida;
	}

	public String getTotalValorAvaliacao() {
		return totalValorAvaliacao;
	}

	/**
	 * 0 means the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
    /**
     * createFromParcel rebuilds one object from the parcel. newArray returns an array of nulls of
     * the requested size, as Parcelable array handling needs.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
    public EtapasDisciplinaAluno_1 createFromParcel(Parcel in) {
        return new EtapasDisciplinaAluno_1(in);
        }
 
    public EtapasDisciplinaAluno_1[] newArray(int size) {
        return new EtapasDisciplinaAluno_1[size];    
        }
    };
    
    /**
     * The write order is the format: codColigada first, totalValorAvaliacao sixteenth. A field
     * added or moved here must be added or moved at the same spot in readFromParcel, or every
     * later value lands in the wrong field. flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeString(codColigada);
        dest.writeString(codDisc);
        dest.writeString(codEtapa);
        dest.writeString(codTurma);
        dest.writeString(descricao);
        dest.writeString(disciplina);
        dest.writeString(etapa);
        dest.writeString(idHabilitacaoFilial);
        dest.writeString(idTurmaDisc);
        dest.writeString(idperlet);
        dest.writeString(media);
        dest.writeString(nota);
        dest.writeString(ra);
        dest.writeString(tipoEtapa);
        dest.writeString(totalNotaObtida);
        dest.writeString(totalValorAvaliacao);
        }
    
    /**
     * Mirrors writeToParcel exactly. For example, the fourth string read becomes codTurma because
     * codTurma was the fourth written.
     */
    private void readFromParcel(Parcel in) {
    	codColigada = in.readString();
    	codDisc = in.readString();
    	codEtapa = in.readString();
    	codTurma = in.readString();
    	descricao = in.readString();
    	disciplina = in.readString();
    	etapa = in.readString();
    	idHabilitacaoFilial = in.readString();
    	idTurmaDisc = in.readString();
    	idperlet = in.readString();
    	media = in.readString();
    	nota = in.readString();
    	ra = in.readString();	
    	tipoEtapa = in.readString();
    	totalNotaObtida = in.readString();
    	totalValorAvaliacao = in.readString();
    }
  }
