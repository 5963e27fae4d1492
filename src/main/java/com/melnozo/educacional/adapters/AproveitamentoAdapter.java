/*
 * Fetches the records returned by the getAproveitamento service for one discipline of the active
 * Habilitacao and lists them as rows that cannot be clicked. The constructor builds the query from
 * the selected Habilitacao plus the discipline code of the AnaliseCurricular it receives. It sends
 * the request once and parses each result entry into analiseList. getSeNull reports a missing
 * result, and getView fills each row from analiseList by position, prefixing the numeric fields
 * with label strings.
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
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ClassesAuxiliares.Habilitacao;
import com.melnozo.educacional.JSONParser;
import com.melnozo.educacional.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AproveitamentoAdapter extends BaseAdapter {

	
	private ArrayList<AnaliseCurricular> analiseList;
	private LayoutInflater mInflater = null;
	private Contexto contextoAluno = null;
	/**
	 * True only when the response is null or getAproveitamentoResult is absent or JSON null. A
	 * parse failure leaves it false.
	 */
	private Boolean seNull = false;
	private ViewHolder mHolder = null;
	private Context context;
	
	public AproveitamentoAdapter(Context context, AnaliseCurricular di, Contexto contextoAluno) {
		
		// Only the discipline code is taken from di; coligada, RA and filial ids come from the
		// active Habilitacao.
		String coddisc = di.getCoddisc();
		
		this.context = context;
		this.contextoAluno = contextoAluno;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		JSONParser jp = new JSONParser(context);
		
		Habilitacao hab = contextoAluno.getHabilitacoes().get(contextoAluno.getHabilitacao());
		
		String url = contextoAluno.getUrl() + "getAproveitamento?" + "codcoligada=" + hab.getCodColigada() + "&" +
		"ra=" + hab.getRa() + "&" + "idhabilitacaofilial=" + hab.getIdHabilitFilial() + "&" +
		"coddisc=" + coddisc + "&"+ "username=" + contextoAluno.getUserName() + "&"+
		"token=" + contextoAluno.getAuthToken();
		
		// Spaces and plus signs are the only characters escaped; a raw '+' would otherwise be read
		// as a space in the query string.
		url = url.replaceAll(" ", "%20");
		url = url.replaceAll("\\+", "%2B");
		
		JSONObject jobj = jp.requestJSON(url);
		
		analiseList = new ArrayList<AnaliseCurricular>();
		
		if(jobj != null) {
			if(!jobj.isNull("getAproveitamentoResult")) {
				try {
					JSONArray items = jobj.getJSONArray("getAproveitamentoResult");
					// One try wraps the whole loop, so the first entry missing a field ends
					// parsing. Entries before it are kept, later ones are dropped, and seNull
					// stays false.
					for(int i = 0; i < items.length(); i++) {
						JSONObject obj1 = items.getJSONObject(i);
						AnaliseCurricular ac = new AnaliseCurricular(
			    			obj1.getString("Coddisc"), obj1.getString("Disciplina"), 
			    			obj1.getString("Status"), obj1.getString("IdPerlet"),
			    			obj1.getString("Pletivo"), obj1.getString("Numcreditos"),
			    			obj1.getString("Ch"), obj1.getString("Nota"), obj1.getString("Faltas"),
			    			obj1.getString("Codcoligada"), obj1.getString("Idhabilitacaofilial"),
			    			obj1.getString("Ra"), obj1.getString("Grequiv"), obj1.getString("Tipo"),
			    			obj1.getString("Aproveitamentoestudo"), obj1.getString("IdAtividade"),
			    			obj1.getString("Simbolo")
			    		);
						
						this.analiseList.add(ac);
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
		return analiseList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position itself, not the AnaliseCurricular at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	// ViewHolder
	private final class ViewHolder {
        TextView txtview_coddisc;
        TextView txtview_disciplina;
        TextView txtview_status;
        TextView txtview_ch;
        TextView txtview_cr;
        TextView txtview_faltas;
        TextView txtview_nota;
        TextView txtview_pletivo;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
        // Inflates and looks up the widgets only for a fresh row. A recycled row brings its
        // ViewHolder back through the tag.
        if (convertView == null) {
            mHolder = new ViewHolder();
            
            convertView = mInflater.inflate(R.layout.equivalencia_celula, null);
            mHolder.txtview_coddisc = (TextView) convertView.findViewById(R.id.textview_coddisc);
            mHolder.txtview_disciplina = (TextView) convertView.findViewById(R.id.textview_disciplina);
            mHolder.txtview_status = (TextView) convertView.findViewById(R.id.textview_status);
            mHolder.txtview_ch = (TextView) convertView.findViewById(R.id.textView_CH);
            mHolder.txtview_cr = (TextView) convertView.findViewById(R.id.textView_CR);
            mHolder.txtview_faltas = (TextView) convertView.findViewById(R.id.textView_Faltas);
            mHolder.txtview_nota = (TextView) convertView.findViewById(R.id.textView_Nota);
            mHolder.txtview_pletivo = (TextView) convertView.findViewById(R.id.textView_Pletivo);
            
            convertView.setTag(mHolder);
            
        } else {
        	mHolder = (ViewHolder) convertView.getTag();
        }
		

		AnaliseCurricular ac = analiseList.get(position);
		mHolder.txtview_coddisc.setText(ac.getCoddisc());
		mHolder.txtview_disciplina.setText(ac.getDisciplina());
		mHolder.txtview_status.setText(ac.getStatus());
		// Each numeric field is shown as a label resource followed by the raw value. For example,
		// the eqc_CH text with a Ch of 60 shows that label immediately followed by 60, because no
		// separator is added.
		mHolder.txtview_ch.setText(context.getResources().getString(R.string.eqc_CH) + ac.getCh());
		mHolder.txtview_cr.setText(context.getResources().getString(R.string.eqc_CR) + ac.getNumcreditos());
		mHolder.txtview_faltas.setText(context.getResources().getString(R.string.eqc_Faltas) + ac.getFaltas());
		mHolder.txtview_nota.setText(context.getResources().getString(R.string.eqc_nota) + ac.getNota());
		mHolder.txtview_pletivo.setText(context.getResources().getString(R.string.eqc_Pletivo) + ac.getPletivo());
		
		return convertView;
	}
	
	@Override
	public boolean isEnabled(int position) {
		return false;
	}

}
