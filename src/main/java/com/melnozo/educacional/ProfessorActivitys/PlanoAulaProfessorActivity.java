/*
 * Lists a professor's lesson plans, but first settles which teaching level and which academic
 * period (pletivo) the list is for. onCreate reads "contexto", lifts the StrictMode thread policy
 * on newer API levels and checks the network. It then resolves the level by count: none shows a
 * toast, one is picked automatically, and several open a chooser. OpcaoPeriodoLectivo resolves the
 * period the same way before callAdpater builds the list. A tapped plan opens
 * PlanoAulaAulasProfessorActivity with the "plano" and "contexto" extras it reads. Back always
 * returns to MainActivity.
 */
package com.melnozo.educacional.ProfessorActivitys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ClassesAuxiliares.NiveisEnsino;
import com.melnozo.educacional.Configuracoes_Server;
import com.melnozo.educacional.Login;
import com.melnozo.educacional.Mail.MailActivity;
import com.melnozo.educacional.MainActivity;
import com.melnozo.educacional.Professor.PlanoAulaProfessor;
import com.melnozo.educacional.Professor.Pletivo;
import com.melnozo.educacional.ProfessorAdapaters.PlanoAulaProfessorAdapter;
import com.melnozo.educacional.ProfessorAdapaters.PletivoAdapter;
import com.melnozo.educacional.R;
import com.melnozo.educacional.SemRegisto;
import com.melnozo.educacional.ToastSemLigacao;
import com.melnozo.educacional.acercaActivity;
import com.melnozo.educacional.menu.MenuColigada;
import com.melnozo.educacional.menu.MenuHabilitacoes;
import com.melnozo.educacional.menu.MenuNiveisEnsino;
import com.melnozo.educacional.menu.Sliding_MenuExpandable;
import com.slidingmenu.lib.SlidingMenu;

