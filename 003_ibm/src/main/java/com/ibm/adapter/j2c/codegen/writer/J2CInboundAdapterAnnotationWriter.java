package com.ibm.adapter.j2c.codegen.writer;

import com.ibm.adapter.emd.extension.description.J2CServiceDescription;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.spi.BasePublishingObject;
import com.ibm.adapter.framework.spi.BaseResourceWriter;
import com.ibm.adapter.j2c.codegen.writer.properties.J2CPublishingPropertyGroup;
import com.ibm.adapter.j2c.internal.CodegenPlugin;
import com.ibm.adapter.j2c.internal.codegen.util.JavaServiceHelper;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;

/**
 * The J2C inbound adapter writer: writes an inbound service description into an EJB project as a
 * local interface, a stateless session bean with a method per operation and a message-driven bean
 * that receives the adapter's events; annotation processing then writes the message-driven bean's
 * helper.
 */
public class J2CInboundAdapterAnnotationWriter extends BaseResourceWriter {

	public static final QName QNAME = new QName("com/ibm/adapter/j2c/codegen/writer", "J2CInboundAdapterAnnotationWriter"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The inbound service being published.
	 */
	public static class InboundAdapterPublishingObject extends BasePublishingObject {

		/**
		 * Keeps the description with the publishing object so the object can return it.
		 */
		private final J2CServiceDescription serviceDescription;

		public InboundAdapterPublishingObject(J2CServiceDescription serviceDescription) {
			this.serviceDescription = serviceDescription;
			setName(serviceDescription.getServiceDescription().getName());
			setDescription(serviceDescription.getServiceDescription().getComment());
		}

		public J2CServiceDescription getServiceDescription() {
			return serviceDescription;
		}
	}

	public J2CInboundAdapterAnnotationWriter() {
		super(QNAME, CodegenPlugin.getResourceString("J2C_INBOUND_WRITER_DISPLAY_NAME"), //$NON-NLS-1$
				CodegenPlugin.getResourceString("J2C_INBOUND_WRITER_DESCRIPTION")); //$NON-NLS-1$
	}

	public IResourceWriter newInstance() throws BaseException {
		return new J2CInboundAdapterAnnotationWriter();
	}

	public IPublishingSet createPublishingSet(IImportResult importResult) throws BaseException {
		J2CServiceDescription description = J2CAnnotationWriter.serviceDescription(importResult);
		// Unlike the outbound writer, this uses a publishing object that carries the description.
		return new J2CPublishingSet(description, new InboundAdapterPublishingObject(description));
	}

	/**
	 * @return the URI of the message-driven bean
	 */
	public URI performWrite(IEnvironment environment, IPublishingSet publishingSet) throws BaseException {
		// Generation runs before the lookup so that the message-driven bean's type exists when
		// written() searches the EJB project for it. The result is null when it is not found.
		new JavaServiceHelper(environment).generateJ2CInbound(publishingSet);
		IPropertyGroup location = ((J2CPublishingSet) publishingSet).getSaveLocation();
		// The class is named by the message-driven bean property and found in the EJB project, not
		// in the outbound project property.
		return J2CAnnotationWriter.written(location, J2CPublishingPropertyGroup.EJB_PROJECT,
				(ISingleValuedProperty) location.getProperty(J2CPublishingPropertyGroup.MESSAGE_DRIVEN_EJB_NAME));
	}
}
