/*
 * Lists AnaliseCurricular entries in an expandable list, after first settling which Habilitacao
 * and which período letivo of the Contexto to use. onCreate reads the Contexto from the Intent and
 * checks connectivity. It then picks the habilitação: automatically when there is one, through a
 * dialog when there are several. OpcaoPeriodoLectivo picks the período letivo the same way, and
 * callAdpater then fills the information bar and binds AnaliseCurricularAdapter2. The Contexto is
 * changed along the way (selected index, user biblio, período fields copied into its Habilitacao)
 * and is passed under the key "contexto" to the activities opened from here.
 */
package com.melnozo.educacional.Activitys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockExpandableListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.melnozo.educacional.Aluno.AnaliseCurricular;
import com.melnozo.educacional.Aluno.PeriodoLetivo;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ClassesAuxiliares.Habilitacao;
import com.melnozo.educacional.Configuracoes_Server;
import com.melnozo.educacional.Login;
import com.melnozo.educacional.Mail.MailActivity;
import com.melnozo.educacional.MainActivity;
import com.melnozo.educacional.R;
import com.melnozo.educacional.SemRegisto;
import com.melnozo.educacional.ToastSemLigacao;
import com.melnozo.educacional.acercaActivity;
import com.melnozo.educacional.adapters.AnaliseCurricularAdapter2;
import com.melnozo.educacional.adapters.PeriodoLetivoAdapter;
import com.melnozo.educacional.menu.MenuColigada;
import com.melnozo.educacional.menu.MenuHabilitacoes;
import com.melnozo.educacional.menu.MenuNiveisEnsino;
import com.melnozo.educacional.menu.Sliding_MenuExpandable;
import com.slidingmenu.lib.SlidingMenu;

@SuppressLint("NewApi")
public class AnaliseCurricularActivity extends SherlockExpandableListActivity 
{

	/**
	 * Always this activity; the listeners and dialogs below start activities through it.
	 */
	private Context context; //CONTEXTO DA ACTIVIDADE
	private ExpandableListView el;
	/**
	 * Stays null until callAdpater builds it, so onChildClick can only run once the list is bound.
	 */
	private AnaliseCurricularAdapter2  da; //ADAPTER PARA CHAMADA DE CLASSES
	/**
	 * Set only in OpcaoPeriodoLectivo when the selected Habilitacao has an empty período id;
	 * escolhePeriodoLetivo and its dialog read it afterwards.
	 */
	private PeriodoLetivoAdapter plAdpater; //ADAPTER PARA PERIODOS LECTIVOS
	/**
	 * Shared state for the whole screen: the selected habilitação index, its user biblio and the
	 * chosen período fields are written here before the list is loaded.
	 */
	private Contexto contextoAluno = null; //VARIVAVEIS DE CONTEXTO 
	/**
	 * Built in onCreate; the action bar home button toggles it.
	 */
	private SlidingMenu menu; //OBJECTO DO MENU 'SLIDING'

