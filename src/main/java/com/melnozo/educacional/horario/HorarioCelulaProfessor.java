/*
 * Holds one timetable cell of a HorarioProfessor as fourteen strings and carries it through an
 * Android Parcel. It has the string fields of HorarioCelulaAluno without the professor list, plus
 * curso and habilitacao. writeToParcel and readFromParcel go through the fields in one fixed
 * order, so any field that is added or moved must be changed in both. CREATOR rebuilds a cell
 * through the Parcel constructor.
 */
package com.melnozo.educacional.horario;

import android.os.Parcel;
import android.os.Parcelable;

public class HorarioCelulaProfessor implements Parcelable {

    private String diaSemana;
    private String horaInicial;
    private String horaFinal;
    private String codTurma;
    private String nomeReduzido;
    private String dataInicial;
    private String dataFinal;
    private String codPredio;
    private String codSala;
    private String codDisc;
    private String nomeDisc;
    private String curso;
    private String habilitacao;
    private String tipo;

    public HorarioCelulaProfessor(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The parameters run from codDisc to nomeReduzido in a different order from the fields, then
     * curso, habilitacao and tipo. Adjacent Strings such as dataFinal and dataInicial, or
     * horaFinal and horaInicial, swap silently if passed in field order, since the compiler cannot
     * tell them apart.
     */
    public HorarioCelulaProfessor(String codDisc,
            String codPredio,
            String codSala,
            String codTurma,
            String dataFinal,
            String dataInicial,
            String diaSemana,
            String horaFinal,
            String horaInicial,
            String nomeDisc,
            String nomeReduzido,
            String curso,
            String habilitacao,
            String tipo) {
        this.diaSemana = diaSemana;
        this.horaInicial = horaInicial;
        this.horaFinal = horaFinal;
        this.codTurma = codTurma;
        this.nomeReduzido = nomeReduzido;
        this.dataInicial = dataInicial;
        this.dataFinal = dataFinal;
        this.codPredio = codPredio;
        this.codSala = codSala;
        this.codDisc = codDisc;
        this.nomeDisc = nomeDisc;
        this.curso = curso;
        this.habilitacao = habilitacao;
        this.tipo = tipo;
    }

    public String getDiaSemana() {
        return diaSemana;
    }

    public String getHoraInicial() {
        return horaInicial;
    }

    public String getHoraFinal() {
        return horaFinal;
    }

    public String getCodTurma() {
        return codTurma;
    }

    public String getNomeReduzido() {
        return nomeReduzido;
    }

    public String getDataInicial() {
        return dataInicial;
    }

    public String getDataFinal() {
        return dataFinal;
    }

    public String getCodPredio() {
        return codPredio;
    }

    public String getCodSala() {
        return codSala;
    }

    public String getCodDisc() {
        return codDisc;
    }

    public String getNomeDisc() {
        return nomeDisc;
    }

    public String getCurso() {
        return curso;
    }

    public String getHabilitacao() {
        return habilitacao;
    }

    public String getTipo() {
        return tipo;
    }

    /**
     * Rebuilds cells, singly or in arrays, when the framework or a typed-list read meets a
     * HorarioCelulaProfessor in a Parcel.
     */
    public static final Parcelable.Creator<HorarioCelulaProfessor> CREATOR = new Parcelable.Creator<HorarioCelulaProfessor>() {
        @Override
        public HorarioCelulaProfessor createFromParcel(Parcel in) {
            return new HorarioCelulaProfessor(in);
        }

        @Override
        public HorarioCelulaProfessor[] newArray(int size) {
            return new HorarioCelulaProfessor[size];
        }
    };

    /**
     * Returns 0 because the cell holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is diaSemana, horaInicial, horaFinal, codTurma, nomeReduzido, dataInicial,
        // dataFinal, codPredio, codSala, codDisc, nomeDisc, curso, habilitacao, tipo.
        // readFromParcel must read exactly this sequence because a Parcel holds the values by
        // position, not by name.
        dest.writeString(diaSemana);
        dest.writeString(horaInicial);
        dest.writeString(horaFinal);
        dest.writeString(codTurma);
        dest.writeString(nomeReduzido);
        dest.writeString(dataInicial);
        dest.writeString(dataFinal);
        dest.writeString(codPredio);
        dest.writeString(codSala);
        dest.writeString(codDisc);
        dest.writeString(nomeDisc);
        dest.writeString(curso);
        dest.writeString(habilitacao);
        dest.writeString(tipo);
    }

    private void readFromParcel(Parcel in) {
        // Reads strings by position, and a null written by writeString comes back as null. Reading
        // in any other order would put each value into the wrong field.
        diaSemana = in.readString();
        horaInicial = in.readString();
        horaFinal = in.readString();
        codTurma = in.readString();
        nomeReduzido = in.readString();
        dataInicial = in.readString();
        dataFinal = in.readString();
        codPredio = in.readString();
        codSala = in.readString();
        codDisc = in.readString();
        nomeDisc = in.readString();
        curso = in.readString();
        habilitacao = in.readString();
        tipo = in.readString();
    }
}
