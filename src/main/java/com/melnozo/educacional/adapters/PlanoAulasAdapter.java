/*
 * Loads the student's lesson-plan disciplines for the selected period and shows code, class,
 * discipline and status in each row. The constructor sends a getPlanoDeAula request with the
 * selected Habilitacao's coligada, period, habilitação-filial id and RA, plus the user name and
 * token. It fills planoaulasList from the result array and sets seNull when nothing came back.
 * getPlanoAula(position) returns the chosen PlanoAulas, the same type PlanoAulaAulasAdapter takes
 * to load that discipline's sessions.
 */
package com.melnozo.educacional.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.melnozo.educacional.Aluno.PlanoAulas;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ClassesAuxiliares.Habilitacao;
import com.melnozo.educacional.JSONParser;
import com.melnozo.educacional.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanoAulasAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Becomes true only for a null response or a null result key. A parse error leaves it false
	 * with the rows read so far.
	 */
	private Boolean seNull=false;
	
	private ArrayList<PlanoAulas> planoaulasList;
	private LayoutInflater mInflater=null;
	private ViewHolder mHolder=null;
	private Contexto contextoAluno;

	public PlanoAulasAdapter(Context c, Contexto cA) {
		context=c;
		contextoAluno=cA;
		
		Habilitacao hA;
		// The value of getHabilitacao() decides which enrolment's identifiers go into the query.
		hA = cA.getHabilitacoes().get(cA.getHabilitacao());
		
		String strUrl=cA.getUrl() + "getPlanoDeAula?codcoligada=" + hA.getCodColigada() + "&idperlet=" + 
				hA.getIdPerlet() + "&idhabilitacaofilial=" + hA.getIdHabilitFilial() + "&username=" + 
				cA.getUserName() + "&ra=" + hA.getRa() + "&token=" + cA.getAuthToken();
		
		//Codifica espaços e '+' para uso na URL
		strUrl=strUrl.replaceAll(" ", "%20");
		// Only spaces and '+' are rewritten. For example, a token "ab+c d" is sent as
		// "ab%2Bc%20d".
		strUrl=strUrl.replaceAll("\\+", "%2B");
		Toast.makeText(c, cA.getUrl().toString(), Toast.LENGTH_LONG);
		mInflater=(LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		JSONParser jsonParser = new JSONParser(c);
		JSONObject jobj=jsonParser.requestJSON(strUrl);
		// Starts empty so getCount is 0 whenever the request or parsing yields nothing.
		planoaulasList=new ArrayList<PlanoAulas>();
		
		if (jobj!=null){
			if (!jobj.isNull("getPlanoDeAulaResult")){
				
				try {
					JSONArray items=jobj.getJSONArray("getPlanoDeAulaResult"); 
	    			for (int i=0;i<items.length();i++){
	    				JSONObject obj=items.getJSONObject(i);
						// Nine keys are read, and the lookup is case-sensitive: "codperlet" is all
						// lower case, unlike the others. codDisc and idTurmaDisc are the values
						// PlanoAulaAulasAdapter later puts into its own request.
						planoaulasList.add(new PlanoAulas(obj.getString("codperlet"), 
								obj.getString("ra"), 
								obj.getString("nome"), 
								obj.getString("codDisc"), 
								obj.getString("disciplina"), 
								obj.getString("status"), 
								obj.getString("codTurma"),
								obj.getString("nomeFantasia"),
								obj.getString("idTurmaDisc")));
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
		return planoaulasList.size();
	}

	//Retorna a própria posição selecionada como item
	@Override
	public Object getItem(int position) {
		// Returns the position itself; use getPlanoAula for the PlanoAulas object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	//Método é executado quando a listview é faz um Render.
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {				
		// Only a newly inflated row gets its ViewHolder built. Recycled rows reuse the tag set
		// here.
		if (convertView == null)
		{
			mHolder = new ViewHolder();			
			convertView = mInflater.inflate(R.layout.planoaulas_celula, null);
			mHolder.codigo = (TextView) convertView.findViewById(R.id.codigo);
			mHolder.turma = (TextView) convertView.findViewById(R.id.turma);
			mHolder.disciplina = (TextView) convertView.findViewById(R.id.disciplina);
			mHolder.situacao = (TextView) convertView.findViewById(R.id.situacao);
			convertView.setTag(mHolder);
		}
		else
		{
			mHolder = (ViewHolder) convertView.getTag();
		}
		
		// Four of the nine parsed fields are displayed. The rest stay on the PlanoAulas object.
		mHolder.codigo.setText((planoaulasList.get(position).getCodDisc()));
		mHolder.turma.setText(planoaulasList.get(position).getCodTurma());
		mHolder.disciplina.setText((planoaulasList.get(position).getDisciplina()));
		mHolder.situacao.setText((planoaulasList.get(position).getStatus()));
		
		return convertView;
	}

	//A classe ViewHolder é usada para buscar as referencia a partir de um layout XML
	private final class ViewHolder {
		TextView codigo,turma,disciplina,situacao;
	}
	
	public PlanoAulas getPlanoAula(int position) {
		// Throws IndexOutOfBoundsException for positions outside 0 to getCount()-1.
		return planoaulasList.get(position);
	}

	public ArrayList<PlanoAulas> getPlanoAulas() {
		return planoaulasList;
	}	
		
}
