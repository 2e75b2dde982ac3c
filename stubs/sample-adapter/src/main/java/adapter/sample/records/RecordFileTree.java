/*
 * Stand-in: a sample resource adapter with an EMD discovery service, for running and testing the
 * EMD agents. It lists the records of a catalog file; no enterprise system stands behind it.
 */
package adapter.sample.records;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.MetadataObject;
import commonj.connector.metadata.discovery.MetadataObjectResponse;
import commonj.connector.metadata.discovery.MetadataSelection;
import commonj.connector.metadata.discovery.MetadataTree;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The records of a catalog, one metadata object each; several can be selected.
 */
class RecordFileTree implements MetadataTree {

	private final Catalog catalog;

	RecordFileTree(Catalog catalog) {
		this.catalog = catalog;
	}

	public int getSelectionStyle() {
		return 1;
	}

	public MetadataSelection createMetaDataSelection() {
		return new RecordFileSelection();
	}

	/** The records are not filtered. */
	public PropertyGroup createFilterProperties() {
		return null;
	}

	public MetadataObjectResponse listMetadataObjects(PropertyGroup filter) {
		List<MetadataObject> objects = new ArrayList<MetadataObject>();
		for (Catalog.Record record : catalog.records)
			objects.add(new RecordFileObject(record));
		return new RecordFileResponse(objects);
	}

	public MetadataObject getMetadataObject(String location) throws MetadataException {
		Catalog.Record record = catalog.getRecord(location);
		if (record == null)
			throw new MetadataException("No record " + location + " in the catalog."); //$NON-NLS-1$ //$NON-NLS-2$
		return new RecordFileObject(record);
	}
}
