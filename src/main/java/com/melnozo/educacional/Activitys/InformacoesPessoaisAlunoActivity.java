/*
 * Shows a list of a student's personal information once an enrollment ("habilitação") and an
 * academic period have been chosen. onCreate reads the shared Contexto from the intent, builds the
 * sliding menu and action bar, and sends the user to ToastSemLigacao when there is no network.
 * Otherwise it resolves the enrollment: none shows a toast, one is picked automatically, and
 * several open a chooser dialog. OpcaoPeriodoLectivo then resolves the period the same way. Each
 * path that gets past the enrollment step ends in callAdpater, which fills the list, opens
 * SemRegisto or shows a connection-error dialog. The selection steps write their choices into
 * contextoAluno and its Habilitacao, so later steps and later screens see them.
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
import com.melnozo.educacional.adapters.InformacoesPessoaisAlunoAdapter;
import com.melnozo.educacional.adapters.PeriodoLetivoAdapter;
import com.melnozo.educacional.menu.MenuColigada;
import com.melnozo.educacional.menu.MenuHabilitacoes;
import com.melnozo.educacional.menu.MenuNiveisEnsino;
import com.melnozo.educacional.menu.Sliding_MenuExpandable;
import com.slidingmenu.lib.SlidingMenu;

public class InformacoesPessoaisAlunoActivity extends SherlockListActivity  {
	
	
	/**
	 * Holds this activity. It is used for resources, intents and dialog builders, including inside
	 * the anonymous click listeners.
	 */
	private Context context;
	/**
	 * Kept as a field because the period dialog's click listener reads the chosen period from it
	 * after OpcaoPeriodoLectivo has created it.
	 */
	private PeriodoLetivoAdapter plAdpater;
	private SlidingMenu menu;
	/**
	 * Carries the user's session between screens. It is passed on in every outgoing intent and
	 * changed by the enrollment and period choices.
	 */
	private Contexto contextoAluno = null;

	
    @SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
      
        setContentView(R.layout.informacaopessoaisaluno_lista);
        Intent intent = getIntent();
        // The launching intent must carry a "contexto" parcelable, because every later step reads
        // from contextoAluno.
        contextoAluno = ((Contexto)intent.getExtras().getParcelable("contexto"));
        
        
        
		// On API levels above 9 this replaces the thread policy with one that permits everything,
		// so the work started below on the main thread is not blocked by StrictMode.
		if (android.os.Build.VERSION.SDK_INT > 9) {
	        StrictMode.ThreadPolicy policy = 
	        new StrictMode.ThreadPolicy.Builder().permitAll().build();
	        StrictMode.setThreadPolicy(policy);
	        }
        
	    // The sliding menu is kept in the menu field so that the action-bar home button can toggle
	    // it.
	    Sliding_MenuExpandable menuS = new Sliding_MenuExpandable(this,R.layout.menu_lista, contextoAluno);
	    menu =menuS.slindigMenu();
	      
	      
	      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	      getSupportActionBar()
	      		.setBackgroundDrawable(new ColorDrawable(Color.rgb(207, 207, 207)));
	      String titulo = getResources().getString(R.string.provisorioactionbar)+" "+contextoAluno.getNome();
	  	  getSupportActionBar().setTitle( titulo );	
	    
        // When offline, this hands off to ToastSemLigacao with the context and finishes, so that
        // Back does not return to an empty screen.
        if(!isNetworkAvailable(context))
        {
			
			Intent i = new Intent(context, ToastSemLigacao.class);
			i.putExtra("contexto",contextoAluno);
			context.startActivity(i);
			overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
			finish();
		}
        else {       
        
        // A value of -1 means no enrollment has been chosen yet. Any other value is treated as a
        // valid index into getHabilitacoes and goes straight to period resolution.
        if(contextoAluno.getHabilitacao() == -1)
        {
        	// With zero enrollments only a toast appears and no list is loaded. With one, index 0
        	// is stored together with its library user. With two or more, the user picks from a
        	// dialog.
        	switch (contextoAluno.getCountHAbilitacoes()) {
			case 0:

				Toast.makeText(context, context.getResources().getString(R.string.naohabilitacoes) ,Toast.LENGTH_LONG).show();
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
        }
        else {
        	OpcaoPeriodoLectivo();
        }
        
        }
    }
    
	@Override
    public boolean onOptionsItemSelected(MenuItem item)  {
		

		    // The home button toggles the sliding menu instead of navigating up. The item is still
		    // passed on to super afterwards.
		    switch (item.getItemId()) 
		    {
		    	case android.R.id.home:
			    	menu.toggle();
			    	

		    		break;
		    		
		    			
		    }
    	
		    
			return super.onOptionsItemSelected(item);
    }
	
 @Override
    public void onBackPressed() {
 
 	 // Back does not simply pop this screen. It reopens MainActivity with CLEAR_TOP and the
 	 // current context, finishes this activity, and then applies the slide transition.
 	 Intent intent = new Intent (context, MainActivity.class);
     intent.putExtra("contexto", contextoAluno);
     intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
     context.startActivity(intent);
     finish();
     super.onBackPressed();
     overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
     
    }
	
	/**
	 * Returns true whenever getActiveNetworkInfo returns any network object, without checking its
	 * connection state.
	 */
	public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
    
    private void callAdpater() { 
    	
   	 // getSeNull reports whether the adapter failed to obtain data. When it has data, a non-empty
   	 // adapter fills the list. A count of zero sends the user to SemRegisto, and this screen is
   	 // finished.
   	 InformacoesPessoaisAlunoAdapter da = new InformacoesPessoaisAlunoAdapter(this,contextoAluno);
   	 	
   	 if(!da.getSeNull()) {
   	 	
   	 	if(da.getCount() >0)
   	 	{
   	 		setListAdapter(da);
   	 	}
   	 	else
   	 	{
   	 		Intent i = new Intent(context, SemRegisto.class);
   	 		i.putExtra("contexto", contextoAluno);
			context.startActivity(i);
			overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
   	 		finish();
   	 	}
   	 	
   	 }
   	 else {
   		 
   		// The dialog cannot be cancelled, so OK is the only way out. OK opens Login with
   		// CLEAR_TOP.
   		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(context.getResources().getString(R.string.problemasconxao))
               .setCancelable(false)
               .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                   
                 public void onClick(final DialogInterface dialog, final int id) {
               	  
               	  Intent i =new Intent(context, Login.class);
            	  i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	  context.startActivity(i);
            	  overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
   					
                 }
               });
       
        final AlertDialog alert = builder.create();
        alert.show();
        
   	 }
     
   }
    
     
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
  
		    	// Item ids 1 to 6 match the cases in onMenuItemSelected. Id 2 is added only when
		    	// getEAluno is non-empty, and id 3 only when getEProfessor is non-empty.
		    	menu.add(0, 1, 0, context.getResources().getString(R.string.coligada));
		    	
		    	if(!contextoAluno.getEAluno().equals("")) {
		    	menu.add(0, 2, 0, context.getResources().getString(R.string.habilitacoes));
		    	}
		    	if(!contextoAluno.getEProfessor().equals("")) {
			    menu.add(0, 3, 0, context.getResources().getString(R.string.niveisensino));
			    }
		    	
	   	   		menu.add(0, 4, 0,  context.getResources().getString(R.string.enviarcomentario));

	   	   		menu.add(0, 5, 0,  context.getResources().getString(R.string.configuracoes));
	   	   		menu.add(0, 6, 0,context.getResources().getString(R.string.acerca));
	   	   		
    return super.onCreateOptionsMenu(menu);
    }
   
   
   @Override 
      public boolean onMenuItemSelected(int featureId, MenuItem item) { 
     // Handled ids return true. Any other id is passed to super.
     switch (item.getItemId()) { 
     
	   
      case 1: 
    	  
    	  // This local variable named menu hides the sliding-menu field inside this case.
    	  MenuColigada menu = new MenuColigada(context, contextoAluno);
    	  menu.getColigadaNova();
   		
    	  break; 
      
      case 2: 
    	  
    	  MenuHabilitacoes mh = new MenuHabilitacoes(context, contextoAluno);
    	  mh.getHabilitacao();
   		
    	  break; 
      case 3: 
    	  
    	  MenuNiveisEnsino mn = new MenuNiveisEnsino(context, contextoAluno);
    	  mn.getNiveisEnsino();
   		
    	  break; 
     
      case 4: 
    	  
    	  Intent intent = new Intent(context, MailActivity.class);
    	  intent.putExtra("contexto", contextoAluno);
    	  context.startActivity(intent);
    	    	  
    	  break; 
    	 
      case 5:
      
    	Intent intent1 = new Intent(context, Configuracoes_Server.class);
  		intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
  		context.startActivity(intent1);
    	  
    	  break;
      case 6: 
      
      	Intent intent2 = new Intent(context, acercaActivity.class);
      	intent2.putExtra("contexto", contextoAluno);
        context.startActivity(intent2);
              	  
      	  break;
      
      default:
    	  return super.onMenuItemSelected(featureId, item);
     } 
     
     return true; 
      }
    
    

	private void escolhaHabilitacao() {
	    
		

			// Builds one multi-line label per enrollment: course, habilitation, shift, RA and
			// student name. The dialog position equals the list index, so clicking the third entry
			// gives item 2 and selects getHabilitacoes().get(2).
			final int total = contextoAluno.getCountHAbilitacoes();
			final String[] items = new String[total];
			
			for (int j = 0 ; j < total; j++){
				String str = context.getResources().getString(R.string.dialogohabilitacaocurso);
				str += contextoAluno.getHabilitacoes().get(j).getNomeCurso();
				str += "\n" + context.getResources().getString(R.string.dialogohabilitacaohabilitacao) ;
				str += contextoAluno.getHabilitacoes().get(j).getNomeHabilitacao();
				str += "\n" + context.getResources().getString(R.string.dialogohabilitacaoturno);
				str += contextoAluno.getHabilitacoes().get(j).getNomeTurno();
				str += "\n" + context.getResources().getString(R.string.dialogohabilitacaora);
				str += contextoAluno.getHabilitacoes().get(j).getRa();
				str += "\n" + context.getResources().getString(R.string.dialogohabilitacaonome);
				str += contextoAluno.getHabilitacoes().get(j).getNomeAluno();
				
				items[j]=str;
				
			}

			ArrayAdapter<CharSequence> itemsAdapter = new ArrayAdapter<CharSequence>(this, R.layout.custom_dialog, items);

			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(context.getResources().getString(R.string.escolhahabilitacao));

			builder.setAdapter(itemsAdapter, new DialogInterface.OnClickListener() { 

			public void onClick(DialogInterface dialog, int item) { 
				
					// The chosen index and its library user are stored before the period is
					// resolved, because OpcaoPeriodoLectivo reads the enrollment through
					// getHabilitacao.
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
		
		// getHabilitacao must already hold a valid index at this point. Both callers set it first.
		Habilitacao hab = contextoAluno.getHabilitacoes().get(contextoAluno.getHabilitacao());
		
		// An empty IdPerlet means no period has been chosen for this enrollment. A non-empty one
		// is reused and the list loads directly.
		if(hab.getIdPerlet().equals(""))
		{

		plAdpater = new PeriodoLetivoAdapter(context, contextoAluno);
		
		int numeropls = plAdpater.getPeriodoLectivoSize();
		
		// With zero periods the list loads as is. With exactly one, its data is copied onto the
		// enrollment. With two or more, a chooser opens.
		switch (numeropls) {
		case 0:
			callAdpater();
			break;
		case 1:

			 PeriodoLetivo periodoletivo = plAdpater.getPeriodoLetivo(0);
			 // These five fields are copied onto the Habilitacao so that IdPerlet is no longer
			 // empty. A later call therefore skips the selection.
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
		else {
			callAdpater();
		}
		
	}

	private void escolhePeriodoLetivo() {
				

					// Each entry reads al_pletivo followed by the period code. Dialog position j
					// maps to getPeriodoLetivo(j).
					final int total = plAdpater.getPeriodoLectivoSize();
					final String[] items = new String[total];
					
					for (int j = 0 ; j < total; j++){
						String str = context.getResources().getString(R.string.al_pletivo);
						str += plAdpater.getPeriodoLetivo(j).getCodPerlet();
						
						
						
						items[j]=str;

						
					}

					ArrayAdapter<CharSequence> itemsAdapter = new ArrayAdapter<CharSequence>(this, R.layout.custom_dialog, items);

					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setTitle(context.getResources().getString(R.string.escolhapl));

					builder.setAdapter(itemsAdapter, new DialogInterface.OnClickListener() { 

					public void onClick(DialogInterface dialog, int item) { 

							 // Copies the same five fields as the single-period case, then loads
							 // the list.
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
