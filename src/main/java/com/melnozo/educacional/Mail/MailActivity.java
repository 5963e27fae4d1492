/*
 * Lets a user type a message and mail it to one fixed address, with a block of app and device
 * details appended. onCreate picks a layout, reads the Contexto parcel from the launching intent
 * and wires three buttons. Send builds a Mail and its body on the UI thread and hands it to the
 * inner Task. Preview opens PreVisualizacaoActivity, and cancel goes back to MainActivity with the
 * same Contexto. Task shows a full-screen dialog, sends on a worker thread, then toasts the
 * outcome and finishes the activity.
 */
package com.melnozo.educacional.Mail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.MainActivity;
import com.melnozo.educacional.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MailActivity extends Activity {

    /**
     * Rebuilt on every send click and read by Task.doInBackground on the worker thread.
     */
    private Mail mail;
    private EditText msg;
    private Button btEnviar;
    private Button btcancelar;
    private Button btPre;
    /**
     * Taken from the "contexto" extra in onCreate. Its user name goes into the mail body, and the
     * whole object is passed back to MainActivity on cancel.
     */
    private Contexto contextoAluno = null;
    /**
     * The most recent Task started; onDestroy reaches that task's dialog through it.
     */
    private Task task;
    /**
     * Filled from PackageInfo on each send. If the package lookup fails they keep what they held,
     * which is 0 and null on the first send.
     */
    private int versionNumber;
    private String versionName;

    /**
     * The activity itself, so the anonymous listeners and Task can reach resources and start
     * intents.
     */
    private Context context;

 

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API level 11 (Android 3.0) the mailantigo layout is used, otherwise mail. Both
        // layouts must define the three button ids and etMensagem looked up below, or a listener
        // is set on null.
        if(Build.VERSION.SDK_INT < 11){
            setContentView(R.layout.mailantigo);
        } else {
            setContentView(R.layout.mail);
        }


        context = this;
        btcancelar = (Button) findViewById(R.id.btCancelar);
        btPre = (Button) findViewById(R.id.btPreVisualizar);
        btEnviar = (Button) findViewById(R.id.btEnviar);

        // getExtras() is used without a check, so the launching intent must carry extras with a
        // Parcelable under "contexto".
        contextoAluno = (Contexto) getIntent().getExtras().getParcelable("contexto");

        context = this;


        msg = (EditText) findViewById(R.id.etMensagem);


        btEnviar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new Mail with a fixed sender, one recipient and a resource subject is built
                // before the text is checked. An empty message therefore still creates one, but it
                // is never sent.
                mail = new Mail("sender@mail.example", "MAIL_PASSWORD_PLACEHOLDER");
                String[] toArr = {"info@school.example"};
                mail.setTo(toArr);
                mail.setFrom("sender@mail.example");
                mail.setSubject(context.getResources().getString(R.string.email_assunto));
                // Only an exactly empty field is refused with a toast; a message made only of
                // spaces passes and is sent.
                if (msg.getText().toString().equals("")) {
                    Toast.makeText(context,context.getResources().getString(R.string.mailsemtexto), Toast.LENGTH_LONG).show();
                } else {

                    StringBuilder body = new StringBuilder();

                    body.append(msg.getText().toString());

                    try {
                        // Looks up this app's own package to read versionCode and versionName. On
                        // NameNotFoundException the trace is printed and the fields keep their
                        // earlier values.
                        PackageInfo pi = context.getApplicationContext().getPackageManager().getPackageInfo(context.getApplicationContext().getApplicationInfo().packageName, PackageManager.GET_META_DATA);

                        versionNumber = pi.versionCode;
                        versionName = pi.versionName;

                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }


                    // Appends a dashed separator, then one "label: value" line per detail. For
                    // example, text "Oi" becomes "Oi", a blank line, the dashes, "Username: …",
                    // and so on down to the date line, which has no trailing newline. A null
                    // versionName is written as "null".
                    body.append("\n\n-------------------------------------------\n");
                    body.append("Username: " + contextoAluno.getUserName() + "\n");
                    body.append(context.getResources().getString(R.string.email_tipo)  + ": "+ context.getResources().getString(R.string.email_bug)+"\n");
                    body.append(context.getResources().getString(R.string.email_versao_package) +": " + Integer.toString(versionNumber)+"\n");
                    body.append(context.getResources().getString(R.string.email_nome_versao_package) +": " + versionName+"\n");
                    body.append(context.getResources().getString(R.string.email_modelo) +": " + Build.MODEL +"\n");
                    body.append(context.getResources().getString(R.string.email_versao_sdk_api) +": " +Integer.toString(Build.VERSION.SDK_INT)+"\n");
                    body.append(context.getResources().getString(R.string.email_versao_sdk) +": " +Build.VERSION.RELEASE +"\n");
                    body.append(context.getResources().getString(R.string.email_data) +": " +getCurrentDate());

                    // The body is complete before the task starts, so the worker thread only reads
                    // a finished Mail.
                    mail.setBody(body.toString());
                    // A fresh Task is needed each time because an AsyncTask instance can be
                    // executed only once.
                    task = new Task();
                    task.execute();

                }
            }
        });


        btPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // Starts without extras; PreVisualizacaoAdapter rebuilds the same detail lines on
                // its own.
                Intent i = new Intent(context,PreVisualizacaoActivity.class);
                startActivity(i);
            }
        });
        btcancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // With CLEAR_TOP, if MainActivity is already in the task, the activities above it
                // (this one included) are closed rather than a new screen being stacked. The
                // Contexto is handed back so MainActivity has it again.
                Intent i = new Intent(context, MainActivity.class);
                i.putExtra("contexto", contextoAluno);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);


            }
        });

    }


    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker. sucesso
     * and ex are written by the worker and read in onPostExecute, which AsyncTask runs after it.
     */
    class Task extends AsyncTask<Void, Void, Void>{
        /**
         * Set in onPreExecute, which execute() runs synchronously, so it exists by the time
         * onDestroy can dismiss it.
         */
        Dialog dialog;
        boolean sucesso;
        /**
         * Non-null when send threw; this takes priority over sucesso in onPostExecute.
         */
        Exception ex = null;



        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(context,android.R.style.Theme_Translucent);
            // Removendo a barra de titulo da janela de alerta.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Carregando o layout diferenciado
            dialog.setContentView(R.layout.roda);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try{
                // send()'s boolean chooses between success and failure. An exception skips both
                // assignments, leaving sucesso false, and is logged and kept in ex.
                if(mail.send()) {
                    sucesso = true;

                } else {
                    sucesso = false;
                }
            } catch(Exception e) {

                Log.e("Erro!", "Exception: ", e);
                ex = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            dialog.dismiss();
            // Three outcomes, checked in this order: an exception shows email_erro, true shows
            // email_sucesso, false shows email_insucesso. In every case the activity then
            // finishes.
            if(ex != null){
                Toast.makeText(MailActivity.this, context.getResources().getString(R.string.email_erro), Toast.LENGTH_LONG).show(); //something went wrong, use debugger
            } else if(sucesso){
                Toast.makeText(MailActivity.this, context.getResources().getString(R.string.email_sucesso), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(MailActivity.this, context.getResources().getString(R.string.email_insucesso), Toast.LENGTH_LONG).show();

            }
            MailActivity.this.finish();
        }
    }
    /**
     * The send goes on after the activity is destroyed (rotation included); only its dialog is
     * closed here, with the activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // task is null until the first send click, so closing the screen without sending skips the
        // dismiss.
        if (task != null) {
            task.dialog.dismiss();
        }
    }

    /**
     * Returns today's date as year-month-day joined by hyphens, using the default locale, with a
     * new formatter built on each call.
     */
    private String getCurrentDate() {
        Date cDate = new Date();
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(cDate);
    }

}
