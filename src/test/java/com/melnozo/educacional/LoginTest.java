package com.melnozo.educacional;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void primeiraExecucaoAbreAsConfiguracoesDoServidor() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		assertEquals(Configuracoes_Server.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}
}
