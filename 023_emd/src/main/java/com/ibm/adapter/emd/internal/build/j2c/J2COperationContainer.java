package com.ibm.adapter.emd.internal.build.j2c;

import com.ibm.adapter.emd.extension.description.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.InboundFunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.internal.build.IOperation;
import com.ibm.adapter.framework.internal.build.spi.OperationContainer;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;

import commonj.connector.metadata.description.FunctionDescription;
import commonj.connector.metadata.discovery.MetadataEdit;

import javax.resource.cci.InteractionSpec;

/**
 * The J2C runtime resource adapter operation container implementation class.
 * This class is responsible for the management of all the J2C operations in an
 * EMD.
 */
public class J2COperationContainer extends OperationContainer {

	IImportResult result;
	MetadataEdit metadataEdit;
	IResourceAdapterDescriptor resourceAdapterDescriptor;

	J2CBuildContext context;

	public J2COperationContainer(J2CBuildContext context) {
		super();
		this.context = context;
		this.result = context.result;
		this.metadataEdit = context.metadataEdit;
		this.resourceAdapterDescriptor = context.resourceAdapterDescriptor;
		// The list is filled from the function descriptions already in the result model, so a
		// reopened import starts with its existing operations.
		initializeList();
	}

	/**
	 * Creates a new operation based on the adapter metadata.
	 * 
	 * @return Returns an operation if it was created successfully. Other wise
	 *         return null;
	 */
	public IOperation createOperation() {
		try {

			// Create a function description based on the type of operation being
			// created.
			if (context.isOutboundFlow) {
				// An outbound call represents an outbound function.
				OutboundFunctionDescription fd = ServiceDescriptionFactory.getFactory().createOutboundFunctionDescription();

				// Create the IMS call with the correct interactionSpec object
				if ("IMS TM".equals(resourceAdapterDescriptor.getConnector().getEisType())) {
					// For IMS TM only the IMSInteractionSpec class is instantiated; if the adapter
					// lists none, the function description is left without an interaction spec.
					for (int j = 0; j < resourceAdapterDescriptor.getInteractionSpecNames().length; j++) {
						String interactionSpecName = resourceAdapterDescriptor.getInteractionSpecNames()[j].toString();
						if ("com.ibm.connector2.ims.ico.IMSInteractionSpec".equals(interactionSpecName)) {

							Object value = resourceAdapterDescriptor.getInteractionSpecClass(resourceAdapterDescriptor.getInteractionSpecNames()[j]).newInstance();
							fd.setInteractionSpec((InteractionSpec) value);
						}
					}
				} else {

					// Any other EIS type takes the first listed interaction spec class, so an
					// empty list throws here and the method returns null.
					Object value = resourceAdapterDescriptor.getInteractionSpecClass(resourceAdapterDescriptor.getInteractionSpecNames()[0]).newInstance();
					fd.setInteractionSpec((InteractionSpec) value);
				}

				IOperation op = new J2COperation(resourceAdapterDescriptor, metadataEdit, getServiceDescriptionModel(), fd);

				return op;
			} else {
				InboundFunctionDescription fd = ServiceDescriptionFactory.getFactory().createInboundFunctionDescription();

				IOperation op = new J2COperation(resourceAdapterDescriptor, metadataEdit, getServiceDescriptionModel(), fd);

				return op;

			}
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getMessage(), t);
		}
		return null;
	}

	/**
	 * Returns the service description held by the import result.
	 */
	private ServiceDescription getServiceDescriptionModel() {
		Object importData = (result.getImportData());
		// Assumes the import data is a J2CServiceDescription; other import data fails with a
		// ClassCastException.
		return (ServiceDescription) ((J2CServiceDescription) importData).getServiceDescription();
	}

	/**
	 * Initializes the internal model of wrapped operations. This method iterates
	 * over all the operations in the result's model.
	 */
	private void initializeList() {
		FunctionDescription[] fds = getServiceDescriptionModel().getFunctionDescriptions();
		for (int i = 0; i < fds.length; i++) {
			// Each wrapper is built against the same service description model that add and remove
			// update.
			J2COperation j2cop = new J2COperation(resourceAdapterDescriptor, metadataEdit, getServiceDescriptionModel(), (com.ibm.adapter.emd.extension.description.spi.FunctionDescription) fds[i]);
			operations.add(j2cop);
		}
	}

	/*
	 * Adds the given operation to this container and its function description
	 * to the result model, keeping both in sync.
	 */
	@Override
	public void add(IOperation operation) throws BaseException {
		// The container is updated before the model, so if the cast to J2COperation fails, the
		// container already holds the operation but the model does not.
		super.add(operation);
		getServiceDescriptionModel().addFunctionDescription(((J2COperation) operation).getFunctionDescription());

	}

	/*
	 * Removes the given operation from this container and its function
	 * description from the result model, keeping both in sync.
	 */
	@Override
	public void remove(IOperation operation) throws BaseException {
		super.remove(operation);
		getServiceDescriptionModel().removeFunctionDescription(((J2COperation) operation).getFunctionDescription());
	}

	/**
	 * Signifies whether this operation container is in a complete state: either
	 * a minimum of 1 operation has been created, or the flow is outbound and not
	 * WID based.
	 */
	public boolean isComplete() {
		// An outbound flow that is not WID based counts as complete even with no operations.
		if ((!context.isWIDBased && context.isOutboundFlow) || getOperations().length > 0) {
			return true;
		}
		return false;
	}

	/*
	 * An inbound WOLA operation container can hold only 1 operation. All other
	 * containers defer to the default behaviour.
	 */
	@Override
	public boolean canCreateOperation() {

		// Only an inbound WOLA container is capped, and only at one operation; every other case
		// uses the inherited rule.
		if (context.isOutboundFlow || !"WOLA".equals(context.resourceAdapterDescriptor.getConnector().getEisType())) {
			return super.canCreateOperation();
		} else {
			if (operations.size() == 0) {
				return true;
			}
			return false;
		}

	}
}
