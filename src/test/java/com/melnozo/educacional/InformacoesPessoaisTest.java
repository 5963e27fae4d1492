/*
 * Checks the student personal-data screen, whose list adapter puts the whole student record in row
 * 0. One test reaches it from side-menu item 101 and answers two choice dialogs. The others open
 * it directly with the session that Sessao.contexto builds for argument 1, which loads without
 * dialogs; the test names describe it as having a single habilitation and period. The last test
 * uses a copied session whose token the service rejects.
 */
package com.melnozo.educacional;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.widget.TextView;

import com.melnozo.educacional.Activitys.InformacoesPessoaisAlunoActivity;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;

@RunWith(RobolectricTestRunner.class)
public class InformacoesPessoaisTest {

	private static String campo(InformacoesPessoaisAlunoActivity ecra, int id) {
		// Builds row 0 afresh, with no convertView, for every field read, because all the fields
		// sit in that single row.
		View linha = ecra.getListAdapter().getView(0, null, ecra.getListView());
		return ((TextView) linha.findViewById(id)).getText().toString();
	}

	@Test
	public void peloMenuEscolheHabilitacaoEPeriodoEMostraOsDadosDoAluno() throws Exception {
		MainActivity main = Sessao.abre(MainActivity.class, Sessao.aluno());
		Sessao.clicaNoMenu(main, 101);
		InformacoesPessoaisAlunoActivity ecra = (InformacoesPessoaisAlunoActivity) Sessao.segue(main);
		// The first choice picks the habilitation and the second picks the period.
		Sessao.escolhe(0);
		Sessao.escolhe(1);
		assertEquals("Ana Sofia Mendes", campo(ecra, R.id.nome));
		assertEquals("Rua da Sofia", campo(ecra, R.id.rua));
		assertEquals("Jorge Manuel Mendes", campo(ecra, R.id.nomepais));
		assertEquals(Sessao.texto(R.string.ec_s), campo(ecra, R.id.estadocivil));
		assertEquals(Sessao.texto(R.string.sx_f), campo(ecra, R.id.sexo));
	}

	@Test
	public void umaSoHabilitacaoEUmSoPeriodoCarregamSemPerguntarEEstadoCivilSemCodigoENaoInformado() throws Exception {
		InformacoesPessoaisAlunoActivity ecra = Sessao.abre(InformacoesPessoaisAlunoActivity.class,
				Sessao.contexto("aluno", "aluno123", 1));
		assertEquals("2019118", campo(ecra, R.id.ra));
		// A civil status with no code is shown as the ec_z text rather than left blank.
		assertEquals(Sessao.texto(R.string.ec_z), campo(ecra, R.id.estadocivil));
	}

	@Test
	public void umaSoHabilitacaoPassaOSeuUtilizadorDaBibliotecaAosEcrasSeguintes() throws Exception {
		InformacoesPessoaisAlunoActivity ecra = Sessao.abre(InformacoesPessoaisAlunoActivity.class,
				Sessao.contexto("aluno", "aluno123", 1));
		Sessao.clicaNoMenu(ecra, 104);
		// Clicking item 104 from this screen starts the next one, and its intent carries the
		// Contexto under the extra key contexto; that Contexto's library user must come from the
		// only habilitation.
		Contexto seguinte = shadowOf(ecra).getNextStartedActivity().getParcelableExtra("contexto");
		assertEquals("20190118", seguinte.getEUserBiblio());
	}

	@Test
	public void tokenQueOServicoNaoAceitaMostraOProblemaDeLigacaoQueLevaAoLogin() throws Exception {
		// The constructor below copies every field of the student session except the token, which
		// is replaced, and the habilitation index, which is fixed at 1.
		Contexto cx = Sessao.aluno();
		//a mesma sessao, mas com um token que o servico ja nao reconhece (expirado)
		Contexto expirado = new Contexto(cx.getUserName(), cx.getNome(), cx.getHabilitacoes(), cx.getEAluno(),
				cx.getEProfessor(), cx.getStatus(), cx.getStatusMessage(), cx.getVersaoTotvs(), "expirado", cx.getUrl(),
				1, cx.getEUserBiblio(), cx.getMenu(), cx.getNiveisEnsino(), cx.getNivelEnsino(), cx.getCodcoligada(),
				cx.getNomeColigada());
		InformacoesPessoaisAlunoActivity ecra = Sessao.abre(InformacoesPessoaisAlunoActivity.class, expirado);
		// This ends like the other service failures: the notice is shown, then closed, queued
		// tasks run, and Login is the activity started.
		assertEquals(Sessao.texto(R.string.problemasconxao), Sessao.aviso());
		Sessao.fechaAviso();
		Sessao.esperaTarefas();
		assertEquals(Login.class.getName(), Sessao.lancada(ecra));
	}
}
