/*
 * Exercises the login screen against a server URL that is written to the app's BaseDados before
 * the screen opens. Each test fills the user and password fields, clicks the login button and lets
 * queued tasks run. It then checks either the notice shown or the activity launched: configuration
 * on a first run with no server, the main screen on success, and separate notices for a wrong
 * password, an unreachable server and no network. The last test checks that the remember box
 * restores the credentials when the screen starts again.
 */
package com.melnozo.educacional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.melnozo.educacional.adapters.ContextoAdapter;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * The application context is set in arranca and shared by the database, the intents and the
	 * system services used below.
	 */
	private Context app;

	@Before
	public void arranca() throws Exception {
		// Runs before every test, ahead of any login against Servidor.URL.
		Servidor.arranca();
		app = RuntimeEnvironment.getApplication();
	}

	private Login gravaServidorEAbre(String url) {
		// Writes a server row before the screen exists; without one, Login takes the first-run
		// path and opens Configuracoes_Server, as the next test shows.
		new BaseDados(app).open().createURL(1, url, url, 0, "", "", 0);
		return Sessao.abre(Login.class, new Intent(app, Login.class));
	}

	private void entra(Login login, String user, String pass) {
		((EditText) login.findViewById(R.id.etUtilizador)).setText(user);
		((EditText) login.findViewById(R.id.etPassword)).setText(pass);
		login.findViewById(R.id.btLogin).performClick();
		// Lets the work queued by the login click finish, so the notice or the next activity can
		// be read straight afterwards.
		Sessao.esperaTarefas();
	}

	@Test
	public void primeiraExecucaoAbreAsConfiguracoesDoServidor() {
		// Built with no stored server row, unlike the screens that gravaServidorEAbre opens.
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		assertEquals(Configuracoes_Server.class.getName(), Sessao.lancada(login));
	}

	@Test
	public void entraEscolheAColigadaEAbreOEcraPrincipalComONome() throws Exception {
		Login login = gravaServidorEAbre(Servidor.URL);
		entra(login, "aluno", "aluno123");
		Sessao.escolhe(0);
		MainActivity main = (MainActivity) Sessao.segue(login);
		assertEquals(Sessao.texto(R.string.provisorioactionbar) + " Ana Sofia Mendes",
				main.getSupportActionBar().getTitle().toString());
	}

	@Test
	public void passwordErradaDizQueEInvalida() {
		entra(gravaServidorEAbre(Servidor.URL), "aluno", "errada");
		assertEquals(Sessao.texto(R.string.login_invalido), Sessao.aviso());
	}

	@Test
	public void servidorQueNaoRespondeMostraProblemaDeLigacao() {
		// An unreachable URL gives the connection-problem notice rather than the invalid-login
		// one.
		entra(gravaServidorEAbre("http://127.0.0.1:1/Service.svc/"), "aluno", "aluno123");
		assertEquals(Sessao.texto(R.string.ad_problemadeligacao), Sessao.aviso());
	}

	@Test
	public void passwordComEComercialCardinalEPercentagemEntra() {
		// The password mixes &, # and %, characters that URLs and form bodies treat specially.
		entra(gravaServidorEAbre(Servidor.URL), "rita", "r&1#2%3");
		//aceite: esta conta nao tem coligadas
		assertEquals(Sessao.texto(R.string.ad_coligadas), Sessao.aviso());
	}

	@Test
	public void comDebugUmPedidoSemRespostaDizQueFalhou() {
		// Puts a Debug value into the metadata of the installed package info before the screen
		// opens, so the login runs with that flag present.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.putString("Debug", "0");
		entra(gravaServidorEAbre("http://127.0.0.1:1/Service.svc/"), "aluno", "aluno123");
		assertEquals(Sessao.texto(R.string.ad_problemadeligacao), Sessao.aviso());
		// With the same unreachable URL, a ContextoAdapter reports getSeNull as true.
		assertTrue(new ContextoAdapter(app, "http://127.0.0.1:1/Service.svc/", -1, "1", "token", "aluno", -1, "")
				.getSeNull());
	}

	@Test
	public void semRedeAbreOAvisoSemLigacao() {
		Login login = gravaServidorEAbre(Servidor.URL);
		// With a null active network the connectivity service reports no connection, and Login
		// then starts ToastSemLigacao instead of showing a notice.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		entra(login, "aluno", "aluno123");
		assertEquals(ToastSemLigacao.class.getName(), Sessao.lancada(login));
	}

	@Test
	public void memorizarPreencheUtilizadorEPasswordNoArranqueSeguinte() {
		Login login = gravaServidorEAbre(Servidor.URL);
		((CheckBox) login.findViewById(R.id.cbMemorizar)).setChecked(true);
		entra(login, "aluno", "aluno123");
		// A second Login opened over the same application data must read back what the first one
		// stored.
		Login seguinte = Sessao.abre(Login.class, new Intent(app, Login.class));
		assertEquals("aluno", ((EditText) seguinte.findViewById(R.id.etUtilizador)).getText().toString());
		assertEquals("aluno123", ((EditText) seguinte.findViewById(R.id.etPassword)).getText().toString());
		assertTrue(((CheckBox) seguinte.findViewById(R.id.cbMemorizar)).isChecked());
	}
}
