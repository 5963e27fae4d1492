/*
 * Shows one scholarship record, the BolsasAluno given to the constructor, as a single list row.
 * The row holds the contract, start and end dates, installment range, grant and authorization
 * dates, ceiling value and cancellation details. Nothing is fetched or parsed here: getView copies
 * getters of that one record into the text views of bolsa_informacao_celula, and getBolsa hands
 * the same record back.
 */
package com.melnozo.educacional.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnozo.educacional.Aluno.BolsasAluno;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.R;

import java.util.ArrayList;

public class BolsaAlunoAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	private ArrayList<BolsasAluno> bolsasList;
	private Contexto contextoAluno = null;
	/**
	 * Holder for the row being bound; it is reassigned on every getView call, so it only ever
	 * refers to the latest row.
	 */
	private ViewHolder mHolder = null;
	
	/**
	 * The one record that every row and getBolsa report; it is set once in the constructor.
	 */
	private BolsasAluno ba;
	
	public BolsaAlunoAdapter(Context context, BolsasAluno bolsa, Contexto contexto){
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.ba = bolsa;
		contextoAluno = contexto;
	}

	@Override
	public int getCount() {
		// Always one row, because the adapter wraps a single record rather than a list.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the record; callers reach the record through getBolsa.
		return position;
	}

	@Override
	public long getItemId(int position){
		return position;
	}
	
	@Override
	public View getView( int position, View convertView, ViewGroup parent ){
		// A fresh view is inflated and its ten text views are looked up once. The holder is stored
		// as the view's tag, so a recycled view takes the else branch and skips every findViewById
		// call.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate( R.layout.bolsa_informacao_celula, null);
			mHolder.contrato = (TextView) convertView.findViewById(R.id.contrato);
			mHolder.dataInicial_textview = (TextView) convertView.findViewById(R.id.dataInicial_textview);
			mHolder.dtfinal_textview = (TextView) convertView.findViewById(R.id.dtfinal_textview);
			mHolder.parcelaInicial_textview = (TextView) convertView.findViewById(R.id.parcelaInicial_textview);
			mHolder.parcelafinal_textview = (TextView) convertView.findViewById(R.id.parcelafinal_textview);
			mHolder.dataconcessao_textview = (TextView) convertView.findViewById(R.id.dataconcessao_textview);
			mHolder.dtautorizacao_textview = (TextView) convertView.findViewById(R.id.dtautorizacao_textview);
			mHolder.valormaximo_textview = (TextView) convertView.findViewById(R.id.valormaximo_textview);
			mHolder.utilizadorcancelamento_textview = (TextView) convertView.findViewById(R.id.utilizadorcancelamento_textview);
			mHolder.motivocancelamento_textview = (TextView) convertView.findViewById(R.id.motivocancelamento_textview);
			
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		
		// Every field is rewritten on each bind, so a recycled view never keeps text from an
		// earlier bind.
		mHolder.contrato.setText(ba.getCodcontrato());
		mHolder.dataInicial_textview.setText(ba.getDtinicio());
		mHolder.dtfinal_textview.setText(ba.getDtfim());
		mHolder.parcelaInicial_textview.setText(ba.getParcelainicial());
		mHolder.parcelafinal_textview.setText(ba.getParcelafinal());
		mHolder.dataconcessao_textview.setText(ba.getDataconcessao());
		mHolder.dtautorizacao_textview.setText(ba.getDataautorizacao());
		mHolder.valormaximo_textview.setText(ba.getTetovalor());
		mHolder.utilizadorcancelamento_textview.setText(ba.getCodusuariocancel());
		mHolder.motivocancelamento_textview.setText(ba.getMotivocancelamento());
		
		return convertView;
	}
	
	public BolsasAluno getBolsa(int position){
		// The position is ignored: any index returns the same record.
		return ba;
	}
	
	private final class ViewHolder{
		TextView contrato;
		TextView dataInicial_textview;
		TextView dtfinal_textview;
		TextView parcelaInicial_textview;
		TextView parcelafinal_textview;
		TextView dataconcessao_textview;
		TextView dtautorizacao_textview;
		TextView valormaximo_textview;
		TextView utilizadorcancelamento_textview;
		TextView motivocancelamento_textview;
	}
}
