package com.ibm.adapter.j2c.internal.J2CDoclet.util;

import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.RegistryFactory;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IJavaProject;

/**
 * The J2C doclet utilities over the resource adapters of the connector projects (com.ibm.adapter.j2ca):
 * which referenced adapter declares a class, and the properties of its classes. The doclets are
 * written as annotation text as com.ibm.adapter.j2c.J2CDoclet.util.J2CDocletUtil writes them.
 */
public class J2CDocletUtil {

	/**
	 * The types run from 0 to 2 without gaps, and getJ2CClassType loops over that range. A new
	 * type needs a value inside it and a case in each switch.
	 */
	public static final int MANAGED_CONNECTION_FACTORY_TYPE = 0;
	public static final int CONNECTION_SPEC_TYPE = 1;
	public static final int INTERACTION_SPEC_TYPE = 2;

	public static String toAnnotationString(EObject docletModel) {
		// Delegates to the earlier utility, so both generations write the same annotation text.
		return com.ibm.adapter.j2c.J2CDoclet.util.J2CDocletUtil.toAnnotationString(docletModel);
	}

	/**
	 * The first resource adapter referenced by the project that declares the class as managed
	 * connection factory, connection spec or interaction spec; null when none does.
	 */
	public static IResourceAdapterDescriptor getDescriptorFor(String name, IJavaProject javaProject) {
		IResourceAdapterDescriptor[] descriptors = RegistryFactory.getFactory().getAPIResourceAdapterRegistry()
				.getResourceAdaptersReferencedByProject(javaProject);
		for (int i = 0; descriptors != null && i < descriptors.length; i++) {
			// Descriptors are tried in registry order. The first one that declares the class under
			// any of the three types is returned. A null array gives null.
			if (containsJ2CClass(descriptors[i], name, MANAGED_CONNECTION_FACTORY_TYPE)
					|| containsJ2CClass(descriptors[i], name, CONNECTION_SPEC_TYPE)
					|| containsJ2CClass(descriptors[i], name, INTERACTION_SPEC_TYPE))
				return descriptors[i];
		}
		return null;
	}

	/**
	 * Whether the adapter declares the class as the J2C type (one of the constants).
	 */
	public static boolean containsJ2CClass(IResourceAdapterDescriptor desc, String name, int type) {
		String[] names = null;
		// An unknown type leaves names null, so the class counts as not declared.
		switch (type) {
		case MANAGED_CONNECTION_FACTORY_TYPE:
			names = desc.getManagedConnectionFactoryNames();
			break;
		case CONNECTION_SPEC_TYPE:
			names = desc.getConnectionSpecNames();
			break;
		case INTERACTION_SPEC_TYPE:
			names = desc.getInteractionSpecNames();
			break;
		}
		for (int i = 0; names != null && i < names.length; i++) {
			if (names[i].equals(name))
				return true;
		}
		return false;
	}

	/**
	 * The J2C type (one of the constants) the adapter declares the class as; -1 when it declares it as none.
	 */
	public static int getJ2CClassType(IResourceAdapterDescriptor desc, String name) {
		// If the adapter declares the class under more than one type, the lowest constant is
		// returned.
		for (int type = MANAGED_CONNECTION_FACTORY_TYPE; type <= INTERACTION_SPEC_TYPE; type++)
			if (containsJ2CClass(desc, name, type))
				return type;
		return -1;
	}

	/**
	 * The property of the adapter's class of the J2C type whose name is the given one, the case of
	 * its first letter aside, as the class's metadata property group describes it (the adapter's
	 * enterprise metadata or, without it, its deployment descriptor); null when the class or the
	 * property is not there.
	 */
	public static PropertyDescriptor getJavaBeanPropertyDescriptor(IResourceAdapterDescriptor desc, String clsName,
			int type, String propertyName) {
		// This returns before any metadata is read; find relies on the name having a first
		// character.
		if (propertyName == null || propertyName.length() == 0)
			return null;
		PropertyGroup group = null;
		try {
			switch (type) {
			case MANAGED_CONNECTION_FACTORY_TYPE:
				group = EMDUtil.getOutboundConnectionTypePropertyGroup(clsName, desc);
				break;
			case CONNECTION_SPEC_TYPE:
				group = EMDUtil.getConnectionSpecTypePropertyGroup(clsName, desc);
				break;
			case INTERACTION_SPEC_TYPE:
				group = EMDUtil.getInteractionSpecTypePropertyGroup(clsName, desc);
				break;
			}
		} catch (MetadataException e) {
			// Metadata that cannot be read counts as not found.
			return null;
		}
		// An unknown type leaves group null, and find returns null for a null group.
		return find(group, propertyName);
	}

	private static PropertyDescriptor find(PropertyGroup group, String name) {
		PropertyDescriptor[] properties = group == null ? null : group.getProperties();
		for (int i = 0; properties != null && i < properties.length; i++) {
			String n = properties[i].getName();
			// Only the case of the first letter is ignored, and the lengths must be equal.
			// "userName" matches "UserName" but not "USERNAME".
			if (n != null && n.length() == name.length()
					&& Character.toLowerCase(n.charAt(0)) == Character.toLowerCase(name.charAt(0))
					&& n.substring(1).equals(name.substring(1)))
				return properties[i];
			// A nested group's own name is compared before its members. The search goes
			// depth-first, so a match inside an earlier group wins over a later top-level
			// property.
			if (properties[i] instanceof PropertyGroup) {
				PropertyDescriptor nested = find((PropertyGroup) properties[i], name);
				if (nested != null)
					return nested;
			}
		}
		return null;
	}
}
