/*
 * Builds a query from the Contexto's base URL, coligada code, user name and token, and has
 * JSONParser fetch the getUltimasAquisicoes response inside the constructor. Each element of the
 * result array becomes an Aquisicao in aquisicoeslist, so the list is complete before the
 * constructor returns, and getSeNull then reports whether any data arrived. The BaseAdapter
 * methods expose that list to a list view: getCount gives its size, and getView inflates or reuses
 * an aquisicao_celula row and fills ten text fields from the Aquisicao at that position.
 */
package com.melnozo.educacional.BibliotecaAdapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnozo.educacional.Biblioteca.Aquisicao;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.JSONParser;
import com.melnozo.educacional.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AquisicoesAdapter extends BaseAdapter {

	private LayoutInflater          mInflater       = null ;
	private Contexto                contextoAluno   = null ;
	private ArrayList<Aquisicao>    aquisicoeslist  ;
	/**
	 * True when the response object is null or has no non-null getAquisicoesResult; a JSON parse
	 * error leaves it false and keeps the entries added before the error.
	 */
	private Boolean                 seNull          = false;
	private ViewHolder              mHolder         = null ;

	public AquisicoesAdapter( Context context , Contexto contexto ) {

		contextoAluno = contexto;

		String conexao = contextoAluno.getUrl() + "getUltimasAquisicoes"  +
				"?codcoligada="   +
				contexto.getCodcoligada() +
				"&username="     +
				contexto.getUserName()    +
				"&token="        +
				contextoAluno.getAuthToken() ;

		// Spaces become %20 and plus signs %2B, so a token "a b+c" reaches the server as
		// "a%20b%2Bc"; the plus needs the regex escape because replaceAll treats its first
		// argument as a pattern.
		conexao = conexao.replaceAll(" ", "%20");
		conexao = conexao.replaceAll("\\+", "%2B");

		this.mInflater = (LayoutInflater) context.getSystemService( context.LAYOUT_INFLATER_SERVICE );

		JSONParser jp = new JSONParser( context );

		JSONObject jobj = jp.requestJSON( conexao );

		aquisicoeslist = new ArrayList<Aquisicao>();

		if ( jobj != null ) {

			// isNull is true both for a missing key and for an explicit JSON null, so either case
			// sets seNull.
			if ( jobj.isNull("getAquisicoesResult") == false  ) {

				try {

					JSONArray items = jobj.getJSONArray("getAquisicoesResult");

					for(int i=0; i<items.length();i++)
					{
						JSONObject obj = items.getJSONObject(i);

						// getString throws if any of the fourteen keys is absent, which ends the
						// loop in the catch below; non-string values, such as a numeric ano, are
						// coerced to text.
						this.aquisicoeslist.add( new Aquisicao( obj.getString("tipoPublicacao"),
								obj.getString("titulo"),
								obj.getString("subTitulo"),
								obj.getString("editora"),
								obj.getString("ano"),
								obj.getString("edicao"),
								obj.getString("volume"),
								obj.getString("cutterPHA"),
								obj.getString("nomeFilial"),
								obj.getString("nomeUniBiblio"),
								obj.getString("codColigada"),
								obj.getString("codPublicacao"),
								obj.getString("codFilial"),
								obj.getString("codUnidade")

						));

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

		return aquisicoeslist.size() ;

	}

	/**
	 * Returns the position itself, boxed as an Integer; the Aquisicao for a row comes from
	 * getAquisicao.
	 */
	public Object getItem( int position ) {

		return position;

	}

	public long getItemId( int position ) {

		return position;

	}

	public View getView(  int position, View convertView, ViewGroup parent ) {

		// A null convertView means there is no recycled row, so the layout is inflated, its views
		// are looked up once and the holder is stored as the tag; a recycled row reuses that tag
		// and skips findViewById.
		if ( convertView == null ) {

			mHolder = new ViewHolder();

			convertView = mInflater.inflate( R.layout.aquisicao_celula, null);

			mHolder.tipopublicacaoTextView = (TextView)convertView.findViewById( R.id.tipopublicacao_textView );
			mHolder.tituloTextView = (TextView)convertView.findViewById( R.id.titulo_textView );
			mHolder.subtituloTextView = (TextView)convertView.findViewById( R.id.subtitulo_textView );
			mHolder.editoraTextView = (TextView)convertView.findViewById( R.id.editora_textView );
			mHolder.anoTextView = (TextView)convertView.findViewById( R.id.ano_textView );
			mHolder.edicaoTextView = (TextView)convertView.findViewById( R.id.edicao_textView );
			mHolder.volumeTextView = (TextView)convertView.findViewById( R.id.volume_textView );
			mHolder.cutterphaTextView = (TextView)convertView.findViewById( R.id.cutterPHA_textView );
			mHolder.nomefilialTextView = (TextView) convertView.findViewById( R.id.nomefilial_textView );
			mHolder.nomeunibiblioTextView = (TextView)convertView.findViewById( R.id.nomebiblioteca_textView );

			convertView.setTag( mHolder );

		} else {

			mHolder = ( ViewHolder ) convertView.getTag();

		}

		// Positions from the list view run from 0 to getCount() - 1; any other value makes
		// ArrayList.get throw.
		Aquisicao aq = getAquisicao(position);

		mHolder.tipopublicacaoTextView.setText( aq.getTipoPublicacao() );
		mHolder.tituloTextView.setText( aq.getTitulo() );
		mHolder.subtituloTextView.setText( aq.getSubTitulo() );
		mHolder.editoraTextView.setText( aq.getEditora() );
		mHolder.anoTextView.setText( aq.getAno() );
		mHolder.edicaoTextView.setText( aq.getEdicao() );
		mHolder.volumeTextView.setText( aq.getVolume() );
		mHolder.cutterphaTextView.setText( aq.getCutterPHA() );
		mHolder.nomefilialTextView.setText( aq.getNomeFilial() );
		mHolder.nomeunibiblioTextView.setText( aq.getNomeUniBiblio() );

		return convertView ;

	}

	public Aquisicao getAquisicao( int position ) {

		return aquisicoeslist.get(position);

	}

	private final class ViewHolder {

		TextView tipopublicacaoTextView ;
		TextView tituloTextView ;
		TextView subtituloTextView ;
		TextView editoraTextView ;
		TextView anoTextView ;
		TextView edicaoTextView ;
		TextView volumeTextView ;
		TextView cutterphaTextView ;
		TextView nomefilialTextView ;
		TextView nomeunibiblioTextView ;

	}

}
