/*
 * The stand-in annotation-builder host's processor: runs the tag handlers registered on an
 * extension point of adapter.stubs.annotations (tagHandlers, or zccTagHandlers for the builder of the
 * later package names) over Java files. It is the processor of both package names. Each file is parsed with
 * JDT; every Javadoc tag of a type, method or field whose name a handler mapped becomes a tag data
 * object of the mapped class (attributes written name="value" or name=value). Per handler: beginBuild,
 * then for each file with its tags beginResource, handleTag per tag, endResource, and endBuild. Errors
 * the tag data collected become problem markers at the tag's line; generateResource writes a Java
 * source into the given (or the project's first) source folder when its text changed.
 */
package standin.annotations;

import com.ibm.ws.rd.annotations.core.AnnotationTagHandler;
import com.ibm.ws.rd.annotations.core.FieldTagData;
import com.ibm.zcc.ws.rd.annotations.core.IAnnotationProcessor;
import com.ibm.ws.rd.annotations.core.MethodTagData;
import com.ibm.ws.rd.annotations.core.TagData;
import com.ibm.ws.rd.annotations.core.TagProcessingException;
import com.ibm.ws.rd.annotations.core.TypeTagData;
import com.ibm.ws.rd.annotations.util.JavaSourceContainer;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.TypeDeclaration;

public class AnnotationProcessor implements IAnnotationProcessor {

	public static final String PLUGIN_ID = "adapter.stubs.annotations"; //$NON-NLS-1$
	public static final String TAG_HANDLERS_POINT = PLUGIN_ID + ".tagHandlers"; //$NON-NLS-1$
	public static final String PROBLEM_MARKER = IMarker.PROBLEM;

	private static final Pattern ATTRIBUTE = Pattern.compile("([\\w.\\-]+)\\s*=\\s*(?:\"([^\"]*)\"|([^\\s\"]+))"); //$NON-NLS-1$

	private final IProject project;
	private final List handlers;
	/** handler -> (tag name -> tag data class), one map per scope */
	private final Map typeTags = new HashMap(), methodTags = new HashMap(), fieldTags = new HashMap();

	public AnnotationProcessor(IProject project, List handlers) {
		this.project = project;
		this.handlers = handlers;
	}

	/** New instances of the tag handlers registered on the extension point. */
	public static List createHandlers(String tagHandlersPoint) {
		List list = new ArrayList();
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(tagHandlersPoint);
		for (int i = 0; i < elements.length; i++) {
			try {
				list.add(elements[i].createExecutableExtension("class")); //$NON-NLS-1$
			} catch (CoreException e) {
				log(e.getStatus());
			}
		}
		return list;
	}

	// ---- IAnnotationProcessor

	public void mapTypeTagToModel(AnnotationTagHandler handler, String tagName, Class tagDataClass) {
		map(typeTags, handler, tagName, tagDataClass);
	}

	public void mapMethodTagToModel(AnnotationTagHandler handler, String tagName, Class tagDataClass) {
		map(methodTags, handler, tagName, tagDataClass);
	}

	public void mapFieldTagToModel(AnnotationTagHandler handler, String tagName, Class tagDataClass) {
		map(fieldTags, handler, tagName, tagDataClass);
	}

	private static void map(Map scope, AnnotationTagHandler handler, String tagName, Class tagDataClass) {
		Map tags = (Map) scope.get(handler);
		if (tags == null)
			scope.put(handler, tags = new HashMap());
		tags.put(tagName, tagDataClass);
	}

	public void generateResource(JavaSourceContainer source) throws TagProcessingException {
		try {
			IContainer folder = source.getDestinationOverride();
			if (folder == null)
				folder = getFirstSourceFolder();
			String name = source.getQualifiedName();
			IPath path = new Path(name.replace('.', '/') + ".java"); //$NON-NLS-1$
			for (int i = 0; i < path.segmentCount() - 1; i++) {
				folder = folder.getFolder(new Path(path.segment(i)));
				if (!folder.exists())
					((IFolder) folder).create(true, true, null);
			}
			IFile file = folder.getFile(new Path(path.lastSegment()));
			byte[] bytes = source.getSource().getBytes(file.exists() ? file.getCharset() : "UTF-8"); //$NON-NLS-1$
			if (!file.exists())
				file.create(new ByteArrayInputStream(bytes), true, null);
			else if (!source.getSource().equals(read(file)))
				file.setContents(new ByteArrayInputStream(bytes), true, true, null);
		} catch (CoreException e) {
			TagProcessingException tpe = new TagProcessingException(e.getMessage());
			tpe.initCause(e);
			throw tpe;
		} catch (UnsupportedEncodingException e) {
			throw new TagProcessingException(e.getMessage());
		}
	}