	@Override
	@SuppressLint("NewApi")
// ON CREATE DA CLASSE
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		context=this;
		da=null;
		setContentView(R.layout.disciplinas_lista);
		el = getExpandableListView(); //OBJECTO QUE CONTERA A LISTA DE DISCIPLINAS
		Bundle b  = getIntent().getExtras(); // RECUPERAR DA ACTIVIDADE ANTERIOR ALGUNS OBJECTOS
		// Expects the starting Intent to carry a Contexto under the key "contexto"; every later
		// step reads it.
		contextoAluno =  (Contexto) b.getParcelable("contexto");
		// On API levels above 9 the thread policy is replaced by one that permits every operation,
		// including those done by the adapters created on this thread.
		if (android.os.Build.VERSION.SDK_INT > 9) { 
			//Make sure you use this after your activity's super.onCreate() method
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy); 
		}
		Sliding_MenuExpandable menuS = new Sliding_MenuExpandable(this, R.layout.menu_lista,contextoAluno);
	    menu = menuS.slindigMenu();
	   
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.rgb(207, 207, 207)));
		// Title is the provisorioactionbar string, a space, then the Contexto's name.
		String titulo=context.getResources().getString(R.string.provisorioactionbar)+" "+contextoAluno.getNome();
		getSupportActionBar().setTitle(titulo);
		// With no active network this screen hands over to ToastSemLigacao and finishes, so no
		// adapter is ever built.
		if(!isNetworkAvailable(context)) //Verifica se  existe ligação 
		{
			 Intent i    = new Intent(context,ToastSemLigacao.class);
			 i.putExtra("contexto", contextoAluno);
			 context.startActivity(i);
			overridePendingTransition(R.anim.slid_in,R.anim.slid_out);
			finish();
		}
		else
		{
		
			// An index of -1 means no habilitação is selected yet. With zero habilitações only a
			// toast is shown and the list stays empty. With exactly one, index 0 is chosen and its
			// user biblio is copied before loading. With two or more, the user picks one in a
			// dialog.
			if(contextoAluno.getHabilitacao() == -1) //Verifica se é aluno e se contem mais que uma habilitação , caso seja tem de escolrher
			{
				switch (contextoAluno.getCountHAbilitacoes()) {
					case 0:
						Toast.makeText(context, context.getResources().getString(R.string.naohabilitacoes), Toast.LENGTH_LONG).show();
						break;
					case 1:
						contextoAluno.setHabilitacao(0);
						contextoAluno.setEUserBiblio(contextoAluno.getHabilitacoes().get(0).getUserBiblio());
						OpcaoPeriodoLectivo();
						break;
					default:
						escolhaHabilitacao();
						break;
					}
			}
			else
			{
				// An index other than -1 is already set (for example when coming back from another
				// screen), so this goes straight to the período letivo step.
				OpcaoPeriodoLectivo(); //chamada para a activity caso o habilitação esteja setada
			}
			
		}
	
		 
	}
	
	
/** ITEMS DO MENU ACTIONBAR SELECTEDS**/

	@Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {

        switch (item.getItemId()) 
        {
        case android.R.id.home:
            // The home button opens or closes the sliding menu; every item still reaches the
            // superclass afterwards.
            menu.toggle();
        break;
       
        default:
            break;
        }

        return super.onOptionsItemSelected(item);
    }
	
//FUNÇAO PARA TRATAR DA ACTIVIDADE SEGUINTE 

	
	
	@Override
    public void onBackPressed() {
    	// Back always returns to MainActivity with the current Contexto. CLEAR_TOP brings an
    	// existing MainActivity to the top instead of stacking a new one.
    	Intent i    = new Intent(context,MainActivity.class);
    	i.putExtra("contexto", contextoAluno);
    	i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(i);
		finish();
        super.onBackPressed();
        overridePendingTransition(R.anim.slid_in,R.anim.slid_out);
    }
	
/** FUNÇAO PARA VERIFIAR SE EXISTE LIGAÇÃO A INTERNET **/
	
	public static boolean isNetworkAvailable(Context context) 
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// True when any active network info exists; whether that network is actually connected is
		// not checked.
		return cm.getActiveNetworkInfo() != null;
	}
