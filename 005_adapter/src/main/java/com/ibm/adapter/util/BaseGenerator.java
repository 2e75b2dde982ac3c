package com.ibm.adapter.util;

import com.ibm.adapter.j2c.taghandlers.TaghandlersPlugin;

import java.util.Iterator;
import java.util.List;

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
 * The Class responsible for providing helper methods to accomplish Code
 * Generation
 */
public abstract class BaseGenerator {

	static String TYPE_HEADER = "class TempType {"; //$NON-NLS-1$

	static String TYPE_END = "}"; //$NON-NLS-1$

	/**
	 * The level the AST Parser should parse at.
	 */
	public static int AST_PARSER_LEVEL = AST.JLS2;

	/**
	 * The Compilation Unit for this Generator
	 */
	protected ICompilationUnit cUnit;

	/**
	 * The Workspace Root for the current workspace.
	 */
	protected static final IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();

	/**
	 * Constructor.
	 * 
	 * @param compilationUnit
	 *            The ICompilationUnit to generate against
	 */
	BaseGenerator(ICompilationUnit compilationUnit) {

		super();

		cUnit = compilationUnit;

	}

	/**
	 * Returns the compilation unit associated with this Generator.
	 * 
	 * @return The compilation unit associated with this generator.
	 */
	protected ICompilationUnit getICompilationUnit() {

		return cUnit;

	}

	/**
	 * Retrieves the Strings representation of all Import Statements associated
	 * with this Generator.
	 * 
	 * @return The Strings representation of all of the Import Statements
	 */
	public String[] getImportStatements() {

		return null;

	}

	/**
	 * Retrieves the names of all of the Projects that are to be added to the
	 * classpath associated with the ICompilationUnit.
	 * 
	 * @return all of the names of the projects that are to be added to the
	 *         classpath associated with the ICompilationUnit.
	 */
	public String[] getClasspathProjects() {

		return null;

	}

	/**
	 * Retrieves the paths remaining containers on the classpath that are to be
	 * added to the classpath associated with the ICompilationUnit.
	 * 
	 * @return the paths remaining containers on the classpath that are to be
	 *         added to the classpath associated with the ICompilationUnit.
	 */
	public String[] getClasspathContainerPaths() {

		return null;

	}

	/**
	 * Retrieves the string representation of the Javadoc comments associated
	 * with this ICompilationUnit.
	 * 
	 * @return the string representation of the Javadoc comments associated with
	 *         this ICompilationUnit.
	 */
	public String getComments() {

		return null;

	}

	public void generate() throws JavaModelException {

		generate(new NullProgressMonitor());

	}

	/**
	 * Performs the generation for this Compilation Unit. This will make the
	 * intended changes to the associated ICompilationUnit.
	 * 
	 * @throws JavaModelException
	 *             if there is any error while generating.
	 */
	public void generate(IProgressMonitor monitor) throws JavaModelException {

		// determine if this is a working copy or not
		boolean workingCopyPassed = getICompilationUnit().isWorkingCopy();
		// Read before any edit: if the caller's unit already had unsaved changes, the result is
		// left in the buffer and never committed, so those pending edits are not saved along with
		// the generated ones.
		boolean hasUnsavedChanges = getICompilationUnit().hasUnsavedChanges();

		if (!workingCopyPassed) {

			// The unit is swapped for a working copy so every later getICompilationUnit() call
			// edits the copy, not the saved file; workingCopyPassed remembers that this class owns
			// the copy and must discard it.
			cUnit = (ICompilationUnit) getICompilationUnit().getWorkingCopy(monitor);

		}

		// get the AST and declare it
		ASTParser astParser = ASTParser.newParser(AST_PARSER_LEVEL);
		astParser.setResolveBindings(true);
		astParser.setSource(getICompilationUnit());

		// The source is captured before the AST is changed, because getFormattedChanges replays
		// the recorded edits against this exact text; text taken after other buffer changes would
		// no longer line up with the AST offsets.
		String originalText = getICompilationUnit().getSource();

		CompilationUnit astCompilationUnit = (CompilationUnit) astParser.createAST(monitor);
		// Must be called before any node is changed, or rewrite() in getFormattedChanges has no
		// recorded changes to turn into a TextEdit.
		astCompilationUnit.recordModifications();

		generate(monitor, astCompilationUnit);

		try {

			// The whole buffer is replaced with the rewritten text; the working copy holds the
			// changes but nothing reaches disk until the commit below.
			getICompilationUnit().getBuffer().setContents(getFormattedChanges(originalText, astCompilationUnit));

		} catch (BadLocationException e) {

			// The BadLocationException is wrapped so callers only deal with JavaModelException;
			// the 4 is passed as the status code.
			throw new JavaModelException(e, 4);

		}
		if (!hasUnsavedChanges) {
			// Reconcile before commit so the working copy's model matches the new buffer contents;
			// the commit then forces the write even if the file changed underneath.
			getICompilationUnit().reconcile(ICompilationUnit.NO_AST, false, null, monitor);
			getICompilationUnit().commitWorkingCopy(true, monitor);
			if (!workingCopyPassed) {

				// Only a working copy created by this method is discarded; one the caller passed
				// in stays open for the caller to manage.
				getICompilationUnit().discardWorkingCopy();

			}
		}
	}

