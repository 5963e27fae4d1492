/*
 * Shows the semregisto layout with the same navigation as MainActivity. It takes the Contexto from
 * the "contexto" extra, builds the sliding side menu with it and titles the action bar with the
 * user's name. The home button toggles that menu. The options menu uses the same ids 1 to 6, each
 * dispatched to a menu helper class or another activity. Habilitacoes and niveis de ensino are
 * offered only when the Contexto holds student or teacher data.
 */
package com.melnozo.educacional;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.Mail.MailActivity;
import com.melnozo.educacional.menu.MenuColigada;
import com.melnozo.educacional.menu.MenuHabilitacoes;
import com.melnozo.educacional.menu.MenuNiveisEnsino;
import com.melnozo.educacional.menu.Sliding_MenuExpandable;
import com.slidingmenu.lib.SlidingMenu;

public class SemRegisto extends SherlockActivity{
	private Context context;
	private SlidingMenu menu;

	private Contexto contextoAluno;
	
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Here super.onCreate runs before the extra is read. The "contexto" extra must be present,
		// as getExtras() is dereferenced directly.
		super.onCreate(savedInstanceState);
		context=this;
		contextoAluno = getIntent().getExtras().getParcelable("contexto");
		setContentView(R.layout.semregisto);

		// On API levels above 9, permitAll stops StrictMode from reporting disk and network calls
		// on the main thread.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		
		//Abrir de Menu. argumentos: context
		Sliding_MenuExpandable menuS=new Sliding_MenuExpandable(context, R.layout.menu_lista, contextoAluno);
		// Kept so the home button can toggle it in onOptionsItemSelected.
		menu=menuS.slindigMenu();
		
		//Cor Action Bar
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Only the grey ColorDrawable is set as the action bar background on this screen.
		this.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.rgb(207, 207, 207)));
		String titulo =context.getResources().getString(R.string.provisorioactionbar);
		titulo+=" "+contextoAluno.getNome(); //procura o nome do utilizador para colocar na barra de texto

		this.getSupportActionBar().setTitle(titulo);	
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case android.R.id.home: 
	        	menu.toggle();
	            break;           
	    }
	    return super.onOptionsItemSelected(item);
	}
	
	//menu
	@Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) 
    {   
		super.onCreateOptionsMenu(menu);
        //adiciona items ao menu
        menu.add(Menu.NONE, 1, Menu.NONE, context.getResources().getString(R.string.coligada));
		
        // Item 2 needs a non-empty getEAluno and item 3 a non-empty getEProfessor; otherwise those
        // ids never reach onMenuItemSelected.
        if(!contextoAluno.getEAluno().equals(""))
        {
        	menu.add(Menu.NONE, 2, Menu.NONE,context.getResources().getString(R.string.habilitacoes));
        }
        if(!contextoAluno.getEProfessor().equals(""))
        {
        	menu.add(Menu.NONE, 3, Menu.NONE,context.getResources().getString(R.string.niveisensino));
        }
        menu.add(Menu.NONE, 4, Menu.NONE, context.getResources().getString(R.string.enviarcomentario));
        menu.add(Menu.NONE, 5, Menu.NONE, context.getResources().getString(R.string.configuracoes));
        menu.add(Menu.NONE, 6, Menu.NONE, context.getResources().getString(R.string.acerca));
        
        return super.onCreateOptionsMenu(menu);
        
    }
	
	//Menu
	@Override
    public boolean onMenuItemSelected(int featureId,MenuItem item) 
    {
		// true marks ids 1 to 6 as handled; other ids go to the superclass.
		boolean retorno = true;
        //Vê o "seleccionado", executa a sua tarefa
        switch (item.getItemId()) {
        case 1: //coligada
        	MenuColigada menu = new MenuColigada(context, contextoAluno);
    		menu.getColigadaNova();
            break;
        case 2: //habilitaçoes
        	MenuHabilitacoes menuH = new MenuHabilitacoes(context, contextoAluno);
        	menuH.getHabilitacao();
        	break;
        case 3: //niveis de ensino
        	MenuNiveisEnsino menuNe = new MenuNiveisEnsino(context, contextoAluno);
        	menuNe.getNiveisEnsino();
        	break;	
        case 4: //enviar.comentario 
        	Intent i4 = new Intent(context, MailActivity.class);
			// The mail and about screens get the same Contexto this screen received.
			i4.putExtra("contexto", contextoAluno);
			context.startActivity(i4);
            break;
        case 5: //configuraçoes          
        	Intent i5 = new Intent(context, Configuracoes_Server.class);
        	// Reuses an existing Configuracoes_Server in the task, finishing the activities above
        	// it, instead of stacking a new copy.
        	i5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	context.startActivity(i5);
            break; 
        case 6: //Acerca 
        	Intent i6 = new Intent(context, acercaActivity.class);
        	i6.putExtra("contexto", contextoAluno);
        	context.startActivity(i6);
            break;	
        default: //guarda os outros clicks
        	retorno = super.onMenuItemSelected(featureId, item);
        	break;
        }
        return retorno;
    }
}
