/*
 * Walks the user through choosing a habilitation and then an academic period for it, storing both
 * choices in the shared Contexto. getHabilitacao lists the context's habilitations. A click
 * records the index and its library user, then OpcaoPeriodoLectivo loads the periods through
 * PeriodoLetivoAdapter. A single period is copied into the habilitation at once. Otherwise
 * escolhePeriodoLetivo shows a chooser, and its click copies the picked period and starts
 * MainActivity with the updated context.
 */
package com.melnozo.educacional.menu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ArrayAdapter;

import com.melnozo.educacional.Aluno.PeriodoLetivo;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ClassesAuxiliares.Dialogo;
import com.melnozo.educacional.ClassesAuxiliares.Habilitacao;
import com.melnozo.educacional.MainActivity;
import com.melnozo.educacional.R;
import com.melnozo.educacional.adapters.PeriodoLetivoAdapter;

public class MenuHabilitacoes {
	private Context context;

	private Contexto contextoAluno;
	/**
	 * Created in OpcaoPeriodoLectivo and read later by the period chooser's click handler, so it
	 * must be set before that dialog opens.
	 */
	private PeriodoLetivoAdapter plAdpater;

	public MenuHabilitacoes(Context context, Contexto contextoAluno) { 
		this.context = context;
		this.contextoAluno = contextoAluno;
	}


	public void getHabilitacao() {
		// Each entry becomes a five-line label: course, habilitation, shift, RA and student name,
		// each after its resource prefix.
		int total = this.contextoAluno.getCountHAbilitacoes();
		String[] items = new String[total];
		for (int j = 0; j < total; j++) {
			String str = context.getResources().getString(R.string.dialogohabilitacaocurso)
					+ this.contextoAluno.getHabilitacoes().get(j)
					.getNomeCurso();
			str += "\n"
					+ context.getResources().getString(
							R.string.dialogohabilitacaohabilitacao)
							+ this.contextoAluno.getHabilitacoes().get(j)
							.getNomeHabilitacao();
			str += "\n"
					+ context.getResources().getString(
							R.string.dialogohabilitacaoturno)
							+ this.contextoAluno.getHabilitacoes().get(j)
							.getNomeTurno();
			str += "\n"
					+ context.getResources().getString(R.string.dialogohabilitacaora)
					+ this.contextoAluno.getHabilitacoes().get(j).getRa();
			str += "\n"
					+ context.getResources().getString(R.string.dialogohabilitacaonome)
					+ this.contextoAluno.getHabilitacoes().get(j)
					.getNomeAluno();
			items[j] = str;
		}
		ArrayAdapter<CharSequence> itemsAdapter = new ArrayAdapter<CharSequence>(context, R.layout.custom_dialog, items);
		// With no habilitations a warning is shown instead of an empty chooser.
		if (total == 0){
			Dialogo alertDialog = new Dialogo(context.getResources().getString(R.string.ad_aviso),context.getResources().getString(R.string.ad_coligadas),context.getResources().getString(R.string.ad_ok),context,null,MainActivity.class);
			alertDialog.mostra();
		}
		else{
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(context.getResources().getString(R.string.escolhahabilitacao));
			builder.setAdapter(itemsAdapter,
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {

					// The index must be stored before OpcaoPeriodoLectivo runs, because that
					// method reads the habilitation through getHabilitacao.
					MenuHabilitacoes.this.contextoAluno.setHabilitacao(item);
					MenuHabilitacoes.this.contextoAluno.setEUserBiblio(MenuHabilitacoes.this.contextoAluno.getHabilitacoes().get(item).getUserBiblio());
					
					OpcaoPeriodoLectivo();
				}
			});
			builder.create();
			builder.show();
		}
	}

	private void OpcaoPeriodoLectivo(){
		Habilitacao hab = this.contextoAluno.getHabilitacoes().get(this.contextoAluno.getHabilitacao());
		this.plAdpater =new PeriodoLetivoAdapter(context, this.contextoAluno);
		int numeropls = this.plAdpater.getPeriodoLectivoSize();
		// Zero periods and several periods both go to the chooser; with zero, it opens with no
		// rows.
		switch (numeropls) { 
		case 0:
			escolhePeriodoLetivo();
			break;
		case 1: 
			// With exactly one period, its code, cr, id, media and status are copied without
			// asking. Unlike the chooser path, this case starts no activity.
			PeriodoLetivo periodoletivo = this.plAdpater.getPeriodoLetivo(0);
			hab.setCodPerlet(periodoletivo.getCodPerlet());
			hab.setCr(periodoletivo.getCr());
			hab.setIdPerlet(periodoletivo.getIdPerlet());
			hab.setMedia(periodoletivo.getMedia());
			hab.setStatus(periodoletivo.getStatus());	
			break;
		default:
			escolhePeriodoLetivo();
			break;
		}
	}

	private void escolhePeriodoLetivo(){
		// Each label is the al_pletivo prefix plus the period's code, in adapter order, so the
		// clicked row index addresses the same period.
		int total = plAdpater.getPeriodoLectivoSize();
		String[] items = new String[total];
		for(int j=0;j<total;j++)
		{
			String str =context.getResources().getString(R.string.al_pletivo)+ plAdpater.getPeriodoLetivo(j).getCodPerlet();
			items[j]=str;
		}
		ArrayAdapter<CharSequence> itemsAdapter = new ArrayAdapter<CharSequence>(context, R.layout.custom_dialog, items);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(R.string.escolhapl));
		builder.setAdapter(itemsAdapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {

				// The habilitation is looked up again by the stored index, so it reflects the
				// selection made in getHabilitacao.
				Habilitacao hab = MenuHabilitacoes.this.contextoAluno.getHabilitacoes().get(MenuHabilitacoes.this.contextoAluno.getHabilitacao());
				hab.setCodPerlet(plAdpater.getPeriodoLetivo(item).getCodPerlet());
				hab.setCr(plAdpater.getPeriodoLetivo(item).getCr());
				hab.setIdPerlet(plAdpater.getPeriodoLetivo(item).getIdPerlet());
				hab.setMedia(plAdpater.getPeriodoLetivo(item).getMedia());
				hab.setStatus(plAdpater.getPeriodoLetivo(item).getStatus());
				
				dialog.dismiss();
				// The context carrying the updated habilitation goes to MainActivity with
				// CLEAR_TOP, which closes any activities above an existing instance.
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
