/*
 * Loads the user's service requests and shows each one's code, subject, stage, opening and closing
 * dates, status and requester type. The constructor sends getSolicitacoes with the selected
 * Habilitacao's coligada and RA plus the user name and token, waits for the reply and fills
 * solicitacoesList once. getView turns the one-letter estado code and the tipoCliente word into
 * string resources. isEnabled makes every row unselectable. seNull marks a missing response or
 * missing result key.
 */
package com.melnozo.educacional.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnozo.educacional.Aluno.Solicitacoes;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ClassesAuxiliares.Habilitacao;
import com.melnozo.educacional.JSONParser;
import com.melnozo.educacional.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SolicitacoesAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Becomes true only when the response or its result key is null. A JSONException mid-array
	 * leaves it false and keeps the rows already added.
	 */
	private Boolean seNull=false;
	
	private ArrayList<Solicitacoes> solicitacoesList;
	private LayoutInflater mInflater=null;
	private ViewHolder mHolder=null;
	private Contexto contextoAluno;

	public SolicitacoesAdapter(Context c, Contexto cA) {
		context=c;
		contextoAluno=cA;
		
		Habilitacao hA;
		// The value of getHabilitacao() selects the Habilitacao whose coligada and RA identify the
		// requester.
		hA = cA.getHabilitacoes().get(cA.getHabilitacao());
		
		String strUrl=cA.getUrl() + "getSolicitacoes?codcoligada=" + hA.getCodColigada() + "&ra=" + 
				hA.getRa() + "&username=" + cA.getUserName() + "&token=" + cA.getAuthToken();
		
		//Codifica espaços e '+' para uso na URL
		strUrl=strUrl.replaceAll(" ", "%20");
		// The regex pattern must escape '+'. For example, "jo ao+1" becomes "jo%20ao%2B1".
		strUrl=strUrl.replaceAll("\\+", "%2B");
		mInflater=(LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		JSONParser jsonParser = new JSONParser(c);
		JSONObject jobj=jsonParser.requestJSON(strUrl);
		// Created before the checks so an absent response gives getCount() == 0.
		solicitacoesList=new ArrayList<Solicitacoes>();
		
		if (jobj!=null){
			if (!jobj.isNull("getSolicitacoesResult")){
				
				try {
					JSONArray items=jobj.getJSONArray("getSolicitacoesResult"); 
	    			for (int i=0;i<items.length();i++){
	    				JSONObject obj=items.getJSONObject(i);
						// Nine keys are read per element. codLocal is stored but never displayed.
						// If any key is missing, getString throws, the loop stops, and the rows
						// already parsed stay.
						solicitacoesList.add(new Solicitacoes(obj.getString("codLocal"), 
								obj.getString("codAtendimento"), 
								obj.getString("assuntoAtendimento"), 
								obj.getString("etapaAtual"), 
								obj.getString("dataAbertura"), 
								obj.getString("dataFecho"),
								obj.getString("estado"),
								obj.getString("tipoCliente"),
								obj.getString("codigoCliente")));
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
		return solicitacoesList.size();
	}

	//Retorna a própria posição selecionada como item
	@Override
	public Object getItem(int position) {
		// Returns the position; getSolicitacao gives the Solicitacoes object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	//Método é executado quando a listview é faz um Render.
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {				
		// Only a newly inflated row builds a ViewHolder. Recycled rows reuse the one kept in their
		// tag.
		if (convertView == null)
		{
			mHolder = new ViewHolder();			
			convertView = mInflater.inflate(R.layout.solicitacoes_celula, null);
			mHolder.codigo = (TextView) convertView.findViewById(R.id.codigo);
			mHolder.assunto = (TextView) convertView.findViewById(R.id.assunto);
			mHolder.etapa = (TextView) convertView.findViewById(R.id.etapa);
			mHolder.dataabertura = (TextView) convertView.findViewById(R.id.dataabertura);
			mHolder.datafecho = (TextView) convertView.findViewById(R.id.datafecho);
			mHolder.estado = (TextView) convertView.findViewById(R.id.estado);
			mHolder.tipo = (TextView) convertView.findViewById(R.id.tipo);
			mHolder.codigotipo = (TextView) convertView.findViewById(R.id.codigotipo);
			convertView.setTag(mHolder);
		}
		else
		{
			mHolder = (ViewHolder) convertView.getTag();
		}
		
		mHolder.codigo.setText((solicitacoesList.get(position).getCodAtendimento()));
		mHolder.assunto.setText(solicitacoesList.get(position).getAssuntoAtendimento());
		mHolder.etapa.setText((solicitacoesList.get(position).getEtapaAtual()));
		mHolder.dataabertura.setText(solicitacoesList.get(position).getDataAbertura());
		mHolder.datafecho.setText(solicitacoesList.get(position).getDataFecho());
		// The match uses String.equals, so it is exact and case-sensitive. Each of the ten letters
		// A, R, O, F, U, V, G, T, E and C has its own string. Any other value, such as "r" or an
		// empty string, falls to se_d. For example, "R" shows se_r, but "r" shows se_d.
		String status=solicitacoesList.get(position).getEstado();
		if(status.equals("A")){
			mHolder.estado.setText(context.getResources().getString(R.string.se_a));            
		} else if(status.equals("R")){
			mHolder.estado.setText(context.getResources().getString(R.string.se_r));
		} else if(status.equals("O")){
			mHolder.estado.setText(context.getResources().getString(R.string.se_o));
		} else if(status.equals("F")){
			mHolder.estado.setText(context.getResources().getString(R.string.se_f));
		} else if(status.equals("U")){
			mHolder.estado.setText(context.getResources().getString(R.string.se_u));
		} else if(status.equals("V")){
			mHolder.estado.setText(context.getResources().getString(R.string.se_v));
		} else if(status.equals("G")){
			mHolder.estado.setText(context.getResources().getString(R.string.se_g));
		} else if(status.equals("T")){
			mHolder.estado.setText(context.getResources().getString(R.string.se_t));
		} else if(status.equals("E")){
			mHolder.estado.setText(context.getResources().getString(R.string.se_e));
		} else if(status.equals("C")){
			mHolder.estado.setText(context.getResources().getString(R.string.se_c));
		} else{
			mHolder.estado.setText(context.getResources().getString(R.string.se_d));
		}
		
		// tipoCliente is compared exactly with five words, for example "Aluno" shows sol_aluno but
		// "aluno" matches none.
		String tipo=solicitacoesList.get(position).getTipoCliente();
		if(tipo.equals("Pessoa")){
			mHolder.tipo.setText(context.getResources().getString(R.string.sol_pessoa));            
		} else if(tipo.equals("Cliente")){
			mHolder.tipo.setText(context.getResources().getString(R.string.sol_cliente));
		} else if(tipo.equals("Prospect")){
			mHolder.tipo.setText(context.getResources().getString(R.string.sol_prospect));
		} else if(tipo.equals("Aluno")){
			mHolder.tipo.setText(context.getResources().getString(R.string.sol_aluno));
		} else if(tipo.equals("Professor")){
			mHolder.tipo.setText(context.getResources().getString(R.string.sol_professor));
		} else {
			mHolder.tipo.setText("");
		}
		// The client code is shown as received, whatever the requester type.
		mHolder.codigotipo.setText(solicitacoesList.get(position).getCodigoCliente());
		
		return convertView;
	}

	//A classe ViewHolder é usada para buscar as referencia a partir de um layout XML
	private final class ViewHolder {
		TextView codigo,assunto,etapa,dataabertura,datafecho,estado,tipo,codigotipo;
	}
	
	public Solicitacoes getSolicitacao(int position) {
		// Throws IndexOutOfBoundsException for positions outside 0 to getCount()-1.
		return solicitacoesList.get(position);
	}

	public ArrayList<Solicitacoes> getSolicitacoesList() {
		return solicitacoesList;
	}	
    
    /**
     * False for every position, so no row responds to clicks.
     */
    public boolean isEnabled(int position) {
        return false;
      }
		
}
