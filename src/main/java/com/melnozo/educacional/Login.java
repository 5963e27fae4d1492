/*
 * Login screen that fills in stored credentials, checks the network, and validates the login off
 * the main thread through ColigadaAdapter. It then lists the user's coligadas in a dialog. Picking
 * one builds the student Contexto with ContextoAdapter and opens MainActivity with it. The server
 * URL and saved credentials live in row 1 of BaseDados. onResume reloads the URL, and memoriza
 * rewrites that row after a valid login. MyTask and EscolheColigada communicate through this
 * activity's fields: url, user, colAdapter and contextoAluno.
 */
package com.melnozo.educacional;

import java.util.ArrayList;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.melnozo.educacional.ClassesAuxiliares.Coligada;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ClassesAuxiliares.Dialogo;
import com.melnozo.educacional.adapters.ColigadaAdapter;
import com.melnozo.educacional.adapters.ContextoAdapter;

public class Login extends Activity {

	ColigadaAdapter colAdapter;
	Context context;
	/**
	 * Set only in onResume from row 1, so a click before a server is saved leaves it null.
	 */
	String url; //url do servico, termina em "Service.svc/"
	String user;
	Contexto contextoAluno;

	private String password;
	private EditText utilizador_editText, password_editText;
	private CheckBox memorizar_checkBox;
	private Dialog dialog;
	private BaseDados mDbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//pedido de saida da aplicacao (ToastSemLigacao)
		if (getIntent().getBooleanExtra("EXIT", false)) {
			// Returning here skips setContentView and the database open, so mDbHelper stays null.
			// That is why onResume checks isFinishing first and onDestroy checks for null.
			finish();
			return;
		}
		context = this;

		// permitAll lifts StrictMode's checks on this thread, so disk or network work done on the
		// main thread is no longer flagged.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		setContentView(R.layout.login);
		utilizador_editText = (EditText) findViewById(R.id.etUtilizador);
		password_editText = (EditText) findViewById(R.id.etPassword);
		memorizar_checkBox = (CheckBox) findViewById(R.id.cbMemorizar);
		Button login_button = (Button) findViewById(R.id.btLogin);
		Button configuracoes_button = (Button) findViewById(R.id.btConfiguracoes);

		// The helper stays open for the whole life of the activity and is closed in onDestroy.
		mDbHelper = new BaseDados(context).open();

		//preenche o utilizador e a password memorizados
		Cursor servidor = mDbHelper.fetchUrl(1);
		// The credentials are read only when row 1 exists and its memorizar flag is 1. Otherwise
		// the fields stay empty and the box stays unchecked.
		if (servidor.getCount() > 0 && servidor.getInt(servidor.getColumnIndex(BaseDados.KEY_MEMORIZAR)) == 1) {
			utilizador_editText.setText(servidor.getString(servidor.getColumnIndex(BaseDados.KEY_USERNAME)));
			password_editText.setText(servidor.getString(servidor.getColumnIndex(BaseDados.KEY_PASSWORD)));
			memorizar_checkBox.setChecked(true);
		}
		servidor.close();

