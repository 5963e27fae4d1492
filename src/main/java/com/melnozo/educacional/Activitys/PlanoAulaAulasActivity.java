/*
 * Lists the lessons of one lesson plan, received with the Contexto as the "plano" extra. onCreate
 * sets up the sliding menu and action bar and fills the header with the plan's code, subject,
 * status and class. It then checks the network. With a connection it builds the adapter and either
 * shows the rows, redirects to SemRegisto when there are none, or shows a connection-problem
 * dialog that leads to Login. Tapping a row opens the lesson detail with the lesson, the plan and
 * the context.
 */
package com.melnozo.educacional.Activitys;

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
import com.melnozo.educacional.Aluno.PlanoAulaAulas;
import com.melnozo.educacional.Aluno.PlanoAulas;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.Configuracoes_Server;
import com.melnozo.educacional.Login;
import com.melnozo.educacional.Mail.MailActivity;
import com.melnozo.educacional.R;
import com.melnozo.educacional.SemRegisto;
import com.melnozo.educacional.ToastSemLigacao;
import com.melnozo.educacional.acercaActivity;
import com.melnozo.educacional.adapters.PlanoAulaAulasAdapter;
import com.melnozo.educacional.menu.MenuColigada;
import com.melnozo.educacional.menu.MenuHabilitacoes;
import com.melnozo.educacional.menu.MenuNiveisEnsino;
import com.melnozo.educacional.menu.Sliding_MenuExpandable;
import com.slidingmenu.lib.SlidingMenu;

public class PlanoAulaAulasActivity extends SherlockListActivity{
	private Context context;
	/**
	 * The plan from the extras; barraInformacao reads it and row clicks forward it to the detail
	 * screen.
	 */
	private PlanoAulas pa;
	private Contexto contextoAluno = null;
	private SlidingMenu menu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.planoaulaaulas_lista);
		context = this;
		Bundle b = getIntent().getExtras();
		pa = b.getParcelable("plano");
		contextoAluno = b.getParcelable("contexto");
		Sliding_MenuExpandable menuS = new Sliding_MenuExpandable(this,R.layout.menu_lista,contextoAluno);
		menu = menuS.slindigMenu();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.rgb(207,207, 207)));
		String titulo = context.getResources().getString(R.string.provisorioactionbar)+" "+contextoAluno.getNome();
		getSupportActionBar().setTitle(titulo);
		// The header is filled before the network check, so it requires pa already read and the
		// layout already set.
		barraInformacao();
		if (!isNetworkAvailable(context)) {
			Intent i = new Intent(context,ToastSemLigacao.class);
			i.putExtra("contexto",contextoAluno);
			context.startActivity(i);
			overridePendingTransition(R.anim.slid_in,R.anim.slid_out);
			finish();
		}else{
			// Declared final so the click listener can fetch the lesson at the tapped position.
			final PlanoAulaAulasAdapter da = new PlanoAulaAulasAdapter(this,contextoAluno,pa);
			if(!da.getSeNull()){
				if(da.getCount() > 0){
					setListAdapter(da);
					
					// The click listener is attached only when there are rows to show.
					ListView lv = getListView();
					lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
							PlanoAulaAulas paa = da.getPlanoAulaAulas(position);
							Intent i = new Intent(context,PlanoAulaAulasInfoActivity.class);
							i.putExtra("planoa",paa);
							// The plan travels with the lesson so the detail screen has both
							// without another lookup.
							i.putExtra("plano", pa);
							i.putExtra("contexto",contextoAluno);
							context.startActivity(i);
							overridePendingTransition(R.anim.slid_in,R.anim.slid_out);
						}
					});
				}
				else{
					// An empty result sends the user to SemRegisto and finishes, so Back skips
					// this empty list.
					Intent i = new Intent(context,SemRegisto.class);
					i.putExtra("contexto",contextoAluno);
					context.startActivity(i);
					overridePendingTransition(R.anim.slid_in,R.anim.slid_out);
					finish();
				}
			}
			else{
				AlertDialog.Builder builder = new AlertDialog.Builder(this); 
				builder.setMessage(context.getResources().getString(R.string.problemasconxao))
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// CLEAR_TOP removes the activities above an existing Login in the back
						// stack rather than stacking a new one on top.
						Intent i = new Intent(context, Login.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(i);
						overridePendingTransition(R.anim.slid_in,R.anim.slid_out);
					}
				});
				AlertDialog alert = builder.create(); 
				alert.show();
			}
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		// The home icon opens or closes the sliding menu; every item still reaches the superclass.
		case android.R.id.home:
			menu.toggle();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	
	/**
	 * Copies the plan's code, subject, status and class into the four header text views of
	 * planoaulaaulas_lista.
	 */
	public void barraInformacao(){
		TextView coddisc = (TextView) findViewById(R.id.coddisc);
		coddisc.setText(pa.getCodDisc());
		TextView disciplina = (TextView) findViewById(R.id.disciplina);
		disciplina.setText(pa.getDisciplina());
		TextView situacao = (TextView) findViewById(R.id.situacao);
		situacao.setText(pa.getStatus());
		TextView turma = (TextView) findViewById(R.id.turma);
		turma.setText(pa.getCodTurma());
	}
	
	/**
	 * Back pops normally, adding only the slide animation.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slid_in,R.anim.slid_out);
	}
	
	/**
	 * The item ids 1 to 6 match the cases in onMenuItemSelected; items 2 and 3 appear only when
	 * EAluno or EProfessor is a non-empty string.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, 1, 0, context.getResources().getString(R.string.coligada));
		if(!contextoAluno.getEAluno().equals(""))
			menu.add(0, 2, 0, context.getResources().getString(R.string.habilitacoes));
		if(!contextoAluno.getEProfessor().equals(""))
			menu.add(0, 3, 0,context.getResources().getString(R.string.niveisensino));
		menu.add(0, 4, 0, context.getResources().getString(R.string.enviarcomentario));
		menu.add(0, 5, 0, context.getResources().getString(R.string.configuracoes));
		menu.add(0, 6, 0, context.getResources().getString(R.string.acerca));
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * Each id opens a menu helper or an activity with the current context; the
	 * Configuracoes_Server case passes no context extra.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()){

	        case 1:
	            MenuColigada menu = new MenuColigada(context, contextoAluno);
	            menu.getColigadaNova();
	            return true;
	            
	        case 2:
	        	MenuHabilitacoes menu1 = new MenuHabilitacoes(context, contextoAluno);
	            menu1.getHabilitacao();
	            return true;
	            
	        case 3:
	        	MenuNiveisEnsino menu2 = new MenuNiveisEnsino(context, contextoAluno);
	            menu2.getNiveisEnsino();
	            return true;
	        
	        case 4:
	        	Intent i2 = new Intent(context,MailActivity.class);
	        	i2.putExtra("contexto",contextoAluno);
				context.startActivity(i2);
	            return true;

	        case 5:
				Intent i = new Intent(context,Configuracoes_Server.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
	            return true;
	            
	        case 6:
	          	Intent i1 = new Intent(context,acercaActivity.class);
	          	i1.putExtra("contexto",contextoAluno);
				context.startActivity(i1);
	            return true;
		}
		return super.onMenuItemSelected(featureId, item);
	}
	
	/**
	 * Returns true whenever the connectivity service reports an active network entry, and false
	 * when it reports none (null).
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
		              .getSystemService(Context.CONNECTIVITY_SERVICE);

		        NetworkInfo networkinfo = manager.getActiveNetworkInfo();
		        return networkinfo != null;
		    }

}
