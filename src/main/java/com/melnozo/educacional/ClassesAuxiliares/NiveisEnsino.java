/*
 * Holds one teaching-level entry of six strings: coligada, branch and course-type codes, branch
 * and course-type names, and an academic period id. It implements Parcelable so that Contexto can
 * carry a list of these entries through CREATOR. Only the period can change after construction,
 * through setPletivo.
 */
package com.melnozo.educacional.ClassesAuxiliares;

import android.os.Parcel;
import android.os.Parcelable;

public class NiveisEnsino implements Parcelable{
    private String codColigada;
    private String nomeFilial;
    private String codTipoCurso;
    private String nomeTipoCurso;
    private String codFilial;
    private String idperlet;

    public NiveisEnsino(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<NiveisEnsino> CREATOR = new Parcelable.Creator<NiveisEnsino>() {
        @Override
        public NiveisEnsino createFromParcel(Parcel in) {
            return new NiveisEnsino(in);
        }

        @Override
        public NiveisEnsino[] newArray(int size) {
            return new NiveisEnsino[size];
        }
    };

    /**
     * The argument order (coligada, branch code, course-type code, branch name, course-type name,
     * period) differs from the field declarations. The parcel order follows this argument order.
     */
    public NiveisEnsino(String codcoligada, String codfilial, String codtipocurso, String nomeFilial, String nometipocurso, String idperlet){
        this.codColigada = codcoligada;
        this.codFilial = codfilial;
        this.codTipoCurso = codtipocurso;
        this.nomeFilial = nomeFilial;
        this.nomeTipoCurso = nometipocurso;
        this.idperlet = idperlet;
    }
    public String getCodColigada(){ return codColigada; }

    public String getCodFilial(){return codFilial;}

    public String getCodTipoCurso(){ return codTipoCurso; }

    public String getNomeFilial(){ return nomeFilial; }

    public String getNomeTipoCurso(){return nomeTipoCurso;}

    /**
     * getPletivo and setPletivo read and write the idperlet field under a different name.
     */
    public String getPletivo(){return idperlet;}

    public void setPletivo(String pletivo){idperlet = pletivo;}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the constructor's argument order, and readFromParcel must keep that exact
     * order. Swapping codFilial and nomeFilial on only one side would put the branch name into the
     * code field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(codColigada);
        dest.writeString(codFilial);
        dest.writeString(codTipoCurso);
        dest.writeString(nomeFilial);
        dest.writeString(nomeTipoCurso);
        dest.writeString(idperlet);
    }
    private void readFromParcel(Parcel in) {
        codColigada = in.readString();
        codFilial = in.readString();
        codTipoCurso = in.readString();
        nomeFilial = in.readString();
        nomeTipoCurso = in.readString();
        idperlet = in.readString();
    }
}
