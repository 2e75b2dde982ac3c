package com.ibm.adapter.j2c.internal.codegen.util;

import com.ibm.adapter.util.ParamType;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;

/**
 * Generates one method (or constructor) of a type: the method with the same name and argument types
 * is looked up in the type and becomes the backing model, or it is created (with the method
 * annotations); then its return type, modifiers, thrown exceptions, body and Javadoc are set from the
 * getters, where null leaves that part as it is. A generator built for a type generator runs as part of it; one built for a
 * compilation unit generates into that unit's primary type on its own.
 */
public abstract class MethodGenerator extends BaseGenerator {

	private TypeGenerator parentGenerator;

	private MethodDeclaration backingModel;

	/**
	 * The unit is handed to the base class now, but getICompilationUnit asks the parent again on
	 * every call.
	 */
	public MethodGenerator(TypeGenerator parent) {
		super(parent.getICompilationUnit());
		parentGenerator = parent;
	}

	/**
	 * Without a parent generator, the method goes into the unit's primary type.
	 */
	public MethodGenerator(ICompilationUnit value) {
		super(value);
	}

	/**
	 * The unit of the type generator, which may be created or swapped for a working copy after this
	 * generator was built.
	 */
	protected ICompilationUnit getICompilationUnit() {
		return parentGenerator != null ? parentGenerator.getICompilationUnit() : super.getICompilationUnit();
	}

	/**
	 * The type the method is generated into.
	 */
	protected IType getParentType() {
		return parentGenerator != null ? parentGenerator.getType() : getICompilationUnit().findPrimaryType();
	}

	/**
	 * The declaration being generated; set once generation has found or created it.
	 */
	protected MethodDeclaration getBackingModel() {
		return backingModel;
	}

	public abstract String getMethodName();

	public String getBody() {
		return null;
	}

	public int getModifiers() {
		return Modifier.PUBLIC;
	}

	public boolean isConstructor() {
		return false;
	}

	/**
	 * The return type; null keeps an existing method's type and makes a new method void.
	 */
	public ParamType getReturnType() {
		return null;
	}

	/**
	 * The argument types; null stands for none.
	 */
	public ParamType[] getArguments() {
		return null;
	}

	/**
	 * The names of new arguments; null or a missing name gives "argN".
	 */
	public String[] getArgumentNames() {
		return null;
	}

	public String[] getExceptions() {
		return null;
	}

	protected void generate(IProgressMonitor monitor, CompilationUnit astCompilationUnit) throws JavaModelException {

		super.generate(monitor, astCompilationUnit);

		final AST ast = astCompilationUnit.getAST();
		// With no parent type, the first top-level type of the unit is used.
		final String typeName = getParentType() != null ? getParentType().getElementName() : null;
		final TypeDeclaration[] typeDeclaration = new TypeDeclaration[1];

		astCompilationUnit.accept(new ASTVisitor() {
			public boolean visit(TypeDeclaration node) {
				// The first matching declaration wins. Returning false means member types are
				// never visited, so they can never be matched.
				if (typeDeclaration[0] == null && (typeName == null || node.getName().getIdentifier().equals(typeName)))
					typeDeclaration[0] = node;
				return false;
			}
		});

		// With no matching type, nothing is generated and the backing model stays null.
		if (typeDeclaration[0] == null)
			return;

		ParamType[] arguments = getArguments();
		if (arguments == null)
			arguments = new ParamType[0];

		// An existing method with the same name and argument types is updated in place, so running
		// generation again adds no duplicate.
		backingModel = findMethod(typeDeclaration[0], arguments);
		boolean isNew = backingModel == null;

		if (isNew) {
			backingModel = ast.newMethodDeclaration();
			backingModel.setConstructor(isConstructor());
			backingModel.setName(ast.newSimpleName(getMethodName()));
			String[] names = getArgumentNames();
			for (int i = 0; i < arguments.length; i++) {
				SingleVariableDeclaration argument = ast.newSingleVariableDeclaration();
				argument.setType(newType(ast, arguments[i].toString()));
				// Unnamed arguments are named by position; for example, the third one becomes
				// arg2.
				argument.setName(ast.newSimpleName(names != null && i < names.length && names[i] != null ? names[i] : "arg" + i)); //$NON-NLS-1$
				backingModel.parameters().add(argument);
			}
			typeDeclaration[0].bodyDeclarations().add(backingModel);
		}

		if (!isConstructor()) {
			// A given return type replaces the type of an existing method as well.
			if (getReturnType() != null)
				backingModel.setReturnType2(newType(ast, getReturnType().toString()));
			else if (isNew)
				backingModel.setReturnType2(ast.newPrimitiveType(PrimitiveType.VOID));
		}

		// Annotations go only on new methods; an existing method keeps its own.
		if (isNew && getMethodAnnotations() != null)
			generateAnnotations(monitor, backingModel, getMethodAnnotations());
		// Modifiers are always reset, on existing methods too.
		setModifiers(backingModel, getModifiers());

		String[] exceptions = getExceptions();
		// Thrown exceptions are only added, never removed. They are compared by the name as
		// written, so IOException and java.io.IOException count as different.
		for (int i = 0; exceptions != null && i < exceptions.length; i++) {
			boolean found = false;
			for (Iterator itr = backingModel.thrownExceptions().iterator(); !found && itr.hasNext();)
				found = ((Name) itr.next()).getFullyQualifiedName().equals(exceptions[i]);
			if (!found)
				backingModel.thrownExceptions().add(deriveASTName(ast, exceptions[i]));
		}

		// Methods of an interface get no body.
		if (!typeDeclaration[0].isInterface()) {
			String body = getBody();
			// A given body replaces an existing one. Without one, an existing body is kept, and a
			// new method gets the default body, or an empty body for a constructor.
			if (body != null)
				generateMethodBody(backingModel, body);
			else if (isNew)
				generateMethodBody(backingModel, isConstructor() ? "" : generateDefaultBody(backingModel)); //$NON-NLS-1$
		}

		if (getComments() != null)
			generateComments(monitor, backingModel, getComments());

	}

