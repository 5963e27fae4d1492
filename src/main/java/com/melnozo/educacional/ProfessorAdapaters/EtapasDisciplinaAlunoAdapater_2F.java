/*
 * Loads the attendance records of one student in a discipline class and shows each as a row with
 * lesson date, absence date and start and end times. The constructor builds the query from the
 * coligada and ra in MinhasTurmasAluno and the idturmadisc of an EtapasDisciplinaAluno_1 stage
 * item. It adds the session user and token and passes the URL to JSONParser.requestJSON. Each
 * element of getFaltasPrfResult becomes an EtapasDisciplinaAluno_2F. getSeNull is true only when
 * the response or its result key is missing.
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
import com.melnozo.educacional.Professor.EtapasDisciplinaAluno_2F;
import com.melnozo.educacional.Professor.MinhasTurmasAluno;
import com.melnozo.educacional.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EtapasDisciplinaAlunoAdapater_2F extends BaseAdapter {
	private LayoutInflater mInflater=null;
	private Contexto contextoAluno;
	private ArrayList<EtapasDisciplinaAluno_2F> etapasList;
	private Context context;
	private MinhasTurmasAluno mt;
	/**
	 * Only its discipline-class id is used, so the query is not limited to the chosen stage.
	 */
	private EtapasDisciplinaAluno_1 et1;
	private Boolean seNull=false;
    private ViewHolder mHolder=null;
	public EtapasDisciplinaAlunoAdapater_2F(Context econtext, MinhasTurmasAluno mt, EtapasDisciplinaAluno_1 et1,Contexto contextoAlun)
	{
		super();
		this.context=econtext;
		this.mt=mt;
		this.et1=et1;
		this.contextoAluno=contextoAlun;
		mInflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
		
		// Unlike the other adapters, this query sends no period, branch or stage id.
		String url=contextoAluno.getUrl()+"getFaltasPrf?codcoligada="+mt.getCodColigada()+"&idturmadisc="
				+et1.getIdTurmaDisc()+"&ra="+mt.getRa()+"&username="+contextoAluno.getUserName()+"&token="+contextoAluno.getAuthToken();
		// Only spaces and plus signs are escaped; "A B+C" becomes "A%20B%2BC".
		url=url.replaceAll(" ", "%20");
		url=url.replaceAll("\\+", "%2B");
		
		JSONParser jp=new JSONParser(context);
		JSONObject jobj=jp.requestJSON(url);
		
		// Created before the checks so getCount works even when nothing loads.
		etapasList = new ArrayList<EtapasDisciplinaAluno_2F>();
		if(jobj!=null) 
		{
			if(!jobj.isNull("getFaltasPrfResult")) 
			{
				try 
				{
					JSONArray items = jobj.getJSONArray("getFaltasPrfResult");

					for (int i = 0; i < items.length(); i++) {
						JSONObject obj = items.getJSONObject(i);
						
						// These keys are camelCase ("dataAula", "idTurmaDisc") and case-sensitive.
						// codColigada, idTurmaDisc and presenca are stored on the item, but
						// getView does not display them. A missing key throws and ends the loop
						// with the earlier rows kept.
						etapasList.add(new EtapasDisciplinaAluno_2F(obj.getString("codColigada"),obj.getString("dataAula"),obj.getString("dataFalta"),obj.getString("horaFinal"),obj.getString("horaInicial"),obj.getString("idTurmaDisc"),obj.getString("presenca")));
					}
				} catch (JSONException e) {
					// Only logged; seNull stays false.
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
        // New rows inflate the layout and cache the four TextViews in the tag, and recycled rows
        // read them back.
        if (convertView == null) {
            // inflate layout
        	mHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.minhasturmasalunodisciplinasinformacaof_celula, null);
            mHolder.dataaula=(TextView) convertView.findViewById(R.id.dataaula);
            mHolder.datafalta=(TextView) convertView.findViewById(R.id.datafalta);
            mHolder.horainicial=(TextView) convertView.findViewById(R.id.horainicial);
            mHolder.horafinal=(TextView) convertView.findViewById(R.id.horafinal);
            // set view holder to view
            convertView.setTag(mHolder);
            
        } else {
            mHolder = (ViewHolder)convertView.getTag();
        }
        
        mHolder.dataaula.setText(etapasList.get(position).getDataAula());
        mHolder.datafalta.setText(etapasList.get(position).getDataFalta());
        mHolder.horainicial.setText(etapasList.get(position).getHoraInicial());
        mHolder.horafinal.setText(etapasList.get(position).getHoraFinal());
        
        return convertView;
	}
	
    /**
     * Positions outside 0 to getCount()-1 throw IndexOutOfBoundsException.
     */
    public EtapasDisciplinaAluno_2F getEtapa(int position)
    {
        return etapasList.get(position);
    }
            
    private final class ViewHolder {

        TextView dataaula;
        TextView datafalta;
        TextView horainicial;
        TextView horafinal;
    }
}