	/**
	 * Performs the generation for this Compilation Unit. This will make the
	 * intended changes to the associated ICompilationUnit.
	 * 
	 * @throws JavaModelException
	 *             if there is any error while generating.
	 */
	protected void generate(IProgressMonitor monitor, CompilationUnit astCompilationUnit) throws JavaModelException {

		// check the imports
		String[] importStatements = getImportStatements();

		if (importStatements != null) {

			for (int i = 0; i < importStatements.length; i++) {

				ImportDeclaration importDeclaration = astCompilationUnit.getAST().newImportDeclaration();
				String importStatement = importStatements[i];

				// A trailing "*" marks an on-demand import: "java.util.*" becomes the name
				// "java.util" with on-demand set, since a Name node cannot hold "*".
				if (importStatement.endsWith("*")) { //$NON-NLS-1$

						// there are no ASTNodes for a .* based import
						// Statements
						// - so trimming the .* and then setting the IsOnDemand
						// to true.
						importStatement = importStatement.substring(0, importStatement.lastIndexOf(".")); //$NON-NLS-1$

						importDeclaration.setOnDemand(true);

				}

				importDeclaration.setName(deriveASTName(astCompilationUnit.getAST(), importStatement));

				boolean found = false;

				// An import is added only when no existing import matches it structurally, name
				// and on-demand flag both, so running the generator twice adds no duplicates.
				for (Iterator itr = astCompilationUnit.imports().iterator(); itr.hasNext() && !found;) {

					ImportDeclaration dec = (ImportDeclaration) itr.next();

					found = dec.subtreeMatch(new ASTMatcher(), importDeclaration);

				}

				if (!found) {

					// add the new import to the list of imports
					astCompilationUnit.imports().add(importDeclaration);

				}

			}

		}

		String[] classpathProjects = getClasspathProjects();

		if (classpathProjects != null) {

			for (int i = 0; i < classpathProjects.length; i++) {

				// Each name is looked up as a workspace project; addProjectToClassPath itself
				// skips the unit's own project and projects already on the classpath.
				IProject clsPathProject = ResourcesPlugin.getWorkspace().getRoot().getProject(classpathProjects[i]);

				addProjectToClassPath(getICompilationUnit().getJavaProject(), clsPathProject);

			}

		}

		String[] classpathContainers = getClasspathContainerPaths();

		if (classpathContainers != null) {

			for (int i = 0; i < classpathContainers.length; i++) {

				IPath path = new Path(classpathContainers[i]);
				IJavaProject currentProject = getICompilationUnit().getJavaProject();
				IClasspathEntry entry = JavaCore.newContainerEntry(path);

				// Container entries are compared with equals() on the raw classpath, so a
				// container path listed twice is added only once.
				if (!isOnClasspath(currentProject, entry)) {

					addClasspathEntry(currentProject, entry);

				}

			}

		}

	}

