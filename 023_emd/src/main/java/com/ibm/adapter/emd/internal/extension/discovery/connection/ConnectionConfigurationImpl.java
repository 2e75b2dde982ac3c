package com.ibm.adapter.emd.internal.extension.discovery.connection;

import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.util.EMDUtil;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.connection.ConnectionConfiguration;
import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.PropertyGroup;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The part inbound and outbound configurations of a plain JCA adapter share: the values applied
 * to the connection bean's properties (the unified properties). New groups start with the values
 * applied last.
 */
public abstract class ConnectionConfigurationImpl implements ConnectionConfiguration {

	/**
	 * Holds what clone() returned for the last group passed to applyUnifiedProperties, not the
	 * caller's group itself; null before any apply or after applying null.
	 */
	private PropertyGroup appliedProperties;

	/**
	 * @return a new group of the connection bean's properties, or null if the adapter describes
	 *         none
	 */
	protected abstract PropertyGroup createBeanProperties(boolean includeSecurity) throws MetadataException;

	protected abstract PropertyGroup createBeanResourceAdapterProperties() throws MetadataException;

	public PropertyGroup createUnifiedProperties() {
		return createUnifiedProperties(true);
	}

	public PropertyGroup createUnifiedProperties(boolean includeSecurity) {
		try {
			// Each call builds a new group from the adapter, then overlays the last applied
			// values; before any apply nothing is overlaid.
			return withValues(createBeanProperties(includeSecurity), appliedProperties);
		} catch (MetadataException e) {
			// Failures are logged and reported as null, so callers must check the result.
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			return null;
		}
	}

	public void applyUnifiedProperties(PropertyGroup properties) throws MetadataException {
		// Passing null clears the applied values.
		appliedProperties = properties == null ? null : (PropertyGroup) properties.clone();
	}

	public PropertyGroup createResourceAdapterProperties() {
		try {
			return createBeanResourceAdapterProperties();
		} catch (MetadataException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			return null;
		}
	}

	/**
	 * @return the properties of the unified group that the adapter marks sensitive, e.g. a password
	 */
	public List<SingleValuedProperty> createSecurityProperties(boolean includeAll) {
		List<SingleValuedProperty> security = new ArrayList<SingleValuedProperty>();
		// Always built with security included, since the sensitive properties are the ones
		// collected.
		PropertyGroup unified = createUnifiedProperties(true);
		if (unified != null)
			collectSensitive(unified, includeAll, security);
		return security;
	}

	/**
	 * Walks nested groups depth first, so properties come out in tree order. With includeAll every
	 * single-valued property is taken, not only the sensitive ones.
	 */
	private static void collectSensitive(PropertyGroup group, boolean includeAll, List<SingleValuedProperty> security) {
		PropertyDescriptor[] properties = group.getProperties();
		for (int i = 0; i < properties.length; i++) {
			if (properties[i] instanceof PropertyGroup)
				collectSensitive((PropertyGroup) properties[i], includeAll, security);
			else if (properties[i] instanceof SingleValuedProperty
					&& (includeAll || ((SingleValuedProperty) properties[i]).getPropertyType().isSensitive()))
				security.add((SingleValuedProperty) properties[i]);
		}
	}

	public void applySecurityPropertiesToUnifiedProperties(List<SingleValuedProperty> securityProperties,
			PropertyGroup unifiedProperties) {
		// The security list decides which names are copied; the direction is the only difference
		// from the reverse method.
		copy(securityProperties, unifiedProperties, true);
	}

	public void applyUnifiedPropertiesToSecurityProperties(PropertyGroup unifiedProperties,
			List<SingleValuedProperty> securityProperties) {
		copy(securityProperties, unifiedProperties, false);
	}

	/**
	 * Copies values between the security properties and the unified properties of the same names.
	 */
	private static void copy(List<SingleValuedProperty> securityProperties, PropertyGroup unifiedProperties,
			boolean toUnified) {
		// A null list or group makes the copy do nothing.
		if (securityProperties == null || unifiedProperties == null)
			return;
		for (SingleValuedProperty security : securityProperties) {
			PropertyDescriptor unified = unifiedProperties.getProperty(security.getName());
			// Names the group lacks, and names of nested groups or other kinds of property, are
			// skipped.
			if (!(unified instanceof SingleValuedProperty))
				continue;
			try {
				if (toUnified)
					((SingleValuedProperty) unified).setValue(security.getValue());
				else
					security.setValue(((SingleValuedProperty) unified).getValue());
			} catch (MetadataException e) {
				// A value the target rejects is logged and the remaining properties are still
				// copied.
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			}
		}
	}

	private static PropertyGroup withValues(PropertyGroup group, PropertyGroup values) throws MetadataException {
		// A null group stays null; with no values there is nothing to overlay.
		if (group != null && values != null)
			EMDUtil.copyValues(values, group);
		return group;
	}
}
