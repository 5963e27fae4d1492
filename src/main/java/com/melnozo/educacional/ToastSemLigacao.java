/*
 * Shows the screen used when there is no network connection, with two buttons. Refresh checks the
 * network through the static context; if a user Contexto arrived in the extras it returns to
 * MainActivity, otherwise it opens Login. Cancel opens Login with an "EXIT" flag, finishes this
 * screen and ends the process. The static context is set in onCreate, so isNetworkAvailable
 * depends on an instance having been created first.
 */
package com.melnozo.educacional;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.melnozo.educacional.ClassesAuxiliares.Contexto;

@SuppressLint("NewApi") @TargetApi(11)
public class ToastSemLigacao extends Activity {

	/**
	 * Static so the static isNetworkAvailable can reach it; it holds the most recently created
	 * instance.
	 */
	private static Context context;
	private Contexto contextoAluno = null;
	
	private String nome = "";

	@SuppressLint("NewApi") @TargetApi(11)
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		//ACTION BAR
        if (Build.VERSION.SDK_INT > 10) {
        	getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.barra));           
            getActionBar().setDisplayShowTitleEnabled(false);
            getActionBar().setDisplayShowHomeEnabled(false);
        }
		
		// Obtem contexto do objecto da aplicação
		Bundle b = getIntent().getExtras();

		// Without extras, contextoAluno stays null and Refresh always goes to Login.
		if (b != null) {
			contextoAluno = (Contexto) b.getParcelable("contexto");
		}

		context = this;

		setContentView(R.layout.splash_sem_ligacao); 
		Button refresh = (Button) findViewById(R.id.btnRefresh);
		Button cancel = (Button) findViewById(R.id.btnCancel);

		// EVENTOS
		refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Check if exists network connection
				if (isNetworkAvailable() && contextoAluno != null) {
					
					// REDIREICONA PARA O MENU
					Intent i = new Intent(context, MainActivity.class);
					i.putExtra("contexto", contextoAluno);
					// CLEAR_TOP brings back an existing MainActivity and removes the activities
					// stacked above it.
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
					
					//FINISHA ACTIVIDADE
					finish();
					
				} else {
					// REDIRECIONA PARA PÁGINA DE LOGIN
					Intent i = new Intent(context, Login.class);
					// contextoAluno may be null here, and this screen is not finished on this
					// path.
					i.putExtra("contexto", contextoAluno);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
				}
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),Login.class);
		    	// NEW_TASK is needed because the start goes through the application context rather
		    	// than an Activity.
		    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	intent.putExtra("EXIT", true);
				getApplicationContext().startActivity(intent);
				finish();
				// System.exit runs right after finish, so the process ends once Login has been
				// requested.
				System.exit(0);
			}
		});
	}
	
	//Para a animação aquando o evento click no botão back
	@Override  
	public void onBackPressed() {  
		super.onBackPressed(); 
		//customizaçao da animação da activity 
		overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
	} 

	// Verifica se ha Connection
	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// if no network is available networkInfo will be null
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// Only the presence of an active network is tested; its connected state is not read.
		if (networkInfo != null) {
			return true;
		}

		return false;
	}
}
