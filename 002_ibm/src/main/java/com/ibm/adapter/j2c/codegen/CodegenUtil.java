/*
 * Static helpers that create, generate and rewrite files in workspace projects.
 * createCompilationUnit finds the project's source root and either deletes the existing unit for a
 * class or creates an empty one. The generate methods then run a JETEmitter with one template
 * argument and write its text into the unit's file, creating any missing folders. modifyJavaSource
 * parses a unit's source, lets an ASTVisitor edit the recorded AST, then applies and formats the
 * result and writes it back. Methods taking an IImportEnvironment turn the failures they catch
 * into an error status, log it to the environment's log and throw it inside an ImportException.
 */
package com.ibm.adapter.j2c.codegen;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.env.common.Log;
import com.ibm.env.common.ProgressMonitor;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.etools.websphere.runtime.core.WASRuntimeUtil;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.codegen.jet.JETEmitter;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.text.edits.TextEdit;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CodegenUtil extends com.ibm.etools.marshall.codegen.common.CodegenUtil {
	/**
	 * Default Constructor
	 */
	public CodegenUtil() {
		super();
	}
	
	/** 
	 This method is used to modify Java source using the given visitor.
	 */
	public static void modifyJavaSource(ICompilationUnit cu, ASTVisitor visitor) 
			throws JavaModelException, BadLocationException {
		// If the caller passed a working copy, the caller owns it and changes stay in its buffer.
		// Otherwise a private working copy is made here, then reconciled, committed, saved and
		// discarded at the end.
		boolean workingCopyPassed = cu.isWorkingCopy();
		NullProgressMonitor monitor = new NullProgressMonitor();
		if (!workingCopyPassed) {
			cu = cu.getWorkingCopy(monitor);
		}
		Document doc = new Document(cu.getSource());
		//
		// Create a CompilationUnit AST out of java source
		//
		ASTParser parser = ASTParser.newParser(AST.JLS2);
		// The text is parsed with the JLS2 level. recordModifications must run before the visitor
		// so that rewrite can turn the node changes it makes into a TextEdit.
		parser.setSource(doc.get().toCharArray());	
		CompilationUnit astCU = (CompilationUnit)parser.createAST(null);		
		astCU.recordModifications();
		astCU.accept(visitor);
		// The edit is computed against doc, which holds the same text that was parsed, so applying
		// it changes doc in place.
		TextEdit te = astCU.rewrite(doc, null);
		//
		// Apply the changes recorded by the visitor.
		//
		te.apply(doc);
		CodeFormatter cf = ToolFactory.createCodeFormatter(null);
		// Formats the whole text, offset 0 to its length, with indentation level 0 and default
		// options. A null edit leaves the rewritten text unformatted instead of failing.
		TextEdit cfte = cf.format(CodeFormatter.K_COMPILATION_UNIT, doc.get(), 0, doc.get().length(), 0, null);
		if (cfte != null) cfte.apply(doc);
		//
		// Replace source in original CU if needed
		//
		if (!cu.getSource().equals(doc.get())) {
			// The buffer is written only when formatting or the visitor actually changed the text.
			cu.getBuffer().setContents(doc.get());
		}
		if (!workingCopyPassed) {
			// Commit is forced, so the underlying resource is overwritten even if it is out of
			// sync. Discarding afterwards releases the working copy this method opened.
			cu.reconcile(ICompilationUnit.NO_AST, false, null, monitor);
			cu.commitWorkingCopy(true, monitor);
			cu.save(monitor, true);
			cu.discardWorkingCopy();
		}
	}
    
	//********************************************************************
	//* JavaProject utils
	//********************************************************************
	public static ICompilationUnit createCompilationUnit(    IJavaProject     javaProject
                                                            ,String           packageName
                                                            ,String           className
                                                            ,IImportEnvironment env
    ) throws ImportException{
		// A null project, package or class name returns null without touching the workspace. env
		// is used only when an error is reported.
		if(javaProject != null && packageName != null && className != null){
			ICompilationUnit icu = null;
			
			try{
				// The source root is resolved first, even when the type already exists. Its
				// failure arrives here as an ImportException that is already logged, and it is not
				// caught by the JavaModelException handler below.
				IPackageFragmentRoot root = getSourcePackage(javaProject, env);
				
				 String qualifiedClassName = packageName + "." + className;
				 IType t = javaProject.findType(qualifiedClassName);
				 
				 // For package "com.x" and class "Foo", findType looks up "com.x.Foo". If it is
				 // found, its unit is force-deleted and that handle is returned, so the file does
				 // not exist until generate creates it again. Otherwise the package is created
				 // under the source root and an empty Foo.java is added.
				 if (t != null) {
					 icu = t.getCompilationUnit();
					 icu.delete(true, new NullProgressMonitor());
				 } else {
					 IPackageFragment fragment = root.createPackageFragment(packageName, false, null);
					 icu = fragment.createCompilationUnit(className + ".java", "", true, new NullProgressMonitor());
				 }         
			}catch(JavaModelException jme){
                // The message names the fully qualified class and the project it was being created
                // in.
                String cuName   = packageName + "." + className;
                String projName = javaProject.getProject().getName();
                String msg = MessageResource.instance().getString("ERR_CREATING_COMP_UNIT",cuName,projName);
                Status status = new SimpleStatus(null,msg,IStatus.ERROR,jme);
                env.getLog().log(IStatus.ERROR, 0, CodegenUtil.class,"createCompilationUnit (IJavaProject project, String packageName, String className, Environment environment)",status);
                throw new ImportException(status);
			}
			
			return icu;
		}
		
		return null;
	}
    
    public static void addWebsphereContainerToClasspath(    IJavaProject      javaProject
                                                           ,IImportEnvironment env
    ) throws ImportException{
		try{
			IRuntime runtime = null;
			// A project that already has a runtime target is left unchanged, so an existing choice
			// is never replaced.
			if(ServerCore.getProjectProperties(javaProject.getProject()).getRuntimeTarget() != null) return;
			
			// Preference order: the first 6.0-or-later runtime in list order, else the first 5.1
			// runtime, else the first 5.0 runtime.
			List list = (List)ServerCore.getResourceManager().getRuntimes();
			for(Iterator it = list.iterator();it.hasNext();){
				IRuntime temp = (IRuntime)it.next();
				if(WASRuntimeUtil.isWASv60OrLaterRuntime(temp)){
					runtime = temp;
					break;
				}
			}
			
			if(runtime == null) for(Iterator it = list.iterator();it.hasNext();){
				IRuntime temp = (IRuntime)it.next();
				if(WASRuntimeUtil.isWASv51Runtime(temp)){
					runtime = temp;
					break;
				}
			}
			
			if(runtime == null) for(Iterator it = list.iterator();it.hasNext();){
				IRuntime temp = (IRuntime)it.next();
				if(WASRuntimeUtil.isWASv50Runtime(temp)){
					runtime = temp;
					break;
				}
			}
			
			// With no matching runtime the project stays unchanged and no error is reported.
			if (runtime == null) return;
				
			ServerCore.getProjectProperties(javaProject.getProject())
						.setRuntimeTarget(runtime, new NullProgressMonitor());
		}catch(Exception e){
            // Any exception, including runtime ones from the server API, is wrapped and logged
            // here.
            String msg = MessageResource.instance().getString("ERR_ADDING_WAS_CONTAINER_TO_CP",javaProject.getProject().getName());
            Status status = new SimpleStatus(null,msg,IStatus.ERROR,e);
            env.getLog().log(IStatus.ERROR, 0, CodegenUtil.class,"addWebsphereContainerToClasspath (IJavaProject project)",status);
			throw new ImportException(status);
		}
	}

    public static void generate (   ICompilationUnit    icu
                                   ,Object              emitterInstance
                                   ,Object              templateArg
                                   ,IImportEnvironment  environment 
    ) throws ImportException{
        // A null unit is ignored.
        if (icu == null) return;
        
        // The file is resolved from the unit's workspace path, so a handle whose resource was
        // deleted still maps to the path that must be recreated.
        IFile nc = (IFile)ResourcesPlugin.getWorkspace().getRoot().getFile(icu.getPath());
        
        generate(nc, emitterInstance, templateArg, environment);
    }
    
    public static void generate (   IFile               targetFile
                                   ,Object              emitterInstance
                                   ,Object              templateArg
                                   ,IImportEnvironment  environment 
    ) throws ImportException{
        if(targetFile == null) return;
        
        try{
			JETEmitter emitter = null;
            
            // use child progress monitor if it exists
            ProgressMonitor progress = environment.getProgressMonitor();
            // Progress is reported to the child monitor when one exists, otherwise to the
            // environment's own monitor.
            progress = progress .getChildProgressMonitor() == null ? progress : progress.getChildProgressMonitor();
            
            progress.report(MessageResource.instance().getString("DISP_PROG_MSG_GENERATING_FILE", targetFile.getLocation().toOSString()));
            
            if(emitter == null){
                emitter = new JETEmitter(null);
                if(emitterInstance != null){
                    try{
                        // getDeclaredMethod sees only methods declared on the instance's own
                        // class, so the emitter class itself must declare generate(Object). An
                        // inherited one is not found.
                        emitter.setMethod(emitterInstance.getClass().getDeclaredMethod("generate", new Class[]{ Object.class }));
                    }catch(NoSuchMethodException nsme){
                        String msg = MessageResource.instance().getString("ERR_CANNOT_FIND_GENERATE_METHOD",emitterInstance.getClass().getName());
                        Status status = new SimpleStatus(null,msg,IStatus.ERROR,nsme);
                        environment.getLog().log(IStatus.ERROR, 0, CodegenUtil.class,"generate (IFile targetFile, Object emitterInstance, Object templateArgument, Environment environment)",status);
                        throw new ImportException(status);
                    }
                }
            }
                    
            IProgressMonitor monitor = new NullProgressMonitor();
            // The template argument is passed as the single element of the argument array.
            String text = emitter.generate(monitor, new Object[]{templateArg});
            // getBytes uses the platform default charset for the file contents.
            InputStream source = new ByteArrayInputStream(text.getBytes());
            if(!targetFile.exists()){
                IPath path = targetFile.getProjectRelativePath();
                IProject project = targetFile.getProject();
                // For the project-relative path "src/com/x/Foo.java", segmentCount is 4, so i runs
                // 1 to 3 and creates "src", "src/com" and "src/com/x" when missing. The last
                // segment is the file itself.
                for(int i=1,l=path.segmentCount();i<l;i++){
                    IFolder folder = (IFolder)project.getFolder(path.uptoSegment(i));
                    if(!folder.exists()) folder.create(true,true,monitor);
                }                
                targetFile.create(source, true, monitor);
            }else{
                // An existing file is overwritten with force and keeps local history.
                targetFile.setContents(source, true, true, monitor);
            }                            
		}catch(Exception e){
            Throwable t = e;
            // Unwrapping lets the status carry the exception thrown inside the template rather
            // than the reflection wrapper.
            if(t instanceof InvocationTargetException) t = ((InvocationTargetException)t).getTargetException();
            String msg = MessageResource.instance().getString("ERR_ERROR_GENERATING_FILE",targetFile.getLocation().toOSString());
            Status status = new SimpleStatus(null,msg,IStatus.ERROR,t);
            environment.getLog().log(IStatus.ERROR, 0, CodegenUtil.class,"generate (IFile targetFile, Object emitterInstance, Object templateArgument, Environment environment)",status);
            throw new ImportException(status);
		}
    }

    public static IPackageFragmentRoot getSourcePackage( IJavaProject    javaProject 
                                                        ,IImportEnvironment env
    ) throws ImportException{
        try{
            // The superclass lookup is delegated to, and its JavaModelException becomes a logged
            // ImportException.
            return getSourcePackage(javaProject);
		}catch(JavaModelException jme){
            String msg = MessageResource.instance().getString("ERR_GETTING_SOURCE_DIR",javaProject.getProject().getName());
            Status status = new SimpleStatus(null,msg,IStatus.ERROR,jme);
            env.getLog().log(IStatus.ERROR, 0, CodegenUtil.class,"getSourcePackage (IJavaProject javaProject, Environment environment)",status);
			
            throw new ImportException(status);
		}
    }
	
	
    /*
	* Utility method for constructing the DOM child nodes of a 
	* given a string fragment of xml.
	*/
    public static NodeList parseXMLFragment(String appInfoString, IImportEnvironment env) throws ImportException{
		// Wrapping the fragment in a single root element lets text with several top-level
		// elements, or plain text, parse as one document. The caller receives the root's child
		// nodes, text nodes included.
		String header = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<DocumentRoot>\n";
		String footer = "</DocumentRoot>";

		// Replace special xml char constructs with respective char values.
		appInfoString = appInfoString.replaceAll("&#xD;", "");
		// The replacements run in order: &#xD; is removed, &#xA; becomes a newline, &lt; becomes <
		// and &quot; becomes a double quote. For example, "&lt;a x=&quot;1&quot;/>" becomes <a
		// x="1"/>. A null string throws a NullPointerException here, outside the try, so it is not
		// logged.
		appInfoString = appInfoString.replaceAll("&#xA;", "\n");
		appInfoString = appInfoString.replaceAll("&lt;", "<");
		appInfoString = appInfoString.replaceAll("&quot;", "\"");

		String test = header + appInfoString + footer;
		NodeList children = null;
		
		try{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setIgnoringElementContentWhitespace(true);
			DocumentBuilder builder = factory.newDocumentBuilder();		
			// The text is encoded as UTF-8 to match the encoding declared in the header.
			ByteArrayInputStream bcis = new ByteArrayInputStream(test.getBytes("UTF-8"));
			org.w3c.dom.Document doc = builder.parse(bcis);
			Element elem = doc.getDocumentElement();
			children = elem.getChildNodes();
		}catch(Exception e){
            // The message carries the whole wrapped text that failed to parse.
            String msg = MessageResource.instance().getString("ERR_PARSING_XML_FRAGMENT",test);
            Status status = new SimpleStatus(null,msg,IStatus.ERROR,e);
            env.getLog().log(IStatus.ERROR, 0, CodegenUtil.class,"parseXMLFragment (String appInfoString, Environment environment)",status);
            throw new ImportException(status);
		}
		
		return children;
	}
}// End - class CodegenUtil
