/*
 * Loads the students of one class-discipline from the web service and shows each as a row with
 * registration code, name, birth date, enrollment state, grade and absences. The constructor
 * builds the request URL from the session in Contexto and the chosen MinhasTurmas entry, calls
 * JSONParser once and fills the list; every later call only reads that list. getSeNull tells the
 * caller whether the service gave no result, and getMinhasTurmaAluno returns the parsed student,
 * since getItem returns only the position.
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
import com.melnozo.educacional.Professor.MinhasTurmasAluno;
import com.melnozo.educacional.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MinhasTurmasAlunoAdapter extends BaseAdapter{
	private Context context;
	private MinhasTurmas ma;
	private ArrayList<MinhasTurmasAluno> minhasturmasalunoList;
	private Contexto contextoAluno;
	private LayoutInflater mInflater = null;
	/**
	 * Set to true when the response is null or its result key is absent or JSON null; it stays
	 * false on a parse error, so an empty list with seNull false means the service answered with
	 * zero students or parsing stopped early.
	 */
	private Boolean seNull = false;
	/**
	 * One holder field shared by all getView calls; it is overwritten on each call and only refers
	 * to the row being bound in that call.
	 */
	private ViewHolder mHolder = null;

	/**
	 * Caches the six TextViews of one row so findViewById runs once per inflated view rather than
	 * on every recycle.
	 */
	private final class ViewHolder {	
		public TextView ra;
		public TextView nomealuno;
		public TextView datanascimento;
		public TextView situacaomatricula;
		public TextView nota;
		public TextView faltas;
	} 

	public MinhasTurmasAlunoAdapter(Context econtext, MinhasTurmas ma, Contexto contextoAlun) {

		MinhasTurmasAluno mta;
		context = econtext;
		this.ma = ma;
		this.contextoAluno = contextoAlun;
		mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

		// The coligada code comes from the currently selected teaching level, while the
		// turma-disciplina id comes from the chosen class.
		NiveisEnsino niv = contextoAluno.getNiveisEnsino().get(contextoAluno.getNivelEnsino());

		String url = contextoAluno.getUrl()+"getMinhasTurmasAlunos?codcoligada="+niv.getCodColigada()+"&idturmadisc="+ma.getIdTurmaDisc()+"&username="+contextoAluno.getUserName()+"&token="+contextoAluno.getAuthToken();
		// Spaces become %20 and plus signs %2B across the whole URL, user name and token included;
		// for example "ana maria+1" becomes "ana%20maria%2B1". Neither replacement produces the
		// other character, so their order does not change the result.
		url = url.replaceAll(" ", "%20");
		url = url.replaceAll("\\+", "%2B");

		JSONParser jp = new JSONParser(context);
		// The request runs inside the constructor, so creating the adapter waits until JSONParser
		// returns.
		JSONObject jobj = jp.requestJSON(url);

		minhasturmasalunoList = new ArrayList<MinhasTurmasAluno>();

		if (jobj != null) {

			if(!jobj.isNull("getMinhasTurmasAlunosResult")){

				try {
					JSONArray items = jobj.getJSONArray("getMinhasTurmasAlunosResult");

					// Each element must carry all eleven keys; getString throws on a missing one,
					// which ends the loop and keeps the students read before it.
					for (int i = 0; i < items.length(); i++) {
						JSONObject obj = items.getJSONObject(i);

						mta = new MinhasTurmasAluno(
								obj.getString("codColigada"),
								obj.getString("idPerlet"),
								obj.getString("idTurmaDisc"),
								obj.getString("ra"),
								obj.getString("nomeAluno"),
								obj.getString("dataNascimento"), 
								obj.getString("estado"),
								obj.getString("codDisc"), 
								obj.getString("idHabilitacaoFilial"),
								obj.getString("nota"), 
								obj.getString("faltas")
								);

						minhasturmasalunoList.add(mta); 
					}
				} catch (JSONException e) {
					// The error is only logged; the constructor still finishes with whatever
					// entries were added.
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
		return minhasturmasalunoList.size();
	}
	/**
	 * Returns the position boxed as an Integer, not the student; callers that need the row use
	 * getMinhasTurmaAluno.
	 */
	public Object getItem(int position) {
		return position;
	}
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// A null convertView means no recycled row is available, so a new one is inflated and its
		// holder stored as the tag; otherwise the holder saved on that view is reused.
		if (convertView == null) {

			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.minhasturmasalunos_celula, null);

			mHolder.ra = (TextView) convertView.findViewById(R.id.ra);
			mHolder.nomealuno = (TextView) convertView.findViewById(R.id.nomealuno);
			mHolder.datanascimento = (TextView) convertView.findViewById(R.id.datanascimento);
			mHolder.situacaomatricula = (TextView) convertView.findViewById(R.id.situacaomatricula);
			mHolder.nota = (TextView) convertView.findViewById(R.id.nota);
			mHolder.faltas = (TextView) convertView.findViewById(R.id.faltas);

			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		// Valid positions run from 0 to getCount() - 1; any other value throws
		// IndexOutOfBoundsException from the list.
		MinhasTurmasAluno mta = minhasturmasalunoList.get(position);

		mHolder.ra.setText(mta.getRa());
		mHolder.nomealuno.setText(mta.getNomeAluno());
		mHolder.datanascimento.setText(mta.getDataNascimento());
		mHolder.situacaomatricula.setText(mta.getEstado());
		mHolder.nota.setText(mta.getNota());
		mHolder.faltas.setText(mta.getFaltas());

		return convertView;
	}
	public MinhasTurmasAluno getMinhasTurmaAluno(int position){
		return minhasturmasalunoList.get(position);
	}
}
