package com.ibm.adapter.j2c.edit;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.TagElement;

/**
 * Visits CICS method's javadoc tag.
 */
public class MethodBindingJavaDocVisitor extends ASTVisitor

{
	String _javadocTagName = null;
	TagElement _javadoc = null;

	public MethodBindingJavaDocVisitor(String javadocTagName) {
		// Passing true makes the visitor also visit Javadoc nodes.
		super(true);
		_javadocTagName = javadocTagName;
	}

	/**
	 * Visits the javadoc of method definition.
	 */
	public boolean visit(MethodDeclaration methodDecl) {

		Javadoc javadoc = methodDecl.getJavadoc();
		if (javadoc != null) {
			// Parsing the elements of a tag
			List tags = javadoc.tags();
			Iterator iter = tags.iterator();

			while (iter.hasNext()) {
				TagElement tagElement = (TagElement) iter.next();
				String tagName = tagElement.getTagName();
				// Once a match is stored, later methods are still visited but never replace it, so
				// the first tagged method in source order wins.
				if (tagName != null && tagName.equals(_javadocTagName) && _javadoc == null) {
					_javadoc = tagElement;
					break;
				}
			}
		}
		// Returning false skips the method body; nested or anonymous types inside it are not
		// searched.
		return false;
	}

	/**
	 * Returns the first matching tag found.
	 * @return TagElement
	 */
	public TagElement getDoclet() {
		return _javadoc;
	}

}
