/*
 * Loads and shows a student's weekly timetable as seven action-bar tabs, after settling which
 * enrolment ("habilitacao") and which academic period apply. onCreate checks the network, then
 * picks or asks for a habilitacao. It then calls OpcaoPeriodoLectivo, which picks or asks for a
 * period and then calls callAdpater to build the schedule adapter and the tabs. Both dialog paths
 * end by calling the next step, so the order is always habilitacao, then period, then schedule.
 * The Contexto received in the intent is shared mutable state: it is changed along the way and
 * passed on to every screen this activity starts.
 */
package com.melnozo.educacional.horarioActivitys;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import android.support.v4.app.FragmentTransaction;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.melnozo.educacional.Aluno.PeriodoLetivo;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ClassesAuxiliares.Habilitacao;
import com.melnozo.educacional.Configuracoes_Server;
import com.melnozo.educacional.Login;
import com.melnozo.educacional.Mail.MailActivity;
import com.melnozo.educacional.MainActivity;
import com.melnozo.educacional.R;
import com.melnozo.educacional.SemRegisto;
import com.melnozo.educacional.ToastSemLigacao;
import com.melnozo.educacional.acercaActivity;
import com.melnozo.educacional.adapters.PeriodoLetivoAdapter;
import com.melnozo.educacional.horario.HorarioAluno;
import com.melnozo.educacional.horarioAdapter.HorarioAlunoAdapter;
import com.melnozo.educacional.menu.MenuColigada;
import com.melnozo.educacional.menu.MenuHabilitacoes;
import com.melnozo.educacional.menu.MenuNiveisEnsino;
import com.melnozo.educacional.menu.Sliding_MenuExpandable;
import com.slidingmenu.lib.SlidingMenu;

@SuppressLint("NewApi")
@TargetApi(9)
public class HorarioTabAlunoActivity extends SherlockFragmentActivity {

	/**
	 * contexto
	 */
	private Context context;
	/**
	 * contexto aluno
	 */
	private Contexto contextoAluno = null;
	/**
	 * adapter do horario
	 */

	private HorarioAlunoAdapter horarioAdapter = null;

	/**
	 * sliding menu
	 */
	private SlidingMenu menu;
	/**
	 * posicao da tab
	 */
	private int dia = 0;

	/**
	 * periodo letivo adpater
	 */
	private PeriodoLetivoAdapter plAdpater;

