/*
 * Shows a list filled by EmprestimosAdapter, with a sliding side menu and an options menu, or
 * hands over to another screen when there is nothing to list. onCreate reads the "contexto"
 * parcelable from the launching Intent and builds the side menu and title from it. It then checks
 * for an active network and goes one of four ways. It fills the list, opens SemRegisto when the
 * adapter has no rows, shows a dialog leading to Login when getSeNull() is true, or opens
 * ToastSemLigacao with no network. Every screen started here receives the same contexto except
 * Configuracoes_Server.
 */
package com.melnozo.educacional.BibliotecaActivitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.melnozo.educacional.BibliotecaAdapters.EmprestimosAdapter;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.Configuracoes_Server;
import com.melnozo.educacional.Login;
import com.melnozo.educacional.Mail.MailActivity;
import com.melnozo.educacional.R;
import com.melnozo.educacional.SemRegisto;
import com.melnozo.educacional.ToastSemLigacao;
import com.melnozo.educacional.acercaActivity;
import com.melnozo.educacional.menu.MenuColigada;
import com.melnozo.educacional.menu.MenuHabilitacoes;
import com.melnozo.educacional.menu.MenuNiveisEnsino;
import com.melnozo.educacional.menu.Sliding_MenuExpandable;
import com.slidingmenu.lib.SlidingMenu;

public class EmprestimoActivity extends SherlockListActivity {

	/**
	 * Set to this activity in onCreate; the dialog listener and the menu handlers use it to start
	 * activities.
	 */
	private Context context;
	/**
	 * Filled in onCreate. onCreateOptionsMenu and the menu actions read it, so they depend on
	 * onCreate having run.
	 */
	private Contexto contextoAluno=null;
	/**
	 * Set from Sliding_MenuExpandable in onCreate and toggled by the home button.
	 */
	private SlidingMenu menu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emprestimo_lista);
		
		// The launching Intent must carry extras holding a Contexto under "contexto".
		contextoAluno = (Contexto) getIntent().getExtras().getParcelable("contexto");
		
		context=this;
		// The side menu is built before the network check, so it exists on every path through
		// onCreate.
		Sliding_MenuExpandable menuS=new Sliding_MenuExpandable(this,R.layout.menu_lista,contextoAluno);
		menu=menuS.slindigMenu();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);		
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.rgb(0xCF,0xCF,0xCF)));
		// The title is the provisorioactionbar string, a space, then contextoAluno.getNome().
		String titulo=context.getResources().getString(R.string.provisorioactionbar)+" "+contextoAluno.getNome();
	    getSupportActionBar().setTitle(titulo);
		
		//if internet
	    if(isNetworkAvailable(context)){
			// getSeNull() is tested first. Only when it is false does getCount() decide between
			// setting the list adapter and leaving.
			EmprestimosAdapter em=new EmprestimosAdapter(this,contextoAluno);
			if(!em.getSeNull()){
				if(em.getCount()>0)
					setListAdapter(em);
				else{
					// With zero rows, SemRegisto is opened with the same contexto and this
					// activity finishes, so Back skips the empty list.
					Intent i = new Intent(context, SemRegisto.class);
					i.putExtra("contexto", contextoAluno);
					context.startActivity(i);
					overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
					finish();
				}
			}
			else{
				// The dialog cannot be dismissed except through OK. Login is started with
				// FLAG_ACTIVITY_CLEAR_TOP, so if Login is already in the task, the activities
				// above it, including this one, are closed.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
	    else{
			// No active network: no adapter is built, ToastSemLigacao receives the contexto, and
			// this screen finishes.
			Intent i = new Intent(context,ToastSemLigacao.class);
			i.putExtra("contexto", contextoAluno);
			context.startActivity(i);
			overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
			this.finish();
		}	
	    
	}
	
	/**
	 * Home opens or closes the side menu; every item, home included, then reaches the superclass.
	 */
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
            	menu.toggle();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The slide animation is set after super.onBackPressed() so that the exit uses slid_in and
     * slid_out.
     */
    @Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
	}
    
    /**
     * Adds items with ids 1 to 6 for onMenuItemSelected. Id 2 appears only when getEAluno() is not
     * the empty string and id 3 only when getEProfessor() is not, so for example with only
     * getEAluno() non-empty five items are shown.
     */
    @Override
   	public boolean onCreateOptionsMenu(Menu menu) {
   		super.onCreateOptionsMenu(menu);
   		menu.add(0,1,0,context.getResources().getString(R.string.coligada));
   		if(!contextoAluno.getEAluno().equals(""))
   			menu.add(0, 2, 0, context.getResources().getString(R.string.habilitacoes));
   		if(!contextoAluno.getEProfessor().equals(""))
   			menu.add(0, 3, 0, context.getResources().getString(R.string.niveisensino));
   		menu.add(0, 4, 0, context.getResources().getString(R.string.enviarcomentario));
   		menu.add(0, 5, 0, context.getResources().getString(R.string.configuracoes));
   		menu.add(0, 6, 0, context.getResources().getString(R.string.acerca));
   		return super.onCreateOptionsMenu(menu);
   	}

   	/**
   	 * Ids 1 to 3 delegate to the menu helper classes, passing this activity and the contexto. Ids
   	 * 4 and 6 start activities carrying the contexto, and id 5 starts Configuracoes_Server with
   	 * FLAG_ACTIVITY_CLEAR_TOP. Handled ids return true, and anything else goes to the superclass.
   	 */
   	@Override
   	public boolean onMenuItemSelected(int featureId, MenuItem item) {
   		switch (item.getItemId()) {
   		case 1:
   			MenuColigada mc=new MenuColigada(context,contextoAluno);
   			mc.getColigadaNova();
   			break;
   		case 2:
   			MenuHabilitacoes mh=new MenuHabilitacoes(context,contextoAluno);
   			mh.getHabilitacao();
   			break;
   		case 3:
   			MenuNiveisEnsino mn=new MenuNiveisEnsino(context,contextoAluno);
   			mn.getNiveisEnsino();
   			break;
   		case 4:
   			Intent i2 = new Intent(context, MailActivity.class);
   			i2.putExtra("contexto", contextoAluno);
   			context.startActivity(i2);
   			break;
   		case 5:
   			Intent i3 = new Intent(context, Configuracoes_Server.class);
   			i3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
   			context.startActivity(i3);
   			break;
   		case 6:
   			Intent i4 = new Intent(context, acercaActivity.class);
   			i4.putExtra("contexto", contextoAluno);
   			context.startActivity(i4);
   			break;
   		default:
   			return super.onMenuItemSelected(featureId, item);
   		}
   		return true;
   	}

   	 /**
   	  * Returns true when the system reports an active network, meaning getActiveNetworkInfo() is
   	  * not null.
   	  */
   	 public static boolean isNetworkAvailable(Context context) {
   	     return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
   	 }

}
