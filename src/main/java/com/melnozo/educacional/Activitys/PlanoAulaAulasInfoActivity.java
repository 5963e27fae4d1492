/*
 * Shows the details of one lesson from a lesson plan. onCreate reads the plan, the lesson and the
 * user context from the launching intent, fills a header of TextViews from the plan and lesson,
 * and then, if a network is active, builds a PlanoAulaAulasInfoAdapter for that lesson. An empty
 * adapter sends the user to SemRegisto, and a missing network sends them to ToastSemLigacao; both
 * redirects finish this activity. If the adapter's getSeNull flag is set, a dialog leads back to
 * Login instead. The options menu offers numbered items 1 to 6, and onMenuItemSelected routes them
 * to menu helpers or other screens, passing the same context object along.
 */
package com.melnozo.educacional.Activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.melnozo.educacional.Aluno.PlanoAulaAulas;
import com.melnozo.educacional.Aluno.PlanoAulas;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.Configuracoes_Server;
import com.melnozo.educacional.Login;
import com.melnozo.educacional.Mail.MailActivity;
import com.melnozo.educacional.R;
import com.melnozo.educacional.SemRegisto;
import com.melnozo.educacional.ToastSemLigacao;
import com.melnozo.educacional.acercaActivity;
import com.melnozo.educacional.adapters.PlanoAulaAulasInfoAdapter;
import com.melnozo.educacional.menu.MenuColigada;
import com.melnozo.educacional.menu.MenuHabilitacoes;
import com.melnozo.educacional.menu.MenuNiveisEnsino;
import com.melnozo.educacional.menu.Sliding_MenuExpandable;
import com.slidingmenu.lib.SlidingMenu;

public class PlanoAulaAulasInfoActivity extends SherlockListActivity {

	private Context context;
	private SlidingMenu menu;
	/**
	 * Plan and lesson read from the extras in onCreate; barraInformacao dereferences both, so it
	 * must run only after they are assigned.
	 */
	private PlanoAulas pa;
	private PlanoAulaAulas paa;

