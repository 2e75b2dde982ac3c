/*
 * Builds the browsable result tree for the file chosen in CDiscoveryAgent. The constructor checks
 * the resource's file name: a .java file gets a plain filter group and a one-node tree, while any
 * other file gets the C property group. For C files, performQuery flattens the filter properties
 * into a map of load options and reloads the resource with them. It then walks the top-level
 * structures and typedefs into selectable nodes whose data is the element's URI fragment, with
 * unselectable children for fields of structure or typedef type. The node list is rebuilt on every
 * query and returned in the response.
 */
package com.ibm.adapter.c;

import com.ibm.adapter.c.messages.Messages;
import com.ibm.adapter.c.spi.properties.CBaseSingleValuedProperty;
import com.ibm.adapter.c.spi.properties.CDiscoveryAgentPropertyGroup;
import com.ibm.adapter.c.spi.properties.CFolderMultiValuedProperty;
import com.ibm.adapter.c.spi.properties.CPropertyConverter;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeResponse;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.spi.query.BaseResultNodeResponse;
import com.ibm.adapter.framework.spi.query.BaseSearchTree;
import com.ibm.env.common.SimpleStatus;
import com.ibm.etools.c.CField;
import com.ibm.etools.c.CStructured;
import com.ibm.etools.c.CTypedef;
import com.ibm.etools.c.importer.CImporterResource;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class CSearchTree extends BaseSearchTree {
	public static final String copyright =
		"Licensed Material - Property of Northwind Systems\n com.ibm.adapter.c\n"
			+ "(C) Copyright Northwind Systems 2005 - All Rights Reserved."
			+ "\nUS Government Users Restricted Rights - Use, duplication "
			+ "or disclosure restricted by GSA ADP Schedule Contract "
			+ "with Northwind Systems.";

	/**
	 * True when the resource's file path ends in .java in any letter case; it chooses both the
	 * filter group and the query path.
	 */
	private boolean isJava = false;
	
	private Resource importerResource;
	/**
	 * Top-level nodes of the last query; null until performQuery runs, and replaced rather than
	 * extended by each later query.
	 */
	private ArrayList searchResult;
	
	public CSearchTree(Resource resource) throws ImportException {
		super();
		this.importerResource = resource;
		
		try {
			if(resource.getURI().toFileString().toLowerCase().endsWith(".java")){
				isJava = true;
			}
		
			BasePropertyGroup  mdataprops=null;
			
			if(isJava){
				mdataprops = new BasePropertyGroup(
						Messages.getString("CAgentName"),
						Messages.getString("C_AGENT_PROP_GROUP_DISPLAY_NAME"),
						Messages.getString("C_AGENT_PROP_GROUP_DESCRIPTION"));
			}
			else 
				mdataprops = new CDiscoveryAgentPropertyGroup();
		
			setFilterProperties(mdataprops);
		
			setSelectionStyle(2);
		
		} catch(CoreException ex) {
			// A failure while building the property group surfaces as an ImportException carrying
			// the CoreException's status.
			throw new ImportException(ex.getStatus());
		}
	}

	/**
	 * Each new selection allows only one node, in line with the single-node import in
	 * CDiscoveryAgent.
	 */
	public IResultNodeSelection createResultNodeSelection() {
		return new CResultSelection();
	}

	/**
	 * Lookup by location is not supported and returns null for any location and environment.
	 */
	public IResultNode getResultNode(String location,
									 IImportEnvironment environment)
		throws ImportException {

		return null;
	}

	/**
	 * The search parameters are used only for C files; a .java file ignores them and is not loaded
	 * here.
	 */
	public IResultNodeResponse performQuery(IPropertyGroup searchParameters,
											IImportEnvironment environment) throws ImportException {
		if(isJava) {
		
			// Perform the query.
			convertJavaFile2QueryResultNodeTree();
			
		} else {
		
			//convert the Search Params to a Map
			Map importProperties = convertSerachParams2HashMap(searchParameters);
			
			// import The C Source File
			importC(importProperties);		
		

			// Perform the query.
			convertCModel2QueryResultNodeTree();
			
		}

		// Return the response
		return new BaseResultNodeResponse(searchResult,"");
	}
	
	/**
	 * Rebuilds searchResult from the loaded model; a top-level element whose getName is null or
	 * empty gets no node, and none of its fields are visited.
	 */
	private void convertCModel2QueryResultNodeTree() throws ImportException {		
		searchResult = new ArrayList();
		
		List elements = getCTopElements();		
		
		//visit each Element and create a new QueryResultNode		
		Object obj;		
		for(Iterator i = elements.iterator(); i.hasNext();){
			String name = "";
			obj = i.next();
			
			if (obj instanceof CStructured) {
				name = ((CStructured) obj).getName();
			} else if (obj instanceof CTypedef){
				name = ((CTypedef) obj).getName();
			}
			
			if(name != null && !name.equals("")){
				//the refIDs need to be evaluated before the id of the element is read
				setRefIDs(obj);

				CQueryResultNode node = new CQueryResultNode();
				// CDiscoveryAgent.performImport later passes this fragment to getEObject, so only
				// these top-level nodes, which are also the only selectable ones, can be imported.
				node.setData(getID(obj));
				node.setName(name);
				node.setDescription(name);
				
				node.setSelectable(true);
				searchResult.add(node);
				
				visitCElement(obj,node);
			}		
		}		
		

	}
	
	/**
	 * Converst the search parameters into a HashMap
	 * @param searchParameters IPropertyGroup
	 * @return Map
	 */
	private Map convertSerachParams2HashMap(IPropertyGroup searchParameters){
		// Returns an empty map, not null, when the group or its property list is null.
		Map importProperties = new HashMap();
		
		convertSerachParams2HashMap(searchParameters, importProperties);
		return importProperties;
	}
	
	/**
	 * Walks the group depth first and flattens nested groups into the same map, so a key met twice
	 * keeps the value seen last; properties of any other type are ignored.
	 */
	private void convertSerachParams2HashMap(IPropertyGroup searchParameters, Map importProperties) {		
		/* Validate the input parameter */
		if( searchParameters == null || searchParameters.getProperties() == null ) {
			return;
		}
		
		Object[] searchParametersArg = searchParameters.getProperties().toArray( new Object[0] );
		if( searchParametersArg == null ) {
			return;
		}
		
		/* Convert the properties that we know how to handle into map entries */
		int arraySize = searchParametersArg.length;
		String cKey = null;
		String cValue = null;
		List cValueList = null;
		
		for( int i = 0; i < arraySize; i++ ) {
			
			IPropertyDescriptor obj = (IPropertyDescriptor)searchParametersArg[i];
			if( obj == null ) {
				continue;
			}
			
			if( obj instanceof IPropertyGroup ) {
				convertSerachParams2HashMap((IPropertyGroup)obj, importProperties);
			} else if (obj instanceof CBaseSingleValuedProperty) {
				// Handle CBaseSingleValuedProperty
				cKey = ((CBaseSingleValuedProperty)obj).getCKey();
				// CPropertyConverter turns the single value into its C option form according to
				// its key.
				cValue = (String)((CBaseSingleValuedProperty)obj).getValue();
				importProperties.put(cKey, 
						CPropertyConverter.getCValue(((CBaseSingleValuedProperty)obj).getCKey(), cValue));
			} else if (obj instanceof CFolderMultiValuedProperty) {
				// Handle CFolderMultiValuedProperty
				cKey = ((CFolderMultiValuedProperty)obj).getCKey();	
				// CPropertyConverter.list2String joins the folder list into one string before it
				// is stored.
				cValueList = ((CFolderMultiValuedProperty)obj).getValues();
				importProperties.put(cKey, CPropertyConverter.list2String(cValueList)) ;
			}
				
		}		
	}
	
	/**
	 * Import the C Source File into the C Model
	 * @param importProperties Map
	 * @throws ImportException
	 */
	private void importC(Map importProperties) throws ImportException {
		
		try {
			// Unloading first makes each query parse the file again with the current options,
			// because an EMF resource that is already loaded ignores a further load call.
			importerResource.unload();
			importerResource.load(importProperties);
		}
		catch (IOException e) {
			// The error names the file and adds the IOException message after a blank line, and
			// the exception itself is passed to the status.
			String message = Messages.getString("ERROR_IMPORTING_C_FILE",
					new Object[] { importerResource.getURI().toFileString()});
			
			SimpleStatus status = new SimpleStatus(getClass().getName(),
					message + "\n\n" + e.getMessage(), IStatus.ERROR, e);
			throw new ImportException(status);
		}
		
	}
		
	/**
	 * Adds a child under parentNode for each field in a structure's contents or a typedef's typed
	 * elements whose type is a named structure or typedef, then calls itself with that field.
	 * Fields of other types add nothing. Each child is unselectable and holds the type name as
	 * data, so a field whose type is a structure named point shows as a child named point.
	 */
	private void visitCElement(Object cElement, CQueryResultNode parentNode){

		if(cElement instanceof CStructured || cElement instanceof CTypedef){
			
			EList 	elements = null;
			
 			if(cElement instanceof CStructured){
 				elements = ((CStructured)cElement).getContains();
 			}			
 			else if(cElement instanceof CTypedef){
 				elements = ((CTypedef)cElement).getTdLangTypedElement();
 			}			

			

			// A null list means no children, which ends the visit for this element.
			for(int i = 0; (elements) != null && (i<elements.size()); i++){

				Object childElement = elements.get(i);
				
				if(childElement != null && childElement instanceof CField){
					
					String n = "";
					
					if(((CField)childElement).getType() instanceof CStructured){
						n = ((CStructured)((CField)childElement).getType()).getName();
					}
					else if(((CField)childElement).getType() instanceof CTypedef){
						n = ((CTypedef)((CField)childElement).getType()).getName();
					}	
					
					if(n!= null && n.length() > 0){
						
						CQueryResultNode childNode = new CQueryResultNode();
						childNode.setData(n);
						childNode.setName(n);
						childNode.setDescription(n);
						childNode.setSelectable(false);
						parentNode.addChild(childNode);
						visitCElement(childElement, childNode);
					}					
				} 
			}
		}
	}
	
	/**
	 * A .java file gives exactly one selectable node named after the file, with no data and no
	 * children.
	 */
	private void convertJavaFile2QueryResultNodeTree(){
			searchResult = new ArrayList();
			File file = new File(importerResource.getURI().toFileString());
			CQueryResultNode node = new CQueryResultNode();
			node.setName(file.getName());			
			node.setSelectable(true);
			searchResult.add(node);
	}
	
	/**
	 * Keeps only direct contents of the resource that are structures, or typedefs whose getDerives
	 * is not null; other kinds are left out, and a null resource gives an empty list.
	 */
	private List getCTopElements(){
		List list = new ArrayList();
		
		if(importerResource != null){		
			Iterator typeIterator = importerResource.getContents().iterator();
			while (typeIterator.hasNext()) {
				Object possibleType = (Object) typeIterator.next();
				
				if(possibleType instanceof CStructured || (possibleType instanceof CTypedef && ((CTypedef)possibleType).getDerives() != null)){
					list.add(possibleType);
				}
			}	
		}
		return list;
	}
	
	/**
	 * Requires the resource to be a CImporterResource because the cast is unconditional; it runs
	 * before getID for each top-level element.
	 */
	public void setRefIDs(Object obj) {
		((CImporterResource) importerResource).setRefIDs(obj);
	}
	
	/**
	 * Returns null when there is no resource or obj is not an EObject; otherwise returns the
	 * fragment that identifies obj within the resource.
	 */
	public String getID(Object obj) {
		String uriFragment = null;
		
		if (importerResource != null && obj instanceof EObject) {
			uriFragment = importerResource.getURIFragment((EObject) obj);
		}
		
		return uriFragment;
	}
}
