/*
 * Shows a student's scholarship list after making sure a study track and an academic period are
 * chosen. onCreate reads the parcelable "contexto", leaves for an offline screen when there is no
 * network, and resolves the track index through escolhaHabilitacao. OpcaoPeriodoLectivo then
 * resolves the period through escolhePeriodoLetivo, and callAdpater finally builds the list. Both
 * choices are written into the shared contextoAluno, which every launched screen receives under
 * "contexto". The plAdpater field links the period step to its dialog, so it must be filled before
 * escolhePeriodoLetivo runs.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.melnozo.educacional.Aluno.BolsasAluno;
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
import com.melnozo.educacional.adapters.BolsasAlunoAdapter;
import com.melnozo.educacional.adapters.PeriodoLetivoAdapter;
import com.melnozo.educacional.menu.MenuColigada;
import com.melnozo.educacional.menu.MenuHabilitacoes;
import com.melnozo.educacional.menu.MenuNiveisEnsino;
import com.melnozo.educacional.menu.Sliding_MenuExpandable;
import com.slidingmenu.lib.SlidingMenu;

public class BolsasActivity extends SherlockListActivity {
	/**
	 * Always this activity; used for resource strings, dialogs and starting other activities.
	 */
	private Context context;
	/**
	 * Read once in onCreate; the selection steps mutate it by setting the track index, EUserBiblio
	 * and the chosen track's period fields before the list is built.
	 */
	private Contexto contextoAluno = null;

	/**
	 * Assigned only in OpcaoPeriodoLectivo when the track has no period id; escolhePeriodoLetivo
	 * and its click listener read it later.
	 */
	private PeriodoLetivoAdapter plAdpater;

	private SlidingMenu menu;

	private BolsasAluno bla;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bolsas_lista);
		context = this;
		// The launching intent must carry extras with a "contexto" parcelable; otherwise the
		// getNome call below fails.
		contextoAluno = getIntent().getExtras().getParcelable("contexto");

		Sliding_MenuExpandable menuS = new Sliding_MenuExpandable(this,
				R.layout.menu_lista, contextoAluno);
		// Kept so that the action bar home button can open and close the sliding menu.
		menu = menuS.slindigMenu();

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.rgb(207, 207, 207)));

		String titulo = context.getResources().getString(R.string.provisorioactionbar)
				+ " " + (contextoAluno.getNome());
		getSupportActionBar().setTitle(titulo);

		// Without an active network the activity hands the context to the offline screen and
		// finishes, so none of the selection steps run.
		if (!isNetworkAvailable(context)) {
			Intent i = new Intent(context, ToastSemLigacao.class);
			i.putExtra("contexto", contextoAluno);
			context.startActivity(i);

			overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
			finish();
		} else {
			// A track index of -1 means none has been chosen yet; any other value is used as an
			// index into getHabilitacoes().
			if (contextoAluno.getHabilitacao() == -1) {

				//VERIFICAR A QUANTIDADE DE HABILITAÇÃO
				switch (contextoAluno.getCountHAbilitacoes()) {
				
				//CASO NÃO POSSUI HABILITACAO
				case 0:
					// With no tracks, only a toast is shown, and the activity stays open with its
					// layout but no list adapter.
					Toast.makeText(context,context.getResources().getString(R.string.naohabilitacoes),Toast.LENGTH_LONG).show();
					break;

				//POSSUI 1 HABILITACAO
				case 1:
					// With exactly one track, its index 0 is chosen without asking, and its
					// library user is copied into the context.
					contextoAluno.setHabilitacao(0);
					contextoAluno.setEUserBiblio(contextoAluno.getHabilitacoes().get(0).getUserBiblio());
					OpcaoPeriodoLectivo();
					break;
					
				//POSSUI MAIS DO QUE UMA HABILITAÇÃO
				default:
					escolhaHabilitacao();
					break;

				}
			} else
				OpcaoPeriodoLectivo();
		}
	}

	/**
	 * Three outcomes: when getSeNull is true a blocking error dialog leads to Login; when the
	 * adapter is empty the no-records screen replaces this one; otherwise the adapter is set and
	 * row clicks open the detail screen.
	 */
	private void callAdpater() {
		final BolsasAlunoAdapter ba = new BolsasAlunoAdapter(this, contextoAluno);
		if (ba.getSeNull() == false) {
			if (ba.getCount() > 0) {
				setListAdapter(ba);
				final ListView lv = getListView();
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(final AdapterView<?> parent,
							final View view,
							final int position, final long id) {
						// The clicked position is passed straight to the adapter, so list rows and
						// getBolsa indices must stay in the same order.
						BolsasAluno bsa = ba.getBolsa(position);
						Intent i = new Intent(context,
								BolsaActivity.class);
						i.putExtra("bolsa", bsa);
						i.putExtra("contexto", contextoAluno);
						context.startActivity(i);
						overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
					}
				});
			} else {
				Intent i = new Intent(context,
						SemRegisto.class);
				i.putExtra("contexto", contextoAluno);
				context.startActivity(i);

				overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
				finish();
			}
		}

		else {
			// The dialog cannot be cancelled, so OK is the only way out; it starts Login with
			// CLEAR_TOP and does not call finish here.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(context.getResources().getString(R.string.problemasconxao))
				.setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									final DialogInterface dialog,
									final int id) {
								Intent i = new Intent(context,
										Login.class);
								i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								context.startActivity(i);
								overridePendingTransition(
										R.anim.slid_in,
										R.anim.slid_out);
							}
						});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	/**
	 * Home toggles the sliding menu, and every item is still passed on to the superclass.
	 */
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
	public void onBackPressed() {
		// Back goes to the main screen with CLEAR_TOP and the current context, rather than to
		// whatever screen lies below in the stack.
		Intent i = new Intent(context, MainActivity.class);
		i.putExtra("contexto", contextoAluno);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(i);
		finish();
		super.onBackPressed();
		overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
	}

	/**
	 * Item ids 1 to 6 must match the cases in onMenuItemSelected; id 2 appears only when
	 * getEAluno() is non-empty, and id 3 only when getEProfessor() is non-empty.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, 1, 0,
				context.getResources().getString(
						R.string.coligada));
		if (!(contextoAluno.getEAluno().equals("")))
			menu.add(0, 2, 0,
					context.getResources().getString(
							R.string.habilitacoes));
		if (!(contextoAluno.getEProfessor().equals("")))
			menu.add(0, 3, 0,
					context.getResources().getString(
							R.string.niveisensino));
		menu.add(0, 4, 0,
				context.getResources().getString(
						R.string.enviarcomentario));
		menu.add(0, 5, 0,
				context.getResources().getString(
						R.string.configuracoes));
		menu.add(
				0,
				6,
				0,
				context.getResources().getString(
						R.string.acerca));
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Returns true for ids 1 to 6; any other id is delegated and its result returned.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean retorno = true;
		switch (item.getItemId()) {
		case 1:
			MenuColigada m = new MenuColigada(context, contextoAluno);
			m.getColigadaNova();
			break;

		case 2:
			MenuHabilitacoes mh = new MenuHabilitacoes(
					context, contextoAluno);
			mh.getHabilitacao();
			break;

		case 3:
			MenuNiveisEnsino me = new MenuNiveisEnsino(
					context, contextoAluno);
			me.getNiveisEnsino();
			break;
		case 4:
			Intent i = new Intent(context, MailActivity.class);
			i.putExtra("contexto", contextoAluno);
			context.startActivity(i);
			break;
		
		case 5:
			Intent i1 = new Intent(context,
					Configuracoes_Server.class);
			i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i1);
			break;
			
		case 6:
			// Reuses the variable i declared under case 4, since all cases share the switch
			// block's scope; it is assigned fresh here.
			i = new Intent(context,
					acercaActivity.class);
			i.putExtra("contexto", contextoAluno);
			context.startActivity(i);
			break;
		default:
			retorno = super.onMenuItemSelected(featureId, item);
			break;
		}
		return retorno;
	}

	/**
	 * True whenever the connectivity service reports an active network info object; the object's
	 * connected state is not checked.
	 */
	public static boolean isNetworkAvailable(final Context context) {
		final ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return connectivityManager.getActiveNetworkInfo() != null;
	}

	//ESCOLHA DE HABILITACAO CASO MAIS DE UMA
	private void escolhaHabilitacao() {		
		// One multi-line label per track, in getHabilitacoes() order, so the tapped dialog
		// position is also the track's list index.
		int total = contextoAluno.getCountHAbilitacoes();
		String[] items = new String[total];
		for(int j = 0; j < total;j++) {
			String str = context.getResources().getString(R.string.dialogohabilitacaocurso) + contextoAluno.getHabilitacoes().get(j).getNomeCurso();
			str = str + "\n" + context.getResources().getString(R.string.dialogohabilitacaohabilitacao) + contextoAluno.getHabilitacoes().get(j).getNomeHabilitacao();
			str = str + "\n" + context.getResources().getString(R.string.dialogohabilitacaoturno) + contextoAluno.getHabilitacoes().get(j).getNomeTurno();
			str = str + "\n" + context.getResources().getString(R.string.dialogohabilitacaora) + contextoAluno.getHabilitacoes().get(j).getRa();
			str = str + "\n" + context.getResources().getString(R.string.dialogohabilitacaonome) + contextoAluno.getHabilitacoes().get(j).getNomeAluno();			
			items[j] = str;
		}

		ArrayAdapter<CharSequence> itemsAdapter = new ArrayAdapter<CharSequence>(this, R.layout.custom_dialog, items);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(R.string.escolhahabilitacao));
		builder.setAdapter(itemsAdapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int item) {
				// The tapped position becomes the track index, and that track's library user is
				// copied before the period step runs.
				contextoAluno.setHabilitacao(item);
				contextoAluno.setEUserBiblio(contextoAluno.getHabilitacoes().get(item).getUserBiblio());
				dialog.dismiss();
				OpcaoPeriodoLectivo();
			}
		});
		builder.create();
		builder.show();

	}

	//ESCOLHA DO PERIODO LECTIVO CASO VAZIO
	private void OpcaoPeriodoLectivo() {
		// Needs a valid track index, so it is reached only after the index has been set, never
		// while it is still -1.
		Habilitacao hab = contextoAluno.getHabilitacoes().get(contextoAluno.getHabilitacao());
		// An empty period id means no period is stored for this track yet; otherwise the stored
		// one is kept and the list loads directly.
		if (hab.getIdPerlet().equals("")) {
			plAdpater = new PeriodoLetivoAdapter(context, contextoAluno);
			int numeropls = plAdpater.getPeriodoLectivoSize();
			switch (numeropls) {
			// With no periods returned, the list is still attempted, with the track's period
			// fields left unchanged.
			case 0:
				callAdpater();
				break;
			case 1:
				// With a single period, its code, CR, id, average and status are copied into the
				// track without asking, as the dialog does for a chosen period.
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

		}
		else callAdpater();
	}

	//CASO HAJA MAIS DO QUE UM PERIODO LETIVO
	private void escolhePeriodoLetivo() {
		// Labels are built in adapter order, so the tapped position maps straight back to
		// getPeriodoLetivo(position).
		int total = plAdpater.getPeriodoLectivoSize();
		String[] items = new String[total];
		for(int j = 0; j < total;j++) {
			String str = context.getResources().getString(R.string.al_pletivo) + plAdpater.getPeriodoLetivo(j).getCodPerlet();
			items[j] = str;
		}

		ArrayAdapter<CharSequence> itemsAdapter = new ArrayAdapter<CharSequence>(this, R.layout.custom_dialog, items);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(R.string.escolhapl));
		builder.setAdapter(itemsAdapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int item) {
				// The track is looked up again because this runs later on tap; it then takes all
				// five fields of the chosen period before the list is built.
				Habilitacao hab = contextoAluno.getHabilitacoes().get(contextoAluno.getHabilitacao());
				hab.setCodPerlet(plAdpater.getPeriodoLetivo(item).getCodPerlet());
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
