/*
 * Fetches the documents still pending for the student's selected enrollment from getDocPendentes
 * and shows them as read-only list rows. The constructor picks the Habilitacao at the Contexto's
 * selected index and builds the query from its coligada, period, enrollment-branch id and RA plus
 * the user name and token. It then requests JSON and fills documentosList. getView shows each
 * document's name, expected and delivered dates, and expected and delivered quantities.
 * getDocumento and getDocumentosList give callers the parsed records.
 */
package com.melnozo.educacional.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnozo.educacional.Aluno.Documentos;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ClassesAuxiliares.Habilitacao;
import com.melnozo.educacional.JSONParser;
import com.melnozo.educacional.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentosAdapter extends BaseAdapter{
	
	private LayoutInflater mInflater = null;
	private ArrayList<Documentos> documentosList;
	/**
	 * Set true only for a null reply or a null getDocPendentesResult; an empty array leaves it
	 * false with no rows.
	 */
	private Boolean seNull = false;
	private Contexto contextoAluno;
	private ViewHolder mHolder = null;
	private Context context = null;
	
	public Boolean getSeNull(){
		return seNull;
	}
	
	public DocumentosAdapter(Context context, Contexto contextoAluno){
		this.context = context;
		this.contextoAluno = contextoAluno;
		// getHabilitacao must be a valid index into getHabilitacoes, or this lookup throws before
		// any request is made.
		Habilitacao habilitacao = contextoAluno.getHabilitacoes().get(contextoAluno.getHabilitacao());
		String urlf = contextoAluno.getUrl()+"getDocPendentes";
		String dadosurl = "?codcoligada=" + habilitacao.getCodColigada() + "&idperlet=" + habilitacao.getIdPerlet()
				+ "&idhabilitacaofilial=" + habilitacao.getIdHabilitFilial() + "&ra=" + habilitacao.getRa() + "&username=" + contextoAluno.getUserName() + "&token=" + contextoAluno.getAuthToken();
		
		String conexao = urlf+dadosurl;
		
		// Only spaces and plus signs are escaped, after the full address is assembled.
		conexao = conexao.replaceAll(" ", "%20");
		conexao = conexao.replaceAll("\\+", "%2B");
		
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		JSONParser jp = new JSONParser(context);
		JSONObject jobj = jp.requestJSON(conexao);
		
		// The list is created before the reply is checked, so getCount and getDocumentosList never
		// see null.
		documentosList = new ArrayList<Documentos>();
		
		if(jobj != null){
			if(!jobj.isNull("getDocPendentesResult")){
				
				try {
					JSONArray items = jobj.getJSONArray("getDocPendentesResult");
					for(int i = 0; i<items.length(); i++){
						JSONObject obj = items.getJSONObject(i);
						
						// All eleven keys must exist in each item. The first missing key raises
						// JSONException, which ends the loop with the earlier documents kept and
						// seNull still false.
						documentosList.add(new Documentos(obj.getString("codColigada"),obj.getString("idPerlet"),
								obj.getString("idHabilitacaoFilial"),obj.getString("codDocumento"),obj.getString("nomeDocumento"),
								obj.getString("tipoDocumento"),obj.getString("obrigatorio"),obj.getString("qtdPrevista"),
								obj.getString("qtdEntregue"),obj.getString("dataPrevista"), obj.getString("dataEntregue")));
					}
				}
				catch (JSONException e) {
					Log.e("JSON Parser", "Error parsing data " + e.toString());
				}
			}
			else
				seNull = true;
		}
		else
			seNull = true;
	}

	@Override
	public int getCount() {
		return documentosList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position){
		return position;
	}
	
	@Override
	public View getView( int position, View convertView, ViewGroup parent ){
		// The five text views are looked up only when a view is first inflated; the tag holder
		// lets recycled views skip that lookup.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate( R.layout.documentos_celula, null);
			mHolder.descricao = (TextView) convertView.findViewById(R.id.descricao);
			mHolder.dataprevista = (TextView) convertView.findViewById(R.id.dataprevista);
			mHolder.dataentrega = (TextView) convertView.findViewById(R.id.dataentrega);
			mHolder.quantidadeprevista = (TextView) convertView.findViewById(R.id.quantidadeprevista);
			mHolder.quantidadeentregue = (TextView) convertView.findViewById(R.id.quantidadeentregue);
			
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		// Each bind refills all five fields from the record at position, so recycled views never
		// show stale text.
		mHolder.descricao.setText(documentosList.get(position).getNomeDocumento());
		mHolder.dataprevista.setText(documentosList.get(position).getDataPrevista());
		mHolder.dataentrega.setText(documentosList.get(position).getDataEntregue());
		mHolder.quantidadeprevista.setText(documentosList.get(position).getQtdPrevista());
		mHolder.quantidadeentregue.setText(documentosList.get(position).getQtdEntregue());
		
		return convertView;
	}
	
	public Documentos getDocumento(int position){
		return documentosList.get(position);
	}
	
	private final class ViewHolder{
		TextView descricao;
		TextView dataprevista;
		TextView dataentrega;
		TextView quantidadeprevista;
		TextView quantidadeentregue;
	}

	@Override
	public boolean isEnabled(int position) {
		// Every row reports itself disabled, so the list neither highlights nor delivers clicks
		// for any document.
		return false;
	}
	
	public ArrayList<Documentos> getDocumentosList(){
		// Returns the adapter's own list, so changes made by a caller alter what getCount and
		// getView read.
		return documentosList;
	}
}
