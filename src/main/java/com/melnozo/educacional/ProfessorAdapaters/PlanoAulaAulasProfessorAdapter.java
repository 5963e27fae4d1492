/*
 * Lists the scheduled lessons of one class-discipline for a teacher, each row showing lesson
 * number, date, start and end time, building, block and room. The constructor takes the plan entry
 * chosen before (PlanoAulaProfessor), queries the service with its coligada, period, discipline
 * and turma-disciplina ids plus the session credentials, and parses the returned array into
 * PlanoAulaAulasProfessor objects. Those objects also keep fields not shown on screen, such as the
 * absence type. A chosen lesson is read back with getPlanoAulaAulas and matches what
 * PlanoAulaAulasInfoProfessorAdapter takes to query that lesson's content.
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
import com.melnozo.educacional.Professor.PlanoAulaAulasProfessor;
import com.melnozo.educacional.Professor.PlanoAulaProfessor;
import com.melnozo.educacional.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanoAulaAulasProfessorAdapter  extends BaseAdapter{

	private Context context;
	private PlanoAulaProfessor planoAula;
	private ArrayList<PlanoAulaAulasProfessor> planoAulaAulasList;
	private LayoutInflater mInflater = null;
	/**
	 * Becomes true when the response or its result field is null or absent; a parse error leaves
	 * it false.
	 */
	private Boolean seNull = false;
	private Contexto contextoAluno;
	private ViewHolder mHolder = null;

	/**
	 * Caches the seven TextViews of a lesson row so findViewById runs once per inflated view.
	 */
	private final class ViewHolder { 
		public TextView aula;
		public TextView data;
		public TextView inicio;
		public TextView termino;
		public TextView codigopredio;
		public TextView bloco;
		public TextView sala;
	} 

	public PlanoAulaAulasProfessorAdapter(Context context, Contexto contextoAluno,	PlanoAulaProfessor planoAula) {

		PlanoAulaAulasProfessor planoAulaAulas;
		this.context = context;
		this.contextoAluno = contextoAluno;
		this.planoAula = planoAula;

		NiveisEnsino ensino = contextoAluno.getNiveisEnsino().get(contextoAluno.getNivelEnsino());
		// Every id in the query comes from the chosen plan entry, not from the current teaching
		// level.
		String url = contextoAluno.getUrl()+"getPlanoDeAulaAulasPrf?codcoligada="+planoAula.getCodColigada()+
				"&idperlet="+planoAula.getIdPerlet()+
				"&coddisc="+planoAula.getCodDisc()+
				"&idturmadisc="+planoAula.getIdTurmaDisc()+
				"&username="+contextoAluno.getUserName()+
				"&token="+contextoAluno.getAuthToken();
		// Escapes spaces and plus signs in the whole URL, token included.
		url = url.replaceAll(" ", "%20");
		url = url.replaceAll("\\+", "%2B");

		mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

		JSONParser jp = new JSONParser(context);
		// The constructor waits here until the request returns.
		JSONObject jobj = jp.requestJSON(url);

		planoAulaAulasList = new ArrayList<PlanoAulaAulasProfessor>();

		if (jobj != null) {

			if(!jobj.isNull("getPlanoDeAulaAulasPrfResult")){

				try {
					JSONArray items = jobj.getJSONArray("getPlanoDeAulaAulasPrfResult");

					// An empty array gives an empty list with seNull false, unlike a missing
					// result, which sets seNull.
					for (int i = 0; i < items.length(); i++) {
						JSONObject obj = items.getJSONObject(i);

						// Fourteen keys are required per element; a missing key throws
						// JSONException, which stops parsing at that element and keeps the lessons
						// read before it.
						planoAulaAulas = new PlanoAulaAulasProfessor(
								obj.getString("codColigada"),
								obj.getString("idHorarioTurma"),
								obj.getString("horaInicial"),
								obj.getString("horaFinal"),
								obj.getString("codPredio"),
								obj.getString("codBloco"),
								obj.getString("codSala"),
								obj.getString("data"),
								obj.getString("aula"),
								obj.getString("idTurmaDisc"),
								obj.getString("tipoFalta"),
								obj.getString("codTurma"),
								obj.getString("codDisc"),
								obj.getString("nomeDisc")
								);
						planoAulaAulasList.add(planoAulaAulas);
					}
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
		return planoAulaAulasList.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// Without a recycled view a new row is inflated and its holder saved as the tag for later
		// reuse.
		if (convertView == null) {
			mHolder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.planoaulaaulas_celula, null);
			mHolder.aula = (TextView) convertView.findViewById(R.id.aula);
			mHolder.data = (TextView) convertView.findViewById(R.id.data);
			mHolder.inicio = (TextView) convertView.findViewById(R.id.inicio);
			mHolder.termino = (TextView) convertView.findViewById(R.id.termino);
			mHolder.codigopredio = (TextView) convertView.findViewById(R.id.codigopredio);
			mHolder.bloco = (TextView) convertView.findViewById(R.id.bloco);
			mHolder.sala = (TextView) convertView.findViewById(R.id.sala);

			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();

		}

		// Each value is shown exactly as the service sent it; no date or time formatting happens
		// here.
		mHolder.aula.setText(planoAulaAulasList.get(position).getAula());
		mHolder.data.setText(planoAulaAulasList.get(position).getData());
		mHolder.inicio.setText(planoAulaAulasList.get(position).getHoraInicial());
		mHolder.termino.setText(planoAulaAulasList.get(position).getHoraFinal());
		mHolder.codigopredio.setText(planoAulaAulasList.get(position).getCodPredio());
		mHolder.bloco.setText(planoAulaAulasList.get(position).getCodBloco());
		mHolder.sala.setText(planoAulaAulasList.get(position).getCodSala());

		return convertView;
	}

	public PlanoAulaAulasProfessor getPlanoAulaAulas(int position){
		return planoAulaAulasList.get(position);
	}

	/**
	 * Returns the adapter's own list rather than a copy.
	 */
	public ArrayList<PlanoAulaAulasProfessor> getPlanoAulaAulasList() {
		return planoAulaAulasList;
	}	

}
