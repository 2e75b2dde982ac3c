/*
 * Stand-in: a sample resource adapter with an EMD discovery service, for running and testing the
 * EMD agents. It lists the records of a catalog file; no enterprise system stands behind it.
 */
package adapter.sample.records;

import com.ibm.adapter.emd.extension.description.spi.DataDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.SchemaDefinition;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;

import commonj.connector.metadata.MetadataConfigurationType;
import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.description.ServiceDescription;
import commonj.connector.metadata.discovery.AdapterType;
import commonj.connector.metadata.discovery.AdapterTypeSummary;
import commonj.connector.metadata.discovery.MetadataDiscovery;
import commonj.connector.metadata.discovery.MetadataSelection;
import commonj.connector.metadata.discovery.MetadataTree;
import commonj.connector.metadata.discovery.connection.MetadataConnection;
import commonj.connector.tool.ToolContext;

import java.net.URI;
import java.util.logging.Level;

import javax.xml.namespace.QName;

/**
 * The discovery service of the sample adapter. One adapter type with one outbound connection
 * type; the tree of a connection lists the records of its catalog file. The service description
 * of a selection has one operation per selected record: the configured operation (e.g.
 * retrieve) followed by the record name, with the record as input and output.
 */
public class RecordFileDiscovery implements MetadataDiscovery {

	private ToolContext toolContext;

	RecordFileConnection lastConnection;

	private MetadataConfigurationType[] configuration = new MetadataConfigurationType[] {
			MetadataConfigurationType.OUTBOUND_SERVICE };

	public void setToolContext(ToolContext toolContext) {
		this.toolContext = toolContext;
	}

	public AdapterTypeSummary[] getAdapterTypeSummaries() {
		return new AdapterTypeSummary[] { new RecordFileAdapterType() };
	}

	public AdapterType getAdapterType(String adapterTypeId) throws MetadataException {
		if (!RecordFileAdapterType.ID.equals(adapterTypeId))
			throw new MetadataException("No adapter type " + adapterTypeId + "."); //$NON-NLS-1$ //$NON-NLS-2$
		return new RecordFileAdapterType();
	}

	public MetadataTree getMetadataTree(MetadataConnection connection) throws MetadataException {
		lastConnection = (RecordFileConnection) connection;
		return new RecordFileTree(lastConnection.getCatalog());
	}

	public ServiceDescription createServiceDescription(MetadataSelection selection) throws MetadataException {
		RecordFileSelection records = complete(selection);
		ServiceDescriptionFactory factory = ServiceDescriptionFactory.getFactory();
		OutboundServiceDescription service = factory.createOutboundServiceDescription();
		service.setName("RecordFileService"); //$NON-NLS-1$
		service.setComment("Operations on the records of " + lastConnection.getConfiguration().getCatalogFile()); //$NON-NLS-1$
		service.setOutboundConnectionAdvancedConfiguration(lastConnection.getConfiguration());
		service.setMetadataConnectionConfiguration(lastConnection.getConfiguration());
		for (RecordFileImportConfiguration record : records.getConfigurations()) {
			DataDescription data = data(record.getRecordName());
			data.setStyle(0);

			RecordFileInteractionSpec spec = new RecordFileInteractionSpec();
			spec.setOperation(record.getOperation());
			spec.setRecordName(record.getRecordName());
			OutboundFunctionDescription function = factory.createOutboundFunctionDescription();
			function.setName(record.getOperation() + record.getRecordName());
			function.setComment(data.getComment());
			function.setInteractionSpec(spec);
			function.addParameterDescription(data);
			function.setImportConfiguration(record);
			service.addOutboundFunctionDescription(function);
		}
		log(service);
		return service;
	}

	static RecordFileSelection complete(MetadataSelection selection) throws MetadataException {
		RecordFileSelection records = (RecordFileSelection) selection;
		if (!records.isSelectionComplete())
			throw new MetadataException(records.getMessage());
		return records;
	}

	/**
	 * @return the data description of a record of the connection's catalog: its type, described
	 *         by the record's schema
	 */
	DataDescription data(String recordName) {
		Catalog catalog = lastConnection.getCatalog();
		Catalog.Record fields = catalog.getRecord(recordName);
		ServiceDescriptionFactory factory = ServiceDescriptionFactory.getFactory();
		SchemaDefinition schema = factory.createSchemaDefinition();
		schema.setNamespace(catalog.namespace);
		schema.setLocation(URI.create(recordName + ".xsd")); //$NON-NLS-1$
		schema.setContent(catalog.schema(fields));
		DataDescription data = factory.createDataDescription();
		data.setName(new QName(catalog.namespace, recordName));
		data.setComment(fields.description);
		data.addSchemaDefinition(schema);
		return data;
	}

	void log(ServiceDescription service) {
		if (toolContext != null && toolContext.getLogger() != null)
			toolContext.getLogger().log(Level.FINE, "Described " + service.getFunctionDescriptions().length + " operations"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public MetadataConfigurationType[] getSupportedConfiguration() {
		return new MetadataConfigurationType[] { MetadataConfigurationType.OUTBOUND_SERVICE };
	}

	public MetadataConfigurationType[] getConfiguration() {
		return configuration;
	}

	/**
	 * The value set here is only returned by getConfiguration. createServiceDescription always
	 * builds an outbound service, whatever it holds.
	 */
	public void setConfiguration(MetadataConfigurationType[] configuration) {
		this.configuration = configuration;
	}

	/**
	 * The flag is ignored, and nothing in this class depends on it.
	 */
	public void setEditing(boolean editing) {
	}
}
