/*
 * Holds one timetable cell of a HorarioAluno, made of twelve strings and a list of
 * ProfessoresLista entries, and carries it through an Android Parcel. writeToParcel and
 * readFromParcel walk the same fields in the same order, so the two must be changed together.
 * Instances come either from the full constructor or from a Parcel through CREATOR.
 */
package com.melnozo.educacional.horario;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HorarioCelulaAluno implements Parcelable{
    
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
    private String tipo;
    /**
     * Starts empty so that readTypedList in readFromParcel has a list to fill when the Parcel
     * constructor runs.
     */
    private ArrayList<ProfessoresLista> professores = new ArrayList<>();

    public HorarioCelulaAluno(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The parameters come in a different order from the fields, starting with codDisc and ending
     * with tipo before the professor list. Callers must pass them in this order, not in field
     * order. The list is stored as given, not copied.
     */
    public HorarioCelulaAluno(String codDisc, String codPredio, String codSala, String codTurma, String dataFinal, String dataInicial, String diaSemana, String horaFinal, String horaInicial, String nomeDisc, String nomeReduzido, String tipo, ArrayList<ProfessoresLista> profesorres) {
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
        this.tipo = tipo;
        this.professores = profesorres;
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

    public String getTipo() {
        return tipo;
    }
    
    public ArrayList<ProfessoresLista> getProfessores() {
        return professores;
    }

    /**
     * Lets the framework, and any typed-list read of cells, rebuild a cell through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<HorarioCelulaAluno> CREATOR = new Parcelable.Creator<HorarioCelulaAluno>() {

        @Override
        public HorarioCelulaAluno createFromParcel(Parcel in) {
            return new HorarioCelulaAluno(in);
        }

        @Override
        public HorarioCelulaAluno[] newArray(int size) {
            return new HorarioCelulaAluno[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in readFromParcel: twelve strings from diaSemana
        // to tipo, then the professor list. A null string is written and read back as null.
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
        dest.writeString(tipo);
        dest.writeTypedList(professores);
    }
    
    private void readFromParcel(Parcel in) {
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
        tipo = in.readString();
        // Reads the professor entries into the existing list, building each one with
        // ProfessoresLista.CREATOR. This read must stay last to match writeTypedList.
        in.readTypedList(professores, ProfessoresLista.CREATOR);
    }
}
