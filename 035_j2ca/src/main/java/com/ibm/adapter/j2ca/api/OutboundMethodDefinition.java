package com.ibm.adapter.j2ca.api;

import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.j2ca.LogFacility;
import com.ibm.adapter.j2ca.MessageResource;
import com.ibm.propertygroup.api.IPropertyGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A class that can be used to represent a method on the outbound j2ca service
 * interface. Typically it is the responsibility of the client to render valid
 * method definitions using the utilties provided here.
 *
 */
public abstract class OutboundMethodDefinition {
	
	/*
	 * The type of interaction spec that this operation uses
	 */
	protected String interactionSpecName;
	
	/*
	 * The properties of the InteractionSpec for this operation
	 */
	protected IPropertyGroup InteractionSpecProperties;
	
	/*
	 * The definition of the input data for this operation
	 */
	protected DataDefinition inputData;
	
	/*
	 * The definition of the output data for this operation
	 */
	protected DataDefinition outputData;

	
	/*
	 * The name of this operation
	 */
	protected String methodName;
	
	/*
	 * Holds the list of parameters for this method.
	 */
	protected ArrayList parameters = new ArrayList();
	

	/*
	 * A reference to the resource adapter that this operation belongs to
	 */
	protected IResourceAdapterDescriptor resourceAdapter;
	
	/**
	 * A method to return the definition of the input data for this operation.
	 * If the operation takes no initial XML input then <code>null</code> may be returned.
	 * 
	 * @return The definition of the input data for this operation.
	 */
	public DataDefinition getInputData() {
		return inputData;
	}
	
	/**
	 * A method to return the type of interaction spec this operation uses
	 * 
	 * @return The type of interaction spec this operation uses
	 */
	public String getInteractionSpecName() {
		return interactionSpecName;
	}
	
	/**
	 * A method to return an IPropertyGroup instance representing the InteractionSpec configuration
	 * values for this operation
	 * 
	 * @return An IPropertyGroup instance representing the InteractionSpec configuration
	 * values for this operation
	 */
	public IPropertyGroup getInteractionSpecProperties() {
		return InteractionSpecProperties;
	}
	
	/**
	 * A method to return the name of this operation on the j2ca service interface
	 * 
	 * @return The name of this operation on the outbound j2ca interface.
	 */
	public String getMethodName() {
		return methodName;
	}
	
	/**
	 * A method to return the definition of the output data for this operation.  if the operation
	 * does not return any initial XML data then <code>null</code> may be returned
	 * 
	 * @return The definition of the output data for this operation.
	 */
	public DataDefinition getOutputData() {
		return outputData;
	}
	
	/**
	 * A method to return the resource adapter instance that this operation belongs to
	 * 
	 * @return The resource adapter instance that this operation belongs to
	 */
	public IResourceAdapterDescriptor getResourceAdapter() {
		return resourceAdapter;		
	}
	
	/**
	 * A method to set the definition of the input data for this operation.  This method
	 * may be called with a <code>null</code> parameter value to indicate no XML data will be
	 * associated with this operation when it is invoked.
	 * 
	 * @param aInputData The input data definition for this operation, may be <code>null</code> to indicate
	 * that the operation will have no input data associated with it.
	 */
	public void setInputData(DataDefinition aInputData) {
		this.inputData = aInputData;
	}
	
	/**
	 * A method to set the type of interactionSpec this operation will use.
	 * 
	 * @param interactionSpecName The type of interactionSpec this operation will use.
	 * 
	 * @throws ImportException An exception to use to represent errors.
	 */
	public void setInteractionSpecName(String interactionSpecName) throws ImportException {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try
		{
			// Clearing the name also clears the interaction spec properties, keeping the two
			// consistent.
			if (null == interactionSpecName) {
				this.interactionSpecName = interactionSpecName;
				this.setInteractionSpecProperties(null);
			}
			else {
				
				// This reuses the connection spec message keys; this method defines no interaction
				// spec keys of its own.
				if (null == this.resourceAdapter) {
					String msg = MessageResource.instance().getString("MSG_ERROR__CS_NOT_ALLOWED");
					LogFacility.logErrorMessage(msg, null);
					throw new ImportException(msg, null);
				}
				
				// A null array from the adapter throws inside Arrays.asList and is rewrapped as an
				// ImportException below.
				List isNames = Arrays.asList(resourceAdapter.getInteractionSpecNames());
				if (null == isNames || !isNames.contains(interactionSpecName)) {
					String msg = MessageResource.instance().getString("MSG_ERROR__INVALID_CS");
					LogFacility.logErrorMessage(msg, null);
					throw new ImportException(msg, null);
				}
				else {
					// Assignment happens only after validation, so a failed call leaves the
					// earlier interaction spec untouched.
					this.interactionSpecName = interactionSpecName;
					this.setInteractionSpecProperties(resourceAdapter.getInteractionSpecProperties(interactionSpecName));
				}
			}
		}
		catch (ImportException e)
		{
			LogFacility.logErrorMessage(e.getEclipseStatus());
			throw e;		
		}
		catch (RuntimeException ex) {
			LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
			throw new ImportException(ex.getLocalizedMessage(), ex);			
		}
		finally{
			if (LogFacility.trace)
				LogFacility.TrcExit();	
		}
		
	}
	
	
	
