/*
 * Fetches a professor's weekly timetable from the web service and turns the JSON reply into a
 * HorarioProfessor. All the work happens in the constructor. It builds the request URL from the
 * Contexto's selected teaching level, requests it through JSONParser, then fills the hours list
 * and one nested list per weekday before passing them all to HorarioProfessor. Callers read the
 * outcome afterwards: getSeNull reports a missing reply or result, and getHorarioProfessor returns
 * the built timetable, or null when the request or parsing did not complete.
 */
package com.melnozo.educacional.horarioAdapter;

import android.content.Context;
import android.util.Log;

import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ClassesAuxiliares.NiveisEnsino;
import com.melnozo.educacional.JSONParser;
import com.melnozo.educacional.horario.HorarioCelulaProfessor;
import com.melnozo.educacional.horario.HorarioProfessor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HorarioProfessorAdapter {

	/**
	 * Session context that supplies the service URL, the selected teaching level, the username and
	 * the auth token.
	 */
	private Contexto contextoAluno = null;
	private String url;
	/**
	 * Set to true when the reply is null or has no result object. It stays false after a parse
	 * error, so a null horarioProfessor can also mean malformed JSON.
	 */
	private Boolean seNull=false;

	/**
	 * Stays null unless the hours and every day parsed without a JSONException.
	 */
	private HorarioProfessor horarioProfessor=null;

	//ArrayList das horas
	private ArrayList<String> horas;

	//ArrayList de cada dia da semana
	private ArrayList<ArrayList<HorarioCelulaProfessor>> segunda;
	private ArrayList<ArrayList<HorarioCelulaProfessor>> terca;
	private ArrayList<ArrayList<HorarioCelulaProfessor>> quarta;
	private ArrayList<ArrayList<HorarioCelulaProfessor>> quinta;
	private ArrayList<ArrayList<HorarioCelulaProfessor>> sexta;
	private ArrayList<ArrayList<HorarioCelulaProfessor>> sabado;
	private ArrayList<ArrayList<HorarioCelulaProfessor>> domingo;

	public HorarioProfessorAdapter(Context context, Contexto contexto){
		this.contextoAluno = contexto;

		// Picks the NiveisEnsino entry at the index returned by getNivelEnsino; its coligada code
		// and period id go into the query.
		NiveisEnsino niv = contextoAluno.getNiveisEnsino().get(contextoAluno.getNivelEnsino());
		String url = contextoAluno.getUrl() + "getQuadroHorarioProfessor?codcoligada=" + niv.getCodColigada() + "&idperlet=" + niv.getPletivo() + "&username=" + contextoAluno.getUserName() + "&token=" + contextoAluno.getAuthToken();
		// Spaces become %20 and plus signs %2B so the values survive as query text, since a raw
		// plus in a query string is read as a space. replaceAll takes a regex, which is why the
		// plus is escaped.
		url = url.replaceAll(" ", "%20");
		url = url.replaceAll("\\+", "%2B");

		JSONParser jp = new JSONParser(context);
		// requestJSON returns the parsed reply directly, so everything below runs with the
		// response already in hand; a null here is treated as no reply.
		JSONObject jobj = jp.requestJSON(url);

		if(jobj!=null){
			// isNull is true both when the key is absent and when it holds JSON null, and either
			// case sets seNull instead of parsing.
			if(!jobj.isNull("getQuadroHorarioProfessorResult")){
				try {
					JSONObject obj = jobj.getJSONObject("getQuadroHorarioProfessorResult");

					//ArrayList com as horas
					horas = new ArrayList<String>();
					JSONArray horasArray = obj.getJSONArray("horas");
					// Hour labels are kept as strings, in reply order.
					for (int j = 0; j < horasArray.length(); j++) {
						String hora = horasArray.getString(j);
						horas.add(hora);
					}

					//ArrayList de segunda
					segunda= new ArrayList<ArrayList<HorarioCelulaProfessor>>();
					JSONArray segundaArray = obj.getJSONArray("segunda");
					// An empty day still gets one entry, a null, so the list is never empty:
					// "segunda": [] gives [null].
					if (segundaArray.length() == 0) {
						segunda.add(null);
					}
					// Each element of the day array is itself an array of cells. For example [[],
					// [{...}]] gives [[null], [cell]], because an empty inner array is also padded
					// with a single null.
					for (int j = 0; j < segundaArray.length(); j++) {
						ArrayList<HorarioCelulaProfessor> segundaInterior = new ArrayList<HorarioCelulaProfessor>();
						JSONArray objT = segundaArray.getJSONArray(j);
						if (objT.length() == 0) {
							segundaInterior.add(null);
						}
						for (int k = 0; k < objT.length(); k++) {
							JSONObject objH = objT.getJSONObject(k);
							// All 14 keys are read with getString, which throws JSONException when
							// a key is missing and so abandons the whole timetable.
							segundaInterior.add(new HorarioCelulaProfessor(objH.getString("codDisc"), objH.getString("codPredio"), objH.getString("codSala"), objH.getString("codTurma"), objH.getString("dataFinal"), objH.getString("dataInicial"), objH.getString("diaSemana"), objH.getString("horaFinal"), objH.getString("horaInicial"), objH.getString("nomeDisc"), objH.getString("nomeReduzido"), objH.getString("curso"), objH.getString("habilitacao"), objH.getString("tipo")));
						}
						segunda.add(segundaInterior);
					}
					
					//ArrayList de terca
					terca= new ArrayList<ArrayList<HorarioCelulaProfessor>>();
					// The same padding and parsing rules repeat for each remaining day, each
					// reading its own key.
					JSONArray tercaArray = obj.getJSONArray("terca");
					if (tercaArray.length() == 0) {
						terca.add(null);
					}
					for (int j = 0; j < tercaArray.length(); j++) {
						ArrayList<HorarioCelulaProfessor> tercaInterior = new ArrayList<HorarioCelulaProfessor>();
						JSONArray objT = tercaArray.getJSONArray(j);
						if (objT.length() == 0) {
							tercaInterior.add(null);
						}
						for (int k = 0; k < objT.length(); k++) {
							JSONObject objH = objT.getJSONObject(k);
							tercaInterior.add(new HorarioCelulaProfessor(objH.getString("codDisc"), objH.getString("codPredio"), objH.getString("codSala"), objH.getString("codTurma"), objH.getString("dataFinal"), objH.getString("dataInicial"), objH.getString("diaSemana"), objH.getString("horaFinal"), objH.getString("horaInicial"), objH.getString("nomeDisc"), objH.getString("nomeReduzido"), objH.getString("curso"), objH.getString("habilitacao"), objH.getString("tipo")));
						}
						terca.add(tercaInterior); 
					}
					
					//ArrayList de quarta
					quarta= new ArrayList<ArrayList<HorarioCelulaProfessor>>();
					JSONArray quartaArray = obj.getJSONArray("quarta");
					if (quartaArray.length() == 0) {
						quarta.add(null);
					}
					for (int j = 0; j < quartaArray.length(); j++) {
						ArrayList<HorarioCelulaProfessor> quartaInterior = new ArrayList<HorarioCelulaProfessor>();
						JSONArray objT = quartaArray.getJSONArray(j);
						if (objT.length() == 0) {
							quartaInterior.add(null);
						}
						for (int k = 0; k < objT.length(); k++) {
							JSONObject objH = objT.getJSONObject(k);
							quartaInterior.add(new HorarioCelulaProfessor(objH.getString("codDisc"), objH.getString("codPredio"), objH.getString("codSala"), objH.getString("codTurma"), objH.getString("dataFinal"), objH.getString("dataInicial"), objH.getString("diaSemana"), objH.getString("horaFinal"), objH.getString("horaInicial"), objH.getString("nomeDisc"), objH.getString("nomeReduzido"), objH.getString("curso"), objH.getString("habilitacao"), objH.getString("tipo")));
						}
						quarta.add(quartaInterior);
					}

					//ArrayList de quinta
					quinta = new ArrayList<ArrayList<HorarioCelulaProfessor>>();
					JSONArray quintaArray = obj.getJSONArray("quinta");
					if (quintaArray.length() == 0) {
						quinta.add(null);
					}
					for (int j = 0; j < quintaArray.length(); j++) {
						ArrayList<HorarioCelulaProfessor> quintaInterior = new ArrayList<HorarioCelulaProfessor>();
						JSONArray objT = quintaArray.getJSONArray(j);
						if (objT.length() == 0) {
							quintaInterior.add(null);
						}
						for (int k = 0; k < objT.length(); k++) {
							JSONObject objH = objT.getJSONObject(k);
							quintaInterior.add(new HorarioCelulaProfessor(objH.getString("codDisc"), objH.getString("codPredio"), objH.getString("codSala"), objH.getString("codTurma"), objH.getString("dataFinal"), objH.getString("dataInicial"), objH.getString("diaSemana"), objH.getString("horaFinal"), objH.getString("horaInicial"), objH.getString("nomeDisc"),objH.getString("nomeReduzido"), objH.getString("curso"), objH.getString("habilitacao"), objH.getString("tipo")));
						}
						quinta.add(quintaInterior);
					}
					
					//ArrayList de sexta
					sexta = new ArrayList<ArrayList<HorarioCelulaProfessor>>();
					JSONArray sextaArray = obj.getJSONArray("sexta");
					if (sextaArray.length() == 0) {
						sexta.add(null);
					}
					for (int j = 0; j < sextaArray.length(); j++) {
						ArrayList<HorarioCelulaProfessor> sextaInterior = new ArrayList<HorarioCelulaProfessor>();
						JSONArray objT = sextaArray.getJSONArray(j);
						if (objT.length() == 0) {
							sextaInterior.add(null);
						}
						for (int k = 0; k < objT.length(); k++) {
							JSONObject objH = objT.getJSONObject(k);
							sextaInterior.add(new HorarioCelulaProfessor(objH.getString("codDisc"), objH.getString("codPredio"), objH.getString("codSala"), objH.getString("codTurma"), objH.getString("dataFinal"), objH.getString("dataInicial"), objH.getString("diaSemana"), objH.getString("horaFinal"), objH.getString("horaInicial"), objH.getString("nomeDisc"),objH.getString("nomeReduzido"), objH.getString("curso"), objH.getString("habilitacao"), objH.getString("tipo")));
						}
						sexta.add(sextaInterior);
					}
					
					//ArrayList de sabado
					sabado = new ArrayList<ArrayList<HorarioCelulaProfessor>>();
					JSONArray sabadoArray = obj.getJSONArray("sabado");
					if (sabadoArray.length() == 0) {
						sabado.add(null);
					}
					for (int j = 0; j < sabadoArray.length(); j++) {
						ArrayList<HorarioCelulaProfessor> sabadoInterior = new ArrayList<HorarioCelulaProfessor>();
						JSONArray objT = sabadoArray.getJSONArray(j);
						if (objT.length() == 0) {
							sabadoInterior.add(null);
						}
						for (int k = 0; k < objT.length(); k++) {
							JSONObject objH = objT.getJSONObject(k);
							sabadoInterior.add(new HorarioCelulaProfessor(objH.getString("codDisc"), objH.getString("codPredio"), objH.getString("codSala"), objH.getString("codTurma"), objH.getString("dataFinal"), objH.getString("dataInicial"), objH.getString("diaSemana"), objH.getString("horaFinal"), objH.getString("horaInicial"), objH.getString("nomeDisc"),objH.getString("nomeReduzido"), objH.getString("curso"), objH.getString("habilitacao"), objH.getString("tipo")));
						}
						sabado.add(sabadoInterior);
					}
					
					//ArrayList de domingo
					domingo = new ArrayList<ArrayList<HorarioCelulaProfessor>>();
					JSONArray domingoArray = obj.getJSONArray("domingo");
					if (domingoArray.length() == 0) {
						domingo.add(null);
					}
					for (int j = 0; j < domingoArray.length(); j++) {
						ArrayList<HorarioCelulaProfessor> domingoInterior = new ArrayList<HorarioCelulaProfessor>();
						JSONArray objT = domingoArray.getJSONArray(j);
						if (objT.length() == 0) {
							domingoInterior.add(null);
						}
						for (int k = 0; k < objT.length(); k++) {
							JSONObject objH = objT.getJSONObject(k);
							domingoInterior.add(new HorarioCelulaProfessor(objH.getString("codDisc"), objH.getString("codPredio"), objH.getString("codSala"), objH.getString("codTurma"), objH.getString("dataFinal"), objH.getString("dataInicial"), objH.getString("diaSemana"), objH.getString("horaFinal"), objH.getString("horaInicial"), objH.getString("nomeDisc"),objH.getString("nomeReduzido"), objH.getString("curso"), objH.getString("habilitacao"), objH.getString("tipo")));
						}
						domingo.add(domingoInterior);
					}

					// Reached only when the hours and all seven days parsed without an exception.
					horarioProfessor = new HorarioProfessor(horas, segunda, terca, quarta, quinta, sexta, sabado, domingo);
				} catch (JSONException e) {
					// A failure leaves horarioProfessor null and seNull false; the lists filled
					// before the failing day keep their values.
					Log.e("JSON Parser", "Error parsing data " + e.toString());
				}
			}else{
				seNull=true;
			}
		}
		else
			seNull = true;
	}

	/**
	 * Null when the reply was missing or parsing failed.
	 */
	public HorarioProfessor getHorarioProfessor(){
		return this.horarioProfessor;
	}	
	public Boolean getSeNull(){
		return this.seNull;
	}

	/**
	 * horas is assigned only after the result object is found, so this needs a reply that reached
	 * parsing. The count equals the length of the reply's hours array.
	 */
	public int getCountHoras() {
		return this.horas.size();
	}
}
