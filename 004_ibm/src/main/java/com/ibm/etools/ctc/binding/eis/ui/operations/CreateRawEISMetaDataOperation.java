/*
 * Wraps CreateRawEISMetaDataCommand as a resource operation: the caller sets a target file, raw
 * byte contents and a model resource set, and execute hands these to a new command, which creates
 * and then saves the resource. The setters only store values, except the resource-set setter,
 * which also registers a WSDL factory on the set.
 */
package com.ibm.etools.ctc.binding.eis.ui.operations;

import com.ibm.etools.ctc.binding.eis.EISBindingPlugin;
import com.ibm.etools.ctc.binding.eis.ui.commands.CreateRawEISMetaDataCommand;
import com.ibm.etools.ctc.resources.ServiceModelResourceOperation;
import com.ibm.etools.ctc.wsdl.resources.WSDLResourceFactoryImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class CreateRawEISMetaDataOperation extends ServiceModelResourceOperation
{

	/**
	 * These three fields start null and execute passes them to the command as they stand;
	 * setMetaDataContents stores the caller's array reference, so later changes to that array are
	 * seen here.
	 */
	private IFile metaDataFile = null;
	private byte[] metaDataContents = null;
	private ResourceSet fieldModelResourceSet = null;

	private static final String copyright =
	("Licensed Material - Property of IBM " + "<<PART NUMBER - 5724-D15>> (C) Copyright IBM Corp. 2002, 2003 - "
		+ "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with IBM Corp.").intern();

	/**
	 * Creates and saves the raw meta data resource.
	 * 
	 * @param monitor IProgressMonitor
	 */
	protected void execute(IProgressMonitor monitor)
		throws CoreException, java.lang.reflect.InvocationTargetException, InterruptedException
	{
		monitor.beginTask(EISBindingPlugin.getMessage(EISBindingPlugin.getMessage("PROG_MON_CREATING_META_DATA")), 10);

		CreateRawEISMetaDataCommand command = new CreateRawEISMetaDataCommand();

		command.setMetaDataContents(this.metaDataContents);
		command.setMetaDataFile(this.metaDataFile);
		command.setFieldModelResourceSet(this.fieldModelResourceSet);

		// Create runs before save; if either throws, the exception leaves execute and the final
		// worked call is skipped.
		command.createResource(monitor);
		command.saveResource(monitor);

		monitor.worked(100);

	}

	public byte[] getMetaDataContents()
	{
		return metaDataContents;
	}

	public IFile getMetaDataFile()
	{
		return metaDataFile;
	}

	public void setMetaDataContents(byte[] bs)
	{
		metaDataContents = bs;
	}

	public void setMetaDataFile(IFile file)
	{
		metaDataFile = file;
	}

	public ResourceSet getFieldModelResourceSet()
	{
		return fieldModelResourceSet;
	}

	public void setFieldModelResourceSet(ResourceSet set)
	{
		fieldModelResourceSet = set;
		// Files ending in wsdl get a WSDL resource factory in this set, replacing any earlier
		// entry for that extension; a null set fails here with NullPointerException after the
		// field is assigned.
		fieldModelResourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("wsdl", new WSDLResourceFactoryImpl());
	}

}
