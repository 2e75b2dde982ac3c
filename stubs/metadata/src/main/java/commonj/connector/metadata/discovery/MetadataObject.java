/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

/**
 * A node of the adapter's metadata tree.
 */
public interface MetadataObject {

	/**
	 * The kind of a metadata object. Instances are unique, so they compare with ==.
	 */
	public static final class MetadataObjectType {
		public static final MetadataObjectType FOLDER = new MetadataObjectType("FOLDER");
		public static final MetadataObjectType OBJECT = new MetadataObjectType("OBJECT");
		public static final MetadataObjectType OPERATION = new MetadataObjectType("OPERATION");
		public static final MetadataObjectType PROPERTY = new MetadataObjectType("PROPERTY");
		public static final MetadataObjectType IN_PARAMETER = new MetadataObjectType("IN_PARAMETER");
		public static final MetadataObjectType OUT_PARAMETER = new MetadataObjectType("OUT_PARAMETER");
		public static final MetadataObjectType IN_OUT_PARAMETER = new MetadataObjectType("IN_OUT_PARAMETER");

		private final String name;

		private MetadataObjectType(String name) {
			this.name = name;
		}

		public String toString() {
			return name;
		}
	}

	String getDisplayName();

	String getDescription();

	String getLocation();

	String getParentLocation();

	MetadataObjectType getType();

	boolean hasChildren();

	boolean isSelectableForImport();

	MetadataObjectResponse getChildren(PropertyGroup filter) throws MetadataException;

	PropertyGroup createFilteringProperties();

	PropertyGroup getObjectProperties();

	MetadataImportConfiguration createImportConfiguration() throws MetadataException;
}
