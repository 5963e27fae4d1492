/*
 * Shows the equivalence list for one curriculum subject. onCreate reads the subject
 * (AnaliseCurricular) and the Contexto from the intent, sets up the side menu and title, and fills
 * the header views from the subject. It then either goes to the no-connection screen or builds
 * EquivalenciaAdapter from both objects. As in DocumentosActivity, a failed load opens a dialog
 * leading to Login, an empty result moves to SemRegisto, and the options menu offers the same
 * entries built from the context.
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
import com.melnozo.educacional.adapters.EquivalenciaAdapter;
import com.melnozo.educacional.menu.MenuColigada;
import com.melnozo.educacional.menu.MenuHabilitacoes;
import com.melnozo.educacional.menu.MenuNiveisEnsino;
import com.melnozo.educacional.menu.Sliding_MenuExpandable;
import com.slidingmenu.lib.SlidingMenu;

public class EquivalenciaActivity extends SherlockListActivity{
	/**
	 * Subject passed under "disciplina"; it feeds both the header and the adapter.
	 */
	private AnaliseCurricular di;
    private SlidingMenu menu;
    private Context context;
    private Contexto contextoAluno=null;
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.equivalencia_lista);
    	context=this;
    	 Bundle b = getIntent().getExtras();
         // Both extras are read before barraInformacao, which dereferences di.
         di=(AnaliseCurricular)b.getParcelable("disciplina");
    	 contextoAluno=(Contexto)b.getParcelable("contexto");
    	 Sliding_MenuExpandable menuS=new Sliding_MenuExpandable(this,R.layout.menu_lista,contextoAluno);
  	     menu=menuS.slindigMenu();
  	     getSupportActionBar().setDisplayHomeAsUpEnabled(true);
   	 	 getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.rgb(207, 207, 207)));
   	 	 String titulo=context.getResources().getString(R.string.provisorioactionbar)+" "+contextoAluno.getNome();
		 getSupportActionBar().setTitle(titulo);
		 // The header is filled even when the no-network branch below then finishes the screen.
		 barraInformacao();
		 if(!isNetworkAvailable(context))
	     {
			Intent i = new Intent(context, ToastSemLigacao.class);
			i.putExtra("contexto",contextoAluno);
			context.startActivity(i);
			overridePendingTransition(R.anim.slid_in,R.anim.slid_out);
			finish(); 
	     }
		 else
		 {
		    EquivalenciaAdapter da=new EquivalenciaAdapter(this,di,contextoAluno);
			// getSeNull marks a failed load; only a non-null result is checked for zero rows.
			if(!da.getSeNull())
			{
				if(da.getCount()>0)
				  setListAdapter(da);
				else
				{
					Intent i = new Intent(context, SemRegisto.class);
					i.putExtra("contexto",contextoAluno);
					context.startActivity(i);
					overridePendingTransition(R.anim.slid_in,R.anim.slid_out);
					finish(); 
				}
			}
			else
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(context.getResources().getString(R.string.problemasconxao))
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) 
				    {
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
    	 // The home button toggles the side menu; the item is still passed to the superclass.
    	 switch (item.getItemId())
    	 {
		 case android.R.id.home:
		     menu.toggle();
		     break;
		 default:
             break;
    	 }
		 return super.onOptionsItemSelected(item);
	}
	/**
	 * Writes the subject's fields into the header views; credits, hours and absences are prefixed
	 * with a label resource, while code, name and status are shown as they are.
	 */
	public void barraInformacao()
	{
		TextView coddisc=(TextView) findViewById(R.id.txtView_Coddisc);
		coddisc.setText(di.getCoddisc());
		TextView credito=(TextView) findViewById(R.id.txtView_CR);
		credito.setText(getResources().getString(R.string.eql_CR)+di.getNumcreditos());
		TextView disciplina=(TextView) findViewById(R.id.txtView_Disciplina);
		disciplina.setText(di.getDisciplina());
		TextView estado=(TextView) findViewById(R.id.txtView_Estado);
		estado.setText(di.getStatus());
		TextView ch=(TextView) findViewById(R.id.txtView_CH);
		ch.setText(getResources().getString(R.string.eql_CH)+di.getCh());
		TextView faltas=(TextView) findViewById(R.id.txtView_Faltas);
		faltas.setText(getResources().getString(R.string.eql_Faltas)+di.getFaltas());
	}
	/**
	 * Unlike DocumentosActivity, back uses the default handling to end this screen and then
	 * applies the slide animation.
	 */
	public void onBackPressed()
	{
		 super.onBackPressed();
		 overridePendingTransition(R.anim.slid_in,R.anim.slid_out); 
	}
	/**
	 * Item 2 appears only for a non-empty getEAluno() and item 3 only for a non-empty
	 * getEProfessor(); the other four are always added.
	 */
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		super.onCreateOptionsMenu(menu);
		menu.add(0, 1, 0,context.getResources().getString(R.string.coligada));
		if(!contextoAluno.getEAluno().equals(""))
		   menu.add(0, 2, 0,context.getResources().getString(R.string.habilitacoes));
		if(!contextoAluno.getEProfessor().equals(""))
		   menu.add(0, 3, 0,context.getResources().getString(R.string.niveisensino));
		menu.add(0, 4, 0,context.getResources().getString(R.string.enviarcomentario));
		menu.add(0, 5, 0,context.getResources().getString(R.string.configuracoes));
		menu.add(0, 6, 0,context.getResources().getString(R.string.acerca));
		return super.onCreateOptionsMenu(menu);
	}
	/**
	 * Uses the same id mapping as onCreateOptionsMenu; handled ids return true, and any others go
	 * to the superclass.
	 */
	public boolean onMenuItemSelected(int featureId, MenuItem item) 
	{
       switch(item.getItemId())
	    {
	       case 1:
	    	 MenuColigada menu =new MenuColigada(context, contextoAluno);
	    	 menu.getColigadaNova();
	    	 break;
	      case 2:
	    	 MenuHabilitacoes mh =new MenuHabilitacoes(context, contextoAluno);
	    	 mh.getHabilitacao();
	    	 break;
	     case 3:
	    	 MenuNiveisEnsino mn =new MenuNiveisEnsino(context, contextoAluno);
	    	 mn.getNiveisEnsino();
	    	 break;
	     case 4:
		     Intent i = new Intent(context, MailActivity.class);
		     i.putExtra("contexto",contextoAluno);
            context.startActivity(i);
            break;	
	     case 5:
	    	 Intent n = new Intent(context, Configuracoes_Server.class);
             n.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	 context.startActivity(n);
	    	 break;
	     case 6:
				// Reuses i from case 4, since all cases of a switch share one scope.
				i = new Intent(context, acercaActivity.class);
				i.putExtra("contexto",contextoAluno);
				context.startActivity(i);
	    	 break;
		 default:
			return super.onMenuItemSelected(featureId, item);
	    }
	    return true;
		 
	}
	/**
	 * Any non-null active network counts as available.
	 */
	public static boolean isNetworkAvailable(Context context) 
	{
	        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm.getActiveNetworkInfo() != null;
	}
}
