/*
 * Carries one record of sixteen String fields between Android components as a Parcelable. An
 * object comes from the sixteen-argument constructor or from a Parcel through CREATOR.
 * writeToParcel and readFromParcel share a single fixed field order, and that order is the whole
 * wire format. Only getters are exposed, so fields are set once, at construction.
 */
package com.melnozo.educacional.Professor;

import android.os.Parcel;
import android.os.Parcelable;

public class MinhasTurmas implements Parcelable {

	/**
	 * All fields may be null; Parcel writeString and readString keep null as null.
	 */
	private String codColigada;
	private String codFilial;
	private String idPerlet;
	private String nomeFilial;
	private String codCurso;
	private String nomeCurso;
	private String codHabilitacao;
	private String nomeHabilitacao;
	private String codTurno; 
	private String nomeTurno;
	private String codTurma;
	private String idTurmaDisc;
	private String gerencial;
	private String codDisc;
	private String nomeDisc;
	private String codperlet;

	
	/**
	 * Called by CREATOR; fills every field by reading the parcel in the order it was written.
	 */
	public MinhasTurmas(Parcel _in) {
        readFromParcel(_in);
        }
	
	
	/**
	 * Each underscore-prefixed argument is stored in the field of the same name without checks.
	 * Argument order equals parcel order, from codColigada to codperlet.
	 */
	public MinhasTurmas(
			String _codColigada,String _codFilial,
			String _idPerlet,String _nomeFilial,
			String _codCurso,String _nomeCurso,
			String _codHabilitacao,String _nomeHabilitacao,
			String _codTurno,String _nomeTurno,
			String _codTurma,String _idTurmaDisc,
			String _gerencial,String _codDisc, 
			String _nomeDisc,String _codperlet) 
	{
		this.codColigada = _codColigada;
		this.codFilial = _codFilial;
		this.idPerlet = _idPerlet;
		this.nomeFilial = _nomeFilial;
		this.codCurso = _codCurso;
		this.nomeCurso = _nomeCurso;
		this.codHabilitacao = _codHabilitacao;
		this.nomeHabilitacao =_nomeHabilitacao;
		this.codTurno = _codTurno;
		this.nomeTurno = _nomeTurno;
		this.codTurma =_codTurma;
		this.idTurmaDisc = _idTurmaDisc;
		this.gerencial = _gerencial;
		this.codDisc = _codDisc;
		this.nomeDisc = _nomeDisc;
		this.codperlet = _codperlet;
	}


	 public String getCodColigada() {
		return codColigada;
	}


	public String getCodFilial() {
		return codFilial;
	}


	public String getIdPerlet() {
		return idPerlet;
	}


	public String getNomeFilial() {
		return nomeFilial;
	}


	public String getCodCurso() {
		return codCurso;
	}


	public String getNomeCurso() {
		return nomeCurso;
	}


	public String getCodHabilitacao() {
		return codHabilitacao;
	}


	public String getNomeHabilitacao() {
		return nomeHabilitacao;
	}


	public String getCodTurno() {
		return codTurno;
	}


	public String getNomeTurno() {
		return nomeTurno;
	}


	public String getCodTurma() {
		return codTurma;
	}


	public String getIdTurmaDisc() {
		return idTurmaDisc;
	}


	public String getGerencial() {
		return gerencial;
	}


	public String getCodDisc() {
		return codDisc;
	}


	public String getNomeDisc() {
		return nomeDisc;
	}
	
	 public String getCodperlet() {
			return codperlet;
		}


	/**
	 * 0 means no file descriptors are among the contents.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
    /**
     * createFromParcel builds one object from the parcel. newArray returns an array of nulls of
     * the requested size, as Parcelable arrays need.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
    public MinhasTurmas createFromParcel(Parcel in) {
        return new MinhasTurmas(in);
        }
 
    public MinhasTurmas[] newArray(int size) {
        return new MinhasTurmas[size];    
        }
    };
    
    /**
     * The write order defines the format: codColigada first, codperlet sixteenth. Any field added,
     * removed or reordered here must change identically in readFromParcel. Otherwise later values
     * shift; for example, nomeDisc would be read into codDisc. flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel _dest, int flags) {
    	_dest.writeString(codColigada);
    	_dest.writeString(codFilial);
    	_dest.writeString(idPerlet);
    	_dest.writeString(nomeFilial);
        _dest.writeString(codCurso);
        _dest.writeString(nomeCurso);
        _dest.writeString(codHabilitacao);
        _dest.writeString(nomeHabilitacao);
        _dest.writeString(codTurno);
        _dest.writeString(nomeTurno);
        _dest.writeString(codTurma);
        _dest.writeString(idTurmaDisc);
        _dest.writeString(gerencial);
        _dest.writeString(codDisc);
        _dest.writeString(nomeDisc);
        _dest.writeString(codperlet);
        }
    
    /**
     * Reads strictly in write order; for example, the thirteenth string read becomes gerencial
     * because gerencial was the thirteenth written.
     */
    private void readFromParcel(Parcel in) {
    	codColigada = in.readString();
    	codFilial = in.readString();
    	idPerlet = in.readString();
    	nomeFilial = in.readString();
    	codCurso = in.readString();
    	nomeCurso = in.readString();
    	codHabilitacao = in.readString();
    	nomeHabilitacao = in.readString();
    	codTurno = in.readString();
    	nomeTurno = in.readString();
    	codTurma = in.readString();
    	idTurmaDisc = in.readString();
    	gerencial = in.readString();
    	codDisc = in.readString();
    	nomeDisc = in.readString();
    	codperlet = in.readString();
    }

}
