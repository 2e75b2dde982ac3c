/*
 * Builds the searchable tree of port types and operations for an EIS import. The constructor
 * installs the one-parameter search group from getSearchParameters. performQuery reads that
 * parameter's string value, asks the import service for port types, and turns each port type that
 * has operations into a port type node with operation nodes as children. The operation nodes'
 * parent links are what the EISResultNodeSelection from createResultNodeSelection compares when
 * nodes are picked. Service failures are logged to the plugin log and rethrown as ImportException.
 */
package com.ibm.adapter.eis.wsif.query;

import com.ibm.adapter.eis.wsif.property.ResourceAdapterSearchParameter;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeResponse;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.spi.query.BaseResultNodeResponse;
import com.ibm.adapter.framework.spi.query.BaseSearchTree;
import com.ibm.etools.ctc.binding.eis.EISBindingPlugin;
import com.ibm.etools.ctc.binding.eis.EISMessageResource;
import com.ibm.etools.ctc.binding.eis.importservice.ImportService;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Operation;
import javax.wsdl.PortType;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;

/**
 * Eis service report tree implementation. Implements the creation and
 * generation of report tree model -- Eis services model. Also provides the
 * ability to selectively choose particular port types and operations to import.
 * 
 * @see com.ibm.adapter.framework.spi.query.BaseSearchTree
 * @see com.ibm.adapter.framework.spi.query.BaseResultNodeSelection
 */
public class EISSearchTree extends BaseSearchTree {
	/**
	 * Source of port types for performQuery; it is set only by the constructor.
	 */
	ImportService _importService = null;

	/**
	 * Constructor. Initializes the instance with the search
	 * parameter properties (criteria) applicable for this import.
	 *  
	 * @throws ImportException
	 */
	public EISSearchTree(ImportService importService) throws ImportException {
		_importService = importService;
	
		// The filter properties are the group built by getSearchParameters, whose only property is
		// the ResourceAdapterSearchParameter that performQuery reads at index 0.
		setFilterProperties(getSearchParameters());
		setSelectionStyle(6);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.adapter.framework.api.query.ISearchTree#createResultNodeSelection()
	 */
	public IResultNodeSelection createResultNodeSelection() {
		return new EISResultNodeSelection();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.adapter.framework.api.query.ISearchTree#performQuery(com.ibm.propertygroup.api.IPropertyGroup,
	 *      com.ibm.adapter.framework.api.IImportEnvironment)
	 */
	public IResultNodeResponse performQuery(IPropertyGroup searchParameters,
			IImportEnvironment environment) throws ImportException {


		List resultList = new ArrayList();
		// Relies on the parameter group keeping the search parameter at index 0; a group with
		// another layout would fail either the lookup or the cast.
		ResourceAdapterSearchParameter searchParam = (ResourceAdapterSearchParameter) searchParameters.getProperties().get(0);

		try {
			PortType[] portTypes=_importService.getPortTypes(
					(String) searchParam.getValue(), new NullProgressMonitor());			
			for( int i =0; i < portTypes.length; i++){
				updateResult(resultList, portTypes[i]);
			}
		

		} catch (CoreException e) {
		
			// Report search error
			IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.ctc.binding.eis",
					IStatus.OK, e.getMessage(), e);
			ILog logger = EISBindingPlugin.getPlugin().getLog();
			logger.log(status);
			throw new ImportException(status);
		}
		IResultNodeResponse nodeResponse = new BaseResultNodeResponse(resultList, "");

		return nodeResponse;
	}

	/**
	 * Appends one port type node to resultList, with one child per operation in the list's
	 * iteration order. For a port type named {urn:x}Foo with operations a and b, the node is named
	 * "{urn:x}Foo", its description is "Port type node: Foo", and it gets two children named a and
	 * b.
	 */
	private void updateResult(List resultList, PortType type) { 

	 List operations= type.getOperations();
	 if(           operations == null || operations.isEmpty() ){
	  return; // port types without operations are not listed
	 } 
	 
		//  update search result.
		EisQueryResultPortTypeNode portTypeNode = new EisQueryResultPortTypeNode();		
		resultList.add(portTypeNode);
		// These setters replace the default name and description that the node constructor loaded
		// from message resources.
		portTypeNode.setName(type.getQName().toString());
		portTypeNode.setDescription("Port type node: "+type.getQName().getLocalPart());
		portTypeNode.setSelectable(true);
		// The node data is the PortType object itself; each operation node likewise carries its
		// Operation.
		portTypeNode.setData(type);
	
		Iterator listIt= operations.iterator();
		
		while (listIt.hasNext()) {
			EisQueryResultOperationNode operationNode = new EisQueryResultOperationNode();
			Operation op = (Operation) listIt.next();
			operationNode.setName(op.getName());
			operationNode.setDescription("Operation node: "+op.getName());
			operationNode.setSelectable(true);
			// EISResultNodeSelection compares this parent link by identity, so an operation can be
			// selected only together with this exact node.
			operationNode.setParent(portTypeNode);
			operationNode.setData(op);
			portTypeNode.addChild(operationNode);
		}
		return;

	
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.adapter.framework.api.query.ISearchTree#getResultNode(java.lang.String,
	 *      com.ibm.adapter.framework.api.IImportEnvironment)
	 */
	public IResultNode getResultNode(String location,
			IImportEnvironment environment) throws ImportException {
		// Returns null for every location and environment.
		return null;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.adapter.framework.api.query.ISearchTree#getSearchParameters()
	 */
	public IPropertyGroup getSearchParameters() throws ImportException {
		// Stays null only until the group is built; a CoreException from either constructor is
		// rethrown as ImportException, so this method never returns null.
		BasePropertyGroup searchParms = null; 
		
		try {
			
			ResourceAdapterSearchParameter searchParm = new ResourceAdapterSearchParameter(
					EISMessageResource.instance().getString(
							"EIS_PORT_TYPE_QUERY_STRING_DISPLAY_NAME"),
					EISMessageResource.instance().getString(
							"EIS_PORT_TYPE_QUERY_STRING_DESCRIPTION"));
		
		
						
			searchParms = new BasePropertyGroup(
					EISMessageResource.instance().getString(
							"EIS_PORT_TYPE_QUERY_DISPLAY_NAME"),
					null,
					EISMessageResource.instance().getString(
							"EIS_PORT_TYPE_QUERY_DESCRIPTION"));

			
			searchParms.addProperty(searchParm);
			
		} catch (CoreException ce) {			
			throw new ImportException(ce.getMessage(), ce);
		}

		return searchParms;
	}

}