	/**
	 * User context taken from the extras; the title, the options menu and most launched screens
	 * read it, so a null value fails as soon as the title is built.
	 */
	private Contexto contextoAluno = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.planoaulaaulasinfo_lista);
		context = this;

		// Extras must carry parcelables under "planoa", "plano" and "contexto"; without an extras
		// bundle, getParcelable is called on null and throws.
		Bundle b = getIntent().getExtras();
		paa = (PlanoAulaAulas) b.getParcelable("planoa");
		pa = (PlanoAulas) b.getParcelable("plano");
		contextoAluno = (Contexto) b.getParcelable("contexto");

		Sliding_MenuExpandable menuS = new Sliding_MenuExpandable(this,
				R.layout.menu_lista, contextoAluno);
		// Sliding side menu that the home button toggles in onOptionsItemSelected.
		menu = menuS.slindigMenu();

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.rgb(207, 207, 207)));

		String titulo = context.getResources().getString(R.string.provisorioactionbar) + " "+ contextoAluno.getNome();
		getSupportActionBar().setTitle(titulo);
		// The header is filled before the network check, so it is populated even when the activity
		// immediately redirects and finishes.
		barraInformacao();

		// With no active network, the adapter is never built: the user context is forwarded to
		// ToastSemLigacao and this screen closes.
		if(! isNetworkAvailable(context)) {
			Intent i = new Intent(context, ToastSemLigacao.class);
			i.putExtra("contexto", contextoAluno);
			context.startActivity(i);
			overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
			finish();
		}
		else
		{
			PlanoAulaAulasInfoAdapter da = new PlanoAulaAulasInfoAdapter(this, contextoAluno, paa);

			// Three outcomes: a getSeNull of false with rows shows the list, a getSeNull of false
			// with zero rows redirects to SemRegisto, and a getSeNull of true shows the connection
			// dialog.
			if(da.getSeNull() == false) {
				if(da.getCount() > 0)
					setListAdapter(da);
				else {
					Intent i = new Intent(context, SemRegisto.class);
					i.putExtra("contexto", contextoAluno);
					context.startActivity(i);
					overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
					finish();
				}
			}
			else
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(context.getResources().getString(R.string.problemasconxao))
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing Login
						// in the task, so OK returns to that login screen rather than stacking a
						// new one on top.
						Intent i = new Intent(PlanoAulaAulasInfoActivity.this.context, Login.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						PlanoAulaAulasInfoActivity.this.context.startActivity(i);
						overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
					}
				});

				AlertDialog alert = builder.create();
				alert.show();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home/up button opens or closes the sliding menu instead of navigating up; super is
		// still called for every item.
		switch (item.getItemId()) {
		case android.R.id.home:
			this.menu.toggle();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Copies plan fields (discipline code and name, status, class) and lesson fields (lesson,
	 * date, start and end time, building, block, room) into the matching header views by id.
	 */
	public void barraInformacao() {
		TextView coddisc = (TextView) findViewById(R.id.coddisc);
		coddisc.setText(pa.getCodDisc());

		TextView disciplina = (TextView) findViewById(R.id.disciplina);
		disciplina.setText(pa.getDisciplina());

		TextView situacao = (TextView) findViewById(R.id.situacao);
		situacao.setText(pa.getStatus());

		TextView turma = (TextView) findViewById(R.id.turma);
		turma.setText(pa.getCodTurma());

		TextView aula = (TextView) findViewById(R.id.aula);
		aula.setText(paa.getAula());

		TextView data = (TextView) findViewById(R.id.data);
		data.setText(paa.getData());

		TextView inicio = (TextView) findViewById(R.id.inicio);
		inicio.setText(paa.getHoraInicial());

		TextView termino = (TextView) findViewById(R.id.termino);
		termino.setText(paa.getHoraFinal());

		TextView codigopredio = (TextView) findViewById(R.id.codigopredio);
		codigopredio.setText(paa.getCodPredio());

		TextView bloco = (TextView) findViewById(R.id.bloco);
		bloco.setText(paa.getCodBloco());

		TextView sala = (TextView) findViewById(R.id.sala);
		sala.setText(paa.getCodSala());
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		// Item ids 1 to 6 match the cases in onMenuItemSelected; item 2 appears only when
		// getEAluno is non-empty and item 3 only when getEProfessor is non-empty.
		menu.add(0, 1, 0, context.getResources().getString(R.string.coligada));

		if(!contextoAluno.getEAluno().equals(""))
			menu.add(0, 2, 0, context.getResources().getString(R.string.habilitacoes));
		if(!contextoAluno.getEProfessor().equals(""))
			menu.add(0, 3, 0, context.getResources().getString(R.string.niveisensino));

		menu.add(0, 4, 0, context.getResources().getString(R.string.enviarcomentario));
		menu.add(0, 5, 0, context.getResources().getString(R.string.configuracoes));
		menu.add(0, 6, 0, context.getResources().getString(R.string.acerca));

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		// Ids 1 to 6 are consumed here by returning true; any other id falls through to the
		// superclass.
		boolean r = true;
		switch(item.getItemId()){
		case 1:
			final MenuColigada menu = new MenuColigada(context, contextoAluno);
			menu.getColigadaNova();
			break;
		case 2:
			final MenuHabilitacoes habilitacoes = new MenuHabilitacoes(context, contextoAluno);
			habilitacoes.getHabilitacao();
			break;
		case 3:
			final MenuNiveisEnsino menuniveisensino = new MenuNiveisEnsino(context, contextoAluno);
			menuniveisensino.getNiveisEnsino();
			break;
		case 4:
			Intent i = new Intent(context, MailActivity.class);
			i.putExtra("contexto", contextoAluno);
			context.startActivity(i);
			break;
		case 5:
			Intent i2 = new Intent(context, Configuracoes_Server.class); 
			// The settings screen is opened with CLEAR_TOP and, unlike the other items, without
			// the user context.
			i2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i2);
			break;
		case 6:
			Intent i4 = new Intent(context, acercaActivity.class); 
			i4.putExtra("contexto", contextoAluno);
			context.startActivity(i4);
			break;
		default:
			r = super.onMenuItemSelected(featureId, item);
			break;
		}
		return r;
	}


	/**
	 * Returns true whenever ConnectivityManager reports an active network; whether a server can
	 * actually be reached is not tested.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null;
	}
}
