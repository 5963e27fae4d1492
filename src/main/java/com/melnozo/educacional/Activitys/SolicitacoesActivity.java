/*
 * Shows a list from SolicitacoesAdapter for the Contexto passed in the launching intent, after
 * making sure a habilitacao and a periodo letivo are chosen. onCreate sets up the sliding menu and
 * action bar, then checks connectivity: offline, it opens ToastSemLigacao and finishes. Online, it
 * picks the habilitacao (automatically when there is one, by dialog when there are several), then
 * OpcaoPeriodoLectivo picks the period the same way, and finally callAdpater fills the list or
 * redirects. contextoAluno is shared state that these steps change and that is forwarded as the
 * "contexto" extra to every screen opened from here.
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
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockListActivity;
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
import com.melnozo.educacional.adapters.SolicitacoesAdapter;
import com.melnozo.educacional.menu.MenuColigada;
import com.melnozo.educacional.menu.MenuHabilitacoes;
import com.melnozo.educacional.menu.MenuNiveisEnsino;
import com.melnozo.educacional.menu.Sliding_MenuExpandable;
import com.slidingmenu.lib.SlidingMenu;

public class SolicitacoesActivity extends SherlockListActivity {
	private  Context context;
	/**
	 * Changed in place by the selection steps, so later screens receive the chosen habilitacao and
	 * period.
	 */
	private Contexto contextoAluno=null;
	private SlidingMenu menu;
	/**
	 * Assigned only in OpcaoPeriodoLectivo when no period is set; escolhePeriodoLetivo and its
	 * click listener read it, so it must be assigned before that dialog is built.
	 */
	private PeriodoLetivoAdapter plAdpater;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		setContentView(R.layout.solicitacoes_lista);
		// The launching intent must carry extras holding a Contexto under "contexto"; with no
		// extras getExtras() returns null and this line throws.
		contextoAluno=(Contexto)getIntent().getExtras().getParcelable("contexto");

		// Above API 9, StrictMode thread checks are lifted, so blocking work done on the UI thread
		// during list setup is not penalised.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		
		Sliding_MenuExpandable menuS= new Sliding_MenuExpandable(this,R.layout.menu_lista,contextoAluno);
		 // Kept in a field so the action bar home button can toggle it.
		 menu=menuS.slindigMenu();
		 
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.rgb(207,207,207)));
		String titulo =context.getResources().getString(R.string.provisorioactionbar)+" "+contextoAluno.getNome();
		getSupportActionBar().setTitle(titulo);

		// The else branch is what stops selection from running after finish(), since finish() does
		// not end this method.
		if(isNetworkAvailable(context)==false){
			Intent i = new Intent(context,ToastSemLigacao.class);
			i.putExtra("contexto",contextoAluno);
			context.startActivity(i);
			overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
			finish();
		}else{
			//Não existe habilitação selecionada
			if(contextoAluno.getHabilitacao()==-1){
				switch(contextoAluno.getCountHAbilitacoes()){
				case 0:
					Toast.makeText(context,context.getResources().getString(R.string.naohabilitacoes), Toast.LENGTH_LONG).show();	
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

			}else{
				OpcaoPeriodoLectivo();
			}
		}
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Home toggles the sliding menu instead of navigating up; the item is still passed to
			// super.
			menu.toggle();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	public void onBackPressed() {
		// Back returns to MainActivity with CLEAR_TOP, carrying the possibly updated context.
		Intent i = new Intent(context,MainActivity.class);
		i.putExtra("contexto",contextoAluno);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(i);
		finish();
		super.onBackPressed();
		overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Tests only that an active network exists, not that it is connected.
		return connectivity.getActiveNetworkInfo() != null;
	}

	private void callAdpater() {
		// getSeNull() true is treated as a connection failure. Otherwise an empty adapter sends
		// the user to SemRegisto and closes this screen, and a non-empty one becomes the list
		// adapter.
		SolicitacoesAdapter da = new SolicitacoesAdapter(this,contextoAluno);
		if(da.getSeNull()==false){
			if(da.getCount()>0)
				setListAdapter(da);

			else{
				Intent i = new Intent(context,SemRegisto.class);
				i.putExtra("contexto", contextoAluno);
				context.startActivity(i);
				overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
				finish();
			}		
		}else{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(context.getResources().getString(R.string.problemasconxao))
			.setCancelable(false)
			.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int id) {
					Intent i = new Intent(context,Login.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);	
					overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
				}
			});

			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Item ids 1–6 must match the cases in onMenuItemSelected. Id 2 is added only when
		// getEAluno() is non-empty, and id 3 only when getEProfessor() is non-empty.
		menu.add(0, 1, 0, context.getResources().getString(R.string.coligada));
		if(!contextoAluno.getEAluno().equals(""))
			menu.add(0,2,0,context.getResources().getString(R.string.habilitacoes));
		if(!contextoAluno.getEProfessor().equals(""))
			menu.add(0,3,0,context.getResources().getString(R.string.niveisensino));
		menu.add(0, 4, 0, context.getResources().getString(R.string.enviarcomentario));
		menu.add(0,5,0,context.getResources().getString(R.string.configuracoes));
		menu.add(0,6,0,context.getResources().getString(R.string.acerca));
		return super.onCreateOptionsMenu(menu);

	}

	public boolean onMenuItemSelected(int featureId,MenuItem item) {
		// True means the event is consumed for ids 1–6; any other id is left to super.
		boolean retorno=true;
		switch (item.getItemId()) {
		case 1:
			MenuColigada menuColigada = new MenuColigada(context, contextoAluno);
			menuColigada.getColigadaNova();	
			break;

		case 2:
			MenuHabilitacoes menuHabilitacoes = new MenuHabilitacoes(context,contextoAluno);
			menuHabilitacoes.getHabilitacao();	
			break;

		case 3:
			MenuNiveisEnsino menuNiveis = new  MenuNiveisEnsino(context,contextoAluno);
			menuNiveis.getNiveisEnsino();	
			break;

		case 4:
			Intent i1 = new Intent(context,MailActivity.class);
			i1.putExtra("contexto",contextoAluno);
			context.startActivity(i1);
			break;

		case 5:
			// Unlike the other screens, settings is opened without the context extra.
			Intent i = new Intent(context,Configuracoes_Server.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i);
			break;

		case 6:
			Intent i4 = new Intent(context,acercaActivity.class);
			i4.putExtra("contexto",contextoAluno);
			context.startActivity(i4);
			break;

		default:
			retorno=super.onMenuItemSelected(featureId, item);
		}
		return retorno;
	}
	
	/**
	 * Builds one multi-line label per habilitacao, in list order, so a dialog position equals the
	 * list index that the click handler stores.
	 */
	private void escolhaHabilitacao(){
		int total=contextoAluno.getCountHAbilitacoes();
		String[] items = new String[total];
		
		for(int j=0;j<total;j++){
			String str=context.getResources().getString(R.string.dialogohabilitacaocurso)+contextoAluno.getHabilitacoes().get(j).getNomeCurso();
			str=str+"\n"+context.getResources().getString(R.string.dialogohabilitacaohabilitacao)+contextoAluno.getHabilitacoes().get(j).getNomeHabilitacao();
			str=str+"\n"+context.getResources().getString(R.string.dialogohabilitacaoturno)+contextoAluno.getHabilitacoes().get(j).getNomeTurno();
			str=str+"\n"+context.getResources().getString(R.string.dialogohabilitacaora)+contextoAluno.getHabilitacoes().get(j).getRa();
			str=str+"\n"+context.getResources().getString(R.string.dialogohabilitacaonome)+contextoAluno.getHabilitacoes().get(j).getNomeAluno();
			items[j]=str;
		}

		ArrayAdapter<CharSequence> itemsAdapter =
				new ArrayAdapter<CharSequence>(this, R.layout.custom_dialog, items);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(R.string.escolhahabilitacao));
		builder.setAdapter(itemsAdapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				// Storing the index and its library user before OpcaoPeriodoLectivo matters,
				// because that method reads the selected index.
				contextoAluno.setHabilitacao(item);
				contextoAluno.setEUserBiblio(contextoAluno.getHabilitacoes().get(item).getUserBiblio());
				dialog.dismiss();
				OpcaoPeriodoLectivo();
				}
		});

		builder.create();
		builder.show();
	}

	
	private void OpcaoPeriodoLectivo(){
		// Precondition: getHabilitacao() must be a valid index into getHabilitacoes(); both
		// callers set it first.
		Habilitacao hab=contextoAluno.getHabilitacoes().get(contextoAluno.getHabilitacao());
		//Não existe selecionado um período letivo
		if(hab.getIdPerlet().equals("")){
			plAdpater=new PeriodoLetivoAdapter(context,contextoAluno);
			int numeropls=plAdpater.getPeriodoLectivoSize();
			switch(numeropls){
			case 0:
				callAdpater();
				break;
			case 1:
				PeriodoLetivo periodoletivo=plAdpater.getPeriodoLetivo(0);
				// Copies all five period fields so the habilitacao reflects the only available
				// period.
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
		}else{
			callAdpater();
		}
	
	}
	/**
	 * Labels are in adapter order, so the clicked position indexes plAdpater directly; for
	 * example, position 1 copies getPeriodoLetivo(1).
	 */
	private void escolhePeriodoLetivo(){
		int total=plAdpater.getPeriodoLectivoSize();
		String[] items = new String[total];
		
		for(int j=0;j<total;j++){
			String str=context.getResources().getString(R.string.al_pletivo)+plAdpater.getPeriodoLetivo(j).getCodPerlet();
			items[j]=str;
		}

		ArrayAdapter<CharSequence> itemsAdapter =
				new ArrayAdapter<CharSequence>(this, R.layout.custom_dialog, items);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(R.string.escolhapl));
		builder.setAdapter(itemsAdapter, new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int item) {
					// Re-reads the selected habilitacao when the click happens and copies the
					// chosen period's five fields into it before loading the list.
					Habilitacao hab=contextoAluno.getHabilitacoes().get(contextoAluno.getHabilitacao());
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
