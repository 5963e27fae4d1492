/*
 * Loads the session context for one coligada from getContexto and packs it into a single Contexto.
 * That Contexto holds user data, enrollments (Habilitacao), the permitted menu tree, teaching
 * levels and the auth token. The constructor requests and parses everything. The habilitacao,
 * nivelEnsino and nomeColigada arguments are not sent to the service; they go straight into the
 * Contexto. getContexto returns null unless the whole reply parsed, so callers need both that null
 * check and getSeNull, which covers only a missing reply or result key.
 */
package com.melnozo.educacional.adapters;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ClassesAuxiliares.Debug;
import com.melnozo.educacional.ClassesAuxiliares.Habilitacao;
import com.melnozo.educacional.ClassesAuxiliares.NiveisEnsino;
import com.melnozo.educacional.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContextoAdapter {
	
	/**
	 * True only when the reply or getContextoResult is null; a parse failure leaves it false while
	 * getContexto still returns null.
	 */
	private Boolean seNull = false;
	private Context context;
	private Contexto contextoItem;
	private HashMap<Integer, List<Integer>> menu;
	private ArrayList<Habilitacao> habilitacoeslist;
	private ArrayList<NiveisEnsino> niveisensinolist;
	private String url;
	
	public Boolean getSeNull(){
		return seNull;
	}
	
	public ContextoAdapter(Context context, String urls, int habilitacao, String codcoligadaF, String token, String user, int nivelEnsino, String nomeColigada){
		this.context = context;
		url = urls;
		
		JSONParser jp = new JSONParser(context);
		String urlfinal = url+"getContexto";
		
		// The user name and token are placed as given; only spaces and plus signs are escaped
		// below.
		String urlcompleta = urlfinal+"?codcoligada="+codcoligadaF+"&username="+user+"&token="+token;
		
		urlcompleta = urlcompleta.replaceAll(" ", "%20");
		urlcompleta = urlcompleta.replaceAll("\\+", "%2B");
		
		JSONObject jobj = jp.requestJSON(urlcompleta);
		contextoItem = null;
		
		try {
			ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			String nome = app.metaData.get("Debug").toString();
			if(nome.toString().equals("0")) {
				// Only the urls argument goes into the Debug text, not the service name or the
				// query with user and token.
				String dadosreq = "ENDERECO: "+urls + "\n\n" + jobj;
				
				String assunto = "GetContexto";
				new Debug(assunto, dadosreq);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		if(jobj != null){
			if(!jobj.isNull("getContextoResult")){
				
				try {
					JSONObject obj = jobj.getJSONObject("getContextoResult");
					
					String authToken = obj.getString("authToken");
					// The auth token is stored with plus signs already turned into %2B, so a token
					// such as "ab+c" is kept as "ab%2Bc" and can go into later query strings as
					// is.
					authToken = authToken.replaceAll("\\+", "%2B");
					String eAluno = obj.getString("eAluno");
					String eProfessor = obj.getString("eProfessor");
					
					habilitacoeslist = new ArrayList<Habilitacao>();
					
					JSONArray habilitacoes = obj.getJSONArray("habilitacoes");
					for(int j = 0; j<habilitacoes.length();j++){
						JSONObject objH = habilitacoes.getJSONObject(j);
						habilitacoeslist.add(new Habilitacao(objH.getString("codColigada"), objH.getString("nomeColigada"), 
								objH.getString("codFilial"), objH.getString("nomeFilial"), objH.getString("codTipoCurso"),
								objH.getString("nomeTipoCurso"), objH.getString("ra"), objH.getString("nomeAluno"),
								objH.getString("idHabilitFilial"), objH.getString("nomeCurso"), objH.getString("nomeHabilitacao"),
								objH.getString("nomeMatriz"), objH.getString("nomeTurno"), objH.getString("idPerlet"), objH.getString("codPerlete"),
								objH.getString("apresentacao"), objH.getString("status"), objH.getString("cr"), objH.getString("media"),
								objH.getString("userBiblio"), objH.getString("tipoIngresso"), objH.getString("dataIngresso")));
					}
					
					String nome = obj.getString("nome");
					String status = obj.getString("status");
					String statusMessage = obj.getString("statusMessage");
					String userName = obj.getString("userName");
					String versaoTotvs = obj.getString("versaoTotvs");
					String eUserBiblio = obj.getString("eUserBiblio");
					
					menu = new HashMap<Integer,List<Integer>>();
					
					JSONArray menuJSON = obj.getJSONArray("menu");
					
					// menu maps each numeric Key to its list of submenu ids; a repeated Key
					// replaces the earlier list, because HashMap.put overwrites.
					for(int i = 0; i< menuJSON.length(); i++){
						
						JSONObject jobjsm = menuJSON.getJSONObject(i);
						String str = jobjsm.getString("Key");
						
						List<Integer> submenu = new ArrayList<Integer>();
						
						JSONArray submenuJSON = jobjsm.getJSONArray("Value");
						
						for(int h = 0;h<submenuJSON.length();h++){
							// only submenu entries that have a matching "s<id>" string resource are kept
							try{
								// getIdentifier gives 0 for a missing resource, and getString then
								// throws, so that id is dropped. For example, Value ["12","99"]
								// with only s12 defined yields [12]. A non-numeric id is dropped
								// the same way through parseInt.
								String valornome = "s"+submenuJSON.getString(h);
								
								int res_string_id = context.getResources().getIdentifier(valornome, "string", context.getPackageName());
								
								context.getResources().getString(res_string_id);
								submenu.add(Integer.parseInt(submenuJSON.getString(h)));
							}
							catch(Exception e){
							}
						}
						
						// A non-numeric Key throws NumberFormatException here; the JSONException
						// handler below does not catch it, so the exception leaves the
						// constructor.
						menu.put(Integer.parseInt(str), submenu);
					}
					
					niveisensinolist = new ArrayList<NiveisEnsino>();
					
					JSONArray niveisensinoJSON = obj.getJSONArray("niveisEnsino");
					
					for(int l = 0; l<niveisensinoJSON.length();l++){
						
						JSONObject objH = niveisensinoJSON.getJSONObject(l);
						niveisensinolist.add(new NiveisEnsino(objH.getString("codColigada"), objH.getString("codFilial"), objH.getString("codTipoCurso"),
								objH.getString("nomeFilial"), objH.getString("nomeTipoCurso"), ""));
					}
					
					// The Contexto's coligada code comes from the reply, while the nomeColigada
					// passed in is stored alongside it.
					final String codcoligada = obj.getString("codColigada");
					
					// The Contexto is built last, so any earlier JSONException leaves contextoItem
					// null.
					contextoItem = new Contexto(userName, nome, habilitacoeslist, eAluno, eProfessor, Boolean.parseBoolean(status), statusMessage,
							versaoTotvs, authToken, url, habilitacao, eUserBiblio, menu, niveisensinolist, nivelEnsino, codcoligada, nomeColigada);
					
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
	
	public Contexto getContexto(){
		return contextoItem;
	}
}
