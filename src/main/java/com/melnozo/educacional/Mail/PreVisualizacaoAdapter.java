/*
 * Builds seven fixed title/value rows describing the app and device for a list widget: bug type,
 * package version code and name, model, API level, release, and the date. The constructor fills
 * two parallel lists once, so the values are frozen when the adapter is created. getView binds row
 * i of each list into a pre_vizualizar_row view, reusing recycled views through a ViewHolder tag.
 * The labels and values match the lines MailActivity appends to the mail body.
 */
package com.melnozo.educacional.Mail;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnozo.educacional.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PreVisualizacaoAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    /**
     * elementos and titulos are parallel: index i of each forms one row. Every add to one list
     * must be paired with an add to the other, in the same order.
     */
    private ArrayList<String> elementos;
    private ArrayList<String> titulos;

    /**
     * Holder of the row being bound; kept in a field but reassigned on every getView call.
     */
    private ViewHolder mHolder = null;
    /**
     * Stay at 0 and null when the package lookup below fails.
     */
    private int versionNumber;
    private String versionName;


    public PreVisualizacaoAdapter( Context context ) {

            mInflater = (LayoutInflater) context.getSystemService (
                    Context.LAYOUT_INFLATER_SERVICE );

        elementos = new ArrayList<String>();
            titulos = new ArrayList<String>();

        // Reads this app's own package info once, at construction, for the version rows.
        try {
            PackageInfo pi = context.getApplicationContext().getPackageManager().getPackageInfo(context.getApplicationContext().getApplicationInfo().packageName, PackageManager.GET_META_DATA);

            versionNumber = pi.versionCode;
            versionName = pi.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
            // Seven pairs are added, so getCount returns 7. For example, row 1 shows the
            // email_versao_package label with the versionCode as text.
            titulos.add(context.getResources().getString(R.string.email_tipo));
            elementos.add(context.getResources().getString(R.string.email_bug));
        titulos.add(context.getResources().getString(R.string.email_versao_package));
        elementos.add(Integer.toString(versionNumber));
        titulos.add(context.getResources().getString(R.string.email_nome_versao_package));
        elementos.add(versionName);
        titulos.add(context.getResources().getString(R.string.email_modelo));
        elementos.add(Build.MODEL);
        titulos.add(context.getResources().getString(R.string.email_versao_sdk_api));
        elementos.add(Integer.toString(android.os.Build.VERSION.SDK_INT));
        titulos.add(context.getResources().getString(R.string.email_versao_sdk));
        elementos.add(Build.VERSION.RELEASE);
        titulos.add(context.getResources().getString(R.string.email_data));
        elementos.add(getCurrentDate());

    }

    /**
     * The date is taken when the adapter is built, formatted as year-month-day in the default
     * locale.
     */
    private String getCurrentDate() {
        Date cDate = new Date();
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(cDate);
    }

    private final class ViewHolder {

        TextView preElemento;
        TextView preTitulo;

    }
    @Override
    public Object getItem(int position) {

        // getItem and getItemId both return the position; the row text is read straight from the
        // lists in getView.
        return(position);
    }

    @Override
    public long getItemId(int position) {

        return(position);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A row is inflated only when no recycled view is offered. Its two TextViews are looked up
        // once and stored in the tag, so recycled rows skip findViewById.
        if( convertView == null ) {

           mHolder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.pre_vizualizar_row, null);

            mHolder.preElemento = (TextView)convertView.findViewById( R.id.preElemento);
            mHolder.preTitulo = (TextView)convertView.findViewById(R.id.preTitulo);


            convertView.setTag(mHolder);

        } else {
            mHolder = (ViewHolder)convertView.getTag();
        }

        mHolder.preTitulo.setText(titulos.get(position));
        mHolder.preElemento.setText(elementos.get(position));
        return convertView;

    }

    @Override
    public int getCount() {

        // Counted from elementos; titulos always has the same size because both get exactly seven
        // entries.
        return(elementos.size());
    }

}
