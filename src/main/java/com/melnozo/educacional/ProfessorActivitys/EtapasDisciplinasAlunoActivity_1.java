/*
 * Shows one student's assessment stages for one class and opens a stage's detail on tap. onCreate
 * reads three Parcelable extras, fills a fixed header from them, checks connectivity, then builds
 * an EtapasDisciplinaAlunoAdapater_1 from the student and the context. The adapter's result picks
 * the outcome. A failed load shows a blocking dialog that leads to Login. An empty result moves to
 * SemRegisto. Otherwise the list is shown, and a tap forwards the same extras plus the chosen
 * stage to one of two detail activities.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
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
import com.melnozo.educacional.ProfessorAdapaters.EtapasDisciplinaAlunoAdapater_1;
import com.melnozo.educacional.R;
import com.melnozo.educacional.SemRegisto;
import com.melnozo.educacional.ToastSemLigacao;
import com.melnozo.educacional.acercaActivity;
import com.melnozo.educacional.menu.MenuColigada;
import com.melnozo.educacional.menu.MenuHabilitacoes;
import com.melnozo.educacional.menu.MenuNiveisEnsino;
import com.melnozo.educacional.menu.Sliding_MenuExpandable;
import com.slidingmenu.lib.SlidingMenu;

public class EtapasDisciplinasAlunoActivity_1 extends SherlockListActivity{
	
	private Context context;
	/**
	 * Class record from the "minhasturmas" extra; it fills the course, discipline, shift and class
	 * code in the header and is forwarded unchanged on a tap.
	 */
	private MinhasTurmas mt;
	/**
	 * Student record from the "minhasturmasaluno" extra; it feeds the header and the adapter and
	 * is forwarded on a tap.
	 */
	private MinhasTurmasAluno mta;
	/**
	 * Side menu built in onCreate; the home button toggles it, so it must exist before the action
	 * bar is used.
	 */
	private SlidingMenu menu;
	/**
	 * User context from the "contexto" extra; the title, the menu filters and every screen
	 * launched from here read it, so it must be non-null.
	 */
	private Contexto contextoAluno=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.minhasturmasalunodisciplinas_lista);		
		context=this;
		
		// The starting Intent must carry all three keys; a missing key leaves its field null for
		// the header and adapter calls below.
		Bundle b=this.getIntent().getExtras();
		mta=b.getParcelable("minhasturmasaluno");
		mt=b.getParcelable("minhasturmas");
		contextoAluno=b.getParcelable("contexto");
		
		Sliding_MenuExpandable menuS=new Sliding_MenuExpandable(this, R.layout.menu_lista, contextoAluno);
		menu=menuS.slindigMenu();
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.rgb(207, 207, 207)));
		String titulo=context.getResources().getString(R.string.provisorioactionbar)+" "+contextoAluno.getNome();
		getSupportActionBar().setTitle(titulo);
		
		// The header is filled before the connectivity check, so mt and mta are read even on the
		// path that closes the screen at once.
		barraInformacao();
		
		// Without an active network the adapter is never built; the user goes to ToastSemLigacao,
		// and finish removes this screen from the back stack.
		if(!isNetworkAvailable(context)){
			Intent i = new Intent(context,ToastSemLigacao.class);
			i.putExtra("contexto", contextoAluno);
			context.startActivity(i);
			overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
			finish();
		}
		else{			
			// Final so the click listener can ask it for the stage at the tapped position;
			// getSeNull true is handled as a connection problem, apart from a valid but empty
			// result.
			final EtapasDisciplinaAlunoAdapater_1 da=new EtapasDisciplinaAlunoAdapater_1(this,mta,contextoAluno);	
			if(!da.getSeNull()){
				// An empty but valid result replaces this screen with SemRegisto, and finish keeps
				// Back from returning to an empty list.
				if(da.getCount()>0){
					 setListAdapter(da);
			  
					 ListView lv = getListView();	 
					 lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
							
							// Faltas stages ("F") open a different detail screen
							EtapasDisciplinaAluno_1 et1=da.getEtapa(position);	
							if(et1.getTipoEtapa().equals("F")){
								Intent i = new Intent(context,EtapasDisciplinasAlunoActivity_2F.class);					
								i.putExtra("minhasturmasaluno", mta);
								i.putExtra("minhasturmas", mt);
								i.putExtra("et1", et1);
								i.putExtra("contexto", contextoAluno);
								context.startActivity(i);
							}
							else{
								// Every stage type other than "F" lands here, so a new type shows
								// the 2A screen unless a branch is added above.
								Intent i = new Intent(context,EtapasDisciplinasAlunoActivity_2A.class);					
								i.putExtra("minhasturmasaluno", mta);
								i.putExtra("minhasturmas", mt);
								i.putExtra("et1", et1);
								i.putExtra("contexto", contextoAluno);
								context.startActivity(i);
							}					
							// Called right after startActivity, so the slide animation applies to
							// the transition just started.
							overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
						}
					});				
				}			
				else{
					
					Intent i = new Intent(context,SemRegisto.class);
					i.putExtra("contexto", contextoAluno);
					context.startActivity(i);
					overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
					finish();
				}	
			}
			else{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				// With setCancelable(false), OK is the only way out; it opens Login with
				// CLEAR_TOP, which clears the activities above an existing Login on the back
				// stack.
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
               // The home (up) button opens or closes the side menu instead of navigating up; the
               // call still falls through to super.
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
		
		TextView nome_aluno=(TextView)findViewById(R.id.nome_aluno);
		nome_aluno.setText(mta.getNomeAluno());
		
		TextView situacaomatricula=(TextView)findViewById(R.id.situacaomatricula);
		situacaomatricula.setText(mta.getEstado());
		
		TextView nota=(TextView)findViewById(R.id.nota);
		nota.setText(mta.getNota());
		
		TextView faltas=(TextView)findViewById(R.id.faltas);
		faltas.setText(mta.getFaltas());
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);	
		menu.add(0, 1, 0, context.getResources().getString(R.string.coligada));
		// Item 2 is added only when getEAluno is non-empty, and item 3 only when getEProfessor is
		// non-empty; ids 1 to 6 must match the cases in onMenuItemSelected.
		if(!contextoAluno.getEAluno().equals(""))
		menu.add(0,2, 0, context.getResources().getString(R.string.habilitacoes));
		if(!contextoAluno.getEProfessor().equals(""))
		menu.add(0, 3, 0, context.getResources().getString(R.string.niveisensino));
		menu.add(0, 4, 0, context.getResources().getString(R.string.enviarcomentario));
		menu.add(0,5, 0, context.getResources().getString(R.string.configuracoes));
		menu.add(0,6, 0, context.getResources().getString(R.string.acerca));
		return super.onCreateOptionsMenu(menu);
	} 
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Ids 1 to 6 are handled here and return true; any other id, such as home, goes to super.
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
			// Unlike the other launches, the settings screen gets no "contexto" extra and starts
			// with CLEAR_TOP.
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
		// The result depends only on whether getActiveNetworkInfo returned an object; with every
		// network switched off it returns null, and the method yields false.
		if (activeNetworkInfo != null) {
			return true;
		} else {
			return false;
		}
	}
}
