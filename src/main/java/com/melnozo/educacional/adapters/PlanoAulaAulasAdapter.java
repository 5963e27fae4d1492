/*
 * Loads the class sessions of one lesson-plan discipline from a web service and shows each session
 * as a row in a list view. The constructor does all the loading. It builds the request from the
 * user context's selected Habilitacao and the given PlanoAulas, waits for requestJSON to return,
 * and fills planoAulaAulasList once. After that, getCount, getView and the getters only read the
 * list. seNull tells callers whether the response or its result key was missing, so getSeNull
 * separates "no result" from "empty result".
 */
package com.melnozo.educacional.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnozo.educacional.Aluno.PlanoAulaAulas;
import com.melnozo.educacional.Aluno.PlanoAulas;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ClassesAuxiliares.Habilitacao;
import com.melnozo.educacional.JSONParser;
import com.melnozo.educacional.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanoAulaAulasAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Becomes true only when the response object or its result key is null. A JSONException leaves
	 * it false and keeps whatever rows were parsed before the failure.
	 */
	private Boolean seNull=false;
	
	private ArrayList<PlanoAulaAulas> planoAulaAulasList;
	private LayoutInflater mInflater=null;
	private ViewHolder mHolder=null;
	private Contexto contextoAluno;
	
	private PlanoAulas planoAula;
	
	public PlanoAulaAulasAdapter(Context c, Contexto cA, PlanoAulas pA) {
		context=c;
		contextoAluno=cA;
		planoAula=pA;
		
		Habilitacao hA;
		// The value of getHabilitacao() chooses which Habilitacao supplies the coligada, period
		// and RA sent in the request.
		hA = cA.getHabilitacoes().get(cA.getHabilitacao());
		
		String strUrl=cA.getUrl() + "getPlanoDeAulaAulas?codcoligada=" + hA.getCodColigada() + "&idperlet=" + 
		hA.getIdPerlet() + "&coddisc=" + pA.getCodDisc() + "&idturmadisc=" + pA.getIdTurmaDisc() + "&ra=" + 
		hA.getRa() + "&username=" + cA.getUserName() + "&token=" + cA.getAuthToken(); 
		
		//Codifica espaços e '+' para uso na URL
		strUrl=strUrl.replaceAll(" ", "%20");
		// The pattern is escaped because '+' is a regex quantifier. The space replacement runs
		// first, and "%20" contains no '+', so the order does not change the result. For example,
		// "ana maria+x" becomes "ana%20maria%2Bx".
		strUrl=strUrl.replaceAll("\\+", "%2B");
		mInflater=(LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		JSONParser jsonParser = new JSONParser(c);
		// The constructor does not return until requestJSON does, so creating the adapter waits
		// for the whole request.
		JSONObject jobj=jsonParser.requestJSON(strUrl);
		// The list is created before the null checks, so getCount returns 0 instead of throwing
		// when no response arrives.
		planoAulaAulasList=new ArrayList<PlanoAulaAulas>();
		
		if (jobj!=null){
			if (!jobj.isNull("getPlanoDeAulaAulasResult")){
				
				try {
					JSONArray items=jobj.getJSONArray("getPlanoDeAulaAulasResult"); 
	    			// Each array element becomes one PlanoAulaAulas. If any of the fourteen keys
	    			// is missing, getString throws, the catch ends the loop, and the rows already
	    			// added stay in the list.
	    			for (int i=0;i<items.length();i++){
	    				JSONObject obj=items.getJSONObject(i);
						planoAulaAulasList.add(new PlanoAulaAulas(
								obj.getString("codColigada"), 
								obj.getString("idHorarioTurma"), 
								obj.getString("horaInicial"), 
								obj.getString("horaFinal"), 
								obj.getString("codPredio"), 
								obj.getString("codBloco"), 
								obj.getString("codSala"), 
								obj.getString("data"), 
								obj.getString("aula"),
								obj.getString("idTurmaDisc"),
								obj.getString("tipoFalta"),
								obj.getString("codTurma"),
								obj.getString("codDisc"),
								obj.getString("nomeDisc")));
					}
					
				} catch (JSONException e) {
					Log.e("JSON Parser", "Error parsing data "+e.toString());
				}    			
			}
			else
			{
				seNull=true;
			}
		}
		else{
			seNull=true;
		}
	}
	
	public Boolean getSeNull(){
		return seNull;
	}

	//Variável que retorna a quantidade de dados da lista.
	@Override
	public int getCount() {
		return planoAulaAulasList.size();
	}

	//Retorna a própria posição selecionada como item
	@Override
	public Object getItem(int position) {
		// Returns the position as an Integer, not the session. Callers that need the data use
		// getPlanoAulaAulas(position).
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	//Método é executado quando a listview é faz um Render.
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {				
		// A new row gets a ViewHolder stored in its tag. A recycled row already carries one, so
		// the else branch only reads it back and skips findViewById.
		if (convertView == null)
		{
			mHolder = new ViewHolder();			
			convertView = mInflater.inflate(R.layout.planoaulaaulas_celula, null);
			mHolder.aula = (TextView) convertView.findViewById(R.id.aula);
			mHolder.data = (TextView) convertView.findViewById(R.id.data);
			mHolder.inicio = (TextView) convertView.findViewById(R.id.inicio);
            mHolder.termino = (TextView) convertView.findViewById(R.id.termino);
            mHolder.codigopredio = (TextView) convertView.findViewById(R.id.codigopredio);
			mHolder.bloco = (TextView) convertView.findViewById(R.id.bloco);
			mHolder.sala = (TextView) convertView.findViewById(R.id.sala);
			convertView.setTag(mHolder);
		}
		else
		{
			mHolder = (ViewHolder) convertView.getTag();
		}
		
		// Seven of the fourteen parsed fields are shown. The others, such as codDisc and
		// tipoFalta, are reached through getPlanoAulaAulas.
		mHolder.aula.setText((planoAulaAulasList.get(position).getAula()));
		mHolder.data.setText(planoAulaAulasList.get(position).getData());
		mHolder.inicio.setText((planoAulaAulasList.get(position).getHoraInicial()));
		mHolder.termino.setText(planoAulaAulasList.get(position).getHoraFinal());
		mHolder.codigopredio.setText((planoAulaAulasList.get(position).getCodPredio()));
		mHolder.bloco.setText(planoAulaAulasList.get(position).getCodBloco());
		mHolder.sala.setText(planoAulaAulasList.get(position).getCodSala());
		
		return convertView;
	}

	//A classe ViewHolder é usada para buscar as referencia a partir de um layout XML
	private final class ViewHolder {
		TextView aula,data,inicio,termino,codigopredio,bloco,sala;
	}
	
	public PlanoAulaAulas getPlanoAulaAulas(int position) {
		// Positions outside 0 to getCount()-1 throw IndexOutOfBoundsException.
		return planoAulaAulasList.get(position);
	}

	public ArrayList<PlanoAulaAulas> getPlanoAulaAulasList() {
		// Returns the adapter's own list reference, so changes made through it reach the list view
		// only after notifyDataSetChanged.
		return planoAulaAulasList;
	}	
		
}
