/*
 * Turns a list of imported C models into generated Java data-binding classes, plus one aggregate
 * class that names them all. initialize accepts only an MPOCImportResult and keeps its list and
 * environment. It then builds a property group with one top-level DataBindingPropertyGroup for the
 * aggregate class and one child group per model element, each filled by the inner single-model
 * writer wrw_. writeToWorkspace walks the same list in the same order: wrw_ writes each model with
 * its child group, existing URIs are taken as they are, and the qualified class names go to
 * CreateMPODataBindingSkeleton. wrw_ is re-initialized for each element because it holds only one
 * model at a time.
 */
package com.ibm.adapter.j2c.codegen.commands;

import com.ibm.adapter.c.MPOCImportResult;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.framework.spi.BaseWorkspaceResourceWriter;
import com.ibm.adapter.framework.spi.util.JDTHelper;
import com.ibm.adapter.j2c.codegen.CodegenPlugin;
import com.ibm.adapter.j2c.codegen.CodegenUtil;
import com.ibm.adapter.j2c.codegen.MessageResource;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.env.uri.URI;
import com.ibm.env.uri.URIException;
import com.ibm.etools.j2ee.common.QName;
import com.ibm.etools.tdlang.TDLangModelElement;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

public class CMPODataBindingWorkspaceResourceWriter extends BaseWorkspaceResourceWriter {
    /**
     * Import data of an MPOCImportResult, cast to a List of IImportResult. Each entry's data is
     * handled as a TDLangModelElement or a URI, and any other kind is skipped.
     */
    private List mpoImportResultList_ = null;
    
    /**
     * Kept from initialize so that getWriteProperties can pass it on to wrw_.initialize.
     */
    private IImportEnvironment env_ = null;
    /**
     * One inner writer is reused for every element, and each use re-runs its initialize, replacing
     * the model it holds.
     */
    private CDataBindingWorkspaceResourceWriter wrw_ = null;
    
    /**
     * Assigned in the static block, before the constructor passes them to the base class.
     */
    private static QName QNAME = null;
    private static QName OUTPUT_QNAME = null;
    private static QName IMPORT_QNAME = null;
    
    private static String DISPLAY_NAME = CodegenPlugin.getResourceString(CodegenPlugin.C_MPO_WRW_DISPLAY_NAME);
    private static String DESCRIPTION = CodegenPlugin.getResourceString(CodegenPlugin.C_MPO_WRW_DESCRIPTION);
    
    private static String MPO_DATA_BINDING_GROUP_NAME = 
        MessageResource.instance().getString("DISP_MSG_C_MPO_DATA_BINDING_GROUP_NAME");
    private static String MPO_DATA_BINDING_GROUP_DISPLAY_NAME = 
        MessageResource.instance().getString("DISP_MSG_C_MPO_DATA_BINDING_GROUP_DISPLAY_NAME");
    private static String MPO_DATA_BINDING_GROUP_DESC = 
        MessageResource.instance().getString("DISP_MSG_C_MPO_DATA_BINDING_GROUP_DESC");
    /**
     * Used as a name prefix: getWriteProperties appends a running index to it, and
     * writeToWorkspace finds the child groups by this prefix.
     */
    private static String MPO_DATA_BINDING_CHILD_GROUP_NAME = 
        MessageResource.instance().getString("DISP_MSG_C_MPO_DATA_BINDING_CHILD_GROUP_NAME");
    
    static {
        QNAME = QnameHelper.createQName("com/ibm/adapter/c/mpo/writer", "JAVA_WRITER");
        IMPORT_QNAME = QnameHelper.createQName("com/ibm/adapter/c",  "MPO_C_CAM");
        OUTPUT_QNAME = QnameHelper.createQName("com/ibm/adapter/c/mpo/writer",  "JAVA");
    }
    
    /**
     * CMPODataBindingWorkspaceResourceWriter constructor.
     */
    public CMPODataBindingWorkspaceResourceWriter() {
        
       super(QNAME, new QName[] { IMPORT_QNAME },
          OUTPUT_QNAME, DISPLAY_NAME, DESCRIPTION);
       
       // Created per instance, so writers obtained from newInstance never share the inner writer
       // or its model.
       wrw_ = new CDataBindingWorkspaceResourceWriter();  
    }
    
