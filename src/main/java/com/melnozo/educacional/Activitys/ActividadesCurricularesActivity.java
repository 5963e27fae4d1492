package com.melnozo.educacional.Activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.melnozo.educacional.Aluno.AnaliseCurricular;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.Configuracoes_Server;
import com.melnozo.educacional.Login;
import com.melnozo.educacional.Mail.MailActivity;
import com.melnozo.educacional.R;
import com.melnozo.educacional.SemRegisto;
import com.melnozo.educacional.ToastSemLigacao;
import com.melnozo.educacional.acercaActivity;
import com.melnozo.educacional.adapters.ActividadesCurricularesAdapter;
import com.melnozo.educacional.menu.MenuColigada;
import com.melnozo.educacional.menu.MenuHabilitacoes;
import com.melnozo.educacional.menu.MenuNiveisEnsino;
import com.melnozo.educacional.menu.Sliding_MenuExpandable;
import com.slidingmenu.lib.SlidingMenu;

// ACTIVIDADE PARA MOSTRAR ACTIVIDADES CURRICULARES
public class ActividadesCurricularesActivity extends SherlockListActivity {
	private SlidingMenu menu;
	private Dialog dialog;
	private MyTask myTask;
	private Context context;

	// parcelable que contem a disciplina seleccionada
	private AnaliseCurricular di;

	// contexto do utilizador
	private Contexto contextoAluno = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// chama o layout actividadecurricular_lista
		setContentView(R.layout.actividadecurricular_lista);

		// POINTER DO CONTEXTO PARA ESTA CLASSE
		context = this;

		// RECEPTOR
		Bundle b = getIntent().getExtras();
		// Both "disciplina" and "contexto" extras are required. b is used unchecked, and
		// barraInformacao, the title and the menus read di and contextoAluno.
		di = (AnaliseCurricular) b.getParcelable("disciplina");

		// CONTEXTO DO UTILIZADOR
		contextoAluno = (Contexto) b.getParcelable("contexto");

		// MENU SLIDDING_MENU
		Sliding_MenuExpandable menuS = new Sliding_MenuExpandable(this,
				R.layout.menu_lista, contextoAluno);
		// obter SlindingMenu
		menu = menuS.slindigMenu();

