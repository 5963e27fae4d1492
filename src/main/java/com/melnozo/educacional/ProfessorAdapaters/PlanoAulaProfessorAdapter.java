/*
 * Loads the teacher's course plans for the selected teaching level and shows one row per
 * class-discipline with course, shift, class, discipline, academic period and qualification. The
 * constructor reads coligada, branch, course type and period from the NiveisEnsino entry selected
 * in Contexto, requests the list once through JSONParser and builds PlanoAulaProfessor objects. A
 * row the user picks is taken with getPlanoAulaProfessor, and that object is what
 * PlanoAulaAulasProfessorAdapter expects in order to list the lessons.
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
import com.melnozo.educacional.Professor.PlanoAulaProfessor;
import com.melnozo.educacional.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanoAulaProfessorAdapter extends BaseAdapter{

	/**
	 * Holds plan entries; filled once in the constructor and only read afterwards.
	 */
	private ArrayList<PlanoAulaProfessor> minhasturmaslist;
	private LayoutInflater mInflater = null;
	private Contexto contextoAluno = null;
	/**
	 * True when the response or its result field is null or absent; stays false if parsing fails
	 * midway.
	 */
	private Boolean seNull = false;
	private ViewHolder mHolder = null;

	/**
	 * Caches the six TextViews of a plan row for reuse on recycled views.
	 */
	private final class ViewHolder {	
		public TextView curso;
		public TextView disciplina;
		public TextView turno;
		public TextView turma;
		public TextView pletivo;
		public TextView habilitacao;
	} 

	public PlanoAulaProfessorAdapter(Context context, Contexto contexto) {

		PlanoAulaProfessor minhaturma = null;
		contextoAluno = contexto;

		// The selected level index picks the entry whose codes form the query; idperlet is taken
		// from that entry's period.
		NiveisEnsino niv = contextoAluno.getNiveisEnsino().get(contextoAluno.getNivelEnsino());

		String url = contextoAluno.getUrl()+"getPlanoDeAulaPrf?codcoligada="+niv.getCodColigada()
				+"&codfilial="+niv.getCodFilial()
				+"&codtipocurso="+niv.getCodTipoCurso()
				+"&idperlet="+niv.getPletivo()
				+"&username="+contextoAluno.getUserName()
				+"&token="+contextoAluno.getAuthToken();
		// Escapes spaces as %20 and plus signs as %2B across the whole URL.
		url = url.replaceAll(" ", "%20");
		url = url.replaceAll("\\+", "%2B");

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		JSONParser jp = new JSONParser(context);
		// The constructor waits here until the request returns.
		JSONObject jobj = jp.requestJSON(url);

		minhasturmaslist = new ArrayList<PlanoAulaProfessor>();

		if (jobj != null) {

			if(!jobj.isNull("getPlanoDeAulaPrfResult")){

				try {
					JSONArray items = jobj.getJSONArray("getPlanoDeAulaPrfResult");

					// Each element needs all sixteen keys; a missing one throws, ending the loop
					// while keeping the plans read so far.
					for (int i = 0; i < items.length(); i++) {
						JSONObject obj = items.getJSONObject(i);

						minhaturma = new PlanoAulaProfessor(
								obj.getString("codColigada"),
								obj.getString("codFilial"),
								obj.getString("idPerlet"),
								obj.getString("nomeFilial"),
								obj.getString("codCurso"),
								obj.getString("nomeCurso"), 
								obj.getString("codHabilitacao"),
								obj.getString("nomeHabilitacao"), 
								obj.getString("codTurno"),
								obj.getString("nomeTurno"), 
								obj.getString("codTurma"),
								obj.getString("idTurmaDisc"),
								obj.getString("gerencial"), 
								obj.getString("codDisc"), 
								obj.getString("nomeDisc"),
								obj.getString("codPerlet")
								);
						minhasturmaslist.add(minhaturma); 
					}
				} catch (JSONException e) {
					// Only logged, so the adapter may hold a partial list after a failure.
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
		return minhasturmaslist.size();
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

			convertView = mInflater.inflate(R.layout.planoaulaprofessor_celula, null);
			mHolder.curso = (TextView) convertView.findViewById(R.id.curso);
			mHolder.turno = (TextView) convertView.findViewById(R.id.turno);
			mHolder.turma = (TextView) convertView.findViewById(R.id.turma);
			mHolder.disciplina = (TextView) convertView.findViewById(R.id.disciplina);
			mHolder.pletivo = (TextView) convertView.findViewById(R.id.pletivo);
			mHolder.habilitacao = (TextView) convertView.findViewById(R.id.habilitacao);

			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();

		}

		// Reads through getPlanoAulaProfessor, so an out-of-range position throws from the list.
		PlanoAulaProfessor mt = getPlanoAulaProfessor(position);

		mHolder.curso.setText(mt.getNomeCurso());
		mHolder.turno.setText(mt.getNomeTurno());
		mHolder.turma.setText(mt.getCodTurma());
		mHolder.disciplina.setText(mt.getNomeDisc());
		// The period column shows codPerlet; idPerlet is stored in the object but not displayed.
		mHolder.pletivo.setText(mt.getCodperlet());
		mHolder.habilitacao.setText(mt.getNomeHabilitacao());

		return convertView;
	}

	public PlanoAulaProfessor getPlanoAulaProfessor(int position){
		return minhasturmaslist.get(position);
	}

}
