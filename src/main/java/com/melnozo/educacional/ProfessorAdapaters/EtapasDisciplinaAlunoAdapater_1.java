/*
 * Loads the assessment stages of one student in one discipline and shows each as a row with the
 * stage name, a grade value and a label chosen by stage type. All loading happens in the
 * constructor. It builds a query URL from the MinhasTurmasAluno selection and the Contexto
 * session, and passes it to JSONParser.requestJSON. It then turns each element of the
 * getEtapasDisciplinaPrfResult array into an EtapasDisciplinaAluno_1. getEtapa hands one of these
 * items out, and it is the type the 2A and 2F adapters take.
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
import com.melnozo.educacional.Professor.MinhasTurmasAluno;
import com.melnozo.educacional.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EtapasDisciplinaAlunoAdapater_1 extends BaseAdapter {
	private LayoutInflater mInflater=null;
	private Contexto contextoAluno;
	private ArrayList<EtapasDisciplinaAluno_1> etapasList;
	private Context context;
	private MinhasTurmasAluno mt;
	/**
	 * True only when requestJSON returned null, or when the result key is absent or JSON null. A
	 * parse error leaves it false, so an empty list with false can mean either an empty result or
	 * a failed parse.
	 */
	private Boolean seNull=false;
    private ViewHolder mHolder=null;
	public EtapasDisciplinaAlunoAdapater_1(Context econtext, MinhasTurmasAluno mt, Contexto contextoAlun)
	{
		super();
		this.context=econtext;
		this.mt=mt;
		this.contextoAluno=contextoAlun;
		mInflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
		
		String url=contextoAluno.getUrl()+"getEtapasDisciplinaPrf?codcoligada="+mt.getCodColigada()+"&ra="
				+mt.getRa()+"&idperlet="+mt.getIdPerlet()+"&idhabilitacaofilial="+mt.getIdHabilitacaoFilial()+"&coddisc="+mt.getCodDisc()+"&username="+contextoAluno.getUserName()+"&token="+contextoAluno.getAuthToken();
		// Only spaces and plus signs are escaped, across the whole URL: a value "A B+C" becomes
		// "A%20B%2BC". Neither replacement produces the other's input, so their order does not
		// matter.
		url=url.replaceAll(" ", "%20");
		url=url.replaceAll("\\+", "%2B");
		
		JSONParser jp=new JSONParser(context);
		// The constructor waits for this return value and fills the list from it, so the adapter
		// is complete once it is constructed.
		JSONObject jobj=jp.requestJSON(url);
		
		// Created before any check, so getCount returns 0 rather than failing when loading fails.
		etapasList = new ArrayList<EtapasDisciplinaAluno_1>();
		if(jobj!=null) 
		{
			if(!jobj.isNull("getEtapasDisciplinaPrfResult")) 
			{
				try 
				{
					JSONArray items = jobj.getJSONArray("getEtapasDisciplinaPrfResult");

					for (int i = 0; i < items.length(); i++) {
						JSONObject obj = items.getJSONObject(i);
						// Keys are case-sensitive and must match the response exactly. getString
						// throws JSONException for a missing key, which ends the loop, and rows
						// added before it stay in the list.
						etapasList.add(new EtapasDisciplinaAluno_1(obj.getString("CodColigada"),obj.getString("CodDisc"),obj.getString("CodEtapa"),obj.getString("CodTurma"),obj.getString("Descricao"),obj.getString("Disciplina"),obj.getString("Etapa"),obj.getString("IdHabilitacaoFilial"),obj.getString("IdTurmaDisc"),obj.getString("Idperlet"),obj.getString("Media"),obj.getString("Nota"),obj.getString("Ra"),obj.getString("tipoEtapa"),obj.getString("TotalNotaObtida"),obj.getString("TotalValorAvaliacao")));
					}
				} catch (JSONException e) {
					Log.e("JSON Parser", "Error parsing data " + e.toString());
				}	 
			}
			else
			{
				seNull=true;
			}
		}
		else
		{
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
        // A new row inflates the layout once and caches its TextViews in the tag; a recycled row
        // reuses them.
        if (convertView == null) {
            // inflate layout
        	mHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.minhasturmasalunodisciplinas_celula, null);
            mHolder.disciplinaTextView=(TextView) convertView.findViewById(R.id.disciplina_textview);
            mHolder.nota_textview=(TextView) convertView.findViewById(R.id.nota_textView);
            mHolder.nota=(TextView) convertView.findViewById(R.id.nota);
            // set view holder to view
            convertView.setTag(mHolder);
            
        } else {
            mHolder = (ViewHolder)convertView.getTag();
        }
        
        mHolder.disciplinaTextView.setText(etapasList.get(position).getEtapa());
        mHolder.nota.setText(String.valueOf(etapasList.get(position).getNota()));
        
        // Only "N" and "F" set the label. Any other type leaves the label with whatever text the
        // inflated or recycled row already shows.
        String tipo=etapasList.get(position).getTipoEtapa();
        if(tipo.equals("N"))
        {
        	mHolder.nota_textview.setText(context.getResources().getString(R.string.dc_notafinal));
        }
        else if(tipo.equals("F"))
        {
        	mHolder.nota_textview.setText(context.getResources().getString(R.string.faltas));
        }
        
        return convertView;
	}
	
    /**
     * Throws IndexOutOfBoundsException outside 0 to getCount()-1.
     */
    public EtapasDisciplinaAluno_1 getEtapa(int position)
    {
        return etapasList.get(position);
    }
            
    private final class ViewHolder {
        TextView disciplinaTextView;
        TextView nota_textview;
        TextView nota;
    }
}
