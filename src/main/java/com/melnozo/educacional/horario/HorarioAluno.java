/*
 * Holds a list of hour strings and seven day lists, each a list of lists of HorarioCelulaAluno
 * cells, and moves them across Android Parcels. An instance is built either from ready lists or
 * from a Parcel. writeToParcel puts the hours first as a string list and then one Bundle keyed by
 * day name, and readFromParcel reads them back in that same order. The getters hand out the stored
 * lists themselves, so callers share the object's state and can change it.
 */
package com.melnozo.educacional.horario;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HorarioAluno implements Parcelable {

    /**
     * Starts as an empty list because readFromParcel fills this existing list rather than creating
     * one. Field initializers run before the Parcel constructor's body, so the list is never null
     * at that point.
     */
    private ArrayList<String> horas = new ArrayList<>();

    private ArrayList<ArrayList<HorarioCelulaAluno>> segunda = new ArrayList<>();
    private ArrayList<ArrayList<HorarioCelulaAluno>> terca = new ArrayList<>();
    private ArrayList<ArrayList<HorarioCelulaAluno>> quarta = new ArrayList<>();
    private ArrayList<ArrayList<HorarioCelulaAluno>> quinta = new ArrayList<>();
    private ArrayList<ArrayList<HorarioCelulaAluno>> sexta = new ArrayList<>();
    private ArrayList<ArrayList<HorarioCelulaAluno>> sabado = new ArrayList<>();
    private ArrayList<ArrayList<HorarioCelulaAluno>> domingo = new ArrayList<>();

    public HorarioAluno(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Keeps the caller's lists as given, without copying, so later changes to them show through
     * the getters and in writeToParcel.
     */
    public HorarioAluno(ArrayList<String> horas, ArrayList<ArrayList<HorarioCelulaAluno>> segunda, ArrayList<ArrayList<HorarioCelulaAluno>> terca, ArrayList<ArrayList<HorarioCelulaAluno>> quarta, ArrayList<ArrayList<HorarioCelulaAluno>> quinta, ArrayList<ArrayList<HorarioCelulaAluno>> sexta, ArrayList<ArrayList<HorarioCelulaAluno>> sabado, ArrayList<ArrayList<HorarioCelulaAluno>> domingo) {
        this.horas = horas;
        this.segunda = segunda;
        this.terca = terca;
        this.quarta = quarta;
        this.quinta = quinta;
        this.sexta = sexta;
        this.sabado = sabado;
        this.domingo = domingo;
    }

    public ArrayList<String> getHoras() {
        return horas;
    }

    public ArrayList<ArrayList<HorarioCelulaAluno>> getSegunda() {
        return segunda;
    }

    public ArrayList<ArrayList<HorarioCelulaAluno>> getTerca() {
        return terca;
    }

    public ArrayList<ArrayList<HorarioCelulaAluno>> getQuarta() {
        return quarta;
    }

    public ArrayList<ArrayList<HorarioCelulaAluno>> getQuinta() {
        return quinta;
    }

    public ArrayList<ArrayList<HorarioCelulaAluno>> getSexta() {
        return sexta;
    }

    public ArrayList<ArrayList<HorarioCelulaAluno>> getSabado() {
        return sabado;
    }

    public ArrayList<ArrayList<HorarioCelulaAluno>> getDomingo() {
        return domingo;
    }

    /**
     * Raw Creator that the framework looks up by this name to rebuild single instances or arrays
     * from a Parcel; createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator CREATOR =
            new Parcelable.Creator() {

                public HorarioAluno createFromParcel(Parcel in) {
                    return new HorarioAluno(in);
                }

                public HorarioAluno[] newArray(int size) {
                    return new HorarioAluno[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The hours must be written before the bundle, since readFromParcel reads the string list
        // first and then the bundle; swapping the order on either side breaks the read.
        dest.writeStringList(horas);
        // All days go into a single bundle, matching the single readBundle() on the read side
        Bundle bundle = new Bundle();
        bundle.putSerializable("segunda", segunda);
        bundle.putSerializable("terca", terca);
        bundle.putSerializable("quarta", quarta);
        bundle.putSerializable("quinta", quinta);
        bundle.putSerializable("sexta", sexta);
        bundle.putSerializable("sabado", sabado);
        bundle.putSerializable("domingo", domingo);
        dest.writeBundle(bundle);
    }

    private void readFromParcel(Parcel in) {
        in.readStringList(horas);
        Bundle b = new Bundle();
        // The day lists hold the app's own cells, which only the app's class loader finds
        b = in.readBundle(getClass().getClassLoader());
        // Keys must match the ones used in writeToParcel. A key not present in the bundle makes
        // Bundle.get return null, which leaves that day null.
        segunda = (ArrayList<ArrayList<HorarioCelulaAluno>>) b.get("segunda");
        terca = (ArrayList<ArrayList<HorarioCelulaAluno>>) b.get("terca");
        quarta = (ArrayList<ArrayList<HorarioCelulaAluno>>) b.get("quarta");
        quinta = (ArrayList<ArrayList<HorarioCelulaAluno>>) b.get("quinta");
        sexta = (ArrayList<ArrayList<HorarioCelulaAluno>>) b.get("sexta");
        sabado = (ArrayList<ArrayList<HorarioCelulaAluno>>) b.get("sabado");
        domingo = (ArrayList<ArrayList<HorarioCelulaAluno>>) b.get("domingo");
    }
}
