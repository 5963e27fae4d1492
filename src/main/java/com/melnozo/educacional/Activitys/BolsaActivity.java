/*
 * Shows one student's scholarship as a list. onCreate takes the scholarship ("bolsa") and user
 * context ("contexto") from the Intent extras, sets up the sliding menu and action bar title, and
 * fills a header with course, qualification, RA and period. Then, if no network is active, it
 * moves to ToastSemLigacao and finishes; otherwise BolsaAlunoAdapter is set as the list adapter.
 * Unlike the other list screens here, the adapter's result is not checked for empty or failed
 * data. The options menu builds ids 1–6, which onMenuItemSelected dispatches.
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
import com.melnozo.educacional.Aluno.BolsasAluno;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.Configuracoes_Server;
import com.melnozo.educacional.Mail.MailActivity;
import com.melnozo.educacional.R;
import com.melnozo.educacional.ToastSemLigacao;
import com.melnozo.educacional.acercaActivity;
import com.melnozo.educacional.adapters.BolsaAlunoAdapter;
import com.melnozo.educacional.menu.MenuColigada;
import com.melnozo.educacional.menu.MenuHabilitacoes;
import com.melnozo.educacional.menu.MenuNiveisEnsino;
import com.melnozo.educacional.menu.Sliding_MenuExpandable;
import com.slidingmenu.lib.SlidingMenu;

public class BolsaActivity extends SherlockListActivity{
	/**
	 * Lets code that runs later, such as the menu handlers, start activities through this
	 * activity.
	 */
	private Context context;
	private Contexto contextoAluno = null;
	private BolsasAluno bolsa;
	private SlidingMenu menu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bolsa_informacao_lista);
		
		context = this;
		
		// Both extras are read without null checks, so the Intent must carry "bolsa" and
		// "contexto"; the casts follow getParcelable's return type.
		Bundle b = getIntent().getExtras();
		bolsa = (BolsasAluno) b.getParcelable("bolsa");
		contextoAluno = (Contexto) b.getParcelable("contexto");
		
		
		Sliding_MenuExpandable menuS = new Sliding_MenuExpandable(this, R.layout.menu_lista, contextoAluno);
		// Stored so that the home button can toggle the side menu.
		menu = menuS.slindigMenu();
		
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.rgb(207, 207, 207)));
		
		String titulo = context.getResources().getString(R.string.provisorioactionbar)+" " + contextoAluno.getNome();
		getSupportActionBar().setTitle(titulo);
	
		
		// Uses only the passed scholarship, so it runs before, and independent of, the network
		// check.
		barraInformacao();
		
		
		// No active network starts the no-connection screen with the slide animation; finish keeps
		// Back from returning to this empty list.
		if(!isNetworkAvailable(context)){
			Intent i = new Intent(context, ToastSemLigacao.class);
			i.putExtra("contexto", contextoAluno);
			context.startActivity(i);
			overridePendingTransition(R.anim.slid_in, R.anim.slid_out);   
			finish();
		}
		else{
			BolsaAlunoAdapter da = new BolsaAlunoAdapter(this, bolsa, contextoAluno);
			// Set without checking the count, so an empty adapter simply leaves an empty list.
			setListAdapter(da);
		}

	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home toggles the side menu, then the call still falls through to super.
		switch (item.getItemId()) {
				case android.R.id.home:
					menu.toggle();
					break;
		}
		return (super.onOptionsItemSelected(item));
	}
	
	
	public void barraInformacao(){
		
		TextView curso = (TextView) findViewById(R.id.txtView_Curso);
		curso.setText(bolsa.getNomecurso());
		
		TextView habilitacao = (TextView) findViewById(R.id.txtView_Habilitacao);
		habilitacao.setText(bolsa.getNomehabilitacao());
		
		TextView ra = (TextView) findViewById(R.id.txtView_Ra);
		ra.setText(bolsa.getRa());
		
		TextView pletivo = (TextView) findViewById(R.id.txtView_Idperlet);
		// The period view is filled from getCodperlet, even though its view id refers to an
		// Idperlet.
		pletivo.setText(bolsa.getCodperlet());
	}
	
	 
	 @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        super.onCreateOptionsMenu(menu);
	        

	        menu.add(0, 1, 0,context.getResources().getString(R.string.coligada));
	        // Item 2 is added only for a non-empty getEAluno and item 3 only for a non-empty
	        // getEProfessor, so the visible items can vary per user.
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
		public boolean onMenuItemSelected(int featureId, MenuItem item) {
			// Ids 1–6 are handled here and reported as consumed; any other id uses the superclass
			// result.
			boolean returnValue = true;
			switch (item.getItemId()) {
	
				case 1: {
					// The local named menu shadows the SlidingMenu field within this case only.
					MenuColigada menu = new MenuColigada(context, contextoAluno);
					menu.getColigadaNova();
	
					break;
				}
				
				case 2: {
					MenuHabilitacoes menu = new MenuHabilitacoes(context, contextoAluno);
					menu.getHabilitacao();
					
					break;
				}
				
				case 3: {
					MenuNiveisEnsino menu = new MenuNiveisEnsino(context, contextoAluno);
					menu.getNiveisEnsino();
					
					break;
				}
				
				case 4:{
					Intent i = new Intent(context, MailActivity.class);
					i.putExtra("contexto", contextoAluno);
					context.startActivity(i);
					
					break;
				}
				
				case 5: {
					// FLAG_ACTIVITY_CLEAR_TOP makes an existing Configuracoes_Server in the task
					// come to the front with the activities above it removed; unlike the other
					// targets, it gets no "contexto" extra.
					Intent i = new Intent(context, Configuracoes_Server.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
					
					break;
				}
				
				case 6: {
					Intent i = new Intent(context, acercaActivity.class);
					i.putExtra("contexto", contextoAluno);
					context.startActivity(i);
					break;
				}
				
	
				default: {
					returnValue = super.onMenuItemSelected(featureId, item);
					break;
				}
			}
	
			return returnValue;
		}
		
	    /**
	     * True when ConnectivityManager returns an active network entry at all.
	     */
	    public static boolean isNetworkAvailable(Context context) {
        	return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
	    }

	

}
