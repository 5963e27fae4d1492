/*
 * Fetches the current student's academic periods through getPeriodosLetivos and keeps them as
 * PeriodoLetivo objects that callers read by index; it is a plain loader, not a list adapter.
 * Everything happens in the constructor, so the size and getter reflect only that one request.
 * seNull marks a null response or a missing result field.
 */
package com.melnozo.educacional.adapters;

import android.content.Context;
import android.util.Log;

import com.melnozo.educacional.Aluno.PeriodoLetivo;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ClassesAuxiliares.Habilitacao;
import com.melnozo.educacional.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PeriodoLetivoAdapter {
	private Context context;
	private ArrayList<PeriodoLetivo> periodosLectivos;
	private Contexto contextoAluno;
	private Boolean seNull =false;
	
	public PeriodoLetivoAdapter(Context context, Contexto contexto){
		String conexao;
		this.context = context;
		this.contextoAluno = contexto;
		Habilitacao hab = contextoAluno.getHabilitacoes().get(contextoAluno.getHabilitacao());
		// Unlike the other services, this query is keyed by idhabilitacaofilial rather than by a
		// period id.
		conexao = contextoAluno.getUrl() + "getPeriodosLetivos?codcoligada="+hab.getCodColigada()
				+"&ra="+hab.getRa()+"&idhabilitacaofilial="+hab.getIdHabilitFilial()+"&username="+contextoAluno.getUserName()
				+"&token="+contextoAluno.getAuthToken();
		conexao = conexao.replaceAll(" ", "%20");
		conexao = conexao.replaceAll("\\+", "%2B");
		JSONParser jp = new JSONParser(context);
		JSONObject jobj = jp.requestJSON(conexao);
		periodosLectivos = new ArrayList<PeriodoLetivo>();
		if (jobj!= null)
			if(!jobj.isNull("getPeriodosLetivosResult")){
				try {
					JSONArray items = jobj.getJSONArray("getPeriodosLetivosResult");
					for(int i = 0 ; i< items.length() ; i++){
						JSONObject obj = items.getJSONObject(i);
						periodosLectivos.add(new PeriodoLetivo(obj.getString("idPerlet"), obj.getString("codPerlet"), 
								obj.getString("media"), obj.getString("cr"), obj.getString("status")));
					}
					
				} catch (JSONException e) {
					Log.e("JSON Parser", "Error parsing data "+e.toString());	
				}
			}
			else
				seNull = true;
		else 
			seNull = true;
	}
	
	public int getPeriodoLectivoSize(){
		return periodosLectivos.size();
	}
	
	/**
	 * Valid positions run from 0 to getPeriodoLectivoSize() minus one; ArrayList.get throws
	 * outside that range.
	 */
	public PeriodoLetivo getPeriodoLetivo(int posicao){
		return periodosLectivos.get(posicao);
	}
}
