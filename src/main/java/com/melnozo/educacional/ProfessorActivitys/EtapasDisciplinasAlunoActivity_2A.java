/*
 * Shows the rows of one assessment stage for one student, built by an
 * EtapasDisciplinaAlunoAdapater_2A from the student record and the chosen stage. onCreate reads
 * four Parcelable extras and fills a header that combines class, student and stage totals. It then
 * checks connectivity, and the adapter's result chooses between a blocking error dialog leading to
 * Login, a move to SemRegisto when there are no rows, or a plain list. The options menu and the
 * side menu act on the shared contextoAluno.
 */
package com.melnozo.educacional.ProfessorActivitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import com.melnozo.educacional.ProfessorAdapaters.EtapasDisciplinaAlunoAdapater_2A;
import com.melnozo.educacional.R;
import com.melnozo.educacional.SemRegisto;
import com.melnozo.educacional.ToastSemLigacao;
import com.melnozo.educacional.acercaActivity;
import com.melnozo.educacional.menu.MenuColigada;
import com.melnozo.educacional.menu.MenuHabilitacoes;
import com.melnozo.educacional.menu.MenuNiveisEnsino;
import com.melnozo.educacional.menu.Sliding_MenuExpandable;
import com.slidingmenu.lib.SlidingMenu;

public class EtapasDisciplinasAlunoActivity_2A extends  SherlockListActivity{
	
