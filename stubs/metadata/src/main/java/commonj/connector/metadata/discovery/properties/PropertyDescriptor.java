/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery.properties;

/**
 * Common part of every property, property group, table and tree.
 */
public interface PropertyDescriptor extends Cloneable {
	String getName();

	String getDisplayName();

	String getDescription();

	/**
	 * The descriptor's ID (spec 1.1 and later).
	 */
	String getID();

	boolean isEnabled();

	void addPropertyChangeListener(PropertyChangeListener listener);

	void removePropertyChangeListener(PropertyChangeListener listener);

	/**
	 * A copy of the descriptor; the project's callers expect it to succeed.
	 */
	Object clone();
}
