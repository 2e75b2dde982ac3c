/*
 * Applies a generator's description to an existing type in a parsed compilation unit. generate
 * finds the top-level TypeDeclaration whose name equals the target IType's name and stores it in
 * backingTypeModel. It then applies superclass, body text, fields, method generators, interfaces
 * and comments in that order, each only when its getter returns non-null. The getters return null
 * here and are overridden by subclasses. When a class gains new interfaces, the edited AST is
 * written back to the unit's buffer and reparsed with bindings, and each method of those
 * interfaces and their super-interfaces that the class lacks is copied in with a default body.
 */
package com.ibm.adapter.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTMatcher;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jface.text.BadLocationException;

public abstract class TypeGenerator extends BaseGenerator {

    protected IType type;

    /**
     * The AST node for the target type, set during generate; every later step edits it in place,
     * and addInterfaceMethods reads its methods and structure.
     */
    TypeDeclaration backingTypeModel;

    public TypeGenerator(ICompilationUnit value, IType type) {
        super(value);
        this.type = type;
    }

    public TypeGenerator(ICompilationUnit value) {
        this(value, null);
    }

    /**
     * Resolves the unit's primary type on first use when none was given and caches it in type, so
     * later calls return the same object.
     */
    protected IType getType() {
        if (type == null) {
            type = getICompilationUnit().findPrimaryType();
        }
        return type;
    }

    /**
     * These getters all return null, which generate treats as nothing to apply; subclasses
     * override them to supply values.
     */
    public String getSuperClass() {
        return null;
    }

    public String[] getInterfaces() {
        return null;
    }

    public String[] getFields() {
        return null;
    }

    public MethodGenerator[] getMethods() {
        return null;
    }

    public String getBody() {
        return null;
    }

    protected void generate(IProgressMonitor monitor, CompilationUnit astCompilationUnit) throws JavaModelException {

        super.generate(monitor, astCompilationUnit);

        final AST ast = astCompilationUnit.getAST();

        ASTVisitor typeVisitor = new ASTVisitor() {

            // Returning false keeps the visitor out of each type's members, so only top-level
            // types are compared; if several share the name, the last one seen is kept.
            public boolean visit(TypeDeclaration node) {
                super.visit(node);
                if (node.getName().getIdentifier().equals(getType().getElementName()))
                    backingTypeModel = node;

                return false;
            }

        };

        astCompilationUnit.accept(typeVisitor);

        // When no type has been matched, every later step is skipped.
        if (backingTypeModel == null)
            return;

        // The superclass is written as a simple or, for a dotted value, a qualified name.
        if (getSuperClass() != null)
            backingTypeModel.setSuperclass(deriveASTName(ast, getSuperClass()));

        String body = getBody();

        if (body != null)
            generateTypeBody(monitor, backingTypeModel, createTypeWrapper(body));

        if (getFields() != null)
            generateFields(monitor, backingTypeModel, getFields());

        // Methods are generated before interfaces are handled, so the duplicate check in
        // addInterfaceMethods sees whatever these generators put into the type.
        MethodGenerator[] methods = getMethods();

        if (methods != null)
            for (int i = 0; i < methods.length; i++)
                methods[i].generate(monitor, astCompilationUnit);

        if (getInterfaces() != null) {

            String[] interfaces = getInterfaces();

            // Only names actually added are collected, so stubs are made just for new interfaces.
            List addedInterfaces = new ArrayList();

            for (int i = 0; i < interfaces.length; i++) {

                Name name = deriveASTName(ast, interfaces[i]);

                boolean found = false;

                Name nm;

                // The update clause runs after each next(), so found reflects the element just
                // read and the condition stops at the first match. Matching is structural: an
                // existing Runnable blocks a second Runnable, but java.lang.Runnable is a
                // different name tree and would still be added.
                for (Iterator itr = backingTypeModel.superInterfaces().iterator(); itr.hasNext() && !found; found = nm
                        .subtreeMatch(new ASTMatcher(), name))
                    nm = (Name) itr.next();

                if (!found) {

                    backingTypeModel.superInterfaces().add(name);

                    addedInterfaces.add(name);

                }

            }

            // An interface needs no stub implementations, so only a class gets them.
            if (!backingTypeModel.isInterface())
                addInterfaceMethods(addedInterfaces, monitor, astCompilationUnit);

        }

        if (getComments() != null)
            generateComments(monitor, backingTypeModel, getComments());

    }