	/**
	 * A method to set the name of the service interface method.
	 * 
	 * @param methodName The name of the outbound j2ca interface method.
	 * 
	 */
	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}
	
	
	/**
	 * A method to set the definition for the output data returned from this operation. The parameter
	 * value may be <code>null</code> to indicate that the operation returns no XML data back to
	 * requestor.
	 * 
	 * @param aOutputData The output data definition for this operation. May be <code>null</code> to
	 * indicate that the operation returns no XML data back to requestor.
	 */
	public void setOutputData(DataDefinition aOutputData) {
		this.outputData = aOutputData;
	}
	
	/**
	 * A method to set the IPropertyGroup to use with this operation
	 * to represent the configuration of the InteractionSpec for this operation
	 * 
	 * @param interactionSpecProperties The IPropertyGroup to use with this operation
	 */
	protected void setInteractionSpecProperties(
			IPropertyGroup interactionSpecProperties) {
		this.InteractionSpecProperties = interactionSpecProperties;
	}	
	
	/**
	 * A (hidden) method to set the IResourceAdapter instance that this
	 * operation belongs to.
	 * 
	 * @param resourceAdapter The IResourceAdapter instance that this
	 * operation belongs to.
	 */
	protected void setResourceAdapter(IResourceAdapterDescriptor resourceAdapter) {
		this.resourceAdapter = resourceAdapter;
		
	}
	
	/**
	 * Returns the parameters of this method. The order of the parameters is the same as in the method signature. 
	 * 
	 * @return the parameters; May be an array with zero (0) elements
	 */
	public MethodParameter[] getParameters()
	{
		// This returns a new array each call, so changing it does not affect the stored parameter
		// list.
		return (MethodParameter[]) this.parameters.toArray(new MethodParameter[0]);
	}

	/**
	 * Sets the parameters of this method. 
	 * A method can have only one <tt>IN</tt>, zero or one <tt>OUT</tt> or one <tt>INOUT</tt> parameters.
	 * 
	 * @param newParameters the parameters to set
	 * 
	 * @throws ImportException If there are either zero (0) or more than one input and/or output parameter.
	 */  
	public void setParameters(MethodParameter[] newParameters) throws ImportException
	{
		//  count input and output parameters (kind 0 = in, 1 = out, 2 = inout)
		int inParmCount = 0;
		int outParmCount = 0;
		DataDefinitionParameter input = null;
		DataDefinitionParameter output = null;
		// The scan runs from the end, so if more than one candidate exists, input and output end
		// up holding the earliest one. That only matters before the count checks reject such
		// arrays.
		int i = newParameters.length;
		while (--i >= 0)
		{
			// An INOUT parameter counts toward both input and output, but only when it is a
			// DataDefinitionParameter. A kind-0 parameter is cast whatever its class, so a
			// non-DataDefinitionParameter input throws ClassCastException.
			if ((newParameters[i].getParameterKind()==0) || ((newParameters[i].getParameterKind()==2) && (newParameters[i] instanceof DataDefinitionParameter)))
			{
				inParmCount++;
				input = (DataDefinitionParameter) newParameters[i];
			}
			if ((newParameters[i].getParameterKind()==1) || ((newParameters[i].getParameterKind()==2) && (newParameters[i] instanceof DataDefinitionParameter)))
			{
				 outParmCount++;
				 output = (DataDefinitionParameter) newParameters[i];
			}
		}
		
		// Exactly one input is required. For example, parameters of kinds {0, 1} pass, {2} passes
		// as both input and output, while {1} alone or {0, 0} are rejected.
		if (inParmCount == 0)
		{
			String msg = MessageResource.instance().getString("MSG_ERROR__MUST_HAVE_INPUT");
			LogFacility.logErrorMessage(msg, null);
			throw new ImportException(msg, null);
		}
		
		if (inParmCount > 1)
		{
			String msg = MessageResource.instance().getString("MSG_ERROR__ONLY_ONE_INPUT_ALLOWED");
			LogFacility.logErrorMessage(msg, null);
			throw new ImportException(msg, null);
			
		}

		// Zero outputs are allowed, so outputData stays null in that case.
		if (outParmCount > 1)
		{
			String msg = MessageResource.instance().getString("MSG_ERROR__ONLY_ONE_OUTPUT_ALLOWED");
			LogFacility.logErrorMessage(msg, null);
			throw new ImportException(msg, null);
		}
		
		//assign parameters
			
		this.parameters.clear();
		// All validation is done before any state changes, so a rejected array leaves the previous
		// parameters and data definitions intact.
		this.inputData = null;
		this.outputData = null;
				
		this.parameters.addAll(Arrays.asList(newParameters));
		// input cannot be null here, because the inParmCount check guarantees exactly one was
		// found.
		this.inputData = input.getDataDefinition();
		if (output != null)
		{
			this.outputData = output.getDataDefinition();
		}
	}
}
