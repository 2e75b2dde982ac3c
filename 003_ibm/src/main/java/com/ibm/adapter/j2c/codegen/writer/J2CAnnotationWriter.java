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
import com.ibm.adapter.j2c.internal.MessageResource;
import com.ibm.adapter.j2c.internal.codegen.util.JavaServiceHelper;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.osgi.util.NLS;

/**
 * The J2C annotation writer: writes an outbound service description into a Java project as an
 * interface and its implementation carrying the @j2c tags, from which the annotation builder then
 * generates the implementation code.
 */
public class J2CAnnotationWriter extends BaseResourceWriter {

	/**
	 * Identifies this writer. The namespace and local part must stay as they are, since the writer
	 * is known by this name.
	 */
	public static final QName QNAME = new QName("com/ibm/adapter/j2c/codegen/writer", "J2CAnnotationWriter"); //$NON-NLS-1$ //$NON-NLS-2$

	public J2CAnnotationWriter() {
		super(QNAME, CodegenPlugin.getResourceString("J2C_ANNOTATION_WRITER_DISPLAY_NAME"), //$NON-NLS-1$
				CodegenPlugin.getResourceString("J2C_ANNOTATION_WRITER_DESCRIPTION")); //$NON-NLS-1$
	}

	public IResourceWriter newInstance() throws BaseException {
		return new J2CAnnotationWriter();
	}

	/**
	 * The service's name and comment become the name and description of the one publishing object.
	 */
	public IPublishingSet createPublishingSet(IImportResult importResult) throws BaseException {
		J2CServiceDescription description = serviceDescription(importResult);
		BasePublishingObject publishingObject = new BasePublishingObject();
		publishingObject.setName(description.getServiceDescription().getName());
		publishingObject.setDescription(description.getServiceDescription().getComment());
		return new J2CPublishingSet(description, publishingObject);
	}

	/**
	 * Writes the interface and implementation; the implementation is named after the interface with
	 * "Impl" when no name is given.
	 * 
	 * @return the URI of the interface
	 */
	public URI performWrite(IEnvironment environment, IPublishingSet publishingSet) throws BaseException {
		// Reads the names from the save-location group, or from the top of the group when the
		// service has none.
		J2CPublishingSet set = (J2CPublishingSet) publishingSet;
		IPropertyGroup location = set.getSaveLocation();
		ISingleValuedProperty interfaceName = (ISingleValuedProperty) location.getProperty(J2CPublishingPropertyGroup.INTERFACE_NAME);
		ISingleValuedProperty bindingName = (ISingleValuedProperty) location.getProperty(J2CPublishingPropertyGroup.BINDING_NAME);
		try {
			// An unset binding name defaults to the interface name plus "Impl", for example
			// "Orders" gives "OrdersImpl". It is set before generation so the generator sees it.
			// It stays unset when the interface name is unset too.
			if (!bindingName.isSet() && interfaceName.isSet())
				bindingName.setValue(interfaceName.getValueAsString() + "Impl"); //$NON-NLS-1$
		} catch (CoreException e) {
			throw new BaseException(e.getStatus());
		}
		new JavaServiceHelper(environment).generateJ2C(set, set.getServiceDescription());
		return written(location, J2CPublishingPropertyGroup.PROJECT, interfaceName);
	}

	/**
	 * Shared with the inbound writer. A null import result, or data of another type, fails with a
	 * BaseException that names the class found, or null.
	 */
	static J2CServiceDescription serviceDescription(IImportResult importResult) throws BaseException {
		Object data = importResult == null ? null : importResult.getImportData();
		if (!(data instanceof J2CServiceDescription))
			throw BaseException.createException(NLS.bind(MessageResource.ERR_NO_SERVICE_DESCRIPTION, //$NON-NLS-1$
					data == null ? null : data.getClass().getName()), null);
		return (J2CServiceDescription) data;
	}

	/**
	 * The platform URI of the source of the class the property names, in the project the project
	 * property names; null when it cannot be found.
	 */
	static URI written(IPropertyGroup location, String projectProperty, ISingleValuedProperty className) {
		IJavaProject project = (IJavaProject) ((ISingleValuedProperty) location.getProperty(projectProperty)).getValue();
		ISingleValuedProperty packageName = (ISingleValuedProperty) location.getProperty(J2CPublishingPropertyGroup.PACKAGE_NAME);
		try {
			// The package is prefixed only when it is set and not empty, for example "p.q" and
			// "Orders" give "p.q.Orders". Otherwise the name is looked up as given.
			String name = className.getValueAsString();
			if (packageName.isSet() && packageName.getValueAsString().length() > 0)
				name = packageName.getValueAsString() + "." + name; //$NON-NLS-1$
			IType type = project == null ? null : project.findType(name);
			// A type with no workspace resource, such as one from a jar, has no platform URI, so
			// null is returned.
			if (type != null && type.getResource() != null)
				return URI.createPlatformResourceURI(type.getResource().getFullPath().toString(), true);
		} catch (JavaModelException e) {
			// A failed lookup is logged rather than thrown, so the write itself still succeeds and
			// returns null.
			CodegenPlugin.getDefault().getLog().log(e.getStatus());
		}
		return null;
	}
}
