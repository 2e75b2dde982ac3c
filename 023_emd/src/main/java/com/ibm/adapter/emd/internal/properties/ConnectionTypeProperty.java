package com.ibm.adapter.emd.internal.properties;

import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import commonj.connector.metadata.discovery.connection.ConnectionType;

import org.eclipse.core.runtime.CoreException;

/**
 * The connection type chosen for a build. Its values are the connection types of the adapter
 * type; as text a connection type is its display name.
 */
public class ConnectionTypeProperty extends BaseSingleValuedProperty {

	public static final String CONNECTION_TYPE_PROPERTY_NAME = "connectionType"; //$NON-NLS-1$

	public ConnectionTypeProperty(String displayName, String description, BasePropertyGroup parent)
			throws CoreException {
		// Every instance has the name connectionType and holds ConnectionType values.
		super(CONNECTION_TYPE_PROPERTY_NAME, displayName, description, ConnectionType.class, parent);
	}

	/**
	 * A connection type shows as its display name; any other value, null included, falls back to
	 * the base text form.
	 */
	protected String valueToString(Object value) {
		return value instanceof ConnectionType ? ((ConnectionType) value).getDisplayName() : super.valueToString(value);
	}
}
