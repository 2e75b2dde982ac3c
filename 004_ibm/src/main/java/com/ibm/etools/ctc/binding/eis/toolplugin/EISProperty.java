package com.ibm.etools.ctc.binding.eis.toolplugin;

/**
 * A named element class of a resource adapter's tooling, such as its address, binding or
 * operation element; the class is loaded later than the name is known, so it may be null.
 */
public class EISProperty {

	private String name = null;
	/**
	 * This stays null until loadToolingClasses loads the named class through the adapter's class
	 * loader.
	 */
	private Class type = null;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Class getType() {
		return type;
	}

	public void setType(Class type) {
		this.type = type;
	}
}
