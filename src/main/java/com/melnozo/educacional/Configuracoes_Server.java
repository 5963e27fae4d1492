/*
 * Screen where the user types the server address and picks a language, then can test the address
 * or go on to Login. On start it opens BaseDados and checks whether row 1 exists; mRowId records
 * the answer, and populateFields fills the text box and spinner from that row. gravar runs from
 * onPause and onSaveInstanceState and writes the typed text back to row 1. The first save inserts
 * the row; later saves update it and keep the stored username, password and memorizar. The test
 * button normalises the text with trataendereco and runs MyTask, which requests the server's
 * testar endpoint on a worker thread and shows the outcome in a dialog.
 */
package com.melnozo.educacional;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.melnozo.educacional.ClassesAuxiliares.Dialogo;

import org.json.JSONException;
import org.json.JSONObject;

public class Configuracoes_Server extends Activity {

	private EditText servidor_ediText;
	private Button testar_button, gravar_button;
	/**
	 * Built in the test button's handler before MyTask starts, then read by doInBackground on the
	 * worker thread.
	 */
	private String teste; //usado para o teste do url do servidor
	private Context context;
	/**
	 * Written by doInBackground and read by onPostExecute; null means the request gave no object.
	 */
	private JSONObject jobj; //JSONObject da classe JSONParser
	/**
	 * Created in onPreExecute and dismissed in onPostExecute or onPause.
	 */
	private Dialog dialog;
	private String valor="";
	private String urlEndereco="";
	private Spinner sp;
	/**
	 * The value is the spinner position, so the order of linguas_elementos defines what each
	 * stored number means.
	 */
	private int lingua; //posicao da linguagem da base de dados
	private BaseDados mDbHelper;
	/**
	 * Stays null while row 1 does not exist; gravar uses it to choose between insert and update.
	 */
	private Long mRowId; //identificador da linha da base de dados


