package com.ibm.adapter.internal.j2c;

import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.registry.IImportRegistry;
import com.ibm.adapter.framework.api.registry.RegistryFactory;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.j2c.api.OutboundInterfaceDefinition;
import com.ibm.adapter.plugin.LogFacility;
import com.ibm.etools.j2ee.common.QName;

/**
 * Object implementation of an OutboundInterfaceDefinition which represents
 * the interface of specific managed connection factory incorporated within a
 * resourceAdapter.
 */
public class OutboundInterfaceDefinitionImpl extends OutboundInterfaceDefinition {
    
	/**
	 * Namespace and local part that form the import kind returned by getImportKind.
	 */
	private static final String QNAME_NAMESPACE = "com/ibm/adapter";
	private static final String QNAME_LOCAL_PART = "J2COutbound";
	/**
	 * Names the writer looked up in the import registry as the default workspace resource writer.
	 */
	private static final String DEFAULT_WRITER_NS = "com/ibm/adapter/j2c/codegen";
	private static final String DEFAULT_WRITER_LOCAL_PART = "J2CAnnotationWriter";
	private static final QName importKind = QnameHelper.createQName(QNAME_NAMESPACE, QNAME_LOCAL_PART);
	private static final QName defaultWriter = QnameHelper.createQName(DEFAULT_WRITER_NS, DEFAULT_WRITER_LOCAL_PART);
	
    
	/**
	 * Creates a new outbound interface definition object.
	 * 
	 * @param interfaceName
	 *            the name of the interface
	 * @param resourceAdapter
	 *            the resource adapter the interface belongs to
	 * @param managedConnectionFactory
	 *            the name of the managed connection factory
	 */
	public OutboundInterfaceDefinitionImpl(QName interfaceName, IResourceAdapterDescriptor resourceAdapter, String managedConnectionFactory) throws ImportException {
		
		// The interface name is set first, then the adapter and the managed connection factory
		// name.
		this.setInterfaceName(interfaceName);
		this.setResourceAdapter(resourceAdapter);
		this.setManagedConnectionFactoryName(managedConnectionFactory);
	}

	/**
	 * Creates a new outbound interface definition object without an
	 * interface name.
	 * 
	 * @param resourceAdapter
	 *            the resource adapter the interface belongs to
	 * @param managedConnectionFactory
	 *            the name of the managed connection factory
	 */
	public OutboundInterfaceDefinitionImpl(IResourceAdapterDescriptor resourceAdapter, String managedConnectionFactory) throws ImportException {
		
		// Same as the other constructor but leaves the interface name unset.
		this.setResourceAdapter(resourceAdapter);
		this.setManagedConnectionFactoryName(managedConnectionFactory);
			
	}

	/**
	 * Returns the import kind of this definition.
	 */
	 public com.ibm.etools.j2ee.common.QName getImportKind() {

		return importKind;
	}    
    
    /**
     * Gets the DefaultWorkspaceResourceWriter default value from the registry
     */
    public IWorkspaceResourceWriter getDefaultWorkspaceResourceWriter() {
		LogFacility.TrcEntry();
		IImportRegistry registry = RegistryFactory.getFactory().getImportRegistry();
		IWorkspaceResourceWriter rw = null;
        try {
			rw = registry.getWorkspaceResourceWriterByName(defaultWriter);
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getEclipseStatus());
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		// Trace exit is logged on every path because both catch blocks fall through to it.
		LogFacility.TrcExit();
		return rw;
    }
	
}
