/*
 * Decides whether a discovered result node may be added to the current selection. Two checks run
 * over the same node: canAdd gives a quick yes or no, and acceptAddition gives a localized reason
 * for refusing. Both require a WBIAdapterResultNode of OBJECT type that is not already in the
 * inherited internalSelection and that has active configuration parameters. Only acceptAddition
 * also requires at least one of those parameters to be switched on. Runtime failures in either
 * check end as a refusal rather than escaping to the caller.
 */
package com.ibm.adapter.wbiadapter.discoveryagent;

import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.spi.BaseResultNodeSelection;
import com.ibm.adapter.wbiadapter.plugin.WBIAdapterDiscoveryAgentPlugin;
import com.ibm.adapter.wbiadapter.plugin.WBIAdapterLogFacility;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;

public class WBIAdapterResultNodeSelection extends BaseResultNodeSelection {

	public static final String copyright = "Licensed Material - Property of Example Corp.  5724-I66 (C) Copyright Example Corp. 2005, 2011 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	public WBIAdapterResultNodeSelection(IPropertyGroup filterProperties) {
	}

	/**
	 * Returns null when the node is acceptable, otherwise a localized message. For wrong node
	 * classes, wrong node types and missing configuration, the specific cause goes to the log and
	 * the caller receives the generic internal-processing-error text.
	 */
	protected String acceptAddition(IResultNode resultNode)
	{
		if (WBIAdapterLogFacility.trace) {
        	WBIAdapterLogFacility.TrcEntry();
        }
        
        String errorMessage = null;

        try {
        	if (resultNode instanceof WBIAdapterResultNode)
        	{
        		if (resultNode.getType() == IResultNode.IResultNodeType.OBJECT)
        		{
        			// A node that is already in the inherited selection is refused with a
        			// duplicate message before its configuration is read.
        			if (internalSelection.contains(resultNode)) {
        				errorMessage = WBIAdapterDiscoveryAgentPlugin.getString("DUPLICATE_SELECTION");
        			} else {
        				IPropertyGroup activeConfigurationParameters = ((WBIAdapterResultNode)resultNode).getActiveConfigurationParameters();
        				boolean found = false;
        				if (activeConfigurationParameters != null) {
            				
        					// Every parameter is cast to ISingleValuedProperty and its value to
        					// Boolean, and the scan stops at the first true. For example, values
        					// false, true, false set found at index 1 and break, so errorMessage
        					// stays null. A group with no properties leaves found false and yields
        					// the no-operations message.
        					IPropertyDescriptor[] pDescriptors = activeConfigurationParameters.getProperties();
        					final int l = pDescriptors.length;
        					for (int i=0; i<l; i++) {
        						if (((Boolean)((ISingleValuedProperty)pDescriptors[i]).getValue()).booleanValue()) {
        							found = true;
        							break;
        						}
        					}

        					if (!found) {
        						errorMessage = WBIAdapterDiscoveryAgentPlugin.getString("NO_OPERATIONS_SELECTED");
              				}
        				}  else {
        					// A node with no configuration group is an internal inconsistency, not
        					// a user mistake, so only the log records the real cause.
        					WBIAdapterLogFacility.logErrorMessage(WBIAdapterDiscoveryAgentPlugin.getString("NO_CONFIGURATION_PARAMETERS"), null);
        					errorMessage = WBIAdapterDiscoveryAgentPlugin.getString("INTERNAL_PROCESSING_ERROR");
        				}
        			}
        		} else { // The result node is not a business object result node.
        			WBIAdapterLogFacility.logErrorMessage(WBIAdapterDiscoveryAgentPlugin.getString("INVALID_RESULTNODETYPE"), null);
        			errorMessage = WBIAdapterDiscoveryAgentPlugin.getString("INTERNAL_PROCESSING_ERROR");
        		}
        	} else { // The result node is not a WBIAdapterResultNode type.
        		WBIAdapterLogFacility.logErrorMessage(WBIAdapterDiscoveryAgentPlugin.getString("INVALID_RESULTNODE"), null);
     			errorMessage = WBIAdapterDiscoveryAgentPlugin.getString("INTERNAL_PROCESSING_ERROR");
          	}
        } catch (RuntimeException e) {
        	// A parameter that is not single-valued, or whose value is not a Boolean, causes a
        	// cast failure that lands here; the exception's own message becomes the refusal text.
        	errorMessage = e.getLocalizedMessage();
      		WBIAdapterLogFacility.logErrorMessage(errorMessage, e);
      	} finally {
        	if (WBIAdapterLogFacility.trace) {
        		WBIAdapterLogFacility.TrcExit();
        	}
        }

		return errorMessage;
	}

	/**
	 * Lighter than acceptAddition: it checks class, type, duplication and whether a configuration
	 * group exists, but it does not read the Boolean values. It reports every refusal only as
	 * false.
	 */
	public boolean canAdd(IResultNode resultNode)
	{
		if (WBIAdapterLogFacility.trace) {
        	WBIAdapterLogFacility.TrcEntry();
        }

        boolean canAdd = false;
        try {
        	
            WBIAdapterResultNode node = null;
    
        	if (resultNode instanceof WBIAdapterResultNode) {
        		node = (WBIAdapterResultNode)resultNode;
        	} else {
        		WBIAdapterLogFacility.logErrorMessage(WBIAdapterDiscoveryAgentPlugin.getString("INVALID_RESULTNODE"), null);
        		// These IllegalArgumentExceptions serve only to jump to the catch below, which
        		// turns them into a false result.
        		throw new IllegalArgumentException(WBIAdapterDiscoveryAgentPlugin.getString("INTERNAL_PROCESSING_ERROR"));
        	}
        	
        	if (node.getType() == IResultNode.IResultNodeType.OBJECT) {		// The node must be a business object type.
        		// Do not add duplicate.
        		if (internalSelection.contains(resultNode) == true) {
        			throw new IllegalArgumentException(WBIAdapterDiscoveryAgentPlugin.getString("DUPLICATE_SELECTION"));
        		}
        		
            	IPropertyGroup activeConfigurationParameters = node.getActiveConfigurationParameters();
	        
	            // Any non-null group makes the node addable here, even one in which every
	            // operation is switched off.
	            if (activeConfigurationParameters != null) {
	            	canAdd = true;
	            }
        	} else {
        		WBIAdapterLogFacility.logErrorMessage(WBIAdapterDiscoveryAgentPlugin.getString("INVALID_RESULTNODETYPE"), null);
        		throw new IllegalArgumentException(WBIAdapterDiscoveryAgentPlugin.getString("INTERNAL_PROCESSING_ERROR"));
        	}
        } catch (RuntimeException e) {
        	canAdd = false;
		} finally {
        	if (WBIAdapterLogFacility.trace) {
            	WBIAdapterLogFacility.TrcExit();
            }
        }

        return canAdd;
	}
}
