/*
 * Walks a parsed compilation unit to find the method declaration matching a JDT IMethod by simple
 * name and parameter types. The caller builds it, passes it to the unit's accept, then reads the
 * result through getFoundMethodDeclaration, which is null if nothing matched.
 */
package com.ibm.adapter.j2c.J2CDoclet.util;

import com.ibm.adapter.util.BaseGenerator;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.dom.ASTMatcher;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SimpleName;

/**
 * Finds the declaration of a given method in a compilation unit.
 */
class MethodVisitor extends ASTVisitor {

        private MethodDeclaration mthDec;
        
		final J2CDocletCodeAssist codeAssist;
		private final CompilationUnit astCompilationUnit;
		private final IMethod method;

		MethodVisitor(J2CDocletCodeAssist codeAssist, CompilationUnit astCompilationUnit, IMethod method) {
			this.codeAssist = codeAssist;
			this.astCompilationUnit = astCompilationUnit;
			this.method = method;
			mthDec = null;
		}

		public boolean visit(MethodDeclaration node) {
			super.visit(node);
			SimpleName simpleName = (SimpleName) BaseGenerator.deriveASTName(astCompilationUnit.getAST(), method.getElementName());
			if( node.getName().subtreeMatch(new ASTMatcher(), simpleName) )
			{
				if( J2CDocletCodeAssist.isSameParameterTypes( method.getParameterTypes(), node.parameters() ) )
				{
 				  // A later match overwrites an earlier one, so the last matching declaration
 				  // visited is kept.
 				  mthDec = node;
				}
			}
			// Returning false skips the method body, so methods of local or anonymous classes
			// inside it are never checked.
			return false;
		}

		/**
		 * @return the matching method declaration or <code>null</code>
		 */
		public MethodDeclaration getFoundMethodDeclaration() {
			return mthDec;
		}
	}
