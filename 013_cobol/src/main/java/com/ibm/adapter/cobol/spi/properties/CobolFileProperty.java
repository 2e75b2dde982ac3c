/*
 * A file-chooser property for the COBOL adapter that stores its value as a URI. Strings become
 * URIs through the import environment's URI factory, and getValueAsString turns the URI back into
 * an absolute path. vetoableChange adds checks on top of the base class. A proposed file that
 * cannot be resolved to a local file is vetoed. A .java file is accepted only if it lies in the
 * workspace, its source can be read, and a type's Javadoc carries a platform-compiler-info tag
 * with a language="COBOL" token. Other extensions pass after the base check.
 */
package com.ibm.adapter.cobol.spi.properties;

import com.ibm.adapter.cobol.CobolMessageResource;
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

/* 
 * A property to display a file selector for choosing the value.
 */

public class CobolFileProperty extends FileProperty {

	/**
	 * The AST visitor in vetoableChange sets this flag. It is a field because an anonymous class
	 * cannot assign a local variable, and it is reset to false before each parse.
	 */
	boolean languageFound;

	public CobolFileProperty(String propertyName, String displayName,
		String propertyDescription, BasePropertyGroup parentGroup,
		String[] validFileExtensions) throws CoreException {
			super(propertyName, displayName, propertyDescription, parentGroup, validFileExtensions);
	}
    
    public void setValueAsString(String newValue) throws CoreException {
    	try {
			// A new ImportEnvironment is created on each call. A URIException from the factory is
			// wrapped in a CoreException with an ERROR status.
			super.setValue(new ImportEnvironment().getURIFactory().newURI(newValue));
		} catch (URIException e) {
			IStatus status = new Status(IStatus.ERROR, this.getClass().getName(), IStatus.ERROR, e.getMessage(), e);
			throw new CoreException(status);			
		}
    }
    
    /**
     * Return the value of the property as a String
     *
     * @return the absolute path of the file, or null if the URI is not a file. 
     */
    public String getValueAsString() {
    	String path = null;
    	try {
			// The cast relies on value holding a URI, as setValueAsString stores it.
			URI uri = (URI) value;
			if (uri == null) {
				return null;
			}
			File file = uri.asFile();
			path = file.getAbsolutePath();
		} catch (URIException e) {
		}
        // Stays null when asFile throws, so a URI that is not a file yields null instead of an
        // error.
        return path;
    }
	
