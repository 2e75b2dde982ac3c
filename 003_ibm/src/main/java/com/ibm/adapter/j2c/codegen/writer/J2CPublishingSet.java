package com.ibm.adapter.j2c.codegen.writer;

import com.ibm.adapter.emd.extension.description.J2CServiceDescription;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IPublishingObject;
import com.ibm.adapter.framework.spi.BasePublishingSet;
import com.ibm.adapter.j2c.codegen.writer.properties.J2CPublishingPropertyGroup;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * What a J2C writer publishes for one service description: the service as its one publishing object
 * and the properties that say where its classes go.
 */
public class J2CPublishingSet extends BasePublishingSet {

	private final J2CServiceDescription serviceDescription;
	private final IPublishingObject publishingObject;

	public J2CPublishingSet(J2CServiceDescription serviceDescription, IPublishingObject publishingObject)
			throws BaseException {
		this.serviceDescription = serviceDescription;
		this.publishingObject = publishingObject;
		try {
			// The properties are built from the description here, so a description the group
			// cannot handle fails at construction.
			publishingProperties = J2CPublishingPropertyGroup.createPublishingProperties(serviceDescription);
		} catch (CoreException e) {
			throw new BaseException(e.getStatus());
		}
	}

	public J2CServiceDescription getServiceDescription() {
		return serviceDescription;
	}

	public IPublishingObject[] getPublishingObjects() {
		return new IPublishingObject[] { publishingObject };
	}

	/**
	 * The set can be published when the project and each class name are given.
	 */
	public boolean publishCheck() throws BaseException {
		// The package and binding names may be left unset; performWrite fills in the binding name.
		// Every other single-valued property must be set. Nested groups are not checked.
		IPropertyDescriptor[] properties = getSaveLocation().getProperties();
		for (int i = 0; i < properties.length; i++) {
			if (properties[i] instanceof ISingleValuedProperty
					&& !J2CPublishingPropertyGroup.PACKAGE_NAME.equals(properties[i].getName())
					&& !J2CPublishingPropertyGroup.BINDING_NAME.equals(properties[i].getName())
					&& !((ISingleValuedProperty) properties[i]).isSet())
				return false;
		}
		return true;
	}

	/**
	 * The group of the current publishing properties that holds the project and class names.
	 */
	IPropertyGroup getSaveLocation() {
		IPropertyGroup properties = createPublishingProperties();
		IPropertyDescriptor location = properties.getProperty(J2CPublishingPropertyGroup.SAVE_LOCATION_PG_NAME);
		// An outbound service that was not discovered has no save-location group, so its names sit
		// at the top of the group.
		return location instanceof IPropertyGroup ? (IPropertyGroup) location : properties;
	}
}
