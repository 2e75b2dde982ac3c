/*
 * Stand-in: a sample resource adapter with an EMD discovery service, for running and testing the
 * EMD agents. It lists the records of a catalog file; no enterprise system stands behind it.
 */
package adapter.sample.records;

import javax.resource.cci.InteractionSpec;

/**
 * The interaction spec of an operation of the sample adapter: the operation and the record it
 * works on.
 */
public class RecordFileInteractionSpec implements InteractionSpec {

	private static final long serialVersionUID = 1L;

	private String operation;

	private String recordName;

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getRecordName() {
		return recordName;
	}

	public void setRecordName(String recordName) {
		this.recordName = recordName;
	}
}
