/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata;

/**
 * A capability a discovery or build service can be configured with. The constants are unique
 * instances (compare with ==); toString gives the name the tool stores. Adapters may define more.
 */
public class MetadataConfigurationType {
	public static final MetadataConfigurationType GENERATED_DATA_BINDING = new MetadataConfigurationType("GENERATED_DATA_BINDING");
	public static final MetadataConfigurationType GENERATED_RECORDS = new MetadataConfigurationType("GENERATED_RECORDS");
	public static final MetadataConfigurationType GENERIC_DATA_BINDING = new MetadataConfigurationType("GENERIC_DATA_BINDING");
	public static final MetadataConfigurationType GENERIC_RECORDS = new MetadataConfigurationType("GENERIC_RECORDS");
	public static final MetadataConfigurationType INBOUND_SERVICE = new MetadataConfigurationType("INBOUND_SERVICE");
	public static final MetadataConfigurationType OUTBOUND_SERVICE = new MetadataConfigurationType("OUTBOUND_SERVICE");

	private final String name;

	protected MetadataConfigurationType(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
