/*
 * Stand-in for TPTP's org.eclipse.hyades.logging.events.cbe.Situation (not served): the kind of
 * situation an event reports.
 */
package org.eclipse.hyades.logging.events.cbe;

public class Situation {

	private String categoryName;
	private ReportSituation situationType;

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public ReportSituation getSituationType() {
		return situationType;
	}

	public void setSituationType(ReportSituation situationType) {
		this.situationType = situationType;
	}
}
