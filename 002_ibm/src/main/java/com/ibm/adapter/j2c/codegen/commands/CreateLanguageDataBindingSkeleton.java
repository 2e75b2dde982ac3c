/*
 * Generates Java data-binding classes from a language type description. createSkeleton has the
 * subclass's import command write <className_>.xsd at the project root, finds the root complex
 * type, converts the schema to EMF and re-keys the subclass's type descriptors by EMF element. It
 * then gathers every class reached through references, runs the ODO pre-pass, and in one workspace
 * operation emits the root class followed by one class per reference through a JET emitter.
 * Subclasses supply the command, the type list, the descriptor map and the language name;
 * getImportCommand must run before getXSDTypesTdBasePair.
 */
package com.ibm.adapter.j2c.codegen.commands;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.j2c.codegen.CodegenUtil;
import com.ibm.adapter.j2c.codegen.MessageResource;
import com.ibm.adapter.j2c.codegen.jet.DataBindingSkeletonGenerationAdapter;
import com.ibm.adapter.j2c.codegen.jet.LanguageDataBindingSkeletonEmitterJET;
import com.ibm.env.common.ProgressMonitor;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.etools.ctc.plugin.types.ServiceTypesImportCommand;
import com.ibm.etools.marshall.codegen.common.NamingUtils;
import com.ibm.etools.marshall.codegen.common.XSD2EMFConverter;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.ecore.XSDEcoreBuilder;

public abstract class CreateLanguageDataBindingSkeleton extends CreateDataBindingSkeleton {
	
	public CreateLanguageDataBindingSkeleton(IJavaProject project, String packageName, String className, IImportEnvironment environment) throws ImportException {
		super(project,packageName,className,environment);
	}
	
	/**
	 * Returns null without generating when the class's EPackage has no name or no unit could be
	 * created; classReference is null for the root class and the reference leading to the class
	 * otherwise.
	 */
	final ICompilationUnit createSkeleton(IJavaProject project, EClass rootClass, EReference classReference, Map EMFNamedElementToTDMap, Map ODODependentMap, List childClasses) throws ImportException {
		ICompilationUnit cu = null;
		cu = createCompilationUnit(project,rootClass); 
		if (cu == null) return cu;
		LanguageDataBindingSkeletonEmitterJET emitterInstance = new LanguageDataBindingSkeletonEmitterJET();
		DataBindingSkeletonGenerationAdapter adapter = new DataBindingSkeletonGenerationAdapter(cu,rootClass,classReference,EMFNamedElementToTDMap,ODODependentMap,childClasses,getLanguageType(),environment_);
		
		CodegenUtil.generate(cu, emitterInstance, adapter,environment_);
		return cu;
		
	}
	
	private ICompilationUnit createCompilationUnit(IJavaProject project, EClass rootClass) throws ImportException {
		ICompilationUnit unit = null;
		// The Java package comes from the EMF class's EPackage, not from packageName_.
		String packageName = rootClass.getEPackage().getName();
		if (packageName == null) return null;
		String dataBindingName = rootClass.getName();
		unit = CodegenUtil.createCompilationUnit(project, packageName, dataBindingName,environment_);
		return unit;
	}
	
	protected abstract ServiceTypesImportCommand getImportCommand();
	/**
	 * Defaults to 0; the COBOL command returns the style it was built with.
	 */
	protected int getVAJGenerationStyle() {return 0;}
	protected abstract List getTypeList();
	protected abstract Map getXSDTypesTdBasePair();
	protected abstract String getLanguageType(); 
	
