// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.api.IPropertyDescriptor;

/**
 * Name, display name, description, ID and parent group shared by properties and groups.
 */
abstract class AbstractDescriptor implements IPropertyDescriptor {

	private String name;

	private String displayName;

	private String description;

	private String id;

	protected boolean enabled = true;

	/** The group this descriptor was added to, or null. */
	BasePropertyGroup parent;

	AbstractDescriptor(String name, String displayName, String description) {
		this.name = name;
		this.displayName = displayName;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	/** The display name; the name when none was given. */
	public String getDisplayName() {
		return displayName != null ? displayName : name;
	}

	public String getDescription() {
		return description;
	}

	public String getID() {
		return id;
	}

	public void assignID(String id) {
		this.id = id;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** A copy that belongs to no group until a group adds it. */
	public Object clone() throws CloneNotSupportedException {
		AbstractDescriptor copy = (AbstractDescriptor) super.clone();
		copy.parent = null;
		return copy;
	}

	static CloneNotSupportedException cloneFailure(Throwable cause) {
		CloneNotSupportedException e = new CloneNotSupportedException(String.valueOf(cause.getMessage()));
		e.initCause(cause);
		return e;
	}
}
