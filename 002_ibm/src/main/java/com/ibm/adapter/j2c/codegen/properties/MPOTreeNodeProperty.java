package com.ibm.adapter.j2c.codegen.properties;

import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.spi.BaseNodeProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * A tree node property that reuses its current configuration when one already exists.
 */
public class MPOTreeNodeProperty extends BaseNodeProperty {
	/**
	 * Default property name, used by the two-argument constructor.
	 */
	public static final String MPO_PROP_NAME = "MPO_TREE_NODE";

	public MPOTreeNodeProperty() throws CoreException {
		// Null display name and description; the node still starts selected.
		this(null, null);
	}

	/**
	 * @param displayName
	 * @param propertyDescription
	 */
	public MPOTreeNodeProperty(String displayName, String propertyDescription) throws CoreException {
		this(MPO_PROP_NAME, displayName, propertyDescription);
		
		// The delegated constructor already selects the node, so this call repeats it.
		setSelected(true);
	}

	/**
	 * @param propertyName
	 * @param displayName
	 * @param propertyDescription
	 */
	public MPOTreeNodeProperty(String propertyName, String displayName, String propertyDescription) throws CoreException {
		super(propertyName, displayName, propertyDescription);
		
		setSelected(true);
	}

	
	public IPropertyGroup createConfigurationProperties() {
		// Returns the existing configuration instead of building a new one, so every request
		// shares the same group and keeps its values.
		if (currrentConfigurationParameters != null) {
			return currrentConfigurationParameters;
		} else {
			return super.createConfigurationProperties();
		}
	}
}
