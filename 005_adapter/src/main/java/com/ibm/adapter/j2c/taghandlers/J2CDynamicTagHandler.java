/*
 * Handles J2C doclet annotation tags during a project build and passes the resulting models to the
 * "j2c" annotation generator. The constructor registers type-scope and method-scope tag sets from
 * the J2C doclet package. doBeginBuild starts a fresh resource list, and doBeginResource appends
 * each resource to it. doEndBuild then reads that list. When the generator's parameter is 3,
 * doEndBuild first builds a model transformer by reflection, runs it over all objects, and groups
 * its dirty model objects by resource. Next, for each recorded resource whose primary type carries
 * this handler's EAnnotations, it picks a model by generation parameter, validates the scope tags
 * and calls the generator. If no model is found, it logs a warning instead.
 */
package com.ibm.adapter.j2c.taghandlers;

import com.ibm.adapter.annotationgenerator.AnnotationGeneratorRegistry;
import com.ibm.adapter.annotationgenerator.IGenerator;
import com.ibm.adapter.j2c.J2CDoclet.J2CDocletObject;
import com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage;
import com.ibm.adapter.j2c.J2CDoclet.util.J2CDocletCodeAssist;
import com.ibm.adapter.j2c.J2CDoclet.util.J2CDocletValidator;
import com.ibm.etools.wrd.extensions.dynamic.model.DynamicModelAnnotationTagHandler;
import com.ibm.etools.wrd.extensions.dynamic.model.DynamicModelTagSetRegistrationOptions;
import com.ibm.etools.wrd.extensions.transform.AbstractModelContentHandlerImpl;
import com.ibm.etools.wrd.extensions.util.AnnotationUtil;
import com.ibm.ws.rd.annotations.core.IAnnotationProcessor;
import com.ibm.ws.rd.annotations.core.TagProcessingException;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;

public class J2CDynamicTagHandler extends DynamicModelAnnotationTagHandler{

    /**
     * Resources visited during the current build
     */
    private List resourcesProcessed = new ArrayList();
    
	public static final String MARKER_ID = "com.ibm.adapter.j2c.taghandlers.J2CProblemMarker";

	/**
	 * Names of the tags within the tagset
	 */
	 static final String J2C_TYPE_TAGS = "J2CTypeTags"; //$NON-NLS-1$
     static final String J2C_METHOD_TAGS = "J2CMethodTags"; //$NON-NLS-1$

     /**
      * URI of the tag model
      */
     static final String META_URI = "annotations.j2c_model"; //$NON-NLS-1$
     
     /**
      * Filled the first time doEndBuild loads each class, then shared by all instances for later
      * builds.
      */
     static Class handlerBaseClassCache = null;	
     static Class projectClassCache = null;
    
	public J2CDynamicTagHandler() {
		DynamicModelTagSetRegistrationOptions options = new DynamicModelTagSetRegistrationOptions(J2CDocletPackage.eINSTANCE);
		// 1 = type scope, 0 = method scope
		options.setTypeName(1, J2C_TYPE_TAGS);
		// Index 1 names the type-scope tag set and index 0 the method-scope set, matching the
		// comment above.
		options.setTypeName(0, J2C_METHOD_TAGS);
		options.setAttributeValuesHelper(new J2CDocletCodeAssist());
		registerTags(options);
	}
	
	protected String getEAnnotationSource() {
		return "com.ibm.adapter.j2c.taghandlers"; //$NON-NLS-1$
	}
	
	protected void doBeginBuild(IAnnotationProcessor ap, IProject project) {
		// The superclass runs first; the list is then replaced so resources from a previous build
		// are not generated again.
		super.doBeginBuild(ap, project);
		// Start a fresh list of processed resources
		resourcesProcessed = new ArrayList();
	}

    protected void doBeginResource(IResource res) throws TagProcessingException {
        super.doBeginResource(res);
        resourcesProcessed.add(res);
    }
    
