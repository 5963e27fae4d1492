/*
 * Holds one enrollment record as twenty-two strings: coligada, branch, course type, student
 * registration, course, habilitation, curriculum, shift, academic period, status, grade fields,
 * presentation, library user, and entry type and date. It implements Parcelable so lists of these
 * can travel inside Contexto, which writes them with writeTypedList and reads them back through
 * CREATOR. All fields are set by the long constructor or by readFromParcel. Only idPerlet,
 * codPerlete, media, cr and status can change afterwards, through their setters.
 */
package com.melnozo.educacional.ClassesAuxiliares;

import android.os.Parcel;
import android.os.Parcelable;

public class Habilitacao implements Parcelable {

    private String codColigada;
    private String nomeColigada;
    private String codFilial;
    private String nomeFilial;
    private String codTipoCurso;
    private String nomeTipoCurso;
    /**
     * Returned by getRa and written to the parcel like every other field. Nothing here checks its
     * format.
     */
    private String ra;
    private String nomeAluno;
    private String idHabilitFilial;
    private String nomeCurso;
    private String nomeHabilitacao;
    private String nomeMatriz;    // Matriz Curricular
    private String nomeTurno;
    /**
     * idPerlet and codPerlete are a separate pair of values, each with its own getter and setter.
     */
    private String  idPerlet; //Periodo Letivo
    private String  codPerlete;
    private String status;
    private String cr;
    private String media;
    private String apresentacao;
    private String userBiblio;
    private String tipoIngresso;
    private String dataIngresso;



    /**
     * Used only through CREATOR. It rebuilds every field from the parcel in write order.
     */
    public Habilitacao(Parcel in) {
        readFromParcel(in);
    }


    /**
     * Typed creator passed to Parcel.readTypedList by Contexto. newArray only allocates an empty
     * array of the requested size.
     */
    public static final Parcelable.Creator<Habilitacao> CREATOR = new Parcelable.Creator<Habilitacao>() {
        @Override
        public Habilitacao createFromParcel(Parcel in) {
            return new Habilitacao(in);
        }

        @Override
        public Habilitacao[] newArray(int size) {
            return new Habilitacao[size];
        }
    };

    /**
     * Arguments are positional and all are String, so swapping two of them compiles but stores
     * values in the wrong fields. Note that nome fills nomeAluno, and presentacao comes before
     * status here, unlike the field declarations.
     */
    public Habilitacao (String codcoligada,String nomecoligada, String codfilial, String nomefilial, String codtipocurso, String nometipocurso, String ra, String nome,
                        String idHabFilia, String nomeCurso,String nomeHab, String matriz, String turno, String iperlet, String cperlet,String presentacao, String status, String cr,
                        String media, String userBiblio,String tipoIngrreso,String dataIngresso){

        this.codColigada = codcoligada;
        this.nomeColigada = nomecoligada;
        this.codFilial = codfilial;
        this.nomeFilial = nomefilial;
        this.codTipoCurso = codtipocurso;
        this.nomeTipoCurso = nometipocurso;
        this.ra = ra;
        this.nomeAluno = nome;
        this.idHabilitFilial = idHabFilia;
        this.nomeCurso = nomeCurso;
        this.nomeHabilitacao = nomeHab;
        this.nomeMatriz = matriz;
        this.nomeTurno = turno;
        this.idPerlet = iperlet; //Periodo Letivo
        this.codPerlete = cperlet;
        this.apresentacao = presentacao;
        this.status = status;
        this.cr = cr;
        this.media = media;
        this.userBiblio = userBiblio;
        this.tipoIngresso = tipoIngrreso;
        this.dataIngresso = dataIngresso;
    }



    public String getCodColigada(){ return codColigada;        }
    public String getNomeColigada(){ return nomeColigada;      }
    public String getCodFilial(){ return codFilial;            }
    public String getNomeFilial() {return nomeFilial;          }
    public String getCodTipoCurso(){ return codTipoCurso;      }
    public String getNomeTipoCurso(){ return nomeTipoCurso;    }
    public String getRa(){ return  ra;                         }
    public String getNomeAluno(){ return nomeAluno;            }
    public String getIdHabilitFilial(){ return idHabilitFilial;}
    public String getNomeCurso(){ return nomeCurso;            }
    public String getNomeHabilitacao(){ return nomeHabilitacao;}
    public String getNomeMatriz(){ return nomeMatriz;          } // Matriz Curricular
    public String getNomeTurno(){ return nomeTurno;            }
    public String getIdPerlet(){return idPerlet;                } //Periodo Letivo
    public String getCodPerlete(){return codPerlete;            }
    public String getStatus() { return status;                  }
    public String getCr(){return cr;                            }
    public String getMedia(){return media;                      }
    public String getApresentacao(){return  apresentacao;       }
    public String getUserBiblio(){return userBiblio;            }
    public String getTipoIngresso(){return tipoIngresso;        }
    public String getDataIngresso(){return dataIngresso;        }

    /**
     * setCodPerlet writes codPerlete even though its name drops the final letter. These setters
     * replace values in place, so any holder of this same object sees the change.
     */
    public void setIdPerlet(String idperlet){this.idPerlet = idperlet;}
    public void setCodPerlet(String codperlet){this.codPerlete = codperlet;}
    public void setMedia(String media) {this.media=media;};
    public void setCr(String cr) {this.cr=cr;};
    public void setStatus (String status) {this.status=status;};

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all twenty-two strings, with apresentacao placed before status to match the
     * constructor's argument order. Null fields are written as null strings and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(codColigada);
        dest.writeString(nomeColigada);
        dest.writeString(codFilial);
        dest.writeString(nomeFilial);
        dest.writeString(codTipoCurso);
        dest.writeString(nomeTipoCurso);
        dest.writeString(ra);
        dest.writeString(nomeAluno);
        dest.writeString(idHabilitFilial);
        dest.writeString(nomeCurso);
        dest.writeString(nomeHabilitacao);
        dest.writeString(nomeMatriz);
        dest.writeString(nomeTurno);
        dest.writeString(idPerlet);
        dest.writeString(codPerlete);
        dest.writeString(apresentacao);
        dest.writeString(status);
        dest.writeString(cr);
        dest.writeString(media);
        dest.writeString(userBiblio);
        dest.writeString(tipoIngresso);
        dest.writeString(dataIngresso);
    }

    /**
     * Must mirror writeToParcel one for one. Reading apresentacao after status, for example, would
     * swap their values on every record that crosses a parcel.
     */
    private void readFromParcel(Parcel in) {
        codColigada=   in.readString();
        nomeColigada= in.readString();
        codFilial= in.readString();
        nomeFilial=in.readString();
        codTipoCurso=in.readString();
        nomeTipoCurso= in.readString();
        ra= in.readString();
        nomeAluno= in.readString();
        idHabilitFilial= in.readString();
        nomeCurso= in.readString();
        nomeHabilitacao= in.readString();
        nomeMatriz= in.readString();
        nomeTurno= in.readString();
        idPerlet= in.readString() ;
        codPerlete = in.readString();
        apresentacao= in.readString();
        status = in.readString();
        cr= in.readString();
        media= in.readString();
        userBiblio = in.readString();
        tipoIngresso = in.readString();
        dataIngresso = in.readString();
    }



}
