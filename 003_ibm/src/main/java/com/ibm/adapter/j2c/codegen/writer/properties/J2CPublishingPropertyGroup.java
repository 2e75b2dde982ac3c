package com.ibm.adapter.j2c.codegen.writer.properties;

import com.ibm.adapter.emd.extension.description.J2CServiceDescription;
import com.ibm.adapter.emd.properties.wrapper.PropertyGroupWrapper;
import com.ibm.adapter.j2c.internal.MessageResource;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.common.JavaClassNameProperty;
import com.ibm.propertygroup.spi.common.JavaPackageProperty;
import com.ibm.propertygroup.spi.common.JavaProjectProperty;

import commonj.connector.metadata.description.InboundServiceDescription;
import commonj.connector.metadata.description.OutboundServiceDescription;
import commonj.connector.metadata.description.ServiceDescription;
import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import org.eclipse.core.runtime.CoreException;

/**
 * The publishing properties of a J2C bean written from a service description: where the classes go
 * and their names. For an outbound service the project, package, interface and implementation names,
 * in the save location group when the service was discovered through the adapter's enterprise
 * metadata (then with the adapter's managed connection factory properties in the connection group),
 * else at the top of this group. For an inbound service, in the save location group, the EJB
 * project, package and the names of the local interface, session bean and message-driven bean, and
 * unless the service was built, the operations and the methods they become.
 */
public class J2CPublishingPropertyGroup extends BasePropertyGroup {

	public final static String PUBLISHING_PG_NAME = "J2C_PUBLISHING_PG"; //$NON-NLS-1$
	public final static String SAVE_LOCATION_PG_NAME = "SAVE_LOCATION_PG_NAME"; //$NON-NLS-1$
	public final static String CONNECTION_GROUP_NAME = "CONNECTION_GROUP_NAME"; //$NON-NLS-1$

	public final static String PROJECT = "Project"; //$NON-NLS-1$
	public final static String PACKAGE_NAME = "PackageName"; //$NON-NLS-1$
	public final static String INTERFACE_NAME = "InterfaceName"; //$NON-NLS-1$
	public final static String BINDING_NAME = "BindingName"; //$NON-NLS-1$
	public final static String EJB_PROJECT = "EJBProject"; //$NON-NLS-1$
	public final static String LOCAL_INTERFACE_NAME = "LocalInterfaceName"; //$NON-NLS-1$
	public final static String STATELESS_EJB_NAME = "StatelessEJBName"; //$NON-NLS-1$
	public final static String MESSAGE_DRIVEN_EJB_NAME = "MessageDrivenEJBName"; //$NON-NLS-1$

	/**
	 * The publishing properties of the service description.
	 */
	public static IPropertyGroup createPublishingProperties(J2CServiceDescription description) throws CoreException {
		return new J2CPublishingPropertyGroup(description);
	}

	public J2CPublishingPropertyGroup(J2CServiceDescription description) throws CoreException {
		super(PUBLISHING_PG_NAME, MessageResource.PUBLISHING_PG_DISPLAY_NAME, null);
		ServiceDescription service = description.getServiceDescription();
		// An inbound service always uses the save-location group and never gets a connection
		// group.
		if (service instanceof InboundServiceDescription) {
			BasePropertyGroup location = saveLocation();
			new JavaProjectProperty(EJB_PROJECT, MessageResource.EJB_PROJECT_PROPERTY_DISPLAY_NAME, null, location);
			new JavaPackageProperty(PACKAGE_NAME, MessageResource.PACKAGE_PROPERTY_DISPLAY_NAME, null, location);
			new JavaClassNameProperty(LOCAL_INTERFACE_NAME, MessageResource.LOCAL_INTERFACE_PROPERTY_DISPLAY_NAME, null, location);
			new JavaClassNameProperty(STATELESS_EJB_NAME, MessageResource.STATELESS_EJB_PROPERTY_DISPLAY_NAME, null, location);
			new JavaClassNameProperty(MESSAGE_DRIVEN_EJB_NAME, MessageResource.MESSAGE_DRIVEN_EJB_PROPERTY_DISPLAY_NAME, null, location);
			// The operations group is added only when the service was not built; a built service
			// has no operation names to publish.
			if (!description.isJ2CBuild())
				addProperty(new OperationNamePropertyGroup(service.getFunctionDescriptions()));
			return;
		}
		OutboundConnectionConfiguration connection = service.getMetadataConnectionConfiguration();
		// Discovered needs both a metadata connection configuration and the "EMD_DESCRIPTOR" key
		// in the adapter's extended data. Either one alone leaves the names at the top of this
		// group.
		boolean discovered = connection != null
				&& description.getResourceAdapterDescriptor().getExtendedData().containsKey("EMD_DESCRIPTOR"); //$NON-NLS-1$
		BasePropertyGroup location = discovered ? saveLocation() : this;
		new JavaProjectProperty(PROJECT, MessageResource.PROJECT_PROPERTY_DISPLAY_NAME, null, location);
		new JavaPackageProperty(PACKAGE_NAME, MessageResource.PACKAGE_PROPERTY_DISPLAY_NAME, null, location);
		// The interface name defaults to the service's name. The binding name is left unset so
		// that performWrite can derive it.
		new JavaClassNameProperty(INTERFACE_NAME, MessageResource.INTERFACE_PROPERTY_DISPLAY_NAME, null, location)
				.setValue(service.getName());
		new JavaClassNameProperty(BINDING_NAME, MessageResource.BINDING_PROPERTY_DISPLAY_NAME, null, location);
		if (discovered) {
			BasePropertyGroup connectionGroup = new BasePropertyGroup(CONNECTION_GROUP_NAME,
					MessageResource.CONNECTION_CHOICE_PROPERTY_DISPLAY_NAME, null);
			addProperty(connectionGroup);
			// Any service that is not inbound is cast as outbound here.
			OutboundConnectionConfiguration advanced = ((OutboundServiceDescription) service)
					.getOutboundConnectionAdvancedConfiguration();
			// With no advanced configuration, or no managed connection factory properties, the
			// connection group stays empty.
			PropertyGroup mcf = advanced == null ? null : advanced.createManagedConnectionFactoryProperties();
			if (mcf != null) {
				PropertyGroupWrapper wrapper = new PropertyGroupWrapper(mcf.getName(), mcf.getDisplayName(), mcf
						.getDescription());
				wrapper.addPropertiesToPropertyGroup(mcf);
				connectionGroup.addProperty(wrapper);
			}
		}
	}

	/**
	 * Adds a new group each call, so it is called at most once per constructor path.
	 */
	private BasePropertyGroup saveLocation() throws CoreException {
		BasePropertyGroup location = new BasePropertyGroup(SAVE_LOCATION_PG_NAME,
				MessageResource.SAVE_LOCATION_PG_DISPLAY_NAME, null);
		addProperty(location);
		return location;
	}

	/**
	 * The group the class names are in.
	 */
	public BasePropertyGroup getSaveLocation() {
		BasePropertyGroup location = (BasePropertyGroup) getProperty(SAVE_LOCATION_PG_NAME);
		// Falls back to this group for an outbound service that was not discovered.
		return location != null ? location : this;
	}
}
