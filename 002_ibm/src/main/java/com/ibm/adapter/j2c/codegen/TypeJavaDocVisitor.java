/*
 * Walks type declarations in a Java AST to find a named Javadoc tag. Built with a tag name, the
 * visitor captures the first matching tag it sees into javadoc_ for getDoclet. Built with a
 * TagElement, it looks for the platform-compiler-info tag. When that tag's words differ from the
 * given tag's words, it replaces the tag in the Javadoc with a copy of the given one and records
 * the mismatch for getJavaDocTagsMatch.
 */
package com.ibm.adapter.j2c.codegen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.TextElement;
import org.eclipse.jdt.core.dom.TypeDeclaration;

public class TypeJavaDocVisitor extends ASTVisitor {

	private String javadocTagName_ = null;
	private TagElement javadoc_ = null;
	private boolean javaDocTagsMatch_ = true;
	
	public TypeJavaDocVisitor(String javadocTagName) {
		// Passing true asks ASTVisitor to visit Javadoc tag nodes as well.
		super(true);
		this.javadocTagName_ = javadocTagName;
	}
	
	public TypeJavaDocVisitor(TagElement javadoc) {
		super(true);
		this.javadoc_ = javadoc;
		// The name includes the leading @, matching what TagElement.getTagName returns for block
		// tags.
		this.javadocTagName_ = "@type-descriptor.platform-compiler-info";
	}
	
	/**
	 * Every path returns false, so nested types under this declaration are not visited. Within one
	 * Javadoc, only the first tag with the wanted name is examined.
	 */
	public boolean visit(TypeDeclaration typeDecl) {
		
		// A type without a Javadoc has no tags to search.
		Javadoc jd = typeDecl.getJavadoc();
		if (jd == null) {
			return false;
		}
		
		List tags = jd.tags();
		Iterator iter = tags.iterator();
		while (iter.hasNext()) {
			TagElement te = (TagElement)iter.next();
			String tagName = te.getTagName();
			if (tagName != null && tagName.equals(javadocTagName_)) {
				if (javadoc_== null) {
					javadoc_ = te;
					return false;
				}
				else {
					if (!javaDocsMatch( te, javadoc_ )) {
						//  Replace the existing tag with a copy of the given one,
						//  stripping one leading space from each text fragment first
						for (Iterator iterator = javadoc_.fragments().iterator(); iterator.hasNext();) {
							Object element = iterator.next();
							if (element instanceof TextElement) {
								TextElement aTe = (TextElement) element;
								String text = aTe.getText();
								if (text.startsWith(" ")) {
									text = text.substring(1);
								}
								aTe.setText(text);
							}
						}
						// copySubtree creates a node owned by this declaration's AST, since a node
						// from another AST cannot be put into its tag list.
						ASTNode result = ASTNode.copySubtree(typeDecl.getAST(), javadoc_);
						int index = tags.indexOf(te);
						tags.set(index, result);
						
						javaDocTagsMatch_ = false;
						return false;
					}
					return false;
				}
			}
		}		
		
		return false;
	}

	/**
	 * Compares two tags by their words, in any order. Fragment texts are trimmed, joined with
	 * spaces, split on whitespace, sorted ignoring case, and then compared exactly. For example,
	 * "language=COBOL defaultBigEndian=true" and "defaultBigEndian=true   language=COBOL" match. A
	 * different token count fails at once, and tokens that differ only in case fail. Every
	 * fragment must be a TextElement, or the cast throws.
	 */
	private boolean javaDocsMatch(TagElement jd1, TagElement jd2) {
		//  If they're the same, return true
		if (jd1==jd2) return true;
		
		//  If either is null, but not both then false
		if (( jd1==null ) ^ ( jd2==null )) return false;
		
		//  If the tags are different, then return false
		String jd1TagName = jd1.getTagName();
		String jd2TagName = jd2.getTagName();
		
		if (!jd1TagName.equals(jd2TagName)) return false;
		
		List jd1Frags = jd1.fragments();
		List jd2Frags = jd2.fragments();
		
		StringBuffer jd1Buf = new StringBuffer();
		for (Iterator iter = jd1Frags.iterator(); iter.hasNext();) {
			TextElement element = (TextElement) iter.next();
			String text = element.getText();
			text = text.trim();
			jd1Buf.append(" ");
			jd1Buf.append(text);
		}
		String jd1String = jd1Buf.toString().trim();
		
		StringBuffer jd2Buf = new StringBuffer();
		for (Iterator iter = jd2Frags.iterator(); iter.hasNext();) {
			TextElement element = (TextElement) iter.next();
			String text = element.getText();
			text = text.trim();
			jd2Buf.append(" ");
			jd2Buf.append(text);
		}
		String jd2String = jd2Buf.toString().trim();
		
		StringTokenizer st1 = new StringTokenizer(jd1String);
		StringTokenizer st2 = new StringTokenizer(jd2String);
		
		List tokenList1 = new ArrayList();
		List tokenList2 = new ArrayList();
		while (st1.hasMoreTokens()) {
			tokenList1.add(st1.nextToken());
		}
		while (st2.hasMoreTokens()) {
			tokenList2.add(st2.nextToken());
		}
		
		if (tokenList1.size() != tokenList2.size()) return false;
		
		Collections.sort( tokenList1, String.CASE_INSENSITIVE_ORDER );
		Collections.sort( tokenList2, String.CASE_INSENSITIVE_ORDER );
		
		for (int i = 0; i < tokenList1.size(); i++) {
			String t1 = (String) tokenList1.get(i);
			String t2 = (String) tokenList2.get(i);
			if (!t1.equals(t2)) return false;
		}
				
		return true;
	}

	public TagElement getDoclet() {
		return javadoc_;
	}
	
	/**
	 * True until a mismatching tag has been replaced, and never reset afterward.
	 */
	public boolean getJavaDocTagsMatch() {
		return javaDocTagsMatch_;
	}
}
