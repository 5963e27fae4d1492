/*
 * Lists entries from MinhasTurmasAdapter for one teaching level and academic period, and opens
 * MinhasTurmasAlunoActivity with the tapped entry. Before the list can be built, the Contexto from
 * the Intent must point at a level, and that level should carry a period id. When there is a
 * single option the code chooses it, and when there are several it asks through a dialog. Calls
 * run in this order: onCreate or escolhaNivelEnsino, then OpcaoPeriodoLectivo, optionally
 * escolhePeriodoLetivo, and finally callAdpater. The one Contexto object is changed along the way.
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
import com.melnozo.educacional.Professor.MinhasTurmas;
import com.melnozo.educacional.Professor.Pletivo;
import com.melnozo.educacional.ProfessorAdapaters.MinhasTurmasAdapter;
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

public class MinhasTurmasActivity extends SherlockListActivity {

	private Context context;
	// Sliding
	private SlidingMenu menu;

	private Contexto contextoAluno = null;
	/**
	 * Assigned only in OpcaoPeriodoLectivo, and only when the level has no period yet;
	 * escolhePeriodoLetivo reads it and depends on that call having happened first.
	 */
	private PletivoAdapter plAdpater;

	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.minhasturma_lista);
		contextoAluno = (Contexto) this.getIntent().getExtras()
				.getParcelable("contexto");

		// permitAll turns off every StrictMode check for the calling thread, here the main thread;
		// it is applied only on API levels above 9.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		Sliding_MenuExpandable menuS = new Sliding_MenuExpandable(this,
				R.layout.menu_lista, contextoAluno);
		menu = menuS.slindigMenu();

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.rgb(207, 207, 207)));

		String titulo = context.getResources().getString(
				R.string.provisorioactionbar)
				+ " " + contextoAluno.getNome();
		getSupportActionBar().setTitle(titulo);

		if (!isNetworkAvailable(context)) {
			Intent i = new Intent(context, ToastSemLigacao.class);

			i.putExtra("contexto", contextoAluno);
			context.startActivity(i);
			overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
			finish();

		} else {
			// A level of -1 means none is chosen yet. With zero levels only a toast appears and no
			// list is built. With exactly one level, index 0 is stored without asking. With more,
			// the dialog decides; for example, a count of 3 shows three choices.
			if (contextoAluno.getNivelEnsino() == -1) {

				switch (contextoAluno.getCountNiveisEnsino()) {
				case 0:
					Toast.makeText(context,
							context.getResources().getString(R.string.naoniveis),
							Toast.LENGTH_LONG).show();
					break;
				case 1:
					contextoAluno.setNivelEnsino(0);
					OpcaoPeriodoLectivo();
					break;

				default:
					escolhaNivelEnsino();
				}
			} else {
				OpcaoPeriodoLectivo();
			}
		}

	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			menu.toggle();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Starts MainActivity with the contexto and CLEAR_TOP and finishes, then still lets the
	 * superclass handle back before the slide animation.
	 */
	@Override
	public void onBackPressed() {

		Intent i = new Intent(context, MainActivity.class);
		i.putExtra("contexto", contextoAluno);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(i);
		finish();

		super.onBackPressed();
		overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null;
	}

	/**
	 * Builds one two-line label per level, branch name then course type, each after its
	 * string-resource prefix. Label j matches list index j, so the clicked position is stored
	 * directly as the level index; for example, clicking the second entry stores 1 and continues
	 * with OpcaoPeriodoLectivo.
	 */
	private void escolhaNivelEnsino() {

		int total = contextoAluno.getCountNiveisEnsino();

		String items[] = new String[total];
		for (int j = 0; j < total; j++) {
			String str = context.getResources()
					.getString(R.string.dialogofilialnome)
					+ contextoAluno.getNiveisEnsino().get(j).getNomeFilial();

			str += "\n"
					+ context.getResources().getString(
							R.string.dialogofilialnivel)
					+ contextoAluno.getNiveisEnsino().get(j).getNomeTipoCurso();

			items[j] = str;
		}

		ArrayAdapter<CharSequence> itemsAdapter = new ArrayAdapter<CharSequence>(
				this, R.layout.custom_dialog, items);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(
				R.string.escolhaniveis));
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
	 * Builds the adapter from the Contexto as it stands now, so the level and period chosen
	 * earlier decide its contents. It has the same three outcomes as the other list screens: a
	 * null flag shows a blocking dialog, no rows hand off to SemRegisto, and otherwise the list is
	 * shown.
	 */
	private void callAdpater() {
		MinhasTurmasAdapter da = new MinhasTurmasAdapter(this, contextoAluno);

		if (!da.getSeNull()) {
			if (da.getCount() > 0) {
				setListAdapter(da);
				ListView lv = getListView();
				// The clicked position is mapped back to its record through getMinhaTurma. That
				// record and the contexto travel as the extras "minhasturmas" and "contexto", the
				// keys the next screen reads.
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						MinhasTurmas mt = da.getMinhaTurma(position);
						Intent i = new Intent(context,
								MinhasTurmasAlunoActivity.class);
						i.putExtra("minhasturmas", mt);
						i.putExtra("contexto", contextoAluno);
						context.startActivity(i);
						overridePendingTransition(R.anim.slid_in,
								R.anim.slid_out);
					}

				});

			} else {
				// When there are no rows, SemRegisto replaces this screen and this activity
				// finishes.
				Intent i = new Intent(context, SemRegisto.class);
				i.putExtra("contexto", contextoAluno);
				context.startActivity(i);
				overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
				finish();
			}
		} else {
			// The dialog cannot be cancelled, and its only button opens Login with CLEAR_TOP.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(
					context.getResources().getString(R.string.problemasconxao))
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(
										final DialogInterface dialog,
										final int id) {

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

	/**
	 * Ids 1 to 6 drive onMenuItemSelected. Ids 2 and 3 depend on the Contexto's aluno and
	 * professor strings being non-empty.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		menu.add(0, 1, 0,
				context.getResources().getString(R.string.coligada));

		if (!contextoAluno.getEAluno().equals(""))
			menu.add(0, 2, 0, context.getResources().getString(
					R.string.habilitacoes));

		if (!contextoAluno.getEProfessor().equals(""))
			menu.add(0, 3, 0, context.getResources().getString(
					R.string.niveisensino));
		
		menu.add(0, 4, 0, context.getResources().getString(
				R.string.enviarcomentario));
		menu.add(0, 5, 0, context.getResources().getString(
				R.string.configuracoes));

		menu.add(0, 6, 0, context.getResources()
				.getString(R.string.acerca));

		// Pai,id,ordem,Texto
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Same mapping as the menu built above. Settings (5) gets no contexto, and in case 1 the local
	 * menu hides the SlidingMenu field.
	 */
	@Override
	public boolean onMenuItemSelected(int feature, MenuItem item) {
		boolean result = true;

		switch (item.getItemId()) {

		case 1:
			MenuColigada menu = new MenuColigada(context, contextoAluno);

			menu.getColigadaNova();
			break;
		case 2:
			MenuHabilitacoes mh = new MenuHabilitacoes(context, contextoAluno);

			mh.getHabilitacao();
			break;
		case 3:
			MenuNiveisEnsino nivel = new MenuNiveisEnsino(context, contextoAluno);

			nivel.getNiveisEnsino();
			break;
		case 4:
			
			Intent i2 = new Intent(context, MailActivity.class);
			i2.putExtra("contexto", contextoAluno);
			context.startActivity(i2);
			break;
		case 5:

			Intent i3 = new Intent(context, Configuracoes_Server.class);
			i3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i3);
			break;
		case 6:

			Intent i4 = new Intent(context, acercaActivity.class);
			i4.putExtra("contexto", contextoAluno);
			context.startActivity(i4);

			break;
		default:
			result = super.onMenuItemSelected(feature, item);
		}

		return result;
	}

	/**
	 * Needs getNivelEnsino to hold an index into getNiveisEnsino, so it runs only after a level is
	 * stored. An empty period string means none chosen yet. With zero periods the list loads
	 * without one, with one its id is stored and the list loads, and with several a dialog asks. A
	 * level that already has a period skips the adapter step.
	 */
	private void OpcaoPeriodoLectivo() {
		NiveisEnsino niv = contextoAluno.getNiveisEnsino().get(
				contextoAluno.getNivelEnsino());
		if (niv.getPletivo().equals("")) {
			plAdpater = new PletivoAdapter(context, contextoAluno, niv);
			int numeropls = plAdpater.getCount();
			switch (numeropls) {
			case 0:
				callAdpater();

				break;
			case 1:
				Pletivo periodoletivo = plAdpater.getPletivo(0);
				// Stored on the shared level object, so a later pass with the same Contexto takes
				// the else branch and loads the list at once.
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
	 * Labels show each period's code (getCodperlet), but a click stores its id (getIdperlet);
	 * label j matches adapter position j. The level is looked up again inside the click handler
	 * because that handler runs after this method has returned.
	 */
	private void escolhePeriodoLetivo() {
		int total = plAdpater.getCount();

		String items[] = new String[total];
		for (int j = 0; j < total; j++) {
			String str = context.getResources().getString(R.string.al_pletivo)
					+ plAdpater.getPletivo(j).getCodperlet();

			items[j] = str;
		}

		ArrayAdapter<CharSequence> itemsAdapter = new ArrayAdapter<CharSequence>(
				this, R.layout.custom_dialog, items);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(R.string.escolhapl));
		builder.setAdapter(itemsAdapter, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int item) {
				NiveisEnsino niv = contextoAluno.getNiveisEnsino().get(
						contextoAluno.getNivelEnsino());
				niv.setPletivo(plAdpater.getPletivo(item).getIdperlet());
				callAdpater();

			}
		});

		builder.create();
		builder.show();
	}

}
