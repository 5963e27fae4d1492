/*
 * Backs a list with exactly one row that shows one Ocorrencias's observações. getView inflates the
 * cell once and stores a ViewHolder as the view's tag, so a recycled view only has its text reset.
 */
package com.melnozo.educacional.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnozo.educacional.Aluno.Ocorrencias;
import com.melnozo.educacional.R;

/**
 * Shows the observações of one ocorrência in full, in a single row. The list of ocorrências
 * cuts them at 39 characters; this is where they are read whole. Nothing is fetched: the row is
 * built from the Ocorrencias passed in.
 */
public class ObservacoesAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	/**
	 * Holds only the holder of the row built last; it is working state for getView, not a per-row
	 * record.
	 */
	private ViewHolder mHolder = null;

	private Ocorrencias oc;

	public ObservacoesAdapter(Context context, Ocorrencias oc){
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.oc = oc;
	}

	@Override
	public int getCount() {
		// Always one row, whatever the observações text is, including an empty one.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the Ocorrencias. The data is available only through the object
		// given to the constructor.
		return position;
	}

	@Override
	public long getItemId(int position){
		return position;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ){
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate( R.layout.observacoes_celula, null);
			mHolder.observacoes = (TextView) convertView.findViewById(R.id.observacoes);

			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		mHolder.observacoes.setText(oc.getObservacoes());

		return convertView;
	}

	private final class ViewHolder{
		TextView observacoes;
	}
}
