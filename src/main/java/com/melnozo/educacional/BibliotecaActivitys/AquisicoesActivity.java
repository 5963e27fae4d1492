/*
 * Shows a list filled by AquisicoesAdapter, with a sliding side menu and an options menu, or hands
 * over to another screen when there is nothing to show. onCreate reads the "contexto" parcelable,
 * builds the menu and title from it, then picks one of four outcomes. It shows the list, opens
 * SemRegisto when there are no rows, shows a dialog leading to Login when getSeNull() is true, or
 * opens ToastSemLigacao without a network. The same contexto is forwarded to the screens started
 * here.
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
import com.melnozo.educacional.BibliotecaAdapters.AquisicoesAdapter;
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

public class AquisicoesActivity extends SherlockListActivity {

	/**
	 * Set in onCreate and read by onCreateOptionsMenu and the menu actions, which rely on onCreate
	 * having run first.
	 */
	private Contexto contextoAluno=null;
	private SlidingMenu menu;
	/**
	 * Holds this activity so the dialog's anonymous listener and the menu handlers can start
	 * activities.
	 */
	private Context context=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aquisicao_lista);
		// The launching Intent must carry extras with a "contexto" parcelable of type Contexto.
		contextoAluno = (Contexto) getIntent().getExtras().getParcelable("contexto");
		context=this;
		Sliding_MenuExpandable menuS=new Sliding_MenuExpandable(this,R.layout.menu_lista,contextoAluno);
		menu=menuS.slindigMenu();
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.rgb(0xCF,0xCF,0xCF)));
		String titulo=context.getResources().getString(R.string.provisorioactionbar)+" "+contextoAluno.getNome();
		getSupportActionBar().setTitle(titulo);		
		//if inernet
		if(isNetworkAvailable(context)){
			// getSeNull() is checked before getCount(): true leads to the dialog, otherwise the
			// row count decides between showing the list and leaving.
			AquisicoesAdapter aa=new AquisicoesAdapter(this,contextoAluno);
			if(!aa.getSeNull()){
				if(aa.getCount()>0)
					setListAdapter(aa);
				else{
					// With zero rows, opens SemRegisto and finishes, so Back does not return to an
					// empty list.
					Intent i = new Intent(this, SemRegisto.class);
					i.putExtra("contexto", contextoAluno);
					startActivity(i);
					overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
					finish();
				}
			}
			else{
				// The dialog is not cancelable, so only OK closes it. FLAG_ACTIVITY_CLEAR_TOP
				// means that if Login is already in the task, every activity above it, this one
				// included, is closed.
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
			// Without an active network no adapter is created; the same contexto goes to
			// ToastSemLigacao and this screen finishes.
			Intent i = new Intent(context,ToastSemLigacao.class);
			i.putExtra("contexto", contextoAluno);
			context.startActivity(i);
			overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
			finish();
		}	
	}
	
	/**
	 * Home toggles the side menu, and every item, home included, is still passed on to the
	 * superclass.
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
	

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
	}


	/**
	 * Items get ids 1 to 6, which onMenuItemSelected matches. Ids 2 and 3 are added only when
	 * getEAluno() or getEProfessor() is not the empty string, so with both empty four items
	 * appear.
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
	 * Ids 1 to 6 are handled here and return true; any other id goes to the superclass. Id 5 alone
	 * builds an Intent with FLAG_ACTIVITY_CLEAR_TOP and no contexto extra.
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
	  * True when ConnectivityManager reports an active network; a null NetworkInfo means there is
	  * none.
	  */
	 public static boolean isNetworkAvailable(Context context) {
	     return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
	 }


}
