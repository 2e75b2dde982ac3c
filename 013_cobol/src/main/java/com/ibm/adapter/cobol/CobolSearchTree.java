/*
 * Builds the tree of selectable result nodes for one importer resource. The constructor checks
 * whether the resource's file path ends in .java, ignoring case, and picks the filter property
 * group to match. performQuery then takes one of two paths. For a Java file it makes a single node
 * named after the file. Otherwise it flattens the search parameters into a key/value map, reloads
 * the COBOL resource with that map and walks the loaded model into nodes. The resource and the
 * result list are shared across these steps, and the list is rebuilt on each query.
 */
package com.ibm.adapter.cobol;

import com.ibm.adapter.cobol.spi.properties.CobolBaseProperty;
import com.ibm.adapter.cobol.spi.properties.CobolDiscoveryAgentPropertyGroup;
import com.ibm.adapter.cobol.spi.properties.CobolPropertyConverter;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeResponse;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.spi.query.BaseResultNodeResponse;
import com.ibm.adapter.framework.spi.query.BaseSearchTree;
import com.ibm.env.common.SimpleStatus;
import com.ibm.etools.cobol.COBOLClassifier;
import com.ibm.etools.cobol.COBOLComposedType;
import com.ibm.etools.cobol.COBOLElement;
import com.ibm.etools.cobol.importer.CobolException;
import com.ibm.etools.cobol.importer.ErrorMessageInfo;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * This class implements ISearchTree and <em>provides</em> a search API that an adapter uses to query the target endpoint for available metadata (i.e. business objects, functions, or other metadata). 
 */
public class CobolSearchTree extends BaseSearchTree
{
   /**
    * Set once in the constructor from the file extension; it decides both the filter group and
    * which branch performQuery takes.
    */
   private boolean isJava = false;
   
   /**
    * Unloaded and reloaded on each COBOL query; its contents and URI fragments feed the result
    * nodes.
    */
   private Resource importerResource;
   /**
    * Holds only the top-level nodes, with nested groups attached to them as children; replaced by
    * a new list on each query.
    */
   private ArrayList searchResult;
   private static CobolMessageResource messageResource = CobolMessageResource.Instance();
   
   /**
    * Use this constructor.
    * @param importerResource The Cobol importer Resource instance.
    * @throws ImportException 
    */
   public CobolSearchTree(Resource importerResource) throws ImportException
   {
      try {
         this.importerResource = importerResource;
      
         // toFileString gives a local file path, and the check is case-insensitive, so a name
         // ending in .JAVA also counts as Java.
         String iFileString = importerResource.getURI().toFileString();
         if (iFileString.toLowerCase().endsWith(".java")) {
            isJava = true;
         }
         
         BasePropertyGroup searchParams = null;
         BasePropertyGroup cobolProperties = null;
         
         if (isJava) {
            // Java files get a plain group built from message strings; the Java branch of
            // performQuery never reads the search parameters.
            cobolProperties = new BasePropertyGroup(
               messageResource.getString("COBOL_AGENT_PROP_GROUP_NAME"),
               messageResource.getString("COBOL_AGENT_PROP_GROUP_DISPLAY_NAME"),
               messageResource.getString("COBOL_AGENT_PROP_GROUP_DESC") );
         }
         else {
            // COBOL files get the agent's property group, whose properties
            // convertSerachParams2HashMap later expects to be CobolBaseProperty instances or
            // nested groups.
            cobolProperties = new CobolDiscoveryAgentPropertyGroup();
         }
         searchParams = cobolProperties;
         
         setFilterProperties (searchParams);
         
         setSelectionStyle ( 2 );
                  
      }
      catch (CoreException e) {
         // A CoreException from building the groups is rethrown with its status kept.
         throw new ImportException(e.getStatus());
      }
   }
   
   /* (non-Javadoc)
    * @see com.ibm.adapter.framework.api.ISearchTree#createResultNodeSelection()
    */
   public IResultNodeSelection createResultNodeSelection()
   {
      // Each call hands out a new selection object.
      return new CobolResultSelection();
   }
 
