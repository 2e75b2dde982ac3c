package com.ibm.adapter.j2ca.api;

import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.j2ca.LogFacility;
import com.ibm.adapter.j2ca.MessageResource;
import com.ibm.propertygroup.api.IPropertyGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * 
 * A class that can be used to represent an outbound j2ca service interface.
 * Typically this class is used by clients to specify the connectivity settings
 * for the outbound interface, as well as add one or more methods to it.
 *
 *
 */
public abstract class OutboundInterfaceDefinition implements IImportResult {
	
	/*
	 * The name of the outbound interface that this class represents.
	 */
	protected QName interfaceName;
	
	/* 
	 * The JNDI name that the connection factory of this interface is bound as.
	 * May be <code>null</code> if no JNDI lookup will be performed when
	 * creating connections.
	 */
	protected String JNDILookupName;
	
	/*
	 * The name of the managed connection factory that this interface uses. This
	 * name must match the name of a factory defined on the resource adapter
	 * this interface specifies. This value may be <code>null</code> if no MCF 
	 * will be used for this service interface.
	 */
	protected String managedConnectionFactoryName;
	
	/*
	 * The name of the connection spec that this interface uses. This
	 * name must match the name of a connection spec defined on the resource adapter
	 * this interface specifies. This value may be <code>null</code> if no connection spec 
	 * will be used for this service interface.
	 */	
	protected String connectionSpecName;
	
	/*
	 * The name of the resource adapter bean that this interface uses. This
	 * name must match the name of a resource adapter bean defined on the resource adapter
	 * this interface specifies. This value may be <code>null</code> if no resource adapter bean 
	 * will be used for this service interface.
	 */	
	protected String resourceAdapterBeanName;
	
	/*
	 * Properties of the MCF used by this service interface. This value will be
	 * <code>null</code> if no managedConnectionFactoryName had been set for this
	 * interface.
	 */
	protected IPropertyGroup MCFProperties;
	
	/*
	 * Properties of the connection spec used by this service interface. This value will be
	 * <code>null</code> if no ConnectionSpec had been set for this
	 * interface.
	 */
	protected IPropertyGroup connectionSpecProperties;
	
	
	/*
	 * Properties of the resource adapter bean used by this service interface. This value will be
	 * <code>null</code> if no resourceAdapterBeanName had been set for this
	 * interface.
	 */
	protected IPropertyGroup resourceAdapterBeanProperties;

	/*
	 * The list of methods for this interface.
	 */
	protected List methods = new ArrayList();

	/*
	 * A reference back to the resource resourceAdapter that this interface is targeted
	 * at.
	 */
	protected IResourceAdapterDescriptor resourceAdapter;

	/**
	 * A method that will try to add the supplied method to this interface.
	 * 
	 * @param method
	 *            The method to add.
	 * 
	 * @return true if the method was added successfully, otherwise an exception
	 *         will be thrown.
	 * 
	 * @throws ImportException
	 *             An exception to use to represent errors.
	 */
	public boolean addMethod(OutboundMethodDefinition method)
			throws ImportException {
		// Entry and exit tracing are paired: every path out of this method, including a thrown
		// exception, reaches the exit trace in the finally block.
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try {
			// A method may only join an interface built on the same resource adapter. A null
			// resourceAdapter on this interface surfaces as a NullPointerException, which is then
			// rewrapped as an ImportException below.
			if (!resourceAdapter.equals(method.getResourceAdapter())) {
				String msg = MessageResource.instance().getString(
						"MSG_ERROR__METHOD_ADD_FAIL");
				LogFacility.logErrorMessage(msg, null);
				throw new ImportException(msg, null);
			}
			// No duplicate check is made, so the same method instance can be added more than once.
			// The list's add result is returned, which for an ArrayList is always true.
			return methods.add(method);

		} catch (ImportException e) {
			// The ImportException has already been logged once as a message where it was raised;
			// here its status is logged again before it is rethrown unchanged.
			LogFacility.logErrorMessage(e.getEclipseStatus());
			throw e;
		} catch (RuntimeException ex) {
			// Any unchecked failure, such as a null argument, is converted to an ImportException
			// so callers only need to handle the declared type.
			LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
			throw new ImportException(ex.getLocalizedMessage(), ex);
		} finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
	}

	/**
	 * The import result is the definition object itself, not a copy.
	 */
	public Object getImportData() {
		return this;
	}

	public QName getInterfaceName() {
		return interfaceName;
	}

	public String getJNDILookupName() {
		return JNDILookupName;
	}

