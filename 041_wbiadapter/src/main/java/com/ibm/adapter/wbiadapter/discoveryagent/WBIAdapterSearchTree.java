/*
 * Offers discovery search over a fixed map from business object names to BOConfiguration entries
 * supplied at construction. performQuery validates its inputs and calls populateResultNode, which
 * matches each name against a case-insensitive pattern built from the object-name filter property.
 * That step refills the searchResult field, which performQuery then wraps in a response, so each
 * query replaces the previous results. Lookup of a single node by name is not supported, and
 * selections made from the results are checked by WBIAdapterResultNodeSelection.
 */
package com.ibm.adapter.wbiadapter.discoveryagent;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.IResultNodeResponse;
import com.ibm.adapter.framework.IResultNodeSelection;
import com.ibm.adapter.framework.spi.BaseResultNodeResponse;
import com.ibm.adapter.framework.spi.BaseSearchTree;
import com.ibm.adapter.wbiadapter.plugin.WBIAdapterDiscoveryAgentPlugin;
import com.ibm.adapter.wbiadapter.plugin.WBIAdapterLogFacility;
import com.ibm.adapter.wbiadapter.plugin.WBIAdapterUtil;
import com.ibm.adapter.wbiadapter.properties.WBIAdapterSearchPropertyGroup;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.wbit.model.utils.NamespaceUtils;
import com.ibm.wbit.wbiadapter.generator.BOConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.CoreException;

public class WBIAdapterSearchTree extends BaseSearchTree {

	public static final String copyright = "Licensed Material - Property of Example Corp.  5724-I66 (C) Copyright Example Corp. 2005, 2011 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Holds the nodes from the most recent query. It is replaced by populateResultNode on each
	 * call and read right afterwards by performQuery.
	 */
	private ArrayList searchResult;
	/**
	 * Business object name to BOConfiguration. The map passed to the constructor is stored by
	 * reference, not copied.
	 */
	private HashMap supportedBOs = null;
		
	/**
	 * Fails with a BaseException if the search property group cannot be built. The CoreException
	 * from that step and any runtime failure are both wrapped so that callers see only
	 * BaseException.
	 */
	public WBIAdapterSearchTree(HashMap bos) throws BaseException {
        if (WBIAdapterLogFacility.trace) {
        	WBIAdapterLogFacility.TrcEntry();
        }
        	
        try {
            supportedBOs = bos;
            setSelectionStyle(1);
            WBIAdapterSearchPropertyGroup filterProperties = null;
            try {
            	filterProperties = new WBIAdapterSearchPropertyGroup();
            } catch (CoreException e) {
            	WBIAdapterLogFacility.logErrorMessage(e.getLocalizedMessage(), e);
            	// The original CoreException is logged and kept as the cause, while the thrown
            	// message is the plugin's own text.
            	throw BaseException.createException(WBIAdapterDiscoveryAgentPlugin.getString("ERROR_CREATING_SEARCH_PROPERTIES"), e);
            }
            setFilterProperties(filterProperties);
         } catch (RuntimeException e) {
        	throw BaseException.createException(e.getLocalizedMessage(), e);
        } finally {
        	if (WBIAdapterLogFacility.trace) {
        		WBIAdapterLogFacility.TrcExit();
        	}
        }
	}
	
	public IResultNodeSelection createResultNodeSelection() {
		// The selection receives the filter group set in the constructor, so any selection built
		// from this tree shares that group.
		return new WBIAdapterResultNodeSelection(this.filterProperties);
	}	
	
	/*
     * @see com.ibm.adapter.framework.spi.BaseSearchTree#getResultNode(java.lang.String, com.ibm.adapter.framework.IEnvironment)
     */	
    public IResultNode getResultNode(String fullyQualifiedName, IEnvironment environment) throws BaseException {
		// Every call fails, so callers must obtain nodes through performQuery.
		throw BaseException.createException(WBIAdapterDiscoveryAgentPlugin.getString("FUNCTION_NOT_SUPPORTED"), null);
	}
	
