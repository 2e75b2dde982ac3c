/*
 * Stand-in for the data-binding code generator's property description
 * (com.ibm.etools.marshall.codegen.common, not served): what the type-descriptor tags of one bean
 * property say.
 */
package com.ibm.etools.marshall.codegen.common;

import com.ibm.etools.typedescriptor.InstanceTDBase;

import org.eclipse.jdt.core.dom.MethodDeclaration;

public class PropertyInfo {

	/** The getter (or first tagged method) of the property. */
	public MethodDeclaration methodDecl;

	/** The instance type descriptor: offset, size, arrays and the shared simple type. */
	public InstanceTDBase tdBase;

	public String initialValueKind;
	public String initialValueVal;
	public String lowerBound;
	public String upperBound;
	public String maxLength;
	public String dependentField;
	public String recognitonPattern;
}
