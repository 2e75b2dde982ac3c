/*
 * Stores a byte array as a workspace file through a service resource adapter. After
 * setFieldModelResourceSet and setMetaDataFile, createResource wraps the bytes in a
 * BinaryResourceImpl at the adapter's location and adds it to the resource set. saveResource later
 * finds that resource by the same location, serializes it to memory and hands the bytes to the
 * adapter. createResource must run first, since it creates the adapter saveResource uses.
 */
package com.ibm.etools.ctc.binding.eis.ui.commands;

import com.ibm.etools.ctc.binding.eis.EISBindingPlugin;
import com.ibm.etools.ctc.binding.eis.importservice.BinaryResourceImpl;
import com.ibm.etools.ctc.resources.ServiceResourceCreateCommand;
import com.ibm.etools.ctc.resources.SubTaskProgressMonitor;
import com.ibm.etools.ctc.resources.api.IServiceResourceAdapter;
import com.ibm.etools.ctc.resources.api.ServiceResourceAdapterFactory;
import com.ibm.etools.ctc.wsdl.resources.WSDLResourceFactoryImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class CreateRawEISMetaDataCommand extends ServiceResourceCreateCommand
{

    private IFile metaDataFile = null;

    /**
     * Bytes for the file content, passed to the resource by createResource.
     */
    private byte[] metaDataContents = null;

    private ResourceSet modelResourceSet = null;

    BinaryResourceImpl res = null;

    IServiceResourceAdapter adapter = null;

    private static final String copyright = ("Licensed Material - Property of ExampleSoft <<PART NUMBER - 5724-D15>> " + "(C) Copyright ExampleSoft 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleSoft.").intern();;


    /**
     * Only adds the resource to the set, replacing the adapter and resource held by an earlier
     * call; nothing is written until saveResource.
     */
    public void createResource(IProgressMonitor progressMonitor) throws CoreException
    {

        // get the actual uri of the meta data file
        adapter = ServiceResourceAdapterFactory.getInstance().createServiceResourceAdapter(metaDataFile);
        res = new BinaryResourceImpl(URI.createURI(adapter.getLocation()));
        res.setData(metaDataContents);
        modelResourceSet.getResources().add(res);

    }


    public void saveResource(IProgressMonitor progressMonitor) throws CoreException
    {
        try
        {
           
                // Found by the same adapter location createResource gave the resource.
                Resource modelResource = modelResourceSet.getResource(URI.createURI(adapter.getLocation()), false);
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                modelResource.save(output, new HashMap());
                adapter.saveContents(new ByteArrayInputStream(output.toByteArray()), new SubTaskProgressMonitor(progressMonitor, 50));

        }
        catch (Throwable exn)
        {
	        // Any failure, such as no earlier createResource call, is logged and rethrown as a
	        // CoreException with the cause kept.
	        EISBindingPlugin.getLogger().write(this, "saveResource", 4, exn);
            throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.ctc.binding.eis", IStatus.ERROR, exn.getLocalizedMessage(), exn));
        }
    }


    public byte[] getMetaDataContents()
    {
        return metaDataContents;
    }

    public IFile getMetaDataFile()
    {
        return metaDataFile;
    }

    public void setMetaDataContents(byte[] metaDataContents)
    {
        this.metaDataContents = metaDataContents;
    }

    public void setMetaDataFile(IFile metaDataFile)
    {
        this.metaDataFile = metaDataFile;
    }
    
    public ResourceSet getFieldModelResourceSet()
    {
        return modelResourceSet;
    }


    /**
     * The set must not be null; the WSDL factory is registered for the .wsdl extension on each
     * call.
     */
    public void setFieldModelResourceSet(ResourceSet modelResourceSet)
    {
        this.modelResourceSet = modelResourceSet;
      	modelResourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("wsdl",new WSDLResourceFactoryImpl());
    }

}