	/**
	 * A method to return the name of the managed connection factory that this
	 * service interface uses.
	 * 
	 * @return The name of the managed connection factory that this service
	 *         interface uses.
	 */
	public String getManagedConnectionFactoryName() {
		return managedConnectionFactoryName;
	}

	/**
	 * A method to return a property group instance representing the property
	 * values of the managed connection factory that this service interface uses
	 * 
	 * @return A property group instance representing the property values of the
	 *         managed connection factory that this service interface uses
	 */
	public IPropertyGroup getMCFProperties() {
		return MCFProperties;
	}

	/**
	 * A method that returns a list of all the operations for this interface.
	 * 
	 * @return a List of <code>OutboundMethodDefinition</code> objects
	 */
	public List getMethods() {
		// This is the live backing list, so changes made through it bypass the adapter check done
		// in addMethod.
		return methods;
	}

	/**
	 * A method that returns an instance of the resource resourceAdapter that
	 * defines this service interface.
	 * 
	 * @return The resource resourceAdapter instance that this service interface is
	 *         defined for
	 */
	public IResourceAdapterDescriptor getResourceAdapter() {
		return resourceAdapter;
	}

	/**
	 * A method that will remove a method from this interface definition.
	 * 
	 * @param method
	 *            The operation instance to remove
	 * 
	 * @return true if the operation was able to be removed, otherwise false.
	 */
	public boolean removeMethod(OutboundMethodDefinition method) {
		// Identity here follows the method's equals(). Only the first matching entry is removed.
		return methods.remove(method);
	}

	public void setInterfaceName(QName interfaceName) throws ImportException {
		this.interfaceName = interfaceName;
	}

	public void setJNDILookupName(String lookupName) throws ImportException {
		this.JNDILookupName = lookupName;
	}

