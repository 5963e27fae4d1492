/*
 * Checks the main screen's side menu, which is built from the student's Contexto. Clicking an item
 * id starts that item's screen, and the expandable list shows the s100 group above its s101 child.
 * Items 103 and 109 start SemRegisto, and item 1000 goes back to Login.
 */
package com.melnozo.educacional;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.widget.ExpandableListView;
import android.widget.TextView;

import com.melnozo.educacional.Activitys.InformacoesPessoaisAlunoActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void oMenuLateralMostraOsItensDoContextoEAbreOEcraDoItem() throws Exception {
		MainActivity main = Sessao.abre(MainActivity.class, Sessao.aluno());
		Sessao.clicaNoMenu(main, 101);
		assertEquals(InformacoesPessoaisAlunoActivity.class.getName(), Sessao.lancada(main));

		ExpandableListView lista = (ExpandableListView) main.getWindow().getDecorView().findViewById(R.id.list_menu);
		// Group 0 and its child 0 are rendered with no convertView and read through their
		// valor_menu text views.
		TextView grupo = (TextView) lista.getExpandableListAdapter().getGroupView(0, false, null, lista).findViewById(R.id.valor_menu);
		TextView filho = (TextView) lista.getExpandableListAdapter().getChildView(0, 0, false, null, lista).findViewById(R.id.valor_menu);
		assertEquals(Sessao.texto(R.string.s100), grupo.getText().toString());
		assertEquals(Sessao.texto(R.string.s101), filho.getText().toString());
	}

	@Test
	public void itensSemEcraAbremSemRegistoESairVoltaAoLogin() throws Exception {
		MainActivity main = Sessao.abre(MainActivity.class, Sessao.aluno());
		Sessao.clicaNoMenu(main, 103);
		assertEquals(SemRegisto.class.getName(), Sessao.lancada(main));
		Sessao.clicaNoMenu(main, 109);
		assertEquals(SemRegisto.class.getName(), Sessao.lancada(main));
		// Item 1000 leaves the session: it starts Login instead of a content screen.
		Sessao.clicaNoMenu(main, 1000);
		assertEquals(Login.class.getName(), Sessao.lancada(main));
	}
}