    /**
     * Resolves each newly added interface name to an IType and stubs the methods of that interface
     * and all its super-interfaces. Resolution needs bindings, so the current AST edits must first
     * reach the unit's source.
     */
    private void addInterfaceMethods(List interfaceNames, IProgressMonitor monitor, CompilationUnit astCompilationUnit)
            throws JavaModelException {

        ASTParser parser;

        try {

            parser = ASTParser.newParser(AST_PARSER_LEVEL);

            parser.setResolveBindings(true);

            // Writes the edited AST into the working buffer; without this the reparse would not
            // see the new superinterfaces and no bindings for them would exist.
            getICompilationUnit().getBuffer().setContents(
                    getFormattedChanges(getICompilationUnit().getSource(), astCompilationUnit));

            parser.setSource(getICompilationUnit());

            CompilationUnit holder = (CompilationUnit) parser.createAST(monitor);

            Iterator types = holder.types().iterator();

            TypeDeclaration resolvableTypeDec = null;

            while ((resolvableTypeDec == null) && types.hasNext()) {

                TypeDeclaration td = (TypeDeclaration) types.next();

                // The reparsed declaration is located by structural match against
                // backingTypeModel, so it is found only if the written source parses back to the
                // same tree.
                if (td.subtreeMatch(new ASTMatcher(), backingTypeModel))
                    resolvableTypeDec = td;

            }

            ITypeBinding typeBinding = null;

            if (resolvableTypeDec != null) {

                typeBinding = resolvableTypeDec.resolveBinding();

                if (typeBinding != null) {

                    ITypeBinding[] interfaceBindings = typeBinding.getInterfaces();

                    for (Iterator interfaceItr = interfaceNames.iterator(); interfaceItr.hasNext();) {

                        Name interfaceName = (Name) interfaceItr.next();

                        IType interfaceType = null;

                        for (int count = 0; count < interfaceBindings.length; count++) {

                            // A qualified name is compared with the binding's qualified name and a
                            // simple name with its simple name: List matches a binding named List,
                            // java.util.List one whose qualified name is java.util.List.
                            if ((interfaceName.isQualifiedName() && interfaceName.getFullyQualifiedName().equals(
                                    interfaceBindings[count].getQualifiedName()))
                                    || (interfaceName.isSimpleName() && interfaceName.getFullyQualifiedName().equals(
                                            interfaceBindings[count].getName()))) {
                                interfaceType = getType().getJavaProject().findType(
                                        interfaceBindings[count].getQualifiedName());
                                break;
                            }

                        }

                        if (interfaceType != null) {

                            addInterfaceMethods(interfaceType, monitor, astCompilationUnit, parser);

                            // Passing the unit as a working copy makes the hierarchy use its
                            // current buffer rather than the saved file.
                            ITypeHierarchy hierarchy = interfaceType.newSupertypeHierarchy(
                                    new ICompilationUnit[] { getICompilationUnit() }, monitor);

                            IType[] superInterfaces = hierarchy.getAllSuperInterfaces(interfaceType);

                            for (int t = 0; t < superInterfaces.length; t++) {
                                // Each call takes a fresh snapshot of declared methods, so a
                                // method already stubbed for the interface is not stubbed again
                                // when a super-interface declares the same signature.
                                addInterfaceMethods(superInterfaces[t], monitor, astCompilationUnit, parser);
                            }

                        }

                    }

                }

            }

        } catch (BadLocationException e) {
            // The text error is wrapped so callers handle only JavaModelException.
            throw new JavaModelException(e, 4);
        }

    }

