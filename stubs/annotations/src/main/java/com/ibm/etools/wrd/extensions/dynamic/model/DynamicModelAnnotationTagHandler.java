/*
 * Stand-in for the dynamic-model tag handler (com.ibm.etools.wrd.extensions, not served). It turns
 * the tags of a registered tag set into EMF doclet objects: a Java class becomes an EClass named by
 * its qualified name, each method with tags an EOperation (each field an EAttribute); an EAnnotation
 * with the handler's source on each holds one object of the scope's class (for example J2CTypeTags),
 * and each tag @<set>.<element> a=".." becomes a child in the scope class's reference whose XML
 * element name is <element>, with the attributes set by their XML names. The EClasses of a build are
 * compared with those of the previous build by transformAll, which hands the added, changed and
 * removed doclet objects to a content handler.
 */
package com.ibm.etools.wrd.extensions.dynamic.model;

import com.ibm.etools.wrd.extensions.transform.AbstractModelContentHandlerImpl;
import com.ibm.etools.wrd.extensions.transform.AnnotationModelTransformer;
import com.ibm.etools.wrd.extensions.util.AnnotationUtil;
import com.ibm.ws.rd.annotations.core.AnnotationTagHandler;
import com.ibm.ws.rd.annotations.core.FieldTagData;
import com.ibm.ws.rd.annotations.core.IAnnotationProcessor;
import com.ibm.ws.rd.annotations.core.MethodTagData;
import com.ibm.ws.rd.annotations.core.TagData;
import com.ibm.ws.rd.annotations.core.TagProcessingException;
import com.ibm.ws.rd.annotations.core.TypeTagData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.change.ChangeFactory;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

public abstract class DynamicModelAnnotationTagHandler implements AnnotationTagHandler {

	private static final int[] SCOPES = { DynamicModelTagSetRegistrationOptions.METHOD_SCOPE,
			DynamicModelTagSetRegistrationOptions.TYPE_SCOPE, DynamicModelTagSetRegistrationOptions.FIELD_SCOPE };

	private DynamicModelTagSetRegistrationOptions options;
	private IProject currentProject;
	private IResource currentResource;
	/** Qualified class name -> EClass, for the classes processed in this build. */
	private final Map currentClasses = new LinkedHashMap();
	/** Qualified class name -> EClass, as last processed in an earlier build. */
	private final Map previousClasses = new HashMap();

	protected void registerTags(DynamicModelTagSetRegistrationOptions registrationOptions) {
		options = registrationOptions;
	}

	protected DynamicModelTagSetRegistrationOptions getRegistrationOptions() {
		return options;
	}

	/** The source of the EAnnotations that hold this handler's doclet objects. */
	protected String getEAnnotationSource() {
		return options.getEPackage().getNsURI();
	}

	/**
	 * The feature that tells apart two doclet objects of this type in the same list from one build
	 * to the next; null compares them by position.
	 */
	protected EStructuralFeature getUniqueStructuralFeature(EClassifier docletType) {
		return null;
	}

	protected IProject getCurrentProject() {
		return currentProject;
	}

	/** The EClass that stands for the Java type with its doclet objects, or null. */
	protected EClass getJavaClass(IType type) {
		String name = type.getFullyQualifiedName('.');
		EClass eClass = (EClass) currentClasses.get(name);
		return eClass != null ? eClass : (EClass) previousClasses.get(name);
	}

	// ---- AnnotationTagHandler

	public final void beginBuild(IAnnotationProcessor ap, IProject project) throws TagProcessingException {
		doBeginBuild(ap, project);
	}

	/** Maps every tag of the registered set to this handler. */
	protected void doBeginBuild(IAnnotationProcessor ap, IProject project) {
		currentProject = project;
		currentClasses.clear();
		for (int s = 0; s < SCOPES.length; s++) {
			EClass scopeClass = getScopeClass(SCOPES[s]);
			if (scopeClass == null)
				continue;
			for (Iterator i = scopeClass.getEAllReferences().iterator(); i.hasNext();) {
				EReference ref = (EReference) i.next();
				String tagName = options.getTagSetName() + "." + ExtendedMetaData.INSTANCE.getName(ref); //$NON-NLS-1$
				if (SCOPES[s] == DynamicModelTagSetRegistrationOptions.TYPE_SCOPE)
					ap.mapTypeTagToModel(this, tagName, TypeTagData.class);
				else if (SCOPES[s] == DynamicModelTagSetRegistrationOptions.METHOD_SCOPE)
					ap.mapMethodTagToModel(this, tagName, MethodTagData.class);
				else
					ap.mapFieldTagToModel(this, tagName, FieldTagData.class);
			}
		}
	}

	public final void beginResource(IResource res) throws TagProcessingException {
		doBeginResource(res);
	}

	protected void doBeginResource(IResource res) throws TagProcessingException {
		currentResource = res;
	}

