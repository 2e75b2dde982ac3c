package com.ibm.adapter.cobol;

import com.ibm.adapter.cobol.spi.properties.CobolFileProperty;
import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.adapter.framework.spi.BaseDiscoveryAgent;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.uri.URI;
import com.ibm.env.uri.URIException;
import com.ibm.etools.cobol.COBOLElement;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import java.io.File;
import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

/**
 * This class implements IDiscoveryAgent and <em>provides</em> the interactions that an Adapter import facility needs with 
 * the target system or resource to be imported. This includes providing the specific ISearchTree and IImportResult 
 * implementations for the type of metadata being retrieved, as well as providing initialization properties.
 */
public class MPOCobolDiscoveryAgent extends BaseDiscoveryAgent
{
   /**
    * Never read in this class.
    */
   private String duplicateType;
   private URI filePathURI;
   private File filePath;
   private MPOCobolImportResult importResult;
   private CobolDiscoveryAgent discoveryAgent;
   private boolean isJava = false;
   private boolean isInitialized = false;
   /**
    * Extensions accepted by the file property, given without the leading dot.
    */
   private static String [] fileExt = {"ccp", "cob", "cbl", "cpy", "java"};   

   private CobolMessageResource cobolMessageResource = CobolMessageResource.Instance();


   /**
    * This method creates a new instance of MPOCobolDiscoveryAgent.
    * @return IDiscoveryAgent object
    */
   public IDiscoveryAgent newInstance()
   {
      return new MPOCobolDiscoveryAgent();
   }
   
   /**
    * Use this constructor.
    */
   public MPOCobolDiscoveryAgent()
   {
      super();
     
      // Set the metadata
      this.setMetaData(new MPOCobolDiscoveryAgentMetaData());
   }

   /**
    * This method returns an IPropertyGroup which contains any properties needed to accomplish the adapter import process through this agent.
    */
   public IPropertyGroup getInitializeProperties() throws ImportException
   {
     
     // The wrapped COBOL agent is created lazily and dropped by close, so getInitializeProperties
     // must run again before any other call.
     if (discoveryAgent == null) {
       discoveryAgent = new CobolDiscoveryAgent();
     }
      
      // The property group is built once per instance and reused, but it is handed to the wrapped
      // agent on every call.
      if (initializeProperties == null) {
         try {
            //Create the parent property group
            BasePropertyGroup cobolProperties
                 = new BasePropertyGroup(
                       cobolMessageResource.getString("COBOL_FILE_PROP_GROUP_NAME"),
                       cobolMessageResource.getString("COBOL_FILE_PROP_GROUP_DISPLAY_NAME"),
                       cobolMessageResource.getString("COBOL_FILE_PROP_GROUP_DESC") );
            
            // Create the file property
            
            CobolFileProperty cbProperty = new CobolFileProperty(cobolMessageResource.getString("COBOL_FILE_PROP_NAME"),
                                                                 cobolMessageResource.getString("MPO_FILE_PROP_DISPLAY_NAME"),
                                                                 cobolMessageResource.getString("MPO_FILE_PROP_DESC"),
                                                                 cobolProperties,
                                                                 fileExt);

            cbProperty.setRequired(true);
            
            initializeProperties = cobolProperties;
         }
         catch (CoreException e) {
            throw new ImportException(e.getStatus());
         }
      }
      
      discoveryAgent.setInitializeProperties(initializeProperties);
      // Every public operation except close checks this flag and fails with
      // INITIALIZATION_REQUIRED while it is false.
      isInitialized = true;
      return discoveryAgent.getInitializeProperties();
   }

   
   /**
    * This method is called with the property group filled in by IPropertyDescriptor values based upon the user invoking the import facility and 
    * specifying values in the property group.
    */
   public void initialize(IImportEnvironment env, IPropertyGroup initializeProperties) throws ImportException
   {
      if (isInitialized == false) {
         throwException();
      }
      discoveryAgent.initialize(env, initializeProperties);
   }

   
   /**
    * This method is called with the property group filled in by IPropertyDescriptor values based upon the user invoking the import facility and specifying values in the property group.
    */
   public void initialize(IImportEnvironment env, IPropertyGroup initializeProperties, IImportResult previousResult)
                throws ImportException
   {   
     
     if (isInitialized == false) {
       throwException();
     }
   
     // The earlier result is cast to MPOCobolImportResult, so results from other agents are
     // rejected with ClassCastException; it lets performImport add to one growing list across
     // iterations.
     importResult = (MPOCobolImportResult)previousResult;
     
     //checks if the agent is a java agent
     CobolFileProperty cfp = (CobolFileProperty) initializeProperties.getProperty(cobolMessageResource.getString("COBOL_FILE_PROP_NAME"));     
     filePathURI = (URI)cfp.getValue();
     
     // The Java check ignores case, but filePath is set only when the exact lowercase ".java"
     // ending matches. With "X.JAVA", isJava is still set and filePath keeps its previous value.
     if (filePathURI.toString().toLowerCase().endsWith(".java")) {
       if (filePathURI.toString().endsWith(".java"))  {
           try
           {
             filePath = ((URI)cfp.getValue()).asFile();
           }
           catch (URIException e1)
           {
             String message = 
               cobolMessageResource.getString("FILE_NOT_FOUND", 
                                              new String [] {filePathURI.toString()});      
             SimpleStatus newStatus = 
                new SimpleStatus(this.getClass().getName(), message, IStatus.ERROR);
             throw new ImportException(newStatus);       
           }
      }
      isJava = true;
     }
     else {
       isJava = false;
     }
     
     // The wrapped agent is initialized for Java files as well, so its search tree can still be
     // built.
     discoveryAgent.initialize(env, initializeProperties);
   }

