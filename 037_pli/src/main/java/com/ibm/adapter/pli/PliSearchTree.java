/*
 * Builds the tree of selectable results for a PLI import, or a single node when the resource is a
 * Java file. The constructor sets the mode from the resource path and picks the filter properties.
 * performQuery then either names the Java file, or flattens the search parameters into load
 * options, reloads the resource with them and walks its model into nodes. The resource and the
 * searchResult list are shared between these steps, and each query replaces the list.
 */
package com.ibm.adapter.pli;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.IResultNodeResponse;
import com.ibm.adapter.framework.IResultNodeSelection;
import com.ibm.adapter.framework.spi.BaseResultNodeResponse;
import com.ibm.adapter.framework.spi.BaseSearchTree;
import com.ibm.adapter.pli.spi.properties.PliBaseProperty;
import com.ibm.adapter.pli.spi.properties.PliDiscoveryAgentPropertyGroup;
import com.ibm.adapter.pli.spi.properties.PliPropertyConverter;
import com.ibm.ccl.pli.PLIClassifier;
import com.ibm.ccl.pli.PLIComposedType;
import com.ibm.ccl.pli.PLIElement;
import com.ibm.ccl.pli.importer.ErrorMessageInfo;
import com.ibm.ccl.pli.importer.PliException;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;

public class PliSearchTree extends BaseSearchTree {

	private boolean isJava = false;
	private Resource importerResource = null;
	private ArrayList searchResult = null;
	
	public PliSearchTree(Resource importerResource) throws BaseException {
		super();
		try {
			this.importerResource = importerResource;
						
			// The check ignores case, so a path ending in .JAVA also counts as Java; any other
			// file is treated as PLI source.
			if(importerResource.getURI().toFileString().toLowerCase().endsWith(".java")){
				this.isJava = true;
			}

			IPropertyGroup searchparameters = null; 
			// A Java file gets a plain base group built only from a name, display name and
			// description, while PLI sources get the discovery agent's group, whose properties
			// later become load options.
			if(isJava){
				searchparameters = new BasePropertyGroup(PliMessageResource.PLI_AGENT_PROP_GROUP_NAME,PliMessageResource.PLI_AGENT_PROP_GROUP_DISPLAY_NAME,PliMessageResource.PLI_AGENT_PROP_GROUP_DESC);
			}else{
				searchparameters = new PliDiscoveryAgentPropertyGroup();
			}
			setFilterProperties(searchparameters);
								
			setSelectionStyle(0);

		} catch (CoreException e){
			throw new BaseException(e.getStatus());
		}
	}

    /**
     * This method returns a new, empty instance of the search-tree-supplied
     * selection model class.
     * @return an instance of the search-tree-supplied "model" class,
     * that is, an object that implements the IResultNodeSelection 
     * interface.
     */
	public IResultNodeSelection createResultNodeSelection() {
		return new PliResultSelection();
	}

	public IResultNode getResultNode(String path, IEnvironment env) throws BaseException {
		// No lookup by path is done; callers always get null.
		return null;
	}

	/**
	 * Each call rebuilds searchResult from scratch, and for PLI it reloads the resource first so
	 * the tree matches the given parameters; the response pairs the list with an empty string.
	 */
	public IResultNodeResponse performQuery(IPropertyGroup newSearchParameters, IEnvironment env) throws BaseException {
		if(this.isJava){
			convertJavaFile2QueryResultNodeTree();
		}else{
			Map importProperties = convertSerachParams2HashMap(newSearchParameters);
			importPli(importProperties);
			convertPliModel2QueryResultNodeTree();
		}
		return new BaseResultNodeResponse(this.searchResult,"");
	}
	
	private void convertPliModel2QueryResultNodeTree() throws BaseException{
		this.searchResult = new ArrayList();
		
		// Only top-level PLIElements whose shared type is a PLIComposedType become root nodes; all
		// other contents are ignored.
		Iterator typeIterator = importerResource.getContents().iterator();
		try {
			while(typeIterator.hasNext()){
			    Object possibleType = typeIterator.next();
			    if(possibleType instanceof PLIElement){
			    	PLIElement element = (PLIElement)possibleType;
			    	PLIClassifier classifier = element.getSharedType();			    	
			    	if(classifier instanceof PLIComposedType){			    		
			    		 PliQueryResultNode node = new PliQueryResultNode();
			    		 // The node carries the element's URI fragment, so the element can be
			    		 // found in the resource again from the node.
			    		 node.setData(this.importerResource.getURIFragment(element));
			    		 node.setName(element.getName());
			    		 node.setDescription(element.getName());
			    		 node.setSelectable(true);
			    		 searchResult.add(node);
			    		 
			    		 visitPliElement((PLIComposedType)classifier,node);
			    	}
			    }
			}
		}catch(Exception e){
			Status newStatus = new Status(Status.ERROR, "com.ibm.adapter.pli", Status.ERROR,
					PliMessageResource.ERROR_WALKING_PLI_MODEL + e.getMessage(), e);
            throw new BaseException(newStatus);
		}
	}
	
