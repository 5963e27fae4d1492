/*
 * Checks the server settings screen against the stub server. Testar must report whether an address
 * answers, and Gravar must store the URL and address in row 1 of the local BaseDados and go back
 * to Login.
 */
package com.melnozo.educacional;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.database.Cursor;
import android.widget.EditText;

@RunWith(RobolectricTestRunner.class)
public class Configuracoes_ServerTest {

	/**
	 * Starts the stub server and builds a fresh settings screen on every call, so each check gets
	 * its own screen with the address already typed.
	 */
	private ActivityController<Configuracoes_Server> abre(String endereco) throws Exception {
		Servidor.arranca();
		Sessao.tarefasDirectas();
		ActivityController<Configuracoes_Server> controller = Robolectric.buildActivity(Configuracoes_Server.class).setup();
		((EditText) controller.get().findViewById(R.id.endereco_edittext)).setText(endereco);
		return controller;
	}

	@Test
	public void testarDizSeOEnderecoEValido() throws Exception {
		abre(Servidor.ENDERECO).get().findViewById(R.id.testar_button).performClick();
		Sessao.esperaTarefas();
		assertEquals(Sessao.texto(R.string.ad_enderecovalido), Sessao.aviso());

		// Port 1 on the loopback address is expected to have no listener, which must give the
		// invalid-address warning.
		abre("127.0.0.1:1").get().findViewById(R.id.testar_button).performClick();
		Sessao.esperaTarefas();
		assertEquals(Sessao.texto(R.string.ad_enderecoinvalido), Sessao.aviso());
	}

	@Test
	public void gravarVoltaAoLoginComOEnderecoGuardado() throws Exception {
		ActivityController<Configuracoes_Server> controller = abre(Servidor.ENDERECO);
		controller.get().findViewById(R.id.gravar_button).performClick();
		// The started Login is looked for only after the pause, on the application's shadow rather
		// than on the activity.
		controller.pause();
		assertEquals(Login.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		// Reads back row 1. The cursor is read without being moved, so the asserts rely on
		// fetchUrl returning it already on that row.
		Cursor servidor = new BaseDados(RuntimeEnvironment.getApplication()).open().fetchUrl(1);
		assertEquals(Servidor.URL, servidor.getString(servidor.getColumnIndex(BaseDados.KEY_URL)));
		assertEquals(Servidor.ENDERECO, servidor.getString(servidor.getColumnIndex(BaseDados.KEY_ENDERECO)));
	}
}
