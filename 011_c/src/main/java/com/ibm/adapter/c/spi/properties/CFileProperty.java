package com.ibm.adapter.c.spi.properties;

import com.ibm.adapter.c.messages.Messages;
import com.ibm.adapter.framework.api.ImportEnvironment;
import com.ibm.env.uri.URI;
import com.ibm.env.uri.URIException;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.common.properties.FileProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.PropertyVetoException;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.TextElement;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jface.text.Document;

/**
 *	This class encapsulates the file --> URI mappings.
 *  If the file passed as its value is a Java source file (*.java), it must be in the workspace
 *  and one of its type declarations must carry a @type-descriptor.platform-compiler-info
 *  JavaDoc tag containing language="C"; otherwise the value is vetoed.
 *
 */
public class CFileProperty extends FileProperty {
	/**
	 * A "java" extension triggers extra checks; files with other extensions are accepted after the
	 * base class validation.
	 */
	public static final String copyright = "Licensed Material - Property of Sample Vendor\n" + //$NON-NLS-1$
			" com.ibm.adapter.c\n" + //$NON-NLS-1$
			"(C) Copyright Sample Vendor Ltd. 2004 - All Rights Reserved.\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd."; //$NON-NLS-1$
/**
 *
 * A "language found" flag 
 * 
 */
	boolean languageFound = false;
	/**
	 * CFileProperty constructor
	 * @param propertyName String
	 * @param displayName String
	 * @param propertyDescription String
	 * @param parentGroup BasePropertyGroup
	 * @param validFileExtensions String[]
	 * @throws CoreException
	 */
	public CFileProperty(String propertyName, String displayName, String propertyDescription, BasePropertyGroup parentGroup,
			String[] validFileExtensions)
	throws CoreException {
		super(propertyName, displayName, propertyDescription, parentGroup, validFileExtensions);
	}

	/**
	 * getValueAsString
	 * @return the absolute path of the file, or null if the URI has no file
	 */
	public String getValueAsString() {
		
		// Stays null when the URI cannot be turned into a file, so callers must handle a null
		// path.
		String path = null;
		
		try {
			URI uri = (URI) this.value;			
			if (uri == null) return null;
			File file = uri.asFile();
			path = file.getAbsolutePath();
			
		} catch (URIException e) {
			//do nothing.
		}
		
		return path;
	}
	
	/**
	 * setValueAsString
	 * @param newValue String
	 * @throws CoreException
	 */
	public void setValueAsString(String newValue) throws CoreException {
		try {
			// A string that is not a valid URI becomes a CoreException that wraps the
			// URIException.
			super.setValue(new ImportEnvironment().getURIFactory().newURI(newValue));
		} catch (URIException e) {
			IStatus status = new Status(IStatus.ERROR, this.getClass().getName(), IStatus.ERROR,
					e.getMessage(), e);
			throw new CoreException(status);
		}
	}
	
