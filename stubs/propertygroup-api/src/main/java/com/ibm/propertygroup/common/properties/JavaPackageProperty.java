// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup.common.properties;

import com.ibm.propertygroup.MessageResource;
import com.ibm.propertygroup.api.IPropertyChangeEvent;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaModelException;

/**
 * A property whose value is a package (IPackageFragment) of its Java project, in the project's
 * first source folder; as text it is the package name. A name given before the project is known
 * is kept as text and turned into the package once setJavaProject is called. Listening to a
 * JavaProjectProperty, it follows that property's project.
 */
public class JavaPackageProperty extends BaseSingleValuedProperty {

	private IJavaProject javaProject;

	public JavaPackageProperty(String name, String displayName, String description, BasePropertyGroup parent)
			throws CoreException {
		super(name, displayName, description, IPackageFragment.class, parent);
	}

	/** The package of the same name in the new project takes the place of the current one. */
	public void setJavaProject(IJavaProject project) throws CoreException {
		javaProject = project;
		String packageName = getValueAsString();
		if (project != null && packageName != null) {
			IPackageFragment fragment = findPackage(packageName);
			if (fragment != null) {
				boolean wasSet = isSet();
				setValue(fragment);
				setSet(wasSet);
			}
		}
	}

	/** A valid package name ("" for the default package); invalid names are refused. */
	public void setValueAsString(String packageName) throws CoreException {
		if (packageName == null) {
			setValue(null);
			return;
		}
		String trimmed = packageName.trim();
		if (trimmed.length() > 0) {
			IStatus status = JavaConventions.validatePackageName(trimmed);
			if (status.getSeverity() == IStatus.ERROR) {
				throw new CoreException(new Status(IStatus.ERROR, "adapter.stubs.propertygroup.api", IStatus.ERROR, //$NON-NLS-1$
						MessageResource.instance().getString("ERR_INVALID_PACKAGE_NAME", //$NON-NLS-1$
								new Object[] { trimmed, status.getMessage() }), null));
			}
		}
		IPackageFragment fragment = findPackage(trimmed);
		setValue(fragment != null ? (Object) fragment : trimmed);
	}

	public String getValueAsString() {
		return value instanceof IPackageFragment ? ((IPackageFragment) value).getElementName() : super.getValueAsString();
	}

	/** Follows the project of a JavaProjectProperty this property listens to. */
	public void propertyChange(PropertyChangeEvent event) {
		if (event.getPropertyChangeType() == IPropertyChangeEvent.VALUE_CHANGED
				&& event.getSource() instanceof JavaProjectProperty) {
			try {
				setJavaProject((IJavaProject) event.getNewValue());
			} catch (CoreException e) {
				// the package stays as it was
			}
		}
	}

	private IPackageFragment findPackage(String packageName) {
		if (javaProject == null || !javaProject.exists()) {
			return null;
		}
		try {
			IPackageFragmentRoot[] roots = javaProject.getPackageFragmentRoots();
			for (int i = 0; i < roots.length; i++) {
				if (roots[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
					return roots[i].getPackageFragment(packageName);
				}
			}
			return javaProject.getPackageFragmentRoot(javaProject.getProject()).getPackageFragment(packageName);
		} catch (JavaModelException e) {
			return null;
		}
	}
}