	private IContainer getFirstSourceFolder() throws JavaModelException {
		IJavaProject javaProject = JavaCore.create(project);
		IClasspathEntry[] entries = javaProject.getRawClasspath();
		for (int i = 0; i < entries.length; i++) {
			if (entries[i].getEntryKind() == IClasspathEntry.CPE_SOURCE) {
				IResource r = project.getWorkspace().getRoot().findMember(entries[i].getPath());
				if (r instanceof IContainer)
					return (IContainer) r;
			}
		}
		return project;
	}

	private static String read(IFile file) throws CoreException {
		try {
			java.io.InputStream in = file.getContents(true);
			try {
				java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;)
					out.write(buffer, 0, n);
				return out.toString(file.getCharset());
			} finally {
				in.close();
			}
		} catch (java.io.IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, 0, e.getMessage(), e));
		}
	}

	// ---- running the handlers

	/** Runs every handler over the files (Java sources of the project). */
	public void process(IFile[] files, IProgressMonitor monitor) {
		if (monitor == null)
			monitor = new NullProgressMonitor();
		for (Iterator h = handlers.iterator(); h.hasNext();) {
			AnnotationTagHandler handler = (AnnotationTagHandler) h.next();
			try {
				handler.beginBuild(this, project);
			} catch (TagProcessingException e) {
				log(e);
			}
		}
		for (int f = 0; f < files.length && !monitor.isCanceled(); f++) {
			if (!files[f].exists())
				continue;
			try {
				files[f].deleteMarkers(PROBLEM_MARKER, false, IResource.DEPTH_ZERO);
			} catch (CoreException e) {
				log(e.getStatus());
			}
			CompilationUnit unit = parse(files[f]);
			for (Iterator h = handlers.iterator(); h.hasNext();)
				process((AnnotationTagHandler) h.next(), files[f], unit);
		}
		for (Iterator h = handlers.iterator(); h.hasNext();) {
			AnnotationTagHandler handler = (AnnotationTagHandler) h.next();
			try {
				handler.endBuild(project);
			} catch (TagProcessingException e) {
				log(e);
			}
		}
	}

	private void process(AnnotationTagHandler handler, IFile file, CompilationUnit unit) {
		List tags = new ArrayList();
		collectTags(handler, file, unit, unit.types(), tags);
		if (tags.isEmpty())
			return;
		try {
			handler.beginResource(file);
			for (Iterator i = tags.iterator(); i.hasNext();) {
				TagData tag = (TagData) i.next();
				if (tag instanceof TypeTagData)
					handler.handleTag((TypeTagData) tag, file);
				else if (tag instanceof MethodTagData)
					handler.handleTag((MethodTagData) tag, file);
				else
					handler.handleTag((FieldTagData) tag, file);
			}
			handler.endResource(file);
		} catch (TagProcessingException e) {
			mark(file, e.getMessage(), -1);
		} catch (RuntimeException e) {
			log(new Status(IStatus.ERROR, PLUGIN_ID, 0, e.toString(), e));
			mark(file, e.toString(), -1);
		}
		for (Iterator i = tags.iterator(); i.hasNext();) {
			TagData tag = (TagData) i.next();
			for (Iterator e = tag.getErrors().iterator(); e.hasNext();)
				mark(file, (String) e.next(), tag.getLineNumber());
		}
	}

	private void collectTags(AnnotationTagHandler handler, IFile file, CompilationUnit unit, List declarations, List tags) {
		for (Iterator i = declarations.iterator(); i.hasNext();) {
			Object o = i.next();
			if (!(o instanceof TypeDeclaration))
				continue;
			TypeDeclaration type = (TypeDeclaration) o;
			collect(file, unit, type, (Map) typeTags.get(handler), TypeDeclaration.class, tags);
			MethodDeclaration[] methods = type.getMethods();
			for (int m = 0; m < methods.length; m++)
				collect(file, unit, methods[m], (Map) methodTags.get(handler), MethodDeclaration.class, tags);
			FieldDeclaration[] fields = type.getFields();
			for (int m = 0; m < fields.length; m++)
				collect(file, unit, fields[m], (Map) fieldTags.get(handler), FieldDeclaration.class, tags);
			collectTags(handler, file, unit, type.bodyDeclarations(), tags);
		}
	}

	private void collect(IFile file, CompilationUnit unit, BodyDeclaration declaration, Map mapped,
			Class declarationClass, List tags) {
		Javadoc javadoc = declaration.getJavadoc();
		if (javadoc == null || mapped == null)
			return;
		for (Iterator i = javadoc.tags().iterator(); i.hasNext();) {
			TagElement tag = (TagElement) i.next();
			String tagName = tag.getTagName();
			if (tagName == null || tagName.length() < 2)
				continue;
			Class tagDataClass = (Class) mapped.get(tagName.substring(1));
			if (tagDataClass == null)
				continue;
			TagData base;
			Map data = parseAttributes(unit, tag);
			if (declaration instanceof TypeDeclaration)
				base = new TypeTagData(tagName.substring(1), data, (TypeDeclaration) declaration);
			else if (declaration instanceof MethodDeclaration)
				base = new MethodTagData(tagName.substring(1), data, (MethodDeclaration) declaration);
			else
				base = new FieldTagData(tagName.substring(1), data, (FieldDeclaration) declaration);
			base.setLineNumber(unit.getLineNumber(tag.getStartPosition()));
			base.setResource(file);
			tags.add(convert(base, tagDataClass));
		}
	}

	private static TagData convert(TagData base, Class tagDataClass) {
		if (tagDataClass.isInstance(base))
			return base;
		try {
			Constructor constructor = tagDataClass.getConstructor(new Class[] { TagData.class });
			return (TagData) constructor.newInstance(new Object[] { base });
		} catch (Exception e) {
			log(new Status(IStatus.ERROR, PLUGIN_ID, 0, "Cannot create " + tagDataClass.getName(), e)); //$NON-NLS-1$
			return base;
		}
	}

	/** The tag's attributes, read from the source text of the tag (it may span lines). */
	private static Map parseAttributes(CompilationUnit unit, TagElement tag) {
		Map data = new LinkedHashMap();
		String text = tagText(unit, tag);
		Matcher m = ATTRIBUTE.matcher(text);
		while (m.find())
			data.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
		return data;
	}

	private static String tagText(CompilationUnit unit, TagElement tag) {
		StringBuffer text = new StringBuffer();
		for (Iterator i = tag.fragments().iterator(); i.hasNext();) {
			ASTNode fragment = (ASTNode) i.next();
			text.append(' ').append(fragment.toString());
		}
		return text.toString();
	}

	private static CompilationUnit parse(IFile file) {
		// The handlers read declarations with the JLS2 node API (MethodDeclaration.getReturnType).
		ASTParser parser = ASTParser.newParser(AST.JLS2);
		parser.setSource(JavaCore.createCompilationUnitFrom(file));
		parser.setResolveBindings(false);
		return (CompilationUnit) parser.createAST(null);
	}

	private static void mark(IFile file, String message, int line) {
		try {
			IMarker marker = file.createMarker(PROBLEM_MARKER);
			marker.setAttribute(IMarker.MESSAGE, message);
			marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
			if (line > 0)
				marker.setAttribute(IMarker.LINE_NUMBER, line);
		} catch (CoreException e) {
			log(e.getStatus());
		}
	}

	static void log(Throwable e) {
		log(new Status(IStatus.ERROR, PLUGIN_ID, 0, String.valueOf(e.getMessage()), e));
	}

	static void log(IStatus status) {
		Platform.getLog(Platform.getBundle(PLUGIN_ID)).log(status);
	}
}
