/*
 * Turns one COBOL import result into a generated Java data-binding class. The framework calls
 * initialize first: it checks the result type, keeps the COBOLElement in cobolModel_ and returns
 * the write property group. writeToWorkspace then reads the project, package, class name and
 * generation style back out of the filled-in group. It hands them, with the stored model, to
 * CreateCOBOLDataBindingSkeleton. Because the model is held between those two calls, each instance
 * serves one element at a time, and newInstance hands out an uninitialized one.
 */
package com.ibm.adapter.j2c.codegen.commands;

import com.ibm.adapter.cobol.CobolImportResult;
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
import com.ibm.etools.cobol.COBOLElement;
import com.ibm.etools.j2ee.common.QName;
import com.ibm.etools.marshall.codegen.common.NamingUtils;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;

/**
 * WorkspaceResourceWriter for COBOL data bindings.
 */
public class COBOLDataBindingWorkspaceResourceWriter extends BaseWorkspaceResourceWriter

{
	  private static QName QNAME									     = QnameHelper.createQName("com/ibm/adapter/cobol/writer", "JAVA_WRITER");
	  private static QName OUTPUT_QNAME            = QnameHelper.createQName("com/ibm/adapter/cobol/writer", "JAVA");
	  private static QName IMPORT_QNAME 				   = QnameHelper.createQName("com/ibm/adapter", "COBOL_CAM");
	  private static String DISPLAY_NAME               = CodegenPlugin.getResourceString(CodegenPlugin.COBOL_WRW_DISPLAY_NAME);
	  private static String DESCRIPTION                = CodegenPlugin.getResourceString(CodegenPlugin.COBOL_WRW_DESCRIPTION);

	  /**
	   * Labels are read from the message bundle once, at class load, and are shared by every
	   * instance.
	   */
	  private static String DATA_BINDING_GROUP_NAME = MessageResource.instance().getString("DISP_MSG_COBOL_DATA_BINDING_GROUP_NAME");
	  private static String DATA_BINDING_GROUP_DISPLAY_NAME = MessageResource.instance().getString("DISP_MSG_COBOL_DATA_BINDING_GROUP_DISPLAY_NAME");
	  private static String DATA_BINDING_GROUP_DESC = MessageResource.instance().getString("DISP_MSG_COBOL_DATA_BINDING_GROUP_DESC");
	  
	  /**
	   * This name is also the key that writeToWorkspace uses to look the property up, so it ties
	   * the property built in getGenerationStyleProperty to its later read.
	   */
	  private static String GENERATION_STYLE_PROP_NAME = MessageResource.instance().getString("DISP_MSG_GENERATION_STYLE_PROP_NAME");
	  private static String GENERATION_STYLE_PROP_DISPLAY_NAME = MessageResource.instance().getString("DISP_MSG_GENERATION_STYLE_PROP_DISPLAY_NAME");
	  private static String GENERATION_STYLE_PROP_DESC = MessageResource.instance().getString("DISP_MSG_GENERATION_STYLE_PROP_DESC");

	 
	  /**
	   * the COBOLElement passed into initialize in the importResult
	   */
	  private COBOLElement cobolModel_;
 

	  /**
	   * Order matters: writeToWorkspace turns the chosen string into its index here and passes
	   * that number to the skeleton, with index 0 as the fallback. The entries are localized
	   * display strings, so the match is made on the translated text.
	   */
	  private static String[] VAJGenStyleValidValues= {
			  (String)MessageResource.instance().getString("DISP_MSG_DEFAULT"),
			  (String)MessageResource.instance().getString("DISP_MSG_PRESERVE_CASE"),
	          (String)MessageResource.instance().getString("DISP_MSG_SHORTEN_NAMES")
							    };

	  public COBOLDataBindingWorkspaceResourceWriter()
	  {
	    // The array passed here holds a single accepted import QName, IMPORT_QNAME, beside this
	    // writer's own QName and output QName.
	    super(QNAME, new QName[]{IMPORT_QNAME},
	          OUTPUT_QNAME,DISPLAY_NAME, DESCRIPTION);
	  }

	  
	    /**
	     * @throws ImportException 
	     */
	    protected IPropertyGroup getWriteProperties() throws ImportException {
	    	// The group is built anew on each call and reads cobolModel_, so initialize must have
	    	// stored a model before this runs.
	    	BasePropertyGroup mainPropertyGroup = null;
			try {
				mainPropertyGroup = new BasePropertyGroup(DATA_BINDING_GROUP_NAME,
						DATA_BINDING_GROUP_DISPLAY_NAME,
						DATA_BINDING_GROUP_DESC);
				DataBindingPropertyGroup javaPropertyGroup = new DataBindingPropertyGroup();
				// The suggested Java class name is derived from the COBOL element's name through
				// NamingUtils.
				String defaultClassName = NamingUtils.getJavaClassNameFromXMLName(this.cobolModel_.getName());
				javaPropertyGroup.setDefaultClassName(defaultClassName);
				// The returned property is not kept here. Its constructor receives
				// mainPropertyGroup as parent, and that group is where writeToWorkspace later
				// looks it up by GENERATION_STYLE_PROP_NAME.
				getGenerationStyleProperty(mainPropertyGroup);
				mainPropertyGroup.addProperty(javaPropertyGroup);
				return mainPropertyGroup;
			} catch (CoreException exc) {
				// A CoreException raised while building properties is rewrapped with its status,
				// so callers see only ImportException.
				throw new ImportException(exc.getStatus());
			}
		}