    /**
     * Return the property group used to collect properties
     * to write to workspace.
     */        
    private IPropertyGroup getWriteProperties() throws ImportException {
        BasePropertyGroup mainPropertyGroup = null;
        
        try {
            // Unlike the single-model writer, this outer group is given a null display name.
            mainPropertyGroup = new BasePropertyGroup(MPO_DATA_BINDING_GROUP_NAME, 
                    null, MPO_DATA_BINDING_GROUP_DESC);
            
            // This top-level group collects the project, package and class name of the aggregate
            // class, and writeToWorkspace finds it by DataBindingPropertyGroup.DEFAULT_GROUP_NAME.
            DataBindingPropertyGroup javaPropertyGroup = new DataBindingPropertyGroup();
            mainPropertyGroup.addProperty(javaPropertyGroup);
            
            // i counts only model elements, not every list entry. For entries [model A, URI, model
            // B], the groups are prefix0 for A and prefix1 for B, and writeToWorkspace counts the
            // same way to pair them back.
            int i = 0;
            for (Iterator iter = mpoImportResultList_.iterator(); iter.hasNext();) {
                IImportResult result = (IImportResult)iter.next();
                
                if (result.getImportData() instanceof TDLangModelElement) {
                    
                    // Loads this element into the inner writer so that its getWriteProperties sees
                    // the right model. The entry must also pass the inner writer's CImportResult
                    // check, or an ImportException is thrown here.
                    wrw_.initialize(env_, result);
                    
                    TDLangModelElement cmodel = (TDLangModelElement)result.getImportData();
                    String elementName = cmodel.getName();
                    
                    // The last segment of the model's resource URI appears together with the
                    // element name in the child group's display name and description.
                    String fileName = cmodel.eResource().getURI().lastSegment();
                    
                    BasePropertyGroup childPropertyGroup = 
                        new BasePropertyGroup(MPO_DATA_BINDING_CHILD_GROUP_NAME+Integer.toString(i), 
                                MessageResource.instance().getString("DISP_MSG_C_MPO_DATA_BINDING_CHILD_GROUP_DISPLAY_NAME",elementName, fileName), 
                                MessageResource.instance().getString("DISP_MSG_C_MPO_DATA_BINDING_CHILD_GROUP_DESC",elementName, fileName));
                    
                    // Copies every property of the inner writer's group into the child group, so
                    // the child has the layout that the inner writer's writeToWorkspace reads.
                    IPropertyGroup descriptors = wrw_.getWriteProperties();
                    
                    for (Iterator iterator = descriptors.getProperties().iterator(); iterator.hasNext();) {
                        IPropertyDescriptor descriptor = (IPropertyDescriptor)iterator.next();
                        childPropertyGroup.addProperty(descriptor);
                    }
                    
                    mainPropertyGroup.addProperty(childPropertyGroup);
                    
                    i++;
                    
                }
            }
            
        } catch (CoreException exc) {
            // A CoreException is rethrown as an ImportException with the same status.
            throw new ImportException(exc.getStatus());
        }
        
        return mainPropertyGroup;
    }
    
    /**
     * The purpose of this method is give the IWorkspaceResourceWriter
     * a chance to perform any processing or state management needed
     * for it initial population of the property group that it will use
     * to collect properties with which to drive the process to write
     * an import result to a particular kind of workspace resource.
     * A common practice is to store the importResult as as instance
     * variable for use in the writeToWorkspace method (shown below).
     */
    public IPropertyGroup initialize(IImportEnvironment environment, IImportResult importResult)
            throws ImportException {
        
        // Same check as the single-model writer, but only MPOCImportResult is accepted.
        if (!(importResult instanceof MPOCImportResult)) {
            String message = MessageResource.instance().getString("ERR_IMPORT_RESULT_TYPE_INCORRECT",importResult.getClass().getName(), getClass().getName() );
            Status status = new SimpleStatus(null, message, 4);
            environment.getLog().log(4, 0, this, "initialize (IImportEnvironment environment, IImportResult importResult)", status);
            throw new ImportException(status);
        }
        
        env_ = environment;
        
        // getImportData must return a List here, and getWriteProperties builds all of its groups
        // from that list.
        mpoImportResultList_ = (List) importResult.getImportData();
        return this.getWriteProperties();
    }
    
