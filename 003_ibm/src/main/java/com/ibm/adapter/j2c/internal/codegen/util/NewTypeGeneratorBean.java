package com.ibm.adapter.j2c.internal.codegen.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.dom.Annotation;

/**
 * Configurable generator of a new type: callers name the project, package and class and fill the
 * parts; generate creates the compilation unit (replacing one of the same name in the project) and
 * generates the parts into it.
 */
public class NewTypeGeneratorBean extends NewTypeGenerator {

	private String projectName;
	private String packageName;
	private String className;
	private boolean isInterface = false;
	private String superClass = null;
	private String comments;
	private String body;

	/**
	 * These are raw lists. Interfaces, imports, classpath projects and fields hold strings, and
	 * methods hold method generators.
	 */
	private List interfaces = new ArrayList();
	private List methods = new ArrayList();
	private List importStatements = new ArrayList();
	private List classpathProjects = new ArrayList();
	private List fields = new ArrayList();
	private List<Annotation> typeAnnotations = new ArrayList<Annotation>();

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String value) {
		projectName = value;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String value) {
		packageName = value;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String value) {
		className = value;
	}

	public boolean isInterface() {
		return isInterface;
	}

	public void setIsInterface(boolean value) {
		isInterface = value;
	}

	public String getSuperClass() {
		return superClass;
	}

	public void setSuperClass(String value) {
		superClass = value;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String value) {
		comments = value;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String value) {
		body = value;
	}

	/**
	 * Null values are ignored by every add method, so the lists never hold nulls.
	 */
	public void addInterface(String value) {
		if (value != null)
			interfaces.add(value);
	}

	public String[] getInterfaces() {
		// Each getter reports an empty list as null rather than an empty array.
		return interfaces.isEmpty() ? null : (String[]) interfaces.toArray(new String[interfaces.size()]);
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

	/**
	 * A field declaration such as "private int count"; the closing semicolon may be left off.
	 */
	public void addField(String value) {
		if (value != null)
			fields.add(value.trim().endsWith(";") ? value : value + ";"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String[] getFields() {
		return fields.isEmpty() ? null : (String[]) fields.toArray(new String[fields.size()]);
	}

	public void addTypeAnnotation(Annotation value) {
		if (value != null)
			typeAnnotations.add(value);
	}

	public List<Annotation> getTypeAnnotations() {
		// Empty means null; otherwise the list itself is returned, not a copy.
		return typeAnnotations.isEmpty() ? null : typeAnnotations;
	}

	public void addMethod(MethodGenerator value) {
		if (value != null)
			methods.add(value);
	}

	/**
	 * The new method generator is registered before it is returned, so callers configure it in
	 * place.
	 */
	public MethodGeneratorBean createMethod() {
		// The method generator gets this bean as its parent, so it uses the unit that generate
		// creates, not one fixed now.
		MethodGeneratorBean methodGenerator = new MethodGeneratorBean(this);
		addMethod(methodGenerator);
		return methodGenerator;
	}

	public MethodGenerator[] getMethods() {
		// Method generators come back in the order they were added.
		return methods.isEmpty() ? null : (MethodGenerator[]) methods.toArray(new MethodGenerator[methods.size()]);
	}
}