	protected void doEndBuild(IProject project) {
		super.doEndBuild(project);

		// This may be null. In that case no transformer runs and the resource loop below generates
		// nothing.
		IGenerator generator = AnnotationGeneratorRegistry.INSTANCE.getAnnotationGenerator("j2c", null, null); //$NON-NLS-1$


		/*
		 * instantiate and run the model transformer (generation parameter 3)
		 */
		AbstractModelContentHandlerImpl handler = null;
		// Only generation parameter 3 uses a model transformer. Parameters 1, 2 and other values
		// build their models per resource below.
		if (generator != null && (generator.getGenerationParameter()) == 3) {
			try {
				// The class name comes from the generator and is loaded through the generator's
				// own class loader without being initialized.
				Class modelTransformerClass = Class.forName(generator.getModelTransformer(), false, generator.getClass().getClassLoader());
				Class handlerBaseClass = handlerBaseClassCache;
				if (handlerBaseClass == null) {
					try {
						handlerBaseClass = Class.forName("com.ibm.etools.wrd.extensions.transform.AbstractModelContentHandlerImpl"); //$NON-NLS-1$
					} catch (ClassNotFoundException e) {
						// NoClassDefFoundError is an Error, not an Exception, so the catch below
						// does not log it and it leaves doEndBuild.
						throw new NoClassDefFoundError(e.getMessage());
					}
					handlerBaseClassCache = handlerBaseClass;
				}
				// If the transformer does not extend the base handler, handler stays null.
				// resourceModels then stays empty, case 3 yields a null model, and the "model not
				// found" warning is logged for each matching resource.
				if (handlerBaseClass.isAssignableFrom(modelTransformerClass)) {
					Class projectClass = projectClassCache;
					if (projectClass == null) {
						try {
							projectClass = Class.forName("org.eclipse.core.resources.IProject"); //$NON-NLS-1$
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						projectClassCache = projectClass;
					}
					// The transformer needs a public constructor taking an IProject. Otherwise
					// getConstructor throws NoSuchMethodException, which is logged as a warning
					// below.
					Constructor constructor = modelTransformerClass.getConstructor(new Class[] {projectClass});
					handler = (AbstractModelContentHandlerImpl) constructor.newInstance(new Object[]{getCurrentProject()});
					// Initiates a model transformation on all of the EObjects that correspond to this model extension.
					transformAll(handler);
				}
				
			} catch (Exception e) {
				// The generator is non-null here because this block runs only when the null check
				// above passed.
				IStatus status = new Status(IStatus.WARNING, "com.ibm.adapter.j2c.taghandlers", 0, MessageResource.instance().getString(MessageResource.ERR_ANNOTATION_HANDLER_NOT_FOUND, generator.getModelTransformer()), e); //$NON-NLS-1$
				TaghandlersPlugin.getDefault().getLog().log(status);
			}
		}
		
		// Maps each IResource to the list of dirty model objects whose doclets live in that
		// resource.
		HashMap resourceModels = new HashMap(5);
		
        // divide the dirty model objects into lists based on resource
		// first part of doEndBuild is deciding which model to send to the generator
		if (handler != null) {
		Iterator dirtyIterator = handler.getDirtyModelObjects().iterator();
		while(dirtyIterator.hasNext()) {
		    EObject o = (EObject) dirtyIterator.next();
		    List docletObjects = AnnotationUtil.INSTANCE.getDocletObjects(o);
		    if(docletObjects != null) {
		        Iterator dObjects = docletObjects.iterator();
		        boolean added = false;
		        // Each dirty object goes into at most one list: that of its first doclet with a
		        // non-null resource. For doclets [d1 with no resource, d2 in R], the object lands
		        // in R's list. Objects with no such doclet are dropped.
		        while(!added && dObjects.hasNext()) {
		            EObject dObj = (EObject)dObjects.next();
		            IResource docletResource = AnnotationUtil.INSTANCE.getResourceFromDoclet(dObj);
		            if(docletResource != null) {
		                List models = (List)resourceModels.get(docletResource);
		                if(models == null) {
		                    models = new ArrayList(5);
		                    resourceModels.put(docletResource, models);
		                }
		                models.add(o);
		                added = true;
		            }
		        }
		    }
		}
		}
		
        Iterator resources = resourcesProcessed.iterator();
        while(resources.hasNext()) {
            IResource resource = (IResource)resources.next();
		            // Assumes every recorded resource yields a compilation unit from
		            // JavaCore.create.
		            IType type = ((ICompilationUnit) JavaCore.create(resource)).findPrimaryType();
	
		            if (type != null && generator != null) {
		                EClass eclass = getJavaClass(type);
		                    
		                // Types without EAnnotations from this handler's source are skipped
		                // entirely, with no validation and no generation.
		                if (AnnotationUtil.INSTANCE.hasAnyEAnnotationsForDoclet(eclass, getEAnnotationSource())) {

		                    Object model = null;
		                    // Value 1 passes the doclet scope tags, 2 the doclet model elements, 3
		                    // the list grouped above, and any other value the EClass itself.
		                    switch(generator.getGenerationParameter()){
		                        
		                    case 1:
		                        model = com.ibm.adapter.util.AnnotationUtil.getDoctletScopeTags(eclass, getEAnnotationSource());
		                        break;
		                    case 2:
		                        model = com.ibm.adapter.util.AnnotationUtil.getDoctletModelElements(eclass, getEAnnotationSource());
		                        break;
		                    case 3:
		                        // This is null when the resource had no dirty objects or no
		                        // transformer ran.
		                        model = resourceModels.get(resource); 
		                        break;
		                    default:
		                        model = eclass;
		                    }
		                        
		                    // run our validator against the doclet to generate our problem markers if any
		                    J2CDocletValidator validator = new J2CDocletValidator(JavaCore.create(project));
		                    // Validation runs before, and regardless of, the null-model check, so
		                    // problem markers are produced even when generation is skipped. Each
		                    // scope tag is cast to J2CDocletObject.
		                    for (Iterator itr =  com.ibm.adapter.util.AnnotationUtil.getDoctletScopeTags(eclass, getEAnnotationSource()).iterator(); itr.hasNext();) {
		                    	J2CDocletObject o = (J2CDocletObject)itr.next();
		                    	o.accept(validator);
		                    }
		                    if (model != null) {
		                        generator.generate(type.getResource(), model);
		                    }
		                    else {
		                        IStatus status = new Status(IStatus.WARNING, "com.ibm.adapter.j2c.taghandlers", 0, MessageResource.instance().getString(MessageResource.ERR_MODEL_NOT_FOUND), null); //$NON-NLS-1$
		                        TaghandlersPlugin.getDefault().getLog().log(status);
		                    }
		                }
		            }
		        }
		
	}

	protected EStructuralFeature getUniqueStructuralFeature(EClassifier docletType) {
		// The listed classifier IDs of the J2C doclet package return the Property name feature or
		// the ClassType class feature. Any other ID defers to the superclass.
		switch(docletType.getClassifierID()) {
			case 4:
			case 5:
			case 9:
			case 10:
			case 17:
				return J2CDocletPackage.eINSTANCE.getProperty_Name();
			case 6:
			case 7:
			case 11:
			case 12:
			case 18:
				return J2CDocletPackage.eINSTANCE.getClassType_Class();
		}
		return super.getUniqueStructuralFeature(docletType);
	}
	
	protected String getMetaBundleName() {
		// Falls back to this plugin's id when the registry has no bundle name for "j2c".
		String name = AnnotationGeneratorRegistry.INSTANCE.getAnnotationGeneratorBundleName("j2c", null, null); //$NON-NLS-1$
		if (name == null) {
			name = "com.ibm.adapter.j2c.taghandlers"; //$NON-NLS-1$
		}
		return name;
	}
	
	protected URI getMetaURI() {
		String name = AnnotationGeneratorRegistry.INSTANCE.getAnnotationGeneratorBundleName("j2c", null, null); //$NON-NLS-1$
		if (name == null) {
			name = "com.ibm.adapter.j2c.taghandlers"; //$NON-NLS-1$
		}
		// The result is always the URI parsed from META_URI.
		return URI.createURI(META_URI);
	}
	
	public boolean isInterrestedProject(IProject project) {
		// Returns false for every project.
		return false;
	}
	
	public List getInterrestedProjects(IProject project) {
		// Returns the shared immutable empty list for every project.
		return Collections.EMPTY_LIST;
	}

}
