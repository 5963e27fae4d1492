/*
 * Shows a list whose rows all come from PreVisualizacaoAdapter, which is built in onCreate with
 * this activity as its context.
 */
package com.melnozo.educacional.Mail;

import android.app.ListActivity;
import android.os.Bundle;

/**
 * Pre-visualizacao dos dados da aplicacao e do aparelho que seguem no fim do comentario.
 */
public class PreVisualizacaoActivity extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new PreVisualizacaoAdapter(this));
	}
}
