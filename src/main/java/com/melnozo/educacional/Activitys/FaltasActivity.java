/*
 * Shows the absence records for one stage of a subject, reading the "etapa", "disciplina" and
 * "contexto" extras that EtapasActivity sends. onCreate sets up the sliding menu, the title and
 * the subject header, then builds a FaltasAdapter for the stage only when a network is active. A
 * filled adapter becomes the list, and an empty one sends the user to SemRegisto and closes this
 * screen. When getSeNull() reports a failure, a blocking dialog leads to Login. The options menu
 * and the home button work as on the stage list.
 */
package com.melnozo.educacional.Activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.melnozo.educacional.Aluno.AnaliseCurricular;
import com.melnozo.educacional.Aluno.EtapasDisciplina;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.Configuracoes_Server;
import com.melnozo.educacional.Login;
import com.melnozo.educacional.Mail.MailActivity;
import com.melnozo.educacional.R;
import com.melnozo.educacional.SemRegisto;
import com.melnozo.educacional.ToastSemLigacao;
import com.melnozo.educacional.acercaActivity;
import com.melnozo.educacional.adapters.FaltasAdapter;
import com.melnozo.educacional.menu.MenuColigada;
import com.melnozo.educacional.menu.MenuHabilitacoes;
import com.melnozo.educacional.menu.MenuNiveisEnsino;
import com.melnozo.educacional.menu.Sliding_MenuExpandable;
import com.slidingmenu.lib.SlidingMenu;

// Listagem das faltas relacionadas com uma etapa
public class FaltasActivity extends SherlockListActivity {

	private AnaliseCurricular disciplina;

	/**
	 * Stage chosen on the previous screen; only the adapter uses it, while the header comes from
	 * disciplina.
	 */
	private EtapasDisciplina etapa;

	private Context context;

	private SlidingMenu menu;

