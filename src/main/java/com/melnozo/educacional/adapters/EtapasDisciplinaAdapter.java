/*
 * Loads the etapas of one discipline from the getEtapasDisciplina web method and lists them, one
 * row per etapa with its nota. The constructor sends the student's ra and codcoligada from the
 * selected habilitacao, together with the idperlet, idhabilitacaofilial and coddisc of the given
 * AnaliseCurricular. It fills etapasList from getEtapasDisciplinaResult. getView and getEtapa both
 * read that list, so a caller can map a row back to its EtapasDisciplina, and getSeNull reports a
 * missing response.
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
import com.melnozo.educacional.Aluno.EtapasDisciplina;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ClassesAuxiliares.Habilitacao;
import com.melnozo.educacional.JSONParser;
import com.melnozo.educacional.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EtapasDisciplinaAdapter extends BaseAdapter{

	private LayoutInflater mInflater = null;
	private Context context;
	
	private AnaliseCurricular di;
	private Contexto contextoAluno;
	
	private ArrayList<EtapasDisciplina> etapasList;
	
	/**
	 * True only when the response or its result key was null; a parse error partway through leaves
	 * it false, and the earlier rows stay in the list.
	 */
	private Boolean seNull = false;
	
	/**
	 * Reassigned on every getView call, so it only refers to the holder of the row being bound.
	 */
	private ViewHolder mHolder = null;
	
	private final class ViewHolder {
		TextView etapaTextView;
		TextView notaTextView;
		TextView notafalta;
	}
	
	public Boolean getSeNull() {
		return seNull;
	}
	
	/**
	 * The suppression covers reading LAYOUT_INFLATER_SERVICE through the econtext instance instead
	 * of the Context class; the value is the same static constant either way.
	 */
	@SuppressWarnings({ "static-access" })
	public EtapasDisciplinaAdapter(Context econtext, AnaliseCurricular cadeira, Contexto contextoAluno) {
		
		context = econtext;
		this.di = cadeira;
		this.contextoAluno = contextoAluno;
		String coddisc = cadeira.getCoddisc();

		mInflater = (LayoutInflater) context.getSystemService(econtext.LAYOUT_INFLATER_SERVICE);
		
		Habilitacao hab = contextoAluno.getHabilitacoes().get(contextoAluno.getHabilitacao());
		
		// Unlike codcoligada and ra, idhabilitacaofilial is taken from the AnaliseCurricular and
		// not from the habilitacao.
		String conexao = contextoAluno.getUrl() + "getEtapasDisciplina?" + "codcoligada=" + hab.getCodColigada() + "&ra=" + hab.getRa() + 
						"&idperlet=" + cadeira.getIdperlet() + "&idhabilitacaofilial=" + cadeira.getIdhabilitacaofilial() + "&coddisc=" + coddisc + 
						"&username=" + contextoAluno.getUserName() + "&token=" + contextoAluno.getAuthToken();

		// Only spaces and plus signs are escaped, so a value such as "A B+1" goes out as
		// "A%20B%2B1".
		conexao = conexao.replaceAll(" ", "%20");
		conexao = conexao.replaceAll("\\+", "%2B");
		
		JSONParser jp = new JSONParser(econtext);
		JSONObject jobj = jp.requestJSON(conexao);
		
		etapasList = new ArrayList<EtapasDisciplina>();
		EtapasDisciplina etapas;
		JSONArray items;

		if(jobj != null) {
			if( !jobj.isNull("getEtapasDisciplinaResult")) {
				try {
					items = jobj.getJSONArray("getEtapasDisciplinaResult");
					for (int i = 0; i < items.length(); i++) {
						// jobj is overwritten by each array element. A missing key throws a
						// JSONException that stops the loop after the rows added so far.
						jobj = items.getJSONObject(i);

						etapas = new EtapasDisciplina(jobj.getString("CodColigada"), jobj.getString("CodEtapa"), jobj.getString("Media"), jobj.getString("Etapa"),
								jobj.getString("CodDisc"), jobj.getString("CodTurma"), jobj.getString("Disciplina"), jobj.getString("Descricao"),
								jobj.getString("Nota"), jobj.getString("Ra"), jobj.getString("IdTurmaDisc"), jobj.getString("Idperlet"),
								jobj.getString("IdHabilitacaoFilial"), jobj.getString("tipoEtapa"), jobj.getString("TotalNotaObtida"),
								jobj.getString("TotalValorAvaliacao"));
						etapasList.add(etapas);
					}
				}catch(JSONException e) {
					Log.e("JSON Parser", "Error parsing data " + e.toString());
				}
			}
			else{
				seNull = true;
			}
		}
		else{
			seNull=true;
		}
	}

	@Override
	public int getCount() {
		return etapasList.size();
	}

	@Override
	public Object getItem(int position) {
		// Echoes the position instead of the record; use getEtapa to get the EtapasDisciplina.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String notafinal, faltas;
		
		// Inflates a row and tags it with a new holder only when no view is recycled; otherwise
		// the tagged holder is reused.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.etapas_celula, null);
			
			mHolder.etapaTextView = (TextView)convertView.findViewById(R.id.etapa_textView); 
			mHolder.notaTextView = (TextView)convertView.findViewById(R.id.nota_textView);
			mHolder.notafalta = (TextView)convertView.findViewById(R.id.notafalta);
			
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		
		EtapasDisciplina et = etapasList.get(position);
		notafinal = context.getResources().getString(R.string.etc_notafinal);
		faltas = context.getResources().getString(R.string.faltas);
		// The label follows the etapa type: F counts faltas, the others give the nota final.
		mHolder.notafalta.setText(et.getTipoEtapa().equals("F") ? faltas : notafinal);
		mHolder.etapaTextView.setText(et.getEtapa());
		mHolder.notaTextView.setText((String.valueOf(et.getNota())));

		return convertView;
    }
	
	/**
	 * Returns the record at the position straight from etapasList; a position outside 0 to
	 * getCount() - 1 throws IndexOutOfBoundsException.
	 */
	public EtapasDisciplina getEtapa(int position) {
		return etapasList.get(position);
	}
}
