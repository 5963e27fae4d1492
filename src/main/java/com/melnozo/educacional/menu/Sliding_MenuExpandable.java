/*
 * Builds the app's sliding side menu and turns taps on its entries into activity launches.
 * slindigMenu inflates the menu layout, attaches a SlidingMenu to the hosting Activity's window,
 * and creates one adapter from the Contexto's menu map. Each time the menu opens, that adapter and
 * both click listeners are set on the ExpandableListView. The listeners read numeric ids back from
 * the adapter: group and child entries are menu codes such as 100 or 101, not list positions. Each
 * matched entry closes the menu and starts an activity, passing the Contexto as the "contexto"
 * extra.
 */
package com.melnozo.educacional.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.melnozo.educacional.Activitys.AnaliseCurricularActivity;
import com.melnozo.educacional.Activitys.BolsasActivity;
import com.melnozo.educacional.Activitys.DocumentosActivity;
import com.melnozo.educacional.Activitys.InformacoesPessoaisAlunoActivity;
import com.melnozo.educacional.Activitys.OcorrenciasActivity;
import com.melnozo.educacional.Activitys.ParcelasAlunoActivity;
import com.melnozo.educacional.Activitys.PlanoAulasActivity;
import com.melnozo.educacional.Activitys.SolicitacoesActivity;
import com.melnozo.educacional.BibliotecaActivitys.AquisicoesActivity;
import com.melnozo.educacional.BibliotecaActivitys.EmprestimoActivity;
import com.melnozo.educacional.BibliotecaActivitys.PesquisaActivity;
import com.melnozo.educacional.BibliotecaActivitys.ReservasActivity;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.Login;
import com.melnozo.educacional.ProfessorActivitys.MinhasTurmasActivity;
import com.melnozo.educacional.ProfessorActivitys.PlanoAulaProfessorActivity;
import com.melnozo.educacional.R;
import com.melnozo.educacional.SemRegisto;
import com.melnozo.educacional.horarioActivitys.HorarioTabAlunoActivity;
import com.melnozo.educacional.horarioActivitys.HorarioTabProfessorActivity;
import com.slidingmenu.lib.SlidingMenu;

public class Sliding_MenuExpandable {

	/**
	 * Must be an Activity, because slindigMenu casts it to attach the menu to the window.
	 */
	private Context context;
	/**
	 * Set only by slindigMenu; the click listeners call toggle on it, so they depend on
	 * slindigMenu having run first.
	 */
	private SlidingMenu menu;
	private ExpandableListView el;
	private Sliding_MenuExpandableAdapter mad;
	private int layout;
	private Contexto contextoAluno = null;

	public Sliding_MenuExpandable(Context context, int layout,
			Contexto contexto) {
		this.context = context;
		this.layout = layout;
		this.contextoAluno = contexto;
	}

	/**
	 * Maps percentOpen to a scale from 0.75 when closed up to 1.0 when fully open, around the
	 * canvas centre. For example, 0.5 gives 0.5 × 0.25 + 0.75 = 0.875.
	 */
	public void transformCanvas(Canvas canvas, float percentOpen) {

		float scale = (float) (percentOpen * 0.25 + 0.75);

		canvas.scale(scale, scale, canvas.getWidth() / 2,

		canvas.getHeight() / 2);

	}

	/**
	 * Builds, configures and returns the menu. The Contexto must already hold the branch name and
	 * the menu map, since both are read here.
	 */
	public SlidingMenu slindigMenu() {

		View v;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		v = inflater.inflate(layout, null, true);

		TextView nomecoligada = (TextView) v.findViewById(R.id.coligada);
		nomecoligada.setText(contextoAluno.getNomeColigada());

		el = (ExpandableListView) v.findViewById(R.id.list_menu);

		menu = new SlidingMenu(context);

		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

		menu.setShadowWidthRes(R.dimen.shadow_width);

		menu.setShadowDrawable(R.drawable.shadow);

		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);

		menu.setFadeDegree(0.35f);

		// SLIDING_WINDOW attaches the menu to the whole window of the activity. The cast throws
		// ClassCastException if the context is not an Activity.
		menu.attachToActivity((Activity) context, SlidingMenu.SLIDING_WINDOW);

		menu.setMenu(v);

		// Built once per call; the open listener reuses this same instance.
		mad = new Sliding_MenuExpandableAdapter(context, contextoAluno);

		menu.setOnOpenListener(new SlidingMenu.OnOpenListener() {

			// The adapter and the listeners are attached when the menu opens rather than at build
			// time, and are set again on every open.
			public void onOpen() {

				el.setAdapter(mad);
				el.setOnGroupClickListener(myListParentClicked);
				el.setOnChildClickListener(myListItemClicked);

			}

		});

