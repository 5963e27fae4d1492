/*
 * Shows a library search form. It reads the user's Contexto from the intent extras and sets up the
 * sliding menu and the action bar title. It then checks for an active network, and with none it
 * hands off to ToastSemLigacao and closes. Otherwise the unit spinner is filled from
 * UnidadesBibliotecariasAdapter. Each unit chosen builds a PesquisaAdapter whose two parallel
 * lists feed the search-type spinner, and the OK button combines that choice with the typed text.
 * A failed load at either level shows a dialog that leads back to Login.
 */
package com.melnozo.educacional.BibliotecaActivitys;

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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.melnozo.educacional.Biblioteca.UnidadesBibliotecarias;
import com.melnozo.educacional.BibliotecaAdapters.PesquisaAdapter;
import com.melnozo.educacional.BibliotecaAdapters.UnidadesBibliotecariasAdapter;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.Configuracoes_Server;
import com.melnozo.educacional.Login;
import com.melnozo.educacional.Mail.MailActivity;
import com.melnozo.educacional.R;
import com.melnozo.educacional.ToastSemLigacao;
import com.melnozo.educacional.acercaActivity;
import com.melnozo.educacional.menu.MenuColigada;
import com.melnozo.educacional.menu.MenuHabilitacoes;
import com.melnozo.educacional.menu.MenuNiveisEnsino;
import com.melnozo.educacional.menu.Sliding_MenuExpandable;
import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;

