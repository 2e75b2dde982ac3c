/*
 * File property whose value is held as a file URI and exchanged as a path string. vetoableChange
 * adds checks after the base checks, for changes coming from this property. The file must exist. A
 * .java file must also map to a workspace file with readable source, and one of its visited type
 * Javadocs must contain a @type-descriptor.platform-compiler-info tag with the token
 * language="PLI". Each failure vetoes with INVALID_JAVA_FILE, formatted with the file name. The
 * languageFound field carries the result out of the anonymous AST visitor.
 */
package com.ibm.adapter.pli.spi.properties;

import com.ibm.adapter.pli.PliMessageResource;
import com.ibm.icu.util.StringTokenizer;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.PropertyVetoException;
import com.ibm.propertygroup.spi.common.FileProperty;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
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

public class PliFileProperty extends FileProperty
{
   /**
    * A field rather than a local, because the anonymous visitor assigns it. It is reset to false
    * before each parse.
    */
   boolean languageFound; // Checks to see the language=PLI is set.
   public PliFileProperty(String propertyName,
                            String displayName,
                            String propertyDescription,
                            BasePropertyGroup parentGroup,
                            String[] validFileExtensions)
      throws CoreException
   {
      super(propertyName,
            displayName,
            propertyDescription,
            parentGroup,
            validFileExtensions);
   }
   
   
   /**
     * Sets the value passed as a String
     *
     *@param newValue the new value passed as a string that will be converted into an URI
     */
  public void setValueAsString(String newValue) throws CoreException
  {
    // Converts the path string to a file URI before storing it.
    super.setValue( URI.createFileURI( newValue ) );
  }

    /**
     * Returns the value as a file path string.
     *
     *@return the file path of the URI value
     */
  public String getValueAsString()
  {
    // A null value stays null; otherwise the URI is turned back into a file path.
    return value == null ? null : ((URI) value).toFileString();
  }
  
