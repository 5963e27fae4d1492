/*
 * Starts the substitute web service with node once per JVM and gives tests its base URL. arranca
 * is synchronized and returns at once when a process already exists. It blocks until the server's
 * first output line, and a shutdown hook destroys the process when the JVM ends.
 */
package com.melnozo.educacional;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Arranca uma vez por JVM o servico web de substituicao (stubs/servidor) e para-o no fim.
 */
public final class Servidor {

	/**
	 * The port comes from the servidor.porta property, default 18080, and the same value is passed
	 * to node below, so URL and the server always agree.
	 */
	public static final String ENDERECO = "http://127.0.0.1:" + System.getProperty("servidor.porta", "18080");
	public static final String URL = ENDERECO + "/Service.svc/";
	private static Process processo;

	private Servidor() {
	}

	public static synchronized void arranca() throws Exception {
		if (processo != null) {
			return;
		}
		ProcessBuilder pb = new ProcessBuilder("node", "stubs/servidor/servidor.js",
				System.getProperty("servidor.porta", "18080"));
		pb.directory(new File(System.getProperty("user.dir")));
		pb.redirectErrorStream(true);
		processo = pb.start();
		//espera pela linha que diz que o servidor esta a ouvir
		new BufferedReader(new InputStreamReader(processo.getInputStream())).readLine();
		Runtime.getRuntime().addShutdownHook(new Thread(processo::destroy));
	}
}
