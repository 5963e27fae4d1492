/*
 * Shows a list of stage entries built by EtapasDisciplinaAlunoAdapater_2F for one student, under a
 * header bar with the class's course, shift and code and the student's RA and name. onCreate reads
 * every input from the launching Intent's extras, and nothing else can run without them. The class
 * record feeds only the header. The student record, the et1 record and the Contexto go to the
 * adapter, and the Contexto also feeds the title, the sliding menu and the options menu. With no
 * active network, with zero rows, or when the adapter flags its null state, the screen hands off
 * to another activity or to a blocking dialog instead of showing the list.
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
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.Configuracoes_Server;
import com.melnozo.educacional.Login;
import com.melnozo.educacional.Mail.MailActivity;
import com.melnozo.educacional.Professor.EtapasDisciplinaAluno_1;
import com.melnozo.educacional.Professor.MinhasTurmas;
import com.melnozo.educacional.Professor.MinhasTurmasAluno;
import com.melnozo.educacional.ProfessorAdapaters.EtapasDisciplinaAlunoAdapater_2F;
import com.melnozo.educacional.R;
import com.melnozo.educacional.SemRegisto;
import com.melnozo.educacional.ToastSemLigacao;
import com.melnozo.educacional.acercaActivity;
import com.melnozo.educacional.menu.MenuColigada;
import com.melnozo.educacional.menu.MenuHabilitacoes;
import com.melnozo.educacional.menu.MenuNiveisEnsino;
import com.melnozo.educacional.menu.Sliding_MenuExpandable;
import com.slidingmenu.lib.SlidingMenu;

public class EtapasDisciplinasAlunoActivity_2F extends SherlockListActivity {
	private Context context;
	private EtapasDisciplinaAluno_1 et1;
	private MinhasTurmasAluno mta;
	private MinhasTurmas mt;
	// Sliding
	private SlidingMenu menu;
	private Contexto contextoAluno = null;

	/**
	 * The extras must carry all four parcelables: Bundle.getParcelable returns null for a missing
	 * key, so a missing contexto throws at the title line and a missing minhasturmas or
	 * minhasturmasaluno throws inside barraInformacao.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.minhasturmasalunodisciplinasinformacaof_lista);
		context = this;
		Bundle b = this.getIntent().getExtras();
		mta = b.getParcelable("minhasturmasaluno");
		mt = b.getParcelable("minhasturmas");
		et1 = b.getParcelable("et1");
		contextoAluno = (Contexto) b.getParcelable("contexto");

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
		// The header is filled before the network check, so it runs even on the paths that finish
		// the activity right after.
		barraInformacao();
		// When offline, this passes contexto on to ToastSemLigacao and finishes, so this screen
		// does not stay on the back stack.
		if (!isNetworkAvailable(context)) {
			Intent i = new Intent(context, ToastSemLigacao.class);
			i.putExtra("contexto", contextoAluno);
			context.startActivity(i);
			overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
			finish();

		} else {
			EtapasDisciplinaAlunoAdapater_2F da = new EtapasDisciplinaAlunoAdapater_2F(
					this, mta, et1, contextoAluno);
			// There are three outcomes: if the adapter flags null, a non-cancelable dialog
			// appears; if it has no rows, SemRegisto replaces this screen; otherwise the list is
			// shown. No item click listener is set here, so the rows are display-only.
			if (!da.getSeNull()) {
				if (da.getCount() > 0) {
					setListAdapter(da);
				} else {
					Intent i = new Intent(context, SemRegisto.class);
					i.putExtra("contexto", contextoAluno);
					context.startActivity(i);
					overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
					finish();
				}
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(
						context.getResources().getString(
								R.string.problemasconxao))
						.setCancelable(false)
						.setPositiveButton(
								"OK",
								new DialogInterface.OnClickListener() {
									public void onClick(
											final DialogInterface dialog,
											final int id) {

										// FLAG_ACTIVITY_CLEAR_TOP makes an existing Login instance
										// in the task come forward with every activity above it
										// removed.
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

	/**
	 * The home/up button toggles the sliding menu instead of navigating up, and the event is still
	 * passed to the superclass afterwards.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			menu.toggle();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Looks up views from the layout set in onCreate, so it must run after setContentView and
	 * after mt and mta are read; every text comes from those two records.
	 */
	public void barraInformacao() {

		TextView curso = (TextView) findViewById(R.id.curso);
		curso.setText(mt.getNomeCurso());
		TextView turno = (TextView) findViewById(R.id.turno);
		turno.setText(mt.getNomeTurno());
		TextView codturma = (TextView) findViewById(R.id.codturma);
		codturma.setText(mt.getCodTurma());
		TextView ra = (TextView) findViewById(R.id.ra);
		ra.setText(mta.getRa());
		TextView nome_aluno = (TextView) findViewById(R.id.nome_aluno);
		nome_aluno.setText(mta.getNomeAluno());
	}

	/**
	 * Leaving plays the same slide animation used for forward navigation.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
	}

	/**
	 * Ids 1 to 6 are the keys onMenuItemSelected switches on. Ids 2 and 3 are added only when the
	 * Contexto's aluno or professor string is non-empty, so the menu holds four to six items.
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
	 * Every id except 5 passes the shared Contexto to a helper or activity; settings (5) opens
	 * with FLAG_ACTIVITY_CLEAR_TOP and no extras. Ids not handled fall through to the superclass.
	 * In case 1 the local named menu hides the SlidingMenu field for the rest of the switch.
	 */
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
	 * Counts the device as online whenever ConnectivityManager reports an active network entry at
	 * all.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null;
	}

}
