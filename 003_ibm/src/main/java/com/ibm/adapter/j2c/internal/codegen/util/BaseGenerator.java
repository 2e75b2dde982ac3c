package com.ibm.adapter.j2c.internal.codegen.util;

import com.ibm.adapter.j2c.internal.CodegenPlugin;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTMatcher;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.Comment;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.QualifiedType;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.TextElement;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.TextEdit;

/**
 * Base implementation for java code generators.
 * Extending classes supply imports, classpath projects and classpath containers,
 * and may override generate(IProgressMonitor, CompilationUnit) to modify the AST.
 */
@SuppressWarnings("unchecked")
public abstract class BaseGenerator {
	
	/*
	 * String representing the beginning part of the code which is expected to 
	 * be in the file and appripriately reference its types in order for the Parser
	 * to work consistently.
	 */
	static String TYPE_HEADER = "class TempType {"; 
	
	//	String representing the code which is expected to 
	//  be in the appropriate place within the file
	//  and consistently appended to the type expected to end off.
	static String TYPE_END = "}"; 
	
	/**
	 * Member variable for the Parser Level
	 */
	public static int AST_PARSER_LEVEL = AST.JLS3;
	
	// compilation unit the generator will be moplding
	protected ICompilationUnit cUnit;
	
	// workspace root
 	protected static final IWorkspaceRoot workspaceRoot =
		ResourcesPlugin.getWorkspace().getRoot();
	
	// constructor
	BaseGenerator(ICompilationUnit compilationUnit) {
		this.cUnit = compilationUnit;
	}
	
	/**
	 * Returns the compilation unit the generator works on.
	 * @return
	 */
	protected ICompilationUnit getICompilationUnit(){
		return this.cUnit;
	}
	/**
	 * Get the list of import statements that may need to be added to the code generation.
	 * @return
	 */
	public String[] getImportStatements(){
		return null;
	}
	/**
	 * Get the list of project names that may need to be added to the ICompilationUnit stored for the code construction. 
	 * @return
	 */
	public String[] getClasspathProjects(){
		return null;
	}
	/**
	 * Get the list of classpathcontainers that may need to be added to the ICompilationUnit stored for the code construction. 
	 * @return
	 */
	public String[] getClasspathContainerPaths(){
		return null;
	}
	
	/**
	 * Return the String containing all of the comments for the type
	 * @return
	 */
	public String getComments(){
		return null;
	}
	
	/**
	 * Return a List of Annotations intended to be added to the type 
	 * @return
	 */
	public List<Annotation> getTypeAnnotations(){
		return null;
	}
	