	/**
	 * Replaces the modifier keywords of the method, keeping its annotations before them.
	 */
	private static void setModifiers(MethodDeclaration method, int flags) {
		// Only Modifier nodes are removed. Annotations stay, and the new keywords are added after
		// them.
		for (Iterator i = method.modifiers().iterator(); i.hasNext();)
			if (i.next() instanceof Modifier)
				i.remove();
		method.modifiers().addAll(method.getAST().newModifiers(flags));
	}

	/**
	 * The method of the type with the generated name whose arguments have the same types; types are
	 * compared by their simple names, so "java.lang.String" matches "String".
	 */
	private MethodDeclaration findMethod(TypeDeclaration typeDeclaration, ParamType[] arguments) {
		// Package names are ignored, so parameters of types a.Foo and b.Foo count as equal.
		MethodDeclaration[] methods = typeDeclaration.getMethods();
		for (int i = 0; i < methods.length; i++) {
			if (methods[i].isConstructor() != isConstructor()
					|| !methods[i].getName().getIdentifier().equals(getMethodName()))
				continue;
			List parameters = methods[i].parameters();
			if (parameters.size() != arguments.length)
				continue;
			boolean match = true;
			for (int p = 0; match && p < arguments.length; p++) {
				SingleVariableDeclaration parameter = (SingleVariableDeclaration) parameters.get(p);
				StringBuffer type = new StringBuffer(parameter.getType().toString());
				// A declaration such as String s[] has one extra dimension. Appending [] makes it
				// compare as String[].
				for (int d = 0; d < parameter.getExtraDimensions(); d++)
					type.append("[]"); //$NON-NLS-1$
				match = simpleName(type.toString()).equals(simpleName(arguments[p].toString()));
			}
			if (match)
				return methods[i];
		}
		return null;
	}

	private static String simpleName(String typeName) {
		// Whitespace is removed first, so "String []" and "String[]" compare equal.
		String name = typeName.replaceAll("\\s", ""); //$NON-NLS-1$ //$NON-NLS-2$
		int generic = name.indexOf('<');
		if (generic >= 0)
			name = name.substring(0, generic) + name.substring(name.lastIndexOf('>') + 1);
		return name.substring(name.lastIndexOf('.') + 1);
	}

	/**
	 * Creates the AST type for a type written as in source.
	 */
	static Type newType(AST ast, String typeName) {
		String name = typeName.trim();
		int dimensions = 0;
		// Each trailing [] adds a dimension, so "int [] []" gives int with 2 dimensions.
		while (name.endsWith("[]")) { //$NON-NLS-1$
			name = name.substring(0, name.length() - 2).trim();
			dimensions++;
		}
		PrimitiveType.Code code = PrimitiveType.toCode(name);
		// toCode gives null for anything that is not a primitive keyword, and such names become
		// simple types.
		Type type = code != null ? (Type) ast.newPrimitiveType(code) : ast.newSimpleType(deriveASTName(ast, name));
		return dimensions > 0 ? ast.newArrayType(type, dimensions) : type;
	}

}
