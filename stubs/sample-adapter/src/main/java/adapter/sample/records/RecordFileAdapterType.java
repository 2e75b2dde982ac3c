/*
 * Stand-in: a sample resource adapter with an EMD discovery service, for running and testing the
 * EMD agents. It lists the records of a catalog file; no enterprise system stands behind it.
 */
package adapter.sample.records;

import commonj.connector.metadata.discovery.AdapterType;
import commonj.connector.metadata.discovery.AdapterTypeSummary;
import commonj.connector.metadata.discovery.connection.InboundConnectionType;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;

/**
 * The one adapter type of the sample: metadata is read through its outbound connection type;
 * the events on records reach endpoints through its inbound connection type.
 */
class RecordFileAdapterType implements AdapterTypeSummary, AdapterType {

	static final String ID = "RecordFile"; //$NON-NLS-1$

	public String getId() {
		return ID;
	}

	public String getDisplayName() {
		return "Record file"; //$NON-NLS-1$
	}

	public String getDescription() {
		return "Records listed in a catalog file"; //$NON-NLS-1$
	}

	public OutboundConnectionType[] getOutboundConnectionTypes() {
		return new OutboundConnectionType[] { new RecordFileConnectionType() };
	}

	public InboundConnectionType[] getInboundConnectionTypes() {
		return new InboundConnectionType[] { new RecordFileInboundConnectionType() };
	}
}
