package com.ibm.adapter.framework.internal.build;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;

/**
 * Builds a service from an import result: first fill the operation container, then call
 * completeBuildProcess once the container reports it is complete.
 */
public interface IServiceBuilder {
    /**
     * Returns an IOperationContainer for administering all the operations inside.
     * @return
     */
	public IOperationContainer createOperationContainer();

	/**
	 * Performs the build process after completion of the IOperationContainer.
	 * @param environment
	 * @return
	 * @throws BaseException
	 */
	public IImportResult completeBuildProcess(IEnvironment environment) throws BaseException;
}
