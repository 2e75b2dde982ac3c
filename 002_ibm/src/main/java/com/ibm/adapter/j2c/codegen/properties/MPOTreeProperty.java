package com.ibm.adapter.j2c.codegen.properties;

import com.ibm.adapter.j2c.codegen.commands.DataBindingPropertyGroup;
import com.ibm.propertygroup.api.INodeProperty;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.common.properties.JavaPackageProperty;
import com.ibm.propertygroup.common.properties.JavaProjectProperty;
import com.ibm.propertygroup.spi.BaseNodeProperty;
import com.ibm.propertygroup.spi.BaseTreeProperty;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;

/**
 * Tree property whose nodes carry DataBindingPropertyGroup configurations; it keeps the project
 * and package of the child nodes in step with the root.
 */
public class MPOTreeProperty extends BaseTreeProperty {
	/**
	 * Name of this tree property.
	 */
	public static final String TREE_PROP_NAME = "MPO_TP";

	/**
	 * Name of this tree property.
	 */
	public static final String TREE_PROP_DISPLAY_NAME = "MPO_TP";

	/**
	 * Default description of this tree property.
	 */
	public static final String TREE_PROP_DESCRIPTION = "";

	/**
	 * @param rootProperty
	 */
	public MPOTreeProperty(	INodeProperty rootProperty) throws CoreException {
		this(TREE_PROP_NAME, TREE_PROP_DISPLAY_NAME, TREE_PROP_DESCRIPTION, rootProperty);
	}

	/**
	 * @param propertyName
	 * @param displayName
	 * @param propertyDescription
	 * @param root
	 */
	public MPOTreeProperty(String propertyName, String displayName, String propertyDescription, INodeProperty root) throws CoreException {
		super(propertyName, displayName, propertyDescription, root);
		// The root is shown, but nodes cannot be selected in the tree.
		setShowRoot(true);
		setSelectableTree(false);
	}

	/**
	 * Sets the project of the root's DataBindingPropertyGroup and of the DataBindingPropertyGroups
	 * represented by every child of the root node. This will only work if the root node is a
	 * BaseNodeProperty contining children each of which is a BaseNodeProperty, and they each
	 * contain an active configuration named DataBindingPropertyGroup.DEFAULT_GROUP_NAME, and each
	 * of those has a JavaProjectProperty.
	 * @param project
	 */
	public void setProject(IJavaProject project) throws CoreException {
		BaseNodeProperty root = (BaseNodeProperty) getRoot();
		
		// The root's active configuration must itself be a DataBindingPropertyGroup, or the cast
		// fails before any node is updated.
		DataBindingPropertyGroup props = (DataBindingPropertyGroup) root.getActiveConfigurationProperties();
		// A failure at the root is swallowed so that the children are still updated.
		try {			
			JavaProjectProperty jpp;
			jpp = props.getProjectProperty();			
			jpp.setValue(project);

		} catch (CoreException e) {
			// do nothing
		}

		// set the project for all child tree nodes
		INodeProperty[] children = root.getChildren();
		for (int i = 0; i < children.length; i++) {
			// Each child has its own try block, so one failing node does not stop the others; the
			// ClassCastException raised by a wrong node type is not caught.
			try {
				BaseNodeProperty bnp = (BaseNodeProperty) children[i];
				// A child holds its DataBindingPropertyGroup as a nested property named
				// DEFAULT_GROUP_NAME, unlike the root, whose active configuration is the group
				// itself.
				DataBindingPropertyGroup dbpg = (DataBindingPropertyGroup) (bnp.getActiveConfigurationProperties()).getProperty(DataBindingPropertyGroup.DEFAULT_GROUP_NAME);
				JavaProjectProperty jpp = dbpg.getProjectProperty();				
				jpp.setValue(project); 
			} catch (CoreException e) {
				// do nothing
			}
		}
	}

	/**
	 * @see com.ibm.propertygroup.api.IPropertyChangeListener#propertyChange(com.ibm.propertygroup.api.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyChangeType() == 0) {
			// Any JavaPackageProperty source is accepted; the group wires only the root's package
			// property to this listener.
			if (evt.getSource() instanceof JavaPackageProperty) {
				JavaPackageProperty src = (JavaPackageProperty) evt.getSource();
				INodeProperty[] nodeProps = this.getRoot().getChildren();
				int i = 0;
				while (i < nodeProps.length) {
					// Every child must be an MPOTreeNodeProperty, or the cast fails.
					IPropertyGroup configProps = ((MPOTreeNodeProperty)nodeProps[i]).getActiveConfigurationProperties();
					DataBindingPropertyGroup pg = (DataBindingPropertyGroup) configProps.getProperty(DataBindingPropertyGroup.DEFAULT_GROUP_NAME);
					
					try {
						JavaPackageProperty jpp = pg.getPackageProperty();
						// The package is copied as a string, so each child gets the same package
						// name as the root.
						jpp.setValueAsString(src.getValueAsString());
					} catch (CoreException e) {
						//do nothing
					}
					i++;
				}
			}
		}
	}
}
