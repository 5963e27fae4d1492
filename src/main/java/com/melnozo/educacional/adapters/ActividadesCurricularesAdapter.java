/*
 * Loads the details of one curricular activity from the web service and shows them as a single
 * list row that cannot be clicked. The constructor builds the request URL from the student's
 * selected habilitation and session data, gets the JSON through JSONParser before returning, and
 * stores at most one ActividadesCurriculares in actividadesList. getView then binds that entry's
 * fields to the cell layout. Callers check getSeNull after construction to tell a missing response
 * from one that was read.
 */
package com.melnozo.educacional.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnozo.educacional.Aluno.ActividadesCurriculares;
import com.melnozo.educacional.Aluno.AnaliseCurricular;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ClassesAuxiliares.Habilitacao;
import com.melnozo.educacional.JSONParser;
import com.melnozo.educacional.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActividadesCurricularesAdapter extends BaseAdapter {

	/**
	 * Holds at most one entry, because the result is read as a single object rather than an array;
	 * it stays empty when the request or parsing fails.
	 */
	private ArrayList<ActividadesCurriculares> actividadesList;
	private LayoutInflater mInflater = null;
	private Contexto contextoAluno = null;
	/**
	 * Set to true when the response is null or has no getAtividadesCurricularesInfoResult. A
	 * JSONException leaves it false with an empty list, so false alone does not mean data was
	 * loaded.
	 */
	private Boolean seNull = false;

	/**
	 * Caches the cell's TextViews so a recycled row skips findViewById; the holder travels with
	 * the row through setTag and getTag.
	 */
	private class ViewHolder {
		TextView componente;
		TextView modalidade;
		TextView datainicial;
		TextView datafinal;
		TextView conteudo;
		TextView observacoes;
		TextView cha;
	}

	/**
	 * Shared by every getView call and reassigned on each one, so it only refers to the row being
	 * bound at that moment.
	 */
	private ViewHolder mHolder = null;

	@SuppressWarnings("static-access")
	public ActividadesCurricularesAdapter(Context cont,
			AnaliseCurricular disc, Contexto contexto) {

		contextoAluno = contexto;
		mInflater = (LayoutInflater) cont
				.getSystemService(cont.LAYOUT_INFLATER_SERVICE);

		// The selected habilitation supplies codcoligada, idhabilitacaofilial and ra for the
		// query.
		Habilitacao hab = contextoAluno.getHabilitacoes().get(
				contextoAluno.getHabilitacao());

		String conexao = contextoAluno.getUrl()
				+ "getAtividadesCurricularesInfo?" + "codcoligada="
				+ hab.getCodColigada() + "&" + "idhabilitacaofilial="
				+ hab.getIdHabilitFilial() + "&" + "idatividade="
				+ disc.getIdActividade() + "&" + "ra=" + hab.getRa() + "&"
				+ "username=" + contextoAluno.getUserName() + "&" + "token="
				+ contextoAluno.getAuthToken();
		// Only spaces and plus signs are percent-encoded; in a query string an unencoded '+' would
		// decode as a space.
		conexao = conexao.replaceAll(" ", "%20");
		conexao = conexao.replaceAll("\\+", "%2B");

		JSONParser jp = new JSONParser(cont);
		JSONObject jobj = jp.requestJSON(conexao);
		actividadesList = new ArrayList<ActividadesCurriculares>();

		if (jobj != null) {
			if (!jobj.isNull("getAtividadesCurricularesInfoResult")) {
				try {
					JSONObject obj = jobj
							.getJSONObject("getAtividadesCurricularesInfoResult");
					// Every field is read with getString, so one missing key throws JSONException
					// and no entry is added.
					ActividadesCurriculares actividadetemp = new ActividadesCurriculares(
							obj.getString("codColigada"),
							obj.getString("idOferta"),
							obj.getString("componente"),
							obj.getString("modalidade"),
							obj.getString("descricao"),
							obj.getString("local"),
							obj.getString("dataInicial"),
							obj.getString("dataFinal"),
							obj.getString("creditos"),
							obj.getString("cargaHoraria"),
							obj.getString("cargaHorariaAproveitada"),
							obj.getString("conteudo"),
							obj.getString("observacoes"));

					actividadesList.add(actividadetemp);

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
	public boolean isEnabled(int position) {
		// Returning false for every position makes the row display-only, with no click or
		// selection.
		return false;
	}

	@Override
	public int getCount() {

		return actividadesList.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns the position itself, not the ActividadesCurriculares entry.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// With no row to recycle, the layout is inflated and a new holder is attached; otherwise
		// the holder stored on the recycled row is reused.
		if (convertView == null) {

			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.actividadecurricular_celula, null);

			mHolder.componente = (TextView) convertView
					.findViewById(R.id.componente);
			mHolder.modalidade = (TextView) convertView
					.findViewById(R.id.modalidade);
			mHolder.datainicial = (TextView) convertView
					.findViewById(R.id.datainicial);
			mHolder.datafinal = (TextView) convertView
					.findViewById(R.id.datafinal);
			mHolder.conteudo = (TextView) convertView
					.findViewById(R.id.conteudo);
			mHolder.observacoes = (TextView) convertView
					.findViewById(R.id.observacoes);
			mHolder.cha = (TextView) convertView.findViewById(R.id.cha);

			convertView.setTag(mHolder);

		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		mHolder.componente.setText(actividadesList.get(position)
				.getComponente());
		mHolder.modalidade.setText(actividadesList.get(position)
				.getModalidade());
		mHolder.datainicial.setText(actividadesList.get(position)
				.getDataInicial());
		mHolder.datafinal.setText(actividadesList.get(position).getDataFinal());
		mHolder.conteudo.setText(actividadesList.get(position).getConteudo());
		mHolder.observacoes.setText(actividadesList.get(position)
				.getObservacoes());
		// The cha field shows getCargaHorariaAproveitada, not getCargaHoraria.
		mHolder.cha.setText(actividadesList.get(position)
				.getCargaHorariaAproveitada());

		return convertView;
	}

}