	/*
     * @see com.ibm.adapter.framework.spi.BaseSearchTree#performQuery(com.ibm.propertygroup.IPropertyGroup, com.ibm.adapter.framework.IEnvironment)
     */
    public IResultNodeResponse performQuery(IPropertyGroup propertyGroup, IEnvironment environment) throws BaseException {
        // Inputs are checked in a set order: environment, then property group, then group type,
        // then a non-empty business object map. The first failed check decides which message is
        // thrown.
        if (WBIAdapterLogFacility.trace) {
        	WBIAdapterLogFacility.TrcEntry();
        }
        
        IResultNodeResponse response = null;
        
        try {
        	if (environment == null) { // Ensure that the environment is not null.
        		throw BaseException.createException(WBIAdapterDiscoveryAgentPlugin.getString("ENVIRONMENT_NOT_INITIALIZED"), null);
        	}
        	
        	if (propertyGroup == null) { // Ensure that the search properties are not null.
        		throw BaseException.createException(WBIAdapterDiscoveryAgentPlugin.getString("SEARCH_PROPERTIES_NOT_INITIALIZED"), null);
        	}
        	
        	if (propertyGroup instanceof WBIAdapterSearchPropertyGroup) { // Ensure that the search property group is the expected type.        	
	    	    // An empty map is reported as an error rather than as an empty result list.
	    	    if (supportedBOs.size() > 0) { // Ensure that there are supported business objects.
            		populateResultNode(propertyGroup);  // Apply search filter
	            } else { // There are no supported business objects.
	            	throw BaseException.createException(WBIAdapterDiscoveryAgentPlugin.getString("NO_SUPPORTED_BOS"), null);
	            }
        	} else { // The search property group is not the expected type.
        	 	throw BaseException.createException(WBIAdapterDiscoveryAgentPlugin.getString("INVALID_SEARCH_PROPERTIES"), null);
        	}
        	
        	try {
        		// The response is always built from searchResult as it was just filled. An empty
        		// list, meaning nothing matched, still produces a valid response.
        		response = new BaseResultNodeResponse(searchResult, new String());
        	} catch (BaseException baseE) {
        		WBIAdapterLogFacility.logErrorMessage(baseE.getLocalizedMessage(), baseE);
        		throw BaseException.createException(WBIAdapterDiscoveryAgentPlugin.getString("ERROR_CREATING_BASERESULTNODERESPONSE"), baseE);
        	}
        } catch (RuntimeException e) {
        	// Runtime failures, including those raised while filtering, reach the caller as
        	// BaseException carrying the original as its cause.
        	throw BaseException.createException(e.getLocalizedMessage(), e);
        } finally {
            if (WBIAdapterLogFacility.trace) {
            	WBIAdapterLogFacility.TrcExit();
            }
        }
        return response;
    }
	
	/**
	 * Iterates through the supported business objects and creates a list of result nodes
	 * for those whose names match the search filter
	 * 
	 * @param 	propertyGroup	the search filter property group
	 * 
	 * @throws 	BaseException	If there is a problem during the operation
	 */
	private void populateResultNode(IPropertyGroup propertyGroup) throws BaseException {
		if (WBIAdapterLogFacility.trace) {
			WBIAdapterLogFacility.TrcEntry();
		}
		
		try {
			// A new list is started for each query so that results from an earlier call cannot
			// leak into this one.
			searchResult = new ArrayList();

        	// Apply the Object Name filter criteria.
            ISingleValuedProperty objNameProperty = (ISingleValuedProperty)propertyGroup.getProperty(WBIAdapterDiscoveryAgentPlugin.getString("BUSINESS_OBJECT_NAME_NAME"));        	
            // A filter property with no value is treated as an empty filter string before it is
            // converted to a pattern.
            String objNameFilter = ((objNameProperty.getValueAsString() == null) ? "" : objNameProperty.getValueAsString());
            String objNameFilterRegEx = WBIAdapterUtil.convertToRegEx(objNameFilter);
            // Matching ignores case, and UNICODE_CASE extends that to letters outside ASCII, so a
            // filter typed as "cust" is compared against "Customer" without regard to case.
            Pattern objNamePattern = Pattern.compile(objNameFilterRegEx, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        
            IResultNode resultNode = null;
            BaseException error = null;
            
            ArrayList al = new ArrayList(supportedBOs.keySet());
            // Names are sorted in natural String order before matching, so results come out in
            // that order. That order is case-sensitive, so "Zeta" sorts before "alpha".
            Collections.sort(al);
            
            for (Iterator it = al.iterator(); it.hasNext();) {
	        	String boName = (String)it.next();
	        	BOConfiguration config = (BOConfiguration)supportedBOs.get(boName);
		        	
	        	Matcher m = objNamePattern.matcher(boName);
	
	        	// matches() must cover the whole name, so a pattern that fits only part of a name
	        	// does not select it.
	        	if (m.matches()) {
	        		try {
	        			// The display name combines the object name with its converted target
	        			// namespace in braces, so "Customer" with namespace N becomes "Customer
	        			// {N}". The plain name is passed separately.
	        			resultNode = new WBIAdapterResultNode(boName + " {" + NamespaceUtils.convertUriToNamespace((String)config.getProperty("BusinessObjectTargetNamespace")) + "}", boName, IResultNode.IResultNodeType.OBJECT, propertyGroup);
		            } catch (BaseException be) {
		            	error = be;
		            	WBIAdapterLogFacility.logErrorMessage(error.getLocalizedMessage(), error);
		            	// One node that cannot be built ends the whole query; the partly filled
		            	// list is never turned into a response.
		            	throw BaseException.createException(WBIAdapterDiscoveryAgentPlugin.getString("ERROR_CREATING_RESULTNODE"), error);
		            }
						        	
	        		searchResult.add(resultNode);
	        	}
            }
	     } catch (RuntimeException e) {
			// Runtime failures here, such as an invalid generated pattern or a missing filter
			// property, are wrapped as BaseException.
			throw BaseException.createException(e.getLocalizedMessage(), e);
	     } finally {
			if (WBIAdapterLogFacility.trace) {
				WBIAdapterLogFacility.TrcExit();
			}
	     }
    }
}
