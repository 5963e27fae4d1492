/*
 * Lets the user pick a coligada, then opens the main screen with a context built for it.
 * getColigadaNova drives the flow. It calls getColigadas, which requests the list and sets seNull
 * when there is no reply or result. It then shows a connection-problem dialog, an empty-list
 * warning or a chooser. Choosing an entry builds a new Contexto through ContextoAdapter and starts
 * MainActivity with it.
 */
package com.melnozo.educacional.menu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.widget.ArrayAdapter;

import com.melnozo.educacional.ClassesAuxiliares.Coligada;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ClassesAuxiliares.Dialogo;
import com.melnozo.educacional.JSONParser;
import com.melnozo.educacional.Login;
import com.melnozo.educacional.MainActivity;
import com.melnozo.educacional.R;
import com.melnozo.educacional.adapters.ContextoAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuColigada {
	private Context context;
	private Contexto contextoAluno;
	/**
	 * Filled by getColigadaNova. The chooser's click handler reads it by position, so its order
	 * must match the items array.
	 */
	private ArrayList<Coligada> coligadas;
	/**
	 * Set by getColigadas when the reply or its result is missing, and read by getColigadaNova
	 * right after that call.
	 */
	private Boolean seNull = false;

	public MenuColigada(Context context,
			Contexto contextoAluno) {
		this.context = context;
		this.contextoAluno = contextoAluno;
		coligadas = new ArrayList<Coligada>();
	}

	/**
	 * Returns one Coligada per element of getColigadasResult, built from its code and name. On a
	 * parse error it logs and returns the entries read so far, leaving seNull unchanged.
	 */
	private ArrayList<Coligada> getColigadas() {
		ArrayList<Coligada> coligada = new ArrayList<Coligada>();
		String url = this.contextoAluno.getUrl()
				+ "getColigadas?username="
				+ this.contextoAluno.getUserName() + "&token="
				+ this.contextoAluno.getAuthToken();
		// Spaces become %20 and plus signs %2B, so a plus in the token is not read as a space.
		url = url.replaceAll(" ", "%20");
		url = url.replaceAll("\\+", "%2B");

		JSONParser jp = new JSONParser(context);
		JSONObject jobj = jp.requestJSON(url);

		if(jobj!=null){
			if(!jobj.isNull("getColigadasResult")){
				try {
					JSONArray coligadas = jobj.getJSONArray("getColigadasResult");
					for (int j = 0; j < coligadas.length(); j++) {
						JSONObject objH = coligadas.getJSONObject(j);
						coligada.add(new Coligada(objH.getString("codColigada"),
								objH.getString("nomeColigada")));
					}
					return coligada;
				}catch (JSONException e) {
					Log.e("JSON Parser", "Error parsing data " + e.toString());
				}
			}else
				this.seNull=true;
		}else
			this.seNull=true;
		return coligada;

	}

	public void getColigadaNova() {
		coligadas = getColigadas();
		Integer tamanho = coligadas.size();

		// seNull is checked before the size, so a failed request shows the connection message
		// rather than the empty-list warning.
		if(!seNull){
			String[] items = new String[tamanho];
			for (int j = 0; j < tamanho; j++)
				items[j] = coligadas.get(j).getNome().toString();

			if (coligadas.size() == 0){
				Dialogo alertDialog = new Dialogo(
						context.getResources().getString(R.string.ad_aviso),
						context.getResources().getString(R.string.ad_coligadas),
						context.getResources().getString(R.string.ad_ok),
						context, Login.class, null);
				alertDialog.mostra();
			}else{
				ArrayAdapter<CharSequence> itemsAdapter = new ArrayAdapter<CharSequence>(
						context, R.layout.custom_dialog, items);

				AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context,R.style.Sherlock___Theme_Dialog));
				builder.setTitle(context.getResources().getString(
						R.string.escolhecoligada));
				builder.setAdapter(itemsAdapter,
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int item) {
						// item is the clicked row, and it indexes coligadas because items was
						// filled from that list in the same order.
						String codcoligada = coligadas.get(
								item).getCodigo();
						String nomeColigada = coligadas.get(
								item).getNome();
						// The new context keeps the old URL, token and username and takes the
						// chosen code and name; it replaces contextoAluno before being sent on.
						ContextoAdapter contextoAdapter = new ContextoAdapter(
								context, contextoAluno.getUrl(),
								-1, codcoligada,
								contextoAluno.getAuthToken(),
								contextoAluno.getUserName(),
								-1, nomeColigada);
						contextoAluno = null;
						contextoAluno = contextoAdapter.getContexto();

						Intent i = new Intent(
								context,
								MainActivity.class);
						// CLEAR_TOP closes any activities above an existing MainActivity in the
						// task instead of stacking another copy.
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.putExtra(
								"contexto",
								contextoAluno);
						context.startActivity(i);
					}
				});
				builder.create();
				builder.show();
			}
		}else{
			Dialogo alertDialog = new Dialogo(
					context.getResources().getString(R.string.ad_problemadeligacaotitulo),
					context.getResources().getString(R.string.ad_problemadeligacao),
					context.getResources().getString(R.string.ad_ok),
					context, Login.class, null);
			alertDialog.mostra();
		}
	}
}