	public void setManagedConnectionFactoryName(
			String managedConnectionFactoryName) throws ImportException {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try {
			// Clearing the name also clears the MCF properties, so a name and its property group
			// are always set or cleared together.
			if (null == managedConnectionFactoryName) {
				this.managedConnectionFactoryName = managedConnectionFactoryName;
				this.setMCFProperties(null);
			} else {
				// A non-null factory name can only be checked against a resource adapter, so it is
				// rejected until setResourceAdapter has been called.
				if (null == resourceAdapter) {
					String msg = MessageResource.instance().getString(
							"MSG_ERROR__MCF_NOT_ALLOWED");
					LogFacility.logErrorMessage(msg, null);
					throw new ImportException(msg, null);
				}

				// Arrays.asList never returns null, but it throws if the adapter returns a null
				// array. That throw becomes an ImportException through the RuntimeException
				// handler.
				List mcfNames = Arrays.asList(resourceAdapter
						.getManagedConnectionFactoryNames());
				if (null == mcfNames
						|| !mcfNames.contains(managedConnectionFactoryName)) {
					String msg = MessageResource.instance().getString(
							"MSG_ERROR__INVALID_MCF");
					LogFacility.logErrorMessage(msg, null);
					throw new ImportException(msg, null);
				} else {
					// The name is stored only after validation succeeds, so a rejected name leaves
					// the previous name and properties in place.
					this.managedConnectionFactoryName = managedConnectionFactoryName;
					this
							.setMCFProperties(resourceAdapter
									.getManagedConnectionFactoryProperties(managedConnectionFactoryName));
				}
			}
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getEclipseStatus());
			throw e;
		} catch (RuntimeException ex) {
			LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
			throw new ImportException(ex.getLocalizedMessage(), ex);
		} finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
	}

	/**
	 * 
	 * A method that is used to set this service interface's MCF properties
	 * 
	 * @param mcfProperties
	 *            The properties of the MCF used by this service interface.
	 * 
	 * @throws ImportException
	 *             An exception class to represent errors.
	 */
	protected void setMCFProperties(IPropertyGroup mcfProperties)
			throws ImportException {
		// Overridable hook; the setter paths always call it with either null or the adapter's
		// properties for the validated name.
		MCFProperties = mcfProperties;
	}

	/**
	 * 
	 * A method to set the JCA resource resourceAdapter that this service
	 * interface is based on.
	 * 
	 * @param aResourceAdapter
	 *            The IResourceAdapter instance that this service interface is
	 *            based on.
	 * 
	 * @throws ImportException
	 *             An exception to use to represent errors.
	 */
	protected void setResourceAdapter(IResourceAdapterDescriptor aResourceAdapter)
			throws ImportException {
		this.resourceAdapter = aResourceAdapter;
	}
	
	public String getConnectionSpecName() {
		return connectionSpecName;
	}

	/**
	 * A method to return a property group instance representing the property
	 * values of the connection spec that this service interface uses
	 * 
	 * @return A property group instance representing the property values of the
	 *         connection spec that this service interface uses
	 */
	public IPropertyGroup getConnectionSpecProperties() {
		return connectionSpecProperties;
	}

	/**
	 * @param connectionSpecName the connectionSpecName to set
	 */
	public void setConnectionSpecName(String connectionSpecName) throws ImportException {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try {
			// The same null-clears-both rule applies as for the MCF name.
			if (null == connectionSpecName) {
				this.connectionSpecName = connectionSpecName;
				this.setConnectionSpecProperties(null);
			} else {
				// On failure this path uses its own connection spec message keys, distinct from
				// the MCF ones.
				if (null == this.resourceAdapter) {
					String msg = MessageResource.instance().getString(
							"MSG_ERROR__CS_NOT_ALLOWED");
					LogFacility.logErrorMessage(msg, null);
					throw new ImportException(msg, null);
				}
				
				List csNames = Arrays.asList(resourceAdapter
						.getConnectionSpecNames());
				if (null == csNames
						|| !csNames.contains(connectionSpecName)) {
					String msg = MessageResource.instance().getString(
							"MSG_ERROR__INVALID_CS");
					LogFacility.logErrorMessage(msg, null);
					throw new ImportException(msg, null);
				} else {
					// The name is assigned only after it has been found in the adapter's
					// connection spec names.
					this.connectionSpecName = connectionSpecName;
					this
							.setConnectionSpecProperties(resourceAdapter
									.getConnectionSpecProperties(connectionSpecName));
				}
			}
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getEclipseStatus());
			throw e;
		} catch (RuntimeException ex) {
			LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
			throw new ImportException(ex.getLocalizedMessage(), ex);
		} finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
		
	}

	/**
	 * @param connectionSpecProperties the connectionSpecProperties to set
	 */
	protected void setConnectionSpecProperties(IPropertyGroup connectionSpecProperties) {
		this.connectionSpecProperties = connectionSpecProperties;
	}

	/**
	 * @return the resourceAdapterBeanName
	 */
	public String getResourceAdapterBeanName() {
		return resourceAdapterBeanName;
	}

	/**
	 * @param resourceAdapterBeanName the resourceAdapterBeanName to set
	 */
	public void setResourceAdapterBeanName(String resourceAdapterBeanName) throws ImportException {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try {
			// The same null-clears-both rule applies as for the MCF name.
			if (null == resourceAdapterBeanName) {
				this.resourceAdapterBeanName = resourceAdapterBeanName;
				this.setResourceAdapterBeanProperties(null);
			} else {
				if (null == this.resourceAdapter) {
					String msg = MessageResource.instance().getString(
							"MSG_ERROR__RA_BEAN_NOT_ALLOWED");
					LogFacility.logErrorMessage(msg, null);
					throw new ImportException(msg, null);
				}
				
				// Unlike the MCF and connection spec names, a resource adapter bean name is
				// compared against the single name the adapter exposes, not a list. The comparison
				// is case-sensitive.
				if (!resourceAdapterBeanName.equals(resourceAdapter
						.getResouceAdapterBeanName())) { 
					String msg = MessageResource.instance().getString(
							"MSG_ERROR__INVALID_RA_BEAN");
					LogFacility.logErrorMessage(msg, null);
					throw new ImportException(msg, null);
				} else {
					this.resourceAdapterBeanName = resourceAdapterBeanName;
					// The properties come from the adapter as a whole, not looked up by the given
					// name.
					this
							.setResourceAdapterBeanProperties(resourceAdapter
									.getResourceAdapterBeanProperties());
				}
			}
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getEclipseStatus());
			throw e;
		} catch (RuntimeException ex) {
			LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
			throw new ImportException(ex.getLocalizedMessage(), ex);
		} finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
	}

	/**
	 * A method to return a property group instance representing the property
	 * values of the ra bean object that this service interface uses
	 * 
	 * @return A property group instance representing the property values of the
	 *         ra bean object that this service interface uses
	 */
	public IPropertyGroup getResourceAdapterBeanProperties() {
		return resourceAdapterBeanProperties;
	}

	/**
	 * @param resourceAdapterBeanProperties the resourceAdapterBeanProperties to set
	 */
	protected void setResourceAdapterBeanProperties(
			IPropertyGroup resourceAdapterBeanProperties) {
		this.resourceAdapterBeanProperties = resourceAdapterBeanProperties;
	}

}