	    /**
	     * @param parent
	     * @throws ImportException 
	     */
	    private ISingleValuedProperty getGenerationStyleProperty(BasePropertyGroup parent) throws ImportException {
	    	BaseSingleValuedProperty property = null;
			try {
				String name = GENERATION_STYLE_PROP_NAME;
				String displayName = GENERATION_STYLE_PROP_DISPLAY_NAME;
				String description = GENERATION_STYLE_PROP_DESC;
				// The property holds a String and is limited to the valid values set on the next
				// line.
				property = new BaseSingleValuedProperty(name, displayName, description, java.lang.String.class, parent);
				property.setValidValues(VAJGenStyleValidValues);
				// The default is the first entry, the same index that writeToWorkspace falls back
				// to when no value matches.
				property.setDefaultValue(VAJGenStyleValidValues[0]);
				property.setRequired(true);
				return property;
			} catch (CoreException exc) {
				throw new ImportException(exc.getStatus());
			}
		}


		/**
	   * Perform instance specific initialization based on the import result.
	   */
	  public IPropertyGroup initialize(IImportEnvironment environment, IImportResult importResult) throws ImportException
	  {
	      // Any other result type is rejected before the cast: the message names both classes, the
	      // status is written to the environment log, and the same status is thrown.
	      if (!(importResult instanceof CobolImportResult))
	      {
			String message = MessageResource.instance().getString("ERR_IMPORT_RESULT_TYPE_INCORRECT", importResult.getClass().getName(), this.getClass().getName());
	        Status status = new SimpleStatus (null,message,4);
	        environment.getLog().log(4,0,this, "initialize (IImportEnvironment environment, IImportResult importResult)", status);
	        throw new ImportException(status);  
	      }
	      
	      // The new model replaces any model from an earlier initialize call, which lets one
	      // instance be re-pointed at another element before each write.
	      cobolModel_ = (COBOLElement)importResult.getImportData();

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
		  	//extract project, package, class name and generation style from the properties
		  	//extract the top-level property group
		    IPropertyGroup groupProperty = (IPropertyGroup)writeProperties.getProperty(DataBindingPropertyGroup.DEFAULT_GROUP_NAME);
		  
		    // The project value is stored as an IJavaProject object, not as a name, and is cast
		    // back here.
		    ISingleValuedProperty projectProperty = (ISingleValuedProperty)groupProperty.getProperty(DataBindingPropertyGroup.PROJECT_NAME);
			IJavaProject javaProject = (IJavaProject)projectProperty.getValue();
			
			ISingleValuedProperty packageProperty = (ISingleValuedProperty)groupProperty.getProperty(DataBindingPropertyGroup.PACKAGE_NAME);
			String packageName =  packageProperty.getValueAsString();
			
			ISingleValuedProperty classNameProperty = (ISingleValuedProperty)groupProperty.getProperty(DataBindingPropertyGroup.CLASS_NAME);
			String className =  (String)classNameProperty.getValue();
			
			ISingleValuedProperty generationStyleProperty = (ISingleValuedProperty)writeProperties.getProperty(GENERATION_STYLE_PROP_NAME);
		    String generationStyle = (String)generationStyleProperty.getValue();
		    
		    // For example, a style equal to the third entry gives genStyle 2. A null or unmatched
		    // value never passes equals, so it stays 0.
		    int genStyle = 0;
		    for(int i=0; i<VAJGenStyleValidValues.length; i++){
		    	if (VAJGenStyleValidValues[i].equals(generationStyle)){
		    		genStyle = i;
		    		break;
		    	}
		    }
			
		    CreateCOBOLDataBindingSkeleton skeleton = new CreateCOBOLDataBindingSkeleton(javaProject, packageName, className, cobolModel_, genStyle, environment);

			// Only the first compilation unit returned decides the URI this method returns.
			ICompilationUnit[] compilationUnits = skeleton.createSkeleton();
			//get the path of the newly generated java file
			URI uri = null;
			try{
				// A full path of "/Proj/src/p/Cust.java" gives
				// "platform:/resource/Proj/src/p/Cust.java"; if newURI throws URIException, null
				// is returned.
				uri = environment.getURIFactory().newURI("platform:/resource"+compilationUnits[0].getResource().getFullPath().toString());
			}catch(URIException e){  
			}
			return uri;
	  }

	  public IWorkspaceResourceWriter newInstance()
	  {
	    // The new instance has no model yet, so initialize has to be called on it before writing.
	    return new COBOLDataBindingWorkspaceResourceWriter();
	  }



}
