/*
 * Stand-in for com.ibm.env.common.Choice (not served): one answer a status handler offers the
 * user, with its shortcut key, label and description.
 */
package com.ibm.env.common;

public class Choice {

	private char shortcut;
	private String label;
	private String description;

	public Choice(char shortcut, String label, String description) {
		this.shortcut = shortcut;
		this.label = label;
		this.description = description;
	}

	public char getShortcut() {
		return shortcut;
	}

	public String getLabel() {
		return label;
	}

	public String getDescription() {
		return description;
	}
}