	/**
	 * Return a List of Annotations intended to be added to the base Method on the type
	 * @return
	 */
	public List<Annotation> getMethodAnnotations(){
		return null;
	}
	
	
	/**
	 * This method generates an ICompilationUnit for the project with the NULL Progress Monitor
	 * 
	 * @throws JavaModelException
	 */
	public void generate() throws JavaModelException{
		this.generate(new NullProgressMonitor());
	}
/**
 * This method generates and associated Compilation Unit for the implementing class.
 * In order to modify the ICompilationUnit, first uses the input parameter ICompilationUnit if it 
 * is a working copy, if not, the method will get a workingCopy of it. 
 * Once, an AST Compilation Unit has been constructed from the implementing class, 
 * generate(IProgressMonitor, CompilationUnit) is called so that each of the implementing 
 * classes has the ability to manipulate the ASTRoot if they wish. 
 * The changes are written to the buffer, and committed if the unit had no unsaved changes.
 * 
 * @param monitor - progress monitor
 * @throws JavaModelException
 */
	public void generate(IProgressMonitor monitor) throws JavaModelException{
	
		// Both flags are read before cUnit may be replaced below. After replacement the unit is
		// always a working copy, so reading them later would lose the caller's original state.
		boolean workingCopyPassed = this.getICompilationUnit().isWorkingCopy();
		boolean hasUnsavedChanges = this.getICompilationUnit().hasUnsavedChanges();
		
		// set the cUnit to a working copy if the source method didnt get a working copy
		if(!workingCopyPassed){
			this.cUnit = this.getICompilationUnit().getWorkingCopy(monitor);
		} 
		
		// parse with Parser
		ASTParser astParser = ASTParser.newParser(AST_PARSER_LEVEL);
		astParser.setResolveBindings(true);
		astParser.setSource(this.getICompilationUnit());  
		// The source is read before any AST change, because the recorded rewrite computes its
		// edits against this original text.
		String originalText = this.getICompilationUnit().getSource();
		CompilationUnit astCompilationUnit = (CompilationUnit)astParser.createAST(monitor);
		// Recording must start before subclasses touch the AST. Otherwise rewrite() in
		// getFormattedChanges has no recorded modifications to turn into edits.
		astCompilationUnit.recordModifications();
		
		// call method for fullfillment by implementing classes
		generate(monitor, astCompilationUnit);
		
		
		try{
			// write the rewritten source into the buffer
			this.getICompilationUnit().getBuffer().setContents(getFormattedChanges(originalText, astCompilationUnit));
		} catch(BadLocationException e){
			// Wraps the text failure so that callers only ever see JavaModelException.
			throw new JavaModelException(
				e,
				4);
		}
		
		/*
		 * If the user passed in an ICompilationUnit that was not in a Dirty state to start with, 
		 * go ahead and reconcile and commit the new content and discard the working copy.
		 */
		if(!hasUnsavedChanges){
			// The working copy is reconciled before it is committed so the Java model reflects the
			// new buffer contents.
			this.getICompilationUnit().reconcile(ICompilationUnit.NO_AST, false, null, monitor);
			this.getICompilationUnit().commitWorkingCopy(true, monitor);
			// The working copy is discarded only when this method created it. A working copy
			// passed in by the caller remains the caller's to manage.
			if(!workingCopyPassed){
				this.getICompilationUnit().discardWorkingCopy();
			}
		}
	}
	
