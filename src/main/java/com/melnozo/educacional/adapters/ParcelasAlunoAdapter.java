/*
 * Loads all bills of the current student, shows them as status-colored rows and lets the list be
 * narrowed to one payment status. The constructor requests getParcelas and fills parcelaslist. It
 * collects the distinct Statuslan codes, plus "10" for "all", into status, with matching labels in
 * statusDescricao for a picker. The filter receives the picker's position as text and looks up
 * that code in status. It publishes either a filtered list or the full list into parcelaslisttemp,
 * which getCount, getView and getParcela read. The index a caller passes to the filter must
 * therefore come from getStatus or getStatusDescricao of the same instance.
 */
package com.melnozo.educacional.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnozo.educacional.Aluno.ParcelasAluno;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ClassesAuxiliares.Habilitacao;
import com.melnozo.educacional.JSONParser;
import com.melnozo.educacional.R;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParcelasAlunoAdapter extends BaseAdapter implements Filterable{
	private LayoutInflater mInflater = null;
	private ParcelasFilter filter;
	private Contexto contextoAluno = null;
	/**
	 * Collects each distinct status code during parsing. As a HashSet it has no fixed order, which
	 * is why statusDescricao is derived from status rather than from this set.
	 */
	private HashSet<String> statustemp = null;
	private ArrayList<String> status = null;
	private ArrayList<String> statusDescricao = null;
	private Context context = null;
	private Boolean seNull = false;
	/**
	 * The full list as parsed; it is assigned only in the constructor.
	 */
	private ArrayList<ParcelasAluno> parcelaslist;
	/**
	 * The rows currently shown. It is the same object as parcelaslist until a filter runs, then
	 * either a filtered list or parcelaslist again.
	 */
	private ArrayList<ParcelasAluno> parcelaslisttemp;
	private ViewHolder mHolder = null;
	
	private final class ViewHolder{
		TextView Data_Vencimento;
		TextView Total_textView;
		TextView Estado_textView;
		ImageView statuslan;
	}

	public ParcelasAlunoAdapter(Context context, Contexto contexto){
		this.context = context;
		this.contextoAluno = contexto;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The enrollment entry at the index returned by getHabilitacao supplies the company,
		// period and student codes for the query.
		Habilitacao hab = contextoAluno.getHabilitacoes().get(contextoAluno.getHabilitacao());
		String conexao;
	
		conexao = contextoAluno.getUrl()+"getParcelas?codcoligada="+hab.getCodColigada()+
				"&idperlet="+hab.getIdPerlet()+"&ra="+hab.getRa()+"&username="+contextoAluno.getUserName()
				+"&token="+contextoAluno.getAuthToken();
		// Spaces and plus signs (escaped because replaceAll takes a regex) become %20 and %2B, so
		// these characters in any value arrive literally in the URL.
		conexao = conexao.replaceAll(" ", "%20");
		conexao = conexao.replaceAll("\\+", "%2B");
		JSONParser jp = new JSONParser(context);
		JSONObject jobj = jp.requestJSON(conexao);
		parcelaslist = new ArrayList<ParcelasAluno>();
		statustemp = new HashSet<String>();
		if(jobj!=null)
			if(!jobj.isNull("getParcelasResult")){
				try {
					JSONArray items = jobj.getJSONArray("getParcelasResult");
					for (int i=0; i<items.length(); i++){
						JSONObject obj = items.getJSONObject(i);
						parcelaslist.add(new ParcelasAluno(obj.getString("Codcoligada"), 
								obj.getString("Idboleto"), obj.getString("Codcolcfo") ,
								obj.getString("Codcfo"), obj.getString("Nomefantasia"), obj.getString("Datavencimento"), 
								obj.getString("Statuslan"), obj.getString("Valororiginal"), obj.getString("Valordesconto"), 
								obj.getString("Bolsavav"), obj.getString("Bolsaesc")) );
						// Records the code of every parsed bill, so the picker offers only
						// statuses that occur in the data.
						statustemp.add(obj.getString("Statuslan"));
					}
					
				} catch (JSONException e) {
					Log.e("JSON Parser", "Error parsing data "+e.toString());
				}	
			} 
			else
				seNull = true;
		else
			seNull = true;
		// The "all" entry is added even when the request failed or returned nothing, so status
		// always holds at least one code.
		statustemp.add("10");
		status = new ArrayList<String>(statustemp);
		statusDescricao = transformaArrayString();
		// Before any filtering, the shown rows are every parsed bill.
		parcelaslisttemp = parcelaslist;
	}
	
	/**
	 * Maps each code in status to its label in the same order, so index i of the result describes
	 * status.get(i). The positions match only while every code is one of 0, 1, 2 and 10, because
	 * any other code adds no label.
	 */
	private ArrayList<String> transformaArrayString(){
		ArrayList<String> temp = new ArrayList<String>();
		for(String estado : status){
			if(estado.equals("1"))
				temp.add(context.getResources().getString(R.string.financeiroestado_liquidado));
			else if(estado.equals("0"))
				temp.add(context.getResources().getString(R.string.financeiroestado_emaberto));
			else if(estado.equals("2"))
				temp.add(context.getResources().getString(R.string.financeiroestado_cancelado));
			else if(estado.equals("10"))
				temp.add(context.getResources().getString(R.string.todos));
		}
		return temp;
	}
	
	public Boolean getSeNull(){
		return this.seNull;
	}
	
	public ArrayList<String> getStatusDescricao(){
		return statusDescricao;
	}
	
	public ArrayList<String> getStatus(){
		return status;
	}

	@Override
	public int getCount() {
		// Counts the currently filtered rows, not all parsed bills.
		return parcelaslisttemp.size();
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
		if(convertView==null){
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.parcelas_celula, null);
			mHolder.Data_Vencimento = (TextView) convertView.findViewById(R.id.Data_Vencimento);
			mHolder.Total_textView = (TextView) convertView.findViewById(R.id.Total_textView);
			mHolder.Estado_textView = (TextView) convertView.findViewById(R.id.Estado_textView);
			mHolder.statuslan =  (ImageView) convertView.findViewById(R.id.statuslan);
			convertView.setTag(mHolder);
		}
		else
			mHolder = (ViewHolder) convertView.getTag();
		ParcelasAluno pa = parcelaslisttemp.get(position);
		String estado = pa.getStatuslan();
		mHolder.Data_Vencimento.setText(pa.getDatavencimento());
		mHolder.Total_textView.setText(pa.getValororiginal());
		// Each known status sets the label, the text color state list and the icon together, so a
		// recycled row that changes status updates all three.
		if(estado.equals("1")){
			mHolder.Estado_textView.setText(convertView.getResources().getString(R.string.financeiroestado_liquidado));
			mHolder.Estado_textView.setTextColor(convertView.getResources().getColorStateList(R.drawable.disciplinas_azul_para_branco));
			mHolder.statuslan.setImageDrawable(convertView.getResources().getDrawable(R.drawable.disciplinas_imagemazul_para_imagembranca));
		}
		else if(estado.equals("0")){
			mHolder.Estado_textView.setText(convertView.getResources().getString(R.string.financeiroestado_emaberto));
			mHolder.Estado_textView.setTextColor(convertView.getResources().getColorStateList(R.drawable.disciplinas_amarelo_para_branco));
			mHolder.statuslan.setImageDrawable(convertView.getResources().getDrawable(R.drawable.disciplinas_imagemamarelo_imagembranca));
		}
		else if(estado.equals("2")){
			mHolder.Estado_textView.setText(convertView.getResources().getString(R.string.financeiroestado_cancelado));
			mHolder.Estado_textView.setTextColor(convertView.getResources().getColorStateList(R.drawable.disciplinas_vermelho_para_branco));
			mHolder.statuslan.setImageDrawable(convertView.getResources().getDrawable(R.drawable.disciplinas_imagemvermelho_para_imagembranca));
		}
		return convertView;
	}
	
	/**
	 * The index refers to the filtered list, so pass the position of a visible row.
	 */
	public ParcelasAluno getParcela(int position){
		return parcelaslisttemp.get(position);
	}

	@Override
	public Filter getFilter() {
		// Created on first use and reused, so every call returns the same filter instance.
		if(filter==null)
			filter = new ParcelasFilter();
		return filter;
	}
	
	private class ParcelasFilter extends Filter{
		// posicao is the index of the chosen status in the status list; "10" means all
		@Override
		protected FilterResults performFiltering(CharSequence posicao) {
			FilterResults result = null;
			// The argument must be a String holding a valid index into status. For example, with
			// status ["0","10","1"], "2" selects code "1" and keeps only bills whose Statuslan is
			// "1", while "1" selects "10" and returns the whole list.
			CharSequence constraint = status.get(Integer.parseInt((String)posicao));
			constraint = constraint.toString().toLowerCase();
			result = new FilterResults();
			// Any code other than "10" builds a new list; "10" skips the loop and hands back
			// parcelaslist itself.
			if(constraint!=null && constraint.toString().length()>0 && !"10".equals(constraint.toString())){
				ArrayList<ParcelasAluno> filteredItems = new ArrayList<ParcelasAluno>();
				int l = parcelaslist.size();
				for(int i =0; i<l; i++){
					ParcelasAluno parcela = parcelaslist.get(i);
					// Matching is exact text equality on the lowercased code.
					if(parcela.getStatuslan().toString().toLowerCase().equals(constraint))
						filteredItems.add(parcela);
				}
				result.count = filteredItems.size();
				result.values = filteredItems;
			}
			else{
				// Filter runs performFiltering on a worker thread and publishResults on the UI
				// thread; this lock is taken on the filter object.
				synchronized (this) {
					result.values = parcelaslist;
					result.count = parcelaslist.size();
				}
			}
			return result;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
				// Replaces the shown list on the UI thread, then notifyDataSetChanged makes the
				// list view read getCount and getView again.
				parcelaslisttemp = (ArrayList<ParcelasAluno>) results.values;
				ParcelasAlunoAdapter.this.notifyDataSetChanged();
			
		}
	}

}
