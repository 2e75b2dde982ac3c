/*
 * Describes an outbound J2C interface, built from a resource adapter descriptor and a managed
 * connection factory class name, with an optional interface QName. Two fixed qualified names are
 * created once for the class. The first is the import kind that every instance reports. The second
 * is the name used to look up the default workspace resource writer in the framework's import
 * registry. If that lookup throws, the error is logged and null is returned.
 */
package com.ibm.adapter.j2ca.internal;

import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.registry.IImportRegistry;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.framework.common.RegistryFactory;
import com.ibm.adapter.j2ca.LogFacility;
import com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.api.OutboundInterfaceDefinition;

import javax.xml.namespace.QName;

public class OutboundInterfaceDefinitionImpl extends OutboundInterfaceDefinition {

	private static final String QNAME_NAMESPACE = "com/ibm/adapter"; //$NON-NLS-1$
	private static final String QNAME_LOCAL_PART = "J2COutbound"; //$NON-NLS-1$
	/**
	 * Built once when the class loads, from the namespace and local part above, and shared by all
	 * instances.
	 */
	private static final com.ibm.etools.j2ee.common.QName importKind = QnameHelper.createQName(QNAME_NAMESPACE, QNAME_LOCAL_PART);
	
	private static final String DEFAULT_WRITER_NS = "com/ibm/adapter/j2c/codegen"; //$NON-NLS-1$
	private static final String DEFAULT_WRITER_LOCAL_PART = "J2CAnnotationWriter"; //$NON-NLS-1$
	/**
	 * Key used to find the default writer in the import registry.
	 */
	private static final com.ibm.etools.j2ee.common.QName defaultWriter = QnameHelper.createQName(DEFAULT_WRITER_NS, DEFAULT_WRITER_LOCAL_PART);


	
	public IWorkspaceResourceWriter getDefaultWorkspaceResourceWriter()
	{		
		if(LogFacility.trace)
			LogFacility.TrcEntry();
			
		// Stays null if the lookup throws, so callers must be ready for a null result.
		IWorkspaceResourceWriter writer = null;

		IImportRegistry registry = RegistryFactory.getFactory().getAPIImportRegistry();
		
		try {
			writer = registry.getWorkspaceResourceWriterByName(defaultWriter);
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getEclipseStatus());
		}
		catch(RuntimeException e){
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		if(LogFacility.trace)
			LogFacility.TrcExit();
		
		return writer;

	}	




	/**
	 * Leaves the interface name unset; the bean name is copied only when a descriptor is given.
	 */
	public OutboundInterfaceDefinitionImpl(IResourceAdapterDescriptor resourceAdapter, String mcfClassName) throws ImportException {
		
		setResourceAdapter(resourceAdapter);
		setManagedConnectionFactoryName(mcfClassName);
		if (resourceAdapter != null){
			setResourceAdapterBeanName(resourceAdapter.getResouceAdapterBeanName());
		}
	}	
	/**
	 * Same as the other constructor, but it first sets the interface name from the given QName.
	 */
	public OutboundInterfaceDefinitionImpl(QName interfaceNameQname, IResourceAdapterDescriptor resourceAdapter, String mcfClassName) throws ImportException {
	
		setInterfaceName(interfaceNameQname);
		setResourceAdapter(resourceAdapter);
		if (resourceAdapter != null){			
			setResourceAdapterBeanName(resourceAdapter.getResouceAdapterBeanName());
		}
		setManagedConnectionFactoryName(mcfClassName);		
		
	}


	/**
	 * The default J2C import kind
	 * @return J2COutbound
	 */
	public com.ibm.etools.j2ee.common.QName getImportKind() {
		return importKind;
	}
}
