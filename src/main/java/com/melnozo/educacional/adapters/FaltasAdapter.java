/*
 * Fetches the falta records of one class discipline through the getFaltas web method and lists
 * each with its class date, falta date and start and end times. The constructor sends the
 * idturmadisc of the given EtapasDisciplina with the student's ra and codcoligada from the
 * selected habilitacao. It parses getFaltasResult into FaltasAluno objects kept in faltasList, and
 * getView binds those objects to rows. getSeNull tells the caller whether the response or its
 * result was missing.
 */
package com.melnozo.educacional.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnozo.educacional.Aluno.EtapasDisciplina;
import com.melnozo.educacional.Aluno.FaltasAluno;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ClassesAuxiliares.Habilitacao;
import com.melnozo.educacional.JSONParser;
import com.melnozo.educacional.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaltasAdapter extends BaseAdapter{

	private LayoutInflater mInflater = null;
	private Contexto contextoAluno = null;

	private ArrayList<FaltasAluno> faltasList;

	private EtapasDisciplina ed;

	/**
	 * Becomes true only on a null response or a null result key; an empty array leaves it false
	 * with a count of 0.
	 */
	private Boolean seNull = false;

	/**
	 * Holds only the holder of the row currently being bound by getView.
	 */
	private ViewHolder mHolder = null;
	
	private final class ViewHolder {
		TextView dataaula;
		TextView datafalta;
		TextView horainicial;
		TextView horafinal;
	}
	
	public Boolean getSeNull() {
		return seNull;
	}

	/**
	 * Only idturmadisc is taken from ed; every other query value comes from the selected
	 * habilitacao and the session in contextoAluno.
	 */
	public FaltasAdapter(Context c, EtapasDisciplina ed, Contexto contextoAluno){

		this.ed = ed;
		this.contextoAluno = contextoAluno;
		String idturmadisc = ed.getIdTurmaDisc();

		mInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		Habilitacao hab = contextoAluno.getHabilitacoes().get(contextoAluno.getHabilitacao());

		String conexao = contextoAluno.getUrl() + "getFaltas" + "?" + "codcoligada=" + hab.getCodColigada() + "&idturmadisc=" + idturmadisc
						 + "&ra=" + hab.getRa() + "&username=" + contextoAluno.getUserName() + "&token=" + contextoAluno.getAuthToken();

		// Escapes spaces as %20 and plus signs as %2B over the whole URL; no other characters are
		// changed.
		conexao = conexao.replaceAll(" ", "%20");
		conexao = conexao.replaceAll("\\+", "%2B");

		JSONParser jp = new JSONParser(c);
		JSONObject jobj = jp.requestJSON(conexao);

		faltasList = new ArrayList<FaltasAluno>();
		FaltasAluno faltas;
		JSONArray items;

		if(jobj != null) {
			if( !jobj.isNull("getFaltasResult")) {
				try {
					items = jobj.getJSONArray("getFaltasResult");
					for (int i = 0; i < items.length(); i++) {
						jobj = items.getJSONObject(i);

						// These keys are camelCase starting in lower case. An absent key throws and
						// ends parsing.
						faltas = new FaltasAluno(jobj.getString("codColigada"), jobj.getString("dataAula"), jobj.getString("dataFalta"),
												jobj.getString("horaFinal"), jobj.getString("horaInicial"), jobj.getString("idTurmaDisc"),
												jobj.getString("presenca"));
						faltasList.add(faltas);
					}
				}catch(JSONException e) {
					// Logging is the only handling here; faltasList keeps the rows read before the
					// failure, and seNull stays false.
					Log.e("JSON Parser", "Error parsing data " + e.toString());
				}
			}
			else{
				seNull = true;
			}
		}
		else{
			seNull = true;
		}
	}

	@Override
	public int getCount() {
		return faltasList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index rather than a FaltasAluno; rows are read from faltasList directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView already carries its holder as a tag, so inflation and
		// findViewById run only for new rows.
		if (convertView == null) {
			mHolder = new ViewHolder ();
			convertView = mInflater.inflate(R.layout.faltas_celula, null);

			mHolder.dataaula = (TextView) convertView.findViewById(R.id.dataaula);
			mHolder.datafalta= (TextView) convertView.findViewById(R.id.datafalta);
			mHolder.horainicial= (TextView) convertView.findViewById(R.id.horainicial);
			mHolder.horafinal = (TextView) convertView.findViewById(R.id.horafinal);

			convertView.setTag(mHolder);
		}
		else {
			mHolder =(ViewHolder) convertView.getTag();
		}

		// Only the two dates and two times are shown; the other parsed fields are not bound to the
		// row.
		FaltasAluno fa = faltasList.get(position);
		mHolder.dataaula.setText(fa.getDataAula());
		mHolder.datafalta.setText(fa.getDataFalta());
		mHolder.horainicial.setText(fa.getHoraInicial());
		mHolder.horafinal.setText(fa.getHoraFinal());

		return convertView;
	}
}
