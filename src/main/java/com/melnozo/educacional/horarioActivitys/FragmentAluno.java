/*
 * Shows a student's timetable for one day as an expandable list, with one group per hour and one
 * child row per class held in that hour. onCreateView reads the timetable, the hour labels and the
 * day index from the host activity, then picks that day's cell grid. The inner adapter copies that
 * grid once, dropping hours with no non-null cells, and serves both group headers and child rows
 * from that copy. The adapter must be built after celula and horasLista are set, because its
 * constructor reads them from the enclosing fragment.
 */
package com.melnozo.educacional.horarioActivitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.melnozo.educacional.R;
import com.melnozo.educacional.horario.HorarioAluno;
import com.melnozo.educacional.horario.HorarioCelulaAluno;
import com.melnozo.educacional.horario.ProfessoresLista;

import java.util.ArrayList;

public class FragmentAluno extends Fragment
{
	private Context context;
	private ExpandableListView elv;
	private HorarioAluno  horario = null;
	private ArrayList<String> horasLista = null;
	/**
	 * Day index 0 to 6, used to choose one of the seven per-day lists from getSegunda through
	 * getDomingo.
	 */
	private int dia = -1;
	/**
	 * Outer index matches the index into horasLista, and each inner list holds the cells for that
	 * hour, which may include null entries.
	 */
	private ArrayList<ArrayList<HorarioCelulaAluno>> celula = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View v = inflater.inflate(R.layout.horariomenulista, null);
		// The host must be a HorarioTabAlunoActivity, or these casts throw ClassCastException.
		this.context = ((HorarioTabAlunoActivity) getActivity()).getContext();
		this.horario = ((HorarioTabAlunoActivity) getActivity()).getHorarioAluno();
		this.dia = ((HorarioTabAlunoActivity) getActivity()).getDia();

		horasLista = horario.getHoras();

		// A dia outside 0 to 6 matches no case and leaves celula null, so the adapter constructor
		// needs dia in that range.
		switch(this.dia)
		{
			case 0: this.celula = horario.getSegunda(); break;
			case 1: this.celula = horario.getTerca(); break;
			case 2: this.celula = horario.getQuarta(); break;
			case 3: this.celula = horario.getQuinta(); break;
			case 4: this.celula = horario.getSexta(); break;
			case 5: this.celula = horario.getSabado(); break;
			case 6: this.celula = horario.getDomingo(); break;
		}
		
		this.elv = (ExpandableListView) v.findViewById(R.id.expandable);
		this.elv.setAdapter(new menu(this.context));

		return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Groups are hour labels and children are timetable cells, both read from filtered copies made
	 * in the constructor, so changes to celula after construction are not shown.
	 */
	public class menu extends BaseExpandableListAdapter 
	{
		 private LayoutInflater mInflater = null;
		 /**
		  * Parallel with horasListaauxiliar: index g in both lists refers to the same hour.
		  */
		 private ArrayList<ArrayList<HorarioCelulaAluno>> celulaAuxiliar = new ArrayList<ArrayList<HorarioCelulaAluno>>();
		 private ArrayList<String> horasListaauxiliar = new ArrayList<String>();

		 private Context context;
		 public menu(Context context)
		 {
		     this.context = context;
		     // keep only the hours that have at least one non-null cell
		     for(int i = 0; i < celula.size(); i++)
		     {
		    	 // Example: hours h0, h1, h2 with cells [], [null, c1], [null] keep only group h1
		    	 // with child c1, so getGroupCount returns 1.
		    	 if(celula.get(i).size() > 0)
		    	 {
		    		ArrayList<HorarioCelulaAluno> hp = new ArrayList<HorarioCelulaAluno>();
		    		for(int j =0 ; j < celula.get(i).size(); j++)
		    		{
		    			if(celula.get(i).get(j) != null)
		    				hp.add(celula.get(i).get(j)); 
		    		}
		    		if(hp.size() > 0)
		    		{
		    			celulaAuxiliar.add(hp);
		    			horasListaauxiliar.add(horasLista.get(i));
		    		}
		    	 }
		     }
		     mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 }

		 @Override
		 public Object getChild(int groupPosition, int childPosition) 
		 {
			 HorarioCelulaAluno hp = celulaAuxiliar.get(groupPosition).get(childPosition);
		     return null;
		 }

