/*
 * Shows the students of one class and opens a student's screen on tap. onCreate reads the class (a
 * MinhasTurmas) and the user context from the intent, builds the sliding menu and action bar,
 * fills the header through barraInformacao, and only then checks the network. With a connection it
 * builds MinhasTurmasAlunoAdapter and takes one of three paths: show the list, redirect to
 * SemRegisto when it is empty, or show a blocking dialog that leads to Login. The ma and
 * contextoAluno fields are shared by onCreate, the header, the click handler and the action bar
 * menus, which forward contextoAluno to the screens they open.
 */
package com.melnozo.educacional.ProfessorActivitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.MenuItem;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.Configuracoes_Server;
import com.melnozo.educacional.Login;
import com.melnozo.educacional.Mail.MailActivity;
import com.melnozo.educacional.Professor.MinhasTurmas;
import com.melnozo.educacional.Professor.MinhasTurmasAluno;
import com.melnozo.educacional.ProfessorAdapaters.MinhasTurmasAlunoAdapter;
import com.melnozo.educacional.R;
import com.melnozo.educacional.SemRegisto;
import com.melnozo.educacional.ToastSemLigacao;
import com.melnozo.educacional.acercaActivity;
import com.melnozo.educacional.menu.MenuColigada;
import com.melnozo.educacional.menu.MenuHabilitacoes;
import com.melnozo.educacional.menu.MenuNiveisEnsino;
import com.melnozo.educacional.menu.Sliding_MenuExpandable;
import com.slidingmenu.lib.SlidingMenu;

/**
 * Lists the students of one class, with the class's details in a header. The intent must carry
 * "minhasturmas" and "contexto". Tapping a student opens EtapasDisciplinasAlunoActivity_1.
 */
public class MinhasTurmasAlunoActivity extends SherlockListActivity {

