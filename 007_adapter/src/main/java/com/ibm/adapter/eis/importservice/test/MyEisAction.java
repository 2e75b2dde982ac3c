/*
 * Workbench action that runs one fixed import end to end, with no user input: it looks up a
 * registered resource adapter, initializes its discovery agent, queries the agent's search tree,
 * selects the first port type found plus all its children, imports that selection and writes the
 * result into the workspace project "MyEisTest". Each step in run feeds the next, so the calls
 * must happen in the order written. dispose, init and selectionChanged do nothing.
 */
package com.ibm.adapter.eis.importservice.test;

import com.ibm.adapter.eis.wsif.property.ResourceAdapterSearchParameter;
import com.ibm.adapter.eis.wsif.query.EisQueryResultPortTypeNode;
import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IImportConfiguration;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportEnvironment;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeIterator;
import com.ibm.adapter.framework.api.query.IResultNodeResponse;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.adapter.framework.api.registry.IResourceAdapterRegistry;
import com.ibm.adapter.framework.api.registry.RegistryFactory;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.propertygroup.spi.JavaBeanPropertyGroup.JavaBeanPropertyDescriptor;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class MyEisAction implements IWorkbenchWindowActionDelegate {

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
	 */
	public void dispose() {

	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow window) {

	}

	/**
	 * Each object is obtained from the one before it: registry, descriptor, configuration, agent,
	 * search tree, query result, selection, import result, writer. One ImportEnvironment is shared
	 * by the query, the child lookup, the import and the write.
	 */
	public void run(IAction action) {
		try {
			IResourceAdapterRegistry adapterRegistry = RegistryFactory.getFactory().getResourceAdapterRegistry();
			IResourceAdapterDescriptor descriptor  = 
					adapterRegistry.getResourceAdapter("MyEISResourceAdapter", "1.0", "IBM");
			IImportEnvironment environment = new ImportEnvironment();

			// Only the first supported data import configuration is used. If the array is empty,
			// the exception is caught and printed below.
			IImportConfiguration config = 
				descriptor.getSupportedDataImportConfigurations()[0];
			
			IDiscoveryAgent agent = config.getDiscoveryAgent();
			IPropertyGroup initPropGroup = agent.getInitializeProperties();
			List properties = initPropGroup.getProperties();
			// Every initialize property is cast to JavaBeanPropertyDescriptor. The one named
			// repositoryLocation, matched case-insensitively, is set to "remote" on this same
			// group, which is then handed to initialize.
			Iterator listIterator = properties.iterator();
			while(listIterator.hasNext())
			{
				JavaBeanPropertyDescriptor property = (JavaBeanPropertyDescriptor)listIterator.next();
				if (property.getName().equalsIgnoreCase("repositoryLocation"))
				{
					property.setValue("remote");
				}
			}
			agent.initialize(null, initPropGroup);
			ISearchTree searchTree = agent.getSearchTree();
			IPropertyGroup serachParameterGroup = searchTree.getFilterProperties();
			// The first filter property is cast to ResourceAdapterSearchParameter and given its
			// value before the query runs with that same group.
			ResourceAdapterSearchParameter searchParam =
				(ResourceAdapterSearchParameter)serachParameterGroup.getProperties().get(0);
			searchParam.setValue("");
			IResultNodeResponse queryResult = 
				searchTree.performQuery(serachParameterGroup, environment);

			IResultNodeSelection resultNodeSelection = searchTree.createResultNodeSelection();
			EisQueryResultPortTypeNode portTypeNode = null;
			IResultNodeIterator iter = queryResult.getResultNodeIterator();
			// Only the first EisQueryResultPortTypeNode is added to the selection. The loop stops
			// there, so later nodes are ignored.
			while (iter.hasNext()) {
				IResultNode element = iter.nextResultNode();
				if (element instanceof EisQueryResultPortTypeNode) {
					portTypeNode = (EisQueryResultPortTypeNode) element;
					resultNodeSelection.add(element);
					break;
				}
			}

			// The port type's children are fetched with the tree's filter properties and all are
			// added, so the selection holds the port type followed by its children.
			IResultNodeResponse operations = portTypeNode.getChildren(searchTree.getFilterProperties(), environment);
			IResultNodeIterator iter1 = operations.getResultNodeIterator();
			while (iter1.hasNext()) {
				resultNodeSelection.add(iter1.nextResultNode());
			}

			IPropertyGroup importParms = agent.getImportParameters();
			IImportResult result = agent.performImport(environment, resultNodeSelection, importParms);
			// The writer is initialized with the import result. Its returned group supplies the
			// "Project" property, which is set to a Java project created over workspace project
			// "MyEisTest" before writing.
			IWorkspaceResourceWriter writer = config.getWorkspaceResourceWriter();
			IPropertyGroup writeProperties = writer.initialize(environment, result);
			ISingleValuedProperty projectProperty = (ISingleValuedProperty)writeProperties.getProperty("Project");
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			IProject project = root.getProject("MyEisTest");
			IJavaProject javaProject = JavaCore.create(project);
			projectProperty.setValue(javaProject);
			writer.writeToWorkspace(writeProperties, environment);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {

	}

}
