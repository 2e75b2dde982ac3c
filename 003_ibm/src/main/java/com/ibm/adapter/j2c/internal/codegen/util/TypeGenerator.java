package com.ibm.adapter.j2c.internal.codegen.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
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
import org.eclipse.jdt.core.dom.ParameterizedType;
import org.eclipse.jdt.core.dom.QualifiedType;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jface.text.BadLocationException;

/**
 * Base class for type generation.
 */
public abstract class TypeGenerator extends BaseGenerator {
    /**
     * The primary type is resolved lazily by getType when none was given to the constructor.
     */
    protected IType type;
	protected TypeDeclaration backingTypeModel;	
	
	protected IType[] interfaceTypes;
	
	/**
	 * @param value ICompilationUnit
	 * @param type the primary type of the ICompilationUnit.
	 */
	public TypeGenerator(ICompilationUnit value, IType type) {
		super(value);
		this.type = type;			     
	}
	
	public TypeGenerator(ICompilationUnit value) {
		this(value, null);
	}
	

	protected IType getType() {
        if (type == null) {
            type = getICompilationUnit().findPrimaryType();
        }
	    return type;
	}
	
	/**
	 * Get the super class for this type.
	 * 
	 * Default implementation.
	 * 
	 * @return superClass The super class for this type. Can return null.
	 */
	public String getSuperClass() {
		return null;
	}
	
	/**
	 * Get the interfaces for this type.
	 * 
	 * Default implementation.
	 * 
	 * @return interfaces The interfaces for this type. Can return null.
	 */	
	public String[] getInterfaces() {
		return null;
	}	
	
	/**
	 * Get instance variables for this type.
	 * 
	 * Default implementation.
	 * 
	 * @return fields The fields for this type or null. Can return null.
	 * 
	 */		
	public String[] getFields() {
		return null;
	}	
	
	/**
	 * Get methods for this type.	
	 * 
	 * Default implementation.
	 * 
	 * @return methodList The methods for this type or null. Can return null.
	 */
	public MethodGenerator[] getMethods() {
		return null;
	}

	/**
	 * Get the body text for this type.
	 * 
	 * Default implementation.
	 * 
	 * @return body The body text for this type or null. Can return null.
	 */	
	public String getBody() {
		return null;
	}
	
	/**
	 * Generate this type.
	 * 
	 * @param monitor
	 * 			  Progress monitor.
	 * @throws JavaModelException
	 */
	@Override
	protected void generate(IProgressMonitor monitor, final CompilationUnit astCompilationUnit) throws JavaModelException {
		super.generate(monitor, astCompilationUnit);
		AST ast = astCompilationUnit.getAST();
		
		ASTVisitor typeVisitor = new ASTVisitor() {
			@Override
			public boolean visit(TypeDeclaration node) {
				super.visit(node);
				// The declaration is matched only by simple name against the primary type.
				// Returning false skips member types, so only top-level declarations are
				// considered.
				if(node.getName().getIdentifier().equals(getType().getElementName())) {
					backingTypeModel = node;
				}
				return false;
			}				
		};			
		astCompilationUnit.accept(typeVisitor);

		// When no declaration matches the primary type, the superclass, body, fields, methods,
		// interfaces and comments are all skipped.
		if(backingTypeModel == null) {
			return;
		}
		
		if(getSuperClass() != null) {				
			// The superclass is given as a simple type even if getSuperClass returns a dotted
			// name.
			Type type = ast.newSimpleType(deriveASTName(ast, getSuperClass()));
			backingTypeModel.setSuperclassType(type);
		}
    	String body = getBody();
    	if(body != null) {
    		generateTypeBody(monitor, backingTypeModel, createTypeWrapper(body));
    	}
    	
		if(getFields() != null) {
			generateFields(monitor, backingTypeModel, getFields());
		}
    	MethodGenerator[] methods = getMethods();
    	if(methods != null) {
        	for( int i = 0; i < methods.length; i++) {
        		methods[i].generate(monitor, astCompilationUnit);
        	}    		
    	}
		if(getInterfaces() != null) {
			String[] interfaces = getInterfaces();
			List addedInterfaces = new ArrayList();
			
			for( int i = 0; i < interfaces.length; i++) {
				// The superclass, body, fields and method generators run before this point, so
				// methods they declare already count as implemented when missing interface methods
				// are added.
				Name name = deriveASTName(ast, interfaces[i]);
				// check if already implemented.
				boolean found = false;
				Iterator itr = backingTypeModel.superInterfaceTypes().iterator();
				while(itr.hasNext() && !found) {
					Type t = (Type)itr.next();
					if(t.isParameterizedType()) {
						t = ((ParameterizedType)t).getType();
					}
					Name nm = null;
					if(t.isQualifiedType()) {
						nm = ((QualifiedType)t).getName();
					}
					else if(t.isSimpleType()) {
						nm = ((SimpleType)t).getName();
					}
					// Only simple and qualified types (or their parameterized forms) are checked; any
					// other type form leaves nm null and is treated as no match. Names are compared
					// structurally, so "a.B" and "B" are treated as different.
					found = nm != null && nm.subtreeMatch(new ASTMatcher(), name);
				}
				// add the interface to the generated type.
				if(!found) {
					// The interface name is wrapped as a simple type even when it is qualified.
					backingTypeModel.superInterfaceTypes().add(ast.newSimpleType(name));
					// remember it so its methods can be added below.
					addedInterfaces.add(name);
				}
			}
			// if this is not an interface
			// we need to resolve the CU to check for
			// "method to be implemented"
			// and also ensure that any interfaces of the interfaces
			// have their methods implemented.
			if(!backingTypeModel.isInterface()) {
				addInterfaceMethods(addedInterfaces, monitor, astCompilationUnit);
			}
			
		}		
    	
    	if(getComments() != null) {
    		generateComments(monitor, backingTypeModel, getComments());
    	}    	
	}

