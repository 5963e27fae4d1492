/*
 * Fetches the academic periods in which the teacher has classes for a given teaching level and
 * keeps them as Pletivo pairs of period id and code. Unlike the other adapters here, the level is
 * passed in directly rather than looked up from Contexto, and no rows are inflated. Callers read
 * entries with getPletivo and use getCount and getSeNull to see whether any period came back.
 */
package com.melnozo.educacional.ProfessorAdapaters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ClassesAuxiliares.NiveisEnsino;
import com.melnozo.educacional.JSONParser;
import com.melnozo.educacional.Professor.Pletivo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PletivoAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<Pletivo> listaPletivo;    
	private Contexto contextoAluno; 
	/**
	 * Level whose coligada, branch and course type form the query; it is kept after construction.
	 */
	private NiveisEnsino nivelEnsino;

	private Boolean seNull = false;

	public PletivoAdapter(Context econtext, Contexto contextoAlun,
			NiveisEnsino nivelEnsino) {

		context = econtext;
		contextoAluno = contextoAlun;
		this.nivelEnsino = nivelEnsino;

		// The query carries no period parameter, unlike the plan queries, because the list it
		// fills is of periods.
		String url = contextoAluno.getUrl()+"getPeriodosLetivosProfessor?"
				+"codcoligada="+this.nivelEnsino.getCodColigada()
				+"&codfilial="+this.nivelEnsino.getCodFilial()
				+"&codtipocurso="+this.nivelEnsino.getCodTipoCurso()
				+"&username="+contextoAluno.getUserName()
				+"&token="+contextoAluno.getAuthToken();
		// Escapes spaces and plus signs in the whole URL, user name and token included.
		url = url.replaceAll(" ", "%20");
		url = url.replaceAll("\\+", "%2B");

		JSONParser jp = new JSONParser(context);
		JSONObject jobj = jp.requestJSON(url);

		listaPletivo = new ArrayList<Pletivo>();

		if (jobj != null) {

			if(!jobj.isNull("getPeriodosLetivosProfessorResult")){


				try {
					JSONArray items = jobj.getJSONArray("getPeriodosLetivosProfessorResult");

					// Each element needs idPerlet and codPerlet; a missing one stops parsing
					// there, keeping earlier periods, and seNull stays false.
					for (int i = 0; i < items.length(); i++) {
						JSONObject obj = items.getJSONObject(i);

						Pletivo p = new Pletivo(
								obj.getString("idPerlet"),
								obj.getString("codPerlet")
								);

						listaPletivo.add(p); 
					}
				} catch (JSONException e) {
					Log.e("JSON Parser", "Error parsing data " + e.toString());
				}

			}else{
				seNull = true;
			}
		}else{
			seNull = true;
		}
	}

	public Boolean getSeNull() {
		return seNull;
	}

	public int getCount() {
		return listaPletivo.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Positions outside 0 to getCount() - 1 throw from the list.
	 */
	public Pletivo getPletivo(int position ){
		return listaPletivo.get(position);
	}


	public View getView(int position, View convertView, ViewGroup parent) {

		return null;
	}
}