	public void vetoableChange(PropertyChangeEvent evt)
		throws PropertyVetoException {
		// Base validation runs first; a veto from it skips the COBOL checks.
		super.vetoableChange(evt);
		// Only events about this property are checked, and a null new value is accepted as
		// clearing it.
		if (evt.getSource() == this) {
			if (evt.getNewValue() == null) {
				return;
			}
			URI uri = (URI) evt.getNewValue();
			File aFile = null;
			try {
				aFile = uri.asFile();
			} catch (URIException e) {
				// The message pattern is formatted with the URI text as its only argument; if the
				// pattern is malformed, the raw text is used.
				String basemsgfmt = CobolMessageResource.Instance().getString("INVALID_JAVA_FILE");
				String fileName = uri.toString();
				String formattedString = basemsgfmt;
				try {
					MessageFormat msgfmt = new MessageFormat(basemsgfmt);
					formattedString = msgfmt.format(new Object[] {fileName});
				} catch (IllegalArgumentException e1) {
				}
				throw new PropertyVetoException(formattedString, evt);
			}
			IPath filePath = new Path(aFile.getAbsolutePath());
			// Only .java files get the Javadoc check, matched without case: "Test.JAVA" is
			// checked, "copy.cpy" is not.
			if ("java".equalsIgnoreCase(filePath.getFileExtension())) {
				// A null result means the path lies outside every workspace project, so the file
				// is vetoed.
				IFile javaFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(filePath);
				if (javaFile == null) {
					String basemsgfmt = CobolMessageResource.Instance().getString("INVALID_JAVA_FILE");
					String fileName = uri.toString();
					String formattedString = basemsgfmt;
					try {
						MessageFormat msgfmt = new MessageFormat(basemsgfmt);
						formattedString = msgfmt.format(new Object[] {fileName});
					} catch (IllegalArgumentException e) {
					}
					throw new PropertyVetoException(formattedString, evt);
				}
				ICompilationUnit cu = JavaCore.createCompilationUnitFrom(javaFile);
				Document doc;
				try {
					doc = new Document(cu.getSource());
				} catch (JavaModelException e) {
					String basemsgfmt = CobolMessageResource.Instance().getString("INVALID_JAVA_FILE");
					// This message and the ones after it use the workspace file name rather than
					// the full URI.
					String fileName = javaFile.getName();
					String formattedString = basemsgfmt;
					try {
						MessageFormat msgfmt = new MessageFormat(basemsgfmt);
						formattedString = msgfmt.format(new Object[] {fileName});
					} catch (IllegalArgumentException e1) {
					}
					throw new PropertyVetoException(formattedString, evt);
				}
				// Parses the source text with the JLS2 grammar, without bindings, only to read
				// Javadoc tags.
				ASTParser parser = ASTParser.newParser(AST.JLS2);
				parser.setSource(doc.get().toCharArray());
				
				CompilationUnit astCU = (CompilationUnit) parser.createAST(null);
				languageFound = false;
				// Passing true to ASTVisitor makes the visitor also visit Javadoc nodes.
				astCU.accept(new ASTVisitor(true) {
                    // Returning false skips each type's children, so nested types are not
                    // searched. Once any visited type matches, the flag stays true.
                    public boolean visit(TypeDeclaration typeDecl){
                        String javadocTagName = "@type-descriptor.platform-compiler-info";
						Javadoc jd = typeDecl.getJavadoc();
						if (jd == null){
							return false;
						}
                        List tags = jd.tags();
                        Iterator iter = tags.iterator();
                        // Stops reading tags as soon as a match is found.
                        while(iter.hasNext() && !languageFound){
                            TagElement te = (TagElement)iter.next();
                            String tagName = te.getTagName();
                            if (tagName != null && tagName.equals(javadocTagName)){
                                // Fragments are trimmed, joined with single spaces and split on
                                // whitespace. Fragments "x language=\"COBOL\"" and " y" give the
                                // tokens x, language="COBOL" and y, and the token must match
                                // exactly, quotes included.
                                StringBuffer jdBuf = new StringBuffer();
                                for (Iterator iterator = te.fragments().iterator();
								iterator.hasNext();){
									TextElement element = (TextElement)iterator.next();
									String text = element.getText();
									text = text.trim();
									jdBuf.append(" ");
									jdBuf.append(text);
								}
                                
                                String jdString = jdBuf.toString().trim();
                                StringTokenizer st = new StringTokenizer(jdString);
                                List tokenList = new ArrayList();
                                while (st.hasMoreTokens()){
                                    tokenList.add(st.nextToken());
                                }
                                
                                for(int i=0; i< tokenList.size(); i++){
                                    String token = (String)tokenList.get(i);
                                    if ("language=\"COBOL\"".equals(token)){
										languageFound = true;
										break;
                                    }
                                }
                                
                            }
                        }
                        return false;
                    }
				});
				// No type carried a COBOL tag, so the Java file is vetoed.
				if (!languageFound) {
					String basemsgfmt = CobolMessageResource.Instance().getString("INVALID_JAVA_FILE");
					String fileName = javaFile.getName();
					String formattedString = basemsgfmt;
					try {
						MessageFormat msgfmt = new MessageFormat(basemsgfmt);
						formattedString = msgfmt.format(new Object[] {fileName});
					} catch (IllegalArgumentException e) {
					}
					throw new PropertyVetoException(formattedString, evt);
				}
			}
		}
	}
 }