	private void addInterfaceMethods(List interfaceNames, IProgressMonitor monitor, final CompilationUnit astCompilationUnit) throws JavaModelException {
		try {
			ASTParser parser = ASTParser.newParser(AST_PARSER_LEVEL);
			parser.setResolveBindings(true);
			// The pending AST edits are written into the unit's buffer first, so the parser with
			// bindings sees the added interfaces.
			getICompilationUnit().getBuffer().setContents(getFormattedChanges(getICompilationUnit().getSource(), astCompilationUnit));
			parser.setSource(getICompilationUnit());
			
			CompilationUnit holder = (CompilationUnit) parser.createAST(monitor);			
			Iterator types = holder.types().iterator();
			TypeDeclaration resolvableTypeDec = null;
			while(resolvableTypeDec == null && types.hasNext()) {
				TypeDeclaration td = (TypeDeclaration)types.next();
				// The freshly parsed declaration is found by structural equality with the edited
				// model; if formatting changes its shape, no match is found and no methods are
				// added.
				if(td.subtreeMatch(new ASTMatcher(), backingTypeModel)) {
				    resolvableTypeDec = td;  
				}
			}
			if(resolvableTypeDec !=null)
			{
				ITypeBinding typeBinding = resolvableTypeDec.resolveBinding();
				if(typeBinding !=null)
				{
					ITypeBinding[] interfaceBindings = typeBinding.getInterfaces();
					Iterator interfaceItr = interfaceNames.iterator();
					List interfaces = new ArrayList();
					while(interfaceItr.hasNext()) {
						Name interfaceName = (Name) interfaceItr.next();
						IType interfaceType = null;
						for(int count = 0; count < interfaceBindings.length; count++) {
							// check if the interface name is either a.b.c.d or d
							if((interfaceName.isQualifiedName() && interfaceName.getFullyQualifiedName().equals(interfaceBindings[count].getQualifiedName())) 
								|| (interfaceName.isSimpleName() && interfaceName.getFullyQualifiedName().equals(interfaceBindings[count].getName()))) {
								interfaceType = getType().getJavaProject().findType(interfaceBindings[count].getQualifiedName());
								break;
							}
						}
						if(interfaceType != null) {						
							interfaces.add(interfaceType);
							addInterfaceMethods(interfaceType, monitor, astCompilationUnit, parser);
							// also need to create a type hierarchy for 
							// any super interfaces of this interface.
							ITypeHierarchy hierarchy = interfaceType.newSupertypeHierarchy(new ICompilationUnit[]{getICompilationUnit()}, monitor);
							IType[] superInterfaces = hierarchy.getAllSuperInterfaces(interfaceType);
							for(int t = 0; t < superInterfaces.length; t++) {
						        interfaces.add(superInterfaces[t]);
								addInterfaceMethods(superInterfaces[t], monitor, astCompilationUnit, parser);
							}
						}
					}
					// interfaceTypes is replaced on every call and may contain duplicates when
					// interfaces share super-interfaces.
					interfaceTypes = (IType[])interfaces.toArray(new IType[0]);	
				}
			}
		}
		catch(BadLocationException e) {
			throw new JavaModelException(e, IStatus.ERROR);			
		}	
	}	
	
