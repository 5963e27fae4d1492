/*
 * Lists the lesson plans for the student's chosen habilitação and academic period, and lets the
 * user open one. After the network check, onCreate settles which habilitação to use, either
 * automatically or through escolhaHabilitacao. OpcaoPeriodoLectivo then makes sure that
 * Habilitacao has a period, again automatically or through escolhePeriodoLetivo, before
 * callAdpater loads the list. Both choice dialogs write into the shared contextoAluno, which later
 * screens receive through intent extras. Tapping a row opens PlanoAulaAulasActivity with the
 * chosen plan. The options menu and its routing match the other list screens.
 */
package com.melnozo.educacional.Activitys;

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
import com.melnozo.educacional.Aluno.PeriodoLetivo;
import com.melnozo.educacional.Aluno.PlanoAulas;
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
import com.melnozo.educacional.adapters.PlanoAulasAdapter;
import com.melnozo.educacional.menu.MenuColigada;
import com.melnozo.educacional.menu.MenuHabilitacoes;
import com.melnozo.educacional.menu.MenuNiveisEnsino;
import com.melnozo.educacional.menu.Sliding_MenuExpandable;
import com.slidingmenu.lib.SlidingMenu;

public class PlanoAulasActivity extends SherlockListActivity {

	private SlidingMenu menu;
	private Context context;
	/**
	 * Set only by OpcaoPeriodoLectivo when the habilitação has no period yet; escolhePeriodoLetivo
	 * and its click handler read it, so they rely on that call having run first.
	 */
	private PeriodoLetivoAdapter plAdpater;

	private Contexto contextoAluno = null;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		setContentView(R.layout.planoaulas_lista);

		Bundle b = getIntent().getExtras(); 
		contextoAluno  = b.getParcelable("contexto");

		// For API levels above 9, the thread policy is set to permitAll, so disk or network work
		// done on the UI thread is not flagged by StrictMode.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		} 

