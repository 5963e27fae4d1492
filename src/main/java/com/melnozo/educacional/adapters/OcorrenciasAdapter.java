/*
 * Loads the current student's occurrence records from the server once, in the constructor, and
 * shows them as list rows. The constructor builds the getOcorrencias query from the selected
 * enrollment entry and the user's credentials. It then parses the getOcorrenciasResult array into
 * Ocorrencias objects and sets seNull when no usable response arrives. getView binds each row
 * through a ViewHolder cached in the row's tag. Callers should check getSeNull after construction
 * to tell an absent result from an empty one, since both give a count of zero.
 */
package com.melnozo.educacional.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnozo.educacional.Aluno.Ocorrencias;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ClassesAuxiliares.Habilitacao;
import com.melnozo.educacional.JSONParser;
import com.melnozo.educacional.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OcorrenciasAdapter extends BaseAdapter{
	
	private LayoutInflater mInflater = null;
	private ArrayList<Ocorrencias> ocorrenciaList;
	/**
	 * True only when the request returned null or the response had no getOcorrenciasResult. A
	 * parse error part way through leaves it false, keeping whatever records were read before the
	 * error.
	 */
	private Boolean seNull = false;
	private Contexto contextoAluno;
	private Context context;
	/**
	 * Reassigned on every getView call, so it only holds the holder of the row being bound at that
	 * moment.
	 */
	private ViewHolder mHolder = null;
	
	/**
	 * Caches the eight TextViews of one row so that recycled rows skip the findViewById lookups.
	 */
	private final class ViewHolder{
		TextView turma;
		TextView disciplina;
		TextView etapa;
		TextView professor;
		TextView dataocorrencia;
		TextView grupoocorrencia;
		TextView tipoocorrencia;
		TextView observacoes;
	}
	
	public OcorrenciasAdapter(Context context, Contexto contextoAluno){
		this.context = context;
		this.contextoAluno = contextoAluno;
		String conexao;
		// The enrollment entry at the index returned by getHabilitacao supplies the company,
		// period and student codes for the query.
		Habilitacao hab = contextoAluno.getHabilitacoes().get(contextoAluno.getHabilitacao());
		conexao = contextoAluno.getUrl()+"getOcorrencias?codcoligada="+hab.getCodColigada()+"&idperlet="+hab.getIdPerlet()+"&ra="+hab.getRa()+"&username="+contextoAluno.getUserName()+"&token="+contextoAluno.getAuthToken();
		// replaceAll takes a regular expression, so the plus sign is escaped on the next line.
		// Spaces and plus signs in any value become %20 and %2B, so they arrive as literal
		// characters in the query string.
		conexao = conexao.replaceAll(" ", "%20");
		conexao = conexao.replaceAll("\\+", "%2B");
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		JSONParser jp = new JSONParser(context);
		JSONObject jobj = jp.requestJSON(conexao);
		ocorrenciaList = new ArrayList<Ocorrencias>();
		// A null response and a null result field both count as no data. An empty array leaves
		// seNull false with an empty list.
		if(jobj!=null)
			if(!jobj.isNull("getOcorrenciasResult")){
				try {
					JSONArray items = jobj.getJSONArray("getOcorrenciasResult");
					for (int i=0; i<items.length(); i++){
						JSONObject obj = items.getJSONObject(i);
						// All twenty fields are read with getString, which throws JSONException
						// when a key is missing. That ends the loop at that record.
						ocorrenciaList.add(new Ocorrencias(obj.getString("codColigada"), 
								obj.getString("idOcorrenciaAluno"), obj.getString("ra"), obj.getString("codGrupoOcorrencia") ,
								obj.getString("nomeGrupoOcorrencia"), obj.getString("codTipoOcorrencia"), obj.getString("nomeTipoOcorrencia"), 
								obj.getString("idPerlet"), obj.getString("codPerlet"), obj.getString("codEtapa"),
								obj.getString("dataOcorrencia"), obj.getString("codProfessor"),
								obj.getString("observacoes"), obj.getString("idTurmaDisc"), obj.getString("tipoEtapa"), 
								obj.getString("disponivelWeb"), obj.getString("codTurma"),obj.getString("nomeDisciplina"), obj.getString("nomeEtapa"), 
								obj.getString("nomeProfessor") ));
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
	
	public Boolean getSeNull(){
		return seNull;
	}
	
	@Override
	public int getCount() {
		return ocorrenciaList.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId both return the position; callers that want the record itself use
		// getOcorrencias.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means there is no row to recycle, so a new one is inflated and tagged
		// with its holder. Otherwise the holder stored in the tag is reused.
		if(convertView==null){
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.ocorrencia_celula, null);
			mHolder.turma = (TextView) convertView.findViewById(R.id.turma);
			mHolder.disciplina = (TextView) convertView.findViewById(R.id.disciplina);
			mHolder.etapa = (TextView) convertView.findViewById(R.id.etapa);
			mHolder.professor = (TextView) convertView.findViewById(R.id.professor);
			mHolder.dataocorrencia = (TextView) convertView.findViewById(R.id.dataocorrencia);
			mHolder.grupoocorrencia =  (TextView) convertView.findViewById(R.id.grupoocorrencia);
			mHolder.tipoocorrencia =  (TextView) convertView.findViewById(R.id.tipoocorrencia);
			mHolder.observacoes = (TextView) convertView.findViewById(R.id.observacoes);
			convertView.setTag(mHolder);
		}
		else
			mHolder = (ViewHolder) convertView.getTag();
		String observacoes = ocorrenciaList.get(position).getObservacoes();
		mHolder.turma.setText(ocorrenciaList.get(position).getCodTurma());
		mHolder.disciplina.setText(ocorrenciaList.get(position).getNomeDisciplina());
		mHolder.etapa.setText(ocorrenciaList.get(position).getNomeEtapa());
		mHolder.professor.setText(ocorrenciaList.get(position).getNomeProfessor());
		mHolder.dataocorrencia.setText(ocorrenciaList.get(position).getDataOcorrencia());
		mHolder.grupoocorrencia.setText(ocorrenciaList.get(position).getNomeGrupoOcorrencia());
		mHolder.tipoocorrencia.setText(ocorrenciaList.get(position).getNomeTipoOcorrencia());
		// Notes under 40 characters are shown whole. Longer ones are cut to their first 39
		// characters plus "...", so a 50-character note, and also a 40-character one, shows 39
		// characters and an ellipsis.
		if(ocorrenciaList.get(position).getObservacoes().length()<40)
			mHolder.observacoes.setText(ocorrenciaList.get(position).getObservacoes());
		else{
			String sub = observacoes.substring(0, 39);
			sub+="...";
			mHolder.observacoes.setText(sub);
		}
		return convertView;
	}
	
	/**
	 * Returns the record from the same list that getCount and getView read, not a copy made here.
	 */
	public Ocorrencias getOcorrencias(int position){
		return ocorrenciaList.get(position);
	}
	
	public ArrayList<Ocorrencias> getOcorrenciaList(){
		return ocorrenciaList;
	}
	
}
