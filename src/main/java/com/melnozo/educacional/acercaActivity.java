/*
 * Shows the about screen with the same grey action bar, sliding side menu and options menu as the
 * other screens. The user's Contexto must be in the intent extras, because the title and the menu
 * build both read it. Options menu items 1, 4, 5 and 6 are always added; item 2 appears only when
 * getEAluno is not empty and item 3 only when getEProfessor is not empty. onMenuItemSelected
 * dispatches on those same numeric ids, and the home button toggles the sliding menu.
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

public class acercaActivity extends SherlockActivity {
	private Context context;
	private Contexto contextoAluno;
	private SlidingMenu menu;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;

		// The extras bundle and its "contexto" entry are required; getNome and the menu checks
		// dereference this object.
		contextoAluno = getIntent().getExtras().getParcelable("contexto");

		setContentView(R.layout.acerca);

		// On API 10 and above, permitAll lets the main thread do network or disk work without
		// StrictMode penalties.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		// The sliding menu is built after setContentView and receives the same Contexto.
		Sliding_MenuExpandable menuS = new Sliding_MenuExpandable(context,
				R.layout.menu_lista, contextoAluno);
		menu = menuS.slindigMenu();

		// DEFININDO DESIGN DA BARRA
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.rgb(207, 207, 207)));
		String titulo = context.getResources().getString(
				R.string.provisorioactionbar)
				+ " " + contextoAluno.getNome();
		getSupportActionBar().setTitle(titulo);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Home opens or closes the sliding menu instead of navigating up, even though the up
			// arrow is shown.
			menu.toggle();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(
			Menu inmenu) {
		super.onCreateOptionsMenu(inmenu);

		// Ids 1 to 6 must match the cases in onMenuItemSelected, so changing one needs both places
		// changed.
		inmenu.add(0, 1, 0, context.getResources()
				.getString(R.string.coligada));
		// An empty EAluno value hides item 2, so that option cannot be selected.
		if (!contextoAluno.getEAluno().equals("")) {
			inmenu.add(0, 2, 0, context.getResources().getString(
					R.string.habilitacoes));
		}

		if (!contextoAluno.getEProfessor().equals("")) {
			inmenu.add(0, 3, 0, context.getResources().getString(
					R.string.niveisensino));
		}
		inmenu.add(0, 4, 0, context.getResources().getString(
				R.string.enviarcomentario));
		inmenu.add(0, 5, 0, context.getResources().getString(
				R.string.configuracoes));
		inmenu.add(0, 6, 0, context.getResources().getString(R.string.acerca));

		return super.onCreateOptionsMenu(inmenu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId,
			MenuItem item) {
		switch (item.getItemId()) {
		case (1): 
			// This local named menu hides the SlidingMenu field inside this case.
			MenuColigada menu = new MenuColigada(context,
				contextoAluno);
		menu.getColigadaNova();
			return true;
		case (2):
			MenuHabilitacoes menu2 = new MenuHabilitacoes(context,
				contextoAluno);
		menu2.getHabilitacao();
			return true;
		case (3):
			MenuNiveisEnsino menu3 = new MenuNiveisEnsino(context,
				contextoAluno);
		menu3.getNiveisEnsino();
			return true;
		case (4):
			Intent ii = new Intent(context, MailActivity.class);
			ii.putExtra("contexto", contextoAluno);
			context.startActivity(ii);
			return true;
		case (5):
			// Unlike items 4 and 6, the settings screen receives no Contexto extra.
			Intent i = new Intent(context, Configuracoes_Server.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i);
			return true;
		case (6):
			// Item 6 starts another copy of this same screen with the same Contexto.
			Intent intent = new Intent(context, acercaActivity.class);
			intent.putExtra("contexto", contextoAluno);
			context.startActivity(intent);
			return true;

		default:
			// Any other id is left to the superclass.
			return super.onMenuItemSelected(featureId, item);
		}
	}
}
