/*
 * Generates one MPO data-binding class that ties together the bindings for a list of import
 * results. initialize stores the environment and the list, then builds a top-level group: one
 * DataBindingPropertyGroup for the MPO class, plus one child group per COBOLElement result. Each
 * child is filled with the properties of an internal single-COBOL writer, wrw_. writeToWorkspace
 * walks the same list in the same order. Each COBOLElement is written through wrw_ with its
 * matching child group, and each URI entry is taken as an existing file. The qualified class names
 * of all these files go to CreateMPODataBindingSkeleton. Child groups and results are paired only
 * by position.
 */
package com.ibm.adapter.j2c.codegen.commands;

import com.ibm.adapter.cobol.MPOCobolImportResult;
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
import com.ibm.etools.cobol.COBOLElement;
import com.ibm.etools.j2ee.common.QName;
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

public class COBOLMPODataBindingWorkspaceResourceWriter extends BaseWorkspaceResourceWriter

{
	  private static QName QNAME									     = QnameHelper.createQName("com/ibm/adapter/cobol/mpo/writer", "JAVA_WRITER");
	  private static QName OUTPUT_QNAME            = QnameHelper.createQName("com/ibm/adapter/cobol/mpo/writer", "JAVA");
	  private static QName IMPORT_QNAME 				   = QnameHelper.createQName("com/ibm/adapter", "MPO_COBOL_CAM");
	  private static String DISPLAY_NAME               = CodegenPlugin.getResourceString(CodegenPlugin.COBOL_MPO_WRW_DISPLAY_NAME);
	  private static String DESCRIPTION                = CodegenPlugin.getResourceString(CodegenPlugin.COBOL_MPO_WRW_DESCRIPTION);

	  //NLS externalize
	  private static String MPO_DATA_BINDING_GROUP_NAME = MessageResource.instance().getString("DISP_MSG_COBOL_MPO_DATA_BINDING_GROUP_NAME");
	  private static String MPO_DATA_BINDING_GROUP_DISPLAY_NAME = MessageResource.instance().getString("DISP_MSG_COBOL_MPO_DATA_BINDING_GROUP_DISPLAY_NAME");
	  private static String MPO_DATA_BINDING_GROUP_DESC = MessageResource.instance().getString("DISP_MSG_COBOL_MPO_DATA_BINDING_GROUP_DESC");
	  
	  /**
	   * Child group names are this prefix plus a counter (prefix0, prefix1, ...), and
	   * writeToWorkspace picks the children out by this prefix.
	   */
	  private static String MPO_DATA_BINDING_CHILD_GROUP_NAME = MessageResource.instance().getString("DISP_MSG_COBOL_MPO_DATA_BINDING_CHILD_GROUP_NAME");
	  
	  /**
	   * Set by initialize. getWriteProperties acts only on entries whose import data is a
	   * COBOLElement, and writeToWorkspace only on COBOLElement or URI data; any other entry is
	   * skipped.
	   */
	  private List mpoImportResultList_ = null;
	  
	  /**
	   * Kept because getWriteProperties takes no arguments but still has to initialize wrw_ with
	   * an environment.
	   */
	  private IImportEnvironment env_ = null;
	  
	  /**
	   * A single COBOL writer is reused for every element: each initialize call re-points its
	   * model, so its properties and output belong to the element passed in last.
	   */
	  private COBOLDataBindingWorkspaceResourceWriter wrw_ = null;
	  
	  public COBOLMPODataBindingWorkspaceResourceWriter()
	  {
		    super(QNAME, new QName[]{IMPORT_QNAME}, OUTPUT_QNAME,DISPLAY_NAME, DESCRIPTION);
		    wrw_ = new COBOLDataBindingWorkspaceResourceWriter();
	  }