/** CHAMADA DO ADAPTER **/
	
	private void callAdpater() {
		
		// The bar is filled before the adapter is created, so it shows the período fields already
		// copied into the selected Habilitacao.
		barraInformacao(); //PREENCHER A BARRA DE INFORMAÇÃO
		da = new AnaliseCurricularAdapter2(this,contextoAluno);
			    
/*** ADAPTER DE CONTROLO DE ERROS **/
		if(!da.getSeNull())
		{
			if(da.getGroupCount()>0)
			{
				setListAdapter(da);
				el.setTextFilterEnabled(true);
				// Taps on a disciplina are handled by myListItemClicked, which reads from da.
				el.setOnChildClickListener(myListItemClicked);
			}
			else
			{
				Intent i    = new Intent(context,SemRegisto.class);
				i.putExtra("contexto", contextoAluno);
				context.startActivity(i);
				overridePendingTransition(R.anim.slid_in,R.anim.slid_out);
				finish();
			}
		}
		else
		{
			// Non-cancelable dialog: the only way out is OK, which opens Login with CLEAR_TOP.
			// This activity itself is not finished here.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    builder.setMessage(context.getResources().getString(R.string.problemasconxao))
	    		       .setCancelable(false)
	    		       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	    		           public void onClick(DialogInterface dialog, int id) {
	    		            
	    		        	    Intent i    = new Intent(context,Login.class);
	    		        	    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	        			context.startActivity(i);
	    	        			overridePendingTransition(R.anim.slid_in,R.anim.slid_out);
	    		           }
	    		       });
		    AlertDialog alert = builder.create();
		    alert.show();
		}

	}



	
	
	
	/** FUNÇAO PARA SELECIONAR EM CADA CADEIRA **/
	
	private ExpandableListView.OnChildClickListener myListItemClicked =  new ExpandableListView.OnChildClickListener() 
	        {
	
	        // Branches are checked in order, so tipo "T" goes to ActividadesCurriculares whatever
	        // its status. A disciplina that matches no branch opens nothing. For example, status
	        // "Equivalência" with a non-empty activity id and a tipo other than "T" is skipped,
	        // and so is any other status with aproveitamento other than "0" and a non-empty
	        // activity id.
	        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,int childPosition,long id) {
	        	AnaliseCurricular disciplina = da.getDisciplinaInformacao(groupPosition, childPosition);//CHAMADA DA DISCIPLINA EM CONCRETO
	        	String status = disciplina.getStatus(); //RECUPERA O STATUS 
	        	//ENVIA PARA A ACTIVIDADE RESPECTIVA 
	        	if(disciplina.getTipo().equals("T")) //ACTIVIDADES CURRICULARES
	        	{
	        		Intent i    = new Intent(AnaliseCurricularActivity.this.context,ActividadesCurricularesActivity.class);  
	        		i.putExtra("disciplina", disciplina);
	        		i.putExtra("contexto",contextoAluno);
	        		context.startActivity(i);
	        		overridePendingTransition(R.anim.slid_in,R.anim.slid_out);

	        	}
	        	else if(!status.equals("Equivalência") && disciplina.getAproveitamentoEstudo().equals("0")) //ETAPAS APENAS SE O STATUS FOR DIFERENTE DE EQUIVALENCIA E O APROVEITAMENTO ESTUDO IGUAL A ZERO
	        	{
	        			Intent i    = new Intent(AnaliseCurricularActivity.this.context,EtapasActivity.class);  
	        			i.putExtra("disciplina", disciplina);
	        			i.putExtra("contexto",contextoAluno);
		        		context.startActivity(i);
		        		overridePendingTransition(R.anim.slid_in,R.anim.slid_out);
					
	        	}
	        	else if(disciplina.getStatus().equals("Equivalência") && disciplina.getIdActividade().equals("")) //EQUIVALENCIA SE O STATUS FOR EQUIVALENCIA E NAO TIVER ACTIVIDADE
	        	{
	        		Intent i    = new Intent(AnaliseCurricularActivity.this.context,EquivalenciaActivity.class);  
	        		i.putExtra("disciplina", disciplina);
	        		i.putExtra("contexto",contextoAluno);
	        		context.startActivity(i);
	        		overridePendingTransition(R.anim.slid_in,R.anim.slid_out);
					
	        	}
	        	else if (!disciplina.getAproveitamentoEstudo().equals("0") && disciplina.getIdActividade().equals("") )//APROVEITAMENTO DE ESTUDOS
	        	{
	        		Intent i    = new Intent(AnaliseCurricularActivity.this.context,AproveitamentoActivity.class); 
	        		i.putExtra("disciplina", disciplina);
	        		i.putExtra("contexto", contextoAluno );
	        		context.startActivity(i);
	        		overridePendingTransition(R.anim.slid_in,R.anim.slid_out);

	        	}
	        	
	          // Returning false reports the click as not consumed by this listener.
	          return false;
	        }
   
	        };
	        
	        
