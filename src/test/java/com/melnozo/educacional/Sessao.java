/*
 * Test helpers that drive the app the way a user would: log in against the substitute server, open
 * activities and follow the ones they launch, walk the side menu, and answer dialogs. Every
 * activity is opened through abre. abre makes AsyncTasks run on the calling thread and then idles
 * the main looper, so the activity is already filled in when it is returned. Methods read the
 * latest dialog or started intent, so they must be called in the order the screens appear.
 */
package com.melnozo.educacional;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.adapters.ColigadaAdapter;
import com.melnozo.educacional.adapters.ContextoAdapter;

/**
 * Passos de um utilizador nos testes: entrar no servico de substituicao como a app entra, abrir um
 * ecra do menu lateral, escolher num dialogo.
 */
public final class Sessao {

	private Sessao() {
	}

	/** O contexto que a app constroi ao entrar (validaLogin e getContexto) na coligada dada. */
	public static Contexto contexto(String user, String pass, int coligada) throws Exception {
		// Every caller passes through here, so each test may call it; after the first call it
		// returns at once.
		Servidor.arranca();
		Context app = RuntimeEnvironment.getApplication();
		ColigadaAdapter colAdapter = new ColigadaAdapter(user, pass, app, Servidor.URL);
		// Code, name and token all come from the one ColigadaAdapter that logged in with user and
		// pass, so the context matches that login and that coligada index.
		return new ContextoAdapter(app, Servidor.URL, -1, colAdapter.getCodigoColigada(coligada), colAdapter.getToken(),
				user, -1, colAdapter.getNomeColigada(coligada)).getContexto();
	}

	public static Contexto aluno() throws Exception {
		return contexto("aluno", "aluno123", 0);
	}

	public static Contexto professor() throws Exception {
		return contexto("professor", "prof123", 0);
	}

	/** Abre a activity com o contexto, como o menu lateral a abre. */
	public static <T extends Activity> T abre(Class<T> classe, Contexto contexto) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), classe);
		i.putExtra("contexto", contexto);
		return abre(classe, i);
	}

	public static <T extends Activity> T abre(Class<T> classe, Intent i) {
		// The executor must be swapped before setup, because onCreate may start AsyncTasks.
		// esperaTarefas then runs what those tasks posted back to the main thread.
		tarefasDirectas();
		T activity = Robolectric.buildActivity(classe, i).setup().get();
		esperaTarefas();
		return activity;
	}

	/** Abre a activity que a anterior lancou por ultimo. */
	@SuppressWarnings("unchecked")
	public static Activity segue(Activity anterior) throws Exception {
		// getNextStartedActivity removes the intent from the queue; if nothing was launched it is
		// null and the next line throws NullPointerException.
		Intent i = shadowOf(anterior).getNextStartedActivity();
		return abre((Class<Activity>) Class.forName(i.getComponent().getClassName()), i);
	}

	/** Nome da activity que a dada lancou por ultimo. */
	public static String lancada(Activity activity) {
		// This also takes the intent off the queue, so a second call on the same activity gives
		// the next launch or null.
		Intent i = shadowOf(activity).getNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	/** Toca no icone da barra (abre o menu lateral) e no item com esse id (grupo ou filho). */
	public static void clicaNoMenu(Activity activity, int id) {
		shadowOf(activity).clickMenuItem(android.R.id.home);
		ExpandableListView lista = (ExpandableListView) activity.getWindow().getDecorView().findViewById(R.id.list_menu);
		// Each group is compared before it is expanded, so a matching group is clicked but not
		// expanded. Expanding the others is needed because getFlatListPosition only counts
		// children of expanded groups.
		for (int g = 0; g < lista.getExpandableListAdapter().getGroupCount(); g++) {
			// id is boxed to Integer, so only adapter items that are Integer can ever match.
			if (lista.getExpandableListAdapter().getGroup(g).equals(id)) {
				// The third argument, the click id, is the group index here and the child index
				// below.
				lista.performItemClick(null, lista.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)), g);
				return;
			}
			lista.expandGroup(g);
			for (int c = 0; c < lista.getExpandableListAdapter().getChildrenCount(g); c++) {
				if (lista.getExpandableListAdapter().getChild(g, c).equals(id)) {
					lista.performItemClick(null, lista.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
					return;
				}
			}
		}
		throw new AssertionError("sem o item " + id + " no menu");
	}

	/** Escolhe a linha dada do ultimo dialogo de escolha. */
	public static void escolhe(int linha) {
		// Picking a row may start tasks whose results arrive on the main thread, so the looper is
		// idled before returning.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(linha);
		esperaTarefas();
	}

	/** A mensagem do ultimo aviso (Dialogo). */
	public static String aviso() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Toca no botao do ultimo aviso (Dialogo). */
	public static void fechaAviso() {
		// Unlike escolhe, the looper is not idled here, so work posted by the button waits for the
		// next esperaTarefas.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	public static String texto(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** As AsyncTask passam a correr no momento, e o que mandam para a thread principal corre em esperaTarefas. */
	public static void tarefasDirectas() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	public static void esperaTarefas() {
		// In Robolectric's paused looper mode, idle runs every task already due on the main
		// thread, including results posted by the direct AsyncTasks.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
