/*
 * Describes one outbound interaction method: its name, its input and output data definitions, and
 * the connection spec and interaction spec chosen for it, each with a matching property group. A
 * non-null spec name is accepted only if the bound resource adapter descriptor lists it, and its
 * property group is then fetched from that descriptor. Setting a name to null clears its property
 * group as well. The descriptor must therefore be set through the protected setter before any
 * non-null spec name is assigned. Failures are logged and reach callers as ImportException, with
 * runtime exceptions wrapped.
 */
package com.ibm.adapter.j2c.api;

import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.plugin.LogFacility;
import com.ibm.adapter.plugin.MessageResource;
import com.ibm.propertygroup.api.IPropertyGroup;

import java.util.Arrays;
import java.util.List;

public abstract class OutboundMethodDefinition {

	protected String methodName;
	protected String connectionSpecName;
	/**
	 * Kept in step with connectionSpecName: it is filled from the descriptor when a name is
	 * accepted and set to null when the name is cleared.
	 */
	protected IPropertyGroup connectionSpecProperties;
	protected boolean connectionSpecAsInput;
	protected String interactionSpecName;
	protected IPropertyGroup InteractionSpecProperties;
	protected DataDefinition inputData;
	protected DataDefinition outputData;
	
	/**
	 * Used to check spec names; the interface definition's addMethod accepts this method only when
	 * this descriptor equals its own.
	 */
	protected IResourceAdapterDescriptor resourceAdapter;

	public OutboundMethodDefinition() {
		super();
	}
	/**
	 * @return Returns the connectionSpecName.
	 */
	public String getConnectionSpecName() {
		return connectionSpecName;
	}

	/**
	 * @return Returns the ConnectionSpecProperties.
	 */
	public IPropertyGroup getConnectionSpecProperties() {
		return connectionSpecProperties;
	}

	/**
	 * @return Returns the inputData.
	 */
	public DataDefinition getInputData() {
		return inputData;
	}

	/**
	 * Returns the interactionSpecName.
	 * 
	 * @return String
	 */
	public String getInteractionSpecName() {
		return interactionSpecName;
	}

	/**
	 * @return Returns the InteractionSpecProperties.
	 */
	public IPropertyGroup getInteractionSpecProperties() {
		return InteractionSpecProperties;
	}

	/**
	 * Gets the methodName.
	 * 
	 * @return Returns a String
	 */
	public String getMethodName() {
		return methodName;
	}

	/**
	 * @return Returns the outputData.
	 */
	public DataDefinition getOutputData() {
		return outputData;
	}

	/**
	 * @return Returns the connectionSpecAsInput.
	 */
	public boolean isConnectionSpecAsInput() {
		return connectionSpecAsInput;
	}

	/**
	 * @param connectionSpecAsInput
	 *            The connectionSpecAsInput to set.
	 */
	public void setConnectionSpecAsInput(boolean connectionSpecAsInput) {
		this.connectionSpecAsInput = connectionSpecAsInput;
	}

