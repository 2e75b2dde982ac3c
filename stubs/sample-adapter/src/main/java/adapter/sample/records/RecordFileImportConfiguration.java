/*
 * Stand-in: a sample resource adapter with an EMD discovery service, for running and testing the
 * EMD agents. It lists the records of a catalog file; no enterprise system stands behind it.
 */
package adapter.sample.records;

import com.ibm.adapter.emd.extension.properties.PropertyGroupImpl;
import com.ibm.adapter.emd.extension.properties.SingleValuedPropertyImpl;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.MetadataImportConfiguration;
import commonj.connector.metadata.discovery.properties.PropertyGroup;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

/**
 * How a record is imported: the operation (retrieve, create, update or delete) its function
 * does, retrieve by default.
 */
class RecordFileImportConfiguration implements MetadataImportConfiguration {

	static final String OPERATION = "Operation"; //$NON-NLS-1$

	static final String[] OPERATIONS = new String[] { "retrieve", "create", "update", "delete" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	private final String recordName;

	private String operation = OPERATIONS[0];

	RecordFileImportConfiguration(String recordName) {
		this.recordName = recordName;
	}

	String getRecordName() {
		return recordName;
	}

	String getOperation() {
		return operation;
	}

	public PropertyGroup createConfigurationProperties() {
		try {
			PropertyGroupImpl group = new PropertyGroupImpl(recordName);
			SingleValuedPropertyImpl property = new SingleValuedPropertyImpl(OPERATION, String.class);
			property.setDescription("The operation the function does on the record."); //$NON-NLS-1$
			property.setValidValues(OPERATIONS);
			property.setDefaultValue(OPERATIONS[0]);
			property.setValue(operation);
			group.addProperty(property);
			return group;
		} catch (MetadataException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	public void applyConfigurationProperties(PropertyGroup properties) throws MetadataException {
		String value = ((SingleValuedProperty) properties.getProperty(OPERATION)).getValueAsString();
		for (int i = 0; i < OPERATIONS.length; i++) {
			if (OPERATIONS[i].equals(value)) {
				operation = value;
				return;
			}
		}
		throw new MetadataException("No operation " + value + "."); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
