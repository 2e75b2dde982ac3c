/*
 * Stand-in for the annotation-builder host's tag data (com.ibm.ws.rd.annotations.core, not served):
 * one Javadoc tag, its name without the '@' (for example "type-descriptor.string-td") and its
 * attributes (name="value" pairs). Errors added while validating are reported by the processor as
 * problem markers at the tag's line.
 */
package com.ibm.ws.rd.annotations.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IResource;

public class TagData {

	private final String name;
	private final Map data;
	private int line = -1;
	private IResource resource;
	private final List errors = new ArrayList();

	public TagData(String name, Map data) {
		this.name = name;
		this.data = data == null ? new HashMap() : data;
	}

	public TagData(TagData td) {
		this(td.name, td.data);
		this.line = td.line;
		this.resource = td.resource;
	}

	public String getName() {
		return name;
	}

	/** The attribute's value, or null when the tag does not carry it. */
	public String get(String attributeName) {
		return (String) data.get(attributeName);
	}

	/** The attribute as a boolean ("true" in any case), or the default when the tag lacks it. */
	public boolean getBool(String attributeName, boolean defaultValue) {
		String value = get(attributeName);
		return value == null ? defaultValue : "true".equalsIgnoreCase(value.trim()); //$NON-NLS-1$
	}

	public Map getData() {
		return Collections.unmodifiableMap(data);
	}

	/** The Java file that holds the tag. */
	public IResource getResource() {
		return resource;
	}

	public void setResource(IResource resource) {
		this.resource = resource;
	}

	/** True for a tag on a method. */
	public boolean isMethodTag() {
		return false;
	}

	public int getLineNumber() {
		return line;
	}

	public void setLineNumber(int line) {
		this.line = line;
	}

	public void addErr(String message) {
		errors.add(message);
	}

	public List getErrors() {
		return errors;
	}

	/** Valid when no error was added. */
	public boolean isValid() {
		return errors.isEmpty();
	}

	/**
	 * True when value is one of the choices; otherwise an error naming the attribute and the
	 * choices is added and false returned.
	 */
	public boolean validEnum(String value, String attributeName, String[] choices) {
		StringBuffer list = new StringBuffer();
		for (int i = 0; choices != null && i < choices.length; i++) {
			if (choices[i].equals(value))
				return true;
			list.append(i == 0 ? "" : ", ").append(choices[i]); //$NON-NLS-1$ //$NON-NLS-2$
		}
		addErr("Invalid value \"" + value + "\" for attribute " + attributeName + " of @" + name //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ "; valid values: " + list); //$NON-NLS-1$
		return false;
	}

	public String toString() {
		return "@" + name + " " + data; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
