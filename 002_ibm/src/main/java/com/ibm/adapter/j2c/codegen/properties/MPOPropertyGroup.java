package com.ibm.adapter.j2c.codegen.properties;

import com.ibm.adapter.j2c.codegen.commands.DataBindingPropertyGroup;
import com.ibm.adapter.j2c.codegen.commands.JavaProjectVetoableChangeListener;
import com.ibm.propertygroup.api.INodeProperty;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.common.properties.JavaProjectProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.IVetoableChangeListener;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;

/**
 * Property group holding the Java project property and the MPO tree; picking a project turns the
 * tree on and passes the project down to every tree node.
 */
public class MPOPropertyGroup extends BasePropertyGroup {
	/**
	 * Name of this property group.
	 */
	public static final String MPO_PROP_NAME = "MPO_PG";

	/**
	 * Name of this property group.
	 */
	public static final String MPO_PROP_DISPLAY_NAME = "MPO_PG";

	/**
	 * Default description of this property group.
	 */
	public static final String MPO_PROP_DESCRIPTION = "";

	private JavaProjectProperty projectProperty_ = null;

	private MPOTreeProperty treeProperty_ = null;

	/**
	 * Constructs a new MPOPropertyGroup with the default name, display name, and description
	 * @throws CoreException
	 */
	public MPOPropertyGroup() throws CoreException {
		// Uses the MPO_PG defaults for name and display name and an empty description.
		this(MPO_PROP_NAME, MPO_PROP_DISPLAY_NAME, MPO_PROP_DESCRIPTION);
	}

	/**
	 * Constructs a new MPOPropertyGroup with the specified name, display name, and description
	 * @param groupName
	 * @param displayName
	 * @param groupDescription
	 * @throws CoreException
	 */
	public MPOPropertyGroup(String groupName, String displayName, String groupDescription) throws CoreException {
		super(groupName, displayName, groupDescription);

		//load properties
		projectProperty_ = new JavaProjectProperty(DataBindingPropertyGroup.PROJECT_NAME, DataBindingPropertyGroup.PROJECT_NAME, DataBindingPropertyGroup.DEFAULT_PROJECT_DESCRIPTION, this);
		projectProperty_.setRequired(true);

		// The group listens to its own project property, so propertyChange can turn the tree on or
		// off and pass the project on.
		projectProperty_.addPropertyChangeListener(this);

		projectProperty_.addVetoablePropertyChangeListener(new JavaProjectVetoableChangeListener());
	}

	/* (non-Javadoc)
	 * @see com.ibm.propertygroup.spi.BasePropertyGroup#clone()
	 */
	public Object clone() throws CloneNotSupportedException {
		// super.clone yields cloned properties, but the fields would still point at the old
		// group's properties, so they are fetched again by name and rewired.
		MPOPropertyGroup group = (MPOPropertyGroup) super.clone();
		//fetch the referenced properties from the cloned group
		JavaProjectProperty projectProperty = (JavaProjectProperty) group.getProperty(DataBindingPropertyGroup.PROJECT_NAME);
		MPOTreeProperty treeProperty = (MPOTreeProperty) group.getProperty(MPOTreeProperty.TREE_PROP_NAME);
		group.projectProperty_ = projectProperty;
		group.treeProperty_ = treeProperty;
		// Listeners are added again on the cloned project property so that the clone answers its
		// own changes and not the source's.
		projectProperty.addPropertyChangeListener(group);
		projectProperty.addVetoablePropertyChangeListener(new JavaProjectVetoableChangeListener());

		//add listeners for the root and each child
		MPOTreeNodeProperty mpoTNP = (MPOTreeNodeProperty) treeProperty.getRoot();
		// The root's active configuration must also be an IVetoableChangeListener, or this cast
		// fails.
		projectProperty.addVetoablePropertyChangeListener((IVetoableChangeListener) mpoTNP.getActiveConfigurationProperties());

		DataBindingPropertyGroup dbpg = (DataBindingPropertyGroup) mpoTNP.getActiveConfigurationProperties();
		// A package change at the root reaches the tree, which then copies the package to every
		// child node.
		dbpg.getPackageProperty().addPropertyChangeListener(treeProperty);
		

		INodeProperty[] nodes = mpoTNP.getChildren();
		for (int i = 0; i < nodes.length; i++) {
			MPOTreeNodeProperty tnp = (MPOTreeNodeProperty) nodes[i];
			// Each child's configuration is cast to IVetoableChangeListener the same way, so every
			// node can veto a project change.
			projectProperty.addVetoablePropertyChangeListener((IVetoableChangeListener) tnp.getActiveConfigurationProperties());
			}

		return group;
	}
	
	/**
	 * The generic property change listener implementation.
	 * 
	 * @param evt
	 *            The change event.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Only change type 0 is handled; any other type is ignored.
		if (evt.getPropertyChangeType() == 0) {
			if (evt.getSource() == projectProperty_) {
				//the projectProperty has changed, update the tree to be enabled/disabled based on this.
				if (evt.getNewValue() == null) {
					// With no project the tree is disabled; setProject is not called, so the nodes
					// keep the project they had.
					treeProperty_.setEnabled(false);
				} else {
					treeProperty_.setEnabled(true);
					try {
						// A CoreException here is swallowed, leaving the tree enabled even if the
						// nodes did not get the new project.
						treeProperty_.setProject((IJavaProject) projectProperty_.getValue());
					} catch (CoreException e) {
						//do nothing
					}
				}
			}

		}
	}
	/**
	 * @return Returns the treeProperty_.
	 */
	public MPOTreeProperty getTreeProperty() {
		return treeProperty_;
	}

	/**
	 * @param treeProperty
	 *            The treeProperty_ to set.
	 */
	public void setTreeProperty(MPOTreeProperty treeProperty) {
		this.treeProperty_ = treeProperty;
	}


	public JavaProjectProperty getJavaProjectProperty() {
		return projectProperty_;
	}
}
