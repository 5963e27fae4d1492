/*
 * Checks the two buttons of the no-connection screen. Retry goes to MainActivity only when the
 * intent carries a context and a network is active; otherwise it goes to Login. Cancel exits, and
 * the Login opened with the exit intent finishes at once.
 */
package com.melnozo.educacional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

@RunWith(RobolectricTestRunner.class)
public class ToastSemLigacaoTest {

	@Test
	public void tentarDeNovoComRedeEContextoAbreOEcraPrincipalSenaoOLogin() throws Exception {
		ToastSemLigacao aviso = Sessao.abre(ToastSemLigacao.class, Sessao.aluno());
		aviso.findViewById(R.id.btnRefresh).performClick();
		assertEquals(MainActivity.class.getName(), Sessao.lancada(aviso));

		// A bare intent carries no contexto extra, which is the case that must fall back to Login.
		aviso = Sessao.abre(ToastSemLigacao.class, new Intent(RuntimeEnvironment.getApplication(), ToastSemLigacao.class));
		aviso.findViewById(R.id.btnRefresh).performClick();
		assertEquals(Login.class.getName(), Sessao.lancada(aviso));

		aviso = Sessao.abre(ToastSemLigacao.class, Sessao.aluno());
		Context app = RuntimeEnvironment.getApplication();
		// A null active network stands for no connection, so Login is expected even with a valid
		// context.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		aviso.findViewById(R.id.btnRefresh).performClick();
		assertEquals(Login.class.getName(), Sessao.lancada(aviso));
	}

	@Test
	@SuppressWarnings("removal")
	public void cancelarSaiPeloLogin() throws Exception {
		ToastSemLigacao aviso = Sessao.abre(ToastSemLigacao.class, new Intent(RuntimeEnvironment.getApplication(), ToastSemLigacao.class));
		SecurityManager anterior = System.getSecurityManager();
		// checkExit throws, so System.exit raises a SecurityException instead of ending the test
		// JVM. The empty checkPermission allows every other action, including putting the old
		// manager back in finally.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission p) {
			}

			@Override
			public void checkExit(int estado) {
				throw new SecurityException("System.exit");
			}
		});
		try {
			aviso.findViewById(R.id.btnCancel).performClick();
			// Reaching this line means the click returned without calling System.exit.
			fail("sem System.exit");
		} catch (SecurityException e) {
			// a app termina aqui
		} finally {
			System.setSecurityManager(anterior);
		}
		// The intent sent before the exit is read from the application's queue.
		Intent saida = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue(saida.getBooleanExtra("EXIT", false));
		// A Login given the EXIT extra must finish straight away.
		assertTrue(Sessao.abre(Login.class, saida).isFinishing());
	}
}
