/*
 * Stand-in for TPTP's org.eclipse.hyades.logging.events.cbe.impl.SimpleEventFactoryHomeImpl (not
 * served): the plain event factory home, one factory per name.
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.EventFactoryHome;
import org.eclipse.hyades.logging.events.cbe.MsgCatalogToken;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;

public class SimpleEventFactoryHomeImpl implements EventFactoryHome {

	private final Map factories = new HashMap();

	public synchronized EventFactory getEventFactory(String factoryName) {
		EventFactory factory = (EventFactory) factories.get(factoryName);
		if (factory == null) {
			factory = new SimpleEventFactory();
			factories.put(factoryName, factory);
		}
		return factory;
	}

	private static class SimpleEventFactory implements EventFactory {

		public CommonBaseEvent createCommonBaseEvent() {
			return new CommonBaseEvent();
		}

		public ComponentIdentification createComponentIdentification() {
			return new ComponentIdentification();
		}

		public Situation createSituation() {
			return new Situation();
		}

		public ReportSituation createReportSituation() {
			return new ReportSituation();
		}

		public MsgDataElement createMsgDataElement() {
			return new MsgDataElement();
		}

		public MsgCatalogToken createMsgCatalogToken() {
			return new MsgCatalogToken();
		}
	}
}