	public void endResource(IResource res) throws TagProcessingException {
		currentResource = null;
	}

	public final void endBuild(IProject project) throws TagProcessingException {
		try {
			doEndBuild(project);
		} finally {
			previousClasses.putAll(currentClasses);
		}
	}

	protected void doEndBuild(IProject project) {
	}

	public void handleTag(TypeTagData tagData, IResource res) throws TagProcessingException {
		AbstractTypeDeclaration type = tagData.getTypeDeclaration();
		EClass javaClass = getOrCreateJavaClass(type, res);
		addTag(getScopeObject(javaClass, DynamicModelTagSetRegistrationOptions.TYPE_SCOPE), tagData);
	}

	public void handleTag(MethodTagData tagData, IResource res) throws TagProcessingException {
		MethodDeclaration method = tagData.getMethodDeclaration();
		EClass javaClass = getOrCreateJavaClass((AbstractTypeDeclaration) method.getParent(), res);
		String signature = getSignature(method);
		EOperation operation = null;
		for (Iterator i = javaClass.getEOperations().iterator(); operation == null && i.hasNext();) {
			EOperation o = (EOperation) i.next();
			if (signature.equals(getJavaDetail(o, "signature"))) //$NON-NLS-1$
				operation = o;
		}
		if (operation == null) {
			operation = EcoreFactory.eINSTANCE.createEOperation();
			operation.setName(method.getName().getIdentifier());
			String[] params = new String[method.parameters().size()];
			for (int i = 0; i < params.length; i++)
				params[i] = Signature.createTypeSignature(getTypeString((SingleVariableDeclaration) method.parameters().get(i)), false);
			IType type = getType(javaClass);
			setJavaDetails(operation, type == null ? null : type.getMethod(operation.getName(), params).getHandleIdentifier(), null);
			getJavaAnnotation(operation).getDetails().put("signature", signature); //$NON-NLS-1$
			javaClass.getEOperations().add(operation);
		}
		addTag(getScopeObject(operation, DynamicModelTagSetRegistrationOptions.METHOD_SCOPE), tagData);
	}

	public void handleTag(FieldTagData tagData, IResource res) throws TagProcessingException {
		FieldDeclaration field = tagData.getFieldDeclaration();
		EClass javaClass = getOrCreateJavaClass((AbstractTypeDeclaration) field.getParent(), res);
		String name = ((VariableDeclarationFragment) field.fragments().get(0)).getName().getIdentifier();
		EAttribute attribute = (EAttribute) javaClass.getEStructuralFeature(name);
		if (attribute == null) {
			attribute = EcoreFactory.eINSTANCE.createEAttribute();
			attribute.setName(name);
			IType type = getType(javaClass);
			setJavaDetails(attribute, type == null ? null : type.getField(name).getHandleIdentifier(), null);
			javaClass.getEStructuralFeatures().add(attribute);
		}
		addTag(getScopeObject(attribute, DynamicModelTagSetRegistrationOptions.FIELD_SCOPE), tagData);
	}

	public void clean(IProject project) throws TagProcessingException {
		currentClasses.clear();
		previousClasses.clear();
	}

	public boolean isInterrestedProject(IProject project) {
		return false;
	}

	public List getInterrestedProjects(IProject project) {
		return Collections.EMPTY_LIST;
	}

	public void generatedResourceDeleted(IFile generatedFile, IResource parentResource) {
	}

	// ---- the transformation

	/**
	 * Compares the doclet objects of the classes processed in this build with the previous build's
	 * and hands the differences to the content handler.
	 */
	protected void transformAll(AbstractModelContentHandlerImpl handler) {
		List allChanges = new ArrayList();
		for (Iterator i = currentClasses.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			EClass newClass = (EClass) entry.getValue();
			EClass oldClass = (EClass) previousClasses.get(entry.getKey());
			AnnotationModelTransformer.ClassChanges changes = new AnnotationModelTransformer.ClassChanges(newClass);
			Map oldByKey = keyed(getDoclets(oldClass));
			List newDoclets = getDoclets(newClass);
			Map newByKey = keyed(newDoclets);
			for (Iterator d = newDoclets.iterator(); d.hasNext();) {
				EObject n = (EObject) d.next();
				EObject o = (EObject) oldByKey.get(getKey(n));
				if (o == null)
					changes.added(n);
				else
					changes.changed(o, n, getFeatureChanges(o, n));
			}
			for (Iterator d = getDoclets(oldClass).iterator(); d.hasNext();) {
				EObject o = (EObject) d.next();
				if (!newByKey.containsKey(getKey(o)))
					changes.removed(o);
			}
			allChanges.add(changes);
		}
		new AnnotationModelTransformer(currentProject).transform(handler, allChanges);
	}

