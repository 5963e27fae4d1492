/*
 * Shows a student's list of occurrences for one habilitation and academic period, first asking for
 * whichever of the two is still unset. onCreate reads the shared Contexto from the "contexto"
 * extra, builds the sliding menu and action bar, and leaves at once if there is no network.
 * Control then runs onCreate, then escolhaHabilitacao when needed, then OpcaoPeriodoLectivo, then
 * escolhePeriodoLetivo when needed, then callAdpater. Each step writes its choice into
 * contextoAluno or its selected Habilitacao before the next step reads it. The dialog steps
 * continue from their click listeners, so the list is loaded only after the user picks.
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
import com.melnozo.educacional.Aluno.Ocorrencias;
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
import com.melnozo.educacional.adapters.OcorrenciasAdapter;
import com.melnozo.educacional.adapters.PeriodoLetivoAdapter;
import com.melnozo.educacional.menu.MenuColigada;
import com.melnozo.educacional.menu.MenuHabilitacoes;
import com.melnozo.educacional.menu.MenuNiveisEnsino;
import com.melnozo.educacional.menu.Sliding_MenuExpandable;
import com.slidingmenu.lib.SlidingMenu;

public class OcorrenciasActivity extends SherlockListActivity {

	/**
	 * Holds this activity so the anonymous listeners below can start activities and read resources
	 * through it.
	 */
	private Context context;
	/**
	 * Assigned only in OpcaoPeriodoLectivo; escolhePeriodoLetivo and its click listener read this
	 * same instance, so it must be set before that dialog opens.
	 */
	private PeriodoLetivoAdapter plAdpater;
	/**
	 * Shared selection state: this screen writes the habilitation index, the user biblio and the
	 * period fields into it, then passes it to every screen it opens as the "contexto" extra.
	 */
	private Contexto contextoAluno = null;
	private SlidingMenu menu;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ocorrencia_lista);
		context = this;
		// The launching intent must carry extras: getExtras() returns null when there are none,
		// and this line would then throw.
		contextoAluno = getIntent().getExtras().getParcelable("contexto");

		// SLIDING MENU
		Sliding_MenuExpandable menuS = new Sliding_MenuExpandable(this, R.layout.menu_lista, contextoAluno);
		// Kept in a field so the home button in onOptionsItemSelected can toggle it.
		this.menu = menuS.slindigMenu();
		// /-----------------------------------------------------
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.rgb(207, 207, 207)));
		// Title is the resource text, a space, then the student's name, e.g. prefix + " " + name.
		String titulo = context.getResources().getString(R.string.provisorioactionbar)+ " "
				+ contextoAluno.getNome();
		getSupportActionBar().setTitle(titulo);
		// /-----------------------------------------------------
		// VERIFIQUE SE HA LIGAÇÃO A INTERNET
		if (isNetworkAvailable(context) == false) {
			Intent i = new Intent(context, ToastSemLigacao.class);
			i.putExtra("contexto", contextoAluno);
			context.startActivity(i);
			overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
			finish();
		} else {
			// SE AINDA NAO HA HABILITACAO ESCOLHIDA

			// SE TEM APENAS UMA HABILITACAO VAI PARA O PERIODO LECTIVO
			if (contextoAluno.getHabilitacao() == -1) {
				switch (contextoAluno.getCountHAbilitacoes()) {
				case 0:
					Toast.makeText(
							context,
							context.getResources().getString(
									R.string.naohabilitacoes),
							Toast.LENGTH_LONG).show();
					break;
				case 1:
					// ESCOLHER O PERIODO LETIVO
					contextoAluno.setHabilitacao(0);
					// The selected habilitation's user biblio is copied into the context next to
					// its index, matching what the chooser dialog does.
					contextoAluno.setEUserBiblio(contextoAluno.getHabilitacoes().get(0).getUserBiblio());
					OpcaoPeriodoLectivo();
					break;
				default:
					escolhaHabilitacao();
					break;
				}
			} else {
				// ESCOLHER O PERIODO LETIVO
				OpcaoPeriodoLectivo();
			}

		}

	}

	/**
	 * Verifica se tem ligacao a rede.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns true whenever the system reports an active network entry; the entry's connection
		// state is not inspected.
		return connectivity.getActiveNetworkInfo() != null;
	}

	/**
	 * CHAMA O ADPATER QUE CONTROLA A LISTAGEM DAS OCORRENCIAS DO ALUNO NO PERIODO
	 * LECTIVO.
	 */
	private void callAdpater() {
		// FAZ A RECEPÇÃO DOS DADOS
		final OcorrenciasAdapter da = new OcorrenciasAdapter(OcorrenciasActivity.this,
				contextoAluno);
		// SE OCORREU ALGUM PROBLEMA, MANDA MENSAGEM INFORMATIVA
		if (da.getSeNull() == false) {
			// SE FOREM RECEBIDOS DADOS OS MESMOS SAO MOSTRADOS
			if (da.getCount() > 0) {
				setListAdapter(da);

				ListView lv = getListView();
				// AO CLICAR NUM ITEM ACTIVA OUTRA ACTIVITY
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent,
							final View view, int position, long id) {

						// The clicked position indexes the adapter directly, so the occurrence
						// sent as the "ocorrencias" extra is the one shown in that row.
						Ocorrencias oc = da.getOcorrencias(position);
						// OBSERVACOES DA OCORRENCIA
						Intent i = new Intent(context, ObservacoesActivity.class);
						i.putExtra("ocorrencias", oc);
						i.putExtra("contexto", contextoAluno);
						context.startActivity(i);
						overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
					}

				});

			} else {// SE NAO HOUVER REGISTROS
				Intent i = new Intent(context, SemRegisto.class);
				i.putExtra("contexto", contextoAluno);
				context.startActivity(i);
				overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
				// Finishing here keeps this empty list out of the back stack behind the no-records
				// screen.
				finish();
			}
			// SE HOUVER PROBLEMAS COM A LISTAGEM DOS DADOS
		} else {
			// The dialog is not cancelable, so its only exit is OK. OK opens Login with
			// FLAG_ACTIVITY_CLEAR_TOP, which removes any activities above an existing Login
			// instance.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(
					context.getResources().getString(
							R.string.problemasconxao))
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog, int id) {
									Intent i = new Intent(context, Login.class);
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

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The home arrow opens or closes the sliding menu instead of navigating up; the item
			// is still passed to super.
			menu.toggle();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Recebe os comandos quando o usuario clica no botao de retorno
	 */
	public void onBackPressed() {
		// ACTIVITY PRINCIPAL

		Intent i = new Intent(context, MainActivity.class);
		i.putExtra("contexto", contextoAluno);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(i);
		finish();

		super.onBackPressed();
		overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
	}

	// *****************Criação do Menu

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// Item ids 1 to 6 must match the cases in onMenuItemSelected. Ids 2 and 3 are added only
		// when getEAluno() or getEProfessor() is non-empty, so a context with both empty shows
		// only ids 1, 4, 5 and 6.
		menu.add(0, 1, 0, context.getResources().getString(R.string.coligada));
		if (!contextoAluno.getEAluno().equals("")) {

			menu.add(0, 2, 0, context.getResources().getString(R.string.habilitacoes));
		}
		if (!contextoAluno.getEProfessor().equals("")) {
			menu.add(0, 3, 0, context.getResources()
					.getString(R.string.niveisensino));
		}
		menu.add(0, 4, 0, context.getResources().getString(R.string.enviarcomentario));
		menu.add(0, 5, 0, context.getResources().getString(R.string.configuracoes));
		menu.add(0, 6, 0, context.getResources().getString(R.string.acerca));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId,
			MenuItem item) {

		switch (item.getItemId()) {

		// Each handled id returns true; any other id falls to the default case and goes to super.
		case 1:
			MenuColigada menu = new MenuColigada(context, contextoAluno);
			menu.getColigadaNova();
			break;
		case 2:
			MenuHabilitacoes menu1 = new MenuHabilitacoes(context, contextoAluno);
			menu1.getHabilitacao();
			break;
		case 3:
			MenuNiveisEnsino menu2 = new MenuNiveisEnsino(context, contextoAluno);
			menu2.getNiveisEnsino();
			break;

		case 4:
			Intent i = new Intent(context, MailActivity.class);
			i.putExtra("contexto", contextoAluno);
			context.startActivity(i);
			break;

		case 5:
			// Configuracao do ip do servidor
			Intent config = new Intent(context, Configuracoes_Server.class);
			config.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Unlike the other entries, the settings screen is opened without the context extra.
			context.startActivity(config);
			break;

		case 6:
			// About
			Intent about = new Intent(context, acercaActivity.class);
			about.putExtra("contexto", contextoAluno);
			context.startActivity(about);

			break;

		default:
			return super.onMenuItemSelected(featureId, item);
		}
		return true;
	}

	// FIM DE CRIACAO DE MENU *******************

	/**
	 * Chama um dialog permitindo ao usuario escolher quais das habilitacoes vai
	 * ver os dados.
	 */
	private void escolhaHabilitacao() {
		// Builds one multi-line label per habilitation: course, habilitation, shift, RA and
		// student name, each preceded by its resource caption. The dialog's item index therefore
		// equals the list index.
		int total = contextoAluno.getCountHAbilitacoes();
		String[] items = new String[total];
		String str;
		for (int j = 0; j < total; j++) {
			str = context.getResources().getString(R.string.dialogohabilitacaocurso)
					+ contextoAluno.getHabilitacoes().get(j).getNomeCurso();
			str += "\n"
					+ context.getResources().getString(
							R.string.dialogohabilitacaohabilitacao)
					+ contextoAluno.getHabilitacoes().get(j).getNomeHabilitacao();
			str += "\n"
					+ context.getResources().getString(
							R.string.dialogohabilitacaoturno)
					+ contextoAluno.getHabilitacoes().get(j).getNomeTurno();
			str += "\n"
					+ context.getResources().getString(R.string.dialogohabilitacaora)
					+ contextoAluno.getHabilitacoes().get(j).getRa();
			str += "\n"
					+ context.getResources().getString(
							R.string.dialogohabilitacaonome)
					+ contextoAluno.getHabilitacoes().get(j).getNomeAluno();
			items[j] = str;
		}
		ArrayAdapter<CharSequence> itemsAdapter = new ArrayAdapter<CharSequence>(
				OcorrenciasActivity.this, R.layout.custom_dialog, items);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(R.string.escolhahabilitacao));
		builder.setAdapter(itemsAdapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {

				// The tapped index is stored as the selection, and its user biblio is copied.
				// OpcaoPeriodoLectivo is then called, which reads the habilitation at this index.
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
	 * Opcao de escolher o periodo letivo.
	 */
	private void OpcaoPeriodoLectivo() {
		// SE A HABILITACAO AINDA NÃO POSUI PERIODO LETIVO
		Habilitacao hab = contextoAluno.getHabilitacoes().get(contextoAluno.getHabilitacao());
		// An empty id means no academic period is chosen yet. For example, with 3 periods the
		// dialog opens; with exactly 1, its five fields are copied here and the list loads at
		// once.
		if (hab.getIdPerlet().equals("")) {

			plAdpater = new PeriodoLetivoAdapter(context, contextoAluno);
			int numeropls = plAdpater.getPeriodoLectivoSize();

			switch (numeropls) {
			case 0:
				// With no periods returned, the list is loaded anyway and the habilitation's
				// period fields stay unset.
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

		} else {
			callAdpater();
		}

	}

	/**
	 * DIALOG PERMITINDO AO USUARIO ESCOLHER O PERIODO LETIVO A QUAL ELE QUER
	 * VER OS DADOS DA HABILITACAO
	 */
	private void escolhePeriodoLetivo() {
		int total = plAdpater.getPeriodoLectivoSize();
		String[] items = new String[total];
		String str;
		// Each label is the caption followed by that period's code, in adapter order, so the
		// tapped index maps straight back to getPeriodoLetivo(item).
		for (int j = 0; j < total; j++) {
			str = context.getResources().getString(R.string.al_pletivo)
					+ plAdpater.getPeriodoLetivo(j).getCodPerlet();
			items[j] = str;
		}
		ArrayAdapter<CharSequence> itemsAdapter = new ArrayAdapter<CharSequence>(
				OcorrenciasActivity.this, R.layout.custom_dialog, items);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(R.string.escolhapl));
		builder.setAdapter(itemsAdapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {

				// The five period fields are copied into the selected habilitation before
				// callAdpater, so the occurrence adapter sees the chosen period.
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
