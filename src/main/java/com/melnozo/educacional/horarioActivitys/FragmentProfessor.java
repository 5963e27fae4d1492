/*
 * Shows a teacher's timetable for one day as an expandable list, grouping class cells under their
 * hour labels. onCreateView takes the timetable, hour list and day index from the host activity
 * and selects that day's cell grid. The adapter then builds filtered parallel lists of hours and
 * non-null cells once, in its constructor, and answers every group and child query from those
 * lists. Child rows add the course and qualification fields and a localized type label.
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
import com.melnozo.educacional.horario.HorarioCelulaProfessor;
import com.melnozo.educacional.horario.HorarioProfessor;

import java.util.ArrayList;

public class FragmentProfessor extends Fragment
{
	private Context context;
	private ExpandableListView elv;
	private HorarioProfessor  horario = null;
	private ArrayList<String> horasLista = null;
	/**
	 * Day index 0 to 6, mapped by the switch below to the per-day list getSegunda through
	 * getDomingo.
	 */
	private int dia = -1;
	/**
	 * Indexed by hour in step with horasLista, and each inner list can hold null cells.
	 */
	private ArrayList<ArrayList<HorarioCelulaProfessor>> celula = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View v = inflater.inflate(R.layout.horariomenulista, null);
		// These casts require the host to be a HorarioTabProfessorActivity.
		this.context = ((HorarioTabProfessorActivity) getActivity()).getContext();
		this.horario = ((HorarioTabProfessorActivity) getActivity()).getHorarioProfessor();
		this.dia = ((HorarioTabProfessorActivity) getActivity()).getDia();

		horasLista = horario.getHoras();

		// Any other dia value leaves celula null, which the adapter constructor then dereferences,
		// so dia must be 0 to 6.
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
		// Created only after celula and horasLista are assigned, since the constructor filters
		// them.
		this.elv.setAdapter(new menu(this.context));

		return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Adapter over the filtered copies, with hour labels as groups and HorarioCelulaProfessor
	 * cells as children.
	 */
	public class menu extends BaseExpandableListAdapter 
	{
		 private LayoutInflater mInflater = null;
		 /**
		  * Kept parallel with horasListaauxiliar so a group position picks both the cells and
		  * their hour.
		  */
		 private ArrayList<ArrayList<HorarioCelulaProfessor>> celulaAuxiliar = new ArrayList<ArrayList<HorarioCelulaProfessor>>();
		 private ArrayList<String> horasListaauxiliar = new ArrayList<String>();

		 private Context context;
		 public menu(Context context)
		 {
		     this.context = context;
		     // keep only the hours that have at least one non-null cell
		     for(int i = 0; i < celula.size(); i++)
		     {
		    	 // Example: cells [null], [c1, null, c2] for hours h0, h1 keep one group, h1, with
		    	 // children c1 and c2.
		    	 if(celula.get(i).size() > 0)
		    	 {
		    		ArrayList<HorarioCelulaProfessor> hp = new ArrayList<HorarioCelulaProfessor>();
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
			 HorarioCelulaProfessor hp = celulaAuxiliar.get(groupPosition).get(childPosition);
		     return null;
		 }

		 @Override
		 public long getChildId(int groupPosition, int childPosition)
		 {
		     // Unique only within a group, since it is the child position itself.
		     return (long) (childPosition);
		 }

		 @Override
		 public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
		 {
			// Views are reused, so all fields are written on every call to avoid showing an
			// earlier row's data.
			if (convertView == null)
			{
		       LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		       convertView = infalInflater.inflate(R.layout.horariosubmenucelulaprofessor, null);
		    }

			TextView nomedisc = (TextView) convertView.findViewById(R.id.nomedisc);
			TextView codcurso = (TextView) convertView.findViewById(R.id.codcurso);
			TextView codpredio = (TextView) convertView.findViewById(R.id.codpredio);
			TextView codSala = (TextView) convertView.findViewById(R.id.codSala);
			TextView tipo = (TextView) convertView.findViewById(R.id.tipo);
			TextView dataininical = (TextView) convertView.findViewById(R.id.dataininical);
			TextView datafinal = (TextView) convertView.findViewById(R.id.datafinal);
			TextView habilitacao = (TextView) convertView.findViewById(R.id.Habilitacao);
			TextView curso = (TextView) convertView.findViewById(R.id.Curso);
			
			nomedisc.setText(celulaAuxiliar.get(groupPosition).get(childPosition).getNomeDisc());
			codSala.setText(celulaAuxiliar.get(groupPosition).get(childPosition).getCodSala());
			codpredio.setText(celulaAuxiliar.get(groupPosition).get(childPosition).getCodPredio());
			codcurso.setText(celulaAuxiliar.get(groupPosition).get(childPosition).getCodTurma());
			// The raw type code written here is replaced in every branch of the mapping below.
			tipo.setText(celulaAuxiliar.get(groupPosition).get(childPosition).getTipo());
			String habilitacaoS = celulaAuxiliar.get(groupPosition).get(childPosition).getHabilitacao();
			String cursoN = celulaAuxiliar.get(groupPosition).get(childPosition).getCurso();
			String tipoS = celulaAuxiliar.get(groupPosition).get(childPosition).getTipo();
			habilitacao.setText(habilitacaoS);
			curso.setText(cursoN);
			
			// "P", "D" and "S" become localized labels, and any other code leaves the field empty.
			if(tipoS.equals("P"))
				tipo.setText(context.getString(R.string.ha_p));
			else if(tipoS.equals("D"))
				tipo.setText(context.getString(R.string.ha_d));
			else if(tipoS.equals("S"))
				tipo.setText(context.getString(R.string.ha_s));
			else
				tipo.setText("");

	
			dataininical.setText(celulaAuxiliar.get(groupPosition).get(childPosition).getDataInicial());
			datafinal.setText(celulaAuxiliar.get(groupPosition).get(childPosition).getDataFinal());

			return convertView;
		 }

		 @Override
		 public int getChildrenCount(int groupPosition)
		 {
		     // Never zero, because the constructor keeps only hours with at least one cell.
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
			// The header text comes from the filtered hour list, so it matches the children shown
			// under it.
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
			 // Rows only display data, so selection is turned off.
			 return false;
		 }

	}
}
