package com.ibm.adapter.framework.internal.build.spi;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.internal.MessageResource;
import com.ibm.adapter.framework.internal.build.IOperation;
import com.ibm.adapter.framework.internal.build.IOperationContainer;
import com.ibm.propertygroup.IPropertyGroup;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Operations are kept in insertion order, and duplicates are detected with the operations' own
 * equals.
 */
public abstract class OperationContainer implements IOperationContainer {

	protected ArrayList operations = new ArrayList(); 
	
	/**
	 * Adds an operation
	 * 
	 * @param operation the operation to add
	 * @throws BaseException if the operation already exists.
	 */
	public void add(IOperation operation) throws BaseException {
		if(operations.contains(operation))
		{
			IStatus status =new Status(IStatus.INFO,
										"com.ibm.adapter.framework",
										IStatus.INFO,
										MessageResource.bind(MessageResource.MSG_ERROR__OPERATION_ADD_EXISTS, operation.getName()),
										null);
			throw new BaseException(status);
		}
		else
		{
			operations.add(operation);
		}
	}

	/**
	 * @param operation the operation to edit
	 * @return {@link IPropertyGroup} containing the editing properties.
	 */
	public IPropertyGroup edit(IOperation operation) throws BaseException {
		// Hands back a copy from the operation, so edits are not applied until the caller passes
		// the group back.
		return operation.createDefinitionPropertyGroup();
	}

	public IOperation[] getOperations() {
		// Returns a new array each call; changing it does not change the container.
		return (IOperation[]) operations.toArray(new IOperation[0]);
	}

	/**
	 * @param operation
	 * @throws BaseException if the operation does not exist.
	 */
	public void remove(IOperation operation) throws BaseException {
		// A null operation that is absent throws NullPointerException while the message is built,
		// because getName is called on it.
		if(!operations.contains(operation))
		{
			IStatus status =new Status(IStatus.INFO,
										"com.ibm.adapter.framework",
										IStatus.INFO,
										MessageResource.bind(MessageResource.MSG_ERROR__OPERATION_DO_NOT_EXISTS, operation.getName()),
										null);
			throw new BaseException(status);
		}
		else
		{
			operations.remove(operation);
		}
	}
	
	/**
	 * @return boolean true always.
	 */
	public boolean canCreateOperation() {
		return true;
	}	
	
	/**
	 * @return true if the container holds at least one operation
	 */
	public boolean isComplete () {
		IOperation[] op = getOperations();
		if(op.length > 0) {
			return true;
		}
		else
		{
			return false;
		}
	}
}