	/**
	 * Generate code using the implementing CodeGen and the input compilation Unit.
	 * Used by the public generate method.
	 * @throws JavaModelException 
	 */
	protected void generate(IProgressMonitor monitor, CompilationUnit astCompilationUnit) throws JavaModelException{
		
        // get imports from concrete generator and apply
		String[] importStatements = this.getImportStatements();
		if (importStatements != null){
			for (int i = 0; i < importStatements.length; i++) {
				ImportDeclaration importDeclaration = astCompilationUnit.getAST().newImportDeclaration();
				String importStatement = importStatements[i];
				if(importStatement.endsWith("*")){
					// A wildcard import such as "java.util.*" is cut at the last dot to
					// "java.util" and marked on-demand, because the AST name cannot hold the "*".
					importStatement = importStatement.substring(0, importStatement.lastIndexOf(".") );
					importDeclaration.setOnDemand(true);
				}

				importDeclaration.setName(deriveASTName(astCompilationUnit.getAST(),importStatement));
				boolean found = false;
				//Search the outer model for the declaration
				for(Iterator itr=astCompilationUnit.imports().iterator(); itr.hasNext() && !found;){
					ImportDeclaration dec = (ImportDeclaration)itr.next();
					
					// An import is added only when no existing import matches it structurally, so
					// repeated generation does not produce duplicate imports.
					found = dec.subtreeMatch( new ASTMatcher(), importDeclaration);
				}
				if(!found){
					astCompilationUnit.imports().add(importDeclaration);
				}
			}
		}
		
	    // 	get project names that need to added to the compilationUnit
		String[] classpathProjects = this.getClasspathProjects();
		if (classpathProjects != null){
			for (int i = 0; i < classpathProjects.length; i++) {
				IProject clsPathProject = ResourcesPlugin.getWorkspace().getRoot().getProject(classpathProjects[i]);
				addProjectToClassPath(this.getICompilationUnit().getJavaProject(), clsPathProject);
			}
		}
		
		// 	get cpc names that need to added to the compilationUnit
		String[] classpathContainers = this.getClasspathContainerPaths();
		if (classpathContainers != null){
			for (int i = 0; i < classpathContainers.length; i++) {
				IPath path = new Path(classpathContainers[i]);
				IJavaProject currentProject = this.getICompilationUnit().getJavaProject();
			    IClasspathEntry entry = JavaCore.newContainerEntry(path);
			    if(!isOnClasspath(currentProject, entry)){
			    	BaseGenerator.addClasspathEntry(currentProject,
			    			entry);
			    }
			}
		}
	}
	/**
	 * Generate annotatons given a body declaration 
	 * @param monitor
	 * @param node
	 * @param annotations
	 */
	protected static void generateAnnotations(IProgressMonitor monitor, BodyDeclaration node, List<Annotation> annotations){
		for (Annotation annotation : annotations) {
			// Annotations may come from another AST, and a node can have only one parent, so each
			// annotation is copied into the body declaration's AST before it is added.
			annotation = (Annotation)ASTNode.copySubtree(node.getAST(), annotation);
			node.modifiers().add(annotation);
		}
	}
	/*
	 * Parses the given comment String and applies its first doc comment to the node.
	 * If the node already has Javadoc, the new tags not yet present are appended to it;
	 * otherwise the parsed comment becomes the node's Javadoc.
	 */
	protected static void generateComments(IProgressMonitor monitor, BodyDeclaration node, String commentsText){
		
			char[] source = commentsText.toCharArray();
			ASTParser parser = ASTParser.newParser(AST_PARSER_LEVEL);
			parser.setKind(ASTParser.K_COMPILATION_UNIT);
			parser.setSource(source);
			parser.setSourceRange(0, source.length);
			ASTNode newBody = parser.createAST(monitor);
			CompilationUnit unit = (CompilationUnit)newBody;
			if(unit.getCommentList().isEmpty()){
					return;
			}
			// Only the first comment in the parsed text is used, and nothing happens unless it is
			// a doc comment.
			Comment comments = ((Comment)unit.getCommentList().get(0));
			if(comments.isDocComment()){					
				if(node.getJavadoc() != null){
					List newTags = ((Javadoc)comments).tags();
					List existingTags = node.getJavadoc().tags();
					for(Iterator i=  newTags.iterator(); i.hasNext();){
						TagElement tagElement = (TagElement)i.next();
						boolean found = false;
						for(Iterator existingTagsItr=existingTags.iterator(); !found && existingTagsItr.hasNext();){
							TagElement existingTag = (TagElement)existingTagsItr.next();
							// A new tag is appended only when no existing tag matches it
							// structurally, so applying the same comment twice adds nothing.
							found = tagElement.subtreeMatch(new ASTMatcher(), existingTag);
						}
						if(!found){
							// The tag is copied into the declaration's AST before being added to
							// the existing Javadoc.
							tagElement = (TagElement)ASTNode.copySubtree(node.getAST(), tagElement);
							existingTags.add(tagElement);
						}
					}
				}else{
					
					// The dash pass runs only when a '-' appears after the first character of the
					// text.
					if(commentsText.indexOf("-") > 0){
						/*
						 * We have to remove the '-' from the beginning of any JavaDoc reference
						 * so that a properly formatted ASTNode tree can be built out.
						 */
						comments.accept(new ASTVisitor(true) {
							public boolean visit(TagElement node) {
								if(!node.fragments().isEmpty()){
									Object o = node.fragments().get(0);
									try{
										String text = ((TextElement)o).getText();
										int index = text.indexOf("-");
										// This handles a dash at the very start of a tag's first
										// text fragment or right after one leading space. For
										// example, " -in desc" gives index 1 and firstSpace 4, so
										// "-in" is appended to the tag name and the text becomes "
										// desc".
										if(index == 0 || index == 1){
											int firstSpace = text.indexOf(" ",index);
											if(firstSpace < 0){
												firstSpace = text.length();
											}
											String tagPostfix = text.substring(index,firstSpace);
											((TextElement)o).setText(text.substring(firstSpace));
											node.setTagName(node.getTagName()+ tagPostfix);
										}
									}catch(ClassCastException e){
										// swallow
									}
								}
								// Returning false stops descent into a tag's children, so only
								// top-level tags are rewritten.
								return false;
							}
						});
					}
					
					// strip a leading space from the first text fragment of each tag
					comments.accept(new ASTVisitor(true) {
						public boolean visit(TagElement node) {
							if(!node.fragments().isEmpty()){
								Object o = node.fragments().get(0);
								try{
									String text = ((TextElement)o).getText();
									if(text.startsWith(" ")){
										((TextElement)o).setText(text.substring(1));
									}
								}catch(ClassCastException e){
									// swallow
								}
							}
							return false;
						}
					});	
					// The Javadoc is copied into the declaration's AST after the in-place edits,
					// so the edited form is what gets attached.
					comments = (Comment)ASTNode.copySubtree(node.getAST(), comments);
					node.setJavadoc((Javadoc)comments);
				}
			}
	}
	
