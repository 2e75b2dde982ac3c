/*
 * Stand-in: a sample resource adapter with an EMD discovery service, for running and testing the
 * EMD agents. It lists the records of a catalog file; no enterprise system stands behind it.
 */
package adapter.sample.records;

import commonj.connector.metadata.discovery.MetadataImportConfiguration;
import commonj.connector.metadata.discovery.MetadataObject;
import commonj.connector.metadata.discovery.MetadataObjectResponse;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import java.util.ArrayList;

/**
 * A record of the catalog: selectable, without children; its location is its name.
 */
class RecordFileObject implements MetadataObject {

	private final Catalog.Record record;

	RecordFileObject(Catalog.Record record) {
		this.record = record;
	}

	public String getDisplayName() {
		return record.name;
	}

	public String getDescription() {
		return record.description;
	}

	public String getLocation() {
		return record.name;
	}

	public String getParentLocation() {
		return null;
	}

	public MetadataObjectType getType() {
		return MetadataObjectType.OBJECT;
	}

	public boolean hasChildren() {
		return false;
	}

	public boolean isSelectableForImport() {
		return true;
	}

	public MetadataObjectResponse getChildren(PropertyGroup filter) {
		return new RecordFileResponse(new ArrayList());
	}

	public PropertyGroup createFilteringProperties() {
		return null;
	}

	public PropertyGroup getObjectProperties() {
		return null;
	}

	public MetadataImportConfiguration createImportConfiguration() {
		return new RecordFileImportConfiguration(record.name);
	}
}
