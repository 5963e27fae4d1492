/*
 * Shows a student's installment list for one enrolment and one academic period, asking the user to
 * choose these first when the passed-in context has not fixed them. onCreate reads the Contexto
 * extra and sets up the sliding menu and action bar. It moves to the no-connection screen when no
 * active network is reported. Otherwise it resolves the enrolment, picking it automatically when
 * there is one or by dialog when there are several, and OpcaoPeriodoLectivo then resolves the
 * period the same way. Every path except zero enrolments ends in callAdpater once a choice is
 * made. The chosen enrolment index and period fields are written into the shared contextoAluno,
 * which is handed to every screen opened from here.
 */
package com.melnozo.educacional.Activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.melnozo.educacional.Aluno.ParcelasAluno;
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
import com.melnozo.educacional.adapters.ParcelasAlunoAdapter;
import com.melnozo.educacional.adapters.PeriodoLetivoAdapter;
import com.melnozo.educacional.menu.MenuColigada;
import com.melnozo.educacional.menu.MenuHabilitacoes;
import com.melnozo.educacional.menu.MenuNiveisEnsino;
import com.melnozo.educacional.menu.Sliding_MenuExpandable;
import com.slidingmenu.lib.SlidingMenu;

public class ParcelasAlunoActivity extends SherlockListActivity{

