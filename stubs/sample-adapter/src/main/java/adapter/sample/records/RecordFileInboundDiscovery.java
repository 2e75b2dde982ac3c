/*
 * Stand-in: a sample resource adapter with an EMD discovery service, for running and testing the
 * EMD agents. It lists the records of a catalog file; no enterprise system stands behind it.
 */
package adapter.sample.records;

import com.ibm.adapter.emd.extension.description.spi.DataDescription;
import com.ibm.adapter.emd.extension.description.spi.InboundFunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.InboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;

import commonj.connector.metadata.MetadataConfigurationType;
import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.description.FunctionDescription;
import commonj.connector.metadata.description.ServiceDescription;
import commonj.connector.metadata.discovery.MetadataSelection;
import commonj.connector.metadata.discovery.MetadataTree;
import commonj.connector.metadata.discovery.connection.MetadataConnection;

/**
 * The discovery service of the sample adapter's inbound archive (src/main/connector-inbound),
 * configured for inbound services: each selected record becomes a function of one inbound
 * service, the event (the configured operation followed by the record name, e.g. createProduct)
 * that the adapter delivers to RecordListener with the record as input; the service's activation
 * spec is bound at eis/RecordFileEvents. It imports iteratively: each selection adds its records
 * to the service described since the metadata tree was opened.
 */
public class RecordFileInboundDiscovery extends RecordFileDiscovery {

	/** The configuration of a discovery service that imports one selection after another. */
	static final MetadataConfigurationType SUPPORTS_ITERATION = new MetadataConfigurationType("SUPPORTS_ITERATION") { //$NON-NLS-1$
	};

	private InboundServiceDescription service;

	public RecordFileInboundDiscovery() {
		setConfiguration(new MetadataConfigurationType[] { MetadataConfigurationType.INBOUND_SERVICE, SUPPORTS_ITERATION });
	}

	public MetadataTree getMetadataTree(MetadataConnection connection) throws MetadataException {
		service = null;
		return super.getMetadataTree(connection);
	}

	public ServiceDescription createServiceDescription(MetadataSelection selection) throws MetadataException {
		RecordFileSelection records = complete(selection);
		ServiceDescriptionFactory factory = ServiceDescriptionFactory.getFactory();
		RecordFileConnectionConfiguration connection = lastConnection.getConfiguration();
		if (service == null) {
			service = factory.createInboundServiceDescription();
			service.setName("RecordFileEvents"); //$NON-NLS-1$
			service.setComment("Events on the records of " + connection.getCatalogFile()); //$NON-NLS-1$
			service.setListenerClassName(RecordListener.class.getName());
			service.setFunctionSelectorClassName(RecordFileFunctionSelector.class.getName());
			service.setJNDILookupName("eis/" + service.getName()); //$NON-NLS-1$
			RecordFileConnectionConfiguration activation = (RecordFileConnectionConfiguration) new RecordFileInboundConnectionType()
					.createInboundConnectionConfiguration();
			activation.applyUnifiedProperties(connection.createUnifiedProperties());
			service.setInboundConnectionAdvancedConfiguration(activation);
			service.setMetadataConnectionConfiguration(connection);
		}
		for (RecordFileImportConfiguration record : records.getConfigurations()) {
			String name = record.getOperation() + record.getRecordName();
			if (described(name))
				continue;
			DataDescription data = data(record.getRecordName());
			data.setStyle(1);
			data.setDataBindingGeneratorClassName(RecordFileDataBindingGenerator.class.getName());
			InboundFunctionDescription function = factory.createInboundFunctionDescription();
			function.setName(name);
			function.setEISFunctionName(name);
			function.setComment(data.getComment());
			function.addParameterDescription(data);
			function.setImportConfiguration(record);
			service.addFunctionDescription(function);
		}
		log(service);
		return service;
	}

	private boolean described(String functionName) {
		FunctionDescription[] functions = service.getFunctionDescriptions();
		for (int i = 0; functions != null && i < functions.length; i++)
			if (functions[i].getName().equals(functionName))
				return true;
		return false;
	}

	public MetadataConfigurationType[] getSupportedConfiguration() {
		return getConfiguration();
	}
}
