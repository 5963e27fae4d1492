/*
 * Shows the detail lines of one student instalment, passed in as the "parcela" extra along with
 * the shared "contexto". onCreate sets up the sliding menu and action bar, then fills a header
 * with the payer, due date and original amount via barraInformacao. Next it checks the network and
 * builds ParcelaInformacaoAdapter, which fetches the details. The fetch outcome decides between
 * the list, the empty-result screen and an error dialog. The options menu and its handlers behave
 * like those of the other activity screens.
 */
package com.melnozo.educacional.Activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.melnozo.educacional.Aluno.ParcelasAluno;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.Configuracoes_Server;
import com.melnozo.educacional.Login;
import com.melnozo.educacional.Mail.MailActivity;
import com.melnozo.educacional.R;
import com.melnozo.educacional.SemRegisto;
import com.melnozo.educacional.ToastSemLigacao;
import com.melnozo.educacional.acercaActivity;
import com.melnozo.educacional.adapters.ParcelaInformacaoAdapter;
import com.melnozo.educacional.menu.MenuColigada;
import com.melnozo.educacional.menu.MenuHabilitacoes;
import com.melnozo.educacional.menu.MenuNiveisEnsino;
import com.melnozo.educacional.menu.Sliding_MenuExpandable;
import com.slidingmenu.lib.SlidingMenu;

/*A acitivity faz a chamada para o Adpater que lista os dados e 
 * garante o  correto funcionamento e apresentação da interface da informacao da parcela  */

public class ParcelaInformacao_Activity  extends SherlockListActivity {
	private Context context;
	private Contexto contextoAluno=null;
	private SlidingMenu menu;
	/**
	 * Built in onCreate from the instalment and context; it holds both the fetched rows and the
	 * failure flag.
	 */
	private ParcelaInformacaoAdapter da;
	/**
	 * The instalment being detailed; the header fields and the adapter both read from it.
	 */
	private ParcelasAluno pa;