	    /**
	     * @return the group of properties for the java mpo bindings.
	     * @throws ImportException 
	     * 
	     */
	    private IPropertyGroup getWriteProperties() throws ImportException {
	    	BasePropertyGroup mainPropertyGroup = null;
			try {
				// The top-level group gets a name and a description but no display name.
				mainPropertyGroup = new BasePropertyGroup(MPO_DATA_BINDING_GROUP_NAME, null, MPO_DATA_BINDING_GROUP_DESC);
				DataBindingPropertyGroup javaPropertyGroup = new DataBindingPropertyGroup();
				mainPropertyGroup.addProperty(javaPropertyGroup);
				
				//add a child group for each COBOL import result
				int i=0;
				for (Iterator resultIterator = this.mpoImportResultList_.iterator(); resultIterator.hasNext();) {
					IImportResult result= (IImportResult) resultIterator.next();
					
					if (result.getImportData() instanceof COBOLElement){
							// This must run before wrw_.getWriteProperties, because the suggested
							// class name comes from the model stored here.
							wrw_.initialize(env_, result);
						
							//set up the properties
							COBOLElement cobolElem = (COBOLElement)result.getImportData();
							String elementName = null;
							String fileName = null;
							
							elementName = cobolElem.getName();
							// The file name is the last segment of the resource URI that the
							// element was loaded from. Together with the element name, it fills
							// the child's localized label and description.
							fileName = cobolElem.eResource().getURI().lastSegment();
							
							BasePropertyGroup childPropertyGroup = new BasePropertyGroup(MPO_DATA_BINDING_CHILD_GROUP_NAME+Integer.toString(i),
										     MessageResource.instance().getString("DISP_MSG_COBOL_MPO_DATA_BINDING_CHILD_GROUP_DISPLAY_NAME", 
											   elementName, fileName),
											 MessageResource.instance().getString("DISP_MSG_COBOL_MPO_DATA_BINDING_CHILD_GROUP_DESC", 
											   elementName, fileName));
							
							// The single writer's descriptors are copied into the child, so each
							// child has the layout that wrw_.writeToWorkspace reads later,
							// including the generation style property.
							IPropertyGroup descriptors = wrw_.getWriteProperties();
							for (Iterator iterator = descriptors.getProperties().iterator(); iterator.hasNext();) {
								IPropertyDescriptor descriptor = (IPropertyDescriptor) iterator.next();
								childPropertyGroup.addProperty(descriptor);
							
							}
							
							mainPropertyGroup.addProperty(childPropertyGroup);
							i++;
					}
				}
				return mainPropertyGroup;
			} catch (CoreException exc) {
				throw new ImportException(exc.getStatus());
			}
		}

	   /**
	   * Perform instance specific initialization based on the import result
	   * which in this case is a list of import results
	   */
	  public IPropertyGroup initialize(IImportEnvironment environment, IImportResult importResult) throws ImportException
	  {
	      // Any other result type is logged and thrown as an ImportException, with a message
	      // naming both classes.
	      if (!(importResult instanceof MPOCobolImportResult))
	      {
				String message = MessageResource.instance().getString("ERR_IMPORT_RESULT_TYPE_INCORRECT", importResult.getClass().getName(), this.getClass().getName());
	          Status status = new SimpleStatus (null,message,4);
	          environment.getLog().log(4,0,this, "initialize (IImportEnvironment environment, IImportResult importResult)", status);
	          throw new ImportException(status);  
	      }
	      
	      env_ = environment;
	      // The import data is taken as a List of IImportResult, which both passes walk in order.
	      mpoImportResultList_ = (List)importResult.getImportData();

	      
	      //return the property group instance
	      return getWriteProperties();
	  }

