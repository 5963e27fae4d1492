/*
 * Fetches the scholarships of the student's selected enrollment from the getBolsas service and
 * lists them, one row per record. The constructor does all the work: it picks the Habilitacao at
 * the Contexto's selected index and builds the query from that enrollment's coligada, period and
 * RA plus the user name and auth token. It then requests JSON and fills bolsaslist. seNull tells
 * the caller whether the reply or its result key was missing. getView maps each record's discount
 * type and active flag to localized text.
 */
package com.melnozo.educacional.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnozo.educacional.Aluno.BolsasAluno;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ClassesAuxiliares.Habilitacao;
import com.melnozo.educacional.JSONParser;
import com.melnozo.educacional.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BolsasAlunoAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	private ArrayList<BolsasAluno> bolsaslist;
	private Contexto contextoAluno = null;
	/**
	 * Set true only when the reply is null or getBolsasResult is null; a parse error partway
	 * through the array leaves it false.
	 */
	private Boolean seNull = false;
	private Context context = null;
	private ViewHolder mHolder = null;
	
	public Boolean getSeNull(){
		return seNull;
	}
	
	public BolsasAlunoAdapter(Context context, Contexto contexto){
		this.context = context;
		contextoAluno = contexto;
		
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// getHabilitacao is used as an index into getHabilitacoes, so it must lie within that
		// list's bounds.
		Habilitacao habilitacao = contextoAluno.getHabilitacoes().get(contextoAluno.getHabilitacao());
		String urlf = contextoAluno.getUrl()+"getBolsas";
		String dadosurl = "?codcoligada=" + habilitacao.getCodColigada() + "&idperlet=" + habilitacao.getIdPerlet()
		+ "&ra=" + habilitacao.getRa() + "&username=" + contextoAluno.getUserName() + "&token=" + contextoAluno.getAuthToken();
		String conexao = urlf+dadosurl;
		
		// Spaces and plus signs are percent-encoded after the whole address is built, so a value
		// such as "a b+c" is sent as "a%20b%2Bc"; all other characters pass unchanged.
		conexao = conexao.replaceAll(" ", "%20");
		conexao = conexao.replaceAll("\\+", "%2B");
		
		JSONParser jp = new JSONParser(context);
		JSONObject jobj = jp.requestJSON(conexao);
		
		// The list is created before the reply is checked, so getCount returns 0 instead of
		// failing when nothing was loaded.
		bolsaslist = new ArrayList<BolsasAluno>();
		
		if(jobj != null){
			if(!jobj.isNull("getBolsasResult")){
				
				try {
					JSONArray items = jobj.getJSONArray("getBolsasResult");
					// Every listed key must be present. getString throws JSONException on the
					// first missing key, which ends the loop and keeps the records already added.
					for(int i = 0; i<items.length(); i++){
						JSONObject obj = items.getJSONObject(i);
						
						bolsaslist.add(new BolsasAluno(obj.getString("Codcoligada"),obj.getString("Idbolsaaluno"),
								obj.getString("Ra"),obj.getString("Idperlet"),obj.getString("Codcontrato"),
								obj.getString("Codbolsa"),obj.getString("Codservico"),obj.getString("Bolsa"),
								obj.getString("Servico"),obj.getString("Desconto"),obj.getString("Tipodesc"),
								obj.getString("Dtinicio"),obj.getString("Dtfim"),obj.getString("Parcelainicial"),
								obj.getString("Parcelafinal"),obj.getString("Obs"),obj.getString("Ordembolsa"),
								obj.getString("Chapa"),obj.getString("Codusuario"),obj.getString("Dataconcessao"),
								obj.getString("Dataautorizacao"),obj.getString("Tetovalor"),obj.getString("Ativa"),
								obj.getString("Datacancelamento"),obj.getString("Codusuariocancel"),obj.getString("Motivocancelamento"),
								obj.getString("Aluno"),obj.getString("Codperlet"),obj.getString("Nomecurso"),
								obj.getString("Nomehabilitacao")
								));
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
		return bolsaslist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the record; callers use getBolsa(position) to get the
		// BolsasAluno.
		return position;
	}

	@Override
	public long getItemId(int position){
		return position;
	}
	
	@Override
	public View getView( int position, View convertView, ViewGroup parent ){
		// The holder is built only for a newly inflated view and kept in its tag, so recycled rows
		// reuse the five text views already looked up.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate( R.layout.bolsas_celula, null);
			mHolder.bolsaTextView = (TextView) convertView.findViewById(R.id.bolsa);
			mHolder.servicoTextView = (TextView) convertView.findViewById(R.id.servico_textView);
			mHolder.valorTextView = (TextView) convertView.findViewById(R.id.valor_textView);
			mHolder.tipodescontoTextView = (TextView) convertView.findViewById(R.id.tipodesconto_textView);
			mHolder.activaTextView = (TextView) convertView.findViewById(R.id.activa_textView);
			
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		
		BolsasAluno bolsa = bolsaslist.get(position);
		
		String tipodesconto = bolsa.getTipodesc();
		String activa = bolsa.getAtiva();
		
		mHolder.bolsaTextView.setText(bolsa.getBolsa());
		mHolder.servicoTextView.setText(bolsa.getServico());
		mHolder.valorTextView.setText(bolsa.getDesconto());
		
		// Tipodesc "P" shows R.string.percentual and "V" shows R.string.valor; any other code, for
		// example "X", is shown exactly as it came.
		if(tipodesconto.equals("P")){
			mHolder.tipodescontoTextView.setText(context.getResources().getString(R.string.percentual));
		}
		else if(tipodesconto.equals("V")){
			mHolder.tipodescontoTextView.setText(context.getResources().getString(R.string.valor));
		}
		else{
			mHolder.tipodescontoTextView.setText(bolsa.getTipodesc());
		}
		
		// Ativa is mapped the same way: "S" to R.string.sim, "N" to R.string.nao, and anything
		// else is shown raw.
		if(activa.equals("S")){
			mHolder.activaTextView.setText(context.getResources().getString(R.string.sim));
		}
		else if(activa.equals("N")){
			mHolder.activaTextView.setText(context.getResources().getString(R.string.nao));
		}
		else{
			mHolder.activaTextView.setText(bolsa.getAtiva());
		}
		
		return convertView;
	}
	
	public BolsasAluno getBolsa(int position){
		// Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
		return bolsaslist.get(position);
	}
	
	private final class ViewHolder{
		TextView bolsaTextView;
		TextView servicoTextView;
		TextView valorTextView;
		TextView tipodescontoTextView;
		TextView activaTextView;
	}
}
