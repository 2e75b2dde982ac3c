/*
 * Stand-in: a sample resource adapter with an EMD discovery service, for running and testing the
 * EMD agents. It lists the records of a catalog file; no enterprise system stands behind it.
 */
package adapter.sample.records;

import javax.resource.ResourceException;

/**
 * The message listener of the sample adapter's inbound side: an event on a record of the catalog
 * is delivered with the name of the function it stands for (the operation followed by the record
 * name, e.g. createProduct) and the record.
 */
public interface RecordListener {
	void onRecord(String functionName, Object record) throws ResourceException;
}
