/*
 * Tests the student timetable with Robolectric. Each test opens the screen, answers the course and
 * period choice dialogs in that order, and then reads the adapter of the ExpandableListView for
 * the selected day tab. The first test reaches the screen through the main activity's side menu
 * and checks two days. The other two open the timetable directly and check the two ways it gives
 * up: a period with no hours, and a service that returns no timetable.
 */
package com.melnozo.educacional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.melnozo.educacional.horarioActivitys.HorarioTabAlunoActivity;

/**
 * Horario do aluno (104): sete separadores, cada um com as aulas do seu dia.
 */
@RunWith(RobolectricTestRunner.class)
public class HorarioAlunoTest {

	/** O que o separador escolhido mostra: grupos por hora, aulas como filhos. */
	private static ExpandableListAdapter diaMostrado(HorarioTabAlunoActivity horario) {
		// Looked up again on every call instead of being kept, so each read reflects the tab that
		// is selected at that moment.
		return ((ExpandableListView) horario.findViewById(R.id.expandable)).getExpandableListAdapter();
	}

	private static String texto(View celula, int id) {
		return ((TextView) celula.findViewById(id)).getText().toString();
	}

	@Test
	public void cadaSeparadorMostraAsAulasDoSeuDia() throws Exception {
		MainActivity main = Sessao.abre(MainActivity.class, Sessao.aluno());
		Sessao.clicaNoMenu(main, 104);
		HorarioTabAlunoActivity horario = (HorarioTabAlunoActivity) Sessao.segue(main);
		// The order matters: the first choice answers the course dialog and the second answers the
		// period dialog that follows it.
		Sessao.escolhe(0); //Engenharia Informatica
		Sessao.escolhe(1); //2024/2025
		ActionBar bar = horario.getSupportActionBar();
		assertEquals(7, bar.getTabCount());
		assertEquals(Sessao.texto(R.string.hsegunda), bar.getTabAt(0).getText().toString());

		//segunda: a hora sem aulas nao aparece, a das 11:30 fica com a sua aula
		ExpandableListAdapter segunda = diaMostrado(horario);
		// Two groups means hours with no classes are left out, which is why the slot with the
		// class is read at group index 1.
		assertEquals(2, segunda.getGroupCount());
		assertEquals("11:30 - 13:00", segunda.getGroup(1));
		View bd = segunda.getChildView(1, 0, true, null, null);
		assertEquals("Bases de Dados", texto(bd, R.id.nomedisc));
		assertEquals(Sessao.texto(R.string.ha_d), texto(bd, R.id.tipo));
		// Each teacher appears as an indented name line, then an indented line in parentheses with
		// the de and a texts around the two dates; every line ends with a newline.
		assertEquals("  Rita Lopes Ferreira\n  (" + Sessao.texto(R.string.de) + " 16/09/2024 " + Sessao.texto(R.string.a)
				+ " 15/11/2024)\n  Miguel Sousa Pinto\n  (" + Sessao.texto(R.string.de) + " 18/11/2024 "
				+ Sessao.texto(R.string.a) + " 31/01/2025)\n", texto(bd, R.id.professores));

		bar.selectTab(bar.getTabAt(1));
		// Lets the tasks queued by the tab change run before the new day's adapter is read.
		Sessao.esperaTarefas();
		ExpandableListAdapter terca = diaMostrado(horario);
		assertEquals(1, terca.getGroupCount());
		assertEquals("09:45 - 11:15", terca.getGroup(0));
		//a lista reaproveita a celula de outra aula: a desta, sem professores, nao fica com os daquela
		View rc = terca.getChildView(0, 0, true, bd, null);
		assertEquals("Redes de Computadores", texto(rc, R.id.nomedisc));
		assertEquals("", texto(rc, R.id.professores));
		assertEquals("EI3B", texto(rc, R.id.codcurso));
		assertEquals("Lab. 2", texto(rc, R.id.codSala));
		assertEquals(Sessao.texto(R.string.ha_s), texto(rc, R.id.tipo));
	}

	@Test
	public void periodoSemHorasAbreSemRegisto() throws Exception {
		HorarioTabAlunoActivity horario = Sessao.abre(HorarioTabAlunoActivity.class, Sessao.aluno());
		Sessao.escolhe(0);
		Sessao.escolhe(0); //2023/2024, sem horas
		assertEquals(SemRegisto.class.getName(), Sessao.lancada(horario));
		assertTrue(horario.isFinishing());
	}

	@Test
	public void semHorarioNoServicoMostraOProblemaDeLigacaoQueLevaAoLogin() throws Exception {
		//a outra coligada do aluno nao tem quadro horario: o servico responde null
		HorarioTabAlunoActivity horario = Sessao.abre(HorarioTabAlunoActivity.class,
				Sessao.contexto("aluno", "aluno123", 1));
		// Login only shows up after the notice is closed and the queued tasks have run, hence the
		// order: notice, close, wait, check.
		assertEquals(Sessao.texto(R.string.problemasconxao), Sessao.aviso());
		Sessao.fechaAviso();
		Sessao.esperaTarefas();
		assertEquals(Login.class.getName(), Sessao.lancada(horario));
	}
}
