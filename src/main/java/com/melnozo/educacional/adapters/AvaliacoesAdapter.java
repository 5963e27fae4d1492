/*
 * Fetches the assessments of one stage of a class discipline and shows each one as a row with its
 * name, date, grade, return date and value. The constructor builds a single getAvaliacoes query
 * from three sources: the coligada and RA of the active Habilitacao, the period and filial ids of
 * the AnaliseCurricular, and the class and stage codes of the EtapasDisciplina. It sends the
 * request once and parses the result into avaliacoesList. getSeNull reports a missing result, and
 * getView binds rows by position through a ViewHolder stored in each recycled view.
 */
package com.melnozo.educacional.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnozo.educacional.Aluno.AnaliseCurricular;
import com.melnozo.educacional.Aluno.AvaliacoesEtapa;
import com.melnozo.educacional.Aluno.EtapasDisciplina;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ClassesAuxiliares.Habilitacao;
import com.melnozo.educacional.JSONParser;
import com.melnozo.educacional.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AvaliacoesAdapter extends BaseAdapter {

	private ArrayList<AvaliacoesEtapa> avaliacoesList;
	private LayoutInflater mInflater = null;
	private Contexto contextoAluno = null;
	private Boolean seNull = false;
	private ViewHolder mHolder = null;
	/**
	 * Stage whose class and stage codes form the query.
	 */
	private EtapasDisciplina ed;
	
	public AvaliacoesAdapter(Context context, EtapasDisciplina ed, Contexto contexto, AnaliseCurricular di) {
		
		this.ed = ed;
		contextoAluno = contexto;
		String codetapa = ed.getCodEtapa();
		String idturmadisc = ed.getIdTurmaDisc();
		
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		Habilitacao hab = contextoAluno.getHabilitacoes().get(contextoAluno.getHabilitacao());
		
		// Here idhabilitacaofilial is taken from di, not from hab, while coligada and RA still
		// come from the active Habilitacao.
		String url = contextoAluno.getUrl() + "getAvaliacoes" + "?" + "codcoligada=" + hab.getCodColigada() + "&" +
			"ra=" + hab.getRa() + "&" + "idperlet=" +  di.getIdperlet() + "&" +
			"idhabilitacaofilial=" + di.getIdhabilitacaofilial() + "&" + "idturmadisc=" + idturmadisc + "&" +
			"codetapa=" + codetapa + "&"+ "username=" + contextoAluno.getUserName() + "&"+
			"token=" + contextoAluno.getAuthToken();
		
		// Only spaces and plus signs are escaped, so a '+' in any value reaches the service as %2B
		// instead of being read as a space.
		url = url.replaceAll(" ", "%20");
		url = url.replaceAll("\\+", "%2B");
		
		JSONParser jp = new JSONParser(context);
		JSONObject jobj = jp.requestJSON(url);
		
		avaliacoesList = new ArrayList<AvaliacoesEtapa>();
    	
    	if(jobj != null) {
    		// A missing or JSON-null getAvaliacoesResult sets seNull, as does a null response
    		// below.
    		if(!jobj.isNull("getAvaliacoesResult")) {
				try {
					JSONArray items = jobj.getJSONArray("getAvaliacoesResult");
					// The whole loop shares one try. The first entry missing any of the twelve
					// fields ends parsing, earlier entries are kept, and seNull stays false.
					for(int i = 0; i < items.length(); i++) {
						JSONObject obj = items.getJSONObject(i);
						AvaliacoesEtapa ae = new AvaliacoesEtapa(
				    			obj.getString("Coddisc"), obj.getString("Codetapa"), 
				    			obj.getString("Codprova"), obj.getString("Dtprova"),
				    			obj.getString("Idturmadisc"), obj.getString("Media"),
				    			obj.getString("Nota"), obj.getString("Prova"),
				    			obj.getString("Tipoetapa"), obj.getString("Tiponota"),
				    			obj.getString("Valor"), obj.getString("Dtdevolucao")
				    		);
						
						avaliacoesList.add(ae);
					}
					
				} catch (JSONException e) {
					Log.e("JSON Parser", "Error parsing data " + e.toString());
				}
    			
    		} else {
    			seNull = true;
    		}
    	} else {
    		seNull = true;
    	}
	}

	public Boolean getSeNull() {
		return seNull;
	}
	
	@Override
	public int getCount() {
		return avaliacoesList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position itself, not the AvaliacoesEtapa at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	// ViewHolder
	private final class ViewHolder {
        TextView avaliacaoTextView;
        TextView notaTextView;
        TextView dataavaliacaoTextView;
        TextView datadevolucao_textview;
        TextView valor_textview;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
        // Widgets are looked up only when a fresh row is inflated. Recycled rows bring their
        // holder back through the tag.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.avaliacoes_celula, null);
            mHolder.avaliacaoTextView = (TextView) convertView.findViewById(R.id.avaliacao_textview);
            mHolder.notaTextView = (TextView) convertView.findViewById(R.id.nota_textView);
            mHolder.dataavaliacaoTextView = (TextView) convertView.findViewById(R.id.dataavaliacao_textview);
            mHolder.datadevolucao_textview = (TextView) convertView.findViewById(R.id.datadevolucao_textview);
            mHolder.valor_textview = (TextView) convertView.findViewById(R.id.valor_textview);
            convertView.setTag(mHolder);
            
        } else {
        	mHolder = (ViewHolder) convertView.getTag();
        }
		
		// Rows map one to one onto avaliacoesList by position, so getCount bounds the positions
		// the list will ask for.
		AvaliacoesEtapa ae = avaliacoesList.get(position);
		mHolder.avaliacaoTextView.setText(ae.getProva());
		mHolder.dataavaliacaoTextView.setText(ae.getDtprova());
		mHolder.notaTextView.setText(String.valueOf(ae.getNota()));
		mHolder.datadevolucao_textview.setText(ae.getDtdevolucao());
		mHolder.valor_textview.setText(ae.getValor());
		
		return convertView;
	}

}