   /**
    * This method is called when the adapter tools need to provide the user with the opportunity to select among different business objects, 
    * methods,  or functions that can be imported.
    * @return ISearchTree object
    */
   public ISearchTree getSearchTree() throws ImportException
   {
     if (isInitialized == false) {
       throwException();
     }

      return discoveryAgent.getSearchTree();
   }

  
   /**
    * This method performs the import of the metadata from the selected resources and properties.
    * @return IImportResult object
    */
   public IImportResult performImport(IImportEnvironment importEnv,
                                      IResultNodeSelection selected,
                                      IPropertyGroup importProperties) throws ImportException
   {
      if (isInitialized == false) {
         throwException();
      }
      
      CobolImportResult result = null;
      // For Java the result wraps only the file URI and file; no COBOL import runs.
      if (isJava) {
       result = new CobolImportResult(filePathURI);
       result.setImportFile(filePath);
      }
      else {
       result = (CobolImportResult) discoveryAgent.performImport(importEnv, selected, importProperties);
      }
    
      // With no earlier result a new collection is started, so duplicates are checked only against
      // this run's results.
      if (importResult == null) {
         importResult = new MPOCobolImportResult();
      }
      // The duplicate check runs before the add, so a rejected result never enters the list.
      checkIfImported(result);
      importResult.setImportData(result);
      
      return importResult;
   }
  
   public void close() throws ImportException {
     discoveryAgent = null;
     isInitialized  = false;
   }
   
   private void throwException ()
   throws ImportException {
     SimpleStatus newStatus = 
       new SimpleStatus(
         this.getClass().getName(), 
         cobolMessageResource.getString("INITIALIZATION_REQUIRED"), 
         IStatus.ERROR);
     throw new ImportException(newStatus);
   }
   
   
   /**
    * Two URI results for the same file clash. Two COBOLElement results clash only when both the
    * file and the element name match. Mixed kinds never clash.
    */
   private void checkIfImported (CobolImportResult newResult)
   throws ImportException {
     // This method compares the newResult with the existing importResult. 
     // An exception is thrown if newResult was already imported.
     
     Object newImportData = newResult.getImportData();
    
     ArrayList resultList = (ArrayList)importResult.getImportData();
     for (int i=0;i<resultList.size();i++) {
    
       boolean theSameImportFile = false;
       boolean theSameSelectedElement = false;
    
       CobolImportResult oldResult = 
         (CobolImportResult)resultList.get(i);
       File oldFile = oldResult.getImportFile();
       File newFile = newResult.getImportFile();
       // compareTo compares abstract paths only, so different spellings of the same file count as
       // different.
       if (oldFile.compareTo(newFile)==0) {
         theSameImportFile = true;
       }
       Object oldImportData = oldResult.getImportData();
       if ( (newImportData instanceof URI) && 
            (oldImportData instanceof URI) ) {
         if (theSameImportFile) {
           //Exception
           String message = 
             cobolMessageResource.getString("RESOURCE_ALREADY_IMPORTED", 
                               new String [] {oldFile.getName()});      
           SimpleStatus newStatus = 
              new SimpleStatus(this.getClass().getName(), message, IStatus.ERROR);
           throw new ImportException(newStatus);
         }
       }
       else if ( (newImportData instanceof COBOLElement) && 
                 (oldImportData instanceof COBOLElement) ) {
         String oldElementName = ((COBOLElement)oldImportData).getName();
         String newElementName = ((COBOLElement)newImportData).getName();
         if (oldElementName.equals(newElementName)) {
           theSameSelectedElement = true;
         }
         if (theSameImportFile && theSameSelectedElement) {
           //Exception
           String message = 
             cobolMessageResource.getString("TYPE_ALREADY_IMPORTED", 
                               new String [] {oldElementName});      
           SimpleStatus newStatus = 
              new SimpleStatus(this.getClass().getName(), message, IStatus.ERROR);
           throw new ImportException(newStatus);
         }
       }
     }
   }
}
