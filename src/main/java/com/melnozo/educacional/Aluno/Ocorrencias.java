/*
 * Holds one student ocorrência as twenty strings and lets it cross activities as a Parcelable. The
 * string constructor builds it from JSON. writeToParcel and the Parcel constructor, through
 * CREATOR, rebuild an equal copy on the receiving side. The two parcel methods share one fixed
 * field order, and that order is the only thing linking them.
 */
package com.melnozo.educacional.Aluno;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One ocorrência of the student, from getOcorrencias, as 20 strings. It travels to
 * ObservacoesActivity under the extra "ocorrencias", which shows its observações in full.
 */
public class Ocorrencias implements Parcelable {

	private String codColigada;
	private String idOcorrenciaAluno;
	private String ra;
	private String codGrupoOcorrencia;
	private String nomeGrupoOcorrencia;
	private String codTipoOcorrencia;
	private String nomeTipoOcorrencia;
	private String idPerlet;
	private String codPerlet;
	private String codEtapa;
	private String dataOcorrencia;
	private String codProfessor;
	private String observacoes;
	private String idTurmaDisc;
	private String tipoEtapa;
	private String disponivelWeb;
	private String codTurma;
	private String nomeDisciplina;
	private String nomeEtapa;
	private String nomeProfessor;

	/**
	 * Used only by CREATOR. It reads the fields in the order writeToParcel wrote them.
	 */
	public Ocorrencias(Parcel in) {
		// Delegates to readFromParcel so that an object built from a parcel is fully filled before
		// CREATOR returns it.
		readFromParcel(in);
	}

	/**
	 * Android looks this field up by name when unparcelling the "ocorrencias" extra, so it must
	 * stay public, static, final and named CREATOR. newArray only allocates the array, and every
	 * slot starts as null.
	 */
	public static final Parcelable.Creator<Ocorrencias> CREATOR = new Parcelable.Creator<Ocorrencias>() {
		@Override
		public Ocorrencias createFromParcel(Parcel in) {
			return new Ocorrencias(in);
		}

		@Override
		public Ocorrencias[] newArray(int size) {
			return new Ocorrencias[size];
		}
	};

	/**
	 * Parameters follow the JSON keys in the order OcorrenciasAdapter reads them: codColigada,
	 * idOcorrenciaAluno, ra, codGrupoOcorrencia, nomeGrupoOcorrencia, codTipoOcorrencia,
	 * nomeTipoOcorrencia, idPerlet, codPerlet, codEtapa, dataOcorrencia, codProfessor, observacoes,
	 * idTurmaDisc, tipoEtapa, disponivelWeb, codTurma, nomeDisciplina, nomeEtapa, nomeProfessor.
	 * This is also the parcel order.
	 */
	public Ocorrencias(String codColigada, String idOcorrenciaAluno, String ra,
			String codGrupoOcorrencia, String nomeGrupoOcorrencia, String codTipoOcorrencia,
			String nomeTipoOcorrencia, String idPerlet, String codPerlet,
			String codEtapa, String dataOcorrencia, String codProfessor,
			String observacoes, String idTurmaDisc, String tipoEtapa,
			String disponivelWeb, String codTurma, String nomeDisciplina,
			String nomeEtapa, String nomeProfessor) {
		this.codColigada = codColigada;
		this.idOcorrenciaAluno = idOcorrenciaAluno;
		this.ra = ra;
		this.codGrupoOcorrencia = codGrupoOcorrencia;
		this.nomeGrupoOcorrencia = nomeGrupoOcorrencia;
		this.codTipoOcorrencia = codTipoOcorrencia;
		this.nomeTipoOcorrencia = nomeTipoOcorrencia;
		this.idPerlet = idPerlet;
		this.codPerlet = codPerlet;
		this.codEtapa = codEtapa;
		this.dataOcorrencia = dataOcorrencia;
		this.codProfessor = codProfessor;
		this.observacoes = observacoes;
		this.idTurmaDisc = idTurmaDisc;
		this.tipoEtapa = tipoEtapa;
		this.disponivelWeb = disponivelWeb;
		this.codTurma = codTurma;
		this.nomeDisciplina = nomeDisciplina;
		this.nomeEtapa = nomeEtapa;
		this.nomeProfessor = nomeProfessor;
	}

	public String getObservacoes() {
		return observacoes;
	}

	public String getCodTurma() {
		return codTurma;
	}

	public String getNomeDisciplina() {
		return nomeDisciplina;
	}

	public String getNomeEtapa() {
		return nomeEtapa;
	}

	public String getNomeProfessor() {
		return nomeProfessor;
	}

	public String getDataOcorrencia() {
		return dataOcorrencia;
	}

	public String getNomeGrupoOcorrencia() {
		return nomeGrupoOcorrencia;
	}

	public String getNomeTipoOcorrencia() {
		return nomeTipoOcorrencia;
	}

	@Override
	public int describeContents() {
		// Returns 0 because only strings are written, with no file descriptors.
		return 0;
	}

	/**
	 * The write order is the constructor order. readFromParcel must read in exactly this order,
	 * or the values shift into the wrong fields. Nulls survive the round trip.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Worked case: with write order codColigada, idOcorrenciaAluno, ra, suppose ra's read were
		// dropped. codGrupoOcorrencia would then receive ra's value, every later field would move
		// one step earlier, and nomeProfessor would get whatever follows in the parcel.
		dest.writeString(codColigada);
		dest.writeString(idOcorrenciaAluno);
		dest.writeString(ra);
		dest.writeString(codGrupoOcorrencia);
		dest.writeString(nomeGrupoOcorrencia);
		dest.writeString(codTipoOcorrencia);
		dest.writeString(nomeTipoOcorrencia);
		dest.writeString(idPerlet);
		dest.writeString(codPerlet);
		dest.writeString(codEtapa);
		dest.writeString(dataOcorrencia);
		dest.writeString(codProfessor);
		// observacoes can be long free text, and it is carried in full because the receiving
		// screen shows it whole.
		dest.writeString(observacoes);
		dest.writeString(idTurmaDisc);
		dest.writeString(tipoEtapa);
		dest.writeString(disponivelWeb);
		dest.writeString(codTurma);
		dest.writeString(nomeDisciplina);
		dest.writeString(nomeEtapa);
		dest.writeString(nomeProfessor);
	}

	/**
	 * Private and called only from the Parcel constructor. Adding a field means adding one line
	 * here and one in writeToParcel at the same position.
	 */
	private void readFromParcel(Parcel in) {
		codColigada = in.readString();
		idOcorrenciaAluno = in.readString();
		ra = in.readString();
		codGrupoOcorrencia = in.readString();
		nomeGrupoOcorrencia = in.readString();
		codTipoOcorrencia = in.readString();
		nomeTipoOcorrencia = in.readString();
		idPerlet = in.readString();
		codPerlet = in.readString();
		codEtapa = in.readString();
		dataOcorrencia = in.readString();
		codProfessor = in.readString();
		observacoes = in.readString();
		idTurmaDisc = in.readString();
		tipoEtapa = in.readString();
		disponivelWeb = in.readString();
		codTurma = in.readString();
		nomeDisciplina = in.readString();
		nomeEtapa = in.readString();
		nomeProfessor = in.readString();
	}

}
