/*
 * Fetches one student's personal data from the getInformacoesPessoais web method and shows it in a
 * single row that cannot be clicked. Unlike the array results of the other calls,
 * getInformacoesPessoaisResult is read as one JSON object, so informacoesList holds at most one
 * InformacoesPessoaisAluno. getView copies its text fields into the row and turns the one-letter
 * estadoCivil and sexo codes into string resources. getInformacao and getInformacoesList expose
 * the parsed record, and getSeNull reports a missing response.
 */
package com.melnozo.educacional.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnozo.educacional.Aluno.InformacoesPessoaisAluno;
import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ClassesAuxiliares.Habilitacao;
import com.melnozo.educacional.JSONParser;
import com.melnozo.educacional.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class InformacoesPessoaisAlunoAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater = null;
	private Context context;
	
	private Contexto contextoAluno;
	
	private ArrayList<InformacoesPessoaisAluno> informacoesList;
	
	/**
	 * Reassigned on each getView call; it refers only to the holder of the row being bound.
	 */
	private ViewHolder mHolder = null;
	/**
	 * True when requestJSON returned null or the result key is null. A missing field inside the
	 * result leaves it false with an empty list.
	 */
	private Boolean seNull = false;
	
	/**
	 * Caches all nineteen TextViews of the row, so the lookups run once per inflated view.
	 */
	private final class ViewHolder {
		TextView nome;
		TextView datanascimento;
		TextView naturalidade;
		TextView ra;
		TextView email;
		TextView telefone;
		TextView telemovel;
		TextView rua;
		TextView nporta;
		TextView complemento;
		TextView bairro;
		TextView codpostal;
		TextView cidade;
		TextView pais;
		TextView nomepais;
		TextView nomemae;
		TextView respfinanceiro;
		TextView sexo;
		TextView estadocivil;
	}
	
	/**
	 * codcoligada comes from contextoAluno itself, while ra comes from the habilitacao that
	 * getHabilitacao() selects.
	 */
	public InformacoesPessoaisAlunoAdapter(Context eContext, Contexto contextoAluno){
		this.context = eContext;
		this.contextoAluno = contextoAluno;
		
		Habilitacao hab = contextoAluno.getHabilitacoes().get(contextoAluno.getHabilitacao());

		String conexao = contextoAluno.getUrl() + "getInformacoesPessoais?" + "codcoligada=" + contextoAluno.getCodcoligada() + "&ra=" + hab.getRa()
						+ "&username=" + contextoAluno.getUserName() + "&token=" + contextoAluno.getAuthToken();

		// Escapes only spaces and plus signs; for example, "A B+1" becomes "A%20B%2B1".
		conexao = conexao.replaceAll(" ", "%20");
	    conexao = conexao.replaceAll("\\+", "%2B");

	    // LAYOUT_INFLATER_SERVICE is a static constant of Context, read here through the eContext
	    // instance.
	    mInflater = (LayoutInflater) context.getSystemService(eContext.LAYOUT_INFLATER_SERVICE);

	    JSONObject jobj;
	    JSONParser jp = new JSONParser(eContext);
	    jobj = jp.requestJSON(conexao);

	    InformacoesPessoaisAluno informacoes;
	    informacoesList = new ArrayList<InformacoesPessoaisAluno>();

	    if(jobj != null) {
			if( !jobj.isNull("getInformacoesPessoaisResult")) {
				try {
					// jobj is replaced by the nested result object. Every key below must be
					// present, or the JSONException skips the add and the list stays empty.
					jobj = jobj.getJSONObject("getInformacoesPessoaisResult");
					informacoes = new InformacoesPessoaisAluno(jobj.getString("ra"), jobj.getString("nome"), jobj.getString("dataNascimento"),
																jobj.getString("naturalidade"), jobj.getString("estadoCivil"), jobj.getString("sexo"),
																jobj.getString("nomePai"), jobj.getString("nomeMae"), jobj.getString("respFinanceiro"),
																jobj.getString("rua"), jobj.getString("nPorta"), jobj.getString("codPostal"),
																jobj.getString("cidade"), jobj.getString("pais"), jobj.getString("email"),
																jobj.getString("telefone"), jobj.getString("telemovel"), jobj.getString("complemento"), 
																jobj.getString("bairro"));
					informacoesList.add(informacoes);

				} catch(JSONException e) {
					Log.e("JSON Parser", "Error parsing data " + e.toString());
				}
			}
			else{
				seNull = true;
			}
	    }
		else{
			seNull = true;
		}
	}
	
	 public Boolean getSeNull() {
		 return seNull;
	 }
	 
	@Override
	public int getCount() {
		return informacoesList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Inflates and tags a new row only when no recycled view is given; a recycled view
		// supplies its holder from the tag.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.informacaopessoaisaluno_celula, null);

			mHolder.nome = (TextView)convertView.findViewById(R.id.nome);
			mHolder.datanascimento = (TextView)convertView.findViewById(R.id.datanascimento);
			mHolder.naturalidade = (TextView)convertView.findViewById(R.id.naturalidade);
			mHolder.ra = (TextView)convertView.findViewById(R.id.ra);
			mHolder.email = (TextView)convertView.findViewById(R.id.email);
			mHolder.telefone = (TextView)convertView.findViewById(R.id.telefone);
			mHolder.telemovel = (TextView)convertView.findViewById(R.id.telemovel);
			mHolder.rua = (TextView)convertView.findViewById(R.id.rua);
			mHolder.nporta = (TextView)convertView.findViewById(R.id.nporta);
			mHolder.complemento = (TextView)convertView.findViewById(R.id.complemento);
			mHolder.bairro = (TextView)convertView.findViewById(R.id.bairro);
			mHolder.codpostal = (TextView)convertView.findViewById(R.id.codpostal);
			mHolder.cidade = (TextView)convertView.findViewById(R.id.cidade);
			mHolder.pais = (TextView)convertView.findViewById(R.id.pais);
			mHolder.nomepais = (TextView)convertView.findViewById(R.id.nomepais);
			mHolder.nomemae = (TextView)convertView.findViewById(R.id.nomemae);
			mHolder.respfinanceiro = (TextView)convertView.findViewById(R.id.respfinanceiro);
			mHolder.sexo = (TextView)convertView.findViewById(R.id.sexo);
			mHolder.estadocivil = (TextView)convertView.findViewById(R.id.estadocivil);

			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		// getCount is at most 1, so position is 0 here, and each getter reads the same record.
		mHolder.nome.setText(informacoesList.get(position).getNome());
		mHolder.datanascimento.setText(informacoesList.get(position).getDataNascimento());
		mHolder.naturalidade.setText(informacoesList.get(position).getNaturalidade());
		mHolder.ra.setText(informacoesList.get(position).getRa());
		mHolder.email.setText(informacoesList.get(position).getEmail());
		mHolder.telefone.setText(informacoesList.get(position).getTelefone());
		mHolder.telemovel.setText(informacoesList.get(position).getTelemovel());
		mHolder.rua.setText(informacoesList.get(position).getRua());
		mHolder.nporta.setText(informacoesList.get(position).getNPorta());
		mHolder.complemento.setText(informacoesList.get(position).getComplemento());
		mHolder.bairro.setText(informacoesList.get(position).getBairro());
		mHolder.codpostal.setText(informacoesList.get(position).getCodPostal());
		mHolder.cidade.setText(informacoesList.get(position).getCidade());
		mHolder.pais.setText(informacoesList.get(position).getPais());
		mHolder.nomepais.setText(informacoesList.get(position).getNomePai());
		mHolder.nomemae.setText(informacoesList.get(position).getNomeMae());
		mHolder.respfinanceiro.setText(informacoesList.get(position).getRespFinanceiro());

		String sexo = informacoesList.get(position).getSexo();
		String estadocivil = informacoesList.get(position).getEstadoCivil();

		// Five codes, C, D, O, S and V, each map to their own ec_ string; any other value falls
		// back to ec_z.
		if (estadocivil.equals("C")) {
			mHolder.estadocivil.setText(context.getResources().getString(R.string.ec_c));
		}
		else if (estadocivil.equals("D")) {
			mHolder.estadocivil.setText(context.getResources().getString(R.string.ec_d));
		}
		else if (estadocivil.equals("O")) {
			mHolder.estadocivil.setText(context.getResources().getString(R.string.ec_o));
		}
		else if (estadocivil.equals("S")) {
			mHolder.estadocivil.setText(context.getResources().getString(R.string.ec_s));
		}
		else if (estadocivil.equals("V")) {
			mHolder.estadocivil.setText(context.getResources().getString(R.string.ec_v));
		}
		else {
			mHolder.estadocivil.setText(context.getResources().getString(R.string.ec_z));
		}

		// Only M and F get a label; any other code sets an empty string, so a reused view does not
		// keep old text.
		if (sexo.equals("M")) {
			mHolder.sexo.setText(context.getResources().getString(R.string.sx_m));
		}
		else if (sexo.equals("F")) {
			mHolder.sexo.setText(context.getResources().getString(R.string.sx_f));
		}
		else {
			mHolder.sexo.setText("");
		}

		return convertView;
	}
	
	/**
	 * Returns null whenever the list is empty, whatever the position. With a record present, any
	 * position other than 0 throws IndexOutOfBoundsException.
	 */
	public InformacoesPessoaisAluno getInformacao(int position) {
		if (informacoesList.size() > 0) {
			return informacoesList.get(position);
		}

		else {
			return null;
		}
	}

	/**
	 * Returns the adapter's own list and not a copy, so changes a caller makes to it affect
	 * getCount and getView.
	 */
	public ArrayList<InformacoesPessoaisAluno> getInformacoesList() {
		return informacoesList;
	}
}