    /**
     * Parses the interface's source and copies each method declaration reached that the target
     * type does not already declare.
     */
    private void addInterfaceMethods(IType interfaceType, IProgressMonitor monitor, CompilationUnit astCompilationUnit,
            ASTParser parser) {

        if (interfaceType != null && interfaceType.getCompilationUnit() != null) {

            final AST ast = astCompilationUnit.getAST();

            // The parser instance is reused; setSource resets it for the interface's unit. Types
            // without a source unit are skipped.
            parser.setSource(interfaceType.getCompilationUnit());

            CompilationUnit astTypeCUnit = (CompilationUnit) parser.createAST(monitor);

            // Taken before visiting; methods added during this visit are not in it.
            final MethodDeclaration[] declaredMethods = backingTypeModel.getMethods();

            ASTVisitor typeVisitor = new ASTVisitor() {

                public boolean visit(MethodDeclaration node) {

                    boolean found = false;

                    for (int i = 0; !found && i < declaredMethods.length; i++) {

                        // A method counts as declared when name, parameter count and each
                        // parameter type with extra dimensions agree; with no parameters the name
                        // alone decides.
                        if (node.getName().subtreeMatch(new ASTMatcher(), declaredMethods[i].getName())) {

                            List nodeParameters = node.parameters();
                            List declaredParameters = declaredMethods[i].parameters();

                            if (nodeParameters.size() == declaredParameters.size()) {

                                if (nodeParameters.size() == 0)
                                    found = true;

                                else {

                                    SingleVariableDeclaration[] nodeDeclarations = (SingleVariableDeclaration[]) node
                                            .parameters().toArray(
                                                    new SingleVariableDeclaration[nodeParameters.size()]);
                                    SingleVariableDeclaration[] declarations = (SingleVariableDeclaration[]) declaredMethods[i]
                                            .parameters().toArray(
                                                    new SingleVariableDeclaration[nodeParameters.size()]);

                                    int count = 0;

                                    boolean match = true;

                                    // Parameter types must match; parameter names are ignored.
                                    while (match && count < nodeParameters.size()) {
                                        // Extra dimensions are compared too: int[] a and int a[]
                                        // have types int[] and int, so they do not match and a
                                        // stub is still added.
                                        match = nodeDeclarations[count].getType().subtreeMatch(new ASTMatcher(),
                                                declarations[count].getType())
                                                && nodeDeclarations[count].getExtraDimensions() == declarations[count]
                                                        .getExtraDimensions();
                                        count++;
                                    }

                                    found = match;

                                }

                            }

                        }

                    }

                    if (!found) {

                        // The node belongs to the interface's AST, so it must be copied into the
                        // target AST before it can be added.
                        MethodDeclaration copiedNode = (MethodDeclaration) ASTNode.copySubtree(ast, node);
                        generateMethodBody(copiedNode, generateDefaultBody(copiedNode));
                        backingTypeModel.bodyDeclarations().add(copiedNode);
                    }

                    return false;

                }

            };

            astTypeCUnit.accept(typeVisitor);

        }

    }

    /**
     * Joins the declarations with newlines, with no trailing one, and inserts them as body text:
     * {"int a;", "int b;"} becomes "int a;\nint b;". At least one entry is required, since an
     * empty array makes the last-index access fail; generate calls this only with a non-null
     * array.
     */
    protected static void generateFields(IProgressMonitor monitor, TypeDeclaration typeDeclaration, String[] fields) {

        StringBuffer fieldsText = new StringBuffer();

        for (int i = 0; i < fields.length - 1; i++) {
            fieldsText.append(fields[i]);
            fieldsText.append("\n");
        }
        fieldsText.append(fields[fields.length - 1]);

        generateTypeBody(monitor, typeDeclaration, createTypeWrapper(fieldsText.toString()));

    }

}
