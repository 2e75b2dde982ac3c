package com.ibm.adapter.framework.internal.build;

import com.ibm.adapter.framework.BaseException;
import com.ibm.propertygroup.IPropertyGroup;

/**
 * Holds the operations of one service under construction. Callers should check canCreateOperation
 * before createOperation and should check isComplete before asking the service builder to complete
 * the build.
 */
public interface IOperationContainer {
	/**
	 * Creates a new IOperation and returns it. ONLY if the method canCreateOperation returns true.
	 * @return IOperation
	 */
	public IOperation createOperation();
	/**
	 * Add the resulting operation into the current OperationContainer
	 * @param operation
	 * @throws BaseException
	 */
	public void add(IOperation operation) throws BaseException;
	/**
	 * Returns the properties for the BuilderDialog.
	 * @param operation
	 * @return
	 * @throws BaseException
	 */
	public IPropertyGroup edit(IOperation operation) throws BaseException;
	/**
	 * Remove an operation from the container
	 * @param operation
	 * @throws BaseException
	 */
	public void remove(IOperation operation) throws BaseException;
	/**
	 * Returns all current operations.
	 * @return IOperation[]
	 */
	public IOperation[] getOperations();
	/**
	 * Determines, if the ServiceBuild allows additional operations.<br />
	 * WSDL for example can have many.<br />
	 * JMS on the other hand cannot.
	 * @return boolean
	 */
	public boolean canCreateOperation();
	/**
	 * Is used to determine, if all operation inside this container is complete.<br />
	 * JMS needs two JNDI names<br />
	 * WSDL needs at least one operation
	 * @return boolean
	 */
	public boolean isComplete();
}