   /* (non-Javadoc)
    * @see com.ibm.adapter.framework.api.ISearchTree#getResultNode(java.lang.String, com.ibm.adapter.framework.api.IImportEnvironment)
    */
   public IResultNode getResultNode(String qualifiedLocation, IImportEnvironment ienv)
      throws ImportException
   {
    return null;
   }
   /* (non-Javadoc)
    * @see com.ibm.adapter.framework.api.ISearchTree#performQuery(com.ibm.propertygroup.api.IPropertyGroup, com.ibm.adapter.framework.api.IImportEnvironment)
    */
   public IResultNodeResponse performQuery(IPropertyGroup searchParameters,
                                            IImportEnvironment environment)
      throws ImportException
   {
       // The branch is fixed at construction, so a Java resource never goes through the COBOL
       // importer.
       if (isJava) {
         convertJavaFile2QueryResultNodeTree();
       }
       else {
         // Order matters: the parameters are flattened, the resource is reloaded with them, and
         // only then is the fresh model walked; walking first would read the previous contents.
         Map importProperties = convertSerachParams2HashMap (searchParameters);
         importCobol(importProperties);
         convertCobolModel2QueryResultNodeTree();
       }
       
       return new BaseResultNodeResponse(searchResult, "");
   }
   
   private void convertCobolModel2QueryResultNodeTree()
   throws ImportException 
   {
     // A new list per call, so repeated queries don't pile up duplicate nodes.
     searchResult = new ArrayList();
     
       Iterator iter = importerResource.getContents().iterator();
       
       try {
         while (iter.hasNext()) {
           
           Object obj = iter.next();
           
           // Only top-level COBOLElement contents become nodes; other root objects are skipped.
           if (obj instanceof COBOLElement) {
           
             COBOLElement typeElement    = (COBOLElement)obj;
             COBOLClassifier classifier = typeElement.getSharedType();
                   
             CobolQueryResultNode resultNode = new CobolQueryResultNode();
             // The node's data is the element's URI fragment string within this resource, not the
             // element object itself.
             resultNode.setData(importerResource.getURIFragment(typeElement));
             resultNode.setName(typeElement.getName());
             resultNode.setDescription(typeElement.getName());
             resultNode.setSelectable (true);
             searchResult.add (resultNode);
             
             // Only composed types have children to walk; an element with an elementary type stays
             // a leaf.
             if (classifier instanceof COBOLComposedType) {
               COBOLComposedType composedType = (COBOLComposedType)classifier;         
               visitCobolElement (composedType, resultNode);
             }
           }
         }
       }
       catch (Exception e) {
         // Any exception during the walk, runtime ones included, becomes an ImportException whose
         // message is the localized prefix followed by the cause's message.
         SimpleStatus status = new SimpleStatus(getClass().getName(), 
                                                messageResource.getString("ERROR_WALKING_COBOL_MODEL")+e.getMessage(), 
                                                IStatus.ERROR, 
                                                e);
         throw new ImportException(status);
       }
   }

   /**
    * Starts an empty map and fills it recursively, so properties from all nested groups end up in
    * one flat map.
    */
   private Map convertSerachParams2HashMap (IPropertyGroup searchParameters)
   {
      Map properties = new HashMap();
      convertSerachParams2HashMap (searchParameters, properties);
      return properties;
   }
   
   private void convertSerachParams2HashMap (IPropertyGroup searchParameters, Map properties)
   {
     Object[] children = searchParameters.getProperties().toArray(new Object[0]);
     int size = children.length;
     for (int i=0;i<size;i++) {
	  IPropertyDescriptor theProperty = (IPropertyDescriptor)children[i];
	  // Nested groups are flattened into the same map; a key met twice keeps the value seen last.
	  if (theProperty instanceof IPropertyGroup) {
         convertSerachParams2HashMap( (IPropertyGroup)theProperty, properties);
         continue;
      }
      
      // Every non-group property must be a CobolBaseProperty with a String value, or a cast
      // throws. It is stored under its COBOL key, with the value first passed through
      // CobolPropertyConverter.
      String key   = ( (CobolBaseProperty)theProperty).getCobolKey();
      String value = (String)( (CobolBaseProperty)theProperty).getValue();
      properties.put(key, CobolPropertyConverter.getCobolValue(value));
     }
   }
   
