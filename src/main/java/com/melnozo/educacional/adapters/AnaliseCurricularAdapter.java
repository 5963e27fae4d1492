/*
 * Loads the student's curricular analysis, one AnaliseCurricular per discipline, from the web
 * service and shows it as a list that can be filtered. The constructor fetches the JSON array
 * once, fills analiseList, and points analiseListTemp at that same list. Every display method
 * reads analiseListTemp, which AnaliseFilter later replaces with either a filtered list or the
 * full list again. getView colours each row by its Simbolo code, and getSeNull reports whether the
 * response or its result key was missing.
 */
package com.melnozo.educacional.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnozo.educacional.Aluno.AnaliseCurricular;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ClassesAuxiliares.Habilitacao;
import com.melnozo.educacional.JSONParser;
import com.melnozo.educacional.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ShowToast")
@SuppressWarnings("deprecation")
public class AnaliseCurricularAdapter extends BaseAdapter implements
		Filterable, TextWatcher {

	/**
	 * Full, unfiltered result; the filter always searches this list, never the displayed one.
	 */
	private ArrayList<AnaliseCurricular> analiseList;
	/**
	 * Displayed list: the same object as analiseList until a filter publishes, then either a new
	 * filtered list or analiseList again.
	 */
	private ArrayList<AnaliseCurricular> analiseListTemp;
	private Context context;
	private Contexto contextoAluno;

	private LayoutInflater mInflater = null;
	/**
	 * True when the response is null or lacks getAnaliseCurricularResult; a JSONException leaves
	 * it false.
	 */
	private Boolean seNull = false;

	private class ViewHolder {
		TextView disciplinaTextView;
		TextView statusTextView;
		TextView notaTextView;
		TextView tipoTextView;
		ImageView imageView;
	}

	private ViewHolder mHolder = null;

	@SuppressWarnings("static-access")
	public AnaliseCurricularAdapter(Context cont, Contexto contexto) {

		context = cont;
		contextoAluno = contexto;

		Habilitacao hab = contextoAluno.getHabilitacoes().get(
				contextoAluno.getHabilitacao());

		String conexao = contextoAluno.getUrl() + "getAnaliseCurricular?"
				+ "codcoligada=" + hab.getCodColigada() + "&ra=" + hab.getRa()
				+ "&" + "idhabilitacaofilial=" + hab.getIdHabilitFilial() + "&"
				+ "username=" + contextoAluno.getUserName() + "&" + "token="
				+ contextoAluno.getAuthToken();
		// Only spaces and plus signs are percent-encoded, so a '+' in the token or user name is
		// not decoded as a space.
		conexao = conexao.replaceAll(" ", "%20");
		conexao = conexao.replaceAll("\\+", "%2B");

		mInflater = (LayoutInflater) cont
				.getSystemService(cont.LAYOUT_INFLATER_SERVICE);

		JSONParser jParser = new JSONParser(cont);
		JSONObject json = jParser.requestJSON(conexao);

		analiseList = new ArrayList<AnaliseCurricular>();

		if (json != null) {
			if (!json.isNull("getAnaliseCurricularResult")) {

				try {
					// Each array element becomes one record, in server order. All keys are read
					// with getString, so a missing key throws and ends the loop, but the records
					// added before it stay in the list.
					JSONArray ja = json.getJSONArray("getAnaliseCurricularResult");
					JSONObject jo = null;
					AnaliseCurricular temp = null;

					for (int i = 0; i < ja.length(); i++) {
						jo = ja.getJSONObject(i);

						temp = new AnaliseCurricular(

						jo.getString("Coddisc"), jo.getString("Disciplina"),
								jo.getString("Status"), jo.getString("IdPerlet"),
								jo.getString("Pletivo"), jo.getString("Numcreditos"),
								jo.getString("Ch"), jo.getString("Nota"),
								jo.getString("Faltas"), jo.getString("Codcoligada"),
								jo.getString("Idhabilitacaofilial"),
								jo.getString("Ra"), jo.getString("Grequiv"),
								jo.getString("Tipo"), jo.getString("Aproveitamentoestudo"),
								jo.getString("IdAtividade"),
								jo.getString("Simbolo"));

						analiseList.add(temp);

					}
				} catch (JSONException e) {
					Log.e("JSON Parser", "Error parsing data " + e.toString());
				}
			} else {
				seNull = true;
			}
		} else {
			seNull = true;
		}
		// Assigns the reference rather than a copy, so both fields start as the same list and
		// getCount covers every record.
		analiseListTemp = analiseList;
	}

	public Boolean getSeNull() {
		return seNull;
	}

	@Override
	public int getCount() {
		// Counts the displayed list so positions agree with what getView and
		// getDisciplinaInformacao index.
		return analiseListTemp.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the record.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// With no row to recycle, the layout is inflated and its views cached in a new holder;
		// otherwise the holder comes from the row's tag.
		if (convertView == null) {

			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.disciplinas_celula, null);
			mHolder.disciplinaTextView = (TextView) convertView
					.findViewById(R.id.disciplina_textview);
			mHolder.statusTextView = (TextView) convertView
					.findViewById(R.id.status_textView);
			mHolder.notaTextView = (TextView) convertView
					.findViewById(R.id.nota_textView);
			mHolder.tipoTextView = (TextView) convertView
					.findViewById(R.id.tipo_textview);
			mHolder.imageView = (ImageView) convertView
					.findViewById(R.id.statusdisciplina);

			convertView.setTag(mHolder);

		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		mHolder.disciplinaTextView.setText(analiseListTemp.get(position)
				.getDisciplina());
		mHolder.statusTextView.setText(analiseListTemp.get(position)
				.getStatus());
		mHolder.notaTextView.setText(analiseListTemp.get(position).getNota());
		mHolder.tipoTextView.setText(analiseListTemp.get(position).getTipo());

		// Simbolo selects the colour and icon. Codes 1, 4 and 6 use blue, 3 and 5 use yellow, and
		// 2 uses red. Codes 4 to 6 also replace the status text with a string resource. Any other
		// code sets a white image and the text colour of the discipline's name.
		String legendaDisciplina = analiseListTemp.get(position).getSimbolo();

		if (legendaDisciplina.equals("2")) {
			mHolder.statusTextView
					.setTextColor(convertView
							.getResources()
							.getColorStateList(
									R.drawable.disciplinas_vermelho_para_branco));
			mHolder.imageView
					.setImageDrawable(convertView
							.getResources()
							.getDrawable(
									R.drawable.disciplinas_imagemvermelho_para_imagembranca));
		} else if (legendaDisciplina.equals("1")) {
			mHolder.statusTextView
					.setTextColor(convertView
							.getResources()
							.getColorStateList(
									R.drawable.disciplinas_aprovado_para_branco));
			mHolder.imageView
					.setImageDrawable(convertView
							.getResources()
							.getDrawable(
									R.drawable.disciplinas_imagemazul_para_imagembranca));
		} else if (legendaDisciplina.equals("3")) {
			mHolder.statusTextView
					.setTextColor(convertView
							.getResources()
							.getColorStateList(
									R.drawable.disciplinas_amarelo_para_branco));
			mHolder.imageView
					.setImageDrawable(convertView
							.getResources()
							.getDrawable(
									R.drawable.disciplinas_imagemamarelo_imagembranca));
		} else if (legendaDisciplina.equals("4")) {
			// Concluida
			mHolder.statusTextView.setText(convertView.getResources().getString(
					R.string.estadoconcluida));
			mHolder.statusTextView
					.setTextColor(convertView
							.getResources()
							.getColorStateList(
									R.drawable.disciplinas_aprovado_para_branco));
			mHolder.imageView
					.setImageDrawable(convertView
							.getResources()
							.getDrawable(
									R.drawable.disciplinas_imagemazul_para_imagembranca));
		} else if (legendaDisciplina.equals("5")) {
			// Pendente
			mHolder.statusTextView.setText(convertView.getResources().getString(
					R.string.estadopendente));
			mHolder.statusTextView
					.setTextColor(convertView
							.getResources()
							.getColorStateList(
									R.drawable.disciplinas_amarelo_para_branco));
			mHolder.imageView
					.setImageDrawable(convertView
							.getResources()
							.getDrawable(
									R.drawable.disciplinas_imagemamarelo_imagembranca));
		} else if (legendaDisciplina.equals("6")) {
			// Equivalencia
			mHolder.statusTextView.setText(convertView.getResources().getString(
					R.string.estadoequivalencia));
			mHolder.statusTextView
					.setTextColor(convertView
							.getResources()
							.getColorStateList(
									R.drawable.disciplinas_aprovado_para_branco));
			mHolder.imageView
					.setImageDrawable(convertView
							.getResources()
							.getDrawable(
									R.drawable.disciplinas_imagemazul_para_imagembranca));
		} else {

			// Recycled rows keep the colour set for their last record, so this branch resets the
			// status colour to match the discipline name.
			mHolder.statusTextView.setTextColor(mHolder.disciplinaTextView.getTextColors());
			mHolder.imageView
					.setImageDrawable(convertView.getResources().getDrawable(
							R.color.White));
			mHolder.imageView.setVisibility(View.VISIBLE);

		}

		return convertView;
	}

	/**
	 * Indexes the displayed list, so a position taken from a filtered list maps to the right
	 * record. It returns null only when that list is empty; a position out of range still throws.
	 */
	public AnaliseCurricular getDisciplinaInformacao(int posicao) {

		if (analiseListTemp.size() > 0) {
			return analiseListTemp.get(posicao);
		} else {
			return null;
		}

	}

	/**
	 * Returns the unfiltered list whatever filter is active.
	 */
	public ArrayList<AnaliseCurricular> getAnaliseList() {
		return analiseList;
	}

	// Filtro
	private AnaliseFilter filter;

	@Override
	public Filter getFilter() {
		// Created on first use and then reused, so every filter call goes through one
		// AnaliseFilter.
		if (filter == null)
			filter = new AnaliseFilter();

		return filter;
	}

	/**
	 * The TextWatcher callbacks are empty, so typed text changes the list only when a caller runs
	 * getFilter().filter.
	 */
	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	private class AnaliseFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			// Lower-casing the query once, together with lower-casing each field, makes matching
			// case-insensitive.
			constraint = constraint == null ? null : constraint.toString().toLowerCase();
			FilterResults result = new FilterResults();
			if (constraint != null && constraint.toString().length() > 0) {
				ArrayList<AnaliseCurricular> filterItems = new ArrayList<AnaliseCurricular>();

				int l = analiseList.size();
				AnaliseCurricular ac;
				CharSequence x;

				// A record is added at most once: the else-if chain tests status, then nota, then
				// disciplina, then tipo, and stops at the first match. For example, the query
				// "Apr" becomes "apr", and a record with status "Aprovado" matches on status
				// without testing the other fields.
				for (int i = 0; i < l; i++) {
					ac = analiseList.get(i);
					x = ac.getStatus().toString().toLowerCase();
					if (x.toString().contains(constraint.toString()))
						filterItems.add(ac);
					else if (ac.getNota().toString().toLowerCase()
							.contains(constraint))
						filterItems.add(ac);
					else if (ac.getDisciplina().toString().toLowerCase()
							.contains(constraint))
						filterItems.add(ac);
					else if (ac.getTipo().toString().toLowerCase()
							.contains(constraint))
						filterItems.add(ac);

				}

				result.count = filterItems.size();
				result.values = filterItems;

			} else {

				// A null or empty query restores the full list, which is the analiseList object
				// itself.
				synchronized (this) {
					result.values = analiseList;
					result.count = analiseList.size();

				}
			}
			return result;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {

			// Swaps in the list from performFiltering and redraws. Filter runs performFiltering on
			// a worker thread and then calls this method on the UI thread.
			analiseListTemp = (ArrayList<AnaliseCurricular>) results.values;
			notifyDataSetChanged();

		}

	}

}