    /**
     * Perform the operation of writing the import result to the workspace. 
     */
    public URI writeToWorkspace(IPropertyGroup writeProperties, IImportEnvironment environment)
        throws ImportException {
        
        // These values describe the aggregate class only; each per-element class takes its
        // settings from its own child group.
        IPropertyGroup groupProperty = (IPropertyGroup)writeProperties.getProperty(DataBindingPropertyGroup.DEFAULT_GROUP_NAME);

        ISingleValuedProperty projectProperty = (ISingleValuedProperty)groupProperty.getProperty(DataBindingPropertyGroup.PROJECT_NAME);
        IJavaProject javaProject = (IJavaProject)projectProperty.getValue();
        
        ISingleValuedProperty packageProperty = (ISingleValuedProperty)groupProperty.getProperty(DataBindingPropertyGroup.PACKAGE_NAME);
        String packageName = packageProperty.getValueAsString();
        
        ISingleValuedProperty classNameProperty = (ISingleValuedProperty)groupProperty.getProperty(DataBindingPropertyGroup.CLASS_NAME);
        String className = (String)classNameProperty.getValue();

        List propList = new ArrayList();
        List classNameList = new ArrayList();
        
        // Every top-level property is cast to IPropertyGroup, and only names starting with the
        // child prefix are kept. The code relies on this iteration order matching the element
        // order used in getWriteProperties.
        for (Iterator iter = writeProperties.getProperties().iterator(); iter.hasNext();) {
            IPropertyGroup pg = (IPropertyGroup) iter.next();
            if( pg.getName().startsWith(MPO_DATA_BINDING_CHILD_GROUP_NAME) ) {
                propList.add(pg);
            }
        }
        
        int i = 0;
         for (Iterator iter = mpoImportResultList_.iterator(); iter.hasNext();) {
            IImportResult result = (IImportResult)iter.next();
            
            Object resultData = result.getImportData();
            URI resultURI = null;
            if( resultData instanceof TDLangModelElement ) {
                // The i-th model element is paired with the i-th child group, using the same
                // model-only count as getWriteProperties. If the list were changed or reordered,
                // the wrong settings would be paired, or IndexOutOfBoundsException would be
                // thrown.
                IPropertyGroup descriptors = (IPropertyGroup) propList.get(i);
                // Re-initializing also rebuilds an inner property group that is thrown away, but
                // the call is needed to set the inner writer's model before it writes.
                wrw_.initialize(environment, result);
                resultURI = wrw_.writeToWorkspace(descriptors, environment);
                ++i;
            } else if( resultData instanceof URI ) {
                // An entry that is already a URI is treated as an existing Java file and added to
                // the aggregate without generating anything.
                resultURI = (URI) resultData;
            }
            
            if( resultURI != null ) {
                File aFile = null;
                try {
                    // The URI is mapped to a local file, then to the workspace IFile at that
                    // location and its compilation unit, from which the package and class names
                    // are read.
                    aFile = resultURI.asFile();
                } catch (URIException e) {
                }
                IPath filePath = new Path(aFile.getAbsolutePath());
                IFile javaFile= ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(filePath);
                ICompilationUnit cu = JavaCore.createCompilationUnitFrom(javaFile);
                String elemPackageName = CodegenUtil.getPackageName(cu);
                String elemClassName = CodegenUtil.getClassName(cu);
                // For example, package com.example and class Foo give com.example.Foo. The list
                // keeps the order of the import entries.
                String qualifiedName = new StringBuffer(String.valueOf(elemPackageName)).append(".").append(elemClassName).toString();
                
                classNameList.add(qualifiedName);
                JDTHelper.addProjectToClassPath(javaProject, cu.getJavaProject().getProject());
            }
        }
        
        // The aggregate class is generated once, after all entries are processed, from the
        // collected qualified names in list order.
        CreateMPODataBindingSkeleton dbsk = new CreateMPODataBindingSkeleton(javaProject, packageName, className, classNameList, environment);
        ICompilationUnit cu = dbsk.createSkeleton();
        
        URI uri = null;
        try {
            // Built the same way as in the single-model writer, and a URIException leaves the
            // result null.
            uri = environment.getURIFactory().newURI(new StringBuffer("platform:/resource").append(cu.getResource().getFullPath().toString()).toString());
        } catch (URIException e) {
           
        }

        return uri;
    }
        
    /**
     * Return a new instance of this kind of workspace resource writer.
     */
    public IWorkspaceResourceWriter newInstance() {
        // A fresh writer starts with no list or environment and its own inner writer.
        return new CMPODataBindingWorkspaceResourceWriter();
    }

}