	private void addInterfaceMethods(IType interfaceType, IProgressMonitor monitor, final CompilationUnit astCompilationUnit, ASTParser parser) throws JavaModelException {
		if(interfaceType != null) {
			final AST ast = astCompilationUnit.getAST();
			
			// Binary interfaces have no source to parse, so their methods are never added.
			if(!interfaceType.isBinary()) {
				parser.setSource(interfaceType.getCompilationUnit());				
				CompilationUnit astTypeCUnit = (CompilationUnit)parser.createAST(monitor);
				// The declared methods are read once, so a method added while visiting this
				// interface is not seen when the same interface's later methods are checked.
				final MethodDeclaration[] declaredMethods = backingTypeModel.getMethods();
				astTypeCUnit.accept(new ASTVisitor() {
					@Override
					public boolean visit(MethodDeclaration node) {
						boolean found = false;
						for(int i=0; !found && i < declaredMethods.length; ++i) {
							// A method matches only when its name and every parameter type
							// match structurally, parameter names ignored; for example, foo(int
							// a) matches foo(int b).
							if(node.getName().subtreeMatch(new ASTMatcher(), declaredMethods[i].getName())) {
							
								// check for parameter match
								List p1 = node.parameters();
								List p2 = declaredMethods[i].parameters();
								if(p1.size() == p2.size()) {
									
									// param size zero
									if(p1.size() == 0) {
										found = true;
									}
									else {
										SingleVariableDeclaration[] svd1 = (SingleVariableDeclaration[]) node.parameters().toArray(new SingleVariableDeclaration[p1.size()]);
										SingleVariableDeclaration[] svd2 = (SingleVariableDeclaration[]) declaredMethods[i].parameters().toArray(new SingleVariableDeclaration[p1.size()]);
										int count = 0;
										boolean match = true;
										while(match && count < p1.size()) {
											match = svd1[count].getType().subtreeMatch(new ASTMatcher(), svd2[count].getType());
											++count;
										}
										found = match;
										
									}
								}
							}							
						}
						if(!found) {
							// need to get a copy of this node, adjust the body and add to backing type model.
							MethodDeclaration copiedNode = (MethodDeclaration) ASTNode.copySubtree(ast, node);
							generateMethodBody(copiedNode, generateDefaultBody(copiedNode));
							backingTypeModel.bodyDeclarations().add(copiedNode);
						}
						return false;
					}
					
				});
			}
		}
		
	}	
	
	/**
	 * Generates the fields.
	 * 
	 * @param monitor IProgressMonitor to be used for AST manipulation.
	 * @param typeDeclaration TypeDeclaration node to which the fields will be added.
	 * @param fields An array of fields to be added.
	 */
	public static void generateFields(IProgressMonitor monitor, TypeDeclaration typeDeclaration, String[] fields) {
		// At least one field is required: an empty array makes fields.length - 1 equal to -1 and
		// throws an ArrayIndexOutOfBoundsException.
		StringBuffer fieldsText = new StringBuffer();
		// Fields are joined with newlines and no trailing one; for example, {"int a;", "int b;"}
		// becomes "int a;\nint b;".
		for(int i = 0; i < fields.length - 1; ++i) {
			fieldsText.append(fields[i]);
			fieldsText.append("\n"); //$NON-NLS-1$
		}
		
		fieldsText.append(fields[fields.length - 1]);
		generateTypeBody(monitor, typeDeclaration, createTypeWrapper(fieldsText.toString()));
	}
	
}
