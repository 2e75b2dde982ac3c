/*
 * Stand-in for the annotation-builder host's method-level tag data (com.ibm.ws.rd.annotations.core,
 * not served): a tag in the Javadoc of a method declaration.
 */
package com.ibm.ws.rd.annotations.core;

import java.util.Map;

import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.Type;

public class MethodTagData extends TagData {

	/** The bean property a getter or setter stands for: its name and declared type. */
	public static class FieldInf {
		public String fieldName;
		public String fieldType;
	}

	private MethodDeclaration methodDeclaration;

	public MethodTagData(String name, Map data, MethodDeclaration md) {
		super(name, data);
		methodDeclaration = md;
	}

	public MethodTagData(TagData td) {
		super(td);
		if (td instanceof MethodTagData)
			methodDeclaration = ((MethodTagData) td).methodDeclaration;
	}

	public MethodDeclaration getMethodDeclaration() {
		return methodDeclaration;
	}

	public boolean isMethodTag() {
		return true;
	}

	/**
	 * The property of the tagged accessor: getX()/isX() give x of the return type, setX(T) gives
	 * x of type T; other methods give their name and return type.
	 */
	public FieldInf getFieldInfo() {
		FieldInf info = new FieldInf();
		if (methodDeclaration == null)
			return info;
		String name = getMethodName();
		String property = name;
		if ((name.startsWith("get") || name.startsWith("set")) && name.length() > 3) //$NON-NLS-1$ //$NON-NLS-2$
			property = name.substring(3);
		else if (name.startsWith("is") && name.length() > 2) //$NON-NLS-1$
			property = name.substring(2);
		info.fieldName = Character.toLowerCase(property.charAt(0)) + property.substring(1);
		Type type = name.startsWith("set") && !methodDeclaration.parameters().isEmpty() //$NON-NLS-1$
				? ((SingleVariableDeclaration) methodDeclaration.parameters().get(0)).getType()
				: methodDeclaration.getReturnType();
		info.fieldType = type == null ? null : type.toString();
		return info;
	}

	public String getMethodName() {
		return methodDeclaration == null ? null : methodDeclaration.getName().getIdentifier();
	}
}
