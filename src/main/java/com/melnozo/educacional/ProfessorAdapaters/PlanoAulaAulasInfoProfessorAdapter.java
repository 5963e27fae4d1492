/*
 * Fetches the planned and realized content of a single lesson and shows it as a non-clickable row
 * with date, planned content and delivered content. The constructor builds the query from the
 * PlanoAulaAulasProfessor passed in (coligada, turma-disciplina and lesson number) plus the
 * session user and token, calls JSONParser once and stores the answer. The service result is read
 * as one JSON object, not an array, so the list ends with zero or one entry. getPlanoAulaAulasInfo
 * exposes that list and getSeNull reports a missing result.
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
import com.melnozo.educacional.Professor.PlanoAulaAulasInfoProfessor;
import com.melnozo.educacional.Professor.PlanoAulaAulasProfessor;
import com.melnozo.educacional.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PlanoAulaAulasInfoProfessorAdapter extends BaseAdapter{

	private Context context;
	private PlanoAulaAulasProfessor planoAulaAulas;
	private ArrayList<PlanoAulaAulasInfoProfessor> planoAulaAulasInfoList;
	private LayoutInflater mInflater = null;
	/**
	 * True only when the response, or its result field, is null or absent.
	 */
	private Boolean seNull = false;
	private Contexto contextoAluno;
	private ViewHolder mHolder = null;

	/**
	 * Holds the three TextViews of the row so they are looked up once per inflated view.
	 */
	private final class ViewHolder { 
		public TextView conteudoprevisto;
		public TextView conteudorealizado;
		public TextView data;
	} 

	public PlanoAulaAulasInfoProfessorAdapter(Context context, Contexto contextoAluno, PlanoAulaAulasProfessor planoAulaAulas) {

		PlanoAulaAulasInfoProfessor planoAulaAulasInfo;
		this.context = context;
		this.contextoAluno = contextoAluno;
		this.planoAulaAulas = planoAulaAulas;

		NiveisEnsino ensino = contextoAluno.getNiveisEnsino().get(contextoAluno.getNivelEnsino());
		String url = contextoAluno.getUrl()+"getPlanoDeAulaAulaInfoPrf?codcoligada="+planoAulaAulas.getCodColigada()+
				"&idturmadisc="+planoAulaAulas.getIdTurmaDisc()+
				"&aula="+planoAulaAulas.getAula()+
				"&username="+contextoAluno.getUserName()+
				"&token="+contextoAluno.getAuthToken();
		// Escapes spaces as %20 and plus signs as %2B across the whole URL before the request is
		// made.
		url = url.replaceAll(" ", "%20");
		url = url.replaceAll("\\+", "%2B");

		mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

		JSONParser jp = new JSONParser(context);
		// The constructor waits here until the request returns.
		JSONObject jobj = jp.requestJSON(url);

		planoAulaAulasInfoList = new ArrayList<PlanoAulaAulasInfoProfessor>();

		if (jobj != null) {

			if(!jobj.isNull("getPlanoDeAulaAulaInfoPrfResult")){

				try {
					// getJSONObject throws if the result is an array or a primitive; the catch
					// then leaves the list empty while seNull stays false.
					JSONObject obj = jobj.getJSONObject("getPlanoDeAulaAulaInfoPrfResult");

					planoAulaAulasInfo = new PlanoAulaAulasInfoProfessor(
							obj.getString("conteudoPrevisto"),
							obj.getString("conteudoEfetivo"),
							obj.getString("dataEfetiva")
							);

					// This is the only add, so getCount returns 0 or 1.
					planoAulaAulasInfoList.add(planoAulaAulasInfo);
				} catch (JSONException e) {
					Log.e("JSON Parser", "Error parsing data " + e.toString());
				}
			}else{
				seNull = true;
			}
		}else{
			seNull = true;
		}
	}

	public Boolean getSeNull() {
		return seNull;
	}

	public int getCount() {
		return planoAulaAulasInfoList.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			mHolder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.planoaulaaulasinfoprofessor_celula, null);
			mHolder.data = (TextView) convertView.findViewById(R.id.data);
			mHolder.conteudoprevisto = (TextView) convertView.findViewById(R.id.conteudoprevisto);
			mHolder.conteudorealizado = (TextView) convertView.findViewById(R.id.conteudorealizado);

			convertView.setTag(mHolder);
		} else {
			// Reuses the holder stored on the recycled view when it was first inflated.
			mHolder = (ViewHolder) convertView.getTag();

		}

		// With at most one entry, position is 0 whenever this runs.
		mHolder.data.setText(planoAulaAulasInfoList.get(position).getDataEfetiva());
		mHolder.conteudoprevisto.setText(planoAulaAulasInfoList.get(position).getConteudoPrevisto());
		mHolder.conteudorealizado.setText(planoAulaAulasInfoList.get(position).getConteudoEfetivo());

		return convertView;
	}

	public PlanoAulaAulasInfoProfessor getPlanoAulaAulaInfo(int position){
		return planoAulaAulasInfoList.get(position);
	}

	/**
	 * Returns the adapter's own list, not a copy, so changes made through it affect what the
	 * adapter shows.
	 */
	public ArrayList<PlanoAulaAulasInfoProfessor> getPlanoAulaAulasInfo(){
		return planoAulaAulasInfoList;
	}

	/**
	 * Every position reports disabled, so the ListView does not treat these rows as clickable or
	 * selectable.
	 */
	@Override
	public boolean isEnabled(int position) {
		return false;
	}

}
