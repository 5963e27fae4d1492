/*
 * Fetches a student's curricular analysis from the getAnaliseCurricularGrupo service for the
 * active Habilitacao and presents it as an expandable list. Each group is a Key from the response,
 * and its children are AnaliseCurricular rows. All fetching and parsing run once in the
 * constructor, which fills the parallel lists pais and filhos; every later adapter call reads both
 * by the same group index. getSeNull tells the caller whether the service gave no usable result.
 * getChildView and getGroupView reuse row views through a ViewHolder kept in each view's tag.
 */
package com.melnozo.educacional.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnozo.educacional.Aluno.AnaliseCurricular;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ClassesAuxiliares.Habilitacao;
import com.melnozo.educacional.JSONParser;
import com.melnozo.educacional.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnaliseCurricularAdapter2 extends BaseExpandableListAdapter{

	
	/**
	 * Holder for the row being bound. It is reassigned on every getChildView and getGroupView
	 * call, so it only means something within a single call.
	 */
	private ViewHolder mHolder = null;
	private LayoutInflater mInflater = null;	
	/**
	 * Children per group, in response order. filhos.get(i) belongs to the header pais.get(i).
	 */
	private ArrayList<ArrayList<AnaliseCurricular>> filhos;
	/**
	 * Group keys in response order. They are appended in step with filhos during parsing, so the
	 * two lists have the same size.
	 */
	private ArrayList<String> pais;
	private Context context;
	/**
	 * True only when the response itself is null or its result field is absent or JSON null. A
	 * parse error leaves it false, even when the lists end up partly or fully empty.
	 */
	private Boolean seNull = false;
	private Contexto contextoAluno;
	
	public AnaliseCurricularAdapter2(Context context, Contexto contextoAluno) {
		
		super();
		this.context = context;
		this.contextoAluno = contextoAluno;
		
		// The active Habilitacao is chosen by the index held in contextoAluno. It supplies the
		// coligada, RA and filial ids for the query.
		Habilitacao hab = contextoAluno.getHabilitacoes().get(contextoAluno.getHabilitacao());
		
		String url = contextoAluno.getUrl() + "getAnaliseCurricularGrupo" + "?" +
			"codcoligada=" + hab.getCodColigada() + "&" + "ra=" + hab.getRa() + "&" +
			"idhabilitacaofilial=" + hab.getIdHabilitFilial() + "&" + "username=" + contextoAluno.getUserName() + "&"+
			"token=" + contextoAluno.getAuthToken();
		
		// Only spaces and plus signs are escaped, because a literal '+' in a query string is
		// decoded as a space by the receiving side. For example, a value 'a b+c' is sent as
		// 'a%20b%2Bc'.
		url = url.replaceAll(" ", "%20");
		url = url.replaceAll("\\+", "%2B");
		
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		JSONParser jp = new JSONParser(context);
		// The request is made inside the constructor, so the adapter's content is fixed once it is
		// built. A null result marks seNull.
		JSONObject jobj = jp.requestJSON(url);
		
		pais = new ArrayList<String>();
		filhos = new ArrayList<ArrayList<AnaliseCurricular>>();

		if(jobj != null) {
			// isNull is true both when the key is missing and when it holds JSON null, and both
			// cases set seNull.
			if(!jobj.isNull("getAnaliseCurricularGrupoResult")) {
				try {
					JSONArray items = jobj.getJSONArray("getAnaliseCurricularGrupoResult");
					for(int i = 0; i < items.length(); i++) {
						JSONObject obj = items.getJSONObject(i);
						// Key and Value are read before anything is added. A group with a
						// malformed Key or Value therefore throws to the outer catch without
						// leaving pais and filhos out of step, but parsing stops there and all
						// later groups are dropped.
						String key = obj.getString("Key");
						JSONArray submenuJSON = obj.getJSONArray("Value");
						ArrayList<AnaliseCurricular> lista = new ArrayList<AnaliseCurricular>();
						
						// The header is added before its children are parsed. filhos.add below
						// still runs if every child failed, so such a group gets an empty list.
						pais.add(key);
						
						for(int h = 0; h < submenuJSON.length(); h++) {
							// Each child has its own try. An entry missing any one field, for
							// instance Simbolo, is logged and skipped, and the rest of its group
							// is kept.
							try {
								JSONObject obj1 = submenuJSON.getJSONObject(h);
								AnaliseCurricular ac = new AnaliseCurricular(
										obj1.getString("Coddisc"), obj1.getString("Disciplina"), 
										obj1.getString("Status"), obj1.getString("IdPerlet"),
										obj1.getString("Pletivo"), obj1.getString("Numcreditos"),
										obj1.getString("Ch"), obj1.getString("Nota"), obj1.getString("Faltas"),
										obj1.getString("Codcoligada"), obj1.getString("Idhabilitacaofilial"),
										obj1.getString("Ra"), obj1.getString("Grequiv"), obj1.getString("Tipo"),
										obj1.getString("Aproveitamentoestudo"), obj1.getString("IdAtividade"),
										obj1.getString("Simbolo"));
								
								lista.add(ac);
							} catch (JSONException e) {
								Log.e("JSON Parser", "Error parsing data " + e.toString());
							}
						}
						filhos.add(lista);
					}
				} catch (JSONException e) {
					Log.e("JSON Parser", "Error parsing data " + e.toString());
				}
			} else {
				seNull = true;
			}
		} else {
			seNull = true;
		}
	}
	
	/**
	 * Lets the caller tell a missing result apart from an empty one; check it after construction
	 * before relying on the group counts.
	 */
	public Boolean getSeNull() {
		return seNull;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Uses plain ArrayList lookups, so positions outside the parsed lists throw
		// IndexOutOfBoundsException.
		return filhos.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are just positions. They stay consistent with hasStableIds because this class fills
		// the lists only in the constructor.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) { 
		
        // A row is inflated only when there is no view to recycle. Its widgets are stored in the
        // tag so later binds skip findViewById.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.disciplinas_celula, null);
                    
            mHolder.disciplinaTextView = (TextView) convertView.findViewById(R.id.disciplina_textview);
            mHolder.statusTextView = (TextView) convertView.findViewById(R.id.status_textView);
            mHolder.notaTextView = (TextView) convertView.findViewById(R.id.nota_textView);
            mHolder.tipoTextView = (TextView) convertView.findViewById(R.id.tipo_textview);
            mHolder.imageView = (ImageView) convertView.findViewById(R.id.statusdisciplina);
            
            convertView.setTag(mHolder);
            
        } else {
        	mHolder = (ViewHolder) convertView.getTag();
        }
		
		AnaliseCurricular analiseCurricular = (AnaliseCurricular) this.getChild(groupPosition, childPosition);
		mHolder.disciplinaTextView.setText(analiseCurricular.getDisciplina());
		// Status text is first set from the data. Symbols 4, 5 and 6 then overwrite it with a
		// fixed string resource.
		mHolder.statusTextView.setText(analiseCurricular.getStatus());
		mHolder.notaTextView.setText(analiseCurricular.getNota());
		mHolder.tipoTextView.setText(analiseCurricular.getTipo());
		String simbolo = analiseCurricular.getSimbolo();
		
		// Every branch sets both the status colour and the image, so a recycled row never keeps
		// the look of the entry it showed before. Symbols 1, 4 and 6 use the aprovado colour with
		// the azul image, 3 and 5 use the amarelo pair, and 2 uses the vermelho pair.
		if(simbolo.equals("2")) {
			
			mHolder.statusTextView.setTextColor(convertView.getResources().getColorStateList(R.drawable.disciplinas_vermelho_para_branco));
			mHolder.imageView.setImageDrawable(convertView.getResources().getDrawable(R.drawable.disciplinas_imagemvermelho_para_imagembranca));
			
		} else if(simbolo.equals("1")) {
			
			mHolder.statusTextView.setTextColor(convertView.getResources().getColorStateList(R.drawable.disciplinas_aprovado_para_branco));
			mHolder.imageView.setImageDrawable(convertView.getResources().getDrawable(R.drawable.disciplinas_imagemazul_para_imagembranca));
			
		} else if(simbolo.equals("3")) {
			
			mHolder.statusTextView.setTextColor(convertView.getResources().getColorStateList(R.drawable.disciplinas_amarelo_para_branco));
			mHolder.imageView.setImageDrawable(convertView.getResources().getDrawable(R.drawable.disciplinas_imagemamarelo_imagembranca));
			
		} else if(simbolo.equals("4")) {
			
			// For symbol 4 the row shows R.string.estadoconcluida instead of the Status value from
			// the service.
			mHolder.statusTextView.setText(convertView.getResources().getString(R.string.estadoconcluida));
			mHolder.statusTextView.setTextColor(convertView.getResources().getColorStateList(R.drawable.disciplinas_aprovado_para_branco));
			mHolder.imageView.setImageDrawable(convertView.getResources().getDrawable(R.drawable.disciplinas_imagemazul_para_imagembranca));
			
		} else if(simbolo.equals("5")) {
			
			mHolder.statusTextView.setText(convertView.getResources().getString(R.string.estadopendente));
			mHolder.statusTextView.setTextColor(convertView.getResources().getColorStateList(R.drawable.disciplinas_amarelo_para_branco));
			mHolder.imageView.setImageDrawable(convertView.getResources().getDrawable(R.drawable.disciplinas_imagemamarelo_imagembranca));
			
		} else if(simbolo.equals("6")) {
			
			mHolder.statusTextView.setText(convertView.getResources().getString(R.string.estadoequivalencia));
			mHolder.statusTextView.setTextColor(convertView.getResources().getColorStateList(R.drawable.disciplinas_aprovado_para_branco));
			mHolder.imageView.setImageDrawable(convertView.getResources().getDrawable(R.drawable.disciplinas_imagemazul_para_imagembranca));
			
		} else {
			
			// Any other code shows the White color resource in place of a status image, and the
			// status in the text colour of the discipline's name.
			mHolder.statusTextView.setTextColor(mHolder.disciplinaTextView.getTextColors());
			mHolder.imageView.setImageDrawable(convertView.getResources().getDrawable(R.color.White));
			mHolder.imageView.setVisibility(ImageView.VISIBLE);
		}
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Like the other position lookups, this throws for a group index outside the parsed range.
		return filhos.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return pais.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return pais.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		// Group rows use their own layout, and only the grupo field of the holder is filled for
		// them.
		if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.analise_grupo, null);
            mHolder.grupo = (TextView) convertView.findViewById(R.id.grupo);
            convertView.setTag(mHolder);
            
        } else {
        	mHolder = (ViewHolder) convertView.getTag();
        }
		
		// Header text is chosen by key: 100, 200 and 300 map to the analise_optele,
		// analise_compcurr and analise_extras strings. Any other key is appended to
		// analise_perido, so key '3' shows that string followed by 3.
		String key = pais.get(groupPosition).toString();
		
		if(key.equals("100"))
			mHolder.grupo.setText(context.getString(R.string.analise_optele));
		else if(key.equals("200"))
			mHolder.grupo.setText(context.getString(R.string.analise_compcurr));
		else if(key.equals("300"))
			mHolder.grupo.setText(context.getString(R.string.analise_extras));
		else {
			String periodo = context.getString(R.string.analise_perido) + key;
			mHolder.grupo.setText(periodo);
		}
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Positions serve as ids. This holds because the groups and children are only built in the
		// constructor.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	// ViewHolder
	private final class ViewHolder {
        TextView disciplinaTextView;
        TextView statusTextView;
        TextView notaTextView;
        TextView tipoTextView;
        ImageView imageView;
        TextView grupo;
	}
	
	/**
	 * Returns null only when the group has no children. For a non-empty group the position must
	 * still be in range, or get throws.
	 */
	public AnaliseCurricular getDisciplinaInformacao(int grupo, int position) {
		if(filhos.get(grupo).size() > 0) {
			return filhos.get(grupo).get(position);
		} else {
			return null;
		}
	}
	
	/**
	 * Returns the adapter's own list rather than a copy, so changes made through it alter the rows
	 * this adapter reports.
	 */
	public ArrayList<AnaliseCurricular> getAnaliseList(int grupo) {
		return this.filhos.get(grupo);
	}	
}
