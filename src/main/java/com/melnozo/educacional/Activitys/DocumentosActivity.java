/*
 * Shows a student's document list for one enrolment and one academic period, and first selects
 * both when needed. onCreate reads the Contexto from the intent, builds the side menu and action
 * bar, and then either leaves for the no-connection screen or resolves the enrolment. With no
 * enrolments it shows a toast, with one it picks it directly, and with several it opens a choice
 * dialog. OpcaoPeriodoLectivo fills the chosen Habilitacao with period data when it has none,
 * again directly or by dialog. callAdpater then loads DocumentosAdapter and shows the rows, an
 * empty-result screen or a connection-error dialog, and the shared contextoAluno carries each
 * selection between these steps.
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
import com.melnozo.educacional.adapters.DocumentosAdapter;
import com.melnozo.educacional.adapters.PeriodoLetivoAdapter;
import com.melnozo.educacional.menu.MenuColigada;
import com.melnozo.educacional.menu.MenuHabilitacoes;
import com.melnozo.educacional.menu.MenuNiveisEnsino;
import com.melnozo.educacional.menu.Sliding_MenuExpandable;
import com.slidingmenu.lib.SlidingMenu;

public class DocumentosActivity extends SherlockListActivity{
	private Context context;
	private SlidingMenu menu;
    /**
     * Student state received under "contexto"; its selected enrolment index and that enrolment's
     * period fields are written here, and the object is passed to every adapter, menu helper and
     * started screen.
     */
    private Contexto contextoAluno=null;
	/**
	 * Kept as a field because escolhePeriodoLetivo and its dialog callback read the period list
	 * that OpcaoPeriodoLectivo loaded.
	 */
	private  PeriodoLetivoAdapter plAdpater;
    
	@SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
	    super.onCreate(savedInstanceState);
	    context=this;
		setContentView(R.layout.documentos_lista);
		// A launch without extras fails here; the rest of the screen assumes contextoAluno is
		// non-null.
		contextoAluno=(Contexto)getIntent().getExtras().getParcelable("contexto");
			// The adapters load their data on the main thread
			if(Build.VERSION.SDK_INT>9)
			{
				// permitAll disables every StrictMode check for this thread, so those main-thread
				// loads are not stopped.
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
    	 Sliding_MenuExpandable menuS=new Sliding_MenuExpandable(this,R.layout.menu_lista, contextoAluno);
  	     // Kept so the home button can toggle it in onOptionsItemSelected.
  	     menu=menuS.slindigMenu();
  	     getSupportActionBar().setDisplayHomeAsUpEnabled(true);
   	 	 getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.rgb(207, 207, 207)));
   	 	 String titulo=context.getResources().getString(R.string.provisorioactionbar)+" "+contextoAluno.getNome();
		 getSupportActionBar().setTitle(titulo);
		 // Without an active network the screen hands off to ToastSemLigacao and finishes, so none
		 // of the selection or loading below runs.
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
		 
		  // -1 means no enrolment has been chosen yet; any other value is used as an index into
		  // getHabilitacoes().
		  if(contextoAluno.getHabilitacao()==-1)
          {
			switch(contextoAluno.getCountHAbilitacoes())
	 		 {
	 		      // With no enrolments only a toast appears and nothing is loaded, so the list
	 		      // stays empty.
	 		      case 0:
	 				   Toast.makeText(context, context.getResources().getString(R.string.naohabilitacoes), Toast.LENGTH_LONG).show();
	 		    	   break;
	 		      case 1:
	 		    	  // A single enrolment is selected as index 0 without asking, and its library
	 		    	  // user is copied to the context before the period step.
	 		    	  contextoAluno.setHabilitacao(0);
	 		    	  contextoAluno.setEUserBiblio(contextoAluno.getHabilitacoes().get(0).getUserBiblio());
	 		    	OpcaoPeriodoLectivo(); 
	 		          break;
	 		      default:
	 		    	  escolhaHabilitacao();
	 		    	   break;
	 		 } 
          }
          else  
        	  OpcaoPeriodoLectivo();
		 }
     }
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
    {
    	 // Only the home button is handled, opening or closing the side menu; every item still
    	 // goes to the superclass.
    	 switch (item.getItemId())
    	 {
		 case android.R.id.home:
		     menu.toggle();
		     break;
    	 }
		 return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Returns to MainActivity with the current context; CLEAR_TOP removes any activities above an
	 * existing MainActivity in the task.
	 */
	public void onBackPressed()
	{
		 Intent i = new Intent(context, MainActivity.class);
		 i.putExtra("contexto",contextoAluno);
		 i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         context.startActivity(i);
         finish(); 
		 super.onBackPressed();
		 overridePendingTransition(R.anim.slid_in,R.anim.slid_out); 
	}
	/**
	 * Counts any active network as available; getActiveNetworkInfo returns null when there is
	 * none.
	 */
	public static boolean isNetworkAvailable(Context context) 
	{
	        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm.getActiveNetworkInfo() != null;
	}
	
	/**
	 * Builds DocumentosAdapter from the current selection and chooses one of three outcomes:
	 * getSeNull true is treated as a failed load and shows a non-cancelable dialog whose OK opens
	 * Login, a count of zero switches to SemRegisto and finishes, and anything else shows the
	 * rows.
	 */
	private void callAdpater() 
	{
		DocumentosAdapter da=new DocumentosAdapter(this,contextoAluno);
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
	/**
	 * Items 1, 4, 5 and 6 are always added, item 2 only when getEAluno() is non-empty and item 3
	 * only when getEProfessor() is non-empty; the ids match the cases in onMenuItemSelected.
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
	 * Ids 1 to 3 hand the context to menu helper classes, 4 and 6 open the mail and about screens
	 * with the context, and 5 opens the server settings without it; unknown ids fall through to
	 * the superclass.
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
				// Reuses the Intent variable declared in case 4, since all cases of a switch share
				// one scope.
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
	 * Shows one multi-line entry per enrolment, with the course, habilitation, shift, getRa value
	 * and student name each after its label; the tapped position becomes the selected index, as in
	 * the single-enrolment path of onCreate, before the period step.
	 */
	private void escolhaHabilitacao() 
	{
		int total=contextoAluno.getCountHAbilitacoes();
		CharSequence[] items=new String[total];
		for(int j=0; j<total; j++)
		{
			String str=context.getResources().getString(R.string.dialogohabilitacaocurso);
			str=str+contextoAluno.getHabilitacoes().get(j).getNomeCurso();
			str=str+"\n"+context.getResources().getString(R.string.dialogohabilitacaohabilitacao);
			str=str+contextoAluno.getHabilitacoes().get(j).getNomeHabilitacao();
			str=str+"\n"+context.getResources().getString(R.string.dialogohabilitacaoturno);
			str=str+contextoAluno.getHabilitacoes().get(j).getNomeTurno();
			str=str+"\n"+context.getResources().getString(R.string.dialogohabilitacaora);
			str=str+contextoAluno.getHabilitacoes().get(j).getRa();
			str=str+"\n"+context.getResources().getString(R.string.dialogohabilitacaonome);
			str=str+contextoAluno.getHabilitacoes().get(j).getNomeAluno();
			items[j]=str;
		}
		ArrayAdapter<CharSequence> itemsAdapter =new ArrayAdapter<CharSequence>(this, R.layout.custom_dialog, items);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		builder.setTitle(context.getResources().getString(R.string.escolhahabilitacao)); 
		builder.setAdapter(itemsAdapter, new DialogInterface.OnClickListener() 
		{
		    public void onClick(DialogInterface dialog, int item) 
		    {	
		    	// The list position matches the index in getHabilitacoes() because items were
		    	// built in that order.
		    	contextoAluno.setHabilitacao(item);
		    	contextoAluno.setEUserBiblio(contextoAluno.getHabilitacoes().get(item).getUserBiblio());
		    	dialog.dismiss();
		    	OpcaoPeriodoLectivo();
		    }
		});
		builder.create();
		builder.show();
	}
	
	/**
	 * An empty getIdPerlet() marks the selected enrolment as having no period yet; otherwise
	 * loading starts directly.
	 */
	private void OpcaoPeriodoLectivo() 
	{
		Habilitacao hab=contextoAluno.getHabilitacoes().get(contextoAluno.getHabilitacao());
		if(hab.getIdPerlet().equals(""))
		{
			plAdpater=new PeriodoLetivoAdapter(context,contextoAluno);
			int numeropls=plAdpater.getPeriodoLectivoSize();
			// Zero periods still loads the list with the enrolment unchanged, one period is copied
			// into the enrolment without asking, and two or more open escolhePeriodoLetivo.
			switch(numeropls)
			{
			   case 0:
				   callAdpater();
			       break;
			   case 1:
				   PeriodoLetivo periodoletivo=plAdpater.getPeriodoLetivo(0);
				   // Copying the id as well means a later call finds getIdPerlet() non-empty and
				   // skips this lookup.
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
		}
		else
			callAdpater();
	}

	/**
	 * Labels each period with its code after the al_pletivo string; the tapped position indexes
	 * the same plAdpater list, and that period's fields are copied into the selected enrolment as
	 * in the single-period case before callAdpater runs.
	 */
	private void escolhePeriodoLetivo() 
	{
		int total=plAdpater.getPeriodoLectivoSize();
		CharSequence[] items=new String[total];
		for(int j=0; j<total; j++)
		{
			String str=context.getResources().getString(R.string.al_pletivo);
			str=str+plAdpater.getPeriodoLetivo(j).getCodPerlet();
			items[j]=str;
		}
		ArrayAdapter<CharSequence> itemsAdapter =new ArrayAdapter<CharSequence>(this, R.layout.custom_dialog, items);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		builder.setTitle(context.getResources().getString(R.string.escolhapl)); 
		builder.setAdapter(itemsAdapter, new DialogInterface.OnClickListener() 
		{
		    public void onClick(DialogInterface dialog, int item) 
		    {	
		    	// Looks the enrolment up again by the stored index, so it uses whatever index is
		    	// current when the item is tapped.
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
