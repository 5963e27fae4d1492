/*
 * Shows an alert with one button that the user must press, because the dialog cannot be cancelled.
 * The constructor only stores the title, message, button label, context and two target activity
 * classes. mostra builds the dialog with the themed context and shows it. On a click, the handler
 * opens the login class if one was given, otherwise the main class. If both are null, pressing the
 * button just closes the dialog.
 */
package com.melnozo.educacional.ClassesAuxiliares;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ContextThemeWrapper;

import com.melnozo.educacional.Login;
import com.melnozo.educacional.MainActivity;
import com.melnozo.educacional.R;

public class Dialogo {

    private String tittle;
    private String message;
    private String butao;
    private Context context;
    private Class<Login> login;
    private Class<MainActivity> main;
    public Dialogo (String t, String mes, String b, Context con, Class<Login> log, Class<MainActivity> ma){
        this.tittle =t;
        this.message = mes;
        this.butao = b;
        this.context = con;
        login = log;
        main = ma;
    }

    public void mostra(){
        // The dialog style is applied by wrapping the caller's context rather than by passing a
        // theme to the builder.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.Sherlock___Theme_Dialog));
        builder.setMessage(message)
                .setTitle(tittle)
                .setCancelable(false)
                .setPositiveButton(butao, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {

                        if(login!=null) {
                            Intent i = new Intent(context, login);
                            // CLEAR_TOP brings an existing instance of the target to the front and
                            // closes any screens stacked above it.
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i);
                        }else
                        if(main!=null){
                            Intent i = new Intent(context, main);
                            i.putExtra("contexto", (Contexto) ((Activity) context).getIntent().getParcelableExtra("contexto"));
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i);
                        }
                    }

                });
        final AlertDialog alert = builder.create();
        alert.show();
    }
}