	@Override
	@SuppressLint("NewApi")
	@TargetApi(9)
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// The caller must put a Contexto parcelable under the key "contexto"; if the intent has no
		// extras, getExtras returns null and this line throws.
		contextoAluno = getIntent().getExtras().getParcelable("contexto");
		// Above API 9 the thread policy is relaxed to permit everything, so StrictMode does not
		// reject work such as network access done on the main thread later in this flow.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		Sliding_MenuExpandable menuS = new Sliding_MenuExpandable(this,
				R.layout.menu_lista, contextoAluno);
		// The sliding menu is kept in a field so that the home button in onOptionsItemSelected can
		// toggle it.
		menu = menuS.slindigMenu();
		ActionBar bar = getSupportActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setBackgroundDrawable(new ColorDrawable(Color.rgb(207, 207, 207)));
		String titulo = context.getResources().getString(
				R.string.provisorioactionbar)
				+ " " + contextoAluno.getNome();
		bar.setTitle(titulo);
		// Tab navigation is switched on here, but tabs are only added later by callAdpater, once a
		// habilitacao and a period are settled and the schedule has hours.
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setDisplayShowTitleEnabled(true);

		// With no network, the activity hands the same Contexto to ToastSemLigacao and finishes,
		// so it does not stay on the back stack.
		if (isNetworkAvailable(context) == false) {
			Intent i = new Intent(context, ToastSemLigacao.class);
			i.putExtra("contexto", contextoAluno);
			context.startActivity(i);
			overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
			HorarioTabAlunoActivity.this.finish();
		} else {
			// A habilitacao of -1 means none is chosen yet. With 0 habilitacoes only a toast is
			// shown and no tabs are ever added. With 1, index 0 is chosen silently and its library
			// user is copied. With 2 or more, the user picks from a dialog.
			if (contextoAluno.getHabilitacao() == -1) {
				switch (contextoAluno.getCountHAbilitacoes()) {
				case 0:
					Toast.makeText(
							context,
							context.getResources().getString(
									R.string.naohabilitacoes), Toast.LENGTH_LONG)
							.show();
					break;
				case 1:
					contextoAluno.setHabilitacao(0);
					contextoAluno.setEUserBiblio(contextoAluno.getHabilitacoes().get(0).getUserBiblio());
					OpcaoPeriodoLectivo();
					break;
				default:
					escolhaHabilitacao();
					break;
				}
			} else
				OpcaoPeriodoLectivo();

		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			// The home icon opens or closes the sliding menu instead of navigating up; the return
			// value still comes from super.
			menu.toggle();
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Back always goes to MainActivity with CLEAR_TOP and the current Contexto rather than to
		// the previous screen. finish is then called, and so is super.onBackPressed, before the
		// slide animation is applied.
		Intent i = new Intent(context, MainActivity.class);
		i.putExtra("contexto", contextoAluno);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(i);
		HorarioTabAlunoActivity.this.finish();

		super.onBackPressed();
		overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
	}

	/**
	 * verifica se há ligacao
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns true whenever an active network entry exists, without checking whether it is
		// actually connected.
		if (connectivity.getActiveNetworkInfo() != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * menu
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);
		// Item ids 1 to 6 here must match the cases in onMenuItemSelected. For example, a user
		// whose EAluno and EProfessor are both empty strings sees only items 1, 4, 5 and 6.
		menu.add(0, 1, 0,
				context.getResources().getString(R.string.coligada));
		// The habilitacoes entry is added only when EAluno is not an empty string.
		if (!contextoAluno.getEAluno().equals(""))
			menu.add(0, 2, 0,
					context.getResources().getString(R.string.habilitacoes));
		// The teaching-levels entry is added only when EProfessor is not an empty string.
		if (!contextoAluno.getEProfessor().equals(""))
			menu.add(0, 3, 0,
					context.getResources().getString(R.string.niveisensino));
		menu.add(0, 4, 0,
				context.getResources().getString(R.string.enviarcomentario));
		menu.add(0, 5, 0,
				context.getResources().getString(R.string.configuracoes));
		menu.add(0, 6, 0, context.getResources().getString(R.string.acerca));
		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Ids 1 to 6 are handled here and return true. Any other id, including android.R.id.home,
		// falls to the default branch and goes to super.
		switch (item.getItemId()) {

		case 1:

			MenuColigada menu = new MenuColigada(context, contextoAluno);
			menu.getColigadaNova();
			break;
		case 2:

			MenuHabilitacoes menuHSpiner = new MenuHabilitacoes(context,
					contextoAluno);
			menuHSpiner.getHabilitacao();

			break;
		case 3:

			MenuNiveisEnsino menuNSpiner = new MenuNiveisEnsino(context,
					contextoAluno);
			menuNSpiner.getNiveisEnsino();

			break;
		case 4:
			Intent i3 = new Intent(context, MailActivity.class);
			i3.putExtra("contexto", contextoAluno);
			context.startActivity(i3);
			break;
		case 5:

			// Unlike the other items, the settings screen is started without the Contexto extra.
			Intent i2 = new Intent(context, Configuracoes_Server.class);
			i2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i2);
			break;
		case 6:

			Intent i4 = new Intent(context, acercaActivity.class);
			i4.putExtra("contexto", contextoAluno);
			context.startActivity(i4);
			break;
		default:
			return super.onMenuItemSelected(featureId, item);
		}
		return true;

	}

	/**
	 * cria a tab bar
	 */
	private void callAdpater() {

		/**
		 * Cria o adapter do horario
		 */
		horarioAdapter = new HorarioAlunoAdapter(context, contextoAluno);

		// getSeNull true leads to the connection-problem dialog. Otherwise a positive hour count
		// builds the tabs, and a count of 0 sends the user to SemRegisto and finishes this
		// activity.
		if (!horarioAdapter.getSeNull()) {
			if (horarioAdapter.getCountHoras() > 0) {
				ActionBar bar = getSupportActionBar();

				// Tabs are added in order, so their positions run 0 to 6 from the hsegunda label
				// to the hdomingo label. Each tab gets its own listener instance.
				ActionBar.Tab tab1 = bar.newTab();
				ActionBar.Tab tab2 = bar.newTab();
				ActionBar.Tab tab3 = bar.newTab();
				ActionBar.Tab tab4 = bar.newTab();
				ActionBar.Tab tab5 = bar.newTab();
				ActionBar.Tab tab6 = bar.newTab();
				ActionBar.Tab tab7 = bar.newTab();
				tab1.setText(context.getResources().getString(R.string.hsegunda));
				tab2.setText(context.getResources().getString(R.string.hterca));
				tab3.setText(context.getResources().getString(R.string.hquarta));
				tab4.setText(context.getResources().getString(R.string.hquinta));
				tab5.setText(context.getResources().getString(R.string.hsexta));
				tab6.setText(context.getResources()
						.getString(R.string.hsabado));
				tab7.setText(context.getResources().getString(
						R.string.hdomingo));
				tab1.setTabListener(new MyTabListener());
				tab2.setTabListener(new MyTabListener());
				tab3.setTabListener(new MyTabListener());
				tab4.setTabListener(new MyTabListener());
				tab5.setTabListener(new MyTabListener());
				tab6.setTabListener(new MyTabListener());
				tab7.setTabListener(new MyTabListener());
				bar.addTab(tab1);
				bar.addTab(tab2);
				bar.addTab(tab3);
				bar.addTab(tab4);
				bar.addTab(tab5);
				bar.addTab(tab6);
				bar.addTab(tab7);
			} else {

				Intent i = new Intent(context, SemRegisto.class);
				i.putExtra("contexto", contextoAluno);
				context.startActivity(i);
				overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
				HorarioTabAlunoActivity.this.finish();

			}

		} else {
			// The dialog cannot be cancelled, so the user must press OK. OK starts Login with
			// CLEAR_TOP and does not call finish on this activity itself.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(
					context.getResources().getString(
							R.string.problemasconxao))
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(
										final DialogInterface dialog,
										final int id) {
									// Volta para o login
									Intent i = new Intent(context, Login.class);
									i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									context.startActivity(i);
									overridePendingTransition(R.anim.slid_in,
											R.anim.slid_out);

								}

							});

			final AlertDialog alert = builder.create();
			alert.show();
		}
	}

	/**
	 * Listener das tabs: guarda o dia e mostra o fragment do horario
	 */
	private class MyTabListener implements ActionBar.TabListener {

		public MyTabListener() {

		}

		public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

			// The selected tab position, 0 to 6, is kept in dia and exposed through getDia. For
			// example, choosing the third tab stores 2. Each selection puts a new FragmentAluno
			// into the content area, and the action bar commits the transaction.
			dia = tab.getPosition();
			FragmentAluno frag = new FragmentAluno();
			ft.replace(android.R.id.content, frag);

		}

		public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

		}

		public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

		}

	}

	/**
	 * retorna o contexto
	 * 
	 * @return
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * retorna o contexto do aluno
	 * 
	 * @return
	 */
	public Contexto getContextoAluno() {
		return contextoAluno;
	}

	/**
	 * retorna o horario do aluno
	 * 
	 * @return
	 */
	public HorarioAluno getHorarioAluno() {
		// Only valid after callAdpater has run; until then horarioAdapter is null.
		return horarioAdapter.getHorarioAluno();
	}

	/**
	 * 
	 * retorna a posicao da tab
	 * 
	 * @return
	 */
	public int getDia() {
		return dia;
	}

	/**
	 * escolhe a habilitacao
	 */
	private void escolhaHabilitacao() {

		int total = contextoAluno.getCountHAbilitacoes();

		// There is one label per habilitacao. Position j in the array matches index j in
		// getHabilitacoes, so the clicked position can be stored directly as the chosen
		// habilitacao.
		final CharSequence[] items = new CharSequence[total];

		for (int j = 0; j < total; j++) {

			// Each label holds course, habilitacao, shift, RA and student name. Each value follows
			// its localised caption, and newlines separate the five lines.
			String str = context.getResources().getString(
					R.string.dialogohabilitacaocurso);
			str += contextoAluno.getHabilitacoes().get(j).getNomeCurso();
			str += "\n"
					+ context.getResources().getString(
							R.string.dialogohabilitacaohabilitacao);
			str += contextoAluno.getHabilitacoes().get(j).getNomeHabilitacao();
			str += "\n"
					+ context.getResources().getString(
							R.string.dialogohabilitacaoturno);
			str += contextoAluno.getHabilitacoes().get(j).getNomeTurno();
			str += "\n"
					+ context.getResources().getString(
							R.string.dialogohabilitacaora);
			str += contextoAluno.getHabilitacoes().get(j).getRa();
			str += "\n"
					+ context.getResources().getString(
							R.string.dialogohabilitacaonome);
			str += contextoAluno.getHabilitacoes().get(j).getNomeAluno();
			items[j] = str;
		}

		// Creating and Adding array of data
		// Creating Adapter to display in Dialog
		ArrayAdapter<CharSequence> itemsAdapter = new ArrayAdapter<CharSequence>(
				this, R.layout.custom_dialog, items);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(
				R.string.escolhahabilitacao));
		builder.setAdapter(itemsAdapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				// Stores the chosen index, copies that habilitacao's library user, closes the
				// dialog and moves on to choosing the period.
				contextoAluno.setHabilitacao(item);
				contextoAluno.setEUserBiblio(contextoAluno.getHabilitacoes()
						.get(item).getUserBiblio());
				dialog.dismiss();
				OpcaoPeriodoLectivo();
			}
		});
		builder.create();
		builder.show();
	}

	/**
	 * escolhe o periodo letivo
	 */
	private void OpcaoPeriodoLectivo() {

		// Reads the currently chosen habilitacao. This needs getHabilitacao to be a valid index,
		// which both callers set before calling this method.
		Habilitacao hab = contextoAluno.getHabilitacoes().get(
				contextoAluno.getHabilitacao());

		// An empty idPerlet means no period is set yet. A non-empty one skips straight to loading
		// the schedule.
		if (hab.getIdPerlet().equals("")) {
			plAdpater = new PeriodoLetivoAdapter(context, contextoAluno);

			int numeropls = plAdpater.getPeriodoLectivoSize();

			// With 0 periods the schedule loads with the habilitacao unchanged. With 1, its code,
			// CR, id, average and status are copied into the habilitacao first. With 2 or more,
			// escolhePeriodoLetivo asks the user.
			switch (numeropls) {
			case 0:
				callAdpater();
				break;
			case 1:
				PeriodoLetivo periodoletivo = plAdpater.getPeriodoLetivo(0);
				hab.setCodPerlet(periodoletivo.getCodPerlet());
				hab.setCr(periodoletivo.getCr());
				hab.setIdPerlet(periodoletivo.getIdPerlet());
				hab.setMedia(periodoletivo.getMedia());
				hab.setStatus(periodoletivo.getStatus());
				callAdpater();

				break;

			default:

				escolhePeriodoLetivo();

				break;
			}
		} else
			callAdpater();
	}

	/**
	 * escolhe o periodo letivo
	 */
	private void escolhePeriodoLetivo() {

		int total = plAdpater.getPeriodoLectivoSize();

		final CharSequence[] items = new CharSequence[total];

		for (int j = 0; j < total; j++) {

			// Each label is the al_pletivo caption followed by the period code, in adapter order,
			// so the clicked position indexes plAdpater directly.
			CharSequence str = context.getResources().getString(
					R.string.al_pletivo)
					+ plAdpater.getPeriodoLetivo(j).getCodPerlet();

			items[j] = str;
		}

		// Creating and Adding array of data
		// Creating Adapter to display in Dialog
		ArrayAdapter<CharSequence> itemsAdapter = new ArrayAdapter<CharSequence>(
				this, R.layout.custom_dialog, items);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(R.string.escolhapl));
		builder.setAdapter(itemsAdapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {

				// Copies the same five fields as the single-period case in OpcaoPeriodoLectivo,
				// taken from the clicked period, into the current habilitacao. It then closes the
				// dialog and loads the schedule.
				Habilitacao hab = contextoAluno.getHabilitacoes().get(
						contextoAluno.getHabilitacao());
				hab.setCodPerlet(plAdpater.getPeriodoLetivo(item)
						.getCodPerlet());
				hab.setCr(plAdpater.getPeriodoLetivo(item).getCr());
				hab.setIdPerlet(plAdpater.getPeriodoLetivo(item).getIdPerlet());
				hab.setMedia(plAdpater.getPeriodoLetivo(item).getMedia());
				hab.setStatus(plAdpater.getPeriodoLetivo(item).getStatus());
				dialog.dismiss();
				callAdpater();

			}
		});
		builder.create();
		builder.show();
	}
}