	/*
	 * General method for generating a string of typeBody text into the given 
	 * TypeDeclaration.
	 * 
	 * New fields are inserted at the top of the typeDecleration body declarations. New
	 * MethodDeclarations are appended at the end, while a method matching an existing one
	 * by name and parameters replaces it in place.
	 */
	protected static void generateTypeBody(IProgressMonitor monitor, TypeDeclaration typeDeclaration, String bodyText){

		// The body text is parsed as a whole compilation unit, so it must contain a type around
		// the members, for example one built by createTypeWrapper.
		ASTParser astMethodParser = ASTParser.newParser(AST_PARSER_LEVEL);
		astMethodParser.setKind(ASTParser.K_COMPILATION_UNIT);
		astMethodParser.setSource(bodyText.toCharArray());
		astMethodParser.setSourceRange(0, bodyText.toCharArray().length);
		
		CompilationUnit astTypeCUnit = (CompilationUnit)astMethodParser.createAST(monitor);	
		
		// loop through declarations on compilation unit
		
		final AST ast = typeDeclaration.getAST();
		// The existing fields and methods are captured before the visit, so members added during
		// the visit are not compared against later parsed members.
		final FieldDeclaration[] declaredFields = typeDeclaration.getFields();
		final MethodDeclaration[] declaredMethods = typeDeclaration.getMethods();
		
		// Only top-level fields and methods found in the parsed text are merged, because each
		// visit returns false and does not descend further.
		astTypeCUnit.accept(new ASTVisitor(){
							
			public boolean visit(FieldDeclaration node){
				
				boolean found = false;
				for(int i=0; !found && i < declaredFields.length; i++){
					FieldDeclaration declaredField = declaredFields[i];
					// A field is skipped only when its whole declaration, including its
					// initializer, matches an existing one structurally.
					if(node.subtreeMatch(new ASTMatcher(), declaredField)){
						found = true;
					}
				}
				if(!found){
					FieldDeclaration copiedNode = (FieldDeclaration)ASTNode.copySubtree(ast, node);
					// Each new field is inserted at index 0, so several new fields end up in
					// reverse order. Parsed fields a then b produce b, a, followed by the existing
					// members.
					typeDeclaration.bodyDeclarations().add(0,copiedNode);
				}
				
				return false;
			}
			
			@Override
			public boolean visit(MethodDeclaration node) {
				
				boolean found = false;
				int i;
				// Methods match by name and then by each parameter's full declaration, so a
				// parameter that differs only by name or modifiers counts as a different method
				// and is appended rather than replaced.
				for(i=0; !found && i < declaredMethods.length; i++){
					MethodDeclaration declaredMethod = declaredMethods[i];
					SimpleName name = node.getName();
					if(name.subtreeMatch(new ASTMatcher(), declaredMethod.getName())){
						
						// Is a potential match, but check by Parameters, if it has them.
						List params = node.parameters();
						List otherParams = declaredMethod.parameters();
						if(params.size() == otherParams.size()){
							if(params.size() == 0){
								found = true;
							}else{
								SingleVariableDeclaration[] svd1 = (SingleVariableDeclaration[])params.toArray(new SingleVariableDeclaration[params.size()]); 
								// Both arrays are sized from params because the enclosing check
								// has already made the two parameter lists equal in length.
								SingleVariableDeclaration[] svd2 = (SingleVariableDeclaration[])declaredMethod.parameters().toArray(new SingleVariableDeclaration[params.size()]);
								boolean match = true;
								for(int count = 0; match && count < params.size(); count++){
									match = svd1[count].subtreeMatch(new ASTMatcher(), svd2[count]);
								}
								found = match;
							}
						}
					}
				}
				// The parsed node belongs to the temporary AST, so it is copied into the target
				// type's AST before it can be inserted.
				MethodDeclaration copiedNode = (MethodDeclaration)ASTNode.copySubtree(ast, node);
				if(!found){
					typeDeclaration.bodyDeclarations().add(copiedNode);
				}else{
					// The loop's i++ runs once more after found becomes true, so the matched
					// method sits at i-1. For example, a match on the first declared method leaves
					// i at 1, and declaredMethods[0] is replaced in place, keeping the type's
					// member order.
					int position = typeDeclaration.bodyDeclarations().indexOf(declaredMethods[i-1]);
					typeDeclaration.bodyDeclarations().remove(position);
					typeDeclaration.bodyDeclarations().add(position,copiedNode);
					
				}

				return false;
			}
		});
	}
	
