package com.ibm.adapter.emd.internal.build;

import com.ibm.adapter.emd.extension.description.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.FunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.internal.build.IOperation;
import com.ibm.adapter.framework.internal.build.IOperationContainer;
import com.ibm.adapter.framework.internal.build.IServiceBuilder;
import com.ibm.adapter.framework.internal.build.spi.OperationContainer;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.build.FunctionBuilder;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * EMD IServiceBuilder implementation: the operations of the service being built are the
 * functions of its service description, each made with a function builder of the adapter's
 * MetadataBuild.
 */
public class EMDServiceBuilder implements IServiceBuilder {

	EMDBuildContext context;

	EMDOperationContainer operationContainer = null;

	/**
	 * The operations of the service; adding or removing one adds or removes its function in the
	 * service description.
	 */
	class EMDOperationContainer extends OperationContainer {

		EMDOperationContainer() {
			// The existing functions of the result become operations, so a service being edited
			// starts with them.
			commonj.connector.metadata.description.FunctionDescription[] functions = getServiceDescriptionModel()
					.getFunctionDescriptions();
			for (int i = 0; i < functions.length; i++) {
				try {
					// Each existing function gets a builder of its own. If one fails, it is logged
					// and that function does not become an operation.
					operations.add(new EMDOperation(context, context.getEMDDescriptor().getMetadataBuild()
							.createFunctionBuilder(), (FunctionDescription) functions[i]));
				} catch (MetadataException e) {
					LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				}
			}
		}

		/**
		 * @return a new operation with an empty function of the flow's direction, or null if the
		 *         adapter cannot make a function builder
		 */
		public IOperation createOperation() {
			try {
				FunctionBuilder functionBuilder = context.getEMDDescriptor().getMetadataBuild().createFunctionBuilder();
				// The flow's direction picks the kind of function description: outbound or
				// inbound.
				FunctionDescription functionDescription = context.isOutboundFlow() ? (FunctionDescription) ServiceDescriptionFactory
						.getFactory().createOutboundFunctionDescription()
						: ServiceDescriptionFactory.getFactory().createInboundFunctionDescription();
				return new EMDOperation(context, functionBuilder, functionDescription);
			} catch (Throwable t) {
				LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
			}
			return null;
		}

		public void add(IOperation operation) throws BaseException {
			// The superclass is called first, so if it throws, the service description stays
			// unchanged.
			super.add(operation);
			// The cast assumes the operation came from createOperation or from this container.
			getServiceDescriptionModel().addFunctionDescription(((EMDOperation) operation).getFunctionDescription());
		}

		public void remove(IOperation operation) throws BaseException {
			super.remove(operation);
			getServiceDescriptionModel().removeFunctionDescription(((EMDOperation) operation).getFunctionDescription());
		}
	}

	EMDServiceBuilder(EMDBuildContext context) {
		super();
		this.context = context;
	}

	public IOperationContainer createOperationContainer() {
		// Created once and reused, so every caller edits the same operations.
		if (operationContainer == null) {
			operationContainer = new EMDOperationContainer();
		}
		return operationContainer;
	}

	/**
	 * Finalizes each operation: its binding properties are written into its function.
	 */
	public IImportResult completeBuildProcess(IEnvironment environment) throws BaseException {
		// The environment may be null. Progress is then not reported, but the build still
		// completes.
		IProgressMonitor monitor = environment != null ? environment.getProgressMonitor() : null;
		if (monitor != null) {
			monitor.beginTask(context.getMessageUtil().getMessage("MSG_COMPLETING_BUILD_PROCESS"), 1); //$NON-NLS-1$
		}
		// If no container was ever made, no operation is finalized and the result is returned as
		// it stands.
		if (operationContainer != null) {
			IOperation[] ops = operationContainer.getOperations();
			for (int i = 0; i < ops.length; i++) {
				// Checked before each operation. Operations finalized before the cancel stay
				// finalized.
				if (monitor != null && monitor.isCanceled())
					throw BaseException.createException(
							context.getMessageUtil().getMessage("MSG_OPERATION_CANCELLED"), null); //$NON-NLS-1$
				((EMDOperation) ops[i]).finalizeOperation();
			}
		}
		if (monitor != null) {
			monitor.worked(1);
		}
		return context.getImportResult();
	}

	private ServiceDescription getServiceDescriptionModel() {
		// Assumes the import data is a J2CServiceDescription whose description is the EMD SPI
		// ServiceDescription.
		return (ServiceDescription) ((J2CServiceDescription) context.getImportResult().getImportData())
				.getServiceDescription();
	}
}
