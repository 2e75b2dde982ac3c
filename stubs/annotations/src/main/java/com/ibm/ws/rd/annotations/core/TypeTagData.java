/*
 * Stand-in for the annotation-builder host's type-level tag data (com.ibm.ws.rd.annotations.core,
 * not served): a tag in the Javadoc of a type declaration.
 */
package com.ibm.ws.rd.annotations.core;

import java.util.Map;

import org.eclipse.jdt.core.dom.TypeDeclaration;

public class TypeTagData extends TagData {

	private TypeDeclaration typeDeclaration;

	public TypeTagData(String name, Map data, TypeDeclaration td) {
		super(name, data);
		typeDeclaration = td;
	}

	public TypeTagData(TagData td) {
		super(td);
		if (td instanceof TypeTagData)
			typeDeclaration = ((TypeTagData) td).typeDeclaration;
	}

	public TypeDeclaration getTypeDeclaration() {
		return typeDeclaration;
	}
}
