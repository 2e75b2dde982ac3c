/*
 * Stand-in: a sample resource adapter with an EMD discovery service, for running and testing the
 * EMD agents. It lists the records of a catalog file; no enterprise system stands behind it.
 */
package adapter.sample.records;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.MetadataImportConfiguration;
import commonj.connector.metadata.discovery.MetadataObject;
import commonj.connector.metadata.discovery.MetadataSelection;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The records selected for import, each once; complete when it holds one.
 */
class RecordFileSelection implements MetadataSelection {

	private final List<RecordFileImportConfiguration> configurations = new ArrayList<RecordFileImportConfiguration>();

	List<RecordFileImportConfiguration> getConfigurations() {
		return configurations;
	}

	public MetadataImportConfiguration canAdd(MetadataObject object) {
		if (!(object instanceof RecordFileObject) || contains(object.getLocation()))
			return null;
		return ((RecordFileObject) object).createImportConfiguration();
	}

	public MetadataImportConfiguration[] canAdd(MetadataObject[] objects) {
		MetadataImportConfiguration[] result = new MetadataImportConfiguration[objects.length];
		for (int i = 0; i < objects.length; i++)
			result[i] = canAdd(objects[i]);
		return result;
	}

	public void add(MetadataImportConfiguration configuration) throws MetadataException {
		if (!(configuration instanceof RecordFileImportConfiguration))
			throw new MetadataException("Not a record of this adapter."); //$NON-NLS-1$
		RecordFileImportConfiguration record = (RecordFileImportConfiguration) configuration;
		if (contains(record.getRecordName()))
			throw new MetadataException("The record " + record.getRecordName() + " is selected already."); //$NON-NLS-1$ //$NON-NLS-2$
		configurations.add(record);
	}

	private boolean contains(String recordName) {
		for (RecordFileImportConfiguration configuration : configurations)
			if (configuration.getRecordName().equals(recordName))
				return true;
		return false;
	}

	public void remove(MetadataImportConfiguration configuration) {
		configurations.remove(configuration);
	}

	/** A selection of records has no properties of its own. */
	public PropertyGroup createSelectionProperties() {
		return null;
	}

	public void applySelectionProperties(PropertyGroup properties) {
	}

	public PropertyGroup edit(MetadataImportConfiguration configuration) {
		return configuration.createConfigurationProperties();
	}

	public String getMessage() {
		return configurations.isEmpty() ? "Select at least one record." : null; //$NON-NLS-1$
	}

	public boolean isSelectionComplete() {
		return !configurations.isEmpty();
	}
}
