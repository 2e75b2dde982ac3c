package com.ibm.adapter.j2c.internal.codegen.util;

import java.util.Map;

import com.ibm.adapter.j2c.internal.CodegenPlugin;
import com.ibm.adapter.j2c.internal.MessageResource;

import org.eclipse.core.filebuffers.FileBuffers;
import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.filebuffers.ITextFileBufferManager;
import org.eclipse.core.filebuffers.LocationKind;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.PackageDeclaration;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.TextEdit;

/**
 * A generator for generating a new type compilation unit. 
 */
public abstract class NewTypeGenerator extends TypeGenerator {

	/**
	 * Construct an NewTypeGenerator.
	 */
	public NewTypeGenerator() {
		// No compilation unit exists yet; createNewCompilationUnit assigns cUnit before the base
		// generate reads it.
		super(null);
	}
	
	/**
	 * Get the modifiers for the new type.
	 * 
	 * Default implementation.
	 * 
	 * @return modifiers The modifiers for the new type.
	 */
	public int getModifiers() {
		return Modifier.PUBLIC;
	}
	
	/**
	 * Check if this is an interface.
	 * 
	 * Default implementation.
	 * 
	 * @return True if this is an interface, false otherwise.
	 */
	public boolean isInterface() {
		return false;
	}
	
	/**
	 * Get the source folder name for the new type.
	 * 
	 * Default implementation.
	 * 
	 * @return Returns the sourceFolder source folder the new type will be created in. Can be null.
	 */
	public String getSourceFolder() {
		return null;
	}
	
	/**
	 * Get the package name for the new type.
	 * 
	 * Default implementation.
	 * 
	 * @return Returns the packageName the package name the new type will be created in. Can be null.
	 */
	public String getPackageName() {
		return null;
	}
	
	/**
	 * Get the class name for the new type.
	 * 
	 * Default implementation.
	 *
	 * @return The class name of the new type.
	 */
	public String getClassName() {
		return null;
	}
	
	/**
	 * Get the name of the project the new type will be contained in. 
	 *
	 * Default implementation.
	 *
	 * @return The name of the project the new type will be contained in. 
	 */
	public String getProjectName() {
		return null;
	}
	