		login_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Both values are captured at click time into fields, because MyTask reads them
				// later from another thread.
				user = utilizador_editText.getText().toString();
				password = password_editText.getText().toString();
				if (!isNetworkAvailable()) {
					context.startActivity(new Intent(context, ToastSemLigacao.class));
					overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
				} else {
					// A new task is created on every click, since an AsyncTask instance can be
					// executed only once.
					new MyTask().execute();
				}
			}
		});

		configuracoes_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				abreConfiguracoes();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Covers the EXIT path, where onCreate returned before mDbHelper was created.
		if (isFinishing()) {
			return;
		}
		//sem servidor gravado abre as configuracoes
		Cursor servidor = mDbHelper.fetchUrl(1);
		// With no saved server, the configuration screen opens. When it closes, onResume runs
		// again and picks up the newly saved URL.
		if (servidor.getCount() == 0) {
			abreConfiguracoes();
		} else {
			url = servidor.getString(servidor.getColumnIndex(BaseDados.KEY_URL));
		}
		servidor.close();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mDbHelper != null) {
			mDbHelper.close();
		}
	}

	private void abreConfiguracoes() {
		context.startActivity(new Intent(context, Configuracoes_Server.class));
		overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A non-null active network only means the device reports a connection. It does not mean
		// the server answers, which is what the null check in onPostExecute catches.
		return cm.getActiveNetworkInfo() != null;
	}

	//grava o utilizador e a password se memorizar estiver escolhido
	private void memoriza() {
		// endereco and lingua are read back so that updateURL rewrites them unchanged. Only the
		// username, password and memorizar flag actually change.
		Cursor servidor = mDbHelper.fetchUrl(1);
		String endereco = servidor.getString(servidor.getColumnIndex(BaseDados.KEY_ENDERECO));
		int lingua = servidor.getInt(servidor.getColumnIndex(BaseDados.KEY_lingua));
		servidor.close();
		if (memorizar_checkBox.isChecked()) {
			mDbHelper.updateURL(1, url, endereco, lingua, user, password, 1);
		} else {
			// Unchecking the box blanks the stored credentials and sets the flag to 0, so the next
			// onCreate does not fill them in.
			mDbHelper.updateURL(1, url, endereco, lingua, "", "", 0);
		}
	}

	//Classe Asincrona: valida o login e mostra as coligadas do utilizador
	class MyTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Kept so that the static EscolheColigada can reach this activity's fields through the
		 * task it is given.
		 */
		Login login = Login.this;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Stored in the activity field so that onPostExecute dismisses the same dialog it
			// showed.
			dialog = new Dialog(context, android.R.style.Theme_Translucent);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.roda);
			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Runs off the main thread. The result is handed to onPostExecute only through the
			// colAdapter field.
			colAdapter = new ColigadaAdapter(user, password, context, url);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// Checked in this order: no response first, then rejected credentials, then success.
			// memoriza therefore runs only after a valid login, even when the user has zero
			// coligadas.
			if (colAdapter.getSeNull()) {
				new Dialogo(getString(R.string.ad_problemadeligacaotitulo), getString(R.string.ad_problemadeligacao),
						getString(R.string.ad_ok), context, null, null).mostra();
			} else if (colAdapter.getSeInvalido()) {
				new Dialogo(getString(R.string.ad_aviso), getString(R.string.login_invalido),
						getString(R.string.ad_ok), context, null, null).mostra();
			} else {
				memoriza();
				if (colAdapter.getSizeColigadas() == 0) {
					new Dialogo(getString(R.string.ad_aviso), getString(R.string.ad_coligadas),
							getString(R.string.ad_ok), context, null, null).mostra();
				} else {
					// Each dialog item's position is the index later passed to getCodigoColigada
					// and getNomeColigada, so this list must keep getColigadas' order.
					ArrayList<CharSequence> nomes = new ArrayList<CharSequence>();
					for (Coligada coligada : colAdapter.getColigadas()) {
						nomes.add(coligada.getNome());
					}
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setTitle(getString(R.string.escolhecoligada));
					builder.setAdapter(new ArrayAdapter<CharSequence>(context, R.layout.custom_dialog, nomes),
							new EscolheColigada(this, colAdapter.getToken()));
					builder.show();
				}
			}
		}
	}

	//escolha da coligada no dialogo das coligadas do utilizador
	static class EscolheColigada implements DialogInterface.OnClickListener {
		final Login.MyTask task;
		private final String token;

		EscolheColigada(Login.MyTask myTask, String token) {
			this.task = myTask;
			this.token = token;
		}

		@Override
		public void onClick(DialogInterface dialog, int item) {
			String codcoligada = task.login.colAdapter.getCodigoColigada(item);
			String nomeColigada = task.login.colAdapter.getNomeColigada(item);
			// Runs inside the dialog click handler, on the main thread.
			ContextoAdapter contextoAdapter = new ContextoAdapter(task.login.context, task.login.url, -1, codcoligada, this.token, task.login.user,-1,nomeColigada);
			if (!contextoAdapter.getSeNull()) {
				task.login.contextoAluno = null;
				task.login.contextoAluno = contextoAdapter.getContexto();
				Intent i = new Intent(task.login.context, MainActivity.class);
				// Only the Contexto object is handed on. MainActivity receives it under the extra
				// "contexto".
				i.putExtra("contexto", task.login.contextoAluno);
				task.login.context.startActivity(i);
				// Login is not finished, so pressing back from MainActivity returns here.
				task.login.overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
				return;
			}
			// Reached only when ContextoAdapter reports null. It shows the same connection-problem
			// dialog as a failed login.
			new Dialogo(task.login.context.getResources().getString(R.string.ad_problemadeligacaotitulo),
					task.login.context.getResources().getString(R.string.ad_problemadeligacao),
					task.login.context.getResources().getString(R.string.ad_ok),task.login.context, null, null).mostra();
		}
	}
}
