/*
 * Drives the financial and library screens from the side menu of a main screen opened with the
 * student login, then reads rows through the list adapters. Parcelas are filtered by estado, and
 * the filter publishes its result asynchronously, so esperaLista polls for it. Bolsas, reservas,
 * empréstimos, aquisições and the search screen are checked row by row. doMenu(1, …) and a null
 * service reply cover the empty path and the failure path.
 */
package com.melnozo.educacional;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.melnozo.educacional.adapters.ParcelasAlunoAdapter;

/**
 * Ecras financeiros (grupo 200) e da biblioteca (grupo 300), abertos do menu lateral com o
 * contexto do aluno.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceiroBibliotecaTest {

	/** Abre o item do menu lateral a partir do ecra principal, na coligada dada. */
	private static Activity doMenu(int coligada, int id) throws Exception {
		// Every call opens a new main screen, so screens reached by earlier calls in the same test
		// do not share it.
		MainActivity main = Sessao.abre(MainActivity.class, Sessao.contexto("aluno", "aluno123", coligada));
		Sessao.clicaNoMenu(main, id);
		return Sessao.segue(main);
	}

	/** Texto da vista com esse id na linha dada da lista do ecra. */
	private static String celula(Activity ecra, int linha, int id) {
		// Unlike texto, which reads a view of the screen itself, this builds a list row with the
		// ListView as its parent.
		ListView lista = ((ListActivity) ecra).getListView();
		View v = lista.getAdapter().getView(linha, null, lista);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String texto(Activity ecra, int id) {
		return ((TextView) ecra.findViewById(id)).getText().toString();
	}

	/** O filtro corre numa thread propria e publica na principal. */
	private static void esperaLista(ListAdapter adapter, int linhas) throws Exception {
		// Polls up to 500 times, 10 ms apart (about 5 seconds), and drains the main looper each
		// round so the filter's published result reaches the adapter. If the count never matches,
		// the final assert fails with the last count.
		for (int i = 0; i < 500 && adapter.getCount() != linhas; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(linhas, adapter.getCount());
	}

	private static void filtra(Activity parcelas, int estado) throws Exception {
		// The filter dialog's rows follow getStatusDescricao, so the index is found by looking up
		// the estado's text there; an estado missing from that list gives -1.
		ParcelasAlunoAdapter ba = (ParcelasAlunoAdapter) ((ListActivity) parcelas).getListAdapter();
		parcelas.findViewById(R.id.btFilter).performClick();
		Sessao.escolhe(ba.getStatusDescricao().indexOf(Sessao.texto(estado)));
	}

	@Test
	public void parcelasFiltradasAbremAParcelaClicadaESeuDetalhe() throws Exception {
		Activity parcelas = doMenu(0, 201);
		Sessao.escolhe(0); // habilitacao 12
		Sessao.escolhe(1); // periodo 2024/2025
		ListView lista = ((ListActivity) parcelas).getListView();
		assertEquals(4, lista.getAdapter().getCount());
		assertEquals(Sessao.texto(R.string.financeiroestado_emaberto), celula(parcelas, 0, R.id.Estado_textView));

		filtra(parcelas, R.string.financeiroestado_liquidado);
		esperaLista(lista.getAdapter(), 2);
		// Clicks the first row of the filtered list, so the detail opened is that liquidado
		// parcela's, due 10/10/2024 with two payment rows.
		lista.performItemClick(null, 0, 0);
		Activity detalhe = Sessao.segue(parcelas);
		assertEquals("10/10/2024", texto(detalhe, R.id.txtView_Vencimento));
		assertEquals(2, ((ListActivity) detalhe).getListAdapter().getCount());
		assertEquals(Sessao.texto(R.string.financeiroestado_liquidado), celula(detalhe, 0, R.id.situacao));
		assertEquals("315,00", celula(detalhe, 0, R.id.baixado_textview));

		filtra(parcelas, R.string.todos);
		esperaLista(lista.getAdapter(), 4);
	}

	@Test
	public void bolsasMostramTipoEAtivaEAbremADoLinhaClicada() throws Exception {
		Activity bolsas = doMenu(0, 202);
		Sessao.escolhe(0);
		Sessao.escolhe(1);
		// Two bolsas: row 0 is percentual and active, and row 1 is by valor and inactive. Clicking
		// row 1 opens that bolsa, whose cancellation reason is read from its first row.
		assertEquals(2, ((ListActivity) bolsas).getListAdapter().getCount());
		assertEquals(Sessao.texto(R.string.percentual), celula(bolsas, 0, R.id.tipodesconto_textView));
		assertEquals(Sessao.texto(R.string.sim), celula(bolsas, 0, R.id.activa_textView));
		assertEquals(Sessao.texto(R.string.valor), celula(bolsas, 1, R.id.tipodesconto_textView));
		assertEquals(Sessao.texto(R.string.nao), celula(bolsas, 1, R.id.activa_textView));

		((ListActivity) bolsas).getListView().performItemClick(null, 1, 1);
		Activity bolsa = Sessao.segue(bolsas);
		assertEquals("2024/2025", texto(bolsa, R.id.txtView_Idperlet));
		assertEquals("Irmão deixou de estar matriculado", celula(bolsa, 0, R.id.motivocancelamento_textview));
	}

	@Test
	public void reservasEmprestimosEAquisicoesListamOsRegistos() throws Exception {
		Activity reservas = doMenu(0, 301);
		assertEquals(2, ((ListActivity) reservas).getListAdapter().getCount());
		assertEquals("Estruturas de Dados e Algoritmos", celula(reservas, 0, R.id.titulopublicacao_textView));
		assertEquals(Sessao.texto(R.string.ac_reservado), celula(reservas, 0, R.id.status_textView));

		Activity emprestimos = doMenu(0, 302);
		assertEquals(Sessao.texto(R.string.emprestimoatrasado), celula(emprestimos, 0, R.id.status));
		assertEquals(Sessao.texto(R.string.emprestimoemprestado), celula(emprestimos, 1, R.id.status));
		assertEquals(Sessao.texto(R.string.emprestimodevolvido), celula(emprestimos, 2, R.id.status));
		assertEquals("13/12/2024", celula(emprestimos, 2, R.id.datadevefectiva));

		Activity aquisicoes = doMenu(0, 303);
		assertEquals(2, ((ListActivity) aquisicoes).getListAdapter().getCount());
		assertEquals("Gestão de Projectos", celula(aquisicoes, 1, R.id.titulo_textView));
		assertEquals("Biblioteca do Polo da Baixa", celula(aquisicoes, 1, R.id.nomebiblioteca_textView));
	}

	@Test
	public void pesquisaMostraOCampoEscolhidoEOTexto() throws Exception {
		Activity pesquisa = doMenu(0, 304);
		// R.id.unidade holds the library units and R.id.pesquisa the search fields, and both offer
		// three entries.
		Spinner unidades = (Spinner) pesquisa.findViewById(R.id.unidade);
		Spinner campos = (Spinner) pesquisa.findViewById(R.id.pesquisa);
		assertEquals(3, unidades.getAdapter().getCount());
		assertEquals("Biblioteca Central - Campus Central", unidades.getAdapter().getItem(0));
		assertEquals(3, campos.getAdapter().getCount());
		assertEquals(Sessao.texto(R.string.pbAssunto), campos.getAdapter().getItem(2));

		// Selecting field 1 starts background work that is waited on before typing. The toast then
		// echoes the field name, Autor, and the typed text in a fixed format.
		campos.setSelection(1);
		Sessao.esperaTarefas();
		((EditText) pesquisa.findViewById(R.id.pesquisa_et)).setText("Saramago");
		pesquisa.findViewById(R.id.ok_button).performClick();
		assertEquals("Nome Selecionado: Autor\n Texto:Saramago", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void listaVaziaAbreSemRegisto() throws Exception {
		// Na coligada 2 o aluno nao tem parcelas.
		Activity parcelas = doMenu(1, 201);
		assertEquals(SemRegisto.class.getName(), Sessao.lancada(parcelas));
	}

	@Test
	public void respostaNulaMostraOAvisoQueLevaAoLogin() throws Exception {
		// O servico nao tem opcoes de pesquisa para o Arquivo Historico: responde null.
		Activity pesquisa = doMenu(0, 304);
		((Spinner) pesquisa.findViewById(R.id.unidade)).setSelection(2);
		// Selecting unit 2 makes its request, and the null reply must raise the
		// connection-problems warning.
		Sessao.esperaTarefas();
		assertEquals(Sessao.texto(R.string.problemasconxao), Sessao.aviso());
		// Closing the warning leads on to Login, so tasks are waited on again before checking what
		// was launched.
		Sessao.fechaAviso();
		Sessao.esperaTarefas();
		assertEquals(Login.class.getName(), Sessao.lancada(pesquisa));
	}
}
