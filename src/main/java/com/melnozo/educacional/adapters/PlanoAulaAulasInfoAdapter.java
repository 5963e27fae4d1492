/*
 * Fetches the planned content, actual content and effective date of one class session and shows
 * them as rows that cannot be selected. The constructor builds the request from the selected
 * Habilitacao and the given PlanoAulaAulas, using its idTurmaDisc and aula. It then waits for the
 * JSON and stores at most one PlanoAulaAulasInfo. seNull marks a missing response or missing
 * result key; getView and the getters only read the stored list.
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
import com.melnozo.educacional.Aluno.PlanoAulaAulasInfo;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ClassesAuxiliares.Habilitacao;
import com.melnozo.educacional.JSONParser;
import com.melnozo.educacional.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PlanoAulaAulasInfoAdapter extends BaseAdapter {
	private Context context;
	private Boolean seNull=false;
	
	/**
	 * Holds zero or one entry, because the result is read as a single JSON object, not an array.
	 */
	private ArrayList<PlanoAulaAulasInfo> planoAulaAulasInfoList;
	private LayoutInflater mInflater=null;
	private ViewHolder mHolder=null;
	private Contexto contextoAluno;
	
	private PlanoAulaAulas planoAulaAulas;
	
	public PlanoAulaAulasInfoAdapter(Context c, Contexto cA, PlanoAulaAulas pA) {
		context=c;
		contextoAluno=cA;
		planoAulaAulas=pA;
		
		Habilitacao hA;
		hA = cA.getHabilitacoes().get(cA.getHabilitacao());
		
		// The session is identified by coligada, turma-disciplina and aula number alone. No period
		// id is sent, unlike the session-list request.
		String strUrl=cA.getUrl() + "getPlanoDeAulaAulaInfo?codcoligada=" + hA.getCodColigada() + "&idturmadisc=" + pA.getIdTurmaDisc() + "&aula=" + pA.getAula() + "&ra=" + 
		hA.getRa() + "&username=" + cA.getUserName() + "&token=" + cA.getAuthToken(); 
		
		//Codifica espaços e '+' para uso na URL
		strUrl=strUrl.replaceAll(" ", "%20");
		// The regex needs "\\+" to match a literal plus. For example, "a b+c" becomes "a%20b%2Bc".
		strUrl=strUrl.replaceAll("\\+", "%2B");
		mInflater=(LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		JSONParser jsonParser = new JSONParser(c);
		JSONObject jobj=jsonParser.requestJSON(strUrl);
		// Created before the null checks, so getCount returns 0 rather than throwing when nothing
		// was fetched.
		planoAulaAulasInfoList=new ArrayList<PlanoAulaAulasInfo>();
		
		if (jobj!=null){
			if (!jobj.isNull("getPlanoDeAulaAulaInfoResult")){
				
				try {
					// If the result is not an object, or one of the three keys is absent, the list
					// stays empty and seNull stays false.
					JSONObject obj=jobj.getJSONObject("getPlanoDeAulaAulaInfoResult");
					planoAulaAulasInfoList.add(new PlanoAulaAulasInfo(
							obj.getString("conteudoPrevisto"), 
							obj.getString("conteudoEfetivo"), 
							obj.getString("dataEfetiva")));
					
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
		return planoAulaAulasInfoList.size();
	}

	//Retorna a própria posição selecionada como item
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	//Método é executado quando a listview é faz um Render.
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {				
		if (convertView == null)
		{
			mHolder = new ViewHolder();			
			convertView = mInflater.inflate(R.layout.planoaulaaulasinfo_celula, null);
			mHolder.data = (TextView) convertView.findViewById(R.id.data);
            mHolder.conteudoprevisto = (TextView) convertView.findViewById(R.id.conteudoprevisto);
            mHolder.conteudorealizado = (TextView) convertView.findViewById(R.id.conteudorealizado);
			convertView.setTag(mHolder);
		}
		else
		{
			mHolder = (ViewHolder) convertView.getTag();
		}
			
		// Shows the effective date from the info record, not the session's scheduled date held by
		// PlanoAulaAulas.
		mHolder.data.setText((planoAulaAulasInfoList.get(position).getDataEfetiva()));
		mHolder.conteudoprevisto.setText((planoAulaAulasInfoList.get(position).getConteudoPrevisto()));
		mHolder.conteudorealizado.setText((planoAulaAulasInfoList.get(position).getConteudoEfetivo()));
		
		return convertView;
	}

	//A classe ViewHolder é usada para buscar as referencia a partir de um layout XML
	private final class ViewHolder {
		TextView data,conteudoprevisto,conteudorealizado;
	}
	
	public PlanoAulaAulasInfo getPlanoAulaAulaInfo(int position) {
		return planoAulaAulasInfoList.get(position);
	}

	public ArrayList<PlanoAulaAulasInfo> getPlanoAulaAulasInfo() {
		return planoAulaAulasInfoList;
	}	
    
    /**
     * Returning false for every position makes each row unclickable, so this list is for display
     * only.
     */
    public boolean isEnabled(int position) {
        return false;
      }
		
}
