/*
 * Stand-in for the annotation-builder host's field-level tag data (com.ibm.ws.rd.annotations.core,
 * not served): a tag in the Javadoc of a field declaration.
 */
package com.ibm.ws.rd.annotations.core;

import java.util.Map;

import org.eclipse.jdt.core.dom.FieldDeclaration;

public class FieldTagData extends TagData {

	private FieldDeclaration fieldDeclaration;

	public FieldTagData(String name, Map data, FieldDeclaration fd) {
		super(name, data);
		fieldDeclaration = fd;
	}

	public FieldTagData(TagData td) {
		super(td);
		if (td instanceof FieldTagData)
			fieldDeclaration = ((FieldTagData) td).fieldDeclaration;
	}

	public FieldDeclaration getFieldDeclaration() {
		return fieldDeclaration;
	}
}
