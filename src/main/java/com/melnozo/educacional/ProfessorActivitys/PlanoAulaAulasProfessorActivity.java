/*
 * Shows the lessons of one lesson plan, passed in the "plano" extra, together with the session
 * "contexto". onCreate reads both extras, builds the sliding menu and grey action bar, and fills
 * an info bar with the plan's discipline code, discipline name and class. It then checks the
 * network and lets the adapter choose one of three outcomes: the error dialog that leads to Login,
 * a redirect to SemRegisto, or the clickable list. A tapped row opens
 * PlanoAulaAulasInfoProfessorActivity with the row's item, the plan and the context. Options menu
 * ids 1 to 6 are created in onCreateOptionsMenu and handled by onMenuItemSelected.
 */
package com.melnozo.educacional.ProfessorActivitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.Configuracoes_Server;
import com.melnozo.educacional.Login;
import com.melnozo.educacional.Mail.MailActivity;
import com.melnozo.educacional.Professor.PlanoAulaAulasProfessor;
import com.melnozo.educacional.Professor.PlanoAulaProfessor;
import com.melnozo.educacional.ProfessorAdapaters.PlanoAulaAulasProfessorAdapter;
import com.melnozo.educacional.R;
import com.melnozo.educacional.SemRegisto;
import com.melnozo.educacional.ToastSemLigacao;
import com.melnozo.educacional.acercaActivity;
import com.melnozo.educacional.menu.MenuColigada;
import com.melnozo.educacional.menu.MenuHabilitacoes;
import com.melnozo.educacional.menu.MenuNiveisEnsino;
import com.melnozo.educacional.menu.Sliding_MenuExpandable;
import com.slidingmenu.lib.SlidingMenu;

