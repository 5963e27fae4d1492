/*
 * Holds a list of hour strings and seven day lists, each a list of lists of HorarioCelulaProfessor
 * cells, and moves them across Android Parcels. It has the same shape as HorarioAluno but uses
 * professor cells. writeToParcel puts the hours first as a string list and then one Bundle holding
 * each day under its own key, and readFromParcel reads the two back in that order. The getters
 * return the stored lists themselves, so whoever holds them shares the object's state.
 */
package com.melnozo.educacional.horario;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HorarioProfessor implements Parcelable {

    /**
     * Created empty so that readStringList in readFromParcel has an existing list to fill. Field
     * initializers run before the Parcel constructor's body.
     */
    private ArrayList<String> horas = new ArrayList<>();

    private ArrayList<ArrayList<HorarioCelulaProfessor>> segunda = new ArrayList<>();
    private ArrayList<ArrayList<HorarioCelulaProfessor>> terca = new ArrayList<>();
    private ArrayList<ArrayList<HorarioCelulaProfessor>> quarta = new ArrayList<>();
    private ArrayList<ArrayList<HorarioCelulaProfessor>> quinta = new ArrayList<>();
    private ArrayList<ArrayList<HorarioCelulaProfessor>> sexta = new ArrayList<>();
    private ArrayList<ArrayList<HorarioCelulaProfessor>> sabado = new ArrayList<>();
    private ArrayList<ArrayList<HorarioCelulaProfessor>> domingo = new ArrayList<>();

    public HorarioProfessor(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Stores the caller's lists as given, with no copy, so later changes by the caller show
     * through the getters and in writeToParcel.
     */
    public HorarioProfessor(ArrayList<String> horas,
            ArrayList<ArrayList<HorarioCelulaProfessor>> segunda,
            ArrayList<ArrayList<HorarioCelulaProfessor>> terca,
            ArrayList<ArrayList<HorarioCelulaProfessor>> quarta,
            ArrayList<ArrayList<HorarioCelulaProfessor>> quinta,
            ArrayList<ArrayList<HorarioCelulaProfessor>> sexta,
            ArrayList<ArrayList<HorarioCelulaProfessor>> sabado,
            ArrayList<ArrayList<HorarioCelulaProfessor>> domingo) {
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

    public ArrayList<ArrayList<HorarioCelulaProfessor>> getSegunda() {
        return segunda;
    }

    public ArrayList<ArrayList<HorarioCelulaProfessor>> getTerca() {
        return terca;
    }

    public ArrayList<ArrayList<HorarioCelulaProfessor>> getQuarta() {
        return quarta;
    }

    public ArrayList<ArrayList<HorarioCelulaProfessor>> getQuinta() {
        return quinta;
    }

    public ArrayList<ArrayList<HorarioCelulaProfessor>> getSexta() {
        return sexta;
    }

    public ArrayList<ArrayList<HorarioCelulaProfessor>> getSabado() {
        return sabado;
    }

    public ArrayList<ArrayList<HorarioCelulaProfessor>> getDomingo() {
        return domingo;
    }

    /**
     * Raw Creator found by this name when the framework rebuilds a HorarioProfessor, or an array
     * of them, from a Parcel.
     */
    public static final Parcelable.Creator CREATOR =
            new Parcelable.Creator() {

                public HorarioProfessor createFromParcel(Parcel in) {
                    return new HorarioProfessor(in);
                }

                public HorarioProfessor[] newArray(int size) {
                    return new HorarioProfessor[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string list must go before the bundle because readFromParcel reads in that order.
        // The bundle keys below must match the keys read back.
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
        // Each get looks a day up by key, so the order of these lines does not matter. A key
        // missing from the bundle leaves that day null.
        segunda = (ArrayList<ArrayList<HorarioCelulaProfessor>>) b.get("segunda");
        terca = (ArrayList<ArrayList<HorarioCelulaProfessor>>) b.get("terca");
        quarta = (ArrayList<ArrayList<HorarioCelulaProfessor>>) b.get("quarta");
        quinta = (ArrayList<ArrayList<HorarioCelulaProfessor>>) b.get("quinta");
        sexta = (ArrayList<ArrayList<HorarioCelulaProfessor>>) b.get("sexta");
        sabado = (ArrayList<ArrayList<HorarioCelulaProfessor>>) b.get("sabado");
        domingo = (ArrayList<ArrayList<HorarioCelulaProfessor>>) b.get("domingo");
    }
}
