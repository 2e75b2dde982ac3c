package com.ibm.adapter.j2c.edit;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.TypeDeclaration;

/**
 * Visits CICS interface binding's doclet.
 */
public class InterfaceBindingJavaDocVisitor extends ASTVisitor

{
	String _javadocTagName = null;
	TagElement _javadoc = null;

	public InterfaceBindingJavaDocVisitor(String javadocTagName) {
		// Passing true makes the visitor also visit Javadoc nodes.
		super(true);
		_javadocTagName = javadocTagName;
	}

	/**
	 * Visits the javadoc of class definition.
	 */
	public boolean visit(TypeDeclaration typeDecl) {
		Javadoc javadoc = typeDecl.getJavadoc();
		if (javadoc != null) {
			// Parsing the elements of a tag
			List tags = javadoc.tags();
			Iterator iter = tags.iterator();

			while (iter.hasNext()) {
				TagElement tagElement = (TagElement) iter.next();
				String tagName = tagElement.getTagName();
				// Tag names include the leading "@", so the name passed in must too; only the
				// first match in the class Javadoc is kept.
				if (tagName != null && tagName.equals(_javadocTagName) && _javadoc == null) {
					_javadoc = tagElement;
					break;
				}
			}
		}
		// Returning false stops descent into members, so a method's Javadoc is never searched.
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