   private void importCobol (Map properties)
   throws ImportException 
   {
     try {
       // Unloading first drops the previous model so the load reparses with the new options.
       importerResource.unload();
       importerResource.load(properties);
     }
     catch (IOException e) {    
       StringBuffer buf = new StringBuffer();
       
       // The message is built in one of two ways. If no workspace IFile matches the file's
       // location, it is the exception message plus a numbered list of parser errors: two errors
       // give lines starting "1. " and "2. ". Otherwise it is the message plus its note.
       if (e instanceof CobolException) {
         CobolException ce = (CobolException)e;
         IPath aPath = new Path(importerResource.getURI().toFileString());
         IWorkspace curworkspace = ResourcesPlugin.getWorkspace();
         IWorkspaceRoot aWorkspaceRoot = curworkspace.getRoot();
         IFile typesFile = aWorkspaceRoot.getFileForLocation(aPath);
         if (typesFile == null) {
           buf.append(ce.getMessage());
           Vector errorMessageVector = ce.getErrorMessagesVector();
           for (int i=0;i<errorMessageVector.size();i++) {
             ErrorMessageInfo info = (ErrorMessageInfo)errorMessageVector.get(i);
             buf.append("\n").append(i+1).append(". ").append(info.getMessageString());
           }
         }
         else {
           buf.append(ce.getMessage()).append("\n").append(ce.getMessageNote());
         }
       } 
       else {
         // Other I/O failures get the localized prefix, then ". ", then the exception's message.
         buf.append(messageResource.getString("ERROR_IMPORTING_COBOL_FILE")).append(". ").append(e.getMessage());
       }
       SimpleStatus status = new SimpleStatus(
         getClass().getName(), 
         buf.toString(),
         IStatus.ERROR,
         e);
       throw new ImportException(status);
     }
   }
      
   /**
    * Recursively adds a child node for each nested element that has a composed type and a null
    * array. Elementary fields and arrays of groups are left out, along with everything under them,
    * so the node depth follows the nesting of non-array group items.
    */
   private void visitCobolElement (COBOLComposedType compoxedType, CobolQueryResultNode resultNode) 
   {
     EList list = compoxedType.getElement();
     for (int i=0;i<list.size();i++) {
     
       Object obj = list.get(i);
       if (obj instanceof COBOLElement) {
           COBOLElement aCobolElement = (COBOLElement)obj;
           COBOLClassifier aClassifier = aCobolElement.getSharedType();
           if (aClassifier instanceof COBOLComposedType && aCobolElement.getArray()==null) {
             CobolQueryResultNode aResultNode = new CobolQueryResultNode();
             aResultNode.setData(importerResource.getURIFragment(aCobolElement));
             aResultNode.setName(aCobolElement.getName());
             aResultNode.setDescription(aCobolElement.getName());
             aResultNode.setSelectable(true);
             resultNode.addChild(aResultNode);
             visitCobolElement ( (COBOLComposedType)aClassifier, aResultNode);
           }
       }
     }
   }
   
   /**
    * Java resources are not parsed. The result is one selectable node named after the file, such
    * as "Foo.java" for a path ending in that name, with no data set and no children.
    */
   private void convertJavaFile2QueryResultNodeTree() {
       searchResult = new ArrayList();
       String iFileString = importerResource.getURI().toFileString();
       File file = new File(iFileString);
       
      CobolQueryResultNode resultNode = new CobolQueryResultNode();
      resultNode.setName(file.getName());
      resultNode.setSelectable(true);
      searchResult.add (resultNode);
   }
}