	/**
	 * @param aConnectionSpecName
	 *            The connectionSpecName to set.
	 * @throws ImportException
	 */
	public void setConnectionSpecName(String aConnectionSpecName) throws ImportException {
		LogFacility.TrcEntry();
		try {
			// Clearing does not consult the descriptor, so a method can drop its connection spec
			// even when no adapter is bound.
			if (aConnectionSpecName == null) {
				this.connectionSpecName = aConnectionSpecName;
				setConnectionSpecProperties(null);
			} else {
				if (this.resourceAdapter == null) {
					String msg = MessageResource.instance().getString(
							"MSG_ERROR__CS_NOT_ALLOWED"); //$NON-NLS-1$
					LogFacility.logErrorMessage(msg, null);
					throw new ImportException(msg, null);
				}
				// A name passes only if it equals one of the descriptor's connection spec names;
				// with names {A, B}, "C" fails.
				List connectionSpecNames = Arrays.asList(this.resourceAdapter
						.getConnectionSpecNames());
				if (connectionSpecNames == null
						|| !connectionSpecNames.contains(aConnectionSpecName)) {
					String msg = MessageResource.instance().getString(
							"MSG_ERROR__INVALID_CS"); //$NON-NLS-1$
					LogFacility.logErrorMessage(msg, null);
					throw new ImportException(msg, null);
				}
				// The name is assigned only after validation passes, so a rejected name leaves the
				// previous name and properties in place.
				this.connectionSpecName = aConnectionSpecName;
				// The property group is taken from the descriptor for exactly this name and
				// replaces any earlier group.
				setConnectionSpecProperties(this.resourceAdapter
						.getConnectionSpecProperties(aConnectionSpecName));
			}
		} catch (ImportException e) {
			// Validation failures thrown above in the try also land here; their status is logged
			// and the trace exit recorded before the same exception is rethrown.
			LogFacility.logErrorMessage(e.getEclipseStatus());
			LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			// Runtime errors, for example from the descriptor lookups, are wrapped so callers only
			// ever see ImportException, with the original as cause.
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
		// Reached only on success, since each catch block records its own trace exit before
		// throwing.
		LogFacility.TrcExit();
	}

	/**
	 * @param aConnectionSpecProperties
	 *            The ConnectionSpecProperties to set.
	 */
	protected void setConnectionSpecProperties(
			IPropertyGroup aConnectionSpecProperties) {
		// Performs no check; the public name setter keeps the name and property group paired.
		connectionSpecProperties = aConnectionSpecProperties;
	}

	/**
	 * @param aInputData
	 *            The inputData to set.
	 */
	public void setInputData(DataDefinition aInputData) {
		inputData = aInputData;
	}
	
    /**
	 * Sets the interactionSpecName.
	 * 
	 * @param aInteractionSpecName
	 *            The interactionSpecName to set
	 * 
	 * @throws ImportException
	 */
	public void setInteractionSpecName(String aInteractionSpecName)
			throws ImportException {
		LogFacility.TrcEntry();
		try {
			// Works like setConnectionSpecName, but validates against the descriptor's interaction
			// spec names and fills the interaction spec property group.
			if (aInteractionSpecName == null) {
				this.interactionSpecName = aInteractionSpecName;
				setInteractionSpecProperties(null);
			} else {
				if (this.resourceAdapter == null) {
					String msg = MessageResource.instance().getString(
							"MSG_ERROR__CS_NOT_ALLOWED"); //$NON-NLS-1$
					LogFacility.logErrorMessage(msg, null);
					throw new ImportException(msg, null);
				}
				List isSpecNames = Arrays.asList(this.resourceAdapter
						.getInteractionSpecNames());
				if (isSpecNames == null
						|| !isSpecNames.contains(aInteractionSpecName)) {
					String msg = MessageResource.instance().getString(
							"MSG_ERROR__INVALID_CS"); //$NON-NLS-1$
					LogFacility.logErrorMessage(msg, null);
					throw new ImportException(msg, null);
				}
				// The name is assigned only after it is found in the descriptor's list, so a
				// failed call keeps the earlier state.
				this.interactionSpecName = aInteractionSpecName;
				setInteractionSpecProperties(this.resourceAdapter
						.getInteractionSpecProperties(aInteractionSpecName));
			}
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getEclipseStatus());
			LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}

		LogFacility.TrcExit();
	}

	/**
	 * Sets the InteractionSpecProperties.
	 * 
	 * @param aInteractionSpecProperties
	 *            The InteractionSpecProperties to set
	 * 
	 */
	protected void setInteractionSpecProperties(
			IPropertyGroup aInteractionSpecProperties) {
		InteractionSpecProperties = aInteractionSpecProperties;
	}

	/**
	 * Sets the methodName.
	 * 
	 * @param aMethodName
	 *            The methodName to set
	 */
	public void setMethodName(String aMethodName) {
		this.methodName = aMethodName;
	}

	/**
	 * @param aOutputData
	 *            The outputData to set.
	 */
	public void setOutputData(DataDefinition aOutputData) {
		outputData = aOutputData;
	}

	/**
	 * @return Returns the resourceAdapter.
	 */
	public IResourceAdapterDescriptor getResourceAdapter() {
		return resourceAdapter;
	}
	/**
	 * @param aResourceAdapter
	 *            The resourceAdapter to set
	 */
	protected void setResourceAdapter(IResourceAdapterDescriptor aResourceAdapter) {
		// Must be called before any non-null spec name is set, or those setters throw
		// ImportException.
		resourceAdapter = aResourceAdapter;
	}}