	/**
	 * Applies all code modifications recorded in the AST to the given source
	 * and returns the resulting text.
	 * 
	 * @param descriptionString
	 * @param astCompilationUnit
	 * @throws JavaModelException
	 * @throws BadLocationException
	 */
	protected final String getFormattedChanges(String descriptionString, CompilationUnit astCompilationUnit) throws JavaModelException, BadLocationException{
		
		IDocument document = new Document(descriptionString);
        
       Map options = astCompilationUnit.getJavaElement().getJavaProject().getOptions(true);
       // Javadoc formatting is turned on and header formatting is turned off only in this copy of
       // the project options used for the rewrite.
       options.put("org.eclipse.jdt.core.formatter.comment.format_javadoc_comments", "true"); //$NON-NLS-1$ //$NON-NLS-2$
       options.put("org.eclipse.jdt.core.formatter.comment.format_header", "false"); //$NON-NLS-1$ //$NON-NLS-2$
       
       // The rewrite turns the recorded AST modifications into text edits against the original
       // text, and applying them gives the new source.
       TextEdit textEdit = astCompilationUnit.rewrite(document, options);
       textEdit.apply(document);
         
       return document.get();
    }
	
	/**
	 * Takes an in input string and parses it out into an ASTNODE Name object which can
	 * be within the AST provided.  Does not do any safety checking on the Name to
	 * be converted.
	 *
	 * This method also assumes that the string contains no spaces such that it must be 
	 * a Qualified or Simple Name. Will recurse on each segment seperated by a "." to
	 * contruct the Name in the Abstract Syntax Tree.
	 * 
	 * @param ast
	 * @param value
	 */
	public static final Name deriveASTName(AST ast, String value) {
		// The name is split at the last dot and the head is built recursively. For example,
		// "a.b.C" becomes QualifiedName(QualifiedName(a, b), C).
		int index = value.lastIndexOf(".");
		Name name = null;
		if (index >= 0) {
			name = ast.newQualifiedName(
				deriveASTName(ast, value.substring(0, index)),
				ast.newSimpleName(value.substring(index + 1)));
		} else {
			name = ast.newSimpleName(value);
		}
		return name;
	}
	

