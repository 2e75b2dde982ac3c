/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery.properties;

import commonj.connector.metadata.MetadataException;

/**
 * A property holding a list of values of one type.
 */
public interface MultiValuedProperty extends SingleTypedProperty {
	void addValue(Object value) throws MetadataException;

	void addValue(Object value, int index) throws MetadataException;

	void addValueAsString(String value) throws MetadataException;

	void addValueAsString(String value, int index) throws MetadataException;

	Object get(int index);

	Object[] getValues();

	String[] getValuesAsStrings();

	Object removeValue(int index);

	boolean removeValue(Object value);

	boolean removeValueAsString(String value);

	boolean allowDuplicateValues();

	void setSelection(int[] indices);

	int getSelectionStyle();
}
