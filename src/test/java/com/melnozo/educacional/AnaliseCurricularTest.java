/*
 * Robolectric tests of the curricular analysis flow against the stub service, using the student
 * session helpers in Sessao. Each test opens the analysis, answers the habilitação and período
 * dialogs in that order, and then either reads the expandable list of disciplines grouped by
 * período or taps a discipline and follows the screen it launches (etapas, then avaliações or
 * faltas; equivalência; aproveitamento; atividade curricular). One test checks the loading dialog
 * when the activity dies, and one checks the empty case that opens SemRegisto.
 */
package com.melnozo.educacional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.melnozo.educacional.Activitys.ActividadesCurricularesActivity;
import com.melnozo.educacional.Activitys.InformacoesPessoaisAlunoActivity;
import com.melnozo.educacional.Activitys.AnaliseCurricularActivity;
import com.melnozo.educacional.Activitys.AproveitamentoActivity;
import com.melnozo.educacional.Activitys.AvaliacoesActivity;
import com.melnozo.educacional.Activitys.EquivalenciaActivity;
import com.melnozo.educacional.Activitys.EtapasActivity;
import com.melnozo.educacional.Activitys.FaltasActivity;

@RunWith(RobolectricTestRunner.class)
public class AnaliseCurricularTest {

	/** Abre a analise da habilitacao 12 no periodo 2023/2024, como depois de a escolher nos dialogos. */
	private static AnaliseCurricularActivity analise() throws Exception {
		AnaliseCurricularActivity analise = Sessao.abre(AnaliseCurricularActivity.class, Sessao.aluno());
		Sessao.escolhe(0);
		Sessao.escolhe(0);
		return analise;
	}

	/**
	 * Builds a fresh group view with no recycled view and no parent and reads its R.id.grupo text,
	 * so it checks the adapter alone, apart from the list's layout.
	 */
	private static String grupo(ExpandableListAdapter lista, int g) {
		return ((TextView) lista.getGroupView(g, false, null, null).findViewById(R.id.grupo)).getText().toString();
	}

	/**
	 * The same for a child row, where id picks the TextView, for example disciplina_textview for
	 * the name or status_textView for the state.
	 */
	private static String disciplina(ExpandableListAdapter lista, int g, int c, int id) {
		return ((TextView) lista.getChildView(g, c, false, null, null).findViewById(id)).getText().toString();
	}