	/**
	 * Parses commentsText and takes only its first comment; if that is a Javadoc, new tags are
	 * appended to an existing Javadoc, or the parsed Javadoc becomes the node's Javadoc. Text with
	 * no comment, or a non-Javadoc first comment, leaves the node unchanged.
	 */
	protected static void generateComments(IProgressMonitor monitor, final BodyDeclaration node, String commentsText) {

		char[] source = commentsText.toCharArray();
		ASTParser parser = ASTParser.newParser(AST_PARSER_LEVEL);
		parser.setKind(ASTParser.K_EXPRESSION);
		parser.setSource(source);

		parser.setSourceRange(0, source.length);

		ASTNode newBody = parser.createAST(monitor);

		// The cast depends on the parser giving back a CompilationUnit for this input; only its
		// comment list is used.
		CompilationUnit unit = (CompilationUnit) newBody;

		if (unit.getCommentList().isEmpty()) {

			return;

		}

		Comment comments = (Comment) unit.getCommentList().get(0);

		if (comments.isDocComment()) {

			if (node.getJavadoc() != null) {

				// don't replace - just append any conflicting data

				List newTags = ((Javadoc) comments).tags();
				List existingTags = node.getJavadoc().tags();

				Iterator i = newTags.iterator();
				ASTMatcher matcher = new ASTMatcher();

				while (i.hasNext()) {

					TagElement tagElement = (TagElement) i.next();

					Iterator existingTagsItr = existingTags.iterator();

					boolean found = false;

					while (!found && existingTagsItr.hasNext()) {

						TagElement existingTag = (TagElement) existingTagsItr.next();

						// A tag counts as present only if it matches an existing tag exactly, text
						// included, so a tag with the same name but different text is appended as
						// well.
						found = tagElement.subtreeMatch(matcher, existingTag);

					}

					if (!found) {

						// Nodes from the parsed comment belong to a different AST and must be
						// copied into the node's AST before they can be added.
						tagElement = (TagElement) ASTNode.copySubtree(node.getAST(), tagElement);
						existingTags.add(tagElement);

					}
				}

			} else {

				// This pass runs only when the text has a "-" after its first character.
				if (commentsText.indexOf("-") > 0) { //$NON-NLS-1$

						comments.accept(new ASTVisitor(true) {

							public boolean visit(TagElement node) {

								if (node.fragments().isEmpty() == false) {

									Object o = node.fragments().get(0);

									try {
										String text = ((TextElement) o).getText();

										int index = text.indexOf("-"); //$NON-NLS-1$

										// A "-" at the start of the first text fragment, or after
										// one leading character, is moved into the tag name up to
										// the next space: tag "@a" with text " -x y" becomes tag
										// "@a-x" with text " y". If no space follows the "-",
										// the rest of the text is moved into the tag name.
										if (index == 0 || index == 1) {

												int firstSpace = text.indexOf(" ", index); //$NON-NLS-1$
												if (firstSpace < 0) {
													firstSpace = text.length();
												}
												String tagPostfix = text.substring(index, firstSpace);

												((TextElement) o).setText(text.substring(firstSpace));
	
												node.setTagName(node.getTagName() + tagPostfix);

										}

									} catch (ClassCastException e) {

										// A first fragment that is not a TextElement, for example
										// a nested tag, is left unchanged.
										return false;

									}

								}

								return false;

							}

						});

				}

				// Strips one leading space from each tag's first text fragment so the rewriter
				// does not double the gap after the tag name.
				comments.accept(new ASTVisitor(true) {

					public boolean visit(TagElement node) {

						if (node.fragments().isEmpty() == false) {

							Object o = node.fragments().get(0);

							try {

								String text = ((TextElement) o).getText();

								if (text.startsWith(" ")) { //$NON-NLS-1$

									((TextElement) o)
											.setText(text.substring(1));

								}

							} catch (ClassCastException e) {

								return false;

							}

						}

						return false;

					}

				});

				// The Javadoc is copied into the target's AST only after both visitors have run,
				// so the copy includes their changes.
				comments = (org.eclipse.jdt.core.dom.Comment) ASTNode.copySubtree(node.getAST(), comments);

				node.setJavadoc((org.eclipse.jdt.core.dom.Javadoc) comments);

			}

		}

	}

