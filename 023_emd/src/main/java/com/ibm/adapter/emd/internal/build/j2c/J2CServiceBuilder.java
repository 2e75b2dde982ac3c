package com.ibm.adapter.emd.internal.build.j2c;

import com.ibm.adapter.emd.extension.description.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescription;
import com.ibm.adapter.emd.internal.MessageResource;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.internal.build.IOperation;
import com.ibm.adapter.framework.internal.build.IOperationContainer;
import com.ibm.adapter.framework.internal.build.IServiceBuilder;

import commonj.connector.metadata.description.DataDescription;
import commonj.connector.metadata.description.DataFile;
import commonj.connector.metadata.description.FunctionDescription;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * J2C Runtime Resource Adapter IServiceBuilder implementation that is
 * responsible for the construction of the IOperationContainer for this adapters
 * EMD.
 */
public class J2CServiceBuilder implements IServiceBuilder {

	J2CBuildContext context;
	J2COperationContainer operationContainer = null;

	/**
	 * Creates a service builder for the given build context.
	 * 
	 * @param context the build context for this build
	 */
	J2CServiceBuilder(J2CBuildContext context) {
		super();
		this.context = context;
	}


	/**
	 * Creates the operation container that for the runtime resource adapter
	 * 
	 * @return Returns the operation container that can be used create operations
	 *         and associate create/edit the resource adapters interactions
	 */
	public IOperationContainer createOperationContainer() {
		// The container is created lazily and then reused, so every caller edits the same
		// operation list.
		if (operationContainer == null) {
			operationContainer = new J2COperationContainer(context);
		}
		return operationContainer;
	}

	/**
	 * The buildAgent calls this method to complete the build process. In this
	 * method the build agent can finalize any built operations because all
	 * operations belong to this service.
	 * 
	 * @throws BaseException if the operation is cancelled or a data file
	 *             cannot be generated
	 */
	public IImportResult completeBuildProcess(IEnvironment environment) throws BaseException {
		IProgressMonitor monitor = null;
		if(environment != null){
			monitor = environment.getProgressMonitor();
		}
		
		if(monitor != null){
			monitor.beginTask(MessageResource.MSG_COMPLETING_BUILD_PROCESS, 1);
		}
		// Finalize the j2c wrapped operations.
	
		IOperation[] ops = operationContainer.getOperations();
		if (ops != null) {
			for (int i = 0; i < ops.length; i++) {
				// Operations are finalized before data files are written, so the files reflect the
				// final function descriptions.
				J2COperation op = (J2COperation) ops[i];
				op.finalizeOperation();
			}
		}
		
		ServiceDescription descriptionModel = getServiceDescriptionModel();
		FunctionDescription[] functionDescriptions = descriptionModel.getFunctionDescriptions();
		for (int i = 0; i < functionDescriptions.length; i++) {
			DataDescription inputDataDescription = functionDescriptions[i].getInputDataDescription();
			if (inputDataDescription != null) {
				DataFile[] dataFiles = inputDataDescription.getDataFiles();
				for (int j = 0; j < dataFiles.length; j++) {
					try {
						// Cancellation is checked before each file, so files written earlier stay
						// written when the build stops.
						if(monitor != null && monitor.isCanceled()){
							throw BaseException.createException(MessageResource.MSG_OPERATION_CANCELLED, null);
						}
						// Only NonGeneratedDataFile entries need writing; the cast fails for any
						// other data file and that file is skipped.
						NonGeneratedDataFile fileFromWriter = (NonGeneratedDataFile) dataFiles[j];
					
						fileFromWriter.generateFileFromWriter(environment);
					} catch (ClassCastException ce) {
					} // ignore
				}
			}
			// Output data files are handled the same way as input files, with the same cancel
			// check.
			DataDescription outputDataDescription = functionDescriptions[i].getOutputDataDescription();
			if (outputDataDescription != null) {
				DataFile[] dataFiles = outputDataDescription.getDataFiles();
				for (int j = 0; j < dataFiles.length; j++) {
					try {
						if(monitor != null && monitor.isCanceled()){
							throw BaseException.createException(MessageResource.MSG_OPERATION_CANCELLED, null);
						}
						NonGeneratedDataFile fileFromWriter = (NonGeneratedDataFile) dataFiles[j];
						
						fileFromWriter.generateFileFromWriter(environment);
					} catch (ClassCastException ce) {
					} // ignore
				}
			}
		}

    //task complete
    if(monitor != null){
      monitor.worked(1);
    }		

		return context.result;
		
	}


	private ServiceDescription getServiceDescriptionModel() {
		Object importData = (context.result.getImportData());
		return (ServiceDescription)((J2CServiceDescription) importData).getServiceDescription();
	}


}