	 @Override 
	 protected void onCreate(Bundle savedInstanceState) { 
     super.onCreate(savedInstanceState); 
     setContentView(R.layout.parcela_informacao_lista);
     context=this;
     Bundle b = getIntent().getExtras();
     // pa must be assigned before barraInformacao runs, because the header reads from it.
     pa = b.getParcelable("parcela");
     contextoAluno=b.getParcelable("contexto");
     
     

     //SLIDING MENU
     Sliding_MenuExpandable menuS=new Sliding_MenuExpandable(this,R.layout.menu_lista,contextoAluno);
     menu=menuS.slindigMenu();
     ///-----------------------------------------------------
     getSupportActionBar().setDisplayHomeAsUpEnabled(true);
     getSupportActionBar().setBackgroundDrawable( new ColorDrawable(Color.rgb(207, 207, 207)));
     // Title is the resource text, a space, then the student's name.
     String titulo = context.getResources().getString(R.string.provisorioactionbar)+ " " + contextoAluno.getNome();
     getSupportActionBar().setTitle(titulo);
     ///-----------------------------------------------------
     barraInformacao();
     
     //VERIFIQUE SER HA LIGACAO A INTERNET
		if(isNetworkAvailable(context)==false){
			Intent i = new Intent(context,ToastSemLigacao.class);
			i.putExtra("contexto", contextoAluno);
			context.startActivity(i);
			overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
			this.finish();
		}else{
			
			//FAZ A RECEPÇÃO DOS DADOS
			 da=new ParcelaInformacaoAdapter(ParcelaInformacao_Activity.this,pa,contextoAluno);
			 //SE OCORREU ALGUM PROBLEMA, MANDA MENSAGEM INFORMATIVA
			 if(da.getSeNull()==false){		
				 //SE FOREM RECEBIDOS DADOS OS MESMOS SAO MOSTRADOS
				if(da.getCount()>0){
					setListAdapter(da);
				//SE NAO HOUVER REGISTROS
				}else{
					Intent i = new Intent(context, SemRegisto.class);
					i.putExtra("contexto", contextoAluno);
					context.startActivity(i);
					overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
					// Finishing keeps this empty detail screen out of the back stack.
					this.finish();
				}
			}else{			
				
				// Non-cancelable, so OK is the only exit; it opens Login and clears anything above
				// an existing Login instance.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(context.getResources().getString(R.string.problemasconxao))
				        .setCancelable(false)
				        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
						
				           public void onClick(DialogInterface dialog, int id) {
								Intent i = new Intent(context,Login.class);
								i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								context.startActivity(i);
								overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
				           }
				       		
				       });
				AlertDialog alert = builder.create();
				alert.show();		
			}
		}       
     
	 }

	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
	     switch (item.getItemId()) {
	     case android.R.id.home:
	         // The home arrow toggles the sliding menu; the item is still forwarded to super.
	         menu.toggle();
	         break;
	     default:
	     	break;
	     }
	     return super.onOptionsItemSelected(item);
	 }
	 
	 public void barraInformacao(){
			// Each of the three views must exist in parcela_informacao_lista; otherwise
			// findViewById returns null and setText fails.
			TextView txtView_ResponsavelFinanceiro=(TextView) findViewById(R.id.txtView_ResponsavelFinanceiro);
			txtView_ResponsavelFinanceiro.setText(pa.getNomefantasia());
			
			TextView txtView_Vencimento=(TextView) findViewById(R.id.txtView_Vencimento);
			txtView_Vencimento.setText(pa.getDatavencimento());
			
			TextView txtView_Total=(TextView) findViewById(R.id.txtView_Total);
			txtView_Total.setText(pa.getValororiginal());

	 }
	 
	 /**
	  * Recebe os comandos quando o usuario clica no botao de retorno
	  */
	 
	@Override  
	 public  void  onBackPressed()  {
	         // Plain back navigation: unlike the occurrences screen, the previous screen simply
	         // resumes.
	         super.onBackPressed(); 
	         overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
	 	
	 }

	
	//*****************Criação do Menu
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		super.onCreateOptionsMenu(menu);



		
		// Ids 1 to 6 pair with the cases in onMenuItemSelected; ids 2 and 3 appear only when the
		// student or teacher field of the context is non-empty.
		menu.add(0, 1, 0, context.getResources().getString(R.string.coligada));
		if(!contextoAluno.getEAluno().equals("")){

			menu.add(0, 2, 0, context.getResources().getString(R.string.habilitacoes));
		}
		if(!contextoAluno.getEProfessor().equals("")){
			menu.add(0, 3, 0, context.getResources().getString(R.string.niveisensino));
		}		
		menu.add(0, 4, 0, context.getResources().getString(R.string.enviarcomentario));
		menu.add(0, 5, 0, context.getResources().getString(R.string.configuracoes));
		menu.add(0, 6, 0, context.getResources().getString(R.string.acerca));
		return super.onCreateOptionsMenu(menu);
	}

@Override
public boolean onMenuItemSelected(int featureId, MenuItem item)
{

	
	// Handled ids return true; unknown ids are passed to super.
	switch (item.getItemId()) {

	case 1: 
		MenuColigada menu = new MenuColigada(context,contextoAluno);
		menu.getColigadaNova();
		break;
	case 2: 
		MenuHabilitacoes menu1 = new MenuHabilitacoes(context,contextoAluno);
		menu1.getHabilitacao();
	    break;
	case 3: 
		MenuNiveisEnsino menu2 = new MenuNiveisEnsino(context,contextoAluno);
		menu2.getNiveisEnsino();
		break;

	case 4: 
		Intent i = new Intent(context,MailActivity.class);
		i.putExtra("contexto", contextoAluno);
		context.startActivity(i);
		break;
	
	case 5: 
		//Configuracao do ip do servidor
		Intent config = new Intent(context,Configuracoes_Server.class);
		config.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(config);
		break;
		
	case 6: 
		//About
		Intent about = new Intent(context,acercaActivity.class);
		about.putExtra("contexto", contextoAluno);
		context.startActivity(about);

		break;

	default:
		return super.onMenuItemSelected(featureId, item);
	}
	return true;
}


//FIM DE CRIACAO DE MENU *******************	

	/**
	 * Verifica se tem ligacao a rede.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// True whenever an active network entry exists; its connection state is not checked.
		return connectivity.getActiveNetworkInfo() != null;
	}

}
