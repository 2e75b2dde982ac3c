package com.ibm.adapter.j2c.api;

import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.plugin.LogFacility;
import com.ibm.adapter.plugin.MessageResource;
import com.ibm.etools.j2ee.common.QName;
import com.ibm.propertygroup.api.IPropertyGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Import result for a service import: one interface bound to a single resource adapter, holding
 * the outbound methods that use it.
 */
public abstract class OutboundInterfaceDefinition implements IImportResult {

	protected QName interfaceName;

	/**
	 * Raw list of OutboundMethodDefinition; every entry added via addMethod shares this
	 * interface's resource adapter.
	 */
	protected List methods = new ArrayList();
	
	protected IResourceAdapterDescriptor resourceAdapter;

	protected String managedConnectionFactoryName;
	/**
	 * Always derived from managedConnectionFactoryName by setManagedConnectionFactoryName, so the
	 * two stay in step.
	 */
	protected IPropertyGroup MCFProperties;
	protected String JNDILookupName;
		
	public OutboundInterfaceDefinition() {
		super();
	}
	/**
	 * Adds a definition to the list of methods for this interface definition
	 * 
	 * @param method
	 *            OutboundMethodDefinition
	 * @return boolean returns the result of the add operation
	 * 
	 * @throws ImportException
	 */
	public boolean addMethod(OutboundMethodDefinition method)
			throws ImportException {
		// A method from a different resource adapter is refused with an ImportException rather
		// than added.
		boolean result = false;
		LogFacility.TrcEntry();
		try {
			// Throws NullPointerException, rewrapped below as ImportException, if no resource
			// adapter has been set yet.
			if (this.resourceAdapter.equals(method.getResourceAdapter()))
				result = methods.add(method);
			else {
				String msg = MessageResource.instance().getString(
						"MSG_ERROR__METHOD_ADD_FAIL"); //$NON-NLS-1$
				LogFacility.logErrorMessage(msg, null);
				// Trace exit is recorded here and again in the catch below, so a rejected add logs
				// two exits.
				LogFacility.TrcExit();
				throw new ImportException(msg, null);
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
		return result;
	}

	/**
	 * The result data from the importer is the interface definition
	 * 
	 * @return Object the result data from the importer
	 */
	public Object getImportData() {
		// The import result in a case of service import is
		// this interface definition (and its containment).
		return this;
	}

	/**
	 * Returns the interfaceName.
	 * 
	 * @return Returns the interfaceName.
	 */
	public QName getInterfaceName() {
		return interfaceName;
	}

	/**
	 * Returns the JNDI lookup name.
	 * 
	 * @return Returns the JNDILookupName.
	 */
	public String getJNDILookupName() {
		return JNDILookupName;
	}

	/**
	 * Returns the managedConnectionFactoryName.
	 * 
	 * @return Returns the managedConnectionFactoryName.
	 */
	public String getManagedConnectionFactoryName() {
		return managedConnectionFactoryName;
	}

	/**
	 * Returns the properties of the managed connection factory.
	 * 
	 * @return Returns the MCFProperties.
	 */
	public IPropertyGroup getMCFProperties() {
		return MCFProperties;
	}

	/**
	 * Returns the methods.
	 * 
	 * @return List list of outbound method definitions contained within the
	 *         interface definition
	 */
	public List getMethods() {
		// Returns the live list itself, so changes made by the caller change this definition.
		return methods;
	}

	/**
	 * @return Returns the resourceAdapter.
	 */
	public IResourceAdapterDescriptor getResourceAdapter() {
		return resourceAdapter;
	}

	/**
	 * Removes a method definition from the list of methods for this interface
	 * definition
	 * 
	 * @param method
	 *            OutboundMethodDefinition
	 * @return boolean Success of remove.
	 */
	public boolean removeMethod(OutboundMethodDefinition method) {
		// Uses equals of the method definition; returns false if it was not present.
		boolean result = methods.remove(method);
		return result;
	}

	/**
	 * Sets the interfaceName.
	 * 
	 * @param interfaceName
	 *            The interfaceName to set
	 * @throws ImportException
	 */
	public void setInterfaceName(QName interfaceName) throws ImportException {
		this.interfaceName = interfaceName;
	}

	/**
	 * Sets the JNDI lookup name.
	 * 
	 * @param lookupName
	 *            The lookupName to set.
	 * @throws ImportException
	 */
	public void setJNDILookupName(String lookupName) throws ImportException {
		JNDILookupName = lookupName;
	}
	
	/**
	 * Sets the managedConnectionFactoryName.
	 * 
	 * @param aManagedConnectionFactoryName
	 *            The managedConnectionFactoryName to set
	 * 
	 * @throws ImportException
	 */
	public void setManagedConnectionFactoryName(String aManagedConnectionFactoryName) throws ImportException {
		LogFacility.TrcEntry();
		try {
			// Null clears the factory name and its properties together.
			if (aManagedConnectionFactoryName == null) {
				this.managedConnectionFactoryName = aManagedConnectionFactoryName;
				setMCFProperties(null);
				return;
			} else {
				// A non-null name needs a resource adapter to check it against.
				if (this.resourceAdapter == null) {
					String msg = MessageResource.instance().getString(
							"MSG_ERROR__MCF_NOT_ALLOWED"); //$NON-NLS-1$
					LogFacility.logErrorMessage(msg, null);
					throw new ImportException(msg, null);
				}
				// Arrays.asList never returns null, so the null test cannot be true; a null array
				// from the adapter throws NullPointerException instead, which is rewrapped below.
				List mcfNames = Arrays.asList(this.resourceAdapter
						.getManagedConnectionFactoryNames());
				// Only names the resource adapter lists are accepted; an unknown name leaves the
				// current name and properties unchanged.
				if (mcfNames == null
						|| !mcfNames.contains(aManagedConnectionFactoryName)) {
					String msg = MessageResource.instance().getString(
							"MSG_ERROR__INVALID_MCF"); //$NON-NLS-1$
					LogFacility.logErrorMessage(msg, null);
					throw new ImportException(msg, null);
				}
				// Name is set before properties; if fetching the properties fails, the name is
				// already updated.
				this.managedConnectionFactoryName = aManagedConnectionFactoryName;
				setMCFProperties(this.resourceAdapter
						.getManagedConnectionFactoryProperties(aManagedConnectionFactoryName));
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
	 * Sets the MCFProperties.
	 * 
	 * @param aMCFProperties
	 *            The MCFProperties to set
	 * 
	 * @throws ImportException
	 */
	protected void setMCFProperties(IPropertyGroup aMCFProperties) throws ImportException {
		MCFProperties = aMCFProperties;
	}

	/**
	 * Sets the methods.
	 * 
	 * @param aMethods
	 *            The methods to set
	 * @throws ImportException
	 */
	private void setMethods(List aMethods) throws ImportException {
		methods = aMethods;
	}
	
	/**
	 * Sets the resourceAdapter.
	 * 
	 * @param aResourceAdapter
	 *            The resourceAdapter to set
	 * @throws ImportException
	 */
	protected void setResourceAdapter(IResourceAdapterDescriptor aResourceAdapter) throws ImportException {
		resourceAdapter = aResourceAdapter;
	}
	
}