	protected final String getNameFromType(Type value){
		StringBuffer buffer = new StringBuffer();
		if(value.isQualifiedType()){
			// The qualifier's text, a dot and the simple name are joined. Any type that is neither
			// qualified nor simple yields an empty string.
			buffer.append(((QualifiedType) value).getQualifier());
			buffer.append(".");
			buffer.append(((QualifiedType) value).getName().getFullyQualifiedName());
		} else if(value.isSimpleType()){
			buffer.append(((SimpleType) value).getName().getFullyQualifiedName());
		}
		
		return buffer.toString();
	}
	
	/**
	 * This method take the String value of a java type and wraps it in an appropriate 
	 * java type so that a valid compilationUnit or Type Declaration node can be generated
	 * out of it. 
	 * 
	 * Use this method if you have a set of fields and methods, and the only way to 
	 * take them and generate an ASTNode from them is by wrapping them in a TypeDeclaration
	 * even though you will need to access the Abstract Syntax Tree in order to retrieve 
	 * your generated fields, methods, comments, etc. 
	 */
	protected final static String createTypeWrapper(String body){
		// For example, a body of "int x;" becomes "class TempType {int x;}".
		StringBuffer typeText = new StringBuffer();
		typeText.append(BaseGenerator.TYPE_HEADER);
		typeText.append(body);
		typeText.append(BaseGenerator.TYPE_END);
		return typeText.toString();
	}

