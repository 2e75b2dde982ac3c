package com.ibm.adapter.framework.internal.build;

import com.ibm.adapter.framework.BaseException;
import com.ibm.propertygroup.IPropertyGroup;

/**
 * One operation of a service being built. Definition and binding properties are separate pairs,
 * and each create call is expected to be followed by the matching apply call with the group it
 * produced.
 */
public interface IOperation {
	/**
	 * Returns the definition specific properties, which represent the IPropertyGroup dialog.
	 * @return IPropertyGroup
	 * @throws BaseException
	 */
	public IPropertyGroup createDefinitionPropertyGroup() throws BaseException;
	/**
	 * Applies the properties to the correct objects.
	 * @param propertyGroup
	 * @throws BaseException
	 */
	public void applyDefinitionPropertyGroup(IPropertyGroup propertyGroup) throws BaseException;

	/**
	 * Returns the configuration specific properties, which represent the IPropertyGroup dialog.
	 * @return IPropertyGroup
	 * @throws BaseException
	 */
	public IPropertyGroup createBindingPropertyGroup() throws BaseException;
	/**
	 * Applies the configuration specific properties to the correct objects.
	 * @param bindingPropertyGroup
	 * @throws BaseException
	 */
	public void applyBindingPropertyGroup(IPropertyGroup bindingPropertyGroup) throws BaseException;
	/**
	 * Identifier of the operation, returned as a plain string rather than a qualified name.
	 */
	public String getName();
	public String getDescription();
	public String getDisplayName();



}