public class PesquisaActivity extends SherlockActivity {
	private SlidingMenu menu;
	private Context context;
	private Contexto contextoAluno = null;
	private UnidadesBibliotecariasAdapter unidadesBibliotecariasAdapter;
	/**
	 * Holds the value, not the visible label, of the current search-type choice. It stays empty
	 * until the search spinner reports a selection, so pressing OK before that shows an empty
	 * name.
	 */
	private  String pesquisaSelecionada = "";
	private String textoEscrito = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceSate) {
		super.onCreate(savedInstanceSate);
		this.setContentView(R.layout.pesquisa);
		Bundle extras = this.getIntent().getExtras();
		// The Contexto parcel arrives under the key "contexto" and is passed on under the same key
		// to every screen and menu helper opened from here. Later code calls its getters (getNome,
		// getEAluno, getEProfessor) without null checks.
		contextoAluno = extras.getParcelable("contexto");
		context = this;
		
		//Menu da aplicação SlidingMenu
		Sliding_MenuExpandable menuS = new Sliding_MenuExpandable(this,R.layout.menu_lista, contextoAluno);
		menu = menuS.slindigMenu();
		
		// mostrar o SlidingMenu ao clicar no icon da ActionBar
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		//Cor da ActionBar
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.rgb(207, 207, 207)));
		// The title is the resource string, one space, then the user's name.
		String titulo = context.getResources().getString(R.string.provisorioactionbar)+" "+contextoAluno.getNome();
		getSupportActionBar().setTitle(titulo);
		
		//Verificar o estado das ligaçoes de rede
		if (!isNetworkAvailable(context)){
			Intent toastSemLigacao = new Intent(context, ToastSemLigacao.class);
			toastSemLigacao.putExtra("contexto", contextoAluno);
			context.startActivity(toastSemLigacao);
			overridePendingTransition(R.anim.slid_in,R.anim.slid_out);
			// Closing this screen after the redirect keeps Back from returning to a form that has
			// no data.
			finish();
		}else {
			
			unidadesBibliotecariasAdapter = new UnidadesBibliotecariasAdapter(this, contextoAluno);
			
			// getSeNull reports a failed load; in that case the unit spinner is never filled and
			// the error dialog in the else branch is shown instead.
			if(!unidadesBibliotecariasAdapter.getSeNull()){
				// Final so the listener can read it. A spinner position indexes this list
				// directly, so it must match listaDescricao in order and length.
				final ArrayList<UnidadesBibliotecarias> unidadeLista = unidadesBibliotecariasAdapter.getUnidadesBibliotecariasList();
				ArrayList<String> listaDescricao = unidadesBibliotecariasAdapter.getDescricao();
				Spinner sp1 = (Spinner)this.findViewById(R.id.unidade);
				ArrayAdapter<String> spinnerArrayAdapter1 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, listaDescricao);
				spinnerArrayAdapter1
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp1.setAdapter(spinnerArrayAdapter1);
				sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int posicao, long  id) {
						// Runs on every unit selection, including the one the Spinner reports
						// after setAdapter, so the search spinner fills without user action. Each
						// call builds a fresh PesquisaAdapter and replaces the search spinner's
						// adapter.
						UnidadesBibliotecarias ub = unidadeLista.get(posicao);
						PesquisaAdapter em = new PesquisaAdapter(context,contextoAluno,ub);
						if(!em.getSeNull()){
							// The two lists are read by the same index: listaDicionario supplies
							// the labels shown and listaValores the stored values. Choosing
							// position 2, for example, shows listaDicionario.get(2) and stores
							// listaValores.get(2).
							final ArrayList<String> listaDicionario = em.devolveListaDicionario();
							final ArrayList<String> listaValores = em.devolveLista();
							Spinner sp = (Spinner)findViewById(R.id.pesquisa);
							ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(context,android.R.layout.simple_spinner_dropdown_item, listaDicionario);
							spinnerArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							sp.setAdapter(spinnerArrayAdapter);
							sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(AdapterView<?> parent,
										View view, int posicao, long id) {
									pesquisaSelecionada = listaValores.get(posicao);
								}

								@Override
								public void onNothingSelected(AdapterView<?> parent) {
								}
							});
						}else{
							// The builder takes context, the activity, because inside the
							// anonymous listener "this" is the listener.
							AlertDialog.Builder builder = new AlertDialog.Builder(context);
							// Because the dialog cannot be cancelled, its only exit is OK, which
							// opens Login.
							builder.setMessage(context.getResources().getString(R.string.problemasconxao))
								.setCancelable(false)
								.setPositiveButton("OK", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int id) {
										// Volta ao ecrã de Login
										Intent i = new Intent(context, Login.class);
										// With CLEAR_TOP, if Login is already in the task, the
										// activities above it are closed, this one included,
										// instead of stacking a new copy.
										i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										context.startActivity(i);
										overridePendingTransition(R.anim.slid_in,R.anim.slid_out);
									}
								});
							AlertDialog alert = builder.create();
							alert.show();
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(context.getResources().getString(R.string.problemasconxao))
					.setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							// Volta ao ecrã de Login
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
		
		// This wiring runs whichever branch ran above.
		Button ok_button = (Button) findViewById(R.id.ok_button);
		ok_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				EditText et = (EditText)findViewById(R.id.pesquisa_et);
				// The text is read only when the button is clicked, and kept in a field next to
				// pesquisaSelecionada.
				textoEscrito = et.getText().toString();
				Toast.makeText(context, "Nome Selecionado: "+pesquisaSelecionada+"\n"+" Texto:"+textoEscrito,
						Toast.LENGTH_LONG).show();
			}
		});
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home id belongs to the action bar icon enabled by setDisplayHomeAsUpEnabled(true) in
		// onCreate.
		case android.R.id.home:
			// Permite mostrar o SlidingMenu para ser selecionado pelo utilizador
			menu.toggle();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The same slide animation used for forward transitions is applied when leaving.
		overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
	}
	
	//menu opções da ActionBar
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Ids 1 to 6 must match the cases in onMenuItemSelected. Item 2 is added only when
		// getEAluno is non-empty and item 3 only when getEProfessor is non-empty, so a user may
		// see four, five or six items.
		menu.add(Menu.NONE, 1, 0, context.getResources().getString(R.string.coligada));
		if(!contextoAluno.getEAluno().equals(""))menu.add(Menu.NONE, 2, 0, context.getResources().getString(R.string.habilitacoes));
		if(!contextoAluno.getEProfessor().equals("")) menu.add(Menu.NONE, 3, 0, context.getResources().getString(R.string.niveisensino));
		menu.add(Menu.NONE, 4, 0, context.getResources().getString(R.string.enviarcomentario));
		menu.add(Menu.NONE, 5, 0, context.getResources().getString(R.string.configuracoes));
		menu.add(Menu.NONE, 6, 0, context.getResources().getString( R.string.acerca));
		return super.onCreateOptionsMenu(menu);
	}

	//Utilização do menu na ActionBar - SlidindMenu
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// The ids come from onCreateOptionsMenu. Any other id goes to the superclass, and the
		// method returns true only for ids handled here.
		switch (item.getItemId()) {
		case 1: {
			// resposta ao evento no menu da ActionBar
			MenuColigada menu = new MenuColigada(context,contextoAluno);		
			menu.getColigadaNova();
			break;
		}
		case 2: { 
			// resposta ao evento no menu da ActionBar
			MenuHabilitacoes menu = new MenuHabilitacoes(context,contextoAluno);		
			menu.getHabilitacao();
			break;
		}
		case 3: { 
			// resposta ao evento no menu da ActionBar
			MenuNiveisEnsino menu = new MenuNiveisEnsino(context,contextoAluno);		
			menu.getNiveisEnsino();
			break;
		}
		case 4: {
			// resposta ao evento no menu da action
			Intent mInt = new Intent(context, MailActivity.class);
			mInt.putExtra("contexto", contextoAluno);
			context.startActivity(mInt);
			break;
		}
		case 5: {
			// resposta ao evento no menu da action
			Intent conf = new Intent(context, Configuracoes_Server.class);
			// CLEAR_TOP reuses a running settings screen and closes the activities above it.
			conf.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(conf);
			break;

		}
			
		case 6: {
			// resposta ao evento no menu da action
			Intent acerca = new Intent(context, acercaActivity.class);
			acerca.putExtra("contexto", contextoAluno);
			context.startActivity(acerca);
			break;
		}	
		default: return super.onMenuItemSelected(featureId, item);
		}
		return true;
	}
	
	/**
	 * Returns true whenever the system reports an active network; a null NetworkInfo means there
	 * is none.
	 */
	public static boolean isNetworkAvailable(Context context) {
	    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
	    if (networkInfo != null)
	        return true;
	    return false;
	}
}
