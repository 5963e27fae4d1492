/*
 * Turns one GET request into a JSONObject by reading the whole body as UTF-8 text and parsing it
 * in one go. Every failure path returns null, and the connection is always disconnected in the
 * finally block.
 */
package com.melnozo.educacional;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import android.content.Context;
import android.util.Log;

/**
 * Faz o pedido GET ao servico web e devolve a resposta em JSON, ou null em caso de falha
 * (sem rede, erro HTTP ou resposta que nao e JSON).
 */
public class JSONParser {

	/**
	 * The context is accepted but not stored or used.
	 */
	public JSONParser(Context context) {
	}

	public JSONObject requestJSON(String url) {
		HttpURLConnection ligacao = null;
		try {
			ligacao = (HttpURLConnection) new URL(url).openConnection();
			// A non-200 status returns before any body is read, so the finally block still
			// disconnects.
			if (ligacao.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			BufferedReader leitor = new BufferedReader(new InputStreamReader(ligacao.getInputStream(), "UTF-8"));
			StringBuilder resposta = new StringBuilder();
			String linha;
			while ((linha = leitor.readLine()) != null) {
				resposta.append(linha).append("\n");
			}
			leitor.close();
			// The body must be a single JSON object. A top-level array or plain text throws, is
			// logged, and gives null.
			return new JSONObject(resposta.toString());
		} catch (Exception e) {
			Log.e("JSONParser", "Erro no pedido " + url, e);
			return null;
		} finally {
			if (ligacao != null) {
				ligacao.disconnect();
			}
		}
	}
}
