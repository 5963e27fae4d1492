/*
 * Shows a professor's weekly timetable as seven day tabs in an ActionBarSherlock activity with a
 * sliding side menu. onCreate reads the Contexto passed in the intent and builds the bar. If there
 * is no network it hands over to ToastSemLigacao; otherwise it resolves a teaching level, then an
 * academic period, each either automatically or through a list dialog. callAdpater then loads the
 * timetable and adds the tabs. Selecting a tab records its position in dia and swaps in a
 * FragmentProfessor, while getDia, getContextoAluno and getHorarioProfessor expose the shared
 * state.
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
import android.net.NetworkInfo;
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
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ClassesAuxiliares.NiveisEnsino;
import com.melnozo.educacional.Configuracoes_Server;
import com.melnozo.educacional.Login;
import com.melnozo.educacional.Mail.MailActivity;
import com.melnozo.educacional.MainActivity;
import com.melnozo.educacional.Professor.Pletivo;
import com.melnozo.educacional.ProfessorAdapaters.PletivoAdapter;
import com.melnozo.educacional.R;
import com.melnozo.educacional.SemRegisto;
import com.melnozo.educacional.ToastSemLigacao;
import com.melnozo.educacional.acercaActivity;
import com.melnozo.educacional.horario.HorarioProfessor;
import com.melnozo.educacional.horarioAdapter.HorarioProfessorAdapter;
import com.melnozo.educacional.menu.MenuColigada;
import com.melnozo.educacional.menu.MenuHabilitacoes;
import com.melnozo.educacional.menu.MenuNiveisEnsino;
import com.melnozo.educacional.menu.Sliding_MenuExpandable;
import com.slidingmenu.lib.SlidingMenu;

/**
 * Esta é a activity responsavel por criar o ABS caso a conexão esteja activada
 * e por chamar o fragment que contem a informação do HorarioProfessor
 * 
 */

@SuppressLint("NewApi")
@TargetApi(9)
public class HorarioTabProfessorActivity extends SherlockFragmentActivity {
	/**
	 * Holds this activity itself, assigned in onCreate, and is used for resources, dialogs and
	 * starting other activities.
	 */
	private Context context;
	private SlidingMenu menu;
	/**
	 * Read from the "contexto" extra; the selection steps change its chosen level index and that
	 * level's period, and it is passed on to every activity started with it.
	 */
	private Contexto contextoAluno = null;
	/**
	 * Stays null until callAdpater runs, and getHorarioProfessor reads it.
	 */
	private HorarioProfessorAdapter horarioAdapter = null;
	/**
	 * Position of the selected tab, from 0 for the hsegunda tab to 6 for the hdomingo tab.
	 */
	private int dia = 0;
	/**
	 * Assigned only in OpcaoPeriodoLectivo when the chosen level has no period yet;
	 * escolhePeriodoLetivo reads it afterwards.
	 */
	private PletivoAdapter plAdpater;

	@SuppressLint("NewApi")
	@TargetApi(9)
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		context = this;

		// The activity depends on this extra being present, since getNome and getNivelEnsino are
		// called on it below without a null check.
		contextoAluno = (Contexto) getIntent().getExtras().getParcelable(
				"contexto");

