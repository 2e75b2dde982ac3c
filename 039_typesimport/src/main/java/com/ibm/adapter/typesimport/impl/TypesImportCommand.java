/*
 * Abstract base for ITypesImportCommand that keeps each setter's argument in a protected field and
 * leaves importTypes to subclasses, which read those fields. The setters store the given
 * references with no checks or copies. createResource only calls importTypes, and saveResource
 * writes the resource given to setSchemaResource, so that resource must be set before saving.
 * getXSDTypes returns fieldXSDTypes as stored; nothing here assigns it.
 */
package com.ibm.adapter.typesimport.impl;

import com.ibm.adapter.typesimport.TypesimportPlugin;
import com.ibm.adapter.typesimport.api.ITypesImportCommand;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public abstract class TypesImportCommand implements ITypesImportCommand  {
	private static final String copyright = 
		"Licensed Material - Property of Northwind Labs <<PART NUMBER - 5724-D15>> (C) Copyright Northwind Labs 2001, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.".intern(); //$NON-NLS-1$
	
	protected IFile fieldSchemaFile;
	protected String fieldXSDTypeName;
	protected IFile fieldTypesFile;
	protected List fieldTypes;
	/**
	 * Stays null until a subclass assigns it, so getXSDTypes returns null before that.
	 */
	protected Map fieldXSDTypes;
	protected boolean fieldOverwriteTypes; 
	protected String fieldXSDTypePrefix;
	protected boolean fieldClearXSD;
	protected boolean fieldGenerateFlat;
	protected String schemaTargetNS;
	protected boolean fieldPreserveCase;
	protected ResourceSet fieldResourceSet;
	protected Resource fieldSchemaResource;
	/**
	 * Meant to hold a VAJ_GENERATION_STYLE value (0, 1 or 2), but setVAJGenerationStyle stores any
	 * int it is given.
	 */
	protected int fieldStyle;
	/**
	 * Other unset fields hold Java defaults: null, false or 0.
	 */
	protected boolean fieldGenerateGroupRefs = false;
	
	public void setSchemaFile(IFile newFieldXSDFile) {
		fieldSchemaFile = newFieldXSDFile;
	}

	public void setXSDTypeName(String typeName) {
		this.fieldXSDTypeName = typeName;
	}

	public void setTypesFile(IFile newFieldTypesFile) {
		fieldTypesFile = newFieldTypesFile;
	}

	public void setTypes(List classifiers) {
		fieldTypes = classifiers;
	}
	
	public Map getXSDTypes() {
		return fieldXSDTypes;
	}

	public abstract void importTypes(IProgressMonitor monitor)  throws CoreException;
	/**
	 * Adds no step of its own, so a subclass that overrides importTypes also changes what this
	 * method does.
	 */
	public void createResource(IProgressMonitor monitor)  throws CoreException {
		importTypes(monitor);
	}

	
	public void saveResource(IProgressMonitor monitor) throws CoreException
	{
		try {
			// Throws NullPointerException if setSchemaResource was not called first; no save
			// options are passed.
			fieldSchemaResource.save(Collections.EMPTY_MAP);
		} catch (IOException exc) {
			// Wraps the IOException in an ERROR status with code 0, using the plugin bundle's
			// symbolic name as its id. A null message becomes an empty string, so the status
			// always has a message.
			IStatus s = new Status(IStatus.ERROR, TypesimportPlugin.getDefault().getBundle().getSymbolicName(), 0,
					exc.getLocalizedMessage()==null?"":exc.getLocalizedMessage(), exc); //$NON-NLS-1$
			throw new CoreException(s);
		}
	}

	public void setOverwriteTypes(boolean overwrite) {
		fieldOverwriteTypes = overwrite;
	}
	
	public void setXSDTypePrefix(String typePrefix) {
		fieldXSDTypePrefix = typePrefix;
	}
	
	public void setClearXSD(boolean clearXSD) {
		fieldClearXSD = clearXSD;
	};
	public void setGenerateFlat (boolean generateFlat) {
		this.fieldGenerateFlat = generateFlat;
	}

	public void setPreserveCase(boolean caseMapping) {
		this.fieldPreserveCase = caseMapping;
	}
	public void setVAJGenerationStyle(int style) {
		this.fieldStyle = style;
	}
	public void setSchemaTargetNS (String schemaNS) {
		schemaTargetNS = schemaNS;
	}
	
	public void setModelResourceSet(ResourceSet resourceSet) {
		fieldResourceSet = resourceSet;		
	}

	/**
	 * setSchemaResource
	 */
	public void setSchemaResource(Resource schemaResource) {
		fieldSchemaResource = schemaResource;		
	}
	/**
	 * setGenerateGroupRefs
	 * @param useRefs boolean
	 */
	public void setGenerateGroupRefs(boolean useRefs) {
		fieldGenerateGroupRefs = useRefs;
	}
}