	public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
		// The base class checks run first; a veto from it stops the Java-specific checks.
		super.vetoableChange(evt);
		if(evt.getSource() == this) {
			// A null value is always accepted, which allows the property to be cleared.
			if(evt.getNewValue() == null) return;
			URI uri = (URI) evt.getNewValue();
			File aFile = null;
			try {
				aFile = uri.asFile();
			} catch (URIException e) {
				String basemsgfmt = Messages.getString("INVALID_JAVA_FILE"); //$NON-NLS-1$
				String fileName =  uri.toString();
				String formattedString = basemsgfmt;
				try {
					MessageFormat msgfmt = new MessageFormat(basemsgfmt);
					formattedString = msgfmt.format(new Object[] { fileName });							
				} catch (IllegalArgumentException e1) {
					;  /* ignored */
				}
				// A URI with no file form is vetoed; if the message pattern is malformed, the
				// unformatted text is used.
				throw new PropertyVetoException(formattedString, evt);
			}
			IPath filePath = new Path(aFile.getAbsolutePath());		
			//	perform language checks here based on file extension
			if (filePath.getFileExtension().equalsIgnoreCase("java")) { //$NON-NLS-1$
				IFile javaFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(filePath);
				// Only files inside the workspace can be opened as compilation units, so external
				// .java files are vetoed.
				if(javaFile == null)	{   // This is not a workspace-related file -- ie.e., it's not in Eclipse's virtual file system.  Reject it !
					String basemsgfmt = Messages.getString("INVALID_JAVA_FILE"); //$NON-NLS-1$
					String fileName =  uri.toString();
					String formattedString = basemsgfmt;
					try {
						MessageFormat msgfmt = new MessageFormat(basemsgfmt);
						formattedString = msgfmt.format(new Object[] { fileName });							
					} catch (IllegalArgumentException e1) {
						;  /* ignored */
					}
					throw new PropertyVetoException(formattedString, evt);
				}

				//  This JDT code parses the Java file, searching type declarations for a
				//  @type-descriptor.platform-compiler-info JavaDoc tag with a language="C" token.
				//  If found, the specified filename is accepted for further processing;
				//  otherwise it is rejected.
						
				ICompilationUnit cu = JavaCore.createCompilationUnitFrom(javaFile);
				Document doc;
				try {
					doc = new Document(cu.getSource());
				} catch (JavaModelException e) {
					String basemsgfmt = Messages.getString("INVALID_JAVA_FILE"); //$NON-NLS-1$
					String fileName =  javaFile.getName();
					String formattedString = basemsgfmt;
					try {
						MessageFormat msgfmt = new MessageFormat(basemsgfmt);
						formattedString = msgfmt.format(new Object[] { fileName });							
					} catch (IllegalArgumentException e1) {
						;  /* ignored */
					}
					throw new PropertyVetoException(formattedString, evt);					
				} // Get document
				// The parse works only on the source text and resolves no bindings, so it does not
				// depend on the project setup.
				ASTParser parser = ASTParser.newParser(AST.JLS2);
				parser.setSource(doc.get().toCharArray());
				CompilationUnit astCU = (CompilationUnit) parser.createAST(null);

				// Reset before each check, because the flag is a field that keeps its value from
				// the previous validation.
				languageFound = false;

				// Inner class inside method
				astCU.accept(new ASTVisitor(true) {								

					// Returning false stops descent into nested types, so only top-level type
					// declarations are searched.
					public boolean visit (TypeDeclaration typeDecl) {

						String javadocTagName = "@type-descriptor.platform-compiler-info"; //$NON-NLS-1$

						Javadoc jd = typeDecl.getJavadoc();
						if(jd == null) return false;
						List tags = jd.tags();
						Iterator iter = tags.iterator();

						// Stops scanning tags once any type has matched; later types still get
						// visited but do nothing.
						while(iter.hasNext() && !languageFound) {
							
							TagElement te = (TagElement) iter.next();
							String tagName = te.getTagName();
							
							if(tagName != null && tagName.equals(javadocTagName)) {
								
								StringBuffer jdBuf = new StringBuffer();
								
								for(Iterator iterator = te.fragments().iterator(); iterator.hasNext();) {
									
									// Assumes every fragment of this tag is a TextElement; any
									// other fragment type would throw ClassCastException.
									TextElement element = (TextElement)iterator.next();
									String text = element.getText();
									text = text.trim();
									jdBuf.append(" ").append(text);
								}								
									String jdString = jdBuf.toString().trim();
									
									// The fragments are split on whitespace, so the token must
									// read exactly language="C", with no spaces around '='.
									StringTokenizer st = new StringTokenizer(jdString);
									List tokenList = new ArrayList();

									while(st.hasMoreTokens()) tokenList.add(st.nextToken());

									String token;
									for(int i=0; i<tokenList.size(); i++) {
										token = (String) tokenList.get(i);
										if("language=\"C\"".equals(token)) { //$NON-NLS-1$
											languageFound = true;
											break;
										}
									}
							}
						} // While loop
						return false;
					}
				});
				// A Java file is vetoed if none of its top-level types carries the tag with the C
				// language token.
				if(languageFound == false) {
					String basemsgfmt = Messages.getString("INVALID_JAVA_FILE"); //$NON-NLS-1$
					String fileName =  javaFile.getName();
					String formattedString = basemsgfmt;
					try {
						MessageFormat msgfmt = new MessageFormat(basemsgfmt);
						formattedString = msgfmt.format(new Object[] { fileName });							
					} catch (IllegalArgumentException e) {
						;  /* ignored */
					}
					throw new PropertyVetoException(formattedString, evt);					
				}
			}	//	 if (filePath.getFileExtension().equalsIgnoreCase("java"))

		}	//	 if (evt.getSource() == this)
	}	//	 public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException

}
