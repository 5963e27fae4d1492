/*
 * Fetches the search options for one library unit, identified by the coligada, filial and unit
 * codes of the given UnidadesBibliotecarias. It builds two parallel lists: the option codes from
 * pesquisarPor, and their labels from string resources named "pb" plus the code. All of this
 * happens in the constructor; afterwards getSeNull, devolveLista and devolveListaDicionario only
 * read the results.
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

public class PesquisaAdapter {

	private ArrayList<String>  pesquisalist;
	private ArrayList<String>  pesquisalistDicionario;
	private Boolean        seNull               = false;


	public PesquisaAdapter( Context contexto, Contexto contextoAluno , UnidadesBibliotecarias unidadesBibliotecarias  ) {

		String conexao = contextoAluno.getUrl() + "getOpcoesDePesquisa"  +
				"?codcoligada="   +
				unidadesBibliotecarias.getCodColigada() +
				"&codfilial="   +
				unidadesBibliotecarias.getCodFilial() +
				"&codUnidade="   +
				unidadesBibliotecarias.getCodUnidade() +
				"&codcliente="   +
				contextoAluno.getEUserBiblio() +
				"&username="     +
				contextoAluno.getUserName()    +
				"&token="        +
				contextoAluno.getAuthToken() ;

		conexao = conexao.replaceAll(" ", "%20");
		conexao = conexao.replaceAll("\\+", "%2B");

		JSONParser jp = new JSONParser( contexto );

		JSONObject jobj = jp.requestJSON( conexao );

		pesquisalist            = new ArrayList<String>();
		pesquisalistDicionario  = new ArrayList<String>();

		if ( jobj != null ) {

			if ( jobj.isNull("getOpcoesDePesquisaResult") == false  ) {

				try {

					// Unlike the other endpoints, the result here is an object, and the options
					// sit in its pesquisarPor array.
					JSONObject items =  jobj.getJSONObject("getOpcoesDePesquisaResult");

					JSONArray subitems = items.getJSONArray("pesquisarPor");

					for(int i=0; i<subitems.length();i++)
					{

						String valor = subitems.getString(i);

						// An option "Titulo" is looked up as the string resource pbTitulo.
						String resource = "pb" + valor ;

						try {

							// getIdentifier returns 0 when no resource matches, and getString(0)
							// then throws, so the option is dropped. Both adds come after the
							// lookup, which keeps index i of devolveLista and
							// devolveListaDicionario on the same option.
							int resID = contexto.getResources().getIdentifier( resource, "string", contexto.getPackageName());

							String valorStrings = contexto.getResources().getString( resID ) ;

							pesquisalist.add( valor );

							pesquisalistDicionario.add( valorStrings );

						} catch ( Exception e ) {

							// options without a matching string resource are skipped

						}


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

	public ArrayList<String> devolveLista() {

		return pesquisalist;

	}

	public ArrayList<String> devolveListaDicionario() {

		return pesquisalistDicionario;

	}




}
