/*
 * Lists the user's library reservations. onCreate reads the Contexto extra, builds the sliding
 * menu and action bar title, and then takes one of four paths. With no active network it opens
 * ToastSemLigacao and closes; if ReservasAdapter reports a load error it shows a dialog leading to
 * Login. With zero records it opens SemRegisto and closes, otherwise the adapter backs the list.
 * The options menu offers the same six actions as the search screen, each passing the same
 * Contexto along.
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

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.melnozo.educacional.BibliotecaAdapters.ReservasAdapter;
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

public class ReservasActivity extends SherlockListActivity {
	
	private SlidingMenu menu;
	private Context context;
	private Contexto contextoAluno = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reserva_lista);
		Bundle extras = this.getIntent().getExtras();
		// The parcel under "contexto" is forwarded to every screen opened here, and its getters
		// are called without null checks.
		contextoAluno = extras.getParcelable("contexto");
		context = this;

		// Menu da aplicação SlidingMenu
		Sliding_MenuExpandable menuS = new Sliding_MenuExpandable(this,R.layout.menu_lista, contextoAluno);
		menu = menuS.slindigMenu();

		// mostrar o SlidingMenu ao clicar no icon da ActionBar
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Cor da ActionBar
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.rgb(207, 207, 207)));
		// The title is the resource string, a space, then the user's name.
		String titulo = context.getResources().getString(R.string.provisorioactionbar)+" "+contextoAluno.getNome();
		getSupportActionBar().setTitle(titulo);

		// Verificar o estado das ligaçoes de rede
		if (!isNetworkAvailable(context)) {
			Intent intent = new Intent(context, ToastSemLigacao.class);
			intent.putExtra("contexto", contextoAluno);
			context.startActivity(intent);
			overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
			// Closing after the redirect keeps Back from landing on an empty list.
			finish();
		} else {
				//Class ReservasAdapter
				ReservasAdapter ra = new ReservasAdapter(this,contextoAluno);
				
				// se não existir erros de conexão
				if (!ra.getSeNull()) {
					
					//Se Existir registos de reservas
					if (ra.getCount() > 0) {
						// ReservasAdapter serves directly as the ListActivity adapter, so each
						// reservation row comes from it.
						setListAdapter(ra);
					} else {
						// An empty result opens SemRegisto with the same Contexto. The finish()
						// that follows removes this screen so Back skips it.
						Intent notInt = new Intent(context, SemRegisto.class);
						notInt.putExtra("contexto", contextoAluno);
						context.startActivity(notInt);
						overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
						finish();
					}

				} else {
					
					// Shown only when getSeNull reports a load error. It cannot be cancelled, so
					// OK to Login is the only way out.
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage(
							context.getResources().getString(R.string.problemasconxao))
							.setCancelable(false)
							.setPositiveButton("OK",new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog,int id) {
													// Volta ao ecrã de Login
													Intent i = new Intent(context,Login.class);
													// CLEAR_TOP closes the activities above an existing
													// Login, this one included.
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
		switch (item.getItemId()) {
		// The home id belongs to the icon enabled by setDisplayHomeAsUpEnabled(true).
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

	// menu opções da ActionBar
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// These ids must match the cases in onMenuItemSelected. Items 2 and 3 appear only when
		// getEAluno or getEProfessor, respectively, is non-empty.
		menu.add(Menu.NONE, 1, 0, context.getResources().getString(R.string.coligada));
		if (!contextoAluno.getEAluno().equals(""))menu.add(Menu.NONE, 2, 0, context.getResources().getString(R.string.habilitacoes));
		if (!contextoAluno.getEProfessor().equals("")) menu.add(Menu.NONE, 3, 0, context.getResources().getString(R.string.niveisensino));
		menu.add(Menu.NONE, 4, 0, context.getResources().getString(R.string.enviarcomentario));
		menu.add(Menu.NONE, 5, 0, context.getResources().getString(R.string.configuracoes));
		menu.add(Menu.NONE, 6, 0, context.getResources().getString(R.string.acerca));
		return super.onCreateOptionsMenu(menu);
	}

	// Utilização do menu na ActionBar - SlidindMenu
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Ids not matched here go to the superclass, and true is returned only for ids handled
		// here.
		switch (item.getItemId()) {
		case 1: {
			// resposta ao evento no menu da ActionBar
			MenuColigada menu = new MenuColigada(context, contextoAluno);
			menu.getColigadaNova();
			break;
		}
		case 2: {
			// resposta ao evento no menu da ActionBar
			MenuHabilitacoes menu = new MenuHabilitacoes(context, contextoAluno);
			menu.getHabilitacao();
			break;
		}
		case 3: {
			// resposta ao evento no menu da ActionBar
			MenuNiveisEnsino menu = new MenuNiveisEnsino(context, contextoAluno);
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
		default:
			return super.onMenuItemSelected(featureId, item);
		}
		return true;
	}

	/**
	 * True when the system reports an active network; a null NetworkInfo means none.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo != null)
			return true;
		return false;
	}
}