	  /**
	   * Write a resource to the workspace.
	   * 
	   * @param writeProperties the key/value pairs across the write property group
	   * @param environment an IIMportEnvironment
	   */
	  public URI writeToWorkspace(IPropertyGroup writeProperties, IImportEnvironment environment) throws ImportException
	  {
		  	//extract project, package and class name from the properties
		  	//extract the top-level property group
		    IPropertyGroup groupProperty = (IPropertyGroup)writeProperties.getProperty(DataBindingPropertyGroup.DEFAULT_GROUP_NAME);
		  
		    ISingleValuedProperty projectProperty = (ISingleValuedProperty)groupProperty.getProperty(DataBindingPropertyGroup.PROJECT_NAME);
			IJavaProject javaProject = (IJavaProject)projectProperty.getValue();
			
			ISingleValuedProperty packageProperty = (ISingleValuedProperty)groupProperty.getProperty(DataBindingPropertyGroup.PACKAGE_NAME);
			String packageName =  packageProperty.getValueAsString();
			
			ISingleValuedProperty classNameProperty = (ISingleValuedProperty)groupProperty.getProperty(DataBindingPropertyGroup.CLASS_NAME);
			String className =  (String)classNameProperty.getValue();
			
			//now get the child groups, one per COBOL import result
			List propList = new ArrayList();
			List classNameList = new ArrayList();
			// Every top-level property is cast to IPropertyGroup. Children are kept in the order
			// getProperties returns, and that order must match the order they were added for
			// propList.get(i) to reach the right element.
			for(Iterator propIterator = writeProperties.getProperties().iterator(); propIterator.hasNext();) {
				IPropertyGroup pg = (IPropertyGroup) propIterator.next();
				if (pg.getName().startsWith(MPO_DATA_BINDING_CHILD_GROUP_NAME)){
					propList.add(pg);
				}
			}
			
		    javaProject.getProject().getName();
			
			int i=0;
			// The counting mirrors getWriteProperties. For [A, u, B]: A uses propList[0], u has no
			// group and its URI is used as is, and B uses propList[1].
			for (Iterator resultIterator = mpoImportResultList_.iterator(); resultIterator.hasNext();) {
				IImportResult result= (IImportResult) resultIterator.next();
				Object resultData = result.getImportData();
				
				URI resultURI = null;
				//call the COBOL writer
				if (resultData instanceof COBOLElement){
					//get the properties corresponding to this import-result
					IPropertyGroup writeProps = (IPropertyGroup)propList.get(i);
					// Re-initializing switches wrw_ to this element's model before writing it;
					// initialize also builds a property group, which is dropped here.
					wrw_.initialize(environment, result);
					resultURI = wrw_.writeToWorkspace(writeProps, environment);
					i++;
					
				}else if (resultData instanceof URI){
					// A URI result names a file that already exists; it is not regenerated, and
					// only its class name is read.
					resultURI = (URI)resultData;
				}
				//resolve the qualified class name of the generated file and put it into the list
				if (resultURI != null){
					File aFile = null;
					try {
						// The URI is turned into a local file, the workspace file is found by that
						// absolute location, and a compilation unit is created from it to read the
						// package and class name.
						aFile = resultURI.asFile();
					}
					catch(URIException ue) {
					}
					IPath filePath = new Path(aFile.getAbsolutePath());
					IFile javaFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(filePath);
					ICompilationUnit cu = JavaCore.createCompilationUnitFrom(javaFile);
					
					String elemPackageName = CodegenUtil.getPackageName(cu);
					String elemClassName = CodegenUtil.getClassName(cu);
					// A package "p" and class "Cust" give "p.Cust".
					String qualifiedName = elemPackageName + "." + elemClassName;
					classNameList.add(qualifiedName);
					// The project holding each part is added to the MPO project's classpath, so
					// the generated class can refer to the part classes even when they live in
					// another project.
					JDTHelper.addProjectToClassPath(javaProject, cu.getJavaProject().getProject());
				}
				
			}
			
			//Create the MPO skeleton class
			CreateMPODataBindingSkeleton skeleton = new CreateMPODataBindingSkeleton(javaProject, packageName, className, classNameList, environment);

			// The returned URI points only to the MPO class and is built as in the single writer,
			// with null if URIException is thrown.
			ICompilationUnit cu = skeleton.createSkeleton();
			
			//get the path of the newly generated java file
			URI uri = null;
			try{
				uri = environment.getURIFactory().newURI("platform:/resource"+cu.getResource().getFullPath().toString());
			}catch(URIException e){  
			}

			return uri;
			
	  }

	  public IWorkspaceResourceWriter newInstance()
	  {
	    return new COBOLMPODataBindingWorkspaceResourceWriter();
	  }



}