public class PlanoAulaProfessorActivity extends
		SherlockListActivity {

	private SlidingMenu menu;
	/**
	 * Created only in OpcaoPeriodoLectivo when the level has no pletivo yet. escolhePeriodoLetivo
	 * reads it, so that method must only be reached through OpcaoPeriodoLectivo.
	 */
	private PletivoAdapter plAdpater;
	/**
	 * Shared state for the whole selection chain: the level index is written into it, and the
	 * chosen pletivo is set on its selected NiveisEnsino before the list adapter reads it.
	 */
	private Contexto contextoAluno = null;

	private Context context;
	
	
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		context = this;
		
		setContentView(R.layout.planoaulaprofessor_lista);
		
		// Assumes the Intent has extras with "contexto"; there is no null check.
		contextoAluno = getIntent().getExtras().getParcelable("contexto");

		// With permitAll the thread policy no longer flags disk or network work on the main
		// thread. It is applied before any adapter below is created on this thread.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);

		}
		Sliding_MenuExpandable menuS = new Sliding_MenuExpandable(
				PlanoAulaProfessorActivity.this, R.layout.menu_lista, contextoAluno);
		menu = menuS.slindigMenu();

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.rgb(207, 207, 207)));
		String titulo = context.getResources()
				.getString(R.string.provisorioactionbar) + " "
				+ contextoAluno.getNome();
		getSupportActionBar().setTitle(titulo);

		if (!isNetworkAvailable(context)) {

			Intent i = new Intent(context,
					ToastSemLigacao.class);
			i.putExtra("contexto", contextoAluno);
			context.startActivity(i);
			overridePendingTransition(R.anim.slid_in,
					R.anim.slid_out);
			PlanoAulaProfessorActivity.this.finish();

		} else {

			// A level index of -1 means no level has been chosen yet, so the number of available
			// levels decides the next step.
			if (contextoAluno.getNivelEnsino() == -1) {
				switch (contextoAluno.getCountNiveisEnsino()) {
				case 0:
					// caso seja 0 niveis de ensino é mostrado ao utilizar que
					// está sem niveis de ensino
					Toast toast = Toast.makeText(
							context,
							context.getResources().getString(R.string.naoniveis),
							Toast.LENGTH_LONG);
					// In this case no adapter is set, so the screen stays open with an empty list.
					toast.show();
					break;
				case 1:
					// caso só seja um nivel ensino ele seleciona automaticamete
					// esse nivel como default
					contextoAluno.setNivelEnsino(0);
					// call for pletivo
					OpcaoPeriodoLectivo();
					break;
				default:
					// caso seja vario niveis de ensino é mostrado ao utilizador
					// uma janela para escolher qual o nivel de ensino que
					// pretende ver
					escolhaNivelEnsino();
					break;
				}
			} else {
				// call for pletivo
				OpcaoPeriodoLectivo();
			}

		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case android.R.id.home:
			menu.toggle();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {

		// Starts MainActivity with CLEAR_TOP and the current context, then finishes.
		// super.onBackPressed is still called, and the slide animation is applied last.
		Intent i = new Intent(
				context, MainActivity.class);
		i.putExtra("contexto", contextoAluno);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(i);
		finish();

		super.onBackPressed();
		overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity.getActiveNetworkInfo() != null) {
			return true;
		} else
			return false;
	}

	/**
	 * Builds one label per level as the filial-name string plus the filial name, a newline, then
	 * the level string plus the course type. With two levels the dialog shows two such two-line
	 * rows, and tapping the second stores index 1.
	 */
	private void escolhaNivelEnsino() {

		int total = contextoAluno.getCountNiveisEnsino();
		// The array is sized from getCountNiveisEnsino, while the loop reads getNiveisEnsino, so
		// the list must hold at least that many entries.
		final CharSequence[] items = new String[total];
		for (int j = 0; j < total; j++) {
			// item = filial, nomeFilial
			String str = context.getResources().getString(R.string.dialogofilialnome)
					+ contextoAluno.getNiveisEnsino().get(j).getNomeFilial();
			str += "\n"
					+ context.getResources().getString(R.string.dialogofilialnivel)
					+ contextoAluno.getNiveisEnsino().get(j).getNomeTipoCurso();
			items[j] = str;
		}
		ArrayAdapter<CharSequence> itemsAdapter = new ArrayAdapter<CharSequence>(
				PlanoAulaProfessorActivity.this, R.layout.custom_dialog, items);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(R.string.escolhaniveis));
		// The tapped row index is stored as the level index, so the row order must match the order
		// of getNiveisEnsino. The flow then continues to the period choice.
		builder.setAdapter(itemsAdapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				contextoAluno.setNivelEnsino(item);
				dialog.dismiss();
				OpcaoPeriodoLectivo();
			}
		});
		builder.create();
		builder.show();
	}

	/**
	 * Builds the plan list from contextoAluno alone, so the level and pletivo must already be
	 * stored in it. Like the lessons screen, it has three outcomes: error dialog, SemRegisto, or
	 * the list.
	 */
	private void callAdpater() {

		final PlanoAulaProfessorAdapter da = new PlanoAulaProfessorAdapter(
				PlanoAulaProfessorActivity.this, contextoAluno);

		if (!da.getSeNull()) {
			if (da.getCount() > 0) {
				setListAdapter(da);
				ListView lv = getListView();

				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,
							final View view, int position, long id) {

						// The chosen plan goes out as "plano", which
						// PlanoAulaAulasProfessorActivity reads in its onCreate and uses for its
						// info bar.
						final PlanoAulaProfessor mt = da
								.getPlanoAulaProfessor(position);
						Intent i = new Intent(
								context,
								PlanoAulaAulasProfessorActivity.class);
						i.putExtra("plano", mt);
						i.putExtra("contexto", contextoAluno);
						context.startActivity(i);
						overridePendingTransition(R.anim.slid_in,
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
				// The screen finishes so going back from SemRegisto skips this empty screen.
				PlanoAulaProfessorActivity.this.finish();

			}
		} else {
			// The dialog cannot be cancelled; OK opens Login with CLEAR_TOP and leaves this
			// activity unfinished.
			AlertDialog.Builder builder = new AlertDialog.Builder(
					PlanoAulaProfessorActivity.this);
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

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// Same ids 1 to 6 as the switch in onMenuItemSelected; entries 2 and 3 depend on getEAluno
		// and getEProfessor being non-empty.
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
	 * Handled ids return true, others go to super; the local menu in case 1 hides the field of the
	 * same name.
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
	 * Needs a valid level index, so it is only called after the index has been set or was already
	 * set. An empty pletivo string means no period is chosen yet.
	 */
	private void OpcaoPeriodoLectivo() {

		NiveisEnsino niv = contextoAluno.getNiveisEnsino().get(contextoAluno.getNivelEnsino());

		if (niv.getPletivo().equals("")) {

			plAdpater = new PletivoAdapter(
					PlanoAulaProfessorActivity.this, contextoAluno, niv);

			// A count of 0 still builds the list with no period set. A count of 1 stores that
			// period's id automatically; for example, a single period whose getIdperlet is "7" is
			// stored as "7" before callAdpater. A higher count opens the chooser.
			int numeropls = plAdpater.getCount();
			switch (numeropls) {
			case 0:
				callAdpater();
				break;
			case 1:
				Pletivo periodoletivo = plAdpater.getPletivo(0);
				niv.setPletivo(periodoletivo.getIdperlet());
				callAdpater();
				break;
			default:
				escolhePeriodoLetivo();
				break;
			}
			
		} else {
			callAdpater();
		}
	}

	/**
	 * Each row is labelled with the al_pletivo string plus the period code, but the tap stores the
	 * period's id, not the code.
	 */
	private void escolhePeriodoLetivo() {

		int total = plAdpater.getCount();
		final CharSequence[] items = new String[total];
		for (int j = 0; j < total; j++) {

			String str = context.getResources().getString(R.string.al_pletivo)
					+ plAdpater.getPletivo(j).getCodperlet();
			items[j] = str;
		}
		ArrayAdapter<CharSequence> itemsAdapter = new ArrayAdapter<CharSequence>(
				PlanoAulaProfessorActivity.this, R.layout.custom_dialog, items);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(R.string.escolhapl));
		builder.setAdapter(itemsAdapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {

				// The level is fetched again at tap time using the current level index, so it uses
				// whatever index is set when the row is tapped.
				NiveisEnsino niv = contextoAluno.getNiveisEnsino().get(contextoAluno.getNivelEnsino());

				niv.setPletivo(plAdpater.getPletivo(item).getIdperlet());

				// The list is built only after the chosen pletivo has been stored on the level.
				callAdpater();

			}
		});
		builder.create();
		builder.show();
	}
}
