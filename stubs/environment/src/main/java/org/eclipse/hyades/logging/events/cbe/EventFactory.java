/*
 * Stand-in for TPTP's org.eclipse.hyades.logging.events.cbe.EventFactory (not served): makes the
 * parts of a Common Base Event.
 */
package org.eclipse.hyades.logging.events.cbe;

public interface EventFactory {

	CommonBaseEvent createCommonBaseEvent();

	ComponentIdentification createComponentIdentification();

	Situation createSituation();

	ReportSituation createReportSituation();

	MsgDataElement createMsgDataElement();

	MsgCatalogToken createMsgCatalogToken();
}
