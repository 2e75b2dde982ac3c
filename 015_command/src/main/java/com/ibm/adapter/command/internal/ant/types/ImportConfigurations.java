/*
 * Holds an Ant attribute flag that tells callers whether to display properties.
 */
package com.ibm.adapter.command.internal.ant.types;

import org.apache.tools.ant.types.DataType;

public class ImportConfigurations extends DataType {

	private boolean display = false;

	public void setDisplay(String param) {
		// Only the text "true", in any letter case, gives true; null or any other text gives
		// false.
		this.display = new Boolean(param).booleanValue();
	}

	public boolean displayProperties() {
		return this.display;
	}
}
