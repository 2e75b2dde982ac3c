package com.ibm.adapter.j2c.internal.codegen.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;

/**
 * Configurable generator: callers fill lists and strings, and the base class generates from them.
 */
public final class TypeGeneratorBean extends TypeGenerator {

    /**
     * These are raw lists. Interfaces, imports, classpath entries and fields hold strings, and
     * methods hold method generators.
     */
    private List interfaces = new ArrayList();
    private List methods = new ArrayList();
    private String superClass = null;
    private String comments;

    /**
     * The class is final, so protected here only opens these lists to classes of the same package.
     */
    protected List importStatements = new ArrayList();
    protected List classpathProjects = new ArrayList();
    protected List classpathContainerPaths = new ArrayList();
    protected List fields = new ArrayList();
    private String body;

    public TypeGeneratorBean(ICompilationUnit value, IType type) {
        super(value, type);
    }

    /**
     * Resolves the primary type eagerly rather than lazily as the base class does.
     */
    public TypeGeneratorBean(ICompilationUnit value) {
        // The primary type is looked up once, here, and a unit without one gives a null type.
        this(value, value.findPrimaryType());
    }

    /**
     * Null values are ignored by every add method, so the lists never hold nulls.
     */
    public void addImportStatement(String value) {
        if (value != null)
            importStatements.add(value);
    }

    public String[] getImportStatements() {

        // An empty list is reported as null, matching the base contract that null means "nothing
        // to generate"; generateFields depends on this since it fails on an empty array.
        if (importStatements.isEmpty())
            return null;
        else {
            String[] array = new String[importStatements.size()];
            return (String[]) importStatements.toArray(array);
        }

    }

    public void addClasspathProject(String value) {
        if (value != null)
            classpathProjects.add(value);
    }

    public String[] getClasspathProjects() {

        // As with the imports, an empty list is reported as null.
        if (classpathProjects.isEmpty())
            return null;
        else {
            String[] array = new String[classpathProjects.size()];
            return (String[]) classpathProjects.toArray(array);
        }

    }

    public void addClasspathContainerPath(String value) {
        if (value != null)
            classpathContainerPaths.add(value);
    }

    public String[] getClasspathContainerPaths() {

        // Container paths follow the same rule, null when empty.
        if (classpathContainerPaths.isEmpty())
            return null;
        else {
            String[] array = new String[classpathContainerPaths.size()];
            return (String[]) classpathContainerPaths.toArray(array);
        }

    }

    public String getSuperClass() {
        return superClass;
    }

    public void setSuperClass(String value) {
        superClass = value;
    }

    /**
     * The field is added as given; unlike NewTypeGeneratorBean, no semicolon is appended.
     */
    public void addField(String value) {
        if (value != null)
            fields.add(value);
    }

    public String[] getFields() {

        if (fields.isEmpty())
            return null;
        else {
            String[] array = new String[fields.size()];
            return (String[]) fields.toArray(array);
        }

    }

    public void addInterface(String value) {
        if (value != null)
            interfaces.add(value);
    }

    public String[] getInterfaces() {

        if (interfaces.isEmpty())
            return null;
        else {
            String[] array = new String[interfaces.size()];
            return (String[]) interfaces.toArray(array);
        }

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
        // The new generator takes this bean as its parent, so it reads the unit from this
        // generator on every call instead of keeping its own.
        MethodGeneratorBean methodGenerator = new MethodGeneratorBean(this);
        addMethod(methodGenerator);
        return methodGenerator;
    }

    public MethodGenerator[] getMethods() {

        if (methods.isEmpty())
            return null;
        else {
            MethodGenerator[] array = new MethodGenerator[methods.size()];
            // Method generators keep the order they were added in.
            return (MethodGenerator[]) methods.toArray(array);
        }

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

    public void setBody(String bodyValue) {
        body = bodyValue;
    }

}
