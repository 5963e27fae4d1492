/*
 * Fetches the breakdown of one bill, identified by the idboleto of the ParcelasAluno passed in,
 * and shows each returned entry as a list row. The constructor does the whole load: it builds the
 * getParcelaInformacao query from the selected enrollment entry, the bill id and the user's
 * credentials. It parses getParcelaInformacaoResult into ParcelaInformacao objects and sets seNull
 * when the response or its result field is null. getView binds each row through a ViewHolder kept
 * in the row's tag. It turns the numeric status into a localized label and copies the amount
 * fields as text.
 */
package com.melnozo.educacional.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnozo.educacional.Aluno.ParcelaInformacao;
import com.melnozo.educacional.Aluno.ParcelasAluno;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ClassesAuxiliares.Habilitacao;
import com.melnozo.educacional.JSONParser;
import com.melnozo.educacional.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParcelaInformacaoAdapter extends BaseAdapter{
	private LayoutInflater mInflater = null;
	private Contexto contextoAluno;
	private ViewHolder mHolder = null;
	private ArrayList<ParcelaInformacao> parcelasList;
	/**
	 * Set only when no response or no result field arrived. A JSONException mid-array leaves it
	 * false and keeps the entries parsed before the error.
	 */
	private Boolean seNull = false;
	
	/**
	 * Holds the ten TextViews of one row; situacao shows the translated Statuslan code.
	 */
	private final class ViewHolder{
		TextView situacao; //statuslan
		TextView servico_textview;
		TextView dtbaixa_textview;
		TextView total_textview;
		TextView juros_textview;
		TextView multa_textview;
		TextView descontos_textview;
		TextView bolsas_textview;
		TextView bolsasVenc_textview;
		TextView baixado_textview;
	}
	
	public ParcelaInformacaoAdapter(Context context, ParcelasAluno pa, Contexto contexto){
		String conexao;
		this.contextoAluno = contexto;
		// The bill id is the only value taken from the ParcelasAluno, and it narrows the query to
		// that single bill.
		String idboleto = pa.getIdboleto();
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The enrollment entry at the index returned by getHabilitacao supplies the company,
		// period and student codes for the query.
		Habilitacao hab = contextoAluno.getHabilitacoes().get(contextoAluno.getHabilitacao());
		conexao = contextoAluno.getUrl()+"getParcelaInformacao?codcoligada="+hab.getCodColigada()+
				"&idperlet="+hab.getIdPerlet()+"&ra="+hab.getRa()+"&idboleto="+idboleto+
				"&username="+contextoAluno.getUserName()+"&token="+contextoAluno.getAuthToken();
		// Spaces and plus signs (escaped because replaceAll takes a regex) become %20 and %2B, so
		// these characters in any value arrive literally in the URL.
		conexao = conexao.replaceAll(" ", "%20");
		conexao = conexao.replaceAll("\\+", "%2B");
		JSONParser jp = new JSONParser(context);
		JSONObject jobj = jp.requestJSON(conexao);
		parcelasList = new ArrayList<ParcelaInformacao>();
		if(jobj!=null)
			if(!jobj.isNull("getParcelaInformacaoResult")){
				try {
					JSONArray items = jobj.getJSONArray("getParcelaInformacaoResult");
					for (int i=0; i<items.length(); i++){
						JSONObject obj = items.getJSONObject(i);
						// Keys here start with a capital letter, unlike the occurrence service.
						// getString throws if any of the twenty is missing, which stops the loop
						// at that entry.
						parcelasList.add(new ParcelaInformacao(obj.getString("Codcoligada"), 
								obj.getString("Pagocartao"), obj.getString("Vinculocheque") ,
								obj.getString("Idlan"), obj.getString("Statuslan"), obj.getString("Servico"), 
								obj.getString("Dataemissao"), obj.getString("Datavencimento"), 
								obj.getString("Databaixa"), obj.getString("Valororiginal"), obj.getString("Valorjuros"), 
								obj.getString("Valormulta"), obj.getString("Valordesconto"), obj.getString("Valorbaixado"), 
								obj.getString("Bolsavav"), obj.getString("Bolsaesc"), obj.getString("Parcela"), obj.getString("Cota"), 
								obj.getString("Ra"), obj.getString("Aluno")) );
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
	

	@Override
	public int getCount() {
		return parcelasList.size();
	}

	public Boolean getSeNull(){
		return this.seNull;
	}
	@Override
	public Object getItem(int position) {
		// Returns the position, not the entry; use getParcela for the entry itself.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and tagged only when there is none to recycle; a recycled row
		// brings its holder in its tag.
		if(convertView==null){
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.parcela_informacao_celula, null);
			mHolder.situacao = (TextView) convertView.findViewById(R.id.situacao);
			mHolder.servico_textview = (TextView) convertView.findViewById(R.id.servico_textview);
			mHolder.dtbaixa_textview = (TextView) convertView.findViewById(R.id.dtbaixa_textview);
			mHolder.total_textview = (TextView) convertView.findViewById(R.id.total_textview);
			mHolder.juros_textview = (TextView) convertView.findViewById(R.id.juros_textview);
			mHolder.multa_textview = (TextView) convertView.findViewById(R.id.multa_textview);
			mHolder.descontos_textview = (TextView) convertView.findViewById(R.id.descontos_textview);
			mHolder.bolsas_textview = (TextView) convertView.findViewById(R.id.bolsas_textview);
			mHolder.bolsasVenc_textview = (TextView) convertView.findViewById(R.id.bolsasVenc_textview);
			mHolder.baixado_textview = (TextView) convertView.findViewById(R.id.baixado_textview);
			convertView.setTag(mHolder);
		}
		else
			mHolder = (ViewHolder) convertView.getTag();
		ParcelaInformacao pi = parcelasList.get(position);
		String estado = pi.getStatuslan();
		// Status "1" maps to the settled label, "0" to open and "2" to cancelled. For any other
		// code setText is not called, so the label keeps whatever the row already showed.
		if(estado.equals("1"))
			mHolder.situacao.setText(convertView.getResources().getString(R.string.financeiroestado_liquidado));
		else if(estado.equals("0"))
			mHolder.situacao.setText(convertView.getResources().getString(R.string.financeiroestado_emaberto));
		else if(estado.equals("2"))
			mHolder.situacao.setText(convertView.getResources().getString(R.string.financeiroestado_cancelado));
		// Dates and amounts are shown exactly as the server sent them, with no number or date
		// formatting.
		mHolder.servico_textview.setText(pi.getServico());
		mHolder.dtbaixa_textview.setText(pi.getDatabaixa());
		mHolder.total_textview.setText(pi.getValororiginal());
		mHolder.juros_textview.setText(pi.getValorjuros());
		mHolder.multa_textview.setText(pi.getValormulta());
		mHolder.descontos_textview.setText(pi.getValordesconto());
		mHolder.bolsas_textview.setText(pi.getBolsavav());
		mHolder.bolsasVenc_textview.setText(pi.getBolsaesc());
		mHolder.baixado_textview.setText(pi.getValorbaixado());
		return convertView;
	}
	
	/**
	 * Returns the entry at that position from the same list the rows are drawn from.
	 */
	public ParcelaInformacao getParcela(int position){
		return parcelasList.get(position);
	}

}