	/**
	 * Merges the field and method declarations parsed from the text passed in
	 * into the given type.
	 */
	protected static void generateTypeBody(IProgressMonitor monitor, final TypeDeclaration typeDeclaration, String bodyText) {

		ASTParser astMethodParser = ASTParser.newParser(AST_PARSER_LEVEL);
		astMethodParser.setKind(ASTParser.K_COMPILATION_UNIT);
		astMethodParser.setSource(bodyText.toCharArray());
		astMethodParser.setSourceRange(0, bodyText.toCharArray().length);
		// bodyText must parse as a compilation unit, for example text wrapped by
		// createTypeWrapper; every field and method found in it is merged.
		CompilationUnit astTypeCUnit  = (CompilationUnit)astMethodParser.createAST(monitor);

		final AST ast = typeDeclaration.getAST();

		// The member arrays are taken before any insertion, so fields and methods added during the
		// visit are not compared against later ones.
		final FieldDeclaration[] declaredFields = (FieldDeclaration[]) typeDeclaration.getFields();
		final MethodDeclaration[] declaredMethods = (MethodDeclaration[]) typeDeclaration.getMethods();

		astTypeCUnit.accept(new ASTVisitor() {
			public boolean visit(FieldDeclaration node) {


				boolean found = false;

				for (int i = 0; !found && i < declaredFields.length; i++) {

					// A field counts as present only on a full structural match, modifiers and
					// initializer included; any difference adds a second declaration.
					if (node.subtreeMatch(new ASTMatcher(), declaredFields[i])) {

						found = true;

					}

				}

				if (!found) {

					FieldDeclaration copiedNode = (FieldDeclaration) ASTNode.copySubtree(ast, node);

					// add the new field at the start of the type body
					typeDeclaration.bodyDeclarations().add(0, copiedNode);

				}

				return false;

			}

			public boolean visit(MethodDeclaration node) {


				boolean found = false;

				int i = 0;
				for (i = 0; !found && i < declaredMethods.length; i++) {

					// Methods are matched by name plus parameters compared pairwise, with
					// parameter names included; a method with the same name and types but other
					// parameter names is added, not replaced.
					if (node.getName().subtreeMatch(new ASTMatcher(), declaredMethods[i].getName())) {

						List p1 = node.parameters();
						List p2 = declaredMethods[i].parameters();

						if (p1.size() == p2.size()) {

							if (p1.size() == 0) {

								found = true;

							} else {

								SingleVariableDeclaration[] svd1 = (SingleVariableDeclaration[]) node.parameters().toArray(new SingleVariableDeclaration[p1.size()]);
								SingleVariableDeclaration[] svd2 = (SingleVariableDeclaration[]) declaredMethods[i].parameters().toArray(new SingleVariableDeclaration[p1.size()]);

								int count = 0;
								boolean match = true;

								while (match && count < p1.size()) {

									match = svd1[count].subtreeMatch(new ASTMatcher(), svd2[count]);
									count++;

								}

								found = match;

							}

						}

					}

				}

				MethodDeclaration copiedNode = (MethodDeclaration) ASTNode.copySubtree(ast, node);

				if (!found) {

					// add the new method to the list of methods
					typeDeclaration.bodyDeclarations().add(copiedNode);

				} else {

					// replace the method with one generated with newer doc.

					int position = typeDeclaration.bodyDeclarations().indexOf(declaredMethods[i - 1]);

					// A matched method is replaced where it stands, keeping member order, and
					// takes the body and doc from bodyText.
					typeDeclaration.bodyDeclarations().remove(position);
					typeDeclaration.bodyDeclarations().add(position, copiedNode);

				}

				return false;

			}

		});

	}

	/**
	 * Applies the changes recorded in the passed in CompilationUnit to the
	 * given source and returns the resulting text.
	 * 
	 * @param astCompilationUnit
	 *            the CompilationUnit that contains the changes to be made to
	 *            the source.
	 * @throws JavaModelException
	 *             if there is any error while generating.
	 * @throws BadLocationException
	 */
	protected final String getFormattedChanges(String baseSource, CompilationUnit astCompilationUnit) throws JavaModelException, BadLocationException {

		IDocument document = new Document(baseSource);
		// Converts the modifications recorded on the AST into text edits against the given source;
		// null options use the JavaCore defaults.
		TextEdit textEdit = astCompilationUnit.rewrite(document, null);

		textEdit.apply(document);

		return document.get();

	}

	/**
	 * Transforms a dotted Name String into the corresponding simple or
	 * qualified Name ASTNodes.
	 */
	public static final Name deriveASTName(AST ast, String dottedName) {

		// Recurses from the last dot: "a.b.C" becomes QualifiedName(QualifiedName(a, b), C). Empty
		// segments such as "a..b" make newSimpleName throw.
		int index = dottedName.lastIndexOf(".");
		Name name = null;

		if (index >= 0) {

			name = ast.newQualifiedName(deriveASTName(ast, dottedName.substring(0, index)), ast.newSimpleName(dottedName.substring(index + 1)));

		} else {

			name = ast.newSimpleName(dottedName);

		}

		return name;

	}

