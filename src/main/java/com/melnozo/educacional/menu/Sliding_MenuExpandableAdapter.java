/*
 * Adapts the Contexto's menu map, from group code to a list of child codes, to an
 * ExpandableListView. The constructor copies the map into a TreeMap, so groups appear in ascending
 * code order, such as 100, 200, 300, 400, 1000. Each group's child codes keep their list order.
 * Two parallel lists hold the group codes and their child lists, indexed by group position. Views
 * look up text and icons by resource name built from each code.
 */
package com.melnozo.educacional.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Sliding_MenuExpandableAdapter extends BaseExpandableListAdapter {
	private ArrayList<Integer> pais = new ArrayList<Integer>();
	private ArrayList<List<Integer>> filhos = new ArrayList<List<Integer>>();

	private Contexto contextoAluno;
	private Map<Integer, List<Integer>> menuM;
	private Context context;

	private ViewHolder mHolder = null;
	private LayoutInflater mInflater = null;

	public Sliding_MenuExpandableAdapter(Context context, Contexto contexto) {
		super();

		this.context = context;

		contextoAluno = contexto;
		// The TreeMap sorts the keys, and each child list is copied so the adapter keeps its own
		// ordering.
		menuM = new TreeMap<Integer, List<Integer>>(contextoAluno.getMenu());

		for (Map.Entry<Integer, List<Integer>> entry : menuM.entrySet()) {
			this.pais.add(entry.getKey());
			ArrayList<Integer> filhosT = new ArrayList<Integer>();
			for (int i = 0; i < entry.getValue().size(); i++) {
				filhosT.add(entry.getValue().get(i));
			}
			this.filhos.add(filhosT);
		}

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the Integer code. Sliding_MenuExpandable parses it back with toString and
		// parseInt.
		return this.filhos.get(groupPosition).get(childPosition);
	}

	/**
	 * Ids are plain positions. hasStableIds still holds because the lists are fixed after the
	 * constructor.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View view, ViewGroup parent) {

		View v = view;

		// Reuses the recycled row when one is given, and inflates submenu_celula only when none
		// is.
		if (v == null) {

			LayoutInflater vi = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.submenu_celula, null);
		}

		try {

			String valornome;
			String valorfinal;

			TextView nome = (TextView) v.findViewById(R.id.valor_menu);

			// The label is the string resource named "s" + menu id
			valornome = "s" + getChild(groupPosition, childPosition).toString();
			// getIdentifier returns 0 when no resource has that name, and getString then throws.
			// The catch swallows that exception, so the row keeps whatever text it already had.
			valorfinal = context.getResources().getString(
					context.getResources().getIdentifier(valornome, "string",
							context.getPackageName()));						
			nome.setText(valorfinal);

		} catch (Exception e) {
		}
		return v;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return this.filhos.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.pais.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this.pais.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Uses the ViewHolder kept in the row's tag to avoid repeated findViewById calls. mHolder is
	 * reassigned on every call, so it only refers to the row currently being bound.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {

		if (convertView == null) {

			mHolder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.menu_celula, null);

			mHolder.valor = (TextView) convertView.findViewById(R.id.valor_menu);
			mHolder.icon = (ImageView) convertView.findViewById(R.id.row_icon);
			convertView.setTag(mHolder);

		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		// Label and icon are resources named "s" / "i" + menu id
		String valornome = "s" + pais.get(groupPosition).toString();
		// Unlike getChildView, this lookup is not inside a try block, so a group code without a
		// matching "s" string resource throws here.
		String valorfinal = context.getResources().getString(
				context.getResources().getIdentifier(valornome, "string",
						context.getPackageName()));

		String valorImagem = "i" + pais.get(groupPosition).toString();
		Integer valorfinalImagem = context.getResources().getIdentifier(valorImagem, "drawable",context.getPackageName());
		
		mHolder.valor.setText(valorfinal);
		mHolder.icon.setImageResource(valorfinalImagem);

		return convertView;
	}
	
	
	/**
	 * Caches the label and icon views of one group row.
	 */
	private final class ViewHolder {

		TextView valor;
		ImageView icon;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
