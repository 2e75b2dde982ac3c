package com.ibm.adapter.j2c.internal.codegen.util;

import com.ibm.adapter.util.ParamType;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.Modifier;

/**
 * Configurable method generator: callers set the parts, and the base class generates from them
 * when its type generator runs.
 */
public class MethodGeneratorBean extends MethodGenerator {

	private String methodName;
	private String body;
	private String comments;
	/**
	 * New methods are public unless set otherwise.
	 */
	private int modifiers = Modifier.PUBLIC;
	private boolean isConstructor = false;
	private ParamType returnType;

	/**
	 * Arguments and their names are parallel lists, always added together, so index i of one
	 * belongs to index i of the other. A null name becomes argN on generation.
	 */
	private List arguments = new ArrayList();
	private List argumentNames = new ArrayList();
	private List exceptions = new ArrayList();
	private List importStatements = new ArrayList();
	private List classpathProjects = new ArrayList();
	private List<Annotation> annotations = new ArrayList<Annotation>();

	/**
	 * This bean can only be built with a type generator, so it always generates as part of one.
	 */
	public MethodGeneratorBean(TypeGenerator parent) {
		super(parent);
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String value) {
		methodName = value;
	}

	public String getBody() {
		return body;
	}

	/**
	 * A null body keeps an existing method's body.
	 */
	public void setBody(String value) {
		body = value;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String value) {
		comments = value;
	}

	public int getModifiers() {
		return modifiers;
	}

	public void setModifiers(int value) {
		modifiers = value;
	}

	public boolean isConstructor() {
		return isConstructor;
	}

	public void setIsConstructor(boolean value) {
		isConstructor = value;
	}

	public ParamType getReturnType() {
		return returnType;
	}

	/**
	 * Null keeps an existing method's return type and makes a new method void.
	 */
	public void setReturnType(ParamType value) {
		returnType = value;
	}

	/**
	 * Null types are ignored by every add method, so the lists never hold nulls.
	 */
	public void addArgument(ParamType type, String name) {
		if (type != null) {
			arguments.add(type);
			argumentNames.add(name);
		}
	}

	public ParamType[] getArguments() {
		// An empty list is reported as null, which the base class reads as none.
		return arguments.isEmpty() ? null : (ParamType[]) arguments.toArray(new ParamType[arguments.size()]);
	}

	public String[] getArgumentNames() {
		return argumentNames.isEmpty() ? null : (String[]) argumentNames.toArray(new String[argumentNames.size()]);
	}

	public void addException(String value) {
		if (value != null)
			exceptions.add(value);
	}

	public String[] getExceptions() {
		return exceptions.isEmpty() ? null : (String[]) exceptions.toArray(new String[exceptions.size()]);
	}

	public void addImportStatement(String value) {
		if (value != null)
			importStatements.add(value);
	}

	public String[] getImportStatements() {
		return importStatements.isEmpty() ? null : (String[]) importStatements.toArray(new String[importStatements.size()]);
	}

	public void addClasspathProject(String value) {
		if (value != null)
			classpathProjects.add(value);
	}

	public String[] getClasspathProjects() {
		return classpathProjects.isEmpty() ? null : (String[]) classpathProjects.toArray(new String[classpathProjects.size()]);
	}

	public void addAnnotation(Annotation value) {
		if (value != null)
			annotations.add(value);
	}

	public List<Annotation> getMethodAnnotations() {
		// Empty means null; otherwise the list itself is returned, not a copy.
		return annotations.isEmpty() ? null : annotations;
	}
}
