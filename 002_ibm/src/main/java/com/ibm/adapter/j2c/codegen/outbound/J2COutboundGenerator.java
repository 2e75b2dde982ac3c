package com.ibm.adapter.j2c.codegen.outbound;

import com.ibm.adapter.annotationgenerator.IGenerator;
import com.ibm.adapter.j2c.J2CModel.J2CConnection;
import com.ibm.adapter.j2c.J2CModel.J2CInteraction;
import com.ibm.adapter.j2c.J2CModel.util.J2CModelSwitch;
import com.ibm.adapter.j2c.codegen.CodegenPlugin;
import com.ibm.adapter.util.MethodGenerator;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Outbound generator is called to generate virtual methods from a 
 * model.
 * 
 */

public class J2COutboundGenerator extends J2CModelSwitch implements IGenerator {
	
	private IResource res;
	protected ICompilationUnit workingCopy = null;
	/* (non-Javadoc)
	 * @see com.ibm.adapter.annotationgenerator.IGenerator#getModelTransformer()
	 * 
	 * return the full package path of the content handler 
	 * used by the outbound generator
	 */
	public String getModelTransformer() {
		return "com.ibm.adapter.j2c.codegen.outbound.J2CModelContentHandler";
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.annotationgenerator.IGenerator#getGenerationParameter()
	 * 
	 * The outbound generate will only generate for an interface definition and method definitions
	 * that are children of it.
	 */
	public int getGenerationParameter() {
		return 3;
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.annotationgenerator.IGenerator#generate(org.eclipse.core.resources.IResource, java.lang.Object)
	 * 
	 */
	public void generate(IResource resource, Object object) {
		// All edits go to one working copy that is reconciled, committed and discarded only after
		// every model element has been visited; a JavaModelException anywhere skips the commit and
		// leaves the working copy undiscarded.
		try {
			IProgressMonitor monitor = new NullProgressMonitor();
			ICompilationUnit cUnit = (ICompilationUnit) JavaCore.create(resource);
			workingCopy = cUnit.getWorkingCopy(monitor);
			// The object must be a List of EObjects; any other type fails with a
			// ClassCastException, which is not caught here.
			List modelList = (List) object;
			Iterator itr = modelList.iterator();
			while (itr.hasNext()) {
				EObject element = (EObject)itr.next();
				// Dispatches to caseJ2CConnection or caseJ2CInteraction, which write into
				// workingCopy, so workingCopy must be set before the loop.
				doSwitch(element);
			}
	        workingCopy.reconcile(ICompilationUnit.NO_AST, false, null, monitor);
	        // Forcing the commit overwrites the underlying resource even if it changed since the
	        // working copy was made.
	        workingCopy.commitWorkingCopy(true, monitor);
	        workingCopy.discardWorkingCopy();
	        
		}
		catch (JavaModelException e) {
		    CodegenPlugin.getDefault().getLog().log(e.getStatus());
		}
	}
	
	/**
	 * Generates a business method in a CICS program when visits a CICO Method
	 * This is called by the model walker class.
	 * 
	 */
	public Object caseJ2CInteraction(J2CInteraction object) {
		MethodGenerator generator = null;
		// An interaction's container is cast to J2CConnection; an interaction held by any other
		// container type fails here.
		if (object.eContainer() != null && ((J2CConnection)object.eContainer()).getWsadie5xWSDL() != null)
			generator = new EISBusinessMethodGenerator(workingCopy,object);
		else 
		generator = new BusinessMethodGenerator(workingCopy,object);
		// A failure in one interaction is logged and the walk goes on with the next element.
		try {
			generator.generate();
		}
		catch(JavaModelException e) {
			  CodegenPlugin.getDefault().getLog().log(e.getStatus());
		}
		return null;
	}
	
	/**
	 * Generates a import statements and fields for service typein the CICS program
	 * called from the model walker class.
	 * 
	 */
	public Object caseJ2CConnection(J2CConnection object) {
		ClientTypeGenerator generator = null;
		// A non-null WSDL selects the EIS generator, matching the choice made for interactions in
		// caseJ2CInteraction.
		if (object.getWsadie5xWSDL() != null)
			generator = new EISClientTypeGenerator(workingCopy,object);
		else 
			generator = new ClientTypeGenerator(workingCopy,object);
		try {
			generator.generate();
		} catch (JavaModelException e) {
			  CodegenPlugin.getDefault().getLog().log(e.getStatus());
		}
		return null;
	}


}