	/**
	 * Create the compilation unit of the new type, replacing an existing one in the same project, and generate its content.
	 */
	@Override
	public void generate(IProgressMonitor monitor) throws JavaModelException {
		// The project is looked up by name on every call, so getProjectName must return a non-null
		// name by the time generate runs; the default returns null.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(getProjectName());
		IJavaProject javaProject = JavaCore.create(project);
		
		if(!javaProject.exists()) {
			createNewCompilationUnit(monitor);
		}
		else {
			// The existing type is looked up only to decide whether a stale working copy must be
			// released and a build run; a new unit is created on every branch.
			IType newTypeExists = javaProject.findType(this.getPackageName(), this.getClassName());
			// A type found through the classpath of another project is treated as absent, so only
			// a unit owned by this project is replaced.
			if(newTypeExists != null && newTypeExists.getJavaProject().equals(javaProject)) {
				// An open working copy would keep the old contents in memory and hide the newly
				// created unit, so it is discarded and closed first.
				if(newTypeExists.getCompilationUnit().isWorkingCopy()) {
					newTypeExists.getCompilationUnit().discardWorkingCopy();
					newTypeExists.getCompilationUnit().close();
				}
				createNewCompilationUnit(monitor);
				
				try {
					// The incremental build runs only after replacing an existing type. The
					// CoreException is wrapped so callers see only JavaModelException.
					project.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, monitor);
				}
				catch (CoreException e) {
					throw new JavaModelException(e);
				}				
			}
			else {
				createNewCompilationUnit(monitor);
			}			
		}
		// The base generation runs last, against the unit that createNewCompilationUnit has just
		// written.
		super.generate(monitor);
		
	}

	/**
	 * Generate a comment line in each generated methods with the content MessageResource.BUSINESS_METHOD_COMMENT.
	 */
	public void generateMethodBodyLineComment() {
		ICompilationUnit icuCompilationUnit = null;
		IPath path = null;
		ITextFileBufferManager bufferManager = null;
		
		try {
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(getProjectName());
			IJavaProject javaProject = JavaCore.create(project);
			// The name is built as package "." class, so a null or empty package name gives a
			// lookup string with a leading "null." or ".". If the type is not found, the
			// NullPointerException is caught and logged below.
			IType elementType = javaProject.findType(this.getPackageName()+"."+this.getClassName());
			
			icuCompilationUnit = elementType.getCompilationUnit();	
			
			ASTParser parser = ASTParser.newParser(AST.JLS3);
			parser.setSource(icuCompilationUnit);
			// be memory efficient, don't get bindings
			parser.setResolveBindings(false);
			
			ASTNode compilationUnitASTNode = parser.createAST(new NullProgressMonitor());
			
			// The created node is cast only when it is a compilation unit; otherwise nothing is
			// written, but the finally block still runs.
			if(compilationUnitASTNode.getNodeType() == ASTNode.COMPILATION_UNIT)
			{
				CompilationUnit astCompilationUnit = (CompilationUnit) compilationUnitASTNode;
			
				bufferManager = FileBuffers.getTextFileBufferManager();
				path = icuCompilationUnit.getPath();
				// The buffer stays connected until the finally block disconnects it. Connect and
				// disconnect must use the same path and LocationKind.
				bufferManager.connect(path, LocationKind.NORMALIZE, null);
				
				ITextFileBuffer buffer = bufferManager.getTextFileBuffer(path, LocationKind.NORMALIZE);
				
				IDocument document = buffer.getDocument();
				
				final ASTRewrite rewrite = ASTRewrite.create(astCompilationUnit.getAST());			
				astCompilationUnit.accept(new ASTVisitor() {
					@Override
					public boolean visit(MethodDeclaration methodDec) {
						Block currentMethodBody = methodDec.getBody();
						
						if(currentMethodBody == null)
						{
							// Abstract and interface methods have no body and get no comment.
							// Returning false skips nested types, so their methods are left
							// unchanged.
							return false;
						}

						// A string placeholder typed as an empty statement lets raw comment text
						// be inserted into the statement list as if it were a statement.
						ASTNode commentLinePlaceHolder = rewrite.createStringPlaceholder("// TODO "+MessageResource.BUSINESS_METHOD_COMMENT, ASTNode.EMPTY_STATEMENT);
						ListRewrite blockRewrite = rewrite.getListRewrite(currentMethodBody, Block.STATEMENTS_PROPERTY);
						blockRewrite.insertFirst(commentLinePlaceHolder, null);
						
						return false;
					}
				});
	
				Map textFileBufferOptions = icuCompilationUnit.getJavaProject().getOptions(true);
				
				// The project's own formatter options are used, so the inserted line follows the
				// project's indentation.
				final TextEdit edits = rewrite.rewriteAST(document, textFileBufferOptions);
			
				edits.apply(document);

				// The buffer is committed with overwrite set, so the document replaces the file
				// even if it is out of sync with the file system.
				buffer.commit(new NullProgressMonitor(), true);
			}
		} catch (Exception e) {
			IStatus errorStatus = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", IStatus.ERROR, e.getLocalizedMessage(), e);
			CodegenPlugin.getDefault().getLog().log(errorStatus);
		}
		finally {
			new NullProgressMonitor().done();
			
			try {
				// If the lookup failed before icuCompilationUnit, path or bufferManager were set,
				// this throws NullPointerException; that exception is caught and logged, like the
				// errors above.
				icuCompilationUnit.reconcile(ICompilationUnit.NO_AST, false, null, null);
				bufferManager.disconnect(path, LocationKind.NORMALIZE, new NullProgressMonitor());
			} catch (Exception e) {
				IStatus errorStatus = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", IStatus.ERROR, e.getLocalizedMessage(), e);
				CodegenPlugin.getDefault().getLog().log(errorStatus);
			}			
		}		
	}

	/**
	 * Create the compilation unit.
	 * 
	 * @param monitor Progress monitor.
	 * @throws JavaModelException if problems occur. 
	 */
	protected void createNewCompilationUnit(IProgressMonitor monitor) throws JavaModelException {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(getProjectName());
		IJavaProject javaProject = JavaCore.create(project);
		// The new unit is created with empty contents, so the package and type below are its only
		// declarations.
		cUnit = this.create(javaProject, this.getSourceFolder(), this.getPackageName(), this.getClassName()+".java", ""); //$NON-NLS-1$
	    
		// Edits go to a working copy and reach the file only at commitWorkingCopy. The working
		// copy is discarded afterwards so that no copy stays open.
		ICompilationUnit wc = getICompilationUnit().getWorkingCopy(monitor);
		ASTParser astParser = ASTParser.newParser(AST_PARSER_LEVEL);
		astParser.setSource(wc);
		CompilationUnit astCompilationUnit = (CompilationUnit) astParser.createAST(monitor);
		// Modifications must be recorded before any node is changed so that getFormattedChanges
		// can turn them into text edits.
		astCompilationUnit.recordModifications();
		AST ast = astCompilationUnit.getAST();
		
		PackageDeclaration pkgDeclaration = ast.newPackageDeclaration();
		pkgDeclaration.setName(this.deriveASTName(ast, this.getPackageName()));
		astCompilationUnit.setPackage(pkgDeclaration);
		
		TypeDeclaration typeDeclaration = ast.newTypeDeclaration();	
		
		if(this.getTypeAnnotations() != null && !this.getTypeAnnotations().isEmpty()) {
			// Annotations are generated before the modifiers are added, so they come first in the
			// modifier list.
			this.generateAnnotations(monitor, typeDeclaration, this.getTypeAnnotations());
		}
		
		typeDeclaration.modifiers().addAll(ast.newModifiers(getModifiers()));
		typeDeclaration.setInterface(isInterface());
		// The cast assumes the class name is a simple identifier; a dotted name would produce a
		// QualifiedName and fail here.
		typeDeclaration.setName((SimpleName)deriveASTName(ast, this.getClassName()));
		astCompilationUnit.types().add(typeDeclaration);
		
    	try {
			wc.getBuffer().setContents(getFormattedChanges(wc.getSource(), astCompilationUnit));
		} catch (BadLocationException e) {
			throw new JavaModelException(e, IStatus.ERROR);
		}
		// Reconciling before the commit brings the working copy's model in line with the new
		// buffer contents.
		wc.reconcile(ICompilationUnit.NO_AST, false, null, monitor);
		wc.commitWorkingCopy(true, monitor);
		wc.discardWorkingCopy();
	}
}
