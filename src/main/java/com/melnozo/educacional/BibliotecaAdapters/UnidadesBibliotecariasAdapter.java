/*
 * Fetches the library units for the current coligada inside the constructor and keeps them in two
 * lists: the UnidadesBibliotecarias objects and, in parallel, their descricao strings. A position
 * chosen from getDescricao therefore indexes the matching unit in getUnidadesBibliotecariasList.
 */
package com.melnozo.educacional.BibliotecaAdapters;

import android.content.Context;
import android.util.Log;

import com.melnozo.educacional.Biblioteca.UnidadesBibliotecarias;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnidadesBibliotecariasAdapter {

	private ArrayList<UnidadesBibliotecarias> unidadesBibliotecariasList;
	private ArrayList<String> descricao        ;
	/**
	 * True when the response or getUnidadesBibliotecariasResult is null or missing; both lists are
	 * then empty.
	 */
	private Boolean 	      seNull 	       = false;

	public UnidadesBibliotecariasAdapter( Context contexto, Contexto contextoAluno  ) {

		String conexao = contextoAluno.getUrl() + "getUnidadesBibliotecarias"  +
								"?codcoligada="   +
								contextoAluno.getCodcoligada() +
								"&username="     +
								contextoAluno.getUserName()    +
								"&token="      	 +
								contextoAluno.getAuthToken() ;

		conexao = conexao.replaceAll(" ", "%20");
		conexao = conexao.replaceAll("\\+", "%2B");

		JSONParser jp = new JSONParser( contexto );

		JSONObject jobj = jp.requestJSON( conexao );

		unidadesBibliotecariasList = new ArrayList<UnidadesBibliotecarias>();
		descricao = new ArrayList<String>();
		
		if ( jobj != null ) {

			if ( jobj.isNull("getUnidadesBibliotecariasResult") == false  ) {

				try {

					JSONArray items = jobj.getJSONArray("getUnidadesBibliotecariasResult");

					for(int i=0; i<items.length();i++)
					{
						JSONObject obj = items.getJSONObject(i);

						// All five getString calls for a unit run before either add, and the later
						// descricao read repeats one that already succeeded. Both lists therefore
						// grow together and keep the same length even when a later element throws.
						unidadesBibliotecariasList.add( new UnidadesBibliotecarias( obj.getString("codColigada"),
																				   obj.getString("codFilial"),
																				   obj.getString("codUnidade"),
																				   obj.getString("nomeUnidade"), 
																				   obj.getString("descricao") ) );
						
						descricao.add( obj.getString("descricao") );

					}

				} catch (JSONException e) {
					Log.e("JSON Parser", "Error parsing data "+e.toString());
				}

			} else {
				
				seNull= true;

			}

		} else {

			seNull = true; 
		}


	}

	public Boolean getSeNull() {
		return seNull;
	}
	
	public ArrayList<UnidadesBibliotecarias> getUnidadesBibliotecariasList() {
		
		return unidadesBibliotecariasList;
		
	}
	
	public ArrayList<String> getDescricao() {

		return descricao;

	}
}