public class PlanoAulaAulasProfessorActivity extends
		SherlockListActivity {

	/**
	 * Built in onCreate and toggled by the action bar home button in onOptionsItemSelected.
	 */
	private SlidingMenu menu;
	/**
	 * Session context read from the extras. It feeds the title and the optional menu entries, and
	 * is forwarded in every Intent this screen starts; onCreateOptionsMenu dereferences it without
	 * a null check.
	 */
	private Contexto contextoAluno = null;

	/**
	 * Plan whose lessons are listed; barraInformacao reads it, so it must be assigned first.
	 */
	private PlanoAulaProfessor pa;

	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.planoaulaaulasprofessor_lista);

		context = this;

		// The starting Intent must carry extras with both "plano" and "contexto", because b is
		// used without a null check.
		Bundle b = getIntent().getExtras();
		pa = b.getParcelable("plano");
		contextoAluno = b.getParcelable("contexto");

		Sliding_MenuExpandable menuS = new Sliding_MenuExpandable(
				PlanoAulaAulasProfessorActivity.this, R.layout.menu_lista, contextoAluno);
		menu = menuS.slindigMenu();

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.rgb(207, 207, 207)));
		// For example, the provisorioactionbar string "X" and a context name "Ana" give the title
		// "X Ana".
		String titulo = context.getResources()
				.getString(R.string.provisorioactionbar) + " "
				+ contextoAluno.getNome();
		getSupportActionBar().setTitle(titulo);

		// Runs after pa is read and before the network check, so the info bar is filled even when
		// the screen closes at once.
		barraInformacao();
		if (!isNetworkAvailable(context)) {
			Intent i = new Intent(context,
					ToastSemLigacao.class);
			i.putExtra("contexto", contextoAluno);
			context.startActivity(i);
			overridePendingTransition(R.anim.slid_in,
					R.anim.slid_out);
			// Finishing here keeps this screen from staying under ToastSemLigacao in the back
			// stack.
			PlanoAulaAulasProfessorActivity.this.finish();

		} else {

			// The adapter receives both the context and the plan; everything below depends on what
			// it reports.
			final PlanoAulaAulasProfessorAdapter da = new PlanoAulaAulasProfessorAdapter(
					PlanoAulaAulasProfessorActivity.this, contextoAluno, pa);

			// If getSeNull is true, the error dialog is shown; otherwise a zero count goes to
			// SemRegisto and any other count shows the list.
			if (!da.getSeNull()) {
				if (da.getCount() > 0) {
					
					setListAdapter(da);
					ListView lv = getListView();

					lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								final View view, int position, long id) {

							// The clicked position is used directly as the adapter index for the
							// item handed to the detail screen.
							final PlanoAulaAulasProfessor paa = da
									.getPlanoAulaAulas(position);
							Intent i = new Intent(context,
									PlanoAulaAulasInfoProfessorActivity.class);

							i.putExtra("planoa", paa);
							i.putExtra("plano", pa);
							i.putExtra("contexto", contextoAluno);
							context.startActivity(i);
							overridePendingTransition(
									R.anim.slid_in,
									R.anim.slid_out);
						}
					});
				} else {
					Intent i = new Intent(context,
							SemRegisto.class);
					i.putExtra("contexto", contextoAluno);
					context.startActivity(i);
					overridePendingTransition(R.anim.slid_in,
							R.anim.slid_out);
					PlanoAulaAulasProfessorActivity.this
							.finish();

				}
			} else {
				// The dialog cannot be cancelled, so the only way out is OK, which opens Login
				// with CLEAR_TOP; this activity itself is not finished here.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						PlanoAulaAulasProfessorActivity.this);
				builder.setMessage(
						context.getResources().getString(
								R.string.problemasconxao))
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
										Intent i = new Intent(
												context, Login.class);
										i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										context.startActivity(i);
										overridePendingTransition(R.anim.slid_in,
												R.anim.slid_out);
									}
								});
				AlertDialog alert = builder.create();
				alert.show();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		// The home icon opens or closes the sliding menu instead of navigating up; the event is
		// still passed to super afterwards.
		case android.R.id.home:
			menu.toggle();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Must run after setContentView and after pa is set, because it looks up three views from the
	 * layout and fills them from the plan.
	 */
	public void barraInformacao() {

		TextView coddisc = (TextView) findViewById(R.id.coddisc);
		coddisc.setText(pa.getCodDisc());

		TextView disciplina = (TextView) findViewById(R.id.disciplina);
		disciplina.setText(pa.getNomeDisc());

		TextView turma = (TextView) findViewById(R.id.turma);
		turma.setText(pa.getCodTurma());

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// The ids 1 to 6 must match the cases in onMenuItemSelected. Entries 2 and 3 are only
		// added when getEAluno or getEProfessor returns a non-empty string.
		menu.add(0, 1, 0, context.getResources().getString(R.string.coligada));

		if (!contextoAluno.getEAluno().equals("")) {
			menu.add(0, 2, 0,
					context.getResources().getString(R.string.habilitacoes));
		}

		if (!contextoAluno.getEProfessor().equals("")) {
			menu.add(0, 3, 0,
					context.getResources().getString(R.string.niveisensino));
		}
		menu.add(0, 4, 0,
				context.getResources().getString(R.string.enviarcomentario));
		menu.add(0, 5, 0,
				context.getResources().getString(R.string.configuracoes));
		menu.add(0, 6, 0, context.getResources().getString(R.string.acerca));

		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Handled ids return true and any other id goes to super. The local named menu in case 1 hides
	 * the sliding-menu field inside this method.
	 */
	public boolean onMenuItemSelected(int featureId,
			MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			MenuColigada menu = new MenuColigada(context, contextoAluno);
			menu.getColigadaNova();
			break;
		case 2:
			MenuHabilitacoes menuH = new MenuHabilitacoes(context,
					contextoAluno);
			menuH.getHabilitacao();
			break;
		case 3:
			MenuNiveisEnsino niveis = new MenuNiveisEnsino(context, contextoAluno);
			niveis.getNiveisEnsino();
			break;
		case 4:
			Intent i = new Intent(context,
					MailActivity.class);
			i.putExtra("contexto", contextoAluno);
			context.startActivity(i);
			break;
		case 5:
			Intent s1 = new Intent(context,
					Configuracoes_Server.class);
			// Settings opens with CLEAR_TOP and, unlike the other entries, gets no "contexto"
			// extra.
			s1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(s1);
			break;
		case 6:
			Intent s = new Intent(context, acercaActivity.class);
			s.putExtra("contexto", contextoAluno);
			context.startActivity(s);
			break;
		default:
			return super.onMenuItemSelected(featureId, item);
		}

		return true;
	}

	/**
	 * The result depends only on whether getActiveNetworkInfo returns an object; that object's
	 * connection state is not checked.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity.getActiveNetworkInfo() != null) {
			return true;
		} else
			return false;
	}

}
