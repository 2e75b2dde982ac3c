package com.ibm.adapter.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.PackageDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jface.text.BadLocationException;

/**
 * Configurable generator of a new type: callers name the project, package and class and fill the
 * parts; generate creates the compilation unit (replacing one of the same name in the project) with
 * the package and type declarations, then generates the parts into it as the base class does.
 */
public class NewTypeGeneratorBean extends TypeGenerator {

    private String projectName;
    private String packageName;
    private String className;
    private boolean isInterface = false;
    private String superClass = null;
    private String comments;
    private String body;

    private List interfaces = new ArrayList();
    private List methods = new ArrayList();
    private List importStatements = new ArrayList();
    private List classpathProjects = new ArrayList();
    private List fields = new ArrayList();

    /**
     * No compilation unit exists yet; generate creates it.
     */
    public NewTypeGeneratorBean() {
        super(null);
    }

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

    /**
     * Always public; unlike the other parts this one has no setter.
     */
    public int getModifiers() {
        return Modifier.PUBLIC;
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

    public void addField(String value) {
        if (value != null)
            fields.add(value);
    }

    public String[] getFields() {
        return fields.isEmpty() ? null : (String[]) fields.toArray(new String[fields.size()]);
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
        MethodGeneratorBean methodGenerator = new MethodGeneratorBean(this);
        addMethod(methodGenerator);
        return methodGenerator;
    }

    public MethodGenerator[] getMethods() {
        // Null when no method was added, like the other array getters.
        return methods.isEmpty() ? null : (MethodGenerator[]) methods.toArray(new MethodGenerator[methods.size()]);
    }

    /**
     * Creates the compilation unit of the new type, then generates its content.
     */
    public void generate(IProgressMonitor monitor) throws JavaModelException {
        // The handles exist even when the project does not; the working-copy check is then skipped
        // and creation is left to fail or succeed on its own.
        IProject project = workspaceRoot.getProject(getProjectName());
        IJavaProject javaProject = JavaCore.create(project);
        if (javaProject.exists()) {
            // An open working copy would keep the old contents and hide the new unit.
            IType existing = javaProject.findType(getPackageName(), getClassName());
            // findType also searches the classpath, so a type found in another project is left
            // alone; only a working copy of this project's unit is discarded.
            if (existing != null && existing.getJavaProject().equals(javaProject)
                    && existing.getCompilationUnit() != null && existing.getCompilationUnit().isWorkingCopy()) {
                existing.getCompilationUnit().discardWorkingCopy();
            }
        }
        createNewCompilationUnit(javaProject, monitor);
        // Cleared so that a type from an earlier unit is not carried into generating the new one.
        type = null;
        super.generate(monitor);
    }

    /**
     * Writes the unit with its package declaration and an empty type declaration.
     */
    protected void createNewCompilationUnit(IJavaProject javaProject, IProgressMonitor monitor) throws JavaModelException {
        // The unit starts empty; its package and type declarations are written through the AST
        // below.
        cUnit = create(javaProject, null, getPackageName(), getClassName() + ".java", ""); //$NON-NLS-1$

        // Changes go to a working copy, so the unit itself changes only at the commit.
        ICompilationUnit wc = getICompilationUnit().getWorkingCopy(monitor);
        ASTParser astParser = ASTParser.newParser(AST_PARSER_LEVEL);
        astParser.setSource(wc);
        CompilationUnit astCompilationUnit = (CompilationUnit) astParser.createAST(monitor);
        // Recording has to start before any change to the AST, otherwise the changes below cannot
        // be turned into source text.
        astCompilationUnit.recordModifications();
        AST ast = astCompilationUnit.getAST();

        // A null or empty package name means the default package, which has no declaration.
        if (getPackageName() != null && getPackageName().length() > 0) {
            PackageDeclaration pkgDeclaration = ast.newPackageDeclaration();
            pkgDeclaration.setName(deriveASTName(ast, getPackageName()));
            astCompilationUnit.setPackage(pkgDeclaration);
        }

        TypeDeclaration typeDeclaration = ast.newTypeDeclaration();
        typeDeclaration.setModifiers(getModifiers());
        typeDeclaration.setInterface(isInterface());
        typeDeclaration.setName(ast.newSimpleName(getClassName()));
        astCompilationUnit.types().add(typeDeclaration);

        try {
            // BadLocationException is not a JavaModelException, so it is wrapped to fit this
            // method's throws clause.
            wc.getBuffer().setContents(getFormattedChanges(wc.getSource(), astCompilationUnit));
        } catch (BadLocationException e) {
            throw new JavaModelException(e, IStatus.ERROR);
        }
        // Reconcile, commit, then discard: the commit with force true writes the buffer even over
        // changes made to the file meanwhile, and discarding afterwards releases the working copy.
        wc.reconcile(ICompilationUnit.NO_AST, false, null, monitor);
        wc.commitWorkingCopy(true, monitor);
        wc.discardWorkingCopy();
    }
}
