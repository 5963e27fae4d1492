/*
 * Requests the getEmprestimos endpoint for the current user and library client inside the
 * constructor and stores one Emprestimos per element of the result array in emprestimoslist. The
 * request and parsing finish before the constructor returns, and getSeNull reports whether the
 * response or its result was missing. The adapter methods then show the list in emprestimo_celula
 * rows, turn the one-letter loan state into a string resource and mark every row disabled.
 */
package com.melnozo.educacional.BibliotecaAdapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnozo.educacional.Biblioteca.Emprestimos;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.JSONParser;
import com.melnozo.educacional.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmprestimosAdapter extends  BaseAdapter{

	private LayoutInflater mInflater           = null ;
	private Contexto       contextoAluno       = null ;
	private ArrayList<Emprestimos> emprestimoslist;
	/**
	 * Set only when the response or its getEmprestimosResult entry is null or missing; a parse
	 * error leaves it false.
	 */
	private Boolean        seNull               = false;
	private ViewHolder     mHolder = null;


	public EmprestimosAdapter( Context context, Contexto contexto  ) {

		contextoAluno = contexto;

		// Unlike the acquisitions query, this one also sends getEUserBiblio as codcliente,
		// alongside coligada, user name and token.
		String conexao = contextoAluno.getUrl() + "getEmprestimos"  +
				"?codcoligada="   +
				contextoAluno.getCodcoligada() +
				"&codcliente="   +
				contextoAluno.getEUserBiblio() +
				"&username="     +
				contextoAluno.getUserName()    +
				"&token="        +
				contextoAluno.getAuthToken() ;

		conexao = conexao.replaceAll(" ", "%20");
		conexao = conexao.replaceAll("\\+", "%2B");

		this.mInflater = (LayoutInflater) context.getSystemService( context.LAYOUT_INFLATER_SERVICE );

		JSONParser jp = new JSONParser( context );

		JSONObject jobj = jp.requestJSON( conexao );

		emprestimoslist = new ArrayList<Emprestimos>();

		if ( jobj != null ) {

			if ( jobj.isNull("getEmprestimosResult") == false  ) {

				try {

					JSONArray items = jobj.getJSONArray("getEmprestimosResult");

					for(int i=0; i<items.length();i++)
					{
						JSONObject obj = items.getJSONObject(i);

						// All twelve keys must be present; the first missing one throws, the catch
						// logs it, and the loans read before it stay in the list.
						emprestimoslist.add(  new Emprestimos( obj.getString("codColigada"),
								obj.getString("codigo"),
								obj.getString("codPublicacao"),
								obj.getString("tipoPublicacao"),
								obj.getString("codExemplar"),
								obj.getString("tituloPublicacao"),
								obj.getString("dataEmprestimo"),
								obj.getString("dataDevPrevista"),
								obj.getString("dataDevEfetiva"),
								obj.getString("nomeFilial"),
								obj.getString("nomeUniBiblio"),
								obj.getString("estadoEmprestimo") ) );

					}

				} catch (JSONException e) {
					Log.e("JSON Parser", "Error parsing data "+e.toString());
				}

			} else {
				seNull= true;

			}

		} else {

			seNull = true;
		}


	}

	public Boolean getSeNull() {
		return seNull;
	}

	@Override
	public int getCount() {

		return emprestimoslist.size() ;

	}

	/**
	 * Returns the position boxed as an Integer; the loan object itself comes from getEmprestimo.
	 */
	@Override
	public Object getItem( int position ) {

		return position;
	}

	@Override
	public long getItemId(  int position ) {

		return position;
	}


	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {

		// Without a recycled view the row is inflated and its nine TextViews are cached in a
		// holder set as the tag, so rows that are scrolled back in reuse those lookups.
		if ( convertView == null ) {

			mHolder = new ViewHolder();

			convertView = mInflater.inflate( R.layout.emprestimo_celula , null );

			mHolder.tipopublicacao = (TextView)convertView.findViewById( R.id.tipopublicacao );
			mHolder.titulopublicacao = (TextView)convertView.findViewById( R.id.titulopublicacao );
			mHolder.codigoexemplar = (TextView)convertView.findViewById( R.id.codigoexemplar );
			mHolder.nomefilial = (TextView)convertView.findViewById( R.id.nomefilial );
			mHolder.nomebiblioteca = (TextView)convertView.findViewById( R.id.nomebiblioteca );
			mHolder.dataemprestimo = (TextView)convertView.findViewById( R.id.dataemprestimo );
			mHolder.datadevprevista = (TextView)convertView.findViewById( R.id.datadevprevista );
			mHolder.datadevefectiva = (TextView) convertView.findViewById( R.id.datadevefectiva  );
			mHolder.status = (TextView)convertView.findViewById( R.id.status );

			convertView.setTag( mHolder );

		} else {

			mHolder = (ViewHolder) convertView.getTag();

		}

		Emprestimos ec = getEmprestimo(	position );

		mHolder.tipopublicacao.setText( ec.getTipoPublicacao() );
		mHolder.titulopublicacao.setText( ec.getTituloPublicacao() );
		mHolder.codigoexemplar.setText( ec.getCodExemplar() );
		mHolder.nomefilial.setText( ec.getNomeFilial() );
		mHolder.nomebiblioteca.setText( ec.getNomeUniBiblio() );
		mHolder.dataemprestimo.setText( ec.getDataEmprestimo() );
		mHolder.datadevprevista.setText( ec.getDataDevPrevista() );
		mHolder.datadevefectiva.setText( ec.getDataDevEfetiva() );

		// The loan state code picks the label: "A" shows emprestimoatrasado, "E"
		// emprestimoemprestado and "D" emprestimodevolvido, while any other code, for example "X",
		// is shown as the raw text "X". The comparison is case-sensitive, so "a" also falls
		// through to the raw value.
		if (  ec.getEstadoEmprestimo().equals( "A" ) )
		{
			mHolder.status.setText( convertView.getResources().getString( R.string.emprestimoatrasado ) );

		} else if (  ec.getEstadoEmprestimo().equals( "E" ) ) {

			mHolder.status.setText( convertView.getResources().getString( R.string.emprestimoemprestado ) );

		} else if (  ec.getEstadoEmprestimo().equals( "D" ) ) {

			mHolder.status.setText( convertView.getResources().getString( R.string.emprestimodevolvido ) );

		} else {

			mHolder.status.setText(ec.getEstadoEmprestimo().toString());


		}

		return convertView;

	}

	public Emprestimos getEmprestimo( int position ) {

		return emprestimoslist.get(position);

	}

	/**
	 * Every position reports disabled, so the list view treats no loan row as clickable or
	 * selectable.
	 */
	@Override
	public boolean isEnabled( int position )  {

		return false;

	}

	private final class ViewHolder {

		TextView tipopublicacao;
		TextView titulopublicacao;
		TextView codigoexemplar;
		TextView nomefilial;
		TextView nomebiblioteca;
		TextView dataemprestimo;
		TextView datadevprevista;
		TextView datadevefectiva;
		TextView status ;

	}

}
