/*
 * Stand-in: a sample resource adapter with an EMD discovery service, for running and testing the
 * EMD agents. It lists the records of a catalog file; no enterprise system stands behind it.
 */
package adapter.sample.records;

import commonj.connector.metadata.discovery.MetadataObject;
import commonj.connector.metadata.discovery.MetadataObjectIterator;
import commonj.connector.metadata.discovery.MetadataObjectResponse;

import java.util.Iterator;
import java.util.List;

/**
 * The metadata objects of a query, handed out by an iterator.
 */
class RecordFileResponse implements MetadataObjectResponse {

	private final List objects;

	RecordFileResponse(List objects) {
		this.objects = objects;
	}

	public MetadataObjectIterator getObjectIterator() {
		final Iterator it = objects.iterator();
		return new MetadataObjectIterator() {
			public boolean hasNext() {
				return it.hasNext();
			}

			public Object next() {
				return it.next();
			}

			public MetadataObject nextMetaDataObject() {
				return (MetadataObject) it.next();
			}

			public void remove() {
				throw new UnsupportedOperationException();
			}
		};
	}

	public String getMessage() {
		return null;
	}
}