	/** Toca na disciplina c do grupo g. */
	private static void toca(AnaliseCurricularActivity analise, int g, int c) {
		// The group is expanded first so that the child has a row in the flat list to click. For
		// group 0, child 2, with group 0 expanded, the flat position is 3: the header is at 0 and
		// the children are at 1 to 3.
		ExpandableListView el = analise.getExpandableListView();
		el.expandGroup(g);
		el.performItemClick(null, el.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
	}

	/** Toca na disciplina c do grupo g e abre o ecra que ela lancou. */
	private static Activity tocaDisciplina(AnaliseCurricularActivity analise, int g, int c) throws Exception {
		toca(analise, g, c);
		return Sessao.segue(analise);
	}

	private static String texto(Activity ecra, int linha, int id) {
		// Works on any ListActivity screen the tap opened and builds row linha without a parent.
		ListAdapter lista = ((ListActivity) ecra).getListAdapter();
		return ((TextView) lista.getView(linha, null, null).findViewById(id)).getText().toString();
	}

	@Test
	public void peloMenuMostraAsDisciplinasAgrupadasPorPeriodo() throws Exception {
		MainActivity main = Sessao.abre(MainActivity.class, Sessao.aluno());
		// Side-menu item 102 opens the analysis. The período dialog is then answered with index 1,
		// the second período offered, unlike analise(), which takes the first.
		Sessao.clicaNoMenu(main, 102);
		AnaliseCurricularActivity analise = (AnaliseCurricularActivity) Sessao.segue(main);
		Sessao.escolhe(0);
		Sessao.escolhe(1);
		ExpandableListAdapter lista = analise.getExpandableListAdapter();
		// Five groups are expected, but only groups 0, 2 and 4 have their titles pinned, by
		// analise_perido, analise_optele and analise_extras.
		assertEquals(5, lista.getGroupCount());
		// The período title is the resource text followed directly by the período number, with no
		// separator, so group 0 reads as the text plus "1".
		assertEquals(Sessao.texto(R.string.analise_perido) + "1", grupo(lista, 0));
		assertEquals(Sessao.texto(R.string.analise_optele), grupo(lista, 2));
		assertEquals(Sessao.texto(R.string.analise_extras), grupo(lista, 4));
		assertEquals("Programação I", disciplina(lista, 0, 0, R.id.disciplina_textview));
		assertEquals("Reprovado", disciplina(lista, 0, 1, R.id.status_textView));
		//os simbolos 4 a 6 trocam o estado do servico pelo texto da app
		assertEquals(Sessao.texto(R.string.estadoconcluida), disciplina(lista, 1, 1, R.id.status_textView));
	}

	@Test
	public void etapaDeNotasAbreAsAvaliacoesEEtapaDeFaltasAbreAsFaltas() throws Exception {
		AnaliseCurricularActivity analise = analise();
		// Group 0, row 0 (Programação I) opens the etapas screen, and the cast fails the test if
		// another screen opens.
		EtapasActivity etapas = (EtapasActivity) tocaDisciplina(analise, 0, 0);
		assertEquals("1.ª Frequência", texto(etapas, 0, R.id.etapa_textView));
		assertEquals("15", texto(etapas, 0, R.id.nota_textView));
		// The notafalta label tells the etapa kinds apart: row 0 is a notes etapa and row 1 a
		// faltas etapa, which is what the two clicks below rely on.
		assertEquals(Sessao.texto(R.string.etc_notafinal), texto(etapas, 0, R.id.notafalta));
		assertEquals(Sessao.texto(R.string.faltas), texto(etapas, 1, R.id.notafalta));

		// Both clicks are made on the same etapas screen, and each is followed by Sessao.segue on
		// it, so the second one is read from etapas again and not from avaliações.
		shadowOf(etapas.getListView()).performItemClick(0);
		AvaliacoesActivity avaliacoes = (AvaliacoesActivity) Sessao.segue(etapas);
		assertEquals(2, avaliacoes.getListAdapter().getCount());
		assertEquals("Trabalho prático", texto(avaliacoes, 1, R.id.avaliacao_textview));
		// The avaliações header repeats the name of the etapa that was clicked.
		assertEquals("1.ª Frequência", ((TextView) avaliacoes.findViewById(R.id.txtView_NomeAvaliacao)).getText().toString());

		shadowOf(etapas.getListView()).performItemClick(1);
		FaltasActivity faltas = (FaltasActivity) Sessao.segue(etapas);
		assertEquals(2, faltas.getListAdapter().getCount());
		assertEquals("06/11/2023", texto(faltas, 1, R.id.datafalta));
		assertEquals("09:00", texto(faltas, 1, R.id.horainicial));
	}

	@Test
	public void equivalenciaAproveitamentoEAtividadeAbremCadaUmOSeuEcra() throws Exception {
		AnaliseCurricularActivity analise = analise();
		// Each discipline opens a different kind of screen: group 0, child 2 opens equivalência;
		// group 1, child 1 opens aproveitamento; and group 3, child 0 opens the atividade
		// curricular. The casts fail the test if a different screen opens.
		EquivalenciaActivity equivalencia = (EquivalenciaActivity) tocaDisciplina(analise, 0, 2);
		assertEquals("TI110", texto(equivalencia, 0, R.id.textview_coddisc));
		assertEquals("Sistemas Digitais", texto(equivalencia, 1, R.id.textview_disciplina));

		AproveitamentoActivity aproveitamento = (AproveitamentoActivity) tocaDisciplina(analise, 1, 1);
		assertEquals("Contabilidade de Custos (Colégio Melnozo)", texto(aproveitamento, 1, R.id.textview_disciplina));

		ActividadesCurricularesActivity atividade = (ActividadesCurricularesActivity) tocaDisciplina(analise, 3, 0);
		assertEquals("Estágio Curricular", texto(atividade, 0, R.id.componente));
		assertEquals("160", texto(atividade, 0, R.id.cha));
		// Side-menu item 101 on the atividade screen launches the student's personal information
		// screen.
		Sessao.clicaNoMenu(atividade, 101);
		assertEquals(InformacoesPessoaisAlunoActivity.class.getName(), Sessao.lancada(atividade));
	}

	@Test
	public void atividadeFechadaEnquantoCarregaFechaARoda() throws Exception {
		AnaliseCurricularActivity analise = analise();
		toca(analise, 3, 0);
		// An executor that drops every task keeps the atividade's load pending, so its progress
		// dialog is still up when the activity is destroyed.
		ShadowPausedAsyncTask.overrideExecutor(tarefa -> { });
		ActivityController<ActividadesCurricularesActivity> atividade = Robolectric.buildActivity(
				ActividadesCurricularesActivity.class, shadowOf(analise).getNextStartedActivity()).setup();
		// The newest dialog is taken to be the loading spinner shown during setup.
		Dialog roda = ShadowDialog.getLatestDialog();
		// Destroying mid-load must dismiss the spinner, and one left showing on the dead activity
		// fails the assert.
		atividade.destroy();
		assertFalse(roda.isShowing());
	}

	@Test
	public void escolhaDeHabilitacaoEPeriodoPassaParaABarraOPeriodoEscolhido() throws Exception {
		AnaliseCurricularActivity analise = Sessao.abre(AnaliseCurricularActivity.class, Sessao.aluno());
		// Before any choice, the newest alert lists the two habilitações. Each item is five
		// label-value lines: curso, habilitação, turno, RA and nome.
		ListAdapter habilitacoes = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
		assertEquals(2, habilitacoes.getCount());
		assertEquals(Sessao.texto(R.string.dialogohabilitacaocurso) + "Gestão de Projectos\n"
				+ Sessao.texto(R.string.dialogohabilitacaohabilitacao) + "Gestão de Projectos de Tecnologia\n"
				+ Sessao.texto(R.string.dialogohabilitacaoturno) + "Noite\n"
				+ Sessao.texto(R.string.dialogohabilitacaora) + "20210045\n"
				+ Sessao.texto(R.string.dialogohabilitacaonome) + "Ana Sofia Mendes", habilitacoes.getItem(1).toString());
		Sessao.escolhe(0);
		// After the first choice, the newest alert is the período dialog, whose items read the
		// al_pletivo label followed by the period code.
		assertEquals(Sessao.texto(R.string.al_pletivo) + "2023/2024",
				ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(0).toString());
		Sessao.escolhe(0);
		//a habilitacao tem cr 14.2; o periodo 2023/2024 tem 13.9
		assertEquals("13.9", ((TextView) analise.findViewById(R.id.cr)).getText().toString());
		assertEquals("Aprovado", ((TextView) analise.findViewById(R.id.status)).getText().toString());
	}

	@Test
	public void semDisciplinasNaColigadaAbreSemRegisto() throws Exception {
		// The same login in coligada 1 has no disciplines, so the analysis launches SemRegisto
		// instead of showing a list.
		AnaliseCurricularActivity analise = Sessao.abre(AnaliseCurricularActivity.class, Sessao.contexto("aluno", "aluno123", 1));
		assertEquals(SemRegisto.class.getName(), Sessao.lancada(analise));
	}
}
