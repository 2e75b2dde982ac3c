package com.ibm.adapter.j2c.codegen;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.MethodDeclaration;

/**
 * <p>
 * Visitor that replaces the bodies of method declarations with the
 * implementation code supplied by the adapter.
 * </p>
 */

public class MethodVisitor extends ASTVisitor {
	
	
	// -----------------------------Class Members------------------------------
	/**
	 * <p>
	 * Data Binding Generator.
	 * </p>
	 */
	DataBindingImplementationGenerationAdapter adapter_ = null;
		
	
	
	/**
	 * <p>
	 * Constructor.
	 * </p> 
	 */
	public MethodVisitor(DataBindingImplementationGenerationAdapter adapter) {
		super();
		adapter_ = adapter;
	}
	
	/**
	 * <p>
	 * Constructor.
	 * </p> 
	 */
	public MethodVisitor(boolean visitDocTags, DataBindingImplementationGenerationAdapter adapter) {
		super(visitDocTags);
		adapter_ = adapter;
	}
	   
	
	/**
	 * <p>
	 * Use to visit each method declaration in the abstract syntax tree, and adds 
	 * the additional implementation code to the method as strings.
	 * </p> 
	 */
	public boolean visit(MethodDeclaration methodDecl) {
		// The result is discarded; the call has no effect on the visit.
		methodDecl.getName().getFullyQualifiedName();
		String body = null;
		body = adapter_.getMethodBody(methodDecl);
		if(body==null){
			// Returning false in every branch stops descent into the method's children, so nested
			// or local-class methods are never visited.
			return false;
		}
		char[] source = body.toCharArray();
		// The body text is parsed at the JLS2 language level, so it must use only syntax that
		// level accepts.
		ASTParser parser = ASTParser.newParser(AST.JLS2);
		parser.setKind(ASTParser.K_STATEMENTS);
		parser.setSource(source);
		ASTNode result = parser.createAST(new NullProgressMonitor());
		// A statements parse whose result is not a Block is skipped, and the existing body is
		// kept.
		if(result.getNodeType()!= ASTNode.BLOCK){
			return false;
		}
		// The parsed node belongs to the parser's own AST, so it must be copied into the method's
		// AST before setBody accepts it.
		result = ASTNode.copySubtree(methodDecl.getAST(), result);
		methodDecl.setBody((Block)result);
		return false;
	}
	 
}
