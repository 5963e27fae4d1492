/*
 * Drives the options menu of the main screen through Robolectric shadows, clicking item ids and
 * answering the choice dialogs they open. Dialog rows are read from the latest AlertDialog, and
 * the Contexto sent to the relaunched main screen is read from the next started intent. The mail
 * tests point the mail.smtp.host and mail.smtp.port system properties at a local GreenMail server
 * or at a port that does not answer, and those properties are cleared after every test. Other
 * tests cover an unreachable service, empty habilitation and level lists, the footer preview, and
 * the about and configuration items.
 */
package com.melnozo.educacional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ClassesAuxiliares.NiveisEnsino;
import com.melnozo.educacional.Mail.MailActivity;
import com.melnozo.educacional.Mail.PreVisualizacaoActivity;

/**
 * O menu de opcoes do ecra principal (ids 1-6): coligada, habilitacoes, niveis de ensino, comentario
 * por mail, configuracoes e acerca.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuOpcoesTest {

	/** O contexto que o ecra principal lancado a seguir recebe. */
	private static Contexto contextoLancado(MainActivity main) {
		// Fails the test unless the next started activity is MainActivity, then returns the
		// Contexto from its contexto extra.
		Intent i = shadowOf(main).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
		return i.getParcelableExtra("contexto");
	}

	/** A linha dada do ultimo dialogo de escolha. */
	private static String linha(int posicao) {
		// Reads the item at the given position from the most recent AlertDialog, which is the one
		// opened by the latest click or choice.
		return ShadowAlertDialog.getLatestAlertDialog().getListView().getItemAtPosition(posicao).toString();
	}

	/** O menu de opcoes como o ecra o cria. */
	private static Menu opcoes(MainActivity main) {
		// A RoboMenu filled through onCreatePanelMenu with FEATURE_OPTIONS_PANEL holds the items
		// the screen creates, so findItem shows which options exist for a session.
		Menu menu = new RoboMenu(main);
		main.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		return menu;
	}

	private static int linhas() {
		return ShadowAlertDialog.getLatestAlertDialog().getListView().getCount();
	}

	private static MailActivity abreMail() throws Exception {
		MainActivity main = Sessao.abre(MainActivity.class, Sessao.aluno());
		// Item 4 is the comment-by-mail option, and its intent is followed into MailActivity.
		shadowOf(main).clickMenuItem(4);
		return (MailActivity) Sessao.segue(main);
	}

	private static void envia(MailActivity mail, String texto) {
		((EditText) mail.findViewById(R.id.etMensagem)).setText(texto);
		mail.findViewById(R.id.btEnviar).performClick();
		// Waits for the send task so the toast and the finishing state can be checked.
		Sessao.esperaTarefas();
	}

	@After
	public void esqueceOServidorSMTP() {
		// System properties last for the whole JVM, so clearing them keeps one test's SMTP target
		// out of the next test.
		System.clearProperty("mail.smtp.host");
		System.clearProperty("mail.smtp.port");
	}

	@Test
	public void coligadaEscolhidaReabreOEcraPrincipalComONovoContexto() throws Exception {
		MainActivity main = Sessao.abre(MainActivity.class, Sessao.aluno());
		shadowOf(main).clickMenuItem(1);
		// The company dialog offers two rows, and row 1, the one chosen next, must be the name
		// shown on the new screen.
		assertEquals(2, linhas());
		assertEquals("Colégio Melnozo", linha(1));
		Sessao.escolhe(1);
		MainActivity nova = (MainActivity) Sessao.segue(main);
		assertEquals("Colégio Melnozo", ((TextView) nova.getWindow().getDecorView().findViewById(R.id.coligada)).getText().toString());
		Contexto c = nova.getIntent().getParcelableExtra("contexto");
		// The relaunched context carries company code 2, together with the habilitation list for
		// that company.
		assertEquals("2", c.getCodcoligada());
		assertEquals("2019118", c.getHabilitacoes().get(0).getRa());
	}

	@Test
	public void coligadaSemRespostaDoServicoMostraProblemaDeLigacaoEVaiAoLogin() throws Exception {
		Contexto c = Sessao.aluno();
		// A copy of the student session in which only the service URL is replaced by an
		// unreachable one.
		Contexto semServico = new Contexto(c.getUserName(), c.getNome(), c.getHabilitacoes(), c.getEAluno(), c.getEProfessor(),
				c.getStatus(), c.getStatusMessage(), c.getVersaoTotvs(), c.getAuthToken(), "http://127.0.0.1:1/Service.svc/",
				c.getHabilitacao(), c.getEUserBiblio(), c.getMenu(), c.getNiveisEnsino(), c.getNivelEnsino(), c.getCodcoligada(),
				c.getNomeColigada());
		MainActivity main = Sessao.abre(MainActivity.class, semServico);
		shadowOf(main).clickMenuItem(1);
		// Failure path: the connection-problem notice appears, and after it is closed and the
		// queued tasks run, Login is started.
		assertEquals(Sessao.texto(R.string.ad_problemadeligacao), Sessao.aviso());
		Sessao.fechaAviso();
		Sessao.esperaTarefas();
		assertEquals(Login.class.getName(), Sessao.lancada(main));
	}

	@Test
	public void habilitacaoEPeriodoLetivoEscolhidosFicamNoContexto() throws Exception {
		MainActivity main = Sessao.abre(MainActivity.class, Sessao.aluno());
		// Students get option 2 and not option 3; the professor test checks the reverse.
		assertNotNull(opcoes(main).findItem(2));
		assertNull(opcoes(main).findItem(3));
		shadowOf(main).clickMenuItem(2);
		assertEquals(2, linhas());
		//a habilitacao 27 tem um so periodo: fica guardado sem perguntar nem reabrir
		Sessao.escolhe(1);
		assertNull(Sessao.lancada(main));
		shadowOf(main).clickMenuItem(2);
		// Habilitation 0 has more than one period, so a second dialog follows; each of its rows is
		// the al_pletivo text followed by the period code.
		Sessao.escolhe(0);
		assertEquals(Sessao.texto(R.string.al_pletivo) + "2024/2025", linha(1));
		Sessao.escolhe(1);
		Contexto c = contextoLancado(main);
		// The relaunched context points at habilitation 0 with the chosen period, while index 1
		// still holds the period stored by the earlier silent choice.
		assertEquals(0, c.getHabilitacao());
		assertEquals("38", c.getHabilitacoes().get(0).getIdPerlet());
		assertEquals("2024/2025", c.getHabilitacoes().get(0).getCodPerlete());
		assertEquals("38", c.getHabilitacoes().get(1).getIdPerlet());
	}

	@Test
	public void nivelDeEnsinoEPeriodoLetivoEscolhidosFicamNoContexto() throws Exception {
		MainActivity main = Sessao.abre(MainActivity.class, Sessao.professor());
		assertNotNull(opcoes(main).findItem(3));
		assertNull(opcoes(main).findItem(2));
		// For a professor, option 3 first lists two teaching levels and then the periods of the
		// chosen level; each period row ends with the level name.
		shadowOf(main).clickMenuItem(3);
		assertEquals(2, linhas());
		Sessao.escolhe(1);
		assertEquals(2, linhas());
		assertEquals(Sessao.texto(R.string.al_pletivo) + "2023/2024 Pós-Graduação", linha(0));
		Sessao.escolhe(0);
		Contexto c = contextoLancado(main);
		// Level 1 becomes the current level, and its pletivo is taken from the chosen period row.
		assertEquals(1, c.getNivelEnsino());
		assertEquals("33", c.getNiveisEnsino().get(1).getPletivo());
	}

	@Test
	public void semHabilitacoesNemNiveisOAvisoVoltaAoEcraPrincipal() throws Exception {
		Contexto aluno = Sessao.aluno();
		// Clearing the list changes the Contexto returned by Sessao.aluno before it is handed to
		// the screen.
		aluno.getHabilitacoes().clear();
		MainActivity main = Sessao.abre(MainActivity.class, aluno);
		shadowOf(main).clickMenuItem(2);
		// With no habilitations, option 2 shows the ad_coligadas notice instead of a dialog;
		// closing it relaunches the main screen, which is recognised by its action bar title.
		assertEquals(Sessao.texto(R.string.ad_coligadas), Sessao.aviso());
		Sessao.fechaAviso();
		Sessao.esperaTarefas();
		assertEquals(Sessao.texto(R.string.provisorioactionbar) + " Ana Sofia Mendes",
				((MainActivity) Sessao.segue(main)).getSupportActionBar().getTitle().toString());

		Contexto professor = Sessao.professor();
		// The professor case repeats this with an empty level list and option 3, and only the
		// class of the relaunched activity is checked.
		professor.getNiveisEnsino().clear();
		main = Sessao.abre(MainActivity.class, professor);
		shadowOf(main).clickMenuItem(3);
		assertEquals(Sessao.texto(R.string.ad_coligadas), Sessao.aviso());
		Sessao.fechaAviso();
		Sessao.esperaTarefas();
		assertEquals(MainActivity.class, Sessao.segue(main).getClass());
	}

	@Test
	public void comentarioChegaAoServidorSMTPComORodape() throws Exception {
		// A dynamic port avoids clashing with other listeners, and with authentication disabled
		// the server accepts mail sent without credentials.
		GreenMail smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort())
				.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
		smtp.start();
		try {
			System.setProperty("mail.smtp.host", "127.0.0.1");
			// The port is only known after start, so the properties are set afterwards.
			System.setProperty("mail.smtp.port", String.valueOf(smtp.getSmtp().getPort()));
			MailActivity mail = abreMail();
			envia(mail, "O horario nao abre.");
			assertEquals(Sessao.texto(R.string.email_sucesso), ShadowToast.getTextOfLatestToast());
			assertTrue(mail.isFinishing());
			assertEquals(1, smtp.getReceivedMessages().length);
			// The raw message is read as UTF-8, CRLF line endings become LF, and outer whitespace
			// is trimmed, so the checks below can use plain \n.
			String corpo = new String(smtp.getReceivedMessages()[0].getInputStream().readAllBytes(), StandardCharsets.UTF_8).replace("\r\n", "\n").trim();
			// The body is the typed text on its own first line, followed by footer lines such as
			// the user name, the version and the device model, with the date line last.
			assertTrue(corpo, corpo.startsWith("O horario nao abre.\n"));
			assertTrue(corpo, corpo.contains("Username: aluno\n"));
			assertTrue(corpo, corpo.contains(Sessao.texto(R.string.email_nome_versao_package) + ": 1.0\n"));
			assertTrue(corpo, corpo.contains(Sessao.texto(R.string.email_modelo) + ": " + Build.MODEL + "\n"));
			// The date is formatted as year-month-day in the default locale, so it only matches if
			// the mail is built on the same day the assertion runs.
			assertTrue(corpo, corpo.endsWith(Sessao.texto(R.string.email_data) + ": "
					+ new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date())));
		} finally {
			// Stopped in finally so that a failed assertion does not leave the server bound to its
			// port.
			smtp.stop();
		}
	}

	@Test
	public void mensagemVaziaNaoEnviaESemServidorSMTPMostraOErro() throws Exception {
		System.setProperty("mail.smtp.host", "127.0.0.1");
		// A port that does not answer, so the real send below fails.
		System.setProperty("mail.smtp.port", "1");
		MailActivity mail = abreMail();
		// An empty message only shows mailsemtexto and leaves the screen open; the same screen
		// then tries a real send, which ends with email_erro.
		envia(mail, "");
		assertEquals(Sessao.texto(R.string.mailsemtexto), ShadowToast.getTextOfLatestToast());
		assertFalse(mail.isFinishing());
		envia(mail, "O horario nao abre.");
		assertEquals(Sessao.texto(R.string.email_erro), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void fecharOEcraEnquantoEnviaFechaARoda() throws Exception {
		MainActivity main = Sessao.abre(MainActivity.class, Sessao.aluno());
		shadowOf(main).clickMenuItem(4);
		ActivityController<MailActivity> mail = Robolectric.buildActivity(MailActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		// A no-op executor drops the send task, so the progress dialog opened by the click keeps
		// showing until the activity is destroyed.
		ShadowPausedAsyncTask.overrideExecutor(tarefa -> { });
		((EditText) mail.get().findViewById(R.id.etMensagem)).setText("O horario nao abre.");
		mail.get().findViewById(R.id.btEnviar).performClick();
		Dialog roda = ShadowDialog.getLatestDialog();
		// Destroying the activity while the send is pending must dismiss that dialog.
		mail.destroy();
		assertFalse(roda.isShowing());
	}

	@Test
	public void preVisualizarListaAsLinhasDoRodape() throws Exception {
		MailActivity mail = abreMail();
		mail.findViewById(R.id.btPreVisualizar).performClick();
		ListView lista = ((PreVisualizacaoActivity) Sessao.segue(mail)).getListView();
		// The preview lists seven footer rows; row 3 pairs the email_modelo title with
		// Build.MODEL.
		assertEquals(7, lista.getAdapter().getCount());
		View linha = lista.getAdapter().getView(3, null, lista);
		assertEquals(Sessao.texto(R.string.email_modelo), ((TextView) linha.findViewById(R.id.preTitulo)).getText().toString());
		assertEquals(Build.MODEL, ((TextView) linha.findViewById(R.id.preElemento)).getText().toString());
	}

	@Test
	public void acercaTemONomeNoTituloEConfiguracoesAbreODoServidor() throws Exception {
		MainActivity main = Sessao.abre(MainActivity.class, Sessao.aluno());
		// Item 6 opens acercaActivity, whose title is the provisorioactionbar text followed by the
		// user's name; item 5 then opens the server configuration.
		shadowOf(main).clickMenuItem(6);
		acercaActivity acerca = (acercaActivity) Sessao.segue(main);
		assertEquals(Sessao.texto(R.string.provisorioactionbar) + " Ana Sofia Mendes",
				acerca.getSupportActionBar().getTitle().toString());
		shadowOf(main).clickMenuItem(5);
		assertEquals(Configuracoes_Server.class.getName(), Sessao.lancada(main));
	}
}
