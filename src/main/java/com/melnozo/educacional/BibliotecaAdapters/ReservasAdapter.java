/*
 * Requests the getReservas endpoint for the current coligada and library client inside the
 * constructor and turns each result element into a Reserva kept in reservaslist. When the
 * constructor returns, the list is complete, or only partly filled after a parse error, and
 * getSeNull reports a missing response or result. The adapter methods bind each Reserva into a
 * reserva_celula row, show state "R" as a translated label and report every row disabled.
 */
package com.melnozo.educacional.BibliotecaAdapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnozo.educacional.Biblioteca.Reserva;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.JSONParser;
import com.melnozo.educacional.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReservasAdapter extends BaseAdapter {

	private LayoutInflater          mInflater       = null ;
	private Contexto                contextoAluno   = null ;
	private ArrayList<Reserva>      reservaslist  ;
	/**
	 * True only when the response or its getReservasResult entry is null or missing; both cases
	 * leave reservaslist empty.
	 */
	private Boolean                 seNull          = false;
	private ViewHolder              mHolder         = null ;


	public ReservasAdapter( Context context , Contexto contexto  ) {

		contextoAluno = contexto;

		String conexao = contextoAluno.getUrl() + "getReservas"  +
				"?codcoligada="   +
				contextoAluno.getCodcoligada() +
				"&codcliente="   +
				contextoAluno.getEUserBiblio() +
				"&username="     +
				contextoAluno.getUserName()    +
				"&token="        +
				contextoAluno.getAuthToken() ;

		// Uses the same escaping as the other queries: spaces become %20, then plus signs become
		// %2B, with the plus escaped for the regex.
		conexao = conexao.replaceAll(" ", "%20");
		conexao = conexao.replaceAll("\\+", "%2B");

		this.mInflater = (LayoutInflater) context.getSystemService( context.LAYOUT_INFLATER_SERVICE );

		JSONParser jp = new JSONParser( context );

		JSONObject jobj = jp.requestJSON( conexao );

		reservaslist = new ArrayList<Reserva>();


		if ( jobj != null ) {

			if ( jobj.isNull("getReservasResult") == false  ) {

				try {

					JSONArray items = jobj.getJSONArray("getReservasResult");

					for(int i=0; i<items.length();i++)
					{
						JSONObject obj = items.getJSONObject(i);

						// Eleven keys are required; a missing one throws and stops the loop, and
						// the reservations added before it are kept.
						this.reservaslist.add( new Reserva(obj.getString("codColigada"),
								obj.getString("codigo"),
								obj.getString("codPublicacao"),
								obj.getString("tipoPublicacao"),
								obj.getString("codExemplar"),
								obj.getString("tituloPublicacao"),
								obj.getString("dataReserva"),
								obj.getString("dataLiberacao"),
								obj.getString("nomeFilial"),
								obj.getString("nomeUniBiblio"),
								obj.getString("estadoReserva")));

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

		return reservaslist.size() ;

	}

	/**
	 * Returns the position boxed as an Integer; the Reserva for a row comes from getReserva.
	 */
	@Override
	public Object getItem( int position ) {

		return position;

	}

	@Override
	public long getItemId( int position ) {

		return position;

	}

	@Override
	public View getView(  int position, View convertView, ViewGroup parent ) {

		// A null convertView means a new row: reserva_celula is inflated, its eight TextViews are
		// found once and the holder is saved as the tag so that recycled rows skip the lookups.
		if ( convertView == null ) {

			mHolder = new ViewHolder();

			convertView = mInflater.inflate( R.layout.reserva_celula, null);

			mHolder.tipoPublicacaoTextView   = (TextView)convertView.findViewById( R.id.tipopublicacao_textView );
			mHolder.codExemplarTextView      = (TextView)convertView.findViewById( R.id.codigoexemplar_textView );
			mHolder.tituloPublicacaoTextView = (TextView)convertView.findViewById( R.id.titulopublicacao_textView );
			mHolder.dataReservaTextView      = (TextView)convertView.findViewById( R.id.datareserva_textView );
			mHolder.dataLiberacaoTextView    = (TextView)convertView.findViewById( R.id.dataliberacao_textView );
			mHolder.nomeFilialTextView       = (TextView)convertView.findViewById( R.id.nomefilial_textView );
			mHolder.nomeUniBiblioTextView    = (TextView)convertView.findViewById( R.id.nomebiblioteca_textView );
			mHolder.estadoReservaTextView    = (TextView)convertView.findViewById( R.id.status_textView );

			convertView.setTag( mHolder );

		} else {

			mHolder = ( ViewHolder ) convertView.getTag();

		}

		Reserva rc = getReserva(position);

		mHolder.tipoPublicacaoTextView.setText( rc.getTipoPublicacao() );
		mHolder.codExemplarTextView.setText( rc.getCodExemplar() );
		mHolder.tituloPublicacaoTextView.setText( rc.getTituloPublicacao() );
		mHolder.dataReservaTextView.setText( rc.getDataReserva() );
		mHolder.dataLiberacaoTextView.setText( rc.getDataLiberacao() );
		mHolder.nomeFilialTextView.setText( rc.getNomeFilial() );
		mHolder.nomeUniBiblioTextView.setText( rc.getNomeUniBiblio() );

		// Only the state code "R" is translated, to ac_reservado; any other code, such as "C", is
		// displayed unchanged as "C".
		if (rc.getEstadoReserva().equals("R")) {

			mHolder.estadoReservaTextView.setText( convertView.getResources().getString( R.string.ac_reservado ) );

		} else {

			mHolder.estadoReservaTextView.setText(rc.getEstadoReserva());

		}

		return convertView ;

	}

	/**
	 * Returns the parsed Reserva; position must be between 0 and getCount() - 1, or ArrayList.get
	 * throws.
	 */
	public Reserva getReserva( int position ) {

		return reservaslist.get(position);

	}

	/**
	 * Every row reports disabled, so the list view treats no reservation as clickable or
	 * selectable.
	 */
	@Override
	public boolean isEnabled( int position )  {

		return false;

	}

	private final class ViewHolder {

		TextView tipoPublicacaoTextView   ;
		TextView codExemplarTextView      ;
		TextView tituloPublicacaoTextView ;
		TextView dataReservaTextView      ;
		TextView dataLiberacaoTextView    ;
		TextView nomeFilialTextView       ;
		TextView nomeUniBiblioTextView    ;
		TextView estadoReservaTextView    ;

	}

}