	@Override
	protected void onCreate(Bundle savedInstanceState) {
	 	super.onCreate(savedInstanceState);
	 	context=this;

	 	mDbHelper = new BaseDados(context);
	 	// The database must be open before fetchUrl below, which uses the handle that open() sets.
	 	mDbHelper.open();	 	

	 	setContentView(R.layout.configuracoes_fundo);

	 	//spinner de selecao do langauge 
	 	sp = (Spinner) findViewById(R.id.spinner1);      
		ArrayAdapter<String> adptSpnLinguas = new ArrayAdapter<String>(this, R.layout.spinner_rowlinguas, 
	 			context.getResources().getStringArray(R.array.linguas_elementos));
	 	adptSpnLinguas.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	 	sp.setAdapter(adptSpnLinguas);

	 	sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		 @Override
		 public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
			// Position 0 is the first entry of linguas_elementos; gravar stores this number as it
			// is.
			lingua =position;
		 }
		 @Override
		public void onNothingSelected(AdapterView<?> parentView) {
		 }

	 	});	  	

	 	servidor_ediText = (EditText) findViewById(R.id.endereco_edittext);//edit text servidor
	 	testar_button = (Button) findViewById(R.id.testar_button); //botão para fazer o teste ao servidor
	 	gravar_button = (Button) findViewById(R.id.gravar_button);//botão para gravar o endereço na base de dados

	 	//obtem os dados da base de dados e polpula-os
	 	Cursor servidor = mDbHelper.fetchUrl(1);
	 	// An empty cursor means nothing has been saved yet. Reading a column from it would fail,
	 	// so only the non-empty branch reads _id.
	 	if(servidor.getCount()==0){
	 		mRowId=null;
	 	}
		else
		{
			// Only row 1 is fetched, so the parsed id is 1 here.
			mRowId=Long.parseLong(servidor.getString(servidor.getColumnIndex
					(BaseDados.KEY_ROWID)));
		}
	 	// Closed before populateFields, which queries row 1 again.
	 	servidor.close();
	 	populateFields();

	 	//botao testar 
	 	testar_button.setOnClickListener(new View.OnClickListener() {

	 		public void onClick(View v) {
	 			String endereco=servidor_ediText.getText().toString();

	 			//trata o endereço e cria o url
	 			urlEndereco=trataendereco(endereco);

	 			//escreve o url que sera testado
	 			teste=urlEndereco+"testar";

	 			//vê se existe internet no aparelho do utilizador
	 			//e testa o URL para ver se este é válido, caso não haja internet activa o toast
	 			if(!isNetworkAvailable(context))
	 			{
	 				// With no active network the request is skipped and ToastSemLigacao is shown
	 				// instead.
	 				Intent i = new Intent(context, ToastSemLigacao.class);
	 				context.startActivity(i);
	 				overridePendingTransition(R.anim.slid_in, R.anim.slid_out);	
	 			}
	 			else
	 			{
	 				// The request runs in MyTask so the network call stays off the main thread;
	 				// its result is shown in onPostExecute.
	 				MyTask myTask = new MyTask();
	 				myTask.execute();
	 			}
	 		}
	 	});

	 	//botao gravar
	 	gravar_button.setOnClickListener(new View.OnClickListener() {

	 		public void onClick(View v) {
	 			//inicia a activity de Login
	 			Intent intent = new Intent(getApplicationContext(), Login.class);
	 			// NEW_TASK is set because the activity is started through the application context.
	 			// finish() removes this screen, and the onPause that follows saves the address.
	 			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
	 			getApplicationContext().startActivity(intent);
	 			finish();	
	 			overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
	 		}
	 	});
	}
	 
	/**
	 * Reads row 1 only when mRowId shows it exists, so getString never runs on an empty cursor.
	 * startManagingCursor hands the cursor to the activity, which is why it is not closed here.
	 */
	private void populateFields() {	
		//se houver um rowID obtem os dados da base de udados a partir do rowID
		if (mRowId != null) {
			Cursor servidor = mDbHelper.fetchUrl(1);
			startManagingCursor(servidor);
			servidor_ediText.setText(servidor.getString(
					servidor.getColumnIndex(BaseDados.KEY_ENDERECO)));
			sp.setSelection(servidor.getInt(
					servidor.getColumnIndex(BaseDados.KEY_lingua)));
		}
	}

	
	private String trataendereco(String endereco)
	{
		String enderecot;
		boolean temhttps=false;
		// Any occurrence of "https" in the text selects https, not only a leading one.
		if(endereco.toLowerCase().contains("https"))
		{
			temhttps=true;
		}
		enderecot=endereco.toLowerCase().replaceAll(" ","");
		enderecot=enderecot.replaceAll("https://","");
		enderecot=enderecot.replaceAll("http://","");//retira o protocolo
  
		if(temhttps==true)
		{
			enderecot = "https://"+enderecot;
		}
		else //se nao tiver https adiciona http
		{
			enderecot = "http://"+enderecot;
		}
		
		//o endereco ja esta em minusculas
		enderecot=enderecot.replaceAll("/service.svc/json/","");
		int len = enderecot.length()-1;
		// A trailing slash is reused, so "escola.pt/" and "escola.pt" produce the same result.
		if(enderecot.charAt(len)=='/')
		{
			enderecot = enderecot+"Service.svc/";
		}
		else
		{
			enderecot = enderecot+"/Service.svc/"; 
		}
		return enderecot;
	}

	 @Override
	 protected void onSaveInstanceState(Bundle outState) {
		 super.onSaveInstanceState(outState);
		 // Writes the text box and language to row 1 before the state is stored, in case the
		 // activity is then destroyed.
		 gravar(); //grava antes de sair para salvaguardar possiveis mexidas
		 outState.putSerializable(BaseDados.KEY_ROWID, mRowId);
	 }

	 @Override
	 protected void onPause() {
		 super.onPause();
		 // The dialog exists only after MyTask has run, so it may be null here; it is dismissed so
		 // no window stays attached while the activity is paused.
		 if(dialog!=null)
		 {
			 dialog.dismiss();
		 }
		 gravar();
	 }

	 @Override
	 protected void onResume() {
		 super.onResume();
		 // Refills the fields from row 1 each time the screen returns, showing what gravar saved
		 // in onPause.
		 populateFields();
	 }

	 /**
	  * Stores the raw typed text in endereco and its trataendereco form in url. The first save
	  * inserts row 1 with empty credentials and memorizar 0, and sets mRowId only if insert
	  * returned a positive id. Later saves read username, password and memorizar back and pass
	  * them unchanged, because updateURL overwrites every column.
	  */
	 private void gravar() {
		 urlEndereco=servidor_ediText.getText().toString();
		 if (mRowId == null) {
			 long id = mDbHelper.createURL(1,trataendereco(urlEndereco),urlEndereco,lingua,"","",0);
			 if (id > 0) {
				 mRowId = id;
			 }
		 } else {
			 String username,password;
			 Cursor servidor = mDbHelper.fetchUrl(1);
			 Integer memoriza=0;
			 username=servidor.getString(servidor.getColumnIndex(BaseDados.KEY_USERNAME));
			 password=servidor.getString(servidor.getColumnIndex(BaseDados.KEY_PASSWORD));
			 memoriza=servidor.getInt(servidor.getColumnIndex(BaseDados.KEY_MEMORIZAR));
			 servidor.close();
			 mDbHelper.updateURL(1,trataendereco(urlEndereco),urlEndereco,lingua,username,password,memoriza);
		 }
	 }

	 @Override
	 public void onBackPressed()
	 {
		 super.onBackPressed();
		 overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
	 }
	 
	 public boolean isNetworkAvailable(Context context) {
		  ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		  // Any active network counts as available; MyTask then tests whether the server itself
		  // answers.
		  return cm.getActiveNetworkInfo() != null;
	  }
	 
	 //Classe Asincrona
	 class MyTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Runs on a worker thread and writes only jobj, which onPostExecute reads once this method
		 * finishes.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			//inicializa o JSONObject jobj
			jobj = null;
			//obtem o url teste para o servidor e cria um JSONObject
			JSONParser jp = new JSONParser(context);
			jobj = jp.requestJSON(teste);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// fecha a roda
			dialog.dismiss();
			// The address counts as valid only when the reply holds a getTestarResult object whose
			// Valor equals "1", ignoring case. A null jobj, a missing or null getTestarResult, a
			// parse error or any other Valor all show the invalid-address message.
			if(jobj!=null){ //se o resultado da ligaçao for diferente de nulo continua
				//vê se o objecto jobj n está vazio
				if(jobj.isNull("getTestarResult")==false){
					JSONObject item = new JSONObject();//cria novo objecto JSON
					valor="";//sem Valor na resposta o endereço não é valido
					// If getJSONObject or getString throws, valor stays empty and the code falls
					// through to the invalid branch.
					try {
						item = jobj.getJSONObject("getTestarResult");//instancia o objecto item com jobj
						//descodifica o JSON
						valor= item.getString("Valor");//retira o que estiver no valor
					}
					catch (JSONException e) {
						Log.e("JSON Parser", "Error parsing data "+e.toString());
					}
		
					if(valor.equalsIgnoreCase("1")) //se valor for 1 o url é correcto
					{
						Dialogo alertDialog = new Dialogo(context.getResources().
								getString(R.string.ad_aviso),
								context.getResources().getString(R.string.ad_enderecovalido), 
								context.getResources().getString(R.string.ad_ok),context,null,null);
						alertDialog.mostra();
					}
					else //valor encontrado é outro que nao 1 então o resultado é de que o endereço não é valido
					{
						Dialogo alertDialog = new Dialogo(context.getResources().
								getString(R.string.ad_aviso),
								context.getResources().getString(R.string.ad_enderecoinvalido),
								context.getResources().getString(R.string.ad_ok),context,null,null);
						alertDialog.mostra();
					}

				}
				else//vazio, objecto foi encontrado mas esta a null é um endereço inválido
				{
					Dialogo alertDialog = new Dialogo(context.getResources().
							getString(R.string.ad_aviso),
							context.getResources().getString(R.string.ad_enderecoinvalido),
							context.getResources().getString(R.string.ad_ok),context,null,null);
					alertDialog.mostra();
				}

			}
			else//nenhum objecto foi encontrado é um endereço inválido
			{
				Dialogo alertDialog = new Dialogo(context.getResources().
						getString(R.string.ad_aviso),
						context.getResources().getString(R.string.ad_enderecoinvalido),
						context.getResources().getString(R.string.ad_ok),context,null,null);
				alertDialog.mostra();
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A translucent dialog with the roda layout stays on screen while the request runs.
			dialog= new Dialog(context,android.R.style.Theme_Translucent);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.roda);
			dialog.show();
		}
	}
}