	private Contexto contextoAluno = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faltas_lista);

		context = this;

		Bundle b = getIntent().getExtras();
		// Keys must match those EtapasActivity puts, and all three must be read before the menu,
		// the title and the header are built.
		etapa = b.getParcelable("etapa");
		disciplina = b.getParcelable("disciplina");
		contextoAluno = b.getParcelable("contexto");

		// Adiciona o menu a esta listagem
		Sliding_MenuExpandable menuS = new Sliding_MenuExpandable(this,
				R.layout.menu_lista, contextoAluno);
		menu = menuS.slindigMenu();

		// Mostrar a Barra da APP
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.rgb(207, 207, 207)));
		// ------

		// Colocar nome escola
		String titulo = context.getResources()
				.getString(R.string.provisorioactionbar)
				+ " "
				+ contextoAluno.getNome();
		getSupportActionBar().setTitle(titulo);
		// -------

		// Barra de informacao
		barraInformacao();

		// Se nao tem coneccao para o servidor
		if (isNetworkAvailable(context) == false) {

			// With no active network, the adapter is never built. The no-connection screen is
			// shown, and finish() makes back skip this activity.
			Intent i = new Intent(context, ToastSemLigacao.class);
			i.putExtra("contexto", contextoAluno);
			context.startActivity(i);
			overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
			finish();
		} else {

			// Prepara a ListView com o adapter
			final FaltasAdapter da = new FaltasAdapter(this, etapa,
					contextoAluno);

			// Mandar mensagem caso tenha problemas com o acesso a internet
			if (da.getSeNull() == false) {

				// Zero records is handled as its own outcome: SemRegisto is opened with the
				// context and this activity finishes. Rows get no click listener.
				if (da.getCount() > 0) {
					setListAdapter(da);

				}
				// Se nao tem registo tambem retorna para menu principal com uma
				// mensagem
				else {

					Intent i = new Intent(context, SemRegisto.class);
					i.putExtra("contexto", contextoAluno);
					context.startActivity(i);
					overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
					finish();
				}

			} else {
				// Shown when getSeNull() is true. It cannot be cancelled with back, and its OK
				// button opens Login with FLAG_ACTIVITY_CLEAR_TOP, which drops the activities
				// above an existing Login.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(
						context.getResources().getString(
								R.string.problemasconxao))
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {

										Intent i = new Intent(context,
												Login.class);
										i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										context.startActivity(i);
										overridePendingTransition(
												R.anim.slid_in, R.anim.slid_out);
									}
								});
				AlertDialog alert = builder.create();
				alert.show();
			}

		}
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {

		// Home opens or closes the sliding menu, and the item is still passed to the superclass.
		switch (item.getItemId()) {
		case android.R.id.home:
			menu.toggle();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	// Barra de informacao da disciplina
	public void barraInformacao() {

		// Relies on setContentView and the disciplina field being set first. Labels are a resource
		// prefix followed directly by the value; credits and grade use the etl_CR and etl_nota
		// prefixes.
		TextView coddisc = (TextView) findViewById(R.id.txtView_Coddisc);
		coddisc.setText(disciplina.getCoddisc());

		TextView txtDisciplina = (TextView) findViewById(R.id.txtView_Disciplina);
		txtDisciplina.setText(disciplina.getDisciplina());

		TextView estado = (TextView) findViewById(R.id.txtView_Estado);
		estado.setText(disciplina.getStatus());

		TextView credito = (TextView) findViewById(R.id.txtView_CR);
		credito.setText(getResources().getString(R.string.etl_CR)
				+ disciplina.getNumcreditos());

		TextView ch = (TextView) findViewById(R.id.txtView_CH);
		ch.setText(getResources().getString(R.string.etl_CH)
				+ disciplina.getCh());

		TextView faltas = (TextView) findViewById(R.id.txtView_Faltas);
		faltas.setText(getResources().getString(R.string.etl_Faltas)
				+ disciplina.getFaltas());

		TextView nota = (TextView) findViewById(R.id.txtView_Nota);
		nota.setText(getResources().getString(R.string.etl_nota)
				+ disciplina.getNota());

		TextView pletivo = (TextView) findViewById(R.id.txtView1_Pletivo);
		pletivo.setText(getResources().getString(R.string.etl_Pletivo)
				+ disciplina.getPletivo());
	}

	// Se accionar o botao voltar do movil
	@Override
	public void onBackPressed() {
		// The slide animation is applied after super.onBackPressed() has finished the activity, so
		// it covers the exit.
		super.onBackPressed();
		overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// Ids 1 to 6 must match the cases in onMenuItemSelected. Entries 2 and 3 appear only when
		// the matching context value is non-empty.
		menu.add(Menu.NONE, 1, Menu.NONE, context
				.getResources().getString(R.string.coligada));

		if (!contextoAluno.getEAluno().equals("")) {
			menu.add(Menu.NONE, 2, Menu.NONE, context
					.getResources().getString(R.string.habilitacoes));
		}
		if (!contextoAluno.getEProfessor().equals("")) {
			menu.add(Menu.NONE, 3, Menu.NONE, context
					.getResources().getString(R.string.niveisensino));
		}

		menu.add(Menu.NONE, 4, Menu.NONE, context
				.getResources().getString(R.string.enviarcomentario));
		menu.add(Menu.NONE, 5, Menu.NONE, context
				.getResources().getString(R.string.configuracoes));
		menu.add(Menu.NONE, 6, Menu.NONE, context
				.getResources().getString(R.string.acerca));

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId,
			com.actionbarsherlock.view.MenuItem item) {
		// Stays true for ids 1 to 6; other ids take the superclass result.
		boolean retorno = true;

		switch (item.getItemId()) {

		// Processa o click deste item
		case 1:
			MenuColigada menuColigada = new MenuColigada(context,
					contextoAluno);
			menuColigada.getColigadaNova();
			break;

		case 2:
			MenuHabilitacoes habilitacoes = new MenuHabilitacoes(context,
					contextoAluno);
			habilitacoes.getHabilitacao();
			break;

		case 3:

			MenuNiveisEnsino menuNiveis = new MenuNiveisEnsino(context,
					contextoAluno);
			menuNiveis.getNiveisEnsino();
			break;

		// Enviar mail
		case 4:
			Intent i = new Intent(context, MailActivity.class);
			i.putExtra("contexto", contextoAluno);
			context.startActivity(i);
			break;

		case 5:

			// Reuses the i declared under case 4, which is visible across the shared switch block.
			// This screen receives no context extra.
			i = new Intent(context, Configuracoes_Server.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i);
			break;

		case 6:
			Intent acerca = new Intent(context, acercaActivity.class);
			acerca.putExtra("contexto", contextoAluno);
			context.startActivity(acerca);

			break;
		default: {
			retorno = super.onMenuItemSelected(featureId, item);
		}
		}

		return retorno;
	}

	// Validar a coneccao a internet
	public static boolean isNetworkAvailable(Context context) {
		// True whenever getActiveNetworkInfo() returns an object, whether or not that network is
		// connected.
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		return networkInfo != null;
	}
}
