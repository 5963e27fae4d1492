/*
 * Checks that the solicitations list shows code, state and client type as the substitute server
 * sends them. It also checks that a coligada with no solicitations sends the user to SemRegisto.
 */
package com.melnozo.educacional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melnozo.educacional.Activitys.SolicitacoesActivity;

/**
 * Solicitacoes (111): cada estado e tipo de cliente com o seu nome.
 */
@RunWith(RobolectricTestRunner.class)
public class SolicitacoesTest {

	private static String texto(View celula, int id) {
		return ((TextView) celula.findViewById(id)).getText().toString();
	}

	@Test
	public void cadaSolicitacaoMostraOEstadoEOTipoDeCliente() throws Exception {
		MainActivity main = Sessao.abre(MainActivity.class, Sessao.aluno());
		Sessao.clicaNoMenu(main, 111);
		SolicitacoesActivity solicitacoes = (SolicitacoesActivity) Sessao.segue(main);
		// Two choice dialogs are answered in turn, row 0 and then row 1, before the list is
		// filled.
		Sessao.escolhe(0);
		Sessao.escolhe(1);
		//estados A R O F U V G T E C e um desconhecido; tipos Pessoa Cliente Prospect Aluno Professor e um desconhecido
		int[] estados = { R.string.se_a, R.string.se_r, R.string.se_o, R.string.se_f, R.string.se_u, R.string.se_v,
				R.string.se_g, R.string.se_t, R.string.se_e, R.string.se_c, R.string.se_d };
		int[] tipos = { R.string.sol_pessoa, R.string.sol_cliente, R.string.sol_prospect, R.string.sol_aluno,
				R.string.sol_professor, 0 };
		ListView lista = solicitacoes.getListView();
		assertEquals(estados.length, lista.getAdapter().getCount());
		for (int i = 0; i < estados.length; i++) {
			View celula = lista.getAdapter().getView(i, null, lista);
			// Codes are expected to run from 3201 upward in list order, so row 0 shows 3201 and
			// row 10 shows 3211.
			assertEquals(String.valueOf(3201 + i), texto(celula, R.id.codigo));
			assertEquals(Sessao.texto(estados[i]), texto(celula, R.id.estado));
			// The six types cycle over the eleven rows. For example, row 5 takes tipos[5] = 0 and
			// expects empty text, row 6 wraps to sol_pessoa, and row 10 gives tipos[4],
			// sol_professor.
			int tipo = tipos[i % tipos.length];
			assertEquals(tipo == 0 ? "" : Sessao.texto(tipo), texto(celula, R.id.tipo));
		}
	}

	@Test
	public void semSolicitacoesAbreSemRegisto() throws Exception {
		//na outra coligada o aluno nao tem solicitacoes
		SolicitacoesActivity solicitacoes = Sessao.abre(SolicitacoesActivity.class, Sessao.contexto("aluno", "aluno123", 1));
		// Setup has already run, so the launch and finish must happen inside onCreate or the tasks
		// idled by abre.
		assertEquals(SemRegisto.class.getName(), Sessao.lancada(solicitacoes));
		assertTrue(solicitacoes.isFinishing());
	}
}