/** MENU **/
	      
	        @Override
	    	public boolean onCreateOptionsMenu(Menu menu) {
	    		super.onCreateOptionsMenu(menu);
	          
	          // Items use Menu.FIRST offsets 0 to 5, which onMenuItemSelected maps back to
	          // actions. Offsets 1 and 2 exist only when the matching Contexto field is non-empty.
	          menu.add(Menu.NONE, Menu.FIRST+0,Menu.NONE, context.getResources().getString(R.string.coligada));
	          if(!contextoAluno.getEAluno().equals("")) menu.add(Menu.NONE, Menu.FIRST+1,Menu.NONE, context.getResources().getString(R.string.habilitacoes));
	          if(!contextoAluno.getEProfessor().equals("")) menu.add(Menu.NONE, Menu.FIRST+2,Menu.NONE, context.getResources().getString(R.string.niveisensino));
	          menu.add(Menu.NONE, Menu.FIRST+3,Menu.NONE, context.getResources().getString(R.string.enviarcomentario));
	          menu.add(Menu.NONE, Menu.FIRST+4,Menu.NONE, context.getResources().getString(R.string.configuracoes));
	          menu.add(Menu.NONE, Menu.FIRST+5,Menu.NONE, context.getResources().getString(R.string.acerca));
	         
	            return super.onCreateOptionsMenu(menu);
	            
	            
	        }
		
	        @Override
			public boolean onMenuItemSelected(int featureId, MenuItem item) {

				// Each known id returns true after starting its action. Unknown ids are passed to
				// the superclass.
				switch (item.getItemId()) {
				case Menu.FIRST+0:
					// Local name shadows the sliding menu field only inside this case.
					MenuColigada menu   = new MenuColigada(context,contextoAluno);
					menu.getColigadaNova();
					
					break;
				case Menu.FIRST+1:
					MenuHabilitacoes menuH = new MenuHabilitacoes(context,contextoAluno);
					menuH.getHabilitacao();
					break;
				case Menu.FIRST+2:
					MenuNiveisEnsino menuN = new MenuNiveisEnsino(context,contextoAluno);
					menuN.getNiveisEnsino();
					break;
				case Menu.FIRST+3:
					Intent i    = new Intent(AnaliseCurricularActivity.this.context,MailActivity.class);  
	        		i.putExtra("contexto", contextoAluno );
	        		AnaliseCurricularActivity.this.context.startActivity(i);
					break;
				case Menu.FIRST+4:
					 Intent in    = new Intent(context,Configuracoes_Server.class); 
					 // Only this item and the feedback item are started without finishing this
					 // activity. CLEAR_TOP applies only if Configuracoes_Server is already in the
					 // stack.
					 in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					 context.startActivity(in);
					
					break;
				case Menu.FIRST+5:
					 Intent a    = new Intent(context,acercaActivity.class);
					 a.putExtra("contexto", contextoAluno);
					 context.startActivity(a);
					
					break;
					
					
				default:

					return super.onMenuItemSelected(featureId, item);
				}
				return true;
			}
		

