/*
 * Follows a first run from a cold start. Login goes to the server settings screen, the stub
 * server's address is saved there, and Login reopens with that server. The student then logs in,
 * picks the first entry of the dialog that follows and reaches the main screen, and each screen's
 * name is printed on the way.
 */
package com.melnozo.educacional;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.content.Intent;
import android.widget.EditText;

/**
 * Arranque da app sob Robolectric (o anfitriao Android daqui), contra o servico de substituicao:
 * mvn test -Dtest=Arranque. Lanca o Login como o Android o lanca e escreve os ecras a que chega.
 * Nao e um teste da suite (o nome nao acaba em Test).
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

	@Test
	public void arranca() throws Exception {
		// Both setup calls come before Login is built, because Login's own setup already starts
		// the settings screen, which is then built from that very Intent.
		Servidor.arranca();
		Sessao.tarefasDirectas();
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		ActivityController<Configuracoes_Server> configuracoes = Robolectric.buildActivity(Configuracoes_Server.class,
				shadowOf(login).getNextStartedActivity()).setup();
		System.out.println("Ecra: " + configuracoes.get().getClass().getSimpleName());

		((EditText) configuracoes.get().findViewById(R.id.endereco_edittext)).setText(Servidor.ENDERECO);
		configuracoes.get().findViewById(R.id.gravar_button).performClick();
		// The Login that Gravar leads to is looked up on the application after the pause, as in
		// Configuracoes_ServerTest.
		configuracoes.pause();
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		login = Sessao.abre(Login.class, i);
		System.out.println("Ecra: " + login.getClass().getSimpleName() + " (servidor " + Servidor.URL + ")");

		((EditText) login.findViewById(R.id.etUtilizador)).setText("aluno");
		((EditText) login.findViewById(R.id.etPassword)).setText("aluno123");
		login.findViewById(R.id.btLogin).performClick();
		// The login request runs as a task, so it is waited on before the dialog it raises is
		// answered with its first item.
		Sessao.esperaTarefas();
		Sessao.escolhe(0);
		MainActivity main = (MainActivity) Sessao.segue(login);
		System.out.println("Ecra: " + main.getClass().getSimpleName() + " - " + main.getSupportActionBar().getTitle());
	}
}
