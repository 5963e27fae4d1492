/*
 * Covers the professor screens under side-menu group 400, using the session from Sessao.professor.
 * abreDoMenu opens an item and answers the two dialogs, teaching level first and then period,
 * before anything is read. clica taps a list row and follows the started intent, so each test
 * walks on screen by screen. The tests check the seven day tabs of the timetable, the chain from
 * class to student to stage to absences or grades, the lesson plan, the effect of the dialog
 * choices, an empty period and a rejected token.
 */
package com.melnozo.educacional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ProfessorActivitys.EtapasDisciplinasAlunoActivity_1;
import com.melnozo.educacional.ProfessorActivitys.EtapasDisciplinasAlunoActivity_2A;
import com.melnozo.educacional.ProfessorActivitys.EtapasDisciplinasAlunoActivity_2F;
import com.melnozo.educacional.ProfessorActivitys.MinhasTurmasActivity;
import com.melnozo.educacional.ProfessorActivitys.MinhasTurmasAlunoActivity;
import com.melnozo.educacional.ProfessorActivitys.PlanoAulaAulasInfoProfessorActivity;
import com.melnozo.educacional.ProfessorActivitys.PlanoAulaAulasProfessorActivity;
import com.melnozo.educacional.ProfessorActivitys.PlanoAulaProfessorActivity;
import com.melnozo.educacional.horarioActivitys.HorarioTabProfessorActivity;

