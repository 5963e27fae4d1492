/*
 * Walks the student lesson plan from side-menu item 105: the subject list, the lessons of one
 * subject and the content of one lesson. Each screen is reached by clicking a list row and
 * following the started intent. The second test opens a lesson the service has no information for
 * and expects the connection-problem notice, followed by Login.
 */
package com.melnozo.educacional;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.widget.ListView;
import android.widget.TextView;

import com.melnozo.educacional.Activitys.PlanoAulaAulasActivity;
import com.melnozo.educacional.Activitys.PlanoAulaAulasInfoActivity;
import com.melnozo.educacional.Activitys.PlanoAulasActivity;

/**
 * Plano de aulas (105): as disciplinas, as aulas de uma e a informacao de uma aula.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanoAulasTest {

	private static String texto(ListView lista, int linha, int id) {
		return ((TextView) lista.getAdapter().getView(linha, null, lista).findViewById(id)).getText().toString();
	}

	/**
	 * Answers the course and period dialogs, then clicks the subject row, passing its index as
	 * both position and id.
	 */
	private static PlanoAulaAulasActivity abreAulas(PlanoAulasActivity planos, int disciplina) throws Exception {
		Sessao.escolhe(0); //Engenharia Informatica
		Sessao.escolhe(1); //2024/2025
		planos.getListView().performItemClick(null, disciplina, disciplina);
		return (PlanoAulaAulasActivity) Sessao.segue(planos);
	}

	@Test
	public void disciplinaAbreAsAulasEUmaAulaAbreOQueFoiDado() throws Exception {
		MainActivity main = Sessao.abre(MainActivity.class, Sessao.aluno());
		Sessao.clicaNoMenu(main, 105);
		PlanoAulasActivity planos = (PlanoAulasActivity) Sessao.segue(main);
		// abreAulas runs before the subject list is checked, so the dialogs are answered first,
		// and the list stays readable on the earlier activity.
		PlanoAulaAulasActivity aulas = abreAulas(planos, 1);
		ListView disciplinas = planos.getListView();
		assertEquals(2, disciplinas.getAdapter().getCount());
		assertEquals("Bases de Dados", texto(disciplinas, 1, R.id.disciplina));

		ListView lista = aulas.getListView();
		assertEquals(2, lista.getAdapter().getCount());
		assertEquals("18/09/2024", texto(lista, 1, R.id.data));
		assertEquals("B1.03", texto(lista, 1, R.id.sala));

		lista.performItemClick(null, 1, 1);
		PlanoAulaAulasInfoActivity info = (PlanoAulaAulasInfoActivity) Sessao.segue(aulas);
		// Planned and delivered content both come from row 0 of the info list.
		assertEquals("Álgebra relacional", texto(info.getListView(), 0, R.id.conteudoprevisto));
		assertEquals("Álgebra relacional e exercícios", texto(info.getListView(), 0, R.id.conteudorealizado));
	}

	@Test
	public void aulaSemInformacaoNoServicoMostraOProblemaDeLigacaoQueLevaAoLogin() throws Exception {
		PlanoAulaAulasActivity aulas = abreAulas(Sessao.abre(PlanoAulasActivity.class, Sessao.aluno()), 0);
		aulas.getListView().performItemClick(null, 2, 2); //aula 3 de POO, ainda por dar
		PlanoAulaAulasInfoActivity info = (PlanoAulaAulasInfoActivity) Sessao.segue(aulas);
		assertEquals(Sessao.texto(R.string.problemasconxao), Sessao.aviso());
		Sessao.fechaAviso();
		Sessao.esperaTarefas();
		// As in the other failure tests, Login starts only after the notice is closed and the
		// queued tasks have run.
		assertEquals(Login.class.getName(), Sessao.lancada(info));
	}
}
