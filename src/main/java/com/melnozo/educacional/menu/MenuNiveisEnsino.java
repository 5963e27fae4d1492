/*
 * Lets the user pick a teaching level and then an academic period, storing both choices in the
 * shared Contexto object. getNiveisEnsino reads the levels from the Contexto. With no levels it
 * shows a warning Dialogo. With exactly one level it selects it directly; with more it offers a
 * list dialog. The chosen index is written to the Contexto before OpcaoPeriodoLectivo runs,
 * because that method and the period picker read the current level back from the Contexto.
 */
package com.melnozo.educacional.menu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ClassesAuxiliares.Dialogo;
import com.melnozo.educacional.ClassesAuxiliares.NiveisEnsino;
import com.melnozo.educacional.MainActivity;
import com.melnozo.educacional.Professor.Pletivo;
import com.melnozo.educacional.ProfessorAdapaters.PletivoAdapter;
import com.melnozo.educacional.R;

public class MenuNiveisEnsino {
	private Context context;
	private Contexto contextoAluno;
	private PletivoAdapter plAdpater;

	public MenuNiveisEnsino(Context context, Contexto contextoAluno) {

		this.context = context;
		this.contextoAluno = contextoAluno;

	}

	/**
	 * Each label is the branch-name resource text plus the branch name, a newline, then the level
	 * resource text plus the course-type name. The adapter is built even when the list is empty,
	 * but it is only used by the multi-level dialog.
	 */
	public void getNiveisEnsino() {
		int total = contextoAluno.getCountNiveisEnsino();
		String[] items = new String[total];

		for (int j = 0; j < total; j++) {
			String str = context.getResources().getString(
					R.string.dialogofilialnome);
			str += (contextoAluno.getNiveisEnsino().get(j).getNomeFilial());
			str += "\n";
			str += context.getResources().getString(R.string.dialogofilialnivel);
			str += (contextoAluno.getNiveisEnsino().get(j).getNomeTipoCurso());
			items[j] = str;
		}

		final ArrayAdapter<CharSequence> itemsAdapter = new ArrayAdapter<CharSequence>(
				this.context, R.layout.custom_dialog, items);

		if (total == 0) {

			// Passes the title, message and button strings, the context, no extra argument and
			// MainActivity.class to Dialogo, then calls mostra to display it.
			Dialogo alertDialog = new Dialogo(context.getResources().getString(
					R.string.ad_aviso), context.getResources().getString(
					R.string.ad_coligadas), context.getResources().getString(
					R.string.ad_ok), context, null, MainActivity.class);
			alertDialog.mostra();

		} else {

			switch (contextoAluno.getCountNiveisEnsino()) {

			case 0: {
				Toast.makeText(
						context,
						context.getResources().getString(R.string.naoniveis),
						Toast.LENGTH_LONG).show();
				break;

			}

			case 1:

				// A single level needs no choice, so index 0 is stored before the period step
				// reads it.
				contextoAluno.setNivelEnsino(0);
				OpcaoPeriodoLectivo();
				break;

			default: {

				AlertDialog.Builder builder = new AlertDialog.Builder(context);

				builder.setTitle("Escolha um Nivel de Ensino!");

				builder.setAdapter(itemsAdapter, new DialogInterface.OnClickListener() {

					// The position clicked matches the index in getNiveisEnsino, because the
					// labels were built in that same order.
					public void onClick(DialogInterface dialog, int item) {

						contextoAluno.setNivelEnsino(item);
						OpcaoPeriodoLectivo();

					}
				});

				builder.create();

				builder.show();

			}
				break;
			}

		}

	}
	/**
	 * Loads the periods for the selected level. With exactly one period its id is stored on the
	 * level without any dialog, and no activity is started from here. With zero or several periods
	 * the picker is shown; with zero it lists no items.
	 */
	private void OpcaoPeriodoLectivo(){
		
		NiveisEnsino niv = contextoAluno.getNiveisEnsino().get(contextoAluno.getNivelEnsino());	
		plAdpater = new PletivoAdapter(this.context, this.contextoAluno,niv);
		plAdpater = new PletivoAdapter(this.context, this.contextoAluno,niv);
		int numeropls=plAdpater.getCount();
		
		
		switch(numeropls){
		
		
		case 0:	
			escolhePeriodoLetivo();
	
			break;
		
		case 1:	
			Pletivo periodoletivo;
		
			periodoletivo = plAdpater.getPletivo(0);
			// The level object is the same instance held in the Contexto list, so setting the
			// period id here updates the shared state.
			niv.setPletivo(periodoletivo.getIdperlet());
		
			break;	
		
		default:
			escolhePeriodoLetivo();
		}
	
		
	}
	/**
	 * Relies on plAdpater having been set by OpcaoPeriodoLectivo just before. Each item label is
	 * the al_pletivo text followed by that period's code.
	 */
	private void escolhePeriodoLetivo() {
		
		int total = plAdpater.getCount();
		String[] items = new String[total];

		for (int j = 0; j < total; j++) {
			String str = context.getResources().getString(R.string.al_pletivo);
			str += (plAdpater.getPletivo(j).getCodperlet());
			items[j] = str;
		}

		final ArrayAdapter<CharSequence> itemsAdapter = new ArrayAdapter<CharSequence>(
				this.context, R.layout.custom_dialog, items);
		

		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(context.getResources().getString(R.string.escolhapl));

		builder.setAdapter(itemsAdapter, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int item) {

				// Reads the level again from the Contexto when the click happens, so it uses the
				// index stored before the dialog opened.
				NiveisEnsino niv = contextoAluno.getNiveisEnsino().get(contextoAluno.getNivelEnsino());				
				niv.setPletivo(plAdpater.getPletivo(item).getIdperlet());
				
				// After storing the period, reopens MainActivity with the updated Contexto as the
				// "contexto" extra. CLEAR_TOP removes activities above an existing MainActivity
				// instance.
				Intent i = new Intent(context, MainActivity.class);
				i.putExtra("contexto", contextoAluno);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
				dialog.dismiss();
				
			}
		});

		builder.create();

		builder.show();
		
	}

}
