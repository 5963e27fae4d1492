/*
 * Fetches a student's weekly timetable from a remote "getQuadroHorario" service and turns the JSON
 * reply into a HorarioAluno. All the work happens in the constructor: it builds the request URL
 * from the selected habilitação in the Contexto, sends it through JSONParser, then reads the hour
 * labels and seven day arrays into nested lists of HorarioCelulaAluno, each holding its
 * ProfessoresLista entries. The getters only read the fields the constructor left behind, so
 * callers should check getSeNull and whether getHorarioAluno is null before using getCountHoras.
 */
package com.melnozo.educacional.horarioAdapter;

import android.content.Context;
import android.util.Log;

import com.melnozo.educacional.ClassesAuxiliares.Contexto;
import com.melnozo.educacional.ClassesAuxiliares.Habilitacao;
import com.melnozo.educacional.JSONParser;
import com.melnozo.educacional.horario.HorarioAluno;
import com.melnozo.educacional.horario.HorarioCelulaAluno;
import com.melnozo.educacional.horario.ProfessoresLista;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HorarioAlunoAdapter 
{
	/**
	 * Source of the server URL, the selected habilitação, the user name and the auth token used to
	 * build the request.
	 */
	private Contexto contextoAluno = null;
	private String url;
	/**
	 * Set to true when the request returns nothing or the reply lacks "getQuadroHorarioResult"; it
	 * stays false when a JSONException stops parsing, so false alone does not mean a timetable was
	 * built.
	 */
	private Boolean seNull = false;
	/**
	 * Hour strings copied in order from the "horas" array; assigned only after the result object
	 * has been read, so it stays null if the request failed or the result was missing.
	 */
	private ArrayList<String> horas;
	/**
	 * One list per weekday, each an outer list of slots whose inner lists hold the cells of that
	 * slot, mirroring the nested JSON arrays.
	 */
	private ArrayList<ArrayList<HorarioCelulaAluno>> segunda, terca, quarta,
			quinta, sexta, sabado, domingo;
	/**
	 * Built only when every day array parsed without error; otherwise it stays null.
	 */
	private HorarioAluno horarioAluno = null;
	/**
	 * Everything, including the network request, runs here; once the constructor returns, the
	 * object only exposes its results.
	 */
	public HorarioAlunoAdapter(Context c, Contexto contexto)
	{
		contextoAluno = contexto;
		// Picks the habilitação whose key is the context's current selection; its coligada,
		// período letivo, filial and RA identify whose timetable is requested.
		Habilitacao hab = contextoAluno.getHabilitacoes().get(contextoAluno.getHabilitacao());
		String url = contextoAluno.getUrl();
		// Values are concatenated straight into the query string, so only the two replacements
		// below adjust them before sending.
		String conexao = url + "getQuadroHorario?codcoligada="+hab.getCodColigada()
				+"&idperlet="+hab.getIdPerlet()
				+"&idhabilitacaofilial="+hab.getIdHabilitFilial()
				+"&ra="+hab.getRa()
				+"&username="+contextoAluno.getUserName()
				+"&token="+contextoAluno.getAuthToken();
		// replaceAll takes a regular expression, so "+" must be escaped as "\\+". A "+" in a query
		// string is read as a space by servers, so a token like "a b+c" becomes "a%20b%2Bc" and
		// reaches the server intact.
		conexao = conexao.replaceAll(" ", "%20");
		conexao = conexao.replaceAll("\\+","%2B");
		JSONParser jp = new JSONParser(c);
		// A null reply is handled as "no data" below rather than as an exception.
		JSONObject jobj = jp.requestJSON(conexao);
		if(jobj == null)
		{
			seNull = true;
		}
		else if(!jobj.isNull("getQuadroHorarioResult"))
		{
			try 
			{
				JSONObject obj = jobj.getJSONObject("getQuadroHorarioResult");
				horas = new ArrayList<String>();
				// getJSONArray throws JSONException when a key is missing or not an array, which
				// jumps straight to the catch and skips the remaining days.
				JSONArray horasArray = obj.getJSONArray("horas");
				for(int j =0; j < horasArray.length(); j++)
				{
					String hora = horasArray.getString(j);
					horas.add(hora);
				}
				// Example: a "segunda" value of [[A],[],[B,C]] becomes [[A],[null],[B,C]], and []
				// becomes [null], so a day list and each slot list always have at least one
				// element.
				segunda = new ArrayList<ArrayList<HorarioCelulaAluno>>();
				JSONArray segundaArray = obj.getJSONArray("segunda");
				// an empty day or slot is marked by a single null entry
				if(segundaArray.length() == 0)
				{
					segunda.add(null);
				}
				for(int j =0; j < segundaArray.length(); j++)
				{
					ArrayList<HorarioCelulaAluno> segundaInterior = new ArrayList<HorarioCelulaAluno>();
					JSONArray objT = segundaArray.getJSONArray(j);
					if(objT.length() == 0)
					{
						segundaInterior.add(null);
					}
					for(int k = 0; k < objT.length(); k++)
					{
						// A fresh teacher list per cell, so cells never share professor lists.
						ArrayList<ProfessoresLista> pl = new ArrayList<ProfessoresLista>();
						JSONObject objH = objT.getJSONObject(k);
						JSONArray objP = objH.getJSONArray("professores");
						for(int y=0; y< objP.length(); y++)
						{
							JSONObject objl = objP.getJSONObject(y);
							// Each professor needs "Nome", "dataFinal" and "dataInicial"; a
							// missing key throws and aborts the whole parse, not just this cell.
							pl.add(new ProfessoresLista( objl.getString("Nome"),
									objl.getString("dataFinal"),
									objl.getString("dataInicial")
									)
							);
						}	
						// Arguments are positional and all Strings, so the order here must match
						// the HorarioCelulaAluno constructor exactly; note that dataFinal comes
						// before dataInicial and horaFinal before horaInicial, and swapping them
						// would compile but mix up the fields.
						segundaInterior.add(new HorarioCelulaAluno(
								objH.getString("codDisc"), 
								objH.getString("codPredio"), 
								objH.getString("codSala"), 
								objH.getString("codTurma"), 
								objH.getString("dataFinal"), 
								objH.getString("dataInicial"), 
								objH.getString("diaSemana"), 
								objH.getString("horaFinal"), 
								objH.getString("horaInicial"), 
								objH.getString("nomeDisc"), 
								objH.getString("nomeReduzido"), 
								objH.getString("tipo"),
								pl));
					}
					segunda.add(segundaInterior);
				}
				// Tuesday is parsed the same way as Monday; a change to one day's parsing has to
				// be made in each of the seven blocks to keep the lists alike.
				terca = new ArrayList<ArrayList<HorarioCelulaAluno>>();
				JSONArray tercaArray = obj.getJSONArray("terca");
				if(tercaArray.length() == 0)
				{
					terca.add(null);
				}
				for(int j =0; j < tercaArray.length(); j++)
				{
					ArrayList<HorarioCelulaAluno> tercaInterior = new ArrayList<HorarioCelulaAluno>();
					JSONArray objT = tercaArray.getJSONArray(j);
					if(objT.length() == 0)
					{
						tercaInterior.add(null);
					}
					for(int k = 0; k < objT.length(); k++)
					{
						ArrayList<ProfessoresLista> pl = new ArrayList<ProfessoresLista>();
						JSONObject objH = objT.getJSONObject(k);
						JSONArray objP = objH.getJSONArray("professores");
						for(int y=0; y< objP.length(); y++)
						{
							JSONObject objl = objP.getJSONObject(y);
							pl.add(new ProfessoresLista( objl.getString("Nome"),
									objl.getString("dataFinal"),
									objl.getString("dataInicial")
									)
							);
						}	
						tercaInterior.add(new HorarioCelulaAluno(
								objH.getString("codDisc"), 
								objH.getString("codPredio"), 
								objH.getString("codSala"), 
								objH.getString("codTurma"), 
								objH.getString("dataFinal"), 
								objH.getString("dataInicial"), 
								objH.getString("diaSemana"), 
								objH.getString("horaFinal"), 
								objH.getString("horaInicial"), 
								objH.getString("nomeDisc"), 
								objH.getString("nomeReduzido"), 
								objH.getString("tipo"),
								pl));
					}
					terca.add(tercaInterior);
				}
				// Same nested parsing for Wednesday.
				quarta = new ArrayList<ArrayList<HorarioCelulaAluno>>();
				JSONArray quartaArray = obj.getJSONArray("quarta");
				if(quartaArray.length() == 0)
				{
					quarta.add(null);
				}
				for(int j =0; j < quartaArray.length(); j++)
				{
					ArrayList<HorarioCelulaAluno> quartaInterior = new ArrayList<HorarioCelulaAluno>();
					JSONArray objT = quartaArray.getJSONArray(j);
					if(objT.length() == 0)
					{
						quartaInterior.add(null);
					}
					for(int k = 0; k < objT.length(); k++)
					{
						ArrayList<ProfessoresLista> pl = new ArrayList<ProfessoresLista>();
						JSONObject objH = objT.getJSONObject(k);
						JSONArray objP = objH.getJSONArray("professores");
						for(int y=0; y< objP.length(); y++)
						{
							JSONObject objl = objP.getJSONObject(y);
							pl.add(new ProfessoresLista( objl.getString("Nome"),
									objl.getString("dataFinal"),
									objl.getString("dataInicial")
									)
							);
						}	
						quartaInterior.add(new HorarioCelulaAluno(
								objH.getString("codDisc"), 
								objH.getString("codPredio"), 
								objH.getString("codSala"), 
								objH.getString("codTurma"), 
								objH.getString("dataFinal"), 
								objH.getString("dataInicial"), 
								objH.getString("diaSemana"), 
								objH.getString("horaFinal"), 
								objH.getString("horaInicial"), 
								objH.getString("nomeDisc"), 
								objH.getString("nomeReduzido"), 
								objH.getString("tipo"),
								pl));
					}
					quarta.add(quartaInterior);
				}
				// Same nested parsing for Thursday.
				quinta = new ArrayList<ArrayList<HorarioCelulaAluno>>();
				JSONArray quintaArray = obj.getJSONArray("quinta");
				if(quintaArray.length() == 0)
				{
					quinta.add(null);
				}
				for(int j =0; j < quintaArray.length(); j++)
				{
					ArrayList<HorarioCelulaAluno> quintaInterior = new ArrayList<HorarioCelulaAluno>();
					JSONArray objT = quintaArray.getJSONArray(j);
					if(objT.length() == 0)
					{
						quintaInterior.add(null);
					}
					for(int k = 0; k < objT.length(); k++)
					{
						ArrayList<ProfessoresLista> pl = new ArrayList<ProfessoresLista>();
						JSONObject objH = objT.getJSONObject(k);
						JSONArray objP = objH.getJSONArray("professores");
						for(int y=0; y< objP.length(); y++)
						{
							JSONObject objl = objP.getJSONObject(y);
							pl.add(new ProfessoresLista( objl.getString("Nome"),
									objl.getString("dataFinal"),
									objl.getString("dataInicial")
									)
							);
						}	
						quintaInterior.add(new HorarioCelulaAluno(
								objH.getString("codDisc"), 
								objH.getString("codPredio"), 
								objH.getString("codSala"), 
								objH.getString("codTurma"), 
								objH.getString("dataFinal"), 
								objH.getString("dataInicial"), 
								objH.getString("diaSemana"), 
								objH.getString("horaFinal"), 
								objH.getString("horaInicial"), 
								objH.getString("nomeDisc"), 
								objH.getString("nomeReduzido"), 
								objH.getString("tipo"),
								pl));
					}
					quinta.add(quintaInterior);
				}
				// Same nested parsing for Friday.
				sexta = new ArrayList<ArrayList<HorarioCelulaAluno>>();
				JSONArray sextaArray = obj.getJSONArray("sexta");
				if(sextaArray.length() == 0)
				{
					sexta.add(null);
				}
				for(int j =0; j < sextaArray.length(); j++)
				{
					ArrayList<HorarioCelulaAluno> sextaInterior = new ArrayList<HorarioCelulaAluno>();
					JSONArray objT = sextaArray.getJSONArray(j);
					if(objT.length() == 0)
					{
						sextaInterior.add(null);
					}
					for(int k = 0; k < objT.length(); k++)
					{
						ArrayList<ProfessoresLista> pl = new ArrayList<ProfessoresLista>();
						JSONObject objH = objT.getJSONObject(k);
						JSONArray objP = objH.getJSONArray("professores");
						for(int y=0; y< objP.length(); y++)
						{
							JSONObject objl = objP.getJSONObject(y);
							pl.add(new ProfessoresLista( objl.getString("Nome"),
									objl.getString("dataFinal"),
									objl.getString("dataInicial")
									)
							);
						}	
						sextaInterior.add(new HorarioCelulaAluno(
								objH.getString("codDisc"), 
								objH.getString("codPredio"), 
								objH.getString("codSala"), 
								objH.getString("codTurma"), 
								objH.getString("dataFinal"), 
								objH.getString("dataInicial"), 
								objH.getString("diaSemana"), 
								objH.getString("horaFinal"), 
								objH.getString("horaInicial"), 
								objH.getString("nomeDisc"), 
								objH.getString("nomeReduzido"), 
								objH.getString("tipo"),
								pl));
					}
					sexta.add(sextaInterior);
				}
				// Same nested parsing for Saturday; an empty array still yields a one-element list
				// holding null.
				sabado = new ArrayList<ArrayList<HorarioCelulaAluno>>();
				JSONArray sabadoArray = obj.getJSONArray("sabado");
				if(sabadoArray.length() == 0)
				{
					sabado.add(null);
				}
				for(int j =0; j < sabadoArray.length(); j++)
				{
					ArrayList<HorarioCelulaAluno> sabadoInterior = new ArrayList<HorarioCelulaAluno>();
					JSONArray objT = sabadoArray.getJSONArray(j);
					if(objT.length() == 0)
					{
						sabadoInterior.add(null);
					}
					for(int k = 0; k < objT.length(); k++)
					{
						ArrayList<ProfessoresLista> pl = new ArrayList<ProfessoresLista>();
						JSONObject objH = objT.getJSONObject(k);
						JSONArray objP = objH.getJSONArray("professores");
						for(int y=0; y< objP.length(); y++)
						{
							JSONObject objl = objP.getJSONObject(y);
							pl.add(new ProfessoresLista( objl.getString("Nome"),
									objl.getString("dataFinal"),
									objl.getString("dataInicial")
									)
							);
						}	
						sabadoInterior.add(new HorarioCelulaAluno(
								objH.getString("codDisc"), 
								objH.getString("codPredio"), 
								objH.getString("codSala"), 
								objH.getString("codTurma"), 
								objH.getString("dataFinal"), 
								objH.getString("dataInicial"), 
								objH.getString("diaSemana"), 
								objH.getString("horaFinal"), 
								objH.getString("horaInicial"), 
								objH.getString("nomeDisc"), 
								objH.getString("nomeReduzido"), 
								objH.getString("tipo"),
								pl));
					}
					sabado.add(sabadoInterior);
				}
				// Same nested parsing for Sunday, the last key read before the timetable is
				// assembled.
				domingo = new ArrayList<ArrayList<HorarioCelulaAluno>>();
				JSONArray domingoArray = obj.getJSONArray("domingo");
				if(domingoArray.length() == 0)
				{
					domingo.add(null);
				}
				for(int j =0; j < domingoArray.length(); j++)
				{
					ArrayList<HorarioCelulaAluno> domingoInterior = new ArrayList<HorarioCelulaAluno>();
					JSONArray objT = domingoArray.getJSONArray(j);
					if(objT.length() == 0)
					{
						domingoInterior.add(null);
					}
					for(int k = 0; k < objT.length(); k++)
					{
						ArrayList<ProfessoresLista> pl = new ArrayList<ProfessoresLista>();
						JSONObject objH = objT.getJSONObject(k);
						JSONArray objP = objH.getJSONArray("professores");
						for(int y=0; y< objP.length(); y++)
						{
							JSONObject objl = objP.getJSONObject(y);
							pl.add(new ProfessoresLista( objl.getString("Nome"),
									objl.getString("dataFinal"),
									objl.getString("dataInicial")
									)
							);
						}	
						domingoInterior.add(new HorarioCelulaAluno(
								objH.getString("codDisc"), 
								objH.getString("codPredio"), 
								objH.getString("codSala"), 
								objH.getString("codTurma"), 
								objH.getString("dataFinal"), 
								objH.getString("dataInicial"), 
								objH.getString("diaSemana"), 
								objH.getString("horaFinal"), 
								objH.getString("horaInicial"), 
								objH.getString("nomeDisc"), 
								objH.getString("nomeReduzido"), 
								objH.getString("tipo"),
								pl));
					}
					domingo.add(domingoInterior);
				}
				// Reached only when all seven days parsed, so a partially built week is never
				// exposed through getHorarioAluno.
				horarioAluno = new HorarioAluno(horas, segunda, terca, quarta,
						quinta, sexta, sabado, domingo);
			} 
			catch (JSONException e) 
			{
				// After this, horarioAluno is null and seNull is false, and horas may already hold
				// the hour labels if the error came from a later key.
				Log.e("JSON Parser", "Error parsing data " + e.toString());
			}
		}
		else 
			seNull = true;
	}
	/**
	 * Returns null when the request, the result lookup or the parsing did not succeed.
	 */
	public HorarioAluno getHorarioAluno() 
	{
		return horarioAluno;
	}
	/**
	 * True only for the no-reply and missing-result cases set in the constructor.
	 */
	public Boolean getSeNull() 
	{
		return seNull;
	}
	/**
	 * Number of hour labels read from "horas"; it depends on horas having been assigned, which
	 * happens only once the result object was read, so it should only be called after getSeNull
	 * returned false.
	 */
	public int getCountHoras()
	{
		return horas.size();
	}
}
