/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery.properties;

import commonj.connector.metadata.MetadataException;

/**
 * A node of a tree property.
 */
public interface NodeProperty extends SingleValuedProperty {
	NodeProperty[] getChildren();

	boolean isSelected();

	void setSelected(boolean selected);

	PropertyGroup createConfigurationProperties() throws MetadataException;

	void applyConfigurationProperties(PropertyGroup properties) throws MetadataException;

	/**
	 * Spec 1.1 form: marks the node highlighted.
	 */
	void setHighLighted();

	/**
	 * Spec 1.2 and later.
	 */
	void setHighLighted(boolean highlighted);

	boolean isHighLighted();
}
