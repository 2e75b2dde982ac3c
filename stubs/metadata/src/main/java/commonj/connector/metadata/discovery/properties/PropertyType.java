/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery.properties;

/**
 * The type and presentation flags of a property's value.
 */
public interface PropertyType {
	Class getType();

	Object getDefaultValue();

	Object[] getValidValues();

	String[] getValidValuesAsStrings();

	boolean isExpert();

	boolean isHidden();

	boolean isPrimitive();

	boolean isReadOnly();

	boolean isRequired();

	boolean isSensitive();

	boolean isValidValuesEditable();
}
