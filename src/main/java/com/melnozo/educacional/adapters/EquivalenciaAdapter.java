/*
 * Fetches a student's equivalence records for one grequiv from the getEquivalencias web method and
 * shows them as list rows that cannot be clicked. The constructor builds the request URL from the
 * selected habilitacao and the session values held by Contexto. It parses each element of
 * getEquivalenciasResult into an AnaliseCurricular and stores them in analiseList, which getCount
 * and getView then read. After construction, callers can check getSeNull to tell a missing
 * response apart from a result that was present but empty.
 */
package com.melnozo.educacional.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class EquivalenciaAdapter extends BaseAdapter{

    private LayoutInflater mInflater = null;
    private Context context;

    private Contexto contextoAluno = null;

    private ArrayList<AnaliseCurricular> analiseList;

    /**
     * Set to true only when requestJSON returned null or the result key is null. A JSONException
     * partway through leaves it false, and the rows parsed before the error stay in the list.
     */
    private Boolean seNull = false;

    /**
     * Shared by all getView calls; it only ever points to the holder of the row currently being
     * bound.
     */
    private ViewHolder mHolder = null;

    /**
     * Caches the eight TextViews of one row, so findViewById runs once per inflated view and not
     * on every bind.
     */
    private final class ViewHolder {
        TextView txtview_coddisc;
        TextView txtview_disciplina;
        TextView txtview_status;
        TextView txtview_ch;
        TextView txtview_cr;
        TextView txtview_faltas;
        TextView txtview_nota;
        TextView txtview_pletivo;
    }

    public Boolean getSeNull() {
        return seNull;
    }

    /**
     * The whole fetch and parse happens here, so the adapter is fully filled when the constructor
     * returns; di only supplies the grequiv sent to the server.
     */
    public EquivalenciaAdapter(Context c, AnaliseCurricular di, Contexto contextoAluno){

        String grequiv = di.getGrequiv();

        context = c;
        this.contextoAluno = contextoAluno;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Picks the habilitacao that getHabilitacao() selects; its codcoligada, ra and
        // idhabilitacaofilial identify the student in the query.
        Habilitacao hab = contextoAluno.getHabilitacoes().get(contextoAluno.getHabilitacao());

        String conexao = contextoAluno.getUrl() + "getEquivalencias" + "?" + "codcoligada=" + hab.getCodColigada() + "&ra="+hab.getRa()+"&idhabilitacaofilial="+hab.getIdHabilitFilial()+"&grequiv=" + grequiv +
                "&username=" + contextoAluno.getUserName() +"&token=" + contextoAluno.getAuthToken();

        // Escapes only spaces and plus signs, across the whole URL including the token. For
        // example, a grequiv of "A B+1" is sent as "A%20B%2B1"; the plus becomes %2B because a raw
        // plus in a query string is read as a space under form encoding.
        conexao = conexao.replaceAll(" ", "%20");
        conexao = conexao.replaceAll("\\+", "%2B");

        JSONParser jp = new JSONParser(c);
        JSONObject jobj = jp.requestJSON(conexao);

        analiseList = new ArrayList<AnaliseCurricular>();
        AnaliseCurricular analise;
        JSONArray items;

        if(jobj != null) {
            if( !jobj.isNull("getEquivalenciasResult")) {
                try {
                    items = jobj.getJSONArray("getEquivalenciasResult");
                    for (int i = 0; i < items.length(); i++) {
                        // Each element replaces jobj. A key missing from any element throws, which
                        // ends the loop and keeps the rows already added.
                        jobj = items.getJSONObject(i);

                        analise = new AnaliseCurricular(jobj.getString("Coddisc"), jobj.getString("Disciplina"), jobj.getString("Status"),
                                jobj.getString("IdPerlet"), jobj.getString("Pletivo"), jobj.getString("Numcreditos"), jobj.getString("Ch"),
                                jobj.getString("Nota"), jobj.getString("Faltas"), jobj.getString("Codcoligada"), jobj.getString("Idhabilitacaofilial"),
                                jobj.getString("Ra"), jobj.getString("Grequiv"), jobj.getString("Tipo"), jobj.getString("Aproveitamentoestudo"),
                                jobj.getString("IdAtividade"), jobj.getString("Simbolo"));

                        analiseList.add(analise);
                    }
                }catch(JSONException e) {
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

    @Override
    public int getCount() {
        return analiseList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the record; getView reads rows straight from
        // analiseList.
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

        // A null convertView means no recycled row is available, so a row is inflated and its
        // holder is stored as the view's tag; recycled rows reuse that tag.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.equivalencia_celula, null);
            mHolder.txtview_coddisc = (TextView)convertView.findViewById(R.id.textview_coddisc);
            mHolder.txtview_disciplina = (TextView)convertView.findViewById(R.id.textview_disciplina);
            mHolder.txtview_status = (TextView)convertView.findViewById(R.id.textview_status);
            mHolder.txtview_ch = (TextView)convertView.findViewById(R.id.textView_CH);
            mHolder.txtview_cr = (TextView)convertView.findViewById(R.id.textView_CR);
            mHolder.txtview_faltas = (TextView)convertView.findViewById(R.id.textView_Faltas);
            mHolder.txtview_nota = (TextView)convertView.findViewById(R.id.textView_Nota);
            mHolder.txtview_pletivo = (TextView)convertView.findViewById(R.id.textView_Pletivo);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        AnaliseCurricular ac = analiseList.get(position);
        mHolder.txtview_coddisc.setText(ac.getCoddisc());
        mHolder.txtview_disciplina.setText(ac.getDisciplina());
        mHolder.txtview_status.setText(ac.getStatus());
        // Each numeric field shows its label from string resources followed directly by the value;
        // no separator is added here.
        mHolder.txtview_ch.setText(context.getResources().getString(R.string.eqc_CH) + ac.getCh());
        mHolder.txtview_cr.setText(context.getResources().getString(R.string.eqc_CR) + ac.getNumcreditos());
        mHolder.txtview_faltas.setText(context.getResources().getString(R.string.eqc_Faltas) + ac.getFaltas());
        mHolder.txtview_nota.setText(context.getResources().getString(R.string.eqc_nota) + ac.getNota());
        mHolder.txtview_pletivo.setText(context.getResources().getString(R.string.eqc_Pletivo) + ac.getPletivo());

        return convertView;
    }
}
