// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup.common.properties;

import com.ibm.propertygroup.MessageResource;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * The Java type to generate: project, package, class name and an overwrite flag (Boolean, false
 * by default). The package follows the project. A class name is refused when it is not a valid
 * type name, or when the class already exists in the project and overwrite is not true.
 */
public class JavaTypePropertyGroup extends BasePropertyGroup {

	public static final String DEFAULT_GROUP_NAME = "Java Type Name"; //$NON-NLS-1$

	public static final String DEFAULT_GROUP_DESCRIPTION = "The Java project, package and class name of the type"; //$NON-NLS-1$

	public static final String DEFAULT_PROJECT_NAME = "Project"; //$NON-NLS-1$

	public static final String DEFAULT_PROJECT_DESCRIPTION = "The Java project of the type"; //$NON-NLS-1$

	public static final String DEFAULT_PACKAGE_DESCRIPTION = "The package of the type"; //$NON-NLS-1$

	public static final String DEFAULT_CLASS_DESCRIPTION = "The class name of the type"; //$NON-NLS-1$

	public static final String DEFAULT_OVERWRITE_NAME = "Overwrite"; //$NON-NLS-1$

	public static final String DEFAULT_OVERWRITE_DESCRIPTION = "Replace the class when it exists"; //$NON-NLS-1$

	private static final String DEFAULT_PACKAGE_NAME = "Package"; //$NON-NLS-1$

	private static final String DEFAULT_CLASS_NAME = "Class"; //$NON-NLS-1$

	protected JavaProjectProperty projectProperty;

	protected JavaPackageProperty packageProperty;

	protected JavaClassNameProperty classProperty;

	protected BaseSingleValuedProperty overwriteProperty;

	/** The group with the default names and descriptions. */
	public JavaTypePropertyGroup() throws CoreException {
		this(DEFAULT_GROUP_NAME, DEFAULT_GROUP_NAME, DEFAULT_GROUP_DESCRIPTION, DEFAULT_PROJECT_NAME,
				DEFAULT_PROJECT_DESCRIPTION, DEFAULT_PACKAGE_NAME, DEFAULT_PACKAGE_DESCRIPTION, DEFAULT_CLASS_NAME,
				DEFAULT_CLASS_DESCRIPTION, DEFAULT_OVERWRITE_NAME, DEFAULT_OVERWRITE_DESCRIPTION);
	}

	public JavaTypePropertyGroup(String groupName, String displayName, String groupDescription,
			String projectPropertyName, String projectPropertyDescription, String packagePropertyName,
			String packagePropertyDescription, String classPropertyName, String classPropertyDescription,
			String overwritePropertyName, String overwritePropertyDescription) throws CoreException {
		super(groupName, displayName, groupDescription);
		projectProperty = new JavaProjectProperty(projectPropertyName, projectPropertyName, projectPropertyDescription, this);
		packageProperty = new JavaPackageProperty(packagePropertyName, packagePropertyName, packagePropertyDescription, this);
		classProperty = new JavaClassNameProperty(classPropertyName, classPropertyName, classPropertyDescription, this);
		overwriteProperty = new BaseSingleValuedProperty(overwritePropertyName, overwritePropertyName,
				overwritePropertyDescription, Boolean.class, this);
		overwriteProperty.setDefaultValue(Boolean.FALSE);
		projectProperty.addVetoablePropertyChangeListener(projectProperty);
		projectProperty.addPropertyChangeListener(packageProperty);
		classProperty.addVetoablePropertyChangeListener(classProperty);
		classProperty.addVetoablePropertyChangeListener(this);
	}

	public JavaProjectProperty getProjectProperty() {
		return projectProperty;
	}

	public JavaPackageProperty getPackageProperty() {
		return packageProperty;
	}

	/** Refuses a class name whose class exists in the project unless overwrite is true. */
	public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
		if (event == null || event.getSource() != classProperty || !(event.getNewValue() instanceof String)
				|| !(projectProperty.getValue() instanceof IJavaProject)
				|| Boolean.TRUE.equals(overwriteProperty.getValue())) {
			return;
		}
		String className = (String) event.getNewValue();
		String packageName = packageProperty.getValueAsString();
		String qualifiedName = packageName == null || packageName.length() == 0 ? className : packageName + "." //$NON-NLS-1$
				+ className;
		IJavaProject project = (IJavaProject) projectProperty.getValue();
		try {
			IType type = project.exists() ? project.findType(qualifiedName) : null;
			if (type != null && type.exists() && project.equals(type.getJavaProject())) {
				throw new PropertyVetoException(MessageResource.instance().getString("ERR_CLASS_EXISTS", //$NON-NLS-1$
						new Object[] { qualifiedName, project.getElementName() }), event);
			}
		} catch (JavaModelException e) {
			// the class cannot be looked up: nothing to refuse
		}
	}

	/** The copy's fields name its own members. */
	public Object clone() throws CloneNotSupportedException {
		JavaTypePropertyGroup copy = (JavaTypePropertyGroup) super.clone();
		copy.projectProperty = (JavaProjectProperty) copy.getProperty(projectProperty.getName());
		copy.packageProperty = (JavaPackageProperty) copy.getProperty(packageProperty.getName());
		copy.classProperty = (JavaClassNameProperty) copy.getProperty(classProperty.getName());
		copy.overwriteProperty = (BaseSingleValuedProperty) copy.getProperty(overwriteProperty.getName());
		return copy;
	}
}