  /*
   * advance property check phase. check for PLI language in Javadoc of java source file.
   *(non-Javadoc)
   * @see com.ibm.propertygroup.spi.BaseProperty#vetoableChange(com.ibm.propertygroup.PropertyChangeEvent)
   */
  public void vetoableChange(PropertyChangeEvent evt)
  throws PropertyVetoException
{
    // The base checks run first; a veto there skips everything below.
    super.vetoableChange(evt);
    if (evt.getSource() == this)
    {
		   // A null value is accepted without any file checks.
		   if (evt.getNewValue() == null)
			    return;
		   URI uri = (URI)evt.getNewValue();
		   File aFile = new File(uri.toFileString());
		   if (!aFile.exists()) {
			   String basemsgfmt = PliMessageResource.INVALID_JAVA_FILE;
			   String fileName = uri.toString();
			   String formattedString = basemsgfmt;
			   try{
					// The message pattern is expected to hold {0} for the file name. If formatting
					// throws IllegalArgumentException, the unformatted message is used.
					MessageFormat msgfmt = new MessageFormat(basemsgfmt);
					formattedString = msgfmt.format(new Object[] { fileName });
			   }catch(IllegalArgumentException e){
				   //prob with message string, all message strings should have {0}
			   }
			    throw new PropertyVetoException(formattedString, evt);
		   }
		    IPath filePath = new Path(aFile.getAbsolutePath());

		    // Files whose extension is not "java" pass once they exist; only Java sources get the
		    // language check.
		    if(!filePath.getFileExtension().equalsIgnoreCase("java")) return;
		   // find IFile for java file
		    IFile javaFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation( filePath );
		   // getFileForLocation returns null when the path is outside the workspace, and such
		   // files are vetoed.
		   if (javaFile ==  null)  { 
        	String basemsgfmt = PliMessageResource.INVALID_JAVA_FILE;
		           String fileName = uri.toString();
		           String formattedString = basemsgfmt;
		           try{
		   MessageFormat msgfmt = new MessageFormat(basemsgfmt);
		   formattedString = msgfmt.format(new Object[] { fileName });
		           }catch(IllegalArgumentException e){
		                   //prob with message string, all message strings should have {0}
		           }
		           throw new PropertyVetoException(formattedString, evt);
		   } 

				ICompilationUnit cu = JavaCore.createCompilationUnitFrom(javaFile);
				
				Document doc;
				try {
					// Failure to read the source vetoes, naming the workspace file rather than the
					// URI.
					doc = new Document(cu.getSource());
				} catch (JavaModelException e) {
					String basemsgfmt = PliMessageResource.INVALID_JAVA_FILE;
					String fileName = javaFile.getName();
					String formattedString = basemsgfmt;
					try{
						MessageFormat msgfmt = new MessageFormat(basemsgfmt);
						formattedString = msgfmt.format(new Object[] { fileName });
					}catch(IllegalArgumentException e1){
						//prob with message string, all message strings should have {0}
					}
					throw new PropertyVetoException(formattedString, evt);
	
				}
			
				// Parses the raw source text as JLS3 with no project context; a null progress
				// monitor is passed.
				ASTParser parser = ASTParser.newParser(AST.JLS3);
				parser.setSource(doc.get().toCharArray());
			
				
				CompilationUnit astCU = (CompilationUnit)parser.createAST(null);
				
			 languageFound = false;
			// ASTVisitor(true) makes Javadoc nodes part of the visit. Returning false stops the
			// visit from descending into a type's members, so nested types are not checked.
			astCU.accept(new ASTVisitor(true) {
				
				public boolean visit (TypeDeclaration typeDecl) {
				
					String javadocTagName = "@type-descriptor.platform-compiler-info";
					
					// get the javadoc comment block
					Javadoc jd = typeDecl.getJavadoc();
					
					if(jd == null) return false;
					
					// get the tags of the comment
					List tags = jd.tags();
						
					// The loop stops as soon as a match is found.
					for(Iterator iter = tags.iterator(); iter.hasNext() && !languageFound; )
					{
						TagElement te = (TagElement) iter.next();
						String tagName = te.getTagName();
					
						if( tagName != null && tagName.equals(javadocTagName))
						{
							// The tag's fragments are cast to TextElement, trimmed and joined with
							// single spaces.
							StringBuffer jdBuf = new StringBuffer();
								for(Iterator iterator = te.fragments().iterator(); iterator.hasNext();)
							{
								TextElement element = (TextElement) iterator.next();
								String text = element.getText();
								text = text.trim();
								jdBuf.append(" ");
								jdBuf.append(text);
							}
	
							String jdString = jdBuf.toString().trim();
							// The tag text is split on whitespace and an exact token is required.
							// For `compiler="X" language="PLI"` the second token matches, but
							// `language = "PLI"` yields three tokens and fails.
							StringTokenizer st = new StringTokenizer(jdString);
							List tokenList = new ArrayList();
							while(st.hasMoreTokens()) tokenList.add(st.nextToken());
							for(int i=0 ; i < tokenList.size() ; i++)
						   {
								String token = (String)tokenList.get(i);
								if("language=\"PLI\"".equals(token))
								{
									languageFound = true;
									break;
								}
							}
						}
					}
					return false;
				}
				
	
				});
		   // No visited type carried the tag with the PLI token, so the change is vetoed.
		   if (languageFound == false )
		   {
			   
			   String basemsgfmt = PliMessageResource.INVALID_JAVA_FILE;
			   String fileName = javaFile.getName();
			   String formattedString = basemsgfmt;
			   try{
					MessageFormat msgfmt = new MessageFormat(basemsgfmt);
					formattedString = msgfmt.format(new Object[] { fileName });
			   }catch(IllegalArgumentException e){
				   //prob with message string, all message strings should have {0}
			   }
			    throw new PropertyVetoException(formattedString, evt);

		   }
		   
    	
    }
}   
}