/**
 * Ecras do professor (grupo 400): horario, minhas turmas e o que abrem, plano de aula.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfessorTest {

	/**
	 * Both overloads return the text of a TextView; the list overload renders the row first, with
	 * no convertView.
	 */
	private static String texto(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String texto(ListView lista, int linha, int id) {
		return texto(lista.getAdapter().getView(linha, null, lista), id);
	}

	/** Abre o item do menu lateral e escolhe Campus Central, 2024/2025. */
	private static Activity abreDoMenu(int id) throws Exception {
		// Starts from MainActivity so that the item is opened through the side menu, then follows
		// the started intent.
		MainActivity main = Sessao.abre(MainActivity.class, Sessao.professor());
		Sessao.clicaNoMenu(main, id);
		Activity ecra = Sessao.segue(main);
		// Row 0 of the level dialog and then row 1 of the period dialog, in that order.
		Sessao.escolhe(0);
		Sessao.escolhe(1);
		return ecra;
	}

	private static Activity clica(Activity ecra, ListView lista, int linha) throws Exception {
		// Passes the row index as both position and id, with no view.
		lista.performItemClick(null, linha, linha);
		return Sessao.segue(ecra);
	}

	@Test
	public void horarioTemSeteSeparadoresCadaUmComAsAulasDoSeuDia() throws Exception {
		HorarioTabProfessorActivity horario = (HorarioTabProfessorActivity) abreDoMenu(401);
		ActionBar bar = horario.getSupportActionBar();
		assertEquals(7, bar.getTabCount());
		// hora e disciplina da primeira aula de cada dia; domingo sem aulas
		String[][] dias = { { "08:00 - 09:30", "Programação Orientada a Objectos" }, { "09:45 - 11:15", "Programação Orientada a Objectos" },
				{ "14:00 - 15:30", "Redes de Computadores" }, { "18:30 - 20:00", "Redes de Computadores" },
				{ "08:00 - 09:30", "Programação Orientada a Objectos" }, { "09:45 - 11:15", "Redes de Computadores" }, null };
		// tipos has six entries, one per day with classes; Sunday's entry in dias is null and the
		// loop continues before reading tipos, so index 6 is never used.
		int[] tipos = { R.string.ha_p, R.string.ha_p, R.string.ha_s, R.string.ha_d, R.string.ha_p, R.string.ha_s };
		for (int d = 0; d < 7; d++) {
			bar.selectTab(bar.getTabAt(d));
			// Queued tasks are run after each tab switch and before the adapter is read.
			Sessao.esperaTarefas();
			ExpandableListAdapter dia = ((ExpandableListView) horario.findViewById(R.id.expandable)).getExpandableListAdapter();
			if (dias[d] == null) {
				// A day with no classes yields zero groups rather than a placeholder group.
				assertEquals(0, dia.getGroupCount());
				continue;
			}
			assertEquals(dias[d][0], dia.getGroup(0));
			// Only the first class of the first hour group is checked for each day.
			View aula = dia.getChildView(0, 0, true, null, null);
			assertEquals(dias[d][1], texto(aula, R.id.nomedisc));
			assertEquals(Sessao.texto(tipos[d]), texto(aula, R.id.tipo));
			// The professor cell also shows course and habilitation, which are the same on every
			// day in this data.
			assertEquals("Engenharia Informática", texto(aula, R.id.Curso));
			assertEquals("Sistemas de Informação", texto(aula, R.id.Habilitacao));
		}
	}

	@Test
	public void turmaAbreOsAlunosEUmAlunoAsEtapasQueAbremFaltasOuAvaliacoes() throws Exception {
		MinhasTurmasActivity turmas = (MinhasTurmasActivity) abreDoMenu(402);
		ListView lista = turmas.getListView();
		assertEquals(2, lista.getAdapter().getCount());
		assertEquals("Redes de Computadores", texto(lista, 1, R.id.disciplina));
		assertEquals("Tarde", texto(lista, 1, R.id.turno));

		// Row 0 of the two-row class list opens the students of that class, and the screen header
		// repeats the subject.
		MinhasTurmasAlunoActivity alunos = (MinhasTurmasAlunoActivity) clica(turmas, lista, 0);
		assertEquals("Programação Orientada a Objectos", texto(alunos.getWindow().getDecorView(), R.id.disciplina));
		lista = alunos.getListView();
		assertEquals(2, lista.getAdapter().getCount());
		assertEquals("João Pedro Alves", texto(lista, 1, R.id.nomealuno));

		// Tapping a student lists three stages: row 0 is the final grade and row 2 the absences,
		// and each of them opens a different screen.
		EtapasDisciplinasAlunoActivity_1 etapas = (EtapasDisciplinasAlunoActivity_1) clica(alunos, lista, 0);
		assertEquals("Ana Sofia Mendes", texto(etapas.getWindow().getDecorView(), R.id.nome_aluno));
		lista = etapas.getListView();
		assertEquals(3, lista.getAdapter().getCount());
		assertEquals(Sessao.texto(R.string.dc_notafinal), texto(lista, 0, R.id.nota_textView));
		assertEquals(Sessao.texto(R.string.faltas), texto(lista, 2, R.id.nota_textView));

		// Both screens are opened from the same stage list, absences first and then grades, and
		// etapas remains the activity that starts them.
		EtapasDisciplinasAlunoActivity_2F faltas = (EtapasDisciplinasAlunoActivity_2F) clica(etapas, lista, 2);
		assertEquals(2, faltas.getListView().getAdapter().getCount());
		assertEquals("14/10/2024", texto(faltas.getListView(), 1, R.id.datafalta));

		EtapasDisciplinasAlunoActivity_2A avaliacoes = (EtapasDisciplinasAlunoActivity_2A) clica(etapas, lista, 0);
		// Grades appear in Java's double text form, hence 16.0 here and 5.0 below.
		assertEquals("16.0", texto(avaliacoes.getWindow().getDecorView(), R.id.txtView_totalNotaObtida));
		assertEquals(2, avaliacoes.getListView().getAdapter().getCount());
		assertEquals("Trabalho prático", texto(avaliacoes.getListView(), 1, R.id.avaliacao_textview));
		assertEquals("5.0", texto(avaliacoes.getListView(), 1, R.id.valor_textview));
	}

	@Test
	public void planoDeAulaAbreAsAulasEUmaAulaOQueFoiDado() throws Exception {
		PlanoAulaProfessorActivity planos = (PlanoAulaProfessorActivity) abreDoMenu(403);
		assertEquals(2, planos.getListView().getAdapter().getCount());

		// Subject 0 of the two-row plan has three lessons, and lesson 1's date is shown in the
		// header of the info screen.
		PlanoAulaAulasProfessorActivity aulas = (PlanoAulaAulasProfessorActivity) clica(planos, planos.getListView(), 0);
		ListView lista = aulas.getListView();
		assertEquals(3, lista.getAdapter().getCount());
		assertEquals("Lab. 3", texto(lista, 2, R.id.sala));

		PlanoAulaAulasInfoProfessorActivity info = (PlanoAulaAulasInfoProfessorActivity) clica(aulas, lista, 1);
		assertEquals("23/09/2024", texto(info.getWindow().getDecorView(), R.id.data));
		assertEquals("Encapsulamento e construtores", texto(info.getListView(), 0, R.id.conteudoprevisto));
		assertEquals("Encapsulamento, construtores e exercícios", texto(info.getListView(), 0, R.id.conteudorealizado));
	}

	@Test
	public void osDialogosEscolhemONivelEOPeriodoDoQueSeMostra() throws Exception {
		MinhasTurmasActivity turmas = Sessao.abre(MinhasTurmasActivity.class, Sessao.professor());
		// Opening MinhasTurmasActivity directly brings up the level dialog at once; each row puts
		// the branch text and the level text on two lines.
		assertEquals(Sessao.texto(R.string.dialogofilialnome) + "Polo da Baixa\n" + Sessao.texto(R.string.dialogofilialnivel) + "Pós-Graduação",
				ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(1));
		// Choosing level 1 replaces it with the period dialog, whose rows add the level name after
		// the period; picking row 0 leaves a single class in the list.
		Sessao.escolhe(1);
		assertEquals(Sessao.texto(R.string.al_pletivo) + "2023/2024 Pós-Graduação",
				ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(0));
		Sessao.escolhe(0);
		assertEquals(1, turmas.getListView().getAdapter().getCount());
		assertEquals("Gestão de Risco", texto(turmas.getListView(), 0, R.id.disciplina));
	}

	@Test
	public void periodoSemTurmasAbreSemRegisto() throws Exception {
		MinhasTurmasActivity turmas = Sessao.abre(MinhasTurmasActivity.class, Sessao.professor());
		Sessao.escolhe(1);
		Sessao.escolhe(1); //Pos-Graduacao 2024/2025, sem turmas
		// Those same two choices, with row 1 of the period dialog, reach a period with no classes,
		// so SemRegisto starts and the class screen finishes.
		assertEquals(SemRegisto.class.getName(), Sessao.lancada(turmas));
		assertTrue(turmas.isFinishing());
	}

	@Test
	public void respostaNulaMostraOProblemaDeLigacaoQueLevaAoLogin() throws Exception {
		//um token que o servico nao emitiu: todas as respostas vem a null
		Contexto p = Sessao.professor();
		// A copy of the professor session in which only the token argument is changed.
		Contexto semToken = new Contexto(p.getUserName(), p.getNome(), p.getHabilitacoes(), p.getEAluno(), p.getEProfessor(),
				p.getStatus(), p.getStatusMessage(), p.getVersaoTotvs(), "0000", p.getUrl(), p.getHabilitacao(),
				p.getEUserBiblio(), p.getMenu(), p.getNiveisEnsino(), p.getNivelEnsino(), p.getCodcoligada(), p.getNomeColigada());
		HorarioTabProfessorActivity horario = Sessao.abre(HorarioTabProfessorActivity.class, semToken);
		Sessao.escolhe(0);
		// One choice is enough to hit the failing call, so the notice is checked right after it;
		// after it is closed and the queued tasks run, Login is started.
		assertEquals(Sessao.texto(R.string.problemasconxao), Sessao.aviso());
		Sessao.fechaAviso();
		Sessao.esperaTarefas();
		assertEquals(Login.class.getName(), Sessao.lancada(horario));
	}
}
