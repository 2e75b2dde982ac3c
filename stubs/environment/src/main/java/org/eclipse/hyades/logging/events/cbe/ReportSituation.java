/*
 * Stand-in for TPTP's org.eclipse.hyades.logging.events.cbe.ReportSituation (not served): the
 * situation type of an event that reports something (a log entry).
 */
package org.eclipse.hyades.logging.events.cbe;

public class ReportSituation {

	private String reasoningScope;
	private String reportCategory;

	public String getReasoningScope() {
		return reasoningScope;
	}

	public void setReasoningScope(String reasoningScope) {
		this.reasoningScope = reasoningScope;
	}

	public String getReportCategory() {
		return reportCategory;
	}

	public void setReportCategory(String reportCategory) {
		this.reportCategory = reportCategory;
	}
}