	private Map convertSerachParams2HashMap(IPropertyGroup searchParameters){ 
		Map importProperties = new HashMap();
		convertSerachParams2HashMap(searchParameters,importProperties);	
		return importProperties;
	}
	
	/**
	 * Nested groups are flattened recursively into one map, so a key ends up with the value of the
	 * last property that uses it. Every non-group descriptor is read as a PliBaseProperty with a
	 * String value, converted by PliPropertyConverter before it is stored.
	 */
	private void convertSerachParams2HashMap(IPropertyGroup searchParameters, Map importProperties) {
		IPropertyDescriptor []searchParametersArg = searchParameters.getProperties();
		int arraySize = searchParametersArg.length;
		for (int i=0;i<arraySize;i++) {
			IPropertyDescriptor obj = searchParametersArg[i];
			if(obj instanceof IPropertyGroup){
				IPropertyGroup pg = (IPropertyGroup)obj;
				convertSerachParams2HashMap(pg,importProperties);
			}else{							
				String pliKey = ((PliBaseProperty)obj).getPliKey();
				String pliValue = (String)((PliBaseProperty)obj).getValue();				
				importProperties.put(pliKey,PliPropertyConverter.getPliValue(pliValue));													
			}
		}
	}
	
	private void importPli(Map importProperties) throws BaseException {
		try {
			// EMF skips load on a resource that is already loaded, so unloading first makes each
			// query parse again with its own options.
			importerResource.unload();
			importerResource.load(importProperties);
		} catch (IOException e) {
			// A PliException yields its message, its note on the next line, then a heading and a
			// numbered list; with two errors the text ends in lines "1. first" and "2. second".
			// Other IO failures get the generic import message.
			StringBuffer sb = new StringBuffer();
			if(((Object)e) instanceof PliException){
				PliException pliException = (PliException)(Object)e;
				sb.append(pliException.getMessage()).append("\n").append(pliException.getMessageNote());
												
				Vector errorMessageVector = pliException.getErrorMessagesVector();
				if (errorMessageVector.size() > 0) {
					sb.append("\n").append("\n").append(PliMessageResource.COMPILER_ERRORS_UI_);
				}
								
				for (int i = 0; i < errorMessageVector.size(); i++) {
					ErrorMessageInfo info = (ErrorMessageInfo) errorMessageVector.get(i);
					sb.append("\n").append(i + 1).append(". ").append(info.getMessageString());
				}
			}else{
				sb.append(PliMessageResource.ERROR_IMPORTING_PLI_FILE).append(". ").append(e.getMessage());
			}
			
			Status newStatus = new Status(Status.ERROR, "com.ibm.adapter.pli", Status.ERROR,
					sb.toString(), e);
            throw new BaseException(newStatus);
		}
	}	

	/**
	 * Walks children depth-first in list order, adding a selectable node for each composed child;
	 * elementary children produce no node.
	 */
	private void visitPliElement(PLIComposedType composedType,PliQueryResultNode parentNode){
		EList elements = composedType.getElements();

		for(int i=0;i<elements.size();i++){
			Object childElement = elements.get(i);
			if(childElement instanceof PLIElement){
				PLIElement pliElement = (PLIElement)childElement;
				PLIClassifier childClassifier = pliElement.getSharedType();
				if(childClassifier instanceof PLIComposedType){
					//Arrays of groups are skipped
					if(pliElement.getArray().size()!=0){
						// Skipping here also drops the whole subtree under that array group.
						continue;
					}
					
					PliQueryResultNode childNode = new PliQueryResultNode();
		    		childNode.setData(this.importerResource.getURIFragment(pliElement));
		    		childNode.setName(pliElement.getName());		    		 
		    		childNode.setDescription(pliElement.getName());
		    		childNode.setSelectable(true);
		    		parentNode.addChild(childNode);

		    		visitPliElement((PLIComposedType)childClassifier,childNode);
				}
			}
		}
	}

	
	/**
	 * Search parameters play no part: the result is one selectable node named after the file's
	 * last path segment, with no data or description.
	 */
	private void convertJavaFile2QueryResultNodeTree(){
		this.searchResult = new ArrayList();
		
		File file = new File(this.importerResource.getURI().toFileString());
		 PliQueryResultNode node = new PliQueryResultNode();
		 node.setName(file.getName());
		 node.setSelectable(true);
		 searchResult.add(node);
	}
	
}
