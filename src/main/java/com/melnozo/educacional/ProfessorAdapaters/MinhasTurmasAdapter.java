/*
 * Loads the classes of the signed-in user for the currently selected teaching level and shows each
 * as a row with course, shift, class code, discipline, period and qualification. The constructor
 * reads the selected level from Contexto, builds the getMinhasTurmas query, and calls
 * JSONParser.requestJSON. It then fills the list with one MinhasTurmas per element of
 * getMinhasTurmasResult. getView and getMinhaTurma both read that list by position. getSeNull is
 * true when there is no response or no result key.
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
import com.melnozo.educacional.ClassesAuxiliares.NiveisEnsino;
import com.melnozo.educacional.JSONParser;
import com.melnozo.educacional.Professor.MinhasTurmas;
import com.melnozo.educacional.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MinhasTurmasAdapter extends BaseAdapter {
	private LayoutInflater mInflater=null;
	/**
	 * Unlike the other adapters, the Android Context is not kept; it is used only in the
	 * constructor.
	 */
	private Contexto contextoAluno=null;
	private ArrayList<MinhasTurmas> minhasturmaslist;
	private Boolean seNull=false;
    private ViewHolder mHolder=null;
	public MinhasTurmasAdapter(Context context,Contexto contexto)
	{
		super();
		this.contextoAluno=contexto;
		// The level is the entry of getNiveisEnsino at index getNivelEnsino.
		// Every query parameter except user and token comes from it.
		final NiveisEnsino niv=contextoAluno.getNiveisEnsino().get(contextoAluno.getNivelEnsino());
		
		String url=contextoAluno.getUrl()+"getMinhasTurmas?codcoligada="+niv.getCodColigada()+"&codfilial="+niv.getCodFilial()+"&codtipocurso="+niv.getCodTipoCurso()+"&idperlet="+niv.getPletivo()+"&username="+contextoAluno.getUserName()+"&token="+contextoAluno.getAuthToken();
		// Only spaces become %20 and plus signs become %2B, so a period value "2024 A" would be
		// sent as "2024%20A".
		url=url.replaceAll(" ", "%20");
		url=url.replaceAll("\\+", "%2B");
		
		// Fetched before the request so it is set even when loading fails.
		mInflater = (LayoutInflater)context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
		
		JSONParser jp=new JSONParser(context);
		JSONObject jobj=jp.requestJSON(url);
		
		// Built before the response checks, so getCount returns 0 rather than failing when nothing
		// loads.
		minhasturmaslist = new ArrayList<MinhasTurmas>();
		if(jobj!=null) 
		{
			if(!jobj.isNull("getMinhasTurmasResult")) 
			{
				try 
				{
					JSONArray items = jobj.getJSONArray("getMinhasTurmasResult");

					for (int i = 0; i < items.length(); i++) {
						JSONObject obj = items.getJSONObject(i);
						// Keys are case-sensitive camelCase names. getString throws for a missing
						// key, which stops the loop, and the classes already added stay in the
						// list.
						minhasturmaslist.add(new MinhasTurmas(obj.getString("codColigada"),obj.getString("codFilial"),obj.getString("idPerlet"),obj.getString("nomeFilial"),obj.getString("codCurso"),obj.getString("nomeCurso"),obj.getString("codHabilitacao"),obj.getString("nomeHabilitacao"),obj.getString("codTurno"),obj.getString("nomeTurno"),obj.getString("codTurma"),obj.getString("idTurmaDisc"),obj.getString("gerencial"),obj.getString("codDisc"),obj.getString("nomeDisc"),obj.getString("codPerlet")));
					}
				} catch (JSONException e) {
					// The error is only logged, and seNull stays false.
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
			// requestJSON returned null.
			seNull=true;
		}
	}
	
	public Boolean getSeNull()
	{
		return seNull;
	}
	@Override
	public int getCount() {
		return minhasturmaslist.size();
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
        // The layout is inflated once per new row and its six TextViews are cached in the tag;
        // recycled rows reuse that holder.
        if (convertView == null) {
            // inflate layout
        	mHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.minhasturmas_celula, null);
            mHolder.curso=(TextView) convertView.findViewById(R.id.curso);
            mHolder.turno=(TextView) convertView.findViewById(R.id.turno);
            mHolder.turma=(TextView) convertView.findViewById(R.id.turma);
            mHolder.disciplina=(TextView) convertView.findViewById(R.id.disciplina);
            mHolder.pletivo=(TextView) convertView.findViewById(R.id.pletivo);
	        mHolder.habilitacao=(TextView) convertView.findViewById(R.id.habilitacao);
            // set view holder to view
            convertView.setTag(mHolder);
            
        } else {
            mHolder = (ViewHolder)convertView.getTag();
        }
        // Reads the row through getMinhaTurma, so positions outside the list throw.
        final MinhasTurmas mt = getMinhaTurma(position);
        mHolder.curso.setText(mt.getNomeCurso());
        mHolder.turno.setText(mt.getNomeTurno());
        mHolder.turma.setText(mt.getCodTurma());
        mHolder.disciplina.setText(mt.getNomeDisc());
        // The period shown is codPerlet, not the idPerlet used in queries.
        mHolder.pletivo.setText(mt.getCodperlet());
        mHolder.habilitacao.setText(mt.getNomeHabilitacao());
        
        return convertView;
	}
	
    /**
     * Returns the parsed class for a row; throws IndexOutOfBoundsException outside 0 to
     * getCount()-1.
     */
    public MinhasTurmas getMinhaTurma(int position)
    {
        return minhasturmaslist.get(position);
    }
            
    private final class ViewHolder {
        TextView curso;
        TextView turno;
        TextView turma;
        TextView disciplina;
        TextView pletivo;
        TextView habilitacao;
    }
}