/** FUNÇAO PARA POPULAR A BARRA DE INFORMAÇÃO **/
		public void barraInformacao()
		{
			// Every field comes from the Habilitacao at the selected index, so getHabilitacao must
			// be a valid index (not -1) before this runs. tipoIngresso and dataIngresso are
			// cleared first and then set.
			TextView status = (TextView) findViewById(R.id.status);
			status.setText(contextoAluno.getHabilitacoes().get(contextoAluno.getHabilitacao()).getStatus());
			
			TextView cr = (TextView) findViewById(R.id.cr);
			cr.setText(contextoAluno.getHabilitacoes().get(contextoAluno.getHabilitacao()).getCr());
			
			TextView media = (TextView) findViewById(R.id.media);
			media.setText(contextoAluno.getHabilitacoes().get(contextoAluno.getHabilitacao()).getMedia());
			
			TextView tipoIngresso = (TextView) findViewById(R.id.tipoIngresso);
			tipoIngresso.setText("");
			tipoIngresso.setText(contextoAluno.getHabilitacoes().get(contextoAluno.getHabilitacao()).getTipoIngresso());
			
			TextView dataIngresso = (TextView) findViewById(R.id.dataingresso);
			dataIngresso.setText("");
			dataIngresso.setText(contextoAluno.getHabilitacoes().get(contextoAluno.getHabilitacao()).getDataIngresso());
			
			
			
			
			
		}
	    /**DIALOG PARA ESCOLHA DA HABILITACAO**/
		
		private void escolhaHabilitacao()
		{
			// Builds one multi-line label per habilitação (curso, habilitação, turno, ra, nome),
			// each prefixed with its resource string. A dialog position therefore equals the index
			// in getHabilitacoes.
			int total = contextoAluno.getCountHAbilitacoes(); //NUMERO TOTAL DE HABILITACOES
			String[] items = new String[total];
			for (int j = 0; j < total; j++)
			{
				String texto=context.getResources().getString(R.string.dialogohabilitacaocurso)+contextoAluno.getHabilitacoes().get(j).getNomeCurso();
				texto=texto+"\n"+context.getResources().getString(R.string.dialogohabilitacaohabilitacao)+contextoAluno.getHabilitacoes().get(j).getNomeHabilitacao();
				texto=texto+"\n"+context.getResources().getString(R.string.dialogohabilitacaoturno)+contextoAluno.getHabilitacoes().get(j).getNomeTurno();
				texto=texto+"\n"+context.getResources().getString(R.string.dialogohabilitacaora)+contextoAluno.getHabilitacoes().get(j).getRa();
				texto=texto+"\n"+context.getResources().getString(R.string.dialogohabilitacaonome)+contextoAluno.getHabilitacoes().get(j).getNomeAluno();
				items[j] = texto;
			}
			ArrayAdapter<CharSequence> itemsAdapter = new ArrayAdapter<CharSequence>(this, R.layout.custom_dialog, items); //DIALOG COM CUSTOMIZA
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(context.getResources().getString(R.string.escolhahabilitacao));
			builder.setAdapter(itemsAdapter, new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int item) 
				{
					// As with a single habilitação, the chosen one's user biblio is also copied into
					// the contexto.
					contextoAluno.setHabilitacao(item);
					contextoAluno.setEUserBiblio(contextoAluno.getHabilitacoes().get(item).getUserBiblio());
					dialog.dismiss();
					// Loading continues only after a choice; until then the list stays empty.
					OpcaoPeriodoLectivo();
				}
			});
			builder.create();
			builder.show();
		}
		
		private void OpcaoPeriodoLectivo()
		{
			// Precondition: the habilitação index is already set. A non-empty período id means a
			// período was chosen earlier, so the list loads at once.
			Habilitacao hab = contextoAluno.getHabilitacoes().get(contextoAluno.getHabilitacao());
			if(hab.getIdPerlet().equals(""))
			{
			 plAdpater = new PeriodoLetivoAdapter(context, contextoAluno);
			 int numeropls = plAdpater.getPeriodoLectivoSize();
			 // Zero períodos loads the list without copying anything. Exactly one is copied into
			 // the Habilitacao (cod, cr, id, media, status) automatically. Two or more open a
			 // chooser.
			 switch (numeropls) 
			 {
				case 0:
					 callAdpater();
					break;
				case 1:
					PeriodoLetivo periodoletivo = plAdpater.getPeriodoLetivo(0); 
					hab.setCodPerlet(periodoletivo.getCodPerlet());
					hab.setCr(periodoletivo.getCr());
					hab.setIdPerlet(periodoletivo.getIdPerlet());
					hab.setMedia(periodoletivo.getMedia());
					hab.setStatus(periodoletivo.getStatus());
					callAdpater();
					break;
				default:
					escolhePeriodoLetivo();
					break;
				}
			}
			else			
			{
				callAdpater();
			}
			
		}
	
		/* DIALOG PARA ESCOLHA DO PERIODO LETIVO */
		
		private void escolhePeriodoLetivo()
		{
			int total = plAdpater.getPeriodoLectivoSize();
			String[] items = new String[total];
			for (int j = 0; j < total; j++)
			{
			// Each label is the al_pletivo string followed by the período's code; position j
			// matches getPeriodoLetivo(j).
			String texto=context.getResources().getString(R.string.al_pletivo)+plAdpater.getPeriodoLetivo(j).getCodPerlet();
			
			items[j] = texto;
	}
		ArrayAdapter<CharSequence> itemsAdapter = new ArrayAdapter<CharSequence>(this, R.layout.custom_dialog, items); //DIALOG COM CUSTOMIZA
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(R.string.escolhapl));
		builder.setAdapter(itemsAdapter, new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int item) 
			{
				// Copies the same five fields as the single-período case, so barraInformacao and
				// the adapter see the chosen período. The list only loads once a choice is made.
				Habilitacao hab = contextoAluno.getHabilitacoes().get(contextoAluno.getHabilitacao());
				hab.setCodPerlet(plAdpater.getPeriodoLetivo(item).getCodPerlet());
				hab.setCr(plAdpater.getPeriodoLetivo(item).getCr());
				hab.setIdPerlet(plAdpater.getPeriodoLetivo(item).getIdPerlet());
				hab.setMedia(plAdpater.getPeriodoLetivo(item).getMedia());
				hab.setStatus(plAdpater.getPeriodoLetivo(item).getStatus());
				dialog.dismiss();
				callAdpater();
			}
		});
		builder.create();
		builder.show();
	}
	
	
		
		
	}