		// DEFININDO DESIGN DA BARRA
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.rgb(207, 207, 207)));

		String titulo = context.getResources().getString(
				R.string.provisorioactionbar) + " " + contextoAluno.getNome();
		getSupportActionBar().setTitle(titulo);

		// BARRA DE INFORMAÇÃO
		barraInformacao();

		// VERIFICA SE HÁ LIGAÇÃO
		if (!isNetworkAvailable(context)) {
			// sem ligação

			// REDIRECIONA PARA ACTIVITY DE MENSAGEM SEM LIGAÇÃO
			Intent i = new Intent(context, ToastSemLigacao.class);
			// Offline, the no-connection screen gets only the user context. Its refresh goes to
			// MainActivity, and this activity finishes, so the chosen discipline is not reopened.
			i.putExtra("contexto", contextoAluno);
			context.startActivity(i);

			// customização da activity
			overridePendingTransition(R.anim.slid_in, R.anim.slid_out);

			// FINISHA ACTIVITY
			finish();

		} else {
			// com ligação

			// INICIA TASK PARA BUSCAR AS ACTIVIDADES CURRICULARES
			myTask = new MyTask();
			// The task runs only when a network was found. Offline, onCreate ends right after
			// finish().
			myTask.execute();
		}
	}

	// TASK PARA BUSCAR OS DADOS DO SERVIDOR E ALIMENTAR A LISTVIEW COM OS
	// DADOS
	class MyTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Assigned on the worker thread in doInBackground, where the adapter's constructor does
		 * the loading. Read only in onPostExecute on the UI thread, which AsyncTask runs after the
		 * background step.
		 */
		ActividadesCurricularesAdapter da;

		/**
		 * Three outcomes. getSeNull() true means the load failed and an alert is shown. Otherwise
		 * an empty adapter redirects to SemRegisto, and a non-empty one fills the list.
		 */
		@Override
		protected void onPostExecute(Void result) {
			// The loading dialog from onPreExecute is dismissed first, whatever the outcome.
			super.onPostExecute(result);

			// remove a dialog
			dialog.dismiss();

			// Se não deu nenhum problema a linstar valores
			if (!da.getSeNull()) {

				// Se existe disciplina
				if (da.getCount() > 0) {
					// chama adaptador que ainda
					// vai construir a listview
					setListAdapter(da);

				} else {

					// sem valores, redirecionada para actividade SemRegistos
					Intent i = new Intent(context, SemRegisto.class);
					// SemRegisto gets only the user context. This activity finishes, so Back from
					// there does not return to an empty list.
					i.putExtra("contexto", contextoAluno);
					context.startActivity(i);

					// customização da activity
					overridePendingTransition(R.anim.slid_in, R.anim.slid_out);

					// FINISHA ACTIVITY
					((Activity) context).finish();

				}

			} else {

				// DIALOG PARA INFORMAR QUE HÁ UM PROBLEMA NO SERVIDOR
				AlertDialog.Builder builder = new AlertDialog.Builder(context);

				// Not cancelable, so OK is the only way out. If Login is already in the back
				// stack, CLEAR_TOP removes everything above it, this activity included.
				builder.setMessage(
						context.getResources().getString(
								R.string.problemasconxao))
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {

									public void onClick(
											DialogInterface dialog, int id) {

										// CHAMA ACTIVITY PRINCIPAL STACK
										Intent i = new Intent(context,
												Login.class);
										i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										context.startActivity(i);

										// customização da activity
										overridePendingTransition(
												R.anim.slid_in,
												R.anim.slid_out);

									}

								});
				// ShowAlerted
				AlertDialog alert = builder.create();
				alert.show();

			}

		}

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground. The field dialog set here is the one
			// onPostExecute dismisses.
			super.onPreExecute();

			// MOSTRA DIALOG
			dialog = new Dialog(context, android.R.style.Theme_Translucent);
			// Layout definido para a dialog (Circulo a rodar)
			dialog.setContentView(R.layout.roda);
			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// METODO USADO PARA CARREGAR OS DADOS

			// INICIALIZA MEU ADAPTADOR
			da = new ActividadesCurricularesAdapter(context, di, contextoAluno);

			// The task returns nothing. Success, failure and emptiness are all read from da.
			return null;
		}

	}// Fim TASK

	// BARRA DE INFORMAÇÃO
	public void barraInformacao() {
		// DISCIPLINA
		TextView disciplina = (TextView) findViewById(R.id.disciplina);
		// di must be non-null here. This runs in onCreate before the network check, so the bar is
		// filled even when the screen then redirects.
		disciplina.setText(di.getDisciplina());

		// CREDITOS
		TextView cr = (TextView) findViewById(R.id.cr);
		cr.setText(di.getNumcreditos());

		// CARGA HORÁRIA
		TextView ch = (TextView) findViewById(R.id.ch);
		ch.setText(di.getCh());

	}

	// Fechada a actividade, fecha a roda e cancela a task, que já não tem ecrã para mostrar
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialog != null) {
			dialog.dismiss();
		}
		if (myTask != null) {
			myTask.cancel(true);
		}
	}

	// Para a animação aquando o evento click no botão back
	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// customização da activity
		overridePendingTransition(R.anim.slid_in, R.anim.slid_out);

	}

	// MÉTODOS DE MENU
	@Override
	public boolean onCreateOptionsMenu(Menu inmenu) {
		super.onCreateOptionsMenu(inmenu);

		// Ids 1 to 6 must match the cases in onMenuItemSelected. Items 2 and 3 depend on getEAluno
		// and getEProfessor being non-empty.
		inmenu.add(0, 1, 0, context.getResources()
				.getString(R.string.coligada));

		if (!contextoAluno.getEAluno().equals("")) {
			inmenu.add(0, 2, 0, context.getResources().getString(
					R.string.habilitacoes));
		}

		if (!contextoAluno.getEProfessor().equals("")) {
			inmenu.add(0, 3, 0, context.getResources().getString(
					R.string.niveisensino));
		}

		inmenu.add(0, 4, 0, context.getResources().getString(
				R.string.enviarcomentario));

		inmenu.add(0, 5, 0, context.getResources().getString(
				R.string.configuracoes));

		inmenu.add(0, 6, 0, context.getResources().getString(R.string.acerca));

		return super.onCreateOptionsMenu(inmenu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			menu.toggle();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onMenuItemSelected(int featureId,
			MenuItem item) {
		switch (item.getItemId()) {
		case (1):
			MenuColigada menu = new MenuColigada(context, contextoAluno);
			menu.getColigadaNova();
			return true;
		case (2):
			MenuHabilitacoes menu2 = new MenuHabilitacoes(context, contextoAluno);
			menu2.getHabilitacao();
			return true;
		case (3):
			MenuNiveisEnsino menu3 = new MenuNiveisEnsino(context, contextoAluno);
			menu3.getNiveisEnsino();
			return true;
		case (4):
			Intent ii = new Intent(context, MailActivity.class);
			ii.putExtra("contexto", contextoAluno);
			context.startActivity(ii);
			return true;
		case (5):
			// Settings is opened without the user context, unlike mail and About.
			Intent i = new Intent(context, Configuracoes_Server.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i);
			return true;
		case (6):
			Intent intent = new Intent(context, acercaActivity.class);
			intent.putExtra("contexto", contextoAluno);
			context.startActivity(intent);
			return true;

		default:
			return super.onMenuItemSelected(featureId, item);
		}
	}

	// Verifica se ainda está conectado a rede ou não
	public static boolean isNetworkAvailable(Context context) {
		// Same check as ToastSemLigacao, but it takes the context as an argument instead of
		// reading a static field.
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// if no network is available networkInfo will be null
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// A non-null active network counts as available, whether or not it is connected.
		if (networkInfo != null) {
			return true;
		}

		return false;
	}
}
