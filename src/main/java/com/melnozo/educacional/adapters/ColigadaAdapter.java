/*
 * Logs in against the validaLogin service and keeps what the reply grants: the session token, the
 * coligadas (code and name pairs) the user may enter, and the minimum app versions for Android and
 * iOS. The constructor sends the request and parses the reply at once. Callers then read the
 * outcome through the getters: getSeNull reports that no reply came, and getSeInvalido reports a
 * reply without a token.
 */
package com.melnozo.educacional.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.melnozo.educacional.ClassesAuxiliares.Coligada;
import com.melnozo.educacional.ClassesAuxiliares.Debug;
import com.melnozo.educacional.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColigadaAdapter {

	private ArrayList<Coligada> coligada;
	private String token;
	private Boolean seNull;
	private Boolean seInvalido;
	private String versaoMinimaAndroid;
	private String versaoMinimaIOS;

	public ColigadaAdapter(String user, String pass, Context context, String url){
		seNull = false;
		seInvalido = false;
		coligada = new ArrayList<Coligada>();
		token = "";

		JSONParser jp = new JSONParser(context);
		String urls = url+"validaLogin";

		// User and password go through Uri.encode, which already escapes spaces and plus signs, so
		// the replaceAll calls below only change characters in the base url.
		String dados = "?username=" + Uri.encode(user) + "&pass=" + Uri.encode(pass);

		String enderecofinal = urls+dados;
		
		enderecofinal = enderecofinal.replaceAll(" ", "%20");
		enderecofinal = enderecofinal.replaceAll("\\+", "%2B");

		JSONObject jobj = jp.requestJSON(enderecofinal);
		
		try {
			// When the app's Debug metadata entry reads "0", the service address and the raw reply
			// are passed to Debug under the subject Valida Login. The query with user and password
			// is not part of that text.
			String nome = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get("Debug").toString();
			if(nome.toString().equals("0")) {
				String dadosreq = "ENDERECO: "+urls + "\n\n" + jobj;
				
				String assunto = "Valida Login";
				new Debug(assunto, dadosreq);
			}
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		
		if(jobj != null){
			if(!jobj.isNull("validaLoginResult")){
				
				try {
					JSONObject obj = jobj.getJSONObject("validaLoginResult");
					// A null or absent token marks the login as rejected; coligadas, token and
					// versions are read only when a token is present.
					if(!obj.isNull("token")){
						JSONArray coligadas = obj.getJSONArray("coligadas");
						for(int j = 0; j<coligadas.length(); j++){
							JSONObject objH = coligadas.getJSONObject(j);
							coligada.add(new Coligada(objH.getString("codColigada"), objH.getString("nomeColigada")));
						}
						// If a key is missing earlier, parsing stops there: token and both version
						// fields keep their initial values, while coligadas already read stay in
						// the list.
						token = obj.getString("token");
						versaoMinimaAndroid = obj.getString("versaoMinimaAndroid");
						versaoMinimaIOS = obj.getString("versaoMinimaIOS");
					}
					else{
						seInvalido = true;
					}
				}
				catch (JSONException e) {
					Log.e("JSON Parser", "Error parsing data " + e.toString());
				}
			}
			else
				seNull = true;
		}
		else
			seNull = true;
	}

	public Boolean getSeNull(){
		return seNull;
	}

	public String getToken(){
		return token;
	}
	
	public String getVersaoMinimaAndroid(){
		return versaoMinimaAndroid;
	}
	
	public String getVersaoMinimaIOS(){
		return versaoMinimaIOS;
	}

	public ArrayList<Coligada> getColigadas(){
		return coligada;
	}

	public String getNomeColigada(int i){
		// Index i must be below getSizeColigadas(); otherwise the list throws.
		return coligada.get(i).getNome().toString();
	}

	public String getCodigoColigada(int i){
		return coligada.get(i).getCodigo().toString();
	}

	public int getSizeColigadas(){
		return coligada.size();
	}
	
	public Boolean getSeInvalido(){
		return seInvalido;
	}
}
