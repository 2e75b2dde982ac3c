/*
 * Turns one imported C model into a generated Java data-binding class in the workspace. initialize
 * checks that the import result is a CImportResult, keeps its TDLangModelElement in cModel_ and
 * builds the property group. The caller fills in the project, package and class name and passes
 * the group back to writeToWorkspace, which hands those values and cModel_ to
 * CreateCDataBindingSkeleton. initialize must run before getWriteProperties or writeToWorkspace,
 * since both read cModel_.
 */
package com.ibm.adapter.j2c.codegen.commands;

import com.ibm.adapter.c.CImportResult;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.framework.spi.BaseWorkspaceResourceWriter;
import com.ibm.adapter.j2c.codegen.CodegenPlugin;
import com.ibm.adapter.j2c.codegen.MessageResource;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.env.uri.URI;
import com.ibm.env.uri.URIException;
import com.ibm.etools.j2ee.common.QName;
import com.ibm.etools.marshall.codegen.common.NamingUtils;
import com.ibm.etools.tdlang.TDLangModelElement;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;

public class CDataBindingWorkspaceResourceWriter extends BaseWorkspaceResourceWriter {
    /**
     * Set by initialize and null until then, so calling getWriteProperties first fails with a
     * NullPointerException on cModel_.getName().
     */
    private TDLangModelElement cModel_ = null;
    
    private Status status_ = null;
    
    /**
     * All three are assigned in the static block below, which runs before any constructor, so the
     * base constructor never receives null names.
     */
    private static QName QNAME = null;
    private static QName OUTPUT_QNAME = null;
    private static QName IMPORT_QNAME = null;
    
    private static String DISPLAY_NAME = CodegenPlugin.getResourceString(CodegenPlugin.C_WRW_DISPLAY_NAME);
    private static String DESCRIPTION = CodegenPlugin.getResourceString(CodegenPlugin.C_WRW_DESCRIPTION);
    
    /**
     * Name, display name and description of the outer property group that getWriteProperties
     * builds, read from the message bundle once at class load.
     */
    private static String DATA_BINDING_GROUP_NAME = 
        MessageResource.instance().getString("DISP_MSG_C_DATA_BINDING_GROUP_NAME");
    private static String DATA_BINDING_GROUP_DISPLAY_NAME = 
        MessageResource.instance().getString("DISP_MSG_C_DATA_BINDING_GROUP_DISPLAY_NAME");
    private static String DATA_BINDING_GROUP_DESC = 
        MessageResource.instance().getString("DISP_MSG_C_DATA_BINDING_GROUP_DESC");
    
    static {
        QNAME = QnameHelper.createQName("com/ibm/adapter/c/writer", "JAVA_WRITER");
        IMPORT_QNAME = QnameHelper.createQName("com/ibm/adapter/c",  "C_CAM");
        OUTPUT_QNAME = QnameHelper.createQName("com/ibm/adapter/c/writer",  "JAVA");
    }
    
    /**
     * CDataBindingWorkspaceResourceWriter constructor.
     */
    public CDataBindingWorkspaceResourceWriter() {
        
       super(QNAME, new QName[] { IMPORT_QNAME },
          OUTPUT_QNAME, DISPLAY_NAME, DESCRIPTION);
    }
    
    /**
     * Return the property group used to collect properties
     * to write to workspace.
     */        
    protected IPropertyGroup getWriteProperties() throws ImportException {
        BasePropertyGroup mainPropertyGroup = null;
        
        try {
            // The outer group wraps exactly one DataBindingPropertyGroup, and writeToWorkspace
            // later looks that inner group up by DataBindingPropertyGroup.DEFAULT_GROUP_NAME.
            mainPropertyGroup = 
                    new BasePropertyGroup(DATA_BINDING_GROUP_NAME, 
                                          DATA_BINDING_GROUP_DISPLAY_NAME,
                                          DATA_BINDING_GROUP_DESC);
            
            DataBindingPropertyGroup javaPropertyGroup = new DataBindingPropertyGroup();
            // Seeds the class-name field from the C model's element name, which is why cModel_
            // must already be set.
            String defaultClassName = NamingUtils.getJavaClassNameFromXMLName(cModel_.getName());
            javaPropertyGroup.setDefaultClassName(defaultClassName);
            mainPropertyGroup.addProperty(javaPropertyGroup);
            
        } catch (CoreException exc) {
            // A CoreException raised while building the groups is rethrown as an ImportException
            // carrying the same status.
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
        
        // Any other result type is rejected: the message names both the received class and this
        // writer, and the same status is logged and then thrown. A null importResult fails here
        // with a NullPointerException instead.
        if (!(importResult instanceof CImportResult)) {
            String message = MessageResource.instance().getString("ERR_IMPORT_RESULT_TYPE_INCORRECT",importResult.getClass().getName(), getClass().getName() );
            Status status = new SimpleStatus(null, message, 4);
            environment.getLog().log(4, 0, this, "initialize (IImportEnvironment environment, IImportResult importResult)", status);
            throw new ImportException(status);
        }
        
        // Keeps the model for the later write and builds a fresh property group from it on each
        // call.
        cModel_ = (TDLangModelElement) importResult.getImportData();
        return this.getWriteProperties();
    }
    
    /**
     * Perform the operation of writing the import result to the workspace. 
     */
    public URI writeToWorkspace(IPropertyGroup writeProperties, IImportEnvironment environment)
            throws ImportException {
       
        // Reads the user-chosen values back from the inner group. The project value must be an
        // IJavaProject and the class name a String, or the casts throw ClassCastException.
        IPropertyGroup groupProperty = (IPropertyGroup)writeProperties.getProperty(DataBindingPropertyGroup.DEFAULT_GROUP_NAME);

        ISingleValuedProperty projectProperty = (ISingleValuedProperty)groupProperty.getProperty(DataBindingPropertyGroup.PROJECT_NAME);
        IJavaProject javaProject = (IJavaProject)projectProperty.getValue();
        
        ISingleValuedProperty packageProperty = (ISingleValuedProperty)groupProperty.getProperty(DataBindingPropertyGroup.PACKAGE_NAME);
        String packageName = packageProperty.getValueAsString();
        
        ISingleValuedProperty classNameProperty = (ISingleValuedProperty)groupProperty.getProperty(DataBindingPropertyGroup.CLASS_NAME);
        String className = (String)classNameProperty.getValue();

        // Only the first compilation unit returned by the skeleton builder is used to form the
        // result URI.
        CreateCDataBindingSkeleton dbsk = new CreateCDataBindingSkeleton(javaProject, packageName, className, cModel_, environment);
        ICompilationUnit[] cu = dbsk.createSkeleton();
                
        URI uri = null;
        try {
            // Prefixes the workspace path, so /Proj/src/pkg/Foo.java becomes
            // platform:/resource/Proj/src/pkg/Foo.java. If the factory throws URIException, the
            // exception is dropped and null is returned.
            uri = environment.getURIFactory().newURI(new StringBuffer("platform:/resource").append(cu[0].getResource().getFullPath().toString()).toString());
        } catch (URIException e) {
        }
        
        return uri;
    }
        
    /**
     * Return a new instance of this kind of workspace resource writer.
     */
    public IWorkspaceResourceWriter newInstance() {
        // Returns a new writer rather than this one, so the model held in cModel_ is not shared
        // between imports.
        return new CDataBindingWorkspaceResourceWriter();
    }
}
