/*
 * Opens the pending-documents screen from main-screen menu item 112 with the student context,
 * answers the habilitação dialog, and checks the second row of the list field by field.
 */
package com.melnozo.educacional;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.widget.ListView;
import android.widget.TextView;

import com.melnozo.educacional.Activitys.DocumentosActivity;

/**
 * Documentos pendentes (112) da habilitacao escolhida.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentosTest {

	/**
	 * Builds the row with the ListView as its parent and reads one TextView by id.
	 */
	private static String texto(ListView lista, int linha, int id) {
		return ((TextView) lista.getAdapter().getView(linha, null, lista).findViewById(id)).getText().toString();
	}

	@Test
	public void mostraOsDocumentosPendentesDaHabilitacaoEscolhida() throws Exception {
		MainActivity main = Sessao.abre(MainActivity.class, Sessao.aluno());
		Sessao.clicaNoMenu(main, 112);
		DocumentosActivity documentos = (DocumentosActivity) Sessao.segue(main);
		Sessao.escolhe(1); //Gestao de Projectos, so com 2024/2025
		ListView lista = documentos.getListView();
		// Two documents are expected. Row 1 carries both a planned date and a delivery date, and
		// its quantities are shown as text, 2 planned and 1 delivered.
		assertEquals(2, lista.getAdapter().getCount());
		assertEquals("Curriculum vitae", texto(lista, 1, R.id.descricao));
		assertEquals("31/10/2024", texto(lista, 1, R.id.dataprevista));
		assertEquals("07/10/2024", texto(lista, 1, R.id.dataentrega));
		assertEquals("2", texto(lista, 1, R.id.quantidadeprevista));
		assertEquals("1", texto(lista, 1, R.id.quantidadeentregue));
	}
}