	/**
	 * Holds the activity itself so the anonymous listeners below can start activities and build
	 * dialogs, since `this` inside them is the listener.
	 */
	private Context context;
	/**
	 * Assigned only by callAdpater; the item-click and filter listeners read it, so they work only
	 * after callAdpater has run.
	 */
	private ParcelasAlunoAdapter ba;
	private Contexto contextoAluno = null;
	private SlidingMenu menu;
	/**
	 * Created only in OpcaoPeriodoLectivo when the enrolment has no period id;
	 * escolhePeriodoLetivo reads it and relies on that order.
	 */
	private PeriodoLetivoAdapter plAdpater;
	/**
	 * Index of the status checked in the filter dialog; it is kept between openings so the dialog
	 * reopens on the last choice.
	 */
	private int selectedItem = 0;
	private AlertDialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parcelas_lista);
		context = this;
		// The caller's Contexto carries the user, the enrolment list and the current selection
		// that every step below reads and updates.
		contextoAluno = getIntent().getExtras().getParcelable("contexto");
		Sliding_MenuExpandable menuS = new Sliding_MenuExpandable(this,R.layout.menu_lista,contextoAluno);
		menu = menuS.slindigMenu();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.rgb(207,207, 207)));
		String titulo = context.getResources().getString(R.string.provisorioactionbar)+" "+contextoAluno.getNome();
		getSupportActionBar().setTitle(titulo);
		// With no active network it opens ToastSemLigacao with the context and finishes, so Back
		// does not return to this half-built screen.
		if (!isNetworkAvailable(context)) {
			Intent i = new Intent(context,ToastSemLigacao.class);
			i.putExtra("contexto",contextoAluno);
			context.startActivity(i);
			overridePendingTransition(R.anim.slid_in,R.anim.slid_out);
			finish();
		}else{
			// An enrolment index of -1 means none is chosen yet, and the number of enrolments
			// decides how to pick one.
			if(contextoAluno.getHabilitacao() == -1)
			{
				switch(contextoAluno.getCountHAbilitacoes())
				{
				// With zero enrolments only a toast is shown; no adapter is built and the list
				// stays empty.
				case 0:
					Toast.makeText(context, context.getResources().getString(R.string.naohabilitacoes), Toast.LENGTH_LONG).show();
					break;
				case 1:
					// A single enrolment is selected without asking, and its library user is
					// copied into the context exactly as the dialog path does.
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
				OpcaoPeriodoLectivo();
			}
		}
	}
	
	/**
	 * Loads the installments for the selected enrolment and period into the list, or redirects
	 * when the result is empty or the load failed, then wires row clicks and the status filter
	 * button.
	 */
	private void callAdpater(){
		ba = new ParcelasAlunoAdapter(this,contextoAluno);
		// A true getSeNull marks a failed load, which leads to the connection-problem dialog
		// instead of the list.
		if(!ba.getSeNull()){
			if(ba.getCount() > 0){
				setListAdapter(ba);
			}else
			{
				// A successful load with no rows sends the user to SemRegisto and finishes this
				// screen.
				Intent i = new Intent(context,SemRegisto.class);
				i.putExtra("contexto",contextoAluno);
				context.startActivity(i);
				overridePendingTransition(R.anim.slid_in,R.anim.slid_out);
				finish();
			}
		}
		else{
			AlertDialog.Builder builder = new AlertDialog.Builder(this); 
			builder.setMessage(context.getResources().getString(R.string.problemasconxao))
			.setCancelable(false)
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					Intent i = new Intent(context, Login.class);
					// CLEAR_TOP removes the activities above an existing Login in the back stack
					// rather than stacking a new one on top.
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
					overridePendingTransition(R.anim.slid_in,R.anim.slid_out);
				}
			});
			AlertDialog alert = builder.create(); 
			alert.show();
		}
		
		ListView lv = getListView();
		lv.setTextFilterEnabled(true);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				ParcelasAluno pa = ba.getParcela(position);
				Intent i = new Intent(context,ParcelaInformacao_Activity.class);
				i.putExtra("parcela",pa);
				i.putExtra("contexto",contextoAluno);
				context.startActivity(i);
				overridePendingTransition(R.anim.slid_in,R.anim.slid_out);
			}
		});
		
		 // Preselects the status whose code is "10": for a status list ["A","10","B"] this gives
		 // 1, and a missing "10" gives -1, so nothing is checked.
		 selectedItem = ba.getStatus().indexOf("10");
		 Button bt1 = (Button) findViewById(R.id.btFilter);
		 bt1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The descriptions must line up by index with getStatus, because selectedItem was
				// taken from getStatus but is used here as a position in this list.
				CharSequence[] list = ba.getStatusDescricao().toArray(new CharSequence[ba.getStatusDescricao().size()]);
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setSingleChoiceItems(list, selectedItem, new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int which) {
						// Storing which before filtering makes the next opening of the dialog
						// check the last applied status.
						selectedItem = which;
						dialog.dismiss();
						// the adapter filters by the index of the chosen status
						ba.getFilter().filter(Integer.toString(selectedItem));
					}
				});
				dialog = builder.create();
				dialog.show();
			}
		});
	}
	
	/**
	 * The home icon opens or closes the sliding menu; every item still reaches the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case android.R.id.home:
			menu.toggle();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	
	@Override
	public void onBackPressed() {

		// Back does not just pop this screen: it brings MainActivity to the front with the updated
		// context, clearing the activities above it, and then finishes this one.
		Intent i = new Intent(context,MainActivity.class);
		i.putExtra("contexto",contextoAluno);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(i);
		finish();
		super.onBackPressed();
		overridePendingTransition(R.anim.slid_in,R.anim.slid_out);
	}
	
	/**
	 * Returns true whenever the connectivity service reports an active network entry, and false
	 * when it reports none (null).
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
		              .getSystemService(Context.CONNECTIVITY_SERVICE);

		        NetworkInfo networkinfo = manager.getActiveNetworkInfo();
		        return networkinfo != null;
		    }
	
	/**
	 * The item ids 1 to 6 match the cases in onMenuItemSelected; items 2 and 3 appear only when
	 * EAluno or EProfessor is a non-empty string.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, 1, 0, context.getResources().getString(R.string.coligada));
		if(!contextoAluno.getEAluno().equals(""))
			menu.add(0, 2, 0, context.getResources().getString(R.string.habilitacoes));
		if(!contextoAluno.getEProfessor().equals(""))
			menu.add(0, 3, 0,context.getResources().getString(R.string.niveisensino));
		menu.add(0, 4, 0, context.getResources().getString(R.string.enviarcomentario));
		menu.add(0, 5, 0, context.getResources().getString(R.string.configuracoes));
		menu.add(0, 6, 0, context.getResources().getString(R.string.acerca));
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * Each id opens a menu helper or an activity with the current context; the
	 * Configuracoes_Server case passes no context extra.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()){

	        case 1:
	            MenuColigada menu = new MenuColigada(context, contextoAluno);
	            menu.getColigadaNova();
	            return true;
	            
	        case 2:
	        	MenuHabilitacoes menu1 = new MenuHabilitacoes(context, contextoAluno);
	            menu1.getHabilitacao();
	            return true;
	            
	        case 3:
	        	MenuNiveisEnsino menu2 = new MenuNiveisEnsino(context, contextoAluno);
	            menu2.getNiveisEnsino();
	            return true;
	        
	        case 4:
	        	Intent i2 = new Intent(context,MailActivity.class);
	        	i2.putExtra("contexto",contextoAluno);
				context.startActivity(i2);
	            return true;

	        case 5:
				Intent i = new Intent(context,Configuracoes_Server.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
	            return true;
	            
	        case 6:
	          	Intent i1 = new Intent(context,acercaActivity.class);
	          	i1.putExtra("contexto",contextoAluno);
				context.startActivity(i1);
	            return true;
		}
		return super.onMenuItemSelected(featureId, item);
	}
	
	/**
	 * Builds one multi-line label per enrolment from its course, enrolment, shift, getRa value and
	 * student name. A tap stores that index and its library user in the context, then continues
	 * with the period step.
	 */
	private void escolhaHabilitacao()
	{	
		int total = contextoAluno.getCountHAbilitacoes();
		String[] items = new String[total];
		String str;
		for(int j = 0;j< total; j++){
			str = context.getResources().getString(R.string.dialogohabilitacaocurso)+(contextoAluno.getHabilitacoes().get(j).getNomeCurso());
			str+="\n"+context.getResources().getString(R.string.dialogohabilitacaohabilitacao)+(contextoAluno.getHabilitacoes().get(j).getNomeHabilitacao());
			str+="\n"+context.getResources().getString(R.string.dialogohabilitacaoturno)+(contextoAluno.getHabilitacoes().get(j).getNomeTurno());
			str+="\n"+context.getResources().getString(R.string.dialogohabilitacaora)+(contextoAluno.getHabilitacoes().get(j).getRa());
			str+="\n"+context.getResources().getString(R.string.dialogohabilitacaonome)+(contextoAluno.getHabilitacoes().get(j).getNomeAluno());
			items[j] = str;
			
		}
		ArrayAdapter<CharSequence> itemsAdapter = new ArrayAdapter<CharSequence>(this,R.layout.custom_dialog, items);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(R.string.escolhahabilitacao));
		builder.setAdapter(itemsAdapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				contextoAluno.setHabilitacao(item);
				contextoAluno.setEUserBiblio(contextoAluno.getHabilitacoes().get(item).getUserBiblio());
				dialog.dismiss();
				OpcaoPeriodoLectivo();
			}
		});
		builder.create();
		builder.show();
	}

	/**
	 * If the selected enrolment has no period id, the periods are fetched. With none, the list
	 * loads without a period. With exactly one, its five fields are copied into the enrolment.
	 * With more, the user is asked. An enrolment that already has a period id goes straight to the
	 * list.
	 */
	private void OpcaoPeriodoLectivo(){
		Habilitacao hab = contextoAluno.getHabilitacoes().get(contextoAluno.getHabilitacao());
		if(hab.getIdPerlet().equals(""))
		{
			plAdpater = new PeriodoLetivoAdapter(context, contextoAluno);
			int numeropls = plAdpater.getPeriodoLectivoSize();
			switch(numeropls)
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
		else{
			callAdpater();
		}
	}
	
	/**
	 * Labels each period with its code after the al_pletivo text. A tap copies that period's code,
	 * Cr, id, Media and status into the selected enrolment, then loads the list.
	 */
	private void escolhePeriodoLetivo(){
		int total = plAdpater.getPeriodoLectivoSize();
		String[] items = new String[total];
		String str;
		for(int j = 0;j< total; j++){
			str = context.getResources().getString(R.string.al_pletivo)+(plAdpater.getPeriodoLetivo(j).getCodPerlet());
			items[j] = str;
			
		}
		ArrayAdapter<CharSequence> itemsAdapter = new ArrayAdapter<CharSequence>(this,R.layout.custom_dialog, items);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(R.string.escolhapl));
		builder.setAdapter(itemsAdapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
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