		Sliding_MenuExpandable menuS = new Sliding_MenuExpandable(this,
				R.layout.menu_lista,contextoAluno);
		menu = menuS.slindigMenu();

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.rgb(207, 207, 207)));

		String titulo = context.getResources().getString(R.string.provisorioactionbar) + " "+ contextoAluno.getNome();
		getSupportActionBar().setTitle(titulo);

		if(! isNetworkAvailable(context)) {
			Intent i = new Intent(context, ToastSemLigacao.class);
			i.putExtra("contexto", contextoAluno);
			context.startActivity(i);
			overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
			finish();
		}
		else {
			// A habilitação index of -1 means none is chosen yet. With count 0, only a toast is
			// shown and the list stays empty without finishing. With count 1, index 0 is chosen
			// and its UserBiblio copied. With, say, count 3, a dialog lets the user pick. Any
			// other index goes straight to the period step.
			switch (contextoAluno.getHabilitacao()) {
			case -1 : switch (contextoAluno.getCountHAbilitacoes()) {
			case 0 : Toast.makeText(context, context.getResources().getString(R.string.naohabilitacoes), Toast.LENGTH_LONG).show();
			break;
			case 1 : contextoAluno.setHabilitacao(0);
			contextoAluno.setEUserBiblio(contextoAluno.getHabilitacoes().get(0).getUserBiblio());
			OpcaoPeriodoLectivo();
			break;
			default : escolhaHabilitacao();
			}
			break;
			default : OpcaoPeriodoLectivo();
			break;
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			this.menu.toggle();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Back always goes to MainActivity with CLEAR_TOP and the current context, whatever screen
		// preceded this one, then finishes.
		Intent i = new Intent(context, MainActivity.class);      				
		i.putExtra("contexto", contextoAluno);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(i);
		finish();
		super.onBackPressed();
		overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null;
	}

	/**
	 * Builds the plan adapter from contextoAluno, which by now holds the chosen habilitação and
	 * period; the outcomes mirror the lesson-info screen: list, SemRegisto redirect, or the
	 * connection dialog.
	 */
	private void callAdpater() {
		final PlanoAulasAdapter da = new PlanoAulasAdapter(this, contextoAluno);	

		if(da.getSeNull() == false) {
			if(da.getCount() > 0) {
				setListAdapter(da);

				ListView lv = getListView();
				// The click listener is attached only when rows exist; da is final so the
				// anonymous listener can read it.
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id)
					{
						// The list position is used directly as the adapter index of the plan to
						// open.
						PlanoAulas plano = da.getPlanoAula(position);

						Intent i = new Intent(PlanoAulasActivity.this.context, PlanoAulaAulasActivity.class);
						i.putExtra("plano", plano);
						i.putExtra("contexto", contextoAluno);
						PlanoAulasActivity.this.context.startActivity(i);
						overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
					}
				});
			}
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
					// CLEAR_TOP brings an existing Login back to the top of the task, discarding
					// the screens above it.
					Intent i = new Intent(PlanoAulasActivity.this.context, Login.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					PlanoAulasActivity.this.context.startActivity(i);
					overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
				}
			});

			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		// Same numbered menu as the lesson-info screen: items 2 and 3 depend on getEAluno and
		// getEProfessor being non-empty.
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
		boolean r = true;
		// Ids 1 to 6 return true; any other id is left to the superclass.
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
	 * Builds one multi-line label per habilitação, holding course, habilitação, turno, RA and
	 * student name, each prefixed by a string resource and separated by newlines.
	 */
	private void escolhaHabilitacao() {
		final int total = contextoAluno.getCountHAbilitacoes(); 
		String[] items = new String[total];

		for(int j = 0; j < total; j ++)
		{
			String str = context.getResources().getString(R.string.dialogohabilitacaocurso);
			str += contextoAluno.getHabilitacoes().get(j).getNomeCurso();

			str += "\n";

			str += context.getResources().getString(R.string.dialogohabilitacaohabilitacao) + contextoAluno.getHabilitacoes().get(j).getNomeHabilitacao();

			str += "\n";

			str += context.getResources().getString(R.string.dialogohabilitacaoturno) + contextoAluno.getHabilitacoes().get(j).getNomeTurno();

			str += "\n";

			str += context.getResources().getString(R.string.dialogohabilitacaora) + contextoAluno.getHabilitacoes().get(j).getRa();


			str += "\n";

			str += context.getResources().getString(R.string.dialogohabilitacaonome) + contextoAluno.getHabilitacoes().get(j).getNomeAluno();

			items[j] = str; 
		}

		// Dialog rows are in the same order as getHabilitacoes(), so the clicked row number is a
		// valid habilitação index.
		ArrayAdapter<CharSequence> itemsAdapter = new ArrayAdapter<CharSequence>(PlanoAulasActivity.this, R.layout.custom_dialog, items);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(R.string.escolhahabilitacao));
		builder.setAdapter(itemsAdapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				// Same effect as the single-habilitação path in onCreate: store the index, copy
				// its UserBiblio, then continue to the period step.
				contextoAluno.setHabilitacao(item);
				contextoAluno.setEUserBiblio(contextoAluno.getHabilitacoes().get(item).getUserBiblio());
				dialog.dismiss();
				OpcaoPeriodoLectivo();
			}
		});

		builder.create();
		builder.show();
	}

	private void OpcaoPeriodoLectivo() {
		// The stored index must be a valid position here; this is reached only after an index was
		// set or when it was already something other than -1.
		Habilitacao hab = contextoAluno.getHabilitacoes().get(contextoAluno.getHabilitacao());

		// An empty IdPerlet means no period has been picked for this habilitação; a non-empty one
		// is reused and the list loads directly.
		if(hab.getIdPerlet().equals("")) {
			plAdpater = new PeriodoLetivoAdapter(context, contextoAluno);
			int numeropls = plAdpater.getPeriodoLectivoSize();
			// With 0 periods, the list loads with no period filled in. With 1, its code, CR, id,
			// average and status are copied into the habilitação. With, say, 4, the user is asked.
			switch (numeropls) {
			case 0 : callAdpater(); break;
			case 1 : PeriodoLetivo periodoletivo = plAdpater.getPeriodoLetivo(0); 
			hab.setCodPerlet(periodoletivo.getCodPerlet());
			hab.setCr(periodoletivo.getCr()); 
			hab.setIdPerlet(periodoletivo.getIdPerlet()); 
			hab.setMedia(periodoletivo.getMedia());
			hab.setStatus(periodoletivo.getStatus());
			callAdpater();
			break;
			default: escolhePeriodoLetivo();
			break;
			}
		}
		else
			callAdpater();

	}

	/**
	 * Each dialog row is the al_pletivo string followed by the period code, listed in adapter
	 * order so the clicked row indexes plAdpater directly.
	 */
	private void escolhePeriodoLetivo() {
		final int total = plAdpater.getPeriodoLectivoSize(); 
		String[] items = new String[total];

		for(int j = 0; j < total; j ++)
		{
			String str = context.getResources().getString(R.string.al_pletivo);

			str += plAdpater.getPeriodoLetivo(j).getCodPerlet();
			items[j] = str; 
		}

		ArrayAdapter<CharSequence> itemsAdapter = new ArrayAdapter<CharSequence>(PlanoAulasActivity.this, R.layout.custom_dialog, items);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(R.string.escolhapl));
		builder.setAdapter(itemsAdapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				// Copies the chosen period's five fields into the current habilitação; if that
				// period's IdPerlet is non-empty, later calls to OpcaoPeriodoLectivo skip this
				// dialog.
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