	private Context context;
	private MinhasTurmasAluno mta;
	private MinhasTurmas mt;
	/**
	 * Stage picked on the previous list, from the "et1" extra; it gives the header's stage name,
	 * grade and totals and is passed to the adapter.
	 */
	private EtapasDisciplinaAluno_1 et1;
	private SlidingMenu menu;
	private Contexto contextoAluno=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.minhasturmasalunodisciplinasinformacaoa_lista);		
		context=this;
		
		// All four keys must be present; barraInformacao or the adapter reads every resulting
		// field before any check is made.
		Bundle b=this.getIntent().getExtras();
		mta=b.getParcelable("minhasturmasaluno");
		mt=b.getParcelable("minhasturmas");
		et1=b.getParcelable("et1");
		contextoAluno=b.getParcelable("contexto");
		
		Sliding_MenuExpandable menuS=new Sliding_MenuExpandable(this, R.layout.menu_lista, contextoAluno);
		menu=menuS.slindigMenu();
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.rgb(207, 207, 207)));
		String titulo=context.getResources().getString(R.string.provisorioactionbar)+" "+contextoAluno.getNome();
		getSupportActionBar().setTitle(titulo);
		
		// Runs before the connectivity check, so et1, mt and mta are read even when the screen is
		// about to close.
		barraInformacao();
		
		// Offline, the adapter is never built; ToastSemLigacao is shown and finish drops this
		// screen from the back stack.
		if(!isNetworkAvailable(context)){
			Intent i = new Intent(context,ToastSemLigacao.class);
			i.putExtra("contexto", contextoAluno);
			context.startActivity(i);
			overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
			finish();
		}
		else{
		
			// getSeNull true is treated as a failed load and shown as a connection problem;
			// otherwise getCount decides between the list and SemRegisto.
			final EtapasDisciplinaAlunoAdapater_2A da=new EtapasDisciplinaAlunoAdapater_2A(this,mta,et1,contextoAluno);	
			if(!da.getSeNull()){

				if(da.getCount()>0){
					// Only the adapter is set; the rows are display-only, with no item click
					// listener.
					setListAdapter(da);		
				}
				else{
					Intent i = new Intent(context,SemRegisto.class);
					i.putExtra("contexto", contextoAluno);
					context.startActivity(i);
					overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
					// finish after starting SemRegisto keeps Back from landing on an empty screen.
					finish();
				}
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				// The dialog cannot be dismissed with Back; OK opens Login with CLEAR_TOP, which
				// clears the activities above an existing Login on the back stack.
				builder.setMessage(context.getResources().getString(R.string.problemasconxao))
				       .setCancelable(false)
				       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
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
	}
	public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
               // The home (up) button opens or closes the side menu rather than navigating up,
               // then still falls through to super.
               menu.toggle();
                break;
        }       
		return super.onOptionsItemSelected(item);
	} 
	
	public void barraInformacao(){
		TextView curso=(TextView)findViewById(R.id.curso);
		curso.setText(mt.getNomeCurso());
		
		TextView disciplina=(TextView)findViewById(R.id.disciplina);
		disciplina.setText(mt.getNomeDisc());
		
		TextView turno=(TextView)findViewById(R.id.turno);
		turno.setText(mt.getNomeTurno());
		
		TextView codturma=(TextView)findViewById(R.id.codturma);
		codturma.setText(mt.getCodTurma());
		
		TextView ra=(TextView)findViewById(R.id.ra);
		ra.setText(mta.getRa());
		
		TextView txtView_NomeAvaliacao=(TextView)findViewById(R.id.txtView_NomeAvaliacao);
		// Stage name and grade come from et1 as received, not from the adapter rows.
		txtView_NomeAvaliacao.setText(et1.getEtapa());
		
		TextView txtView_notaAvaliacao=(TextView)findViewById(R.id.txtView_notaAvaliacao);
		txtView_notaAvaliacao.setText(et1.getNota());
		
		TextView nome_aluno=(TextView)findViewById(R.id.nome_aluno);
		nome_aluno.setText(mta.getNomeAluno());
		
		TextView situacaomatricula=(TextView)findViewById(R.id.situacaomatricula);
		situacaomatricula.setText(mta.getEstado());
		
		TextView nota=(TextView)findViewById(R.id.nota);
		nota.setText(mta.getNota());
		
		TextView faltas=(TextView)findViewById(R.id.faltas);
		faltas.setText(mta.getFaltas());
		
		// The two totals are also taken from et1, so they show what the previous screen passed in.
		TextView totalValorAvaliacao = (TextView) findViewById(R.id.txtView_totalValorAvaliacao);
		totalValorAvaliacao.setText(et1.getTotalValorAvaliacao());
		TextView totalNotaObtida= (TextView) findViewById(R.id.txtView_totalNotaObtida);
		totalNotaObtida.setText(et1.getTotalNotaObtida());
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back uses the same slide animation as forward moves, applied after super so that it
		// affects this transition.
		overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);		
		menu.add(0, 1, 0, context.getResources().getString(R.string.coligada));
		// Item 2 appears only for a non-empty getEAluno, and item 3 only for a non-empty
		// getEProfessor; ids 1 to 6 must match the cases in onMenuItemSelected.
		if(!contextoAluno.getEAluno().equals(""))
		menu.add(0, 2, 0, context.getResources().getString(R.string.habilitacoes));
		if(!contextoAluno.getEProfessor().equals(""))
		menu.add(0,3, 0, context.getResources().getString(R.string.niveisensino));
		menu.add(0,4, 0, context.getResources().getString(R.string.enviarcomentario));
		menu.add(0,5, 0, context.getResources().getString(R.string.configuracoes));
		menu.add(0,6, 0, context.getResources().getString(R.string.acerca));
		return super.onCreateOptionsMenu(menu);
	} 
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Ids 1 to 6 are consumed and return true; any other id is passed to super.
		boolean r=true;
		switch(item.getItemId()){
		case 1:
			MenuColigada menu=new MenuColigada(context,contextoAluno);
			menu.getColigadaNova();
			break;
		case 2:
			MenuHabilitacoes menuHa=new MenuHabilitacoes(context,contextoAluno);
			menuHa.getHabilitacao();
			break;
		case 3:
			MenuNiveisEnsino menuNE=new MenuNiveisEnsino(context,contextoAluno);
			menuNE.getNiveisEnsino();
			break;
		case 4:
			Intent i1=new Intent(context,MailActivity.class);
			i1.putExtra("contexto", contextoAluno);
			context.startActivity(i1);
			
			break;
		case 5:
			Intent i=new Intent(context,Configuracoes_Server.class);
			// The settings screen is started with CLEAR_TOP and, unlike the other launches here,
			// without the "contexto" extra.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i);
			
			break;
		case 6:
			Intent i2=new Intent(context,acercaActivity.class);
			i2.putExtra("contexto", contextoAluno);
			context.startActivity(i2);
			
			break;
		default:
			r=super.onMenuItemSelected(featureId, item);
			break;
		}
		return r;
	}	
	
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = 
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// Only whether getActiveNetworkInfo returns an object counts; with every network off it
		// returns null, and the method yields false.
		if (activeNetworkInfo != null) {
			return true;
		} else {
			return false;
		}
	}
}