	public ICompilationUnit[] createSkeleton() throws ImportException {
		// Reports to the child progress monitor when one exists, otherwise to the environment's
		// own monitor.
		ProgressMonitor progressMonitor = (environment_.getProgressMonitor().getChildProgressMonitor() == null) ? environment_.getProgressMonitor() : environment_.getProgressMonitor().getChildProgressMonitor();
		progressMonitor.report(MessageResource.instance().getString("DISP_PROG_MSG_PROCESS_META_DATA"));
		
		ServiceTypesImportCommand command = getImportCommand();
		// The target namespace is derived from packageName_, and types in an existing schema file
		// are overwritten.
		String namespace = NamingUtils.getXSDNamespaceFromPackageName(packageName_);
		command.setSchemaTargetNS(namespace);
		command.setTypes(getTypeList());
		IFile schemaFile = project_.getProject().getFile(new StringBuffer(String.valueOf(className_)).append(".xsd").toString());
		command.setSchemaFile(schemaFile);
		command.setModelResourceSet(new ResourceSetImpl());
		command.setOverwriteTypes(true);
		command.setXSDTypeName(className_);
		command.setVAJGenerationStyle(getVAJGenerationStyle());
		command.setGenerateFlat(true);
		
		try {
			// A schema failure is logged with severity 4 and rethrown as an ImportException
			// carrying the same status.
			command.createResource(new NullProgressMonitor());
		} catch (CoreException exc) {
			String message = MessageResource.instance().getString("ERR_CREATING_SCHEMA",schemaFile.getName());
			Status status = new SimpleStatus(null, message,4,exc);
			environment_.getLog().log(4,0,this, "createSkeleton()",status);
			throw new ImportException(status);
		}
		
		
		Map typeMap = command.getXSDTypes();
		XSDComplexTypeDefinition rootTypeDefinition = null;
		boolean classNameisLowerCase = false;
		if (typeMap != null) {
			rootTypeDefinition = (XSDComplexTypeDefinition)typeMap.get(className_);
		}
		// Falls back to the upper-cased name when className_ starts lower-case; a type found this
		// way is renamed to className_, and the flag also renames the EMF class later. No match,
		// or a null type map, is an error.
		if (rootTypeDefinition == null) {
			if (typeMap != null && Character.isLowerCase(className_.charAt(0))) {
				rootTypeDefinition = (XSDComplexTypeDefinition)typeMap.get(CodegenUtil.getUppercaseName(className_));
				classNameisLowerCase = true;
			}
			if (rootTypeDefinition == null) {
				String message = MessageResource.instance().getString("ERR_SCHEMA_TYPE_DEF_NOT_FOUND",className_);
				Status status = new SimpleStatus(null, message,4);
				environment_.getLog().log(4,0,this, "createSkeleton()",status);
				throw new ImportException(status);
			}
			rootTypeDefinition.setName(className_);
		}
		
		XSD2EMFConverter conv = new XSD2EMFConverter();
		XSDEcoreBuilder builder = conv.convertXSDToEMF(rootTypeDefinition.getSchema());
		EModelElement rootModelElem = (EModelElement)builder.getXSDComponentToEModelElementMap().get(rootTypeDefinition);
		
		// Conversion must map the root type to an EClass, since its references drive the per-class
		// generation.
		if (!(rootModelElem instanceof EClass)) {
			String message = MessageResource.instance().getString("ERR_EMF_ROOT_ELEM_NOT_ECLASS");
			Status status = new SimpleStatus(null, message,4);
			environment_.getLog().log(4,0,this, "createSkeleton()",status);
			throw new ImportException(status);
		}
		if (classNameisLowerCase) ((EClass)rootModelElem).setName(className_);
		
		// Element declarations are looked up through their container, model group definitions are
		// skipped, and entries with no EMF counterpart are dropped.
		Map xsdTypesTdBasePair = getXSDTypesTdBasePair();
		HashMap EMFNamedElementToTDMap = new HashMap();
		Iterator basePairIter = xsdTypesTdBasePair.entrySet().iterator();
		while (basePairIter.hasNext()) {
			Map.Entry element = (Map.Entry)basePairIter.next();
			XSDNamedComponent xsdComp = (XSDNamedComponent)element.getKey();
			Object key = xsdComp;
			if (xsdComp instanceof XSDElementDeclaration) key = xsdComp.eContainer(); 
			else if (xsdComp instanceof XSDModelGroupDefinition) continue;
			ENamedElement newKey = (ENamedElement)builder.getXSDComponentToEModelElementMap().get(key);
			if (newKey != null) EMFNamedElementToTDMap.put(newKey,element.getValue());
		}
		
		
		EClass rootClass = (EClass)rootModelElem;
		ArrayList referenceList = new ArrayList();
		// Collected depth-first, each reference before the references of its target class.
		getAllChildEReferences(referenceList,rootClass);
		Map ODODependentMap = preProcessODO(rootClass,referenceList,EMFNamedElementToTDMap);
		ArrayList compilationUnits = new ArrayList();
		List childClasses = new ArrayList();
		
		
		// Qualified names of every referenced class, handed only to the root class's skeleton.
		Iterator iter = referenceList.iterator();
		while (iter.hasNext()) {
			EReference aRef = (EReference)iter.next();
			EClass refClass = (EClass)aRef.getEType();
			String packageName = refClass.getEPackage().getName();
			String className = refClass.getName();
			String qualifiedName = new StringBuffer(String.valueOf(packageName)).append(".").append(className).toString();
			childClasses.add(qualifiedName);
		}
		
		progressMonitor.report(MessageResource.instance().getString("DISP_PROG_MSG_GENERATING_CLASS",new StringBuffer(String.valueOf(rootClass.getEPackage().getName())).append(".").append(rootClass.getName()).toString()));

		// All files are generated inside one workspace operation; an ImportException is turned
		// into a CoreException to fit execute's signature, and any failure from run is wrapped
		// back into an ImportException.
		WorkspaceModifyOperation wmo = new WorkspaceModifyOperation(){
			protected void execute(IProgressMonitor monitor) throws CoreException,
					InvocationTargetException, InterruptedException {
				try {
					// A null unit is added as it is, so the returned array may hold nulls.
					ICompilationUnit parentClass = createSkeleton(project_,rootClass,null,EMFNamedElementToTDMap,ODODependentMap,childClasses);
					compilationUnits.add(parentClass);
					HashMap childODODependentMap = new HashMap();
					Iterator iterator = referenceList.iterator();
					while (iterator.hasNext()) {
						EReference aRef = (EReference)iterator.next();
						EClass aClass = (EClass)aRef.getEType();
						progressMonitor.report(MessageResource.instance().getString("DISP_PROG_MSG_GENERATING_CLASS",new StringBuffer(String.valueOf(aClass.getEPackage().getName())).append(".").append(aClass.getName()).toString()));

						// Each referenced class gets the same empty ODO map and an empty child
						// list; only the root uses the ODO data.
						ICompilationUnit unit = createSkeleton(project_,aClass,aRef,EMFNamedElementToTDMap,childODODependentMap,new ArrayList());
						compilationUnits.add(unit);
					}
				} catch (ImportException exc) {
					Status s = exc.getStatus();
					// Keeps the severity, id, message and cause of the import status, with code 0.
					IStatus is = new org.eclipse.core.runtime.Status(s.getSeverity(),s.getId(),0,s.getMessage(),s.getThrowable());
					CoreException ce = new CoreException(is);
					throw ce;
				}
			}
			
		};
		
		
		try {
			wmo.run(new NullProgressMonitor());
		} catch (Exception exc) {
			throw new ImportException(exc.getLocalizedMessage(),exc);
		}

		// The root unit comes first, then one unit per reference in depth-first order.
		return (ICompilationUnit[])compilationUnits.toArray(new ICompilationUnit[compilationUnits.size()]);
	}
	
	/**
	 * Only references whose type is an EClass are collected, and the recursion follows each such
	 * class in turn.
	 */
	private void getAllChildEReferences(ArrayList referenceList, EClass parentClass) {
		 EList references = parentClass.getEReferences();
		 Iterator iterator = references.iterator();
		 while (iterator.hasNext()) {
			 EReference reference = (EReference)iterator.next();
			 EClassifier cf = reference.getEType();
			 if (cf instanceof EClass) {
				 referenceList.add(reference);
				 getAllChildEReferences(referenceList,(EClass)cf);
				 
				 
			 }
			 
		 }
		 
	}
	
	/**
	 * Default for languages without arrays that depend on another field: an empty map.
	 */
	protected Map preProcessODO(EClass rootClass, List referenceList, Map EMFNamedElementToTDMap) throws ImportException {
		HashMap ODODependentMap = new HashMap();
		return ODODependentMap;
	}




}
