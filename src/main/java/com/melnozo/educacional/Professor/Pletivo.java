/*
 * Holds two strings from the service, fixed at construction and read through getters. It
 * implements no Parcelable, so it cannot be put in an Intent as a parcel.
 */
package com.melnozo.educacional.Professor;

/**
 * One período letivo the professor teaches in, from getPeriodosLetivosProfessor. idperlet is
 * stored in the NiveisEnsino (setPletivo); codperlet is the label shown to the user.
 */
public class Pletivo {

	private String idperlet;
	private String codperlet;

	/**
	 * Parameters follow the JSON keys idPerlet and codPerlet.
	 */
	public Pletivo(String idPerlet, String codPerlet) {
		this.idperlet = idPerlet;
		this.codperlet = codPerlet;
	}

	public String getIdperlet() {
		return idperlet;
	}

	public String getCodperlet() {
		return codperlet;
	}

}