	/**
	 * Adds a project to the class path of another project.
	 * If the project to be added already exists within the class path, then it does not attempt to add it.
	 */
	public static void addProjectToClassPath(IJavaProject javaProject,
			IProject aProject) throws JavaModelException {
		// A project is never added to its own classpath.
		if( !javaProject.getProject().equals(aProject)){
			if( !javaProject.isOnClasspath(aProject)){
				// The entry is added before recursing, so isOnClasspath is already true for this
				// project when a reference cycle leads back to it. This keeps the recursion from
				// looping.
				addClasspathEntry(javaProject,
						JavaCore.newProjectEntry(aProject.getFullPath()));
				
				// add a project to the class path
				IJavaProject tempJavaProject = JavaCore.create(aProject);
				// make sure the project exists
				if ( tempJavaProject.exists()){
					IClasspathEntry[] cpe = tempJavaProject.getRawClasspath();
					for ( int i = 0; i < cpe.length; i++ ) {
						int eKind= cpe[i].getEntryKind();
						// recursively add projects to the class Path
						if (eKind == IClasspathEntry.CPE_PROJECT){
							// need to resolve the referenced projects
							IClasspathEntry eClassPath = JavaCore.getResolvedClasspathEntry(cpe[i]);
							IPath tempPath = eClassPath.getPath();
							// The last segment of a project entry's path is used as the workspace
							// project name.
							String tempProjectName = tempPath.lastSegment();
							IProject tempProject = workspaceRoot.getProject(tempProjectName);
							// Referenced projects that do not exist in the workspace are skipped.
							if( tempProject.exists()){
								addProjectToClassPath(javaProject, tempProject);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Reads the contents of the javaProject to determine if the given entry
	 * exists as part of the projects rawclasspath.
	 * @param javaProject
	 * @param entry
	 * @return
	 */
	public static boolean isOnClasspath(
			IJavaProject javaProject,
			IClasspathEntry entry) {
		
		boolean found = false;
		try {
			IClasspathEntry[] cpe = javaProject.getRawClasspath();
			for (int i = 0; !found && i < cpe.length; i++) {
				// An entry matches only when it is equal to an existing entry, so the same path
				// with different attributes counts as absent.
				found = cpe[i].equals(entry); 
			}
		} catch (JavaModelException e) {
			// A classpath read failure is logged, and the entry is then reported as absent.
			CodegenPlugin.getDefault().getLog().log(e.getStatus());
		}
		
		return found;
	}
	
	/**
	 * Returns null if the Type object is neither a simple nor a qualified type.
	 * @param type
	 * @return
	 */
	public static String getTypeName(Type type){
		String typeName = null;
		if(type.isQualifiedType()){
			// A qualified type gives only its last identifier, while a simple type with a
			// qualified name gives the full dotted name.
			typeName = ((QualifiedType)type).getName().getIdentifier();
		}else if(type.isSimpleType()){
			Name name = (((SimpleType)type).getName());
			if(name.isQualifiedName()){
				typeName = ((QualifiedName)name).getFullyQualifiedName();
			}else{
				typeName = ((SimpleName)name).getIdentifier();
			}
		}
		// Returns null for primitive, array and other kinds of types.
		return typeName;
	}
	
	/**
	 * Adds a classpathEntry to a projects classpath
	 */
	public static void addClasspathEntry(IJavaProject javaProject,
			IClasspathEntry theNewEntry) throws JavaModelException {

		IClasspathEntry[] classPath = javaProject.getRawClasspath();
		// The new entry is always appended last, after all existing entries. No duplicate check is
		// made here.
		IClasspathEntry[] newClasspath = new IClasspathEntry[classPath.length + 1];
		System.arraycopy(classPath, 0, newClasspath, 0, classPath.length);
		newClasspath[classPath.length] = theNewEntry;
		javaProject.setRawClasspath(newClasspath, new NullProgressMonitor());
	}
	
	/*
	 * Creates a compilation unit with the given contents in the given source folder
	 * and package of the project, creating the Java project if it does not exist.
	 * @throws JavaModelException 
	 */	
	public static ICompilationUnit create(
		IProject project,
		String srcFolderName,
		String javaPackageName,
		String javaClassName, 
		String fileContentString) throws JavaModelException {
		IJavaProject javapProject = JavaCore.create(project);
		return create(javapProject, srcFolderName, javaPackageName, javaClassName, fileContentString);
	}
	
	
	public static ICompilationUnit create(
			String projectName,
			String srcFolderName,
			String javaPackageName,
			String javaClassName, 
			String fileContentString) throws JavaModelException {
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);		
			return create(project, srcFolderName, javaPackageName, javaClassName, fileContentString);
	}
		
		
	/*
	 * Creates a compilation unit with the given contents in the given source folder
	 * and package of the project, creating the Java project if it does not exist.
	 * @throws JavaModelException 
	 */	
	public static ICompilationUnit create(
		IJavaProject javaProject,
		String srcFolderName,
		String javaPackageName,
		String javaClassName, 
		String fileContentString) throws JavaModelException {
		
		// create project if it does not exist
		
		if(!javaProject.exists()){
			try {
				// create the project
				javaProject.getProject().create(null);
				// open the project
				javaProject.getProject().open(null);
				// get the project description
				IProjectDescription projectDescription = javaProject.getProject().getDescription();
				// set the nature
				projectDescription.setNatureIds(new String[] { JavaCore.NATURE_ID });
				// set the project description
				javaProject.getProject().setDescription(projectDescription, null);
				

				if( srcFolderName != null ) {
					IFolder folder = javaProject.getProject().getFolder(srcFolderName);
					folder.create(true, true, null);
				}
				
				// set raw class path
				javaProject.setRawClasspath(new IClasspathEntry[] {
					JavaCore.newSourceEntry(
							srcFolderName == null ? javaProject.getProject().getFullPath() : new Path(javaProject.getProject().getFullPath().toString()+"/"+srcFolderName)),
					JavaCore.newContainerEntry(new Path("org.eclipse.jdt.launching.JRE_CONTAINER"))
				}, null);
				
			} catch (CoreException e) {
				throw new JavaModelException(e);
			}
		}
		
		// get the package fragment root
		
		IPackageFragmentRoot root = null;
		
		if( srcFolderName != null ){
			// The named source folder is tried first. Failing that, the first source root is used,
			// and then the project itself.
			root = javaProject.findPackageFragmentRoot(new Path(javaProject.getProject().getFullPath().toString()+"/"+srcFolderName));
		}
		if( root == null ){
			IPackageFragmentRoot[] srcRoots = javaProject.getPackageFragmentRoots();
			for( int count = 0; root == null && count < srcRoots.length; count++ ){
				if( srcRoots[count].getKind() == IPackageFragmentRoot.K_SOURCE ){
					root = srcRoots[count];
				}
			}
			if( root == null ){
				root = javaProject.getPackageFragmentRoot(javaProject.getCorrespondingResource());
			}
		}
		
		// get the package fragment
		IPackageFragment pkgFragment = root.getPackageFragment(javaPackageName);
		
		if(!pkgFragment.exists()){
			// A missing package is created, and force is false here.
			pkgFragment = root.createPackageFragment(javaPackageName, false, new NullProgressMonitor());
		}
		
		// Force is true, so an existing file with the same name is overwritten.
		return pkgFragment.createCompilationUnit(javaClassName, fileContentString, true, new NullProgressMonitor());
	}
	
	/*
	 * The method *ASSUMES* that you are passing a method body that is already wrapped in 
	 * appropriate brackets and in correct syntax.  Will not attempt to correct or check it's 
	 * syntax. *
	 */
	protected static void generateMethodBody(MethodDeclaration node, String bodyText){
		
		char[] source = bodyText.toCharArray();
		ASTParser parser = ASTParser.newParser(AST_PARSER_LEVEL);
		// The text is parsed as statements and the resulting Block replaces the whole body, copied
		// into the method's AST first.
		parser.setKind(ASTParser.K_STATEMENTS);
		parser.setSource(source);
		ASTNode newBody = parser.createAST(new NullProgressMonitor());
		newBody = ASTNode.copySubtree(node.getAST(), newBody);
		node.setBody((Block)newBody);
	}
	
/**
 * To return a default body node for a method, based on its return type.
 * All a Body node needs is simple statements and the '{}' brackets of the body itself
 * are just written over any existing ones.  So we can safely generate just a collection of 
 * statements, without any brackets and sub in.
 */
protected static String generateDefaultBody(MethodDeclaration declaration) {
		// Each return type gets a default: null for any non-primitive, including arrays, a bare
		// return for void, 0 for the integral types and char, false for boolean, 0.0f for float,
		// and 0.0d otherwise.
		String body = "";
		Type returnType = declaration.getReturnType2();
		
		if(!returnType.isPrimitiveType()){
			body = "\t\treturn null;\n";
		}else if(((PrimitiveType)returnType).getPrimitiveTypeCode().equals(PrimitiveType.VOID)){
			body = "\t\treturn;\n";
		}else if(((PrimitiveType)returnType).getPrimitiveTypeCode().equals(PrimitiveType.INT) ||
				((PrimitiveType)returnType).getPrimitiveTypeCode().equals(PrimitiveType.LONG) ||
				((PrimitiveType)returnType).getPrimitiveTypeCode().equals(PrimitiveType.SHORT) ||
				((PrimitiveType)returnType).getPrimitiveTypeCode().equals(PrimitiveType.CHAR) ||	
				((PrimitiveType)returnType).getPrimitiveTypeCode().equals(PrimitiveType.BYTE)){
			body = "\t\treturn 0;\n";
		}else if(((PrimitiveType)returnType).getPrimitiveTypeCode().equals(PrimitiveType.BOOLEAN)){
			body = "\t\treturn false;\n";
		}else if(((PrimitiveType)returnType).getPrimitiveTypeCode().equals(PrimitiveType.FLOAT)){
			body = "\t\treturn 0.0f;\n";
		}else{
			body = "\t\treturn 0.0d;\n";
		}
		return body;
	}
}