		 @Override
		 public long getChildId(int groupPosition, int childPosition)
		 {
		     // The id is only the position inside the group, so the same id repeats across groups.
		     return (long) (childPosition);
		 }

		 @Override
		 public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
		 {
			// Recycled rows keep old text, so every field below is set on each call, including
			// empty text when there are no professors or the type is unknown.
			if (convertView == null)
			{
		       LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		       convertView = infalInflater.inflate(R.layout.horariosubmenucelulaaluno, null);
		    }

			TextView nomedisc = (TextView) convertView.findViewById(R.id.nomedisc);
			TextView codcurso = (TextView) convertView.findViewById(R.id.codcurso);
			TextView codpredio = (TextView) convertView.findViewById(R.id.codpredio);
			TextView codSala = (TextView) convertView.findViewById(R.id.codSala);
			TextView dataininical = (TextView) convertView.findViewById(R.id.dataininical);
			TextView datafinal = (TextView) convertView.findViewById(R.id.datafinal);
			TextView txt_professores = (TextView) convertView.findViewById(R.id.professores);
			TextView txt_tipo = (TextView) convertView.findViewById(R.id.tipo);
			
			nomedisc.setText(celulaAuxiliar.get(groupPosition).get(childPosition).getNomeDisc());
			codSala.setText(celulaAuxiliar.get(groupPosition).get(childPosition).getCodSala());
			codpredio.setText(celulaAuxiliar.get(groupPosition).get(childPosition).getCodPredio());
			codcurso.setText(celulaAuxiliar.get(groupPosition).get(childPosition).getCodTurma());
			dataininical.setText(celulaAuxiliar.get(groupPosition).get(childPosition).getDataInicial());
			datafinal.setText(celulaAuxiliar.get(groupPosition).get(childPosition).getDataFinal());
			
			// Each professor adds two indented lines: the name, then the period in parentheses
			// with the localized R.string.de and R.string.a words between the start and end dates.
			String professores = "";
			ArrayList<ProfessoresLista> plst = new ArrayList<ProfessoresLista>(); 
			plst = celulaAuxiliar.get(groupPosition).get(childPosition).getProfessores();
			if(plst.size() > 0)
			{
				for(ProfessoresLista prof: plst)
					professores  += "  " + prof.getNome().toString() + "\n" +
									"  " + "(" + context.getResources().getString(R.string.de) +
									" " + prof.getDataInicial().toString() +
									" " + context.getResources().getString(R.string.a) + 
									" " + prof.getDataFinal().toString() + ")\n";

				txt_professores.setText(professores);
			}
			else
				txt_professores.setText("");
			
			// Codes "P", "D" and "S" map to their localized labels, and any other code clears the
			// field.
			String tipo = celulaAuxiliar.get(groupPosition).get(childPosition).getTipo();
			
			if(tipo.equals("P"))
				txt_tipo.setText(context.getString(R.string.ha_p));
			else if(tipo.equals("D"))
				txt_tipo.setText(context.getString(R.string.ha_d));
			else if(tipo.equals("S"))
				txt_tipo.setText(context.getString(R.string.ha_s));
			else
				txt_tipo.setText("");

		    return convertView;
		 }

		 @Override
		 public int getChildrenCount(int groupPosition)
		 {
		     // Every group kept by the constructor has at least one cell, so this count is never
		     // zero.
		     return celulaAuxiliar.get(groupPosition).size();
		 }

		 @Override
		 public Object getGroup(int groupPosition)
		 {
		     return horasListaauxiliar.get(groupPosition);
		 }

		 @Override
		 public int getGroupCount()
		 {
		     return horasListaauxiliar.size();
		 }

		 @Override
		 public long getGroupId(int groupPosition)
		 {
		     return groupPosition;
		 }

		 @Override
		 public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) 
		 {
		     if (convertView == null)
		     {
		        LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		        convertView = infalInflater.inflate(R.layout.horariomenucelula, null);
		     }

		     TextView hora = (TextView) convertView.findViewById(R.id.hora);
			// Group headers show only the hour label, taken from the same filtered index as the
			// children.
			hora.setText(horasListaauxiliar.get(groupPosition));

		     return convertView;
		 }

		 @Override
		 public boolean hasStableIds()
		 {
		     return false;
		 }

		 @Override
		 public boolean isChildSelectable(int groupPosition, int childPosition)
		 {
			 // Child rows are display-only and cannot be selected.
			 return false;
		 }
	
	}
}
