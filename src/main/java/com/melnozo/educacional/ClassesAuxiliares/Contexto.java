/*
 * Carries one user's state between Android screens as a Parcelable: identity strings, flags, an
 * auth token and URL, a list of Habilitacao entries, a list of NiveisEnsino entries, an
 * Integer-keyed menu map, and the currently chosen habilitacao, level and coligada. An instance is
 * built either from the many-argument constructor or rebuilt from a Parcel through CREATOR.
 * writeToParcel and readFromParcel must keep the same field order, because a Parcel is read back
 * by position. Nested entries travel as typed lists through their own CREATORs, and the menu
 * travels inside a Bundle.
 */
package com.melnozo.educacional.ClassesAuxiliares;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Contexto implements Parcelable {

    private String userName;
    private String nome;
    /**
     * Created here so readFromParcel can fill it in place with readTypedList; the parcel
     * constructor never assigns a new list, and niveisensino works the same way.
     */
    private ArrayList<Habilitacao> habilitacoes = new ArrayList<>();
    private String eAluno;
    private String eProfessor;
    private Boolean status;
    private String statusMessage;
    private String versaoTotvs;
    private String authToken;
    private String url;
    private int habilitacao;
    private String eUserBiblio;
    /**
     * Each Integer key maps to a list of Integers; getSizeMenu reports how many keys there are.
     */
    private HashMap<Integer, List<Integer>> menu = new HashMap<>();
    private ArrayList<NiveisEnsino> niveisensino = new ArrayList<>();
    private int nivelensino;
    private String codcoligada;
    private String nomecoligada;

    /**
     * Used by CREATOR. Field initializers run before this body, so both lists already exist when
     * readFromParcel fills them.
     */
    public Contexto(Parcel in) {
        readFromParcel(in);
    }


    public static final Creator CREATOR = new Creator() {
        @Override
        public Contexto createFromParcel(Parcel in) {
            return new Contexto(in);
        }

        @Override
        public Contexto[] newArray(int size) {
            return new Contexto[size];
        }
    };

    /**
     * Keeps the passed lists and map as references, so later changes made by the caller show up
     * here. habilitacaoalunopadrao becomes habilitacao and nivelcontexto becomes nivelensino.
     */
    public Contexto(String userName, String nome,ArrayList<Habilitacao> habilitacoes, String eAluno,
    String eProfessor, Boolean status, String statusMessage, String versaoTotvs, String authToken, String url, int habilitacaoalunopadrao,
                    String eUserBiblio, HashMap<Integer, List<Integer>> menu, ArrayList<NiveisEnsino> niveisEnsino, int nivelcontexto, String codColigada, String nomecoligada) {

        this.userName = userName;
        this.nome = nome;
        this.habilitacoes = habilitacoes;
        this.eAluno = eAluno;
        this.eProfessor = eProfessor;
        this.status = status;
        this.statusMessage=statusMessage;
        this.versaoTotvs = versaoTotvs;
        this.authToken = authToken;
        this.url = url;
        this.habilitacao = habilitacaoalunopadrao;
        this.eUserBiblio = eUserBiblio;
        this.menu = menu;
        this.niveisensino = niveisEnsino;
        this.codcoligada = codColigada;
        this.nivelensino = nivelcontexto;
        this.nomecoligada = nomecoligada;


    }



    public String getUserName() {return userName; }
    public String getNome() {return nome; }
    public ArrayList<Habilitacao> getHabilitacoes() {return habilitacoes; }
    public String getEAluno() {return eAluno;}
    public String getEProfessor() {return eProfessor;}
    public Boolean getStatus() {return status; }
    public String getStatusMessage() { return statusMessage; }
    public String getVersaoTotvs() {return versaoTotvs; }
    public String getAuthToken() {  return authToken;    }
    public String getUrl() {  return url; }
    public int getHabilitacao() {  return habilitacao; }
    public String getEUserBiblio() { return eUserBiblio; }
    public HashMap<Integer, List<Integer>> getMenu() { return menu; }
    public ArrayList<NiveisEnsino> getNiveisEnsino() {return niveisensino ;}
    public String getCodcoligada() {return codcoligada;}

    public void setHabilitacao(int posicao){
        this.habilitacao=posicao;
    }
    public void setCodColigada(String codColigada) { this.codcoligada = codColigada; }
    public int getNivelEnsino() {return nivelensino;}
    public String getNomeColigada() {return nomecoligada;}
    public void setNivelEnsino(int nivel) {this.nivelensino = nivel;}
    public void setEUserBiblio(String NewBiblio) { eUserBiblio =  NewBiblio; }

    /**
     * Throws NullPointerException if menu was given or read back as null.
     */
    public int getSizeMenu(){return menu.size();}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(userName);
        dest.writeString(nome);
        dest.writeTypedList(habilitacoes);
        dest.writeString(eAluno);
        dest.writeString(eProfessor);
        // status is unboxed here, so it must not be null when writing. It travels as the text
        // "true" or "false".
        dest.writeString(Boolean.toString(status));
        dest.writeString(statusMessage);
        dest.writeString(versaoTotvs);
        dest.writeString(authToken);
        dest.writeString(url);
        dest.writeInt(habilitacao);
        dest.writeString(eUserBiblio);
        // The map is put into a Bundle under the key "menu" as a Serializable. readFromParcel
        // reads a Bundle at this same position and casts that key's value back to the map type.
        Bundle bundle = new Bundle();
        bundle.putSerializable("menu", menu);
        dest.writeBundle(bundle );
        dest.writeTypedList(niveisensino);
        dest.writeInt(nivelensino);
        dest.writeString(codcoligada);
        dest.writeString(nomecoligada);
    }
    /**
     * Reads in exactly the order writeToParcel wrote. Moving or adding a field on only one side
     * shifts every later read onto the wrong data.
     */
    private void readFromParcel(Parcel in) {

        userName = in.readString();
        nome = in.readString();
        in.readTypedList(habilitacoes,Habilitacao.CREATOR);
        eAluno = in.readString();
        eProfessor = in.readString();
        // parseBoolean gives true only for "true" in any letter case, so any other text comes back
        // as false.
        status = Boolean.parseBoolean(in.readString());
        statusMessage =in.readString();
        versaoTotvs = in.readString();
        authToken = in.readString();
        url = in.readString();
        habilitacao = in.readInt();
        eUserBiblio = in.readString();
        menu = (HashMap<Integer, List<Integer>> )in.readBundle().get("menu");
        in.readTypedList(niveisensino,NiveisEnsino.CREATOR);
        nivelensino = in.readInt();
        codcoligada = in.readString();
        nomecoligada = in.readString();
    }


    public int getCountHAbilitacoes(){
        return habilitacoes.size();
    }

    public int getCountNiveisEnsino(){
        return niveisensino.size();
    }

    /**
     * i must be between 0 and getCountHAbilitacoes() minus 1, or ArrayList.get throws
     * IndexOutOfBoundsException. For example, with two entries, 1 is the largest valid i. getCurso
     * has the same range.
     */
    public String getHabilitacaoNome(int i){
        Habilitacao hab =habilitacoes.get(i);
        return hab.getNomeHabilitacao();
    }

    public String getCurso(int i){
        Habilitacao hab =habilitacoes.get(i);
        return hab.getNomeCurso();
    }
}
