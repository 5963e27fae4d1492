/*
 * Loads the evaluations of one student within a single stage of a discipline and shows each as a
 * row with name, date, grade, return date and value. The constructor does all the work. It
 * combines the student selection in MinhasTurmasAluno with the stage item from the first adapter
 * (EtapasDisciplinaAluno_1), adds the session user and token, and sends the URL to
 * JSONParser.requestJSON. It then converts each element of getAvaliacoesPrfResult into an
 * EtapasDisciplinaAluno_2A. getSeNull reports a null response or a missing result key.
 */
package com.melnozo.educacional.ProfessorAdapaters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.JSONParser;
import com.melnozo.educacional.Professor.EtapasDisciplinaAluno_1;
import com.melnozo.educacional.Professor.EtapasDisciplinaAluno_2A;
import com.melnozo.educacional.Professor.MinhasTurmasAluno;
import com.melnozo.educacional.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EtapasDisciplinaAlunoAdapater_2A extends BaseAdapter {
	private LayoutInflater mInflater=null;
	private Contexto contextoAluno;
	private ArrayList<EtapasDisciplinaAluno_2A> etapasList;
	private Context context;
	private MinhasTurmasAluno mt;
	/**
	 * Supplies the branch, discipline-class and stage ids, which narrow the query to one stage; it
	 * is read only in the constructor.
	 */
	private EtapasDisciplinaAluno_1 et1;
	private Boolean seNull=false;
    private ViewHolder mHolder=null;
	public EtapasDisciplinaAlunoAdapater_2A(Context econtext, MinhasTurmasAluno mt, EtapasDisciplinaAluno_1 et1,Contexto contextoAlun)
	{
		super();
		this.context=econtext;
		this.mt=mt;
		this.et1=et1;
		this.contextoAluno=contextoAlun;
		mInflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
		
		// Coligada, ra and period come from mt, while idhabilitacaofilial comes from et1 rather
		// than mt.
		String url=contextoAluno.getUrl()+"getAvaliacoesPrf?codcoligada="+mt.getCodColigada()+"&ra="
				+mt.getRa()+"&idperlet="+mt.getIdPerlet()+"&idhabilitacaofilial="+et1.getIdHabilitacaoFilial()+"&idturmadisc="+et1.getIdTurmaDisc()+"&codetapa="+et1.getCodEtapa()+"&username="+contextoAluno.getUserName()+"&token="+contextoAluno.getAuthToken();
		// Escapes only spaces to %20 and plus signs to %2B throughout the URL.
		url=url.replaceAll(" ", "%20");
		url=url.replaceAll("\\+", "%2B");
		
		JSONParser jp=new JSONParser(context);
		JSONObject jobj=jp.requestJSON(url);
		
		// Created before the checks, so getCount is 0 whenever the response is null or fails to
		// parse.
		etapasList = new ArrayList<EtapasDisciplinaAluno_2A>();
		if(jobj!=null) 
		{
			if(!jobj.isNull("getAvaliacoesPrfResult")) 
			{
				try 
				{
					JSONArray items = jobj.getJSONArray("getAvaliacoesPrfResult");

					for (int i = 0; i < items.length(); i++) {
						JSONObject obj = items.getJSONObject(i);
						
						// These keys are capitalised only on the first letter ("Coddisc",
						// "Idturmadisc"), unlike the stage endpoint, and lookups are
						// case-sensitive. A missing key throws and stops the loop, keeping rows
						// already added.
						etapasList.add(new EtapasDisciplinaAluno_2A(obj.getString("Coddisc"),obj.getString("Codetapa"),obj.getString("Codprova"),obj.getString("Dtprova"),obj.getString("Idturmadisc"),obj.getString("Media"),obj.getString("Nota"),obj.getString("Prova"),obj.getString("Tipoetapa"),obj.getString("Tiponota"),obj.getString("Valor"),obj.getString("Dtdevolucao")));
					}
				} catch (JSONException e) {
					// Failures are only logged; seNull stays false, so callers cannot tell a parse
					// failure from an empty result.
					Log.e("JSON Parser", "Error parsing data " + e.toString());
				}	 
			}
			else
			{
				// Result key absent or JSON null.
				seNull=true;
			}
		}
		else
		{
			// requestJSON gave no object.
			seNull=true;
		}
		
	}
	
	public Boolean getSeNull()
	{
		return seNull;
	}
	@Override
	public int getCount() {
		return etapasList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates and looks up the five TextViews once per new row and stores them in the tag for
        // recycling.
        if (convertView == null) {
            // inflate layout
        	mHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.minhasturmasalunodisciplinasinformacaoa_celula, null);
            mHolder.avaliacaoTextView=(TextView) convertView.findViewById(R.id.avaliacao_textview);
            mHolder.dataavaliacaoTextView=(TextView) convertView.findViewById(R.id.dataavaliacao_textview);
            mHolder.notaTextView=(TextView) convertView.findViewById(R.id.nota_textView);
	        mHolder.datadevolucao_textview=(TextView) convertView.findViewById(R.id.datadevolucao_textview);
            mHolder.valor_textview=(TextView) convertView.findViewById(R.id.valor_textview);
            // set view holder to view
            convertView.setTag(mHolder);
            
        } else {
            mHolder = (ViewHolder)convertView.getTag();
        }
        
        mHolder.avaliacaoTextView.setText(etapasList.get(position).getProva());
        mHolder.dataavaliacaoTextView.setText(etapasList.get(position).getDtprova());
        // String.valueOf turns the grade into text whatever type getNota returns.
        mHolder.notaTextView.setText(String.valueOf(etapasList.get(position).getNota()));
        mHolder.datadevolucao_textview.setText(etapasList.get(position).getDtdevolucao());
        mHolder.valor_textview.setText(etapasList.get(position).getValor());
        
        return convertView;
	}
	
    /**
     * Returns the parsed evaluation for a row; positions outside 0 to getCount()-1 throw
     * IndexOutOfBoundsException.
     */
    public EtapasDisciplinaAluno_2A getEtapa(int position)
    {
        return etapasList.get(position);
    }
            
    private final class ViewHolder {
        TextView avaliacaoTextView;
        TextView dataavaliacaoTextView;
        TextView notaTextView;
        TextView datadevolucao_textview;
        TextView valor_textview;
    }
}