		return menu;

	}

	/**
	 * The group's value is an Integer menu code, so toString and parseInt recover the number. Only
	 * code 1000 acts here: it closes the menu and returns to Login with CLEAR_TOP. Returning false
	 * lets the list do its default expand or collapse.
	 */
	private ExpandableListView.OnGroupClickListener myListParentClicked = new ExpandableListView.OnGroupClickListener() {

		@Override
		public boolean onGroupClick(ExpandableListView parent, View v,
				int groupPosition, long id) {

			switch (Integer.parseInt(mad.getGroup(groupPosition).toString())) {

			case 1000:

				menu.toggle();

				Intent i = new Intent(context, Login.class);

				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				context.startActivity(i);

				break;

			}

			return false;
		}
	};

	/**
	 * Dispatches on the pair of parent code and child code. For example, parent 200 with child 202
	 * opens BolsasActivity. Unknown codes fall through to a default that does nothing. Returning
	 * false reports the click as not consumed.
	 */
	private ExpandableListView.OnChildClickListener myListItemClicked = new ExpandableListView.OnChildClickListener() {

		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {

			Integer pai = Integer
					.parseInt(mad.getGroup(groupPosition).toString());
			Integer filho = Integer.parseInt(mad
					.getChild(groupPosition, childPosition).toString());

			switch (pai) {

			case 100:

				switch (filho) {

                // 101 and 102 use CLEAR_TOP only; every other entry here also adds NEW_TASK.
                case 101:
                	menu.toggle();
                    Intent l = null;
                    l = new Intent(context, InformacoesPessoaisAlunoActivity.class);
                    l.putExtra("contexto", contextoAluno);
                    l.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(l);
                    break;
					
				case 102:

					menu.toggle();
					Intent i = null;
					i = new Intent(context, AnaliseCurricularActivity.class);
					i.putExtra("contexto", contextoAluno);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);

					break;

				case 103:

					menu.toggle();
					Intent m = null;
					m = new Intent(context, SemRegisto.class);
					m.putExtra("contexto", contextoAluno);
					m.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(m);

					break;

				case 104:
					menu.toggle();
					Intent hl = null;
					hl = new Intent(context, HorarioTabAlunoActivity.class);
					hl.putExtra("contexto", contextoAluno);
					hl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(hl);

					break;
					
				case 105:

					menu.toggle();
					Intent ale = null;
					ale = new Intent(context, PlanoAulasActivity.class);
					ale.putExtra("contexto", contextoAluno);
					ale.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(ale);

					break;
					
                // Opens SemRegisto, the same screen as 103.
                case 109:
                    menu.toggle();
                    Intent t = null;
                    t = new Intent(context, SemRegisto.class);
                    t.putExtra("contexto", contextoAluno);
                    t.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(t);
                    break;
				case 110:

					menu.toggle();
					Intent n = null;
					n = new Intent(context, OcorrenciasActivity.class);
					n.putExtra("contexto", contextoAluno);
					n.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(n);

					break;
				case 111:

					menu.toggle();
					Intent o = null;
					o = new Intent(context, SolicitacoesActivity.class);
					o.putExtra("contexto", contextoAluno);
					o.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(o);

					break;
				case 112:

					menu.toggle();
					Intent il = null;
					il = new Intent(context,DocumentosActivity.class);
					il.putExtra("contexto", contextoAluno);
					il.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(il);

					break;

				default:
					break;

				}

				break;

			// Codes 201 and 202 open the installment and scholarship screens.
			case 200:

				switch (filho) {

				case 201:

					menu.toggle();

					Intent s = null;
					s = new Intent(context, ParcelasAlunoActivity.class);
					s.putExtra("contexto", contextoAluno);
					s.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(s);

					break;

				case 202:

					menu.toggle();
					Intent l = null;
					l = new Intent(context, BolsasActivity.class);
					l.putExtra("contexto", contextoAluno);
					l.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(l);

					break;

				default:
					break;

				}

				break;

			// Codes 301 to 304 open the four library screens.
			case 300:

				switch (filho) {

				case 301:
					menu.toggle();
					Intent l = null;
					l = new Intent(context, ReservasActivity.class);
					l.putExtra("contexto", contextoAluno);
					l.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(l);

					break;

				case 302:

					menu.toggle();
					Intent j = null;
					j = new Intent(context, EmprestimoActivity.class);
					j.putExtra("contexto", contextoAluno);
					j.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(j);

					break;

				case 303:

					menu.toggle();
					Intent p = null;
					p = new Intent(context, AquisicoesActivity.class);
					p.putExtra("contexto", contextoAluno);
					p.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(p);

					break;

				case 304:

					menu.toggle();
					Intent q = null;
					q = new Intent(context, PesquisaActivity.class);
					q.putExtra("contexto", contextoAluno);
					q.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(q);

					break;

				default 			  :
					break;

				}

				break;

			// Codes 401 to 403 open the professor timetable, classes and lesson-plan screens.
			case 400:

				switch (filho) {
				
				case 401:

					menu.toggle();
					Intent hl = null;
					hl = new Intent(context, HorarioTabProfessorActivity.class);
					hl.putExtra("contexto", contextoAluno);
					hl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(hl);

					break;
					
				case 402:

					menu.toggle();
					Intent hll = null;
					hll = new Intent(context,MinhasTurmasActivity.class);
					hll.putExtra("contexto", contextoAluno);
					hll.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(hll);

					break;	
					
				case 403:

					menu.toggle();
					Intent llh = null;
					llh = new Intent(context, PlanoAulaProfessorActivity.class);
					llh.putExtra("contexto", contextoAluno);
					llh.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(llh);

					break;	
				
					default 			  :
					break;

				}

			default 			  :
				break;

			}

			return false;
		}
	};

}
