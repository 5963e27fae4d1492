/*
 * Adds nothing to PlanoAulaAulasInfo: the constructor passes its three values straight up, giving
 * the professor's screens their own type for the same data.
 */
package com.melnozo.educacional.Professor;

import com.melnozo.educacional.Aluno.PlanoAulaAulasInfo;

/**
 * The planned and the taught content of one of the professor's aulas, from
 * getPlanoDeAulaAulaInfoPrf: the same fields as the student's.
 */
public class PlanoAulaAulasInfoProfessor extends PlanoAulaAulasInfo {

	public PlanoAulaAulasInfoProfessor(String conteudoPrevisto, String conteudoEfetivo, String dataEfetiva) {
		super(conteudoPrevisto, conteudoEfetivo, dataEfetiva);
	}
}