	protected final String getNameFromType(Type type) {

		StringBuffer buffer = new StringBuffer();

		// Primitive and array types yield an empty string.
		if (type.isQualifiedType()) {

			buffer.append(((QualifiedType) type).getQualifier());
			buffer.append("."); //$NON-NLS-1$
			buffer.append(((QualifiedType) type).getName().getFullyQualifiedName());

		} else if (type.isSimpleType()) {

			buffer.append(((SimpleType) type).getName().getFullyQualifiedName());

		}

		return buffer.toString();

	}

	/**
	 * Wraps the text with a temporary class header so that it can be parsed
	 * as a type.
	 * 
	 * @param body
	 *            The text to be wrapped
	 * @return The body text wrapped in a class declaration.
	 */
	protected static final String createTypeWrapper(String body) {

		StringBuffer typeText = new StringBuffer();

		typeText.append(TYPE_HEADER);

		typeText.append(body);

		typeText.append(TYPE_END);

		return typeText.toString();

	}

	/**
	 * Adds the given project, and the projects on its raw class path, to the
	 * class path of the java project. Note: This method will set the project's
	 * raw class path.
	 * 
	 * @param javaProject
	 *            The java project whose class path will be extended.
	 * @param aProject
	 *            The project that will be added.
	 * @throws JavaModelException
	 */
	public static void addProjectToClassPath(IJavaProject javaProject, IProject aProject) throws JavaModelException {

		// Don't add the project if it's the same
		if (!javaProject.getProject().equals(aProject)) {

			// check to see if the project already exists on the classpath
			if (!javaProject.isOnClasspath(aProject)) {

				IClasspathEntry newClassPathEntry = null;
				newClassPathEntry = JavaCore.newProjectEntry(aProject.getFullPath());

				BaseGenerator.addClasspathEntry(javaProject, newClassPathEntry);

				IJavaProject tempJavaProject = JavaCore.create(aProject);

				if (tempJavaProject.exists()) {

					IClasspathEntry[] classPath = tempJavaProject.getRawClasspath();
					IProject tempProject = null;

					for (int i = 0; i < classPath.length; i++) {

						if (classPath[i].getEntryKind() == IClasspathEntry.CPE_PROJECT) {

							IClasspathEntry resolvedEntry = JavaCore.getResolvedClasspathEntry(classPath[i]);
							// create a reference to the resource associated
							// with the given path
							tempProject = workspaceRoot.getProject(resolvedEntry.getPath().lastSegment());

							if (tempProject.exists()) {

								// Dependencies of the added project are added recursively; the
								// isOnClasspath check above ends the recursion on cycles, because
								// each project is added before its own references are visited.
								addProjectToClassPath(javaProject, tempProject);

							}
						}
					}

				}
			}
		}
	}

	/**
	 * Method that checks to see if the entry already exists on the class path
	 * for the java project.
	 * 
	 * @param javaProject
	 *            The Java Project to check if the entry is already on the class
	 *            path for this Java Project.
	 * @param entry
	 *            The IClasspathEntry to check and see if it already exists on
	 *            the class path for the given Java Project.
	 * @return If the passed in entry already exists on the class path for the
	 *         given Java Project.
	 */
	public static boolean isOnClasspath(IJavaProject javaProject, IClasspathEntry entry) {

		boolean found = false;

		try {

			IClasspathEntry classPath[] = javaProject.getRawClasspath();

			for (int i = 0; !found && i < classPath.length; ++i) {

				// check to see if the path and content kind of the existing
				// path is not already in the classpath
				found = classPath[i].equals(entry);

			}

		} catch (JavaModelException e) {

			// A read failure is logged and treated as "not present", so the caller then adds the
			// entry.
			TaghandlersPlugin.getDefault().getLog().log(e.getStatus());

		}

		return found;

	}