    private Context context;
    /**
     * Sliding menu built in onCreate; onOptionsItemSelected toggles it when the home button is
     * pressed.
     */
    private SlidingMenu menu;
    /**
     * User context read from the "contexto" extra. Its getNome() feeds the title, and its
     * getEAluno()/getEProfessor() values decide which menu entries appear, so a missing extra
     * makes onCreate throw a NullPointerException.
     */
    private Contexto contextoAluno=null;
    /**
     * Class whose students are listed. barraInformacao reads its getNomeCurso, getNomeTurno,
     * getCodTurma and getNomeDisc values, and the click handler forwards it unchanged to the next
     * screen.
     */
    private MinhasTurmas ma;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.minhasturmasalunos_lista);
        context = MinhasTurmasAlunoActivity.this;

        // Dados recebidos de outras activitys
        Bundle b =getIntent().getExtras();
        ma = b.getParcelable("minhasturmas");
        contextoAluno= b.getParcelable("contexto");

        // The sliding menu receives contextoAluno, so contextoAluno must be read from the extras
        // before this line.
        Sliding_MenuExpandable menuS = new Sliding_MenuExpandable(MinhasTurmasAlunoActivity.this ,R.layout.menu_lista,contextoAluno);
        menu = menuS.slindigMenu();

        // Configuração da barra de menu *********************************
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Light grey action bar background, RGB 207,207,207.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.rgb(207, 207, 207)));

        String titulo = getResources().getString(R.string.provisorioactionbar)+" "+contextoAluno.getNome();
        getSupportActionBar().setTitle(titulo);

        // Called before the network check, so the header is filled from the extras even when the
        // activity finishes just below.
        barraInformacao();

        // Verificação da ligação á rede.
        if(!isNetworkAvailable(context)){

            // Interrompe a atividade e passa á tela de aviso.
            Intent i = new Intent(context, ToastSemLigacao.class);
            i.putExtra("contexto",contextoAluno);
            context.startActivity(i);
            overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
            // finish() removes this screen, so backing out of the warning screen does not return
            // to a list that was never loaded.
            finish();
        }else{

            // Built from the class and the context; its getSeNull() and then getCount() results
            // pick the branch taken below.
            final MinhasTurmasAlunoAdapter da = new MinhasTurmasAlunoAdapter(this, ma,contextoAluno);

            if(!da.getSeNull()){

                // Zero rows send the user to SemRegisto instead of showing an empty list.
                if(da.getCount() >0){

                    // Define o adaptador para a atividade.
                    setListAdapter(da);

                    // Criação de evento ouvinte
                    ListView lv =  getListView();
                    lv.setOnItemClickListener(new ListView.OnItemClickListener() {

                        public void onItemClick(AdapterView<?> parent, View view,int position, long id) {


                            // position indexes into the adapter, so the item handed on is the one
                            // at the tapped row.
                            MinhasTurmasAluno mta  = da.getMinhasTurmaAluno(position);
                            // Passa á proxima activity.
                            Intent i = new Intent(context,EtapasDisciplinasAlunoActivity_1.class);
                            // The next screen receives the student, the class and the user context
                            // under these three keys.
                            i.putExtra("minhasturmasaluno",mta);
                            i.putExtra("minhasturmas", ma);
                            i.putExtra("contexto", contextoAluno);
                            context.startActivity(i);
                            // Applies the slide animations to the transition just started; it has
                            // to follow startActivity to take effect.
                            overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
                        }

                    });
                }else{

                    // Interrompe a atividade e passa á tela de aviso.
                    Intent i = new Intent(context,SemRegisto.class);
                    i.putExtra("contexto", contextoAluno);
                    context.startActivity(i);
                    overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
                    // Same finish-after-redirect step as the no-network branch.
                    finish();
                }
            }else{

                // Reached when getSeNull() reports true. setCancelable(false) stops the back key
                // from dismissing it, so OK is the only button that closes it.
                AlertDialog.Builder builder =  new AlertDialog.Builder(this);
                builder.setMessage(context.getResources().getString(R.string.problemasconxao))
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    Intent i = new Intent(context,Login.class);
                    // If Login is already in the task, FLAG_ACTIVITY_CLEAR_TOP removes every
                    // activity above it, this one included, before Login is shown.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);
                    overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
                    }
                });
                AlertDialog alert =  builder.create();
                alert.show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is handled here, and it toggles the sliding menu instead of
        // navigating up. Every item, home included, is still passed to super, whose result is
        // returned.
        switch(item.getItemId()){
            case android.R.id.home:
                menu.toggle();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies four values of ma into the header TextViews. It needs setContentView to have run and
     * ma to be set, so onCreate calls it after both.
     */
    public void barraInformacao(){

        TextView curso = (TextView) findViewById(R.id.curso);
        curso.setText(ma.getNomeCurso());

        TextView turno = (TextView) findViewById(R.id.turno);
        turno.setText(ma.getNomeTurno());

        TextView codturma = (TextView) findViewById(R.id.codturma);
        codturma.setText(ma.getCodTurma());

        TextView disciplina = (TextView) findViewById(R.id.disciplina);
        disciplina.setText(ma.getNomeDisc());
    }

    public void onBackPressed()
    {

        super.onBackPressed();

        // Plays the same slide animation when leaving by the back button.
        overridePendingTransition(R.anim.slid_in, R.anim.slid_out);

    }

    /**
     * Item ids 1 to 6 here must match the cases in onMenuItemSelected. Items 2 and 3 appear only
     * when getEAluno() and getEProfessor() are non-empty. For example, an empty getEAluno() with a
     * non-empty getEProfessor() gives five entries: 1, 3, 4, 5 and 6.
     */
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {

        super.onCreateOptionsMenu(menu);

        menu.add(0,1,0,context.getResources().getString(R.string.coligada));

        if(!contextoAluno.getEAluno().equals("")){
            menu.add(0,2,0,context.getResources().getString(R.string.habilitacoes));
        }
        if(!contextoAluno.getEProfessor().equals("")){
            menu.add(0,3,0,context.getResources().getString(R.string.niveisensino));
        }
        menu.add(0,4,0,context.getResources().getString(R.string.enviarcomentario));
        menu.add(0,5,0,context.getResources().getString(R.string.configuracoes));
        menu.add(0, 6,0,context.getResources().getString(R.string.acerca));

        return super.onCreateOptionsMenu(menu);
    }

    // Selecção de um dos itens do menu das actionbar....
    public boolean onMenuItemSelected(int featureId, MenuItem item) {

        boolean retorno;

        Intent i = null;

        // Each case launches a menu helper or an activity for an id set in onCreateOptionsMenu and
        // reports the item as handled; any other id is left to super.
        switch (item.getItemId()) {

            case 1:
                MenuColigada menu = new MenuColigada(context,contextoAluno);
                menu.getColigadaNova();
                retorno = true;
                break;

            case 2:

                MenuHabilitacoes menuHabilitacoes = new MenuHabilitacoes(context,contextoAluno);
                menuHabilitacoes.getHabilitacao();
                retorno = true;
                break;

            case 3:

                MenuNiveisEnsino menuNiveisEnsino = new MenuNiveisEnsino(context,contextoAluno);
                menuNiveisEnsino.getNiveisEnsino();
                retorno = true;
                break;

            case 4:

                i = new Intent(MinhasTurmasAlunoActivity.this,MailActivity.class);
                i.putExtra("contexto", contextoAluno);
                context.startActivity(i);
                retorno = true;
                break;

            case 5:

                // Unlike the mail and about entries, the settings screen gets no contexto extra
                // and is opened with FLAG_ACTIVITY_CLEAR_TOP.
                i = new Intent(context,Configuracoes_Server.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
                retorno = true;
                break;

            case 6:

                i = new Intent(context,acercaActivity.class);
                i.putExtra("contexto", contextoAluno);
                context.startActivity(i);
                retorno = true;
                break;

            default:
                retorno = super.onMenuItemSelected(featureId, item);
        }

        return retorno;
    }// Fim da escolha do tem no menu das Actionsbar.

    /**
     * Verifica a disponibilidade da ligação à internet
     */
    public static boolean isNetworkAvailable(Context contexto) {
        // Any non-null NetworkInfo from getActiveNetworkInfo counts as available. Being static,
        // other screens can call it with just a Context.
        final ConnectivityManager connectivityManager =
                (ConnectivityManager)contexto.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() !=null;
    }

}