		// permitAll lifts the main-thread StrictMode restrictions, such as disk or network access,
		// for all the work this activity later runs synchronously on this thread.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		Sliding_MenuExpandable menuS = new Sliding_MenuExpandable(this,
				R.layout.menu_lista, contextoAluno);
		menu = menuS.slindigMenu();

		ActionBar bar = getSupportActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setBackgroundDrawable(new ColorDrawable(Color.rgb(207, 207, 207)));
		String titulo = context.getResources().getString(
				R.string.provisorioactionbar)
				+ " " + contextoAluno.getNome();
		bar.setTitle(titulo);
		// Only the navigation mode is set here; the tabs themselves are added later by
		// callAdpater, and only when timetable hours exist.
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setDisplayShowTitleEnabled(true);

		// Se a conexão estiver down
		if (!isNetworkAvailable(context)) {
			Intent i = new Intent(context, ToastSemLigacao.class);
			i.putExtra("contexto", contextoAluno);
			context.startActivity(i);
			overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
			finish();
		} else {

			// A level index of -1 means none is chosen yet. With zero levels only a toast is shown
			// and no tabs appear. With one level, index 0 is picked directly. With more levels,
			// the dialog continues the flow from its click listener.
			if (contextoAluno.getNivelEnsino() == -1) {
				switch (contextoAluno.getCountNiveisEnsino()) {
				case 0:
					// Não tem niveis de ensino
					Toast.makeText(
							context,
							context.getResources().getString(R.string.naoniveis),
							Toast.LENGTH_LONG).show();
					break;
				case 1:
					contextoAluno.setNivelEnsino(0);
					this.OpcaoPeriodoLectivo();
					break;
				default:
					escolhaNivelEnsino();
					break;
				}
			} else {
				this.OpcaoPeriodoLectivo();
			}
		}
	}
	/**
	 * Sobrescrita do metodo para controlo do botão voltar na ActionBar
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button toggles the sliding menu instead of navigating up, and the item is still
		// passed to super.
		switch (item.getItemId()) {
		case android.R.id.home:
			menu.toggle();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);

	}

	/**
	 * Override do metodo onBackPressed, intent para a MainActivity
	 */

	@Override
	public void onBackPressed() {

		// CLEAR_TOP returns to an existing MainActivity on the stack, carrying the current
		// Contexto with any level or period chosen here.
		Intent i = new Intent(context, MainActivity.class);
		i.putExtra("contexto", contextoAluno);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(i);
		this.finish();
		super.onBackPressed();
		overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
	}

	/** Método para a verificação da Ligação **/
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
		if (networkInfo == null) {
			return false;
		}
		return true;
	}

	/**
	 * Este método é chamado quando existe mais do que 1 nivel de ensino
	 * Dialog Utilizado para escolher o NiveisEnsino
	 * */

	private void escolhaNivelEnsino() {

		// Row j is built from getNiveisEnsino().get(j), so the position tapped in the dialog is
		// exactly the level index stored by the listener.
		int total = contextoAluno.getCountNiveisEnsino();
		String[] items = new String[total];

		for (int j = 0; j < total; j++) {
			String label = context.getResources().getString(
					R.string.dialogofilialnome)
					+ contextoAluno.getNiveisEnsino().get(j).getNomeFilial();
			label += "\n"
					+ context.getResources()
							.getString(R.string.dialogofilialnivel)
					+ contextoAluno.getNiveisEnsino().get(j).getNomeTipoCurso();

			items[j] = label;
		}

		ArrayAdapter<CharSequence> itemsAdapter = new ArrayAdapter<CharSequence>(
				this, R.layout.custom_dialog, items);

		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources()
				.getString(R.string.escolhaniveis));
		builder.setAdapter(itemsAdapter,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						// After storing the index, the flow continues exactly as in the
						// single-level case.
						contextoAluno.setNivelEnsino(item);
						dialog.dismiss();
						OpcaoPeriodoLectivo();
					}
				});

		builder.create();
		builder.show();
	}

	/**
	 * Caso a ActionBar exista, iremos definir os items da mesma
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		// Ids 1 to 6 here match the cases in onMenuItemSelected. Ids 2 and 3 are added only when
		// getEAluno or getEProfessor is a non-empty string.
		super.onCreateOptionsMenu(menu);

		menu.add(0, 1, 0,
				context.getResources().getString(R.string.coligada));
		if (!contextoAluno.getEAluno().equals(""))
			menu.add(0, 2, 0,
					context.getResources().getString(R.string.habilitacoes));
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

	/**
	 * Neste Switch definiremos as acções despoletadas numa selecção de uma
	 * determinada opção
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		// Ids 1 to 6 are handled here and reported as consumed; any other id is delegated to
		// super.
		boolean b = true;

		switch (item.getItemId()) {

		case 1:
			MenuColigada menu = new MenuColigada(context, contextoAluno);
			menu.getColigadaNova();
			break;
		case 2:
			MenuHabilitacoes habilitacao = new MenuHabilitacoes(context,
					contextoAluno);
			habilitacao.getHabilitacao();
			break;
		case 3:
			MenuNiveisEnsino niveisEnsino = new MenuNiveisEnsino(context,
					contextoAluno);
			niveisEnsino.getNiveisEnsino();
			break;
		case 4:
			Intent i = new Intent(context, MailActivity.class);
			i.putExtra("contexto", contextoAluno);
			context.startActivity(i);
			break;
		case 5:
			Intent inte = new Intent(context, Configuracoes_Server.class);
			inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(inte);
			break;
		case 6:
			Intent inttt = new Intent(context, acercaActivity.class);
			inttt.putExtra("contexto", contextoAluno);
			context.startActivity(inttt);
			break;
		default:
			b = super.onMenuItemSelected(featureId, item);
			break;
		}
		return b;
	}

	/**
	 * Este método chama o horarioAdapter que danos o Horario do Aluno/Professor
	 * e da as opções do menu de acordo com o resultado.
	 */
	private void callAdpater() {
		// The adapter's result picks one of three outcomes: getSeNull gives an error dialog, zero
		// hours opens SemRegisto and finishes, and otherwise the day tabs are built.
		horarioAdapter = new HorarioProfessorAdapter(context, contextoAluno);

		if (!horarioAdapter.getSeNull()) {

			if (horarioAdapter.getCountHoras() > 0) {
				ActionBar bar = getSupportActionBar();
				// The tabs are created in the order of the strings hsegunda to hdomingo, so a
				// tab's position is the day index stored in dia.
				ActionBar.Tab home = bar.newTab();
				ActionBar.Tab second = bar.newTab();
				ActionBar.Tab three = bar.newTab();
				ActionBar.Tab four = bar.newTab();
				ActionBar.Tab five = bar.newTab();
				ActionBar.Tab six = bar.newTab();
				ActionBar.Tab seven = bar.newTab();

				home.setText(context.getResources().getString(R.string.hsegunda));
				second.setText(context.getResources().getString(
						R.string.hterca));
				three.setText(context.getResources().getString(
						R.string.hquarta));
				four.setText(context.getResources().getString(R.string.hquinta));
				five.setText(context.getResources().getString(R.string.hsexta));
				six.setText(context.getResources().getString(R.string.hsabado));
				seven.setText(context.getResources().getString(
						R.string.hdomingo));

				home.setTabListener(new MyTabListener());
				second.setTabListener(new MyTabListener());
				three.setTabListener(new MyTabListener());
				four.setTabListener(new MyTabListener());
				five.setTabListener(new MyTabListener());
				six.setTabListener(new MyTabListener());
				seven.setTabListener(new MyTabListener());

				// In tab navigation mode, adding the first tab selects it, so its fragment is
				// shown without any user action.
				bar.addTab(home);
				bar.addTab(second);
				bar.addTab(three);
				bar.addTab(four);
				bar.addTab(five);
				bar.addTab(six);
				bar.addTab(seven);
			} else {
				Intent i = new Intent(context, SemRegisto.class);
				i.putExtra("contexto", contextoAluno);
				context.startActivity(i);
				overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
				finish();
			}

		} else {

			// The dialog cannot be cancelled, so OK is the only way out, and it opens Login with
			// CLEAR_TOP.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(
					context.getResources().getString(R.string.problemasconxao))
					.setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							Intent i = new Intent(context, Login.class);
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

	/** Listener de Tabs **/
	private class MyTabListener implements ActionBar.TabListener {

		/**
		 * Holds no state, so the seven separate instances all behave the same and differ only in
		 * the tab they receive.
		 */
		public MyTabListener() {

		}

		public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

			// dia is updated before the fragment is placed, so getDia already returns the new
			// position. The action bar commits the transaction, not this listener.
			dia = tab.getPosition();
			FragmentProfessor frag = new FragmentProfessor();
			ft.replace(android.R.id.content, frag);

		}

		public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

		}

		public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		}
	}

	public Context getContext() {
		return this.context;
	}

	public Contexto getContextoAluno() {
		return contextoAluno;
	}

	/**
	 * Valid only after callAdpater has assigned horarioAdapter.
	 */
	public HorarioProfessor getHorarioProfessor() {
		return horarioAdapter.getHorarioProfessor();
	}

	public int getDia() {
		return dia;
	}
	
	private void OpcaoPeriodoLectivo(){
		
		// Needs a real level index. Every caller sets one first, either directly, from the dialog,
		// or because it was already set.
		NiveisEnsino niv = contextoAluno.getNiveisEnsino().get(contextoAluno.getNivelEnsino());
		 
		// An empty period string means none is chosen yet. With zero periods the timetable loads
		// with none, with one period its idperlet is stored on the level, and with more the choice
		// is made in a dialog.
		if(niv.getPletivo().equals("")){
			plAdpater = new PletivoAdapter(context,contextoAluno,niv);
			
			int numeropls = plAdpater.getCount();
			switch (numeropls) {
			case 0:
				// Nenhum período lectivo
			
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
		}else{
			callAdpater();
		}
		
	}
	private void escolhePeriodoLetivo() {

		// Each row shows the al_pletivo text followed by getCodperlet, and the tapped position
		// indexes the same adapter.
		int total =  plAdpater.getCount();
		String[] items = new String[total];
	
		for (int j = 0; j < total; j++) {
			String label = context.getResources().getString(
					R.string.al_pletivo)
					+ plAdpater.getPletivo(j).getCodperlet();

			items[j] = label;
		}

		ArrayAdapter<CharSequence> itemsAdapter = new ArrayAdapter<CharSequence>(
				this, R.layout.custom_dialog, items);

		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources()
				.getString(R.string.escolhapl));
		builder.setAdapter(itemsAdapter,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						
						// The level is fetched again by its current index, and the chosen period's
						// idperlet is stored on it before the timetable loads.
						NiveisEnsino niv = contextoAluno.getNiveisEnsino().get(contextoAluno.getNivelEnsino());
						niv.setPletivo(plAdpater.getPletivo(item).getIdperlet());
						
						callAdpater();
					}
				});

		builder.create();
		builder.show();
	}

}