	/**
	 * Utility method that returns the name of the given type as a String.
	 * 
	 * @param type
	 *            The Type object that will have it's type name retrieved.
	 * @return The Type Name of the passed in Type Object.
	 */
	public static String getTypeName(Type type) {

		String typeName = null;

		// For a QualifiedType only the last identifier is returned, but a SimpleType with a
		// qualified name returns the full dotted name; other kinds return null.
		if (type.isQualifiedType()) {

			typeName = ((QualifiedType) type).getName().getIdentifier();

		} else if (type.isSimpleType()) {

			Name name = (Name) ((SimpleType) type).getName();

			if (name.isQualifiedName()) {

				typeName = ((QualifiedName) name).getFullyQualifiedName();

			} else {

				typeName = ((SimpleName) name).getIdentifier();

			}

		}

		return typeName;
	}

	/**
	 * Utility method that appends the entry to the raw class path of the java
	 * project.
	 * 
	 * @param javaProject
	 * @param entry
	 * @throws JavaModelException
	 */
	public static void addClasspathEntry(IJavaProject javaProject, IClasspathEntry entry) throws JavaModelException {

		IClasspathEntry[] rawClasspath = javaProject.getRawClasspath();
		// The entry is appended at the end without a duplicate check; callers check beforehand.
		IClasspathEntry[] newClasspath = new IClasspathEntry[rawClasspath.length + 1];

		System.arraycopy(rawClasspath, 0, newClasspath, 0, rawClasspath.length);

		newClasspath[rawClasspath.length] = entry;

		// Setting the raw classpath replaces the whole classpath, so the old entries are copied
		// across first.
		javaProject.setRawClasspath(newClasspath, new NullProgressMonitor());

	}

	/**
	 * Creates the required ICompilationUnit, Package Framgent and Source
	 * Folder for development purposes
	 * 
	 * @param project
	 *            Project to create the CompilationUnit
	 * @param srcFolder
	 *            srcFolder to creat the CompilationUnit in.
	 * @param packageName
	 *            package Name to create the CompilationUnit in
	 * @param fileName
	 *            fileName of the CompilationUnit Name
	 * @param contents
	 *            contents of the CompilationUnit
	 * @return ICompilationUnit
	 * @throws JavaModelException
	 */
	public static ICompilationUnit create(IProject project, String srcFolder, String packageName, String fileName, String contents) throws JavaModelException {

		return create(JavaCore.create(project), srcFolder, packageName, fileName, contents);

	}

	/**
	 * Creates the required ICompilationUnit, Package Framgent and Source
	 * Folder for development purposes
	 * 
	 * @param projectName
	 *            Name of the Project to create the CompilationUnit
	 * @param srcFolder
	 *            srcFolder to creat the CompilationUnit in.
	 * @param packageName
	 *            package Name to create the CompilationUnit in
	 * @param fileName
	 *            fileName of the CompilationUnit Name
	 * @param contents
	 *            contents of the CompilationUnit
	 * @return ICompilationUnit
	 * @throws JavaModelException
	 */
	public static ICompilationUnit create(String projectName, String srcFolder, String packageName, String fileName, String contents) throws JavaModelException {

		return create(ResourcesPlugin.getWorkspace().getRoot().getProject(projectName), srcFolder, packageName, fileName, contents);

	}

