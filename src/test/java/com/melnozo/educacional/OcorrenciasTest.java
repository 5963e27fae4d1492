/*
 * Checks the occurrence list opened from side-menu item 110 and the observation screen opened by
 * tapping an occurrence. After one choice dialog, the list shows each occurrence's group and a
 * shortened observation, while the next screen shows the full text and the teacher.
 */
package com.melnozo.educacional;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.widget.ListView;
import android.widget.TextView;

import com.melnozo.educacional.Activitys.ObservacoesActivity;
import com.melnozo.educacional.Activitys.OcorrenciasActivity;

/**
 * Ocorrencias (110) e as observacoes de uma ocorrencia.
 */
@RunWith(RobolectricTestRunner.class)
public class OcorrenciasTest {

	private static String texto(ListView lista, int linha, int id) {
		// Each read builds the row anew, with no convertView.
		return ((TextView) lista.getAdapter().getView(linha, null, lista).findViewById(id)).getText().toString();
	}

	@Test
	public void listaCortaAsObservacoesLongasQueAOcorrenciaMostraInteiras() throws Exception {
		MainActivity main = Sessao.abre(MainActivity.class, Sessao.aluno());
		Sessao.clicaNoMenu(main, 110);
		OcorrenciasActivity ocorrencias = (OcorrenciasActivity) Sessao.segue(main);
		Sessao.escolhe(1); //Gestao de Projectos, so com 2024/2025
		ListView lista = ocorrencias.getListView();
		assertEquals(2, lista.getAdapter().getCount());
		assertEquals("Chegou 20 minutos atrasada.", texto(lista, 0, R.id.observacoes));
		// Long text is cut: here the list keeps the first 39 characters and adds three dots, while
		// the 27-character observation in row 0 is shown whole.
		assertEquals("Utilizou o telemóvel durante a aula prá...", texto(lista, 1, R.id.observacoes));
		assertEquals("Disciplinar", texto(lista, 1, R.id.grupoocorrencia));

		// Row 1, passed as both position and id, opens the observation screen for that occurrence.
		lista.performItemClick(null, 1, 1);
		ObservacoesActivity observacoes = (ObservacoesActivity) Sessao.segue(ocorrencias);
		assertEquals("Utilizou o telemóvel durante a aula prática depois de ter sido avisada duas vezes.",
				texto(observacoes.getListView(), 0, R.id.observacoes));
		assertEquals("Rita Lopes Ferreira", ((TextView) observacoes.findViewById(R.id.professor)).getText().toString());
	}
}
