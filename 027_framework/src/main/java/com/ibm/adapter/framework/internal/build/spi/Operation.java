/*
 * Describes an operation by name, description and display name, and keeps two property groups of
 * each kind, definition and binding: a default one set through setDefinitionPropertyGroup or
 * setBindingPropertyGroup, and an active one set through the apply methods. The create methods
 * hand out a clone of the active group when there is one, otherwise a clone of the default,
 * otherwise null. Any failure while cloning is logged and turned into a null result.
 */
package com.ibm.adapter.framework.internal.build.spi;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.internal.LogFacility;
import com.ibm.adapter.framework.internal.build.IOperation;
import com.ibm.propertygroup.IPropertyGroup;

public abstract class Operation implements IOperation {

	/**
	 * Active definition group, stored by applyDefinitionPropertyGroup; when non-null it wins over
	 * definitionGroup in createDefinitionPropertyGroup.
	 */
	protected IPropertyGroup currentDefinitionGroup;
	protected String name;
	protected IPropertyGroup currentBindingGroup;
	/**
	 * Default definition group, cloned by createDefinitionPropertyGroup only while no active group
	 * has been applied.
	 */
	protected IPropertyGroup definitionGroup;
	protected String description;
	protected IPropertyGroup bindingGroup;
	protected String displayName;
	
	public void setDefinitionPropertyGroup(IPropertyGroup definitionGroup) {
		this.definitionGroup = definitionGroup;
	}

	public IPropertyGroup getActiveDefinitionPropertyGroup() {
		return currentDefinitionGroup;
	}

	public void setBindingPropertyGroup(IPropertyGroup bindingGroup) {
		this.bindingGroup = bindingGroup;
	}

	public IPropertyGroup getActiveBindingPropertyGroup() {
		return currentBindingGroup;
	}

	/**
	 * Stores the caller's reference as given; passing null makes createBindingPropertyGroup fall
	 * back to the default group again.
	 */
	public void applyBindingPropertyGroup(IPropertyGroup bindingProperties)
			throws BaseException {
		currentBindingGroup = bindingProperties;
	}

	public void applyDefinitionPropertyGroup(IPropertyGroup defProperties)
			throws BaseException {
		currentDefinitionGroup = defProperties;
	}

	/**
	 * Creates a copy of the active binding property group, or of the default one if none is active.
	 */
	public IPropertyGroup createBindingPropertyGroup() throws BaseException {
		try
		{
			if(currentBindingGroup != null)
			{
				return (IPropertyGroup) currentBindingGroup.clone();
			}
			else if(bindingGroup == null)
			{
				return null;
			}
			else
			{
				return (IPropertyGroup) bindingGroup.clone();		
			}
		}
		catch(CloneNotSupportedException e)
		{
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
			return null;
		}
		catch(RuntimeException e)
		{
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
			return null;
		}
		catch(Throwable e)
		{
			// Because Throwable is caught too, even an Error ends as a logged null, so the
			// declared BaseException never leaves this method.
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
			return null;
		}
	}

	public IPropertyGroup createDefinitionPropertyGroup() throws BaseException {
		try
		{
			if(currentDefinitionGroup != null)
			{
				return (IPropertyGroup) currentDefinitionGroup.clone();
			}
			else if(definitionGroup == null)
			{
				return null;
			}
			else
			{
				return (IPropertyGroup) definitionGroup.clone();		
			}
		}
		catch(CloneNotSupportedException e)
		{
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
			return null;
		}
		catch(RuntimeException e)
		{
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
			return null;
		}
		catch(Throwable e)
		{
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
			return null;
		}
	}

	public String getDescription() {
		return description;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getName() {
		return name;
	}
	
	public void setDescription(String description){
		this.description = description;
	}
	
	public void setDisplayName(String displayName){
		this.displayName = displayName;
	}
	
	public void setName(String name){
		this.name = name;
	}
}