	/** The doclet objects of the class, each parent before its children, type scope first. */
	private List getDoclets(EClass javaClass) {
		List doclets = new ArrayList();
		if (javaClass == null)
			return doclets;
		List elements = new ArrayList();
		elements.add(javaClass);
		elements.addAll(javaClass.getEOperations());
		elements.addAll(javaClass.getEAttributes());
		for (Iterator i = elements.iterator(); i.hasNext();) {
			EAnnotation annotation = ((EModelElement) i.next()).getEAnnotation(getEAnnotationSource());
			if (annotation == null)
				continue;
			for (Iterator roots = annotation.getContents().iterator(); roots.hasNext();) {
				EObject root = (EObject) roots.next();
				doclets.add(root);
				for (TreeIterator t = root.eAllContents(); t.hasNext();)
					doclets.add(t.next());
			}
		}
		return doclets;
	}

	private Map keyed(List doclets) {
		Map map = new HashMap();
		for (Iterator i = doclets.iterator(); i.hasNext();) {
			EObject doclet = (EObject) i.next();
			map.put(getKey(doclet), doclet);
		}
		return map;
	}

	private String getKey(EObject doclet) {
		StringBuffer key = new StringBuffer();
		EObject o = doclet;
		for (; !(o.eContainer() instanceof EAnnotation); o = o.eContainer()) {
			EReference ref = o.eContainmentFeature();
			key.insert(0, "/" + ref.getName() + ":" + o.eClass().getName() + ":" + getIdentity(o, ref)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		EModelElement element = ((EAnnotation) o.eContainer()).getEModelElement();
		String scope = element instanceof EClass ? "type" : element instanceof EOperation ? "op:" //$NON-NLS-1$ //$NON-NLS-2$
				+ getJavaDetail(element, "signature") : "field:" + ((ENamedElement) element).getName(); //$NON-NLS-1$ //$NON-NLS-2$
		return scope + "/" + o.eClass().getName() + key; //$NON-NLS-1$
	}

	private String getIdentity(EObject o, EReference ref) {
		EStructuralFeature unique = getUniqueStructuralFeature(o.eClass());
		if (unique != null)
			return String.valueOf(o.eGet(unique));
		if (!ref.isMany())
			return ""; //$NON-NLS-1$
		int index = 0;
		for (Iterator i = ((List) o.eContainer().eGet(ref)).iterator(); i.hasNext();) {
			EObject sibling = (EObject) i.next();
			if (sibling == o)
				break;
			if (sibling.eClass() == o.eClass())
				index++;
		}
		return String.valueOf(index);
	}

	private List getFeatureChanges(EObject oldDoclet, EObject newDoclet) {
		List changes = new ArrayList();
		for (Iterator i = newDoclet.eClass().getEAllAttributes().iterator(); i.hasNext();) {
			EAttribute attribute = (EAttribute) i.next();
			Object oldValue = oldDoclet.eGet(attribute);
			Object newValue = newDoclet.eGet(attribute);
			if (oldValue == null ? newValue != null : !oldValue.equals(newValue))
				changes.add(ChangeFactory.eINSTANCE.createFeatureChange(attribute, newValue, newDoclet.eIsSet(attribute)));
		}
		return changes;
	}

	// ---- building the doclet objects

	private EClass getScopeClass(int scope) {
		String name = options == null ? null : options.getTypeName(scope);
		return name == null ? null : (EClass) options.getEPackage().getEClassifier(name);
	}

	private EObject getScopeObject(EModelElement element, int scope) throws TagProcessingException {
		EAnnotation annotation = element.getEAnnotation(getEAnnotationSource());
		if (annotation == null) {
			annotation = EcoreFactory.eINSTANCE.createEAnnotation();
			annotation.setSource(getEAnnotationSource());
			element.getEAnnotations().add(annotation);
		}
		if (annotation.getContents().isEmpty()) {
			EClass scopeClass = getScopeClass(scope);
			if (scopeClass == null)
				throw new TagProcessingException("No tags of this scope in the tag set " + options.getTagSetName()); //$NON-NLS-1$
			annotation.getContents().add(options.getEPackage().getEFactoryInstance().create(scopeClass));
		}
		return annotation.getContents().get(0);
	}

	private void addTag(EObject scopeObject, TagData tagData) {
		String element = tagData.getName().substring(options.getTagSetName().length() + 1);
		EReference reference = null;
		for (Iterator i = scopeObject.eClass().getEAllReferences().iterator(); reference == null && i.hasNext();) {
			EReference r = (EReference) i.next();
			if (element.equals(ExtendedMetaData.INSTANCE.getName(r)))
				reference = r;
		}
		if (reference == null)
			return;
		EObject doclet = options.getEPackage().getEFactoryInstance().create(reference.getEReferenceType());
		for (Iterator i = tagData.getData().entrySet().iterator(); i.hasNext();) {
			Map.Entry attr = (Map.Entry) i.next();
			for (Iterator a = doclet.eClass().getEAllAttributes().iterator(); a.hasNext();) {
				EAttribute attribute = (EAttribute) a.next();
				if (attr.getKey().equals(ExtendedMetaData.INSTANCE.getName(attribute))) {
					doclet.eSet(attribute, EcoreUtil.createFromString(attribute.getEAttributeType(), (String) attr.getValue()));
					break;
				}
			}
		}
		if (reference.isMany())
			((List) scopeObject.eGet(reference)).add(doclet);
		else
			scopeObject.eSet(reference, doclet);
		AnnotationUtil.INSTANCE.setDocletLine(doclet, tagData.getLineNumber());
		if (AnnotationUtil.INSTANCE.getDocletLine(scopeObject) < 0)
			AnnotationUtil.INSTANCE.setDocletLine(scopeObject, tagData.getLineNumber());
	}

	private EClass getOrCreateJavaClass(AbstractTypeDeclaration type, IResource res) {
		String qualifiedName = getQualifiedName(type);
		EClass javaClass = (EClass) currentClasses.get(qualifiedName);
		if (javaClass == null) {
			javaClass = EcoreFactory.eINSTANCE.createEClass();
			javaClass.setName(qualifiedName);
			IType itype = null;
			if (res instanceof IFile) {
				ICompilationUnit cu = JavaCore.createCompilationUnitFrom((IFile) res);
				String[] names = getTypeNames(type);
				itype = cu.getType(names[0]);
				for (int i = 1; i < names.length; i++)
					itype = itype.getType(names[i]);
			}
			setJavaDetails(javaClass, itype == null ? null : itype.getHandleIdentifier(), (res == null ? currentResource : res)
					.getFullPath().toString());
			currentClasses.put(qualifiedName, javaClass);
		}
		return javaClass;
	}

	private static String[] getTypeNames(AbstractTypeDeclaration type) {
		List names = new ArrayList();
		for (ASTNode n = type; n instanceof AbstractTypeDeclaration; n = n.getParent())
			names.add(0, ((AbstractTypeDeclaration) n).getName().getIdentifier());
		return (String[]) names.toArray(new String[names.size()]);
	}

	private static String getQualifiedName(AbstractTypeDeclaration type) {
		StringBuffer name = new StringBuffer();
		CompilationUnit unit = (CompilationUnit) type.getRoot();
		if (unit.getPackage() != null)
			name.append(unit.getPackage().getName().getFullyQualifiedName()).append('.');
		String[] names = getTypeNames(type);
		for (int i = 0; i < names.length; i++)
			name.append(i == 0 ? "" : ".").append(names[i]); //$NON-NLS-1$ //$NON-NLS-2$
		return name.toString();
	}

	private static String getSignature(MethodDeclaration method) {
		StringBuffer signature = new StringBuffer(method.getName().getIdentifier()).append('(');
		for (Iterator i = method.parameters().iterator(); i.hasNext();)
			signature.append(getTypeString((SingleVariableDeclaration) i.next())).append(i.hasNext() ? "," : ""); //$NON-NLS-1$ //$NON-NLS-2$
		return signature.append(')').toString();
	}

	private static String getTypeString(SingleVariableDeclaration param) {
		StringBuffer type = new StringBuffer(param.getType().toString());
		for (int i = 0; i < param.getExtraDimensions(); i++)
			type.append("[]"); //$NON-NLS-1$
		if (param.getAST().apiLevel() != AST.JLS2 && param.isVarargs())
			type.append("[]"); //$NON-NLS-1$
		return type.toString();
	}

	private static EAnnotation getJavaAnnotation(EModelElement element) {
		EAnnotation java = element.getEAnnotation(AnnotationUtil.JAVA_SOURCE);
		if (java == null) {
			java = EcoreFactory.eINSTANCE.createEAnnotation();
			java.setSource(AnnotationUtil.JAVA_SOURCE);
			element.getEAnnotations().add(java);
		}
		return java;
	}

	private static void setJavaDetails(EModelElement element, String handle, String resourcePath) {
		EAnnotation java = getJavaAnnotation(element);
		if (handle != null)
			java.getDetails().put(AnnotationUtil.HANDLE, handle);
		if (resourcePath != null)
			java.getDetails().put(AnnotationUtil.RESOURCE, resourcePath);
	}

	private static String getJavaDetail(EModelElement element, String key) {
		EAnnotation java = element.getEAnnotation(AnnotationUtil.JAVA_SOURCE);
		return java == null ? null : java.getDetails().get(key);
	}

	private static IType getType(EClass javaClass) {
		String handle = getJavaDetail(javaClass, AnnotationUtil.HANDLE);
		return handle == null ? null : (IType) JavaCore.create(handle);
	}
}