	/**
	 * Creates the required ICompilationUnit, Package Framgent and Source
	 * Folder for development purposes
	 * 
	 * @param javaProject
	 *            JavaProject to create the CompilationUnit
	 * @param srcFolder
	 *            srcFolder to creat the CompilationUnit in.
	 * @param packageName
	 *            package Name to create the CompilationUnit in
	 * @param fileName
	 *            fileName of the CompilationUnit Name
	 * @param contents
	 *            contents of the CompilationUnit
	 * @return ICompilationUnit
	 * @throws JavaModelException
	 */
	public static ICompilationUnit create(IJavaProject javaProject, String srcFolder, String packageName, String fileName, String contents) throws JavaModelException {

		// A missing project is created, opened and given the Java nature, with a classpath of the
		// source folder, or the project root when srcFolder is null, plus the JRE container.
		if (!javaProject.exists()) {

			try {

				javaProject.getProject().create(null);

				javaProject.getProject().open(null);

				IProjectDescription projectDescription = javaProject.getProject().getDescription();

				projectDescription.setNatureIds(new String[] { JavaCore.NATURE_ID });

				javaProject.getProject().setDescription(projectDescription, null);

				if (srcFolder != null) {

					IFolder folder = javaProject.getProject().getFolder(srcFolder);
					folder.create(true, true, null);

				}

				javaProject.setRawClasspath(new IClasspathEntry[] {

						JavaCore.newSourceEntry(srcFolder == null ? javaProject.getProject().getFullPath() : new Path(javaProject.getProject().getFullPath().toString() + "/" + srcFolder)), //$NON-NLS-1$
								JavaCore.newContainerEntry(new Path("org.eclipse.jdt.launching.JRE_CONTAINER")) //$NON-NLS-1$

				}, null);

			} catch (CoreException e) {

				throw new JavaModelException(e);

			}
		}

		IPackageFragmentRoot root = null;

		if (srcFolder != null) {

			root = javaProject.findPackageFragmentRoot(new Path(javaProject.getProject().getFullPath().toString() + "/" + srcFolder)); //$NON-NLS-1$

		}

		// Falls back to the first source root, then to a root on the project's own resource, when
		// srcFolder is null or not on the classpath.
		if (root == null) {

			IPackageFragmentRoot[] roots = javaProject.getPackageFragmentRoots();

			for (int count = 0; root == null && count < roots.length; count++) {

				if (roots[count].getKind() == IPackageFragmentRoot.K_SOURCE) {

					root = roots[count];

				}

			}

			if (root == null) {

				root = javaProject.getPackageFragmentRoot(javaProject.getCorrespondingResource());

			}
		}

		IPackageFragment pkgFragment = root.getPackageFragment(packageName);

		if (!pkgFragment.exists()) {

			pkgFragment = root.createPackageFragment(packageName, false, new NullProgressMonitor());

		}

		// The true argument forces creation, so an existing file with this name is overwritten.
		return pkgFragment.createCompilationUnit(fileName, contents, true, new NullProgressMonitor());

	}

	/**
	 * Generates a Block for this method using the passed in value. This
	 * replaces any Block currently associated with this method.
	 * 
	 * @param node
	 *            The model element that will have the body generated.
	 * @param bodyText
	 *            The String representation of the Block for this method.
	 */
	protected static void generateMethodBody(MethodDeclaration node, String bodyText) {

		char[] source = bodyText.toCharArray();
		ASTParser parser = ASTParser.newParser(AST_PARSER_LEVEL);
		parser.setKind(ASTParser.K_STATEMENTS);
		parser.setSource(source);
		// K_STATEMENTS parsing gives back a Block holding the parsed statements.
		ASTNode newBody = parser.createAST(new NullProgressMonitor());
		// ensure that the new nodes are not marked as children of
		// the old subtree
		newBody = ASTNode.copySubtree(node.getAST(), newBody);
		node.setBody((Block) newBody);

	}

	/**
	 * Utility method to generate a return statement for a given method.
	 */
	protected static String generateDefaultBody(MethodDeclaration declaration) {

		Type returnType = declaration.getReturnType();

		// Non-primitive return types, including arrays, return null.
		if (!returnType.isPrimitiveType()) {

			return "\t\treturn null;\n"; // an Object or representation of an Object.

		} else if (((PrimitiveType) returnType).getPrimitiveTypeCode().equals(PrimitiveType.VOID)) {

			return "\t\treturn;\n"; // a void return type

		} else if (((PrimitiveType) returnType).getPrimitiveTypeCode().equals(PrimitiveType.INT) || ((PrimitiveType) returnType).getPrimitiveTypeCode().equals(PrimitiveType.LONG)
				|| ((PrimitiveType) returnType).getPrimitiveTypeCode().equals(PrimitiveType.SHORT) || ((PrimitiveType) returnType).getPrimitiveTypeCode().equals(PrimitiveType.CHAR)
				|| ((PrimitiveType) returnType).getPrimitiveTypeCode().equals(PrimitiveType.BYTE)) {

			return "\t\treturn 0;\n";

		} else if (((PrimitiveType) returnType).getPrimitiveTypeCode().equals(PrimitiveType.BOOLEAN)) {

			return "\t\treturn false;\n";

		} else if (((PrimitiveType) returnType).getPrimitiveTypeCode().equals(PrimitiveType.FLOAT)) {

			return "\t\treturn 0.0f;\n";

		} else { // double

			return "\t\treturn 0.0d;\n";

		}

	}

}
