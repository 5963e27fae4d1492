/*
 * Shows the details of one occurrence record that the calling screen passes in as an "ocorrencias"
 * parcelable, together with the session's "contexto". onCreate builds the sliding menu and action
 * bar and fills the header text fields through barraInformacao. It then either sends the user to
 * ToastSemLigacao when there is no active network, or fills the list through ObservacoesAdapter
 * from the same record. The options menu and the network check work as on the student-information
 * screen, passing contextoAluno along to each screen they open.
 */
package com.melnozo.educacional.Activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.melnozo.educacional.Aluno.Ocorrencias;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.Configuracoes_Server;
import com.melnozo.educacional.Mail.MailActivity;
import com.melnozo.educacional.R;
import com.melnozo.educacional.ToastSemLigacao;
import com.melnozo.educacional.acercaActivity;
import com.melnozo.educacional.adapters.ObservacoesAdapter;
import com.melnozo.educacional.menu.MenuColigada;
import com.melnozo.educacional.menu.MenuHabilitacoes;
import com.melnozo.educacional.menu.MenuNiveisEnsino;
import com.melnozo.educacional.menu.Sliding_MenuExpandable;
import com.slidingmenu.lib.SlidingMenu;

public class ObservacoesActivity extends SherlockListActivity {

	private Context context;
	/**
	 * This record is the only data source for the screen. Both barraInformacao and the list
	 * adapter read from it.
	 */
	private Ocorrencias oc;
	private SlidingMenu menu;
	private Contexto contextoAluno = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.observacoes_lista);
		context = this;

		// Both parcelables must be present in the extras. oc and contextoAluno are used without
		// null checks below.
		Bundle b = getIntent().getExtras();
		oc = (Ocorrencias) b.getParcelable("ocorrencias");
		contextoAluno = ((Contexto) b.getParcelable("contexto"));

		Sliding_MenuExpandable menuS = new Sliding_MenuExpandable(this,
				R.layout.menu_lista, contextoAluno);
		menu = menuS.slindigMenu();

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.rgb(207, 207, 207)));
		String titulo = getResources().getString(R.string.provisorioactionbar)
				+ " " + contextoAluno.getNome();
		getSupportActionBar().setTitle(titulo);

		// The header is filled before the network check. It runs whether or not the screen is then
		// replaced by ToastSemLigacao.
		barraInformacao();

		// When offline, this opens ToastSemLigacao and finishes. Otherwise the list is built from
		// the passed record.
		if (!isNetworkAvailable(context)) {

			Intent i = new Intent(context, ToastSemLigacao.class);
			i.putExtra("contexto", contextoAluno);
			context.startActivity(i);
			overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
			finish();

		} else {
			ObservacoesAdapter oa = new ObservacoesAdapter(this, oc);
			setListAdapter(oa);
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		// The home button toggles the sliding menu. The item is then also passed to super.
		case android.R.id.home:
			menu.toggle();

			break;

		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Copies six fields of oc into the header views of observacoes_lista: class, subject, teacher,
	 * date, occurrence group and occurrence type. Each id must exist in that layout.
	 */
	public void barraInformacao() {

		TextView turma = (TextView) this.findViewById(R.id.turma);
		turma.setText(oc.getCodTurma());
		TextView disciplina = (TextView) this.findViewById(R.id.disciplina);
		disciplina.setText(oc.getNomeDisciplina());
		TextView professor = (TextView) this.findViewById(R.id.professor);
		professor.setText(oc.getNomeProfessor());
		TextView dataocorrencia = (TextView) this
				.findViewById(R.id.dataocorrencia);
		dataocorrencia.setText(oc.getDataOcorrencia());
		TextView grupoocorrencia = (TextView) this
				.findViewById(R.id.grupoocorrencia);
		grupoocorrencia.setText(oc.getNomeGrupoOcorrencia());
		TextView tipoocorrencia = (TextView) this
				.findViewById(R.id.tipoocorrencia);
		tipoocorrencia.setText(oc.getNomeTipoOcorrencia());

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// Ids 1 to 6 match onMenuItemSelected. Id 2 needs a non-empty getEAluno, and id 3 a
		// non-empty getEProfessor.
		menu.add(0, 1, 0, context.getResources().getString(R.string.coligada));

		if (!contextoAluno.getEAluno().equals("")) {
			menu.add(0, 2, 0, context.getResources()
					.getString(R.string.habilitacoes));
		}
		if (!contextoAluno.getEProfessor().equals("")) {
			menu.add(0, 3, 0, context.getResources().getString(
					R.string.niveisensino));
		}

		menu.add(0, 4, 0, context.getResources().getString(
				R.string.enviarcomentario));

		menu.add(0, 5, 0, context.getResources().getString(
				R.string.configuracoes));
		menu.add(0, 6, 0, context.getResources().getString(R.string.acerca));

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Handled ids return true. Unknown ids are passed to super.
		switch (item.getItemId()) {
		case 1:

			// This local variable menu hides the sliding-menu field within this case.
			MenuColigada menu = new MenuColigada(context, contextoAluno);
			menu.getColigadaNova();

			break;

		case 2:

			MenuHabilitacoes mh = new MenuHabilitacoes(context, contextoAluno);
			mh.getHabilitacao();

			break;

		case 3:

			MenuNiveisEnsino mn = new MenuNiveisEnsino(context, contextoAluno);
			mn.getNiveisEnsino();

			break;

		case 4:

			Intent intent = new Intent(context, MailActivity.class);
			intent.putExtra("contexto", contextoAluno);
			context.startActivity(intent);

			break;

		case 5:

			Intent intent1 = new Intent(context, Configuracoes_Server.class);
			intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent1);

			break;
		case 6:

			Intent intent2 = new Intent(context, acercaActivity.class);
			intent2.putExtra("contexto", contextoAluno);
			context.startActivity(intent2);

			break;

		default:
			return super.onMenuItemSelected(featureId, item);
		}

		return true;
	}

	/**
	 * Returns true whenever getActiveNetworkInfo returns any object, regardless of whether that
	 * network is connected.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null;
	}

}
