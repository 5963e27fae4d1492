/*
 * Shows one subject's results as a list. onCreate reads the subject ("disciplina") and user
 * context ("contexto") Parcelables from the launching Intent, fills a header from the subject, and
 * only then checks connectivity. With no active network it hands off to ToastSemLigacao; otherwise
 * AproveitamentoAdapter loads the rows, and its getSeNull flag and row count choose between the
 * list, the SemRegisto screen, or a dialog that returns to Login. The options menu and
 * onMenuItemSelected share the numeric ids 1–6.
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
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.melnozo.educacional.Aluno.AnaliseCurricular;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.Configuracoes_Server;
import com.melnozo.educacional.Login;
import com.melnozo.educacional.Mail.MailActivity;
import com.melnozo.educacional.R;
import com.melnozo.educacional.SemRegisto;
import com.melnozo.educacional.ToastSemLigacao;
import com.melnozo.educacional.acercaActivity;
import com.melnozo.educacional.adapters.AproveitamentoAdapter;
import com.melnozo.educacional.menu.MenuColigada;
import com.melnozo.educacional.menu.MenuHabilitacoes;
import com.melnozo.educacional.menu.MenuNiveisEnsino;
import com.melnozo.educacional.menu.Sliding_MenuExpandable;
import com.slidingmenu.lib.SlidingMenu;

public class AproveitamentoActivity extends SherlockListActivity{
	/**
	 * Holds this activity so the anonymous dialog listener can start activities through it.
	 */
	private Context context;
	/**
	 * Arrives under "contexto"; it is passed on to every screen started from here and is read for
	 * the title and menu entries.
	 */
	private Contexto contextoAluno = null;
	private AnaliseCurricular disciplina;
	private SlidingMenu menu;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.etapas_lista);
		
		context = this;
		
		// getExtras is used without a check, so the launching Intent must carry both "disciplina"
		// and "contexto".
		Bundle b = getIntent().getExtras();
		disciplina = b.getParcelable("disciplina");
		contextoAluno = b.getParcelable("contexto");
		
		
		// The side menu built here is opened and closed by the action bar's home button in
		// onOptionsItemSelected.
		Sliding_MenuExpandable menuS = new Sliding_MenuExpandable(this, R.layout.menu_lista, contextoAluno);
		menu = menuS.slindigMenu();
		
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.rgb(207, 207, 207)));
		
		String titulo = context.getResources().getString(R.string.provisorioactionbar)+" " + contextoAluno.getNome();
		getSupportActionBar().setTitle(titulo);
	
		
		// Runs before the network check, so the header is filled even when the activity then
		// finishes for lack of a connection.
		barraInformacao();


		// With no active network this screen is replaced: the Toast screen starts with the slide
		// animation, and finish removes this activity so Back does not return to an empty list.
		if(!isNetworkAvailable(context)){
			Intent i = new Intent(context, ToastSemLigacao.class);
			i.putExtra("contexto", contextoAluno);
			context.startActivity(i);
			overridePendingTransition(R.anim.slid_in, R.anim.slid_out);   
			finish();
		}
		else{
			AproveitamentoAdapter da = new AproveitamentoAdapter(this, disciplina, contextoAluno);
			// getSeNull true means the adapter got no data; false with zero rows means nothing was
			// found, which goes to SemRegisto.
			if(da.getSeNull()==false){
				if(da.getCount()>0){
					setListAdapter(da);
				}
				else{
					Intent i = new Intent(context, SemRegisto.class);
					i.putExtra("contexto", contextoAluno);
					context.startActivity(i);
					overridePendingTransition(R.anim.slid_in, R.anim.slid_out);   
					finish();
				}
			}
			else{
				// The dialog can't be cancelled, so OK is the only exit; it opens Login with
				// FLAG_ACTIVITY_CLEAR_TOP, which drops any activities above an existing Login in
				// the task.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(context.getResources().getString(R.string.problemasconxao))
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Intent i = new Intent(context, Login.class);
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
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home toggles the sliding menu; super is still called for every item, home included.
		switch (item.getItemId()) {
				case android.R.id.home:
					menu.toggle();
					break;
		}
		return (super.onOptionsItemSelected(item));
	}
	
	
	/**
	 * Numeric fields get fixed text prefixes, e.g. a getFaltas of 3 shows "Faltas: 3".
	 */
	public void barraInformacao(){
		
		TextView coddisc = (TextView) findViewById(R.id.txtView_Coddisc);
		coddisc.setText(disciplina.getCoddisc());
		
		TextView txtDisciplina = (TextView) findViewById(R.id.txtView_Disciplina);
		txtDisciplina.setText(disciplina.getDisciplina());
		
		TextView estado = (TextView) findViewById(R.id.txtView_Estado);
		estado.setText(disciplina.getStatus());
		
		TextView credito = (TextView) findViewById(R.id.txtView_CR);
		credito.setText("Crdt.: "+disciplina.getNumcreditos());
		
		TextView ch = (TextView) findViewById(R.id.txtView_CH);
		ch.setText("CH: "+disciplina.getCh());
		
		TextView faltas = (TextView) findViewById(R.id.txtView_Faltas);
		faltas.setText("Faltas: "+disciplina.getFaltas());
		
		TextView nota = (TextView) findViewById(R.id.txtView_Nota);
		nota.setText("Nota: "+disciplina.getNota());
		
		TextView pletivo = (TextView) findViewById(R.id.txtView1_Pletivo);
		pletivo.setText("P.Lectivo: "+disciplina.getPletivo());
	}
	
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slid_in, R.anim.slid_out);   
	}
	
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

		// Item 2 appears only when getEAluno is non-empty and item 3 only when getEProfessor is
		// non-empty; the ids must match the cases in onMenuItemSelected.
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
		public boolean onMenuItemSelected(int featureId, MenuItem item) {
			// Ids 1–6 are handled here and reported as consumed; any other id goes to the
			// superclass.
			boolean returnValue = true;
			switch (item.getItemId()) {
	
				case 1: {
					// This local shadows the SlidingMenu field only inside the case block.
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
	     * Returns true whenever ConnectivityManager reports an active network entry; nothing else
	     * about the connection is checked.
	     */
	    public static boolean isNetworkAvailable(Context context) {
        	return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
	    }

	
}
