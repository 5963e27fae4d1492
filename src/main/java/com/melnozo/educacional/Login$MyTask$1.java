package com.melnozo.educacional;

import android.content.DialogInterface;
import android.content.Intent;

import com.melnozo.educacional.ClassesAuxiliares.Dialogo;
import com.melnozo.educacional.adapters.ContextoAdapter;

class Login$MyTask$1 implements DialogInterface.OnClickListener {
    final Login.MyTask task;
    private final String token;

    Login$MyTask$1(Login.MyTask myTask, String token) {
        this.task = myTask;
        this.token = token;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        String codcoligada = task.login.colAdapter.getCodigoColigada(item);
        String nomeColigada = task.login.colAdapter.getNomeColigada(item);
        ContextoAdapter contextoAdapter = new ContextoAdapter(task.login.context, task.login.url, -1, codcoligada, this.token, task.login.user,-1,nomeColigada);
        if (!contextoAdapter.getSeNull()) {
            task.login.contextoAluno = null;
            task.login.contextoAluno = contextoAdapter.getContexto();
            Intent i = new Intent(task.login.context, MainActivity.class);
            i.putExtra("contexto", task.login.contextoAluno);
            task.login.context.startActivity(i);
            task.login.overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
            return;
        }
        new Dialogo(task.login.context.getResources().getString(R.string.ad_problemadeligacaotitulo),
                task.login.context.getResources().getString(R.string.ad_problemadeligacao),
                task.login.context.getResources().getString(R.string.ad_ok),task.login.context, null, null).mostra();
    }
}
