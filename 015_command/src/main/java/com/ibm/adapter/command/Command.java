/*
 * Base for adapter commands that fill destination property groups from user input. Input comes
 * either as a map of name/value strings or as another property group of the same shape. The map
 * form flattens the destination with convert2HashMap and sets each value by name or by path. The
 * group form walks the source descriptors and hands each one to the single-valued, multi-valued,
 * table or tree routine, recursing for nested groups and tree nodes. Every failure goes through
 * throwCoreException, which logs the error before throwing. The debug flag is shared by all of
 * these logging calls, and file records the path set on the most recent FileProperty.
 */
package com.ibm.adapter.command;

import com.ibm.adapter.command.internal.ICommand;
import com.ibm.adapter.command.internal.plugin.CommandLogFacility;
import com.ibm.adapter.command.internal.plugin.CommandMessages;
import com.ibm.propertygroup.IMultiValuedProperty;
import com.ibm.propertygroup.INodeProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.ITableCellProperty;
import com.ibm.propertygroup.ITableProperty;
import com.ibm.propertygroup.ITreeProperty;
import com.ibm.propertygroup.spi.BaseMultiValuedProperty;
import com.ibm.propertygroup.spi.BaseNodeProperty;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.common.FileProperty;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.osgi.util.NLS;

public abstract class Command implements ICommand, ICommandConstants {
	/**
	 * Set by synchronizeSingleValuedProperty to the resolved path of the last FileProperty it
	 * filled, so it reflects only the most recently synchronised file property.
	 */
	protected String file;
	/**
	 * Passed to every CommandLogFacility call so that logging detail follows the command's debug
	 * setting.
	 */
	protected boolean debug;
	
	/**
	 * Flattens a group recursively into the map passed in and returns that same map, keyed by
	 * property name. Only single-valued properties are stored, and other descriptor kinds are
	 * skipped. A name that appears in two nested groups keeps the one visited last, because put
	 * overwrites the earlier entry.
	 */
	public Map convert2HashMap(IPropertyGroup group, Map properties) {
		List list = Arrays.asList(group.getProperties());
		for (int i = 0; i < list.size(); i++) {
			Object element = list.get(i);
			if (element instanceof IPropertyGroup) {
				convert2HashMap((IPropertyGroup) element, properties);
			} else if (element instanceof ISingleValuedProperty) {
				ISingleValuedProperty property = (ISingleValuedProperty) element;
				properties.put(property.getName(), property);
			}			
		}
		return properties;
	}
	
	/**
	 * Returns the URI associated to the <code>path</code> file.
	 * 	 
	 * @param path
	 * @return The URI associated <code>path</code>.
	 * @throws CoreException
	 */
	public URI getFileURI(String path) throws CoreException {
		// The path is first tried on the local file system, relative to the working directory if
		// it is not absolute. It is then tried as a workspace path, and only if both fail is an
		// error raised.
		File file = new File(path);
		if (file.exists()) {
			return URI.createFileURI(path);
		}
		// For a workspace file the returned URI points at its absolute location on disk, not at a
		// platform resource URI.
		IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
		IFile ifile = workspace.getFile(new Path(path));
		if (ifile.exists()) {
			return URI.createFileURI(ifile.getLocation().toOSString());
		}
		String message = NLS.bind(CommandMessages.ERR_FILE_NOT_FOUND, path);
		throwCoreException(message, null);
		// This line is never reached, because throwCoreException always throws.
		return null;
	}
	
	/**
	 * Returns the URI associated to the <code>path</code> file.
	 * 	 
	 * @param path
	 * @return The URI associated <code>path</code>.
	 * @throws CoreException
	 */
	public URI getURI(String path) throws CoreException {
		// Resolves the path in the same order as getFileURI, but a workspace file comes back as a
		// platform resource URI built from its full workspace path rather than its disk location.
		File file = new File(path);
		if (file.exists()) {
			return URI.createFileURI(path);
		}
		IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
		IFile ifile = workspace.getFile(new Path(path));
		if (ifile.exists()) {
			return URI.createPlatformResourceURI(ifile.getFullPath().toOSString());
		}
		String message = NLS.bind(CommandMessages.ERR_FILE_NOT_FOUND, path);
		throwCoreException(message, null);
		return null;
	}
	
	/**
	 * Each entry of the map is applied to the matching single-valued property in the group. The
	 * first failure, whether the property is missing or an ERROR-severity set fails, stops the
	 * loop, so entries processed earlier stay applied.
	 */
	public void synchronizePropertyGroup(Map properties, IPropertyGroup propertyGroup) throws CoreException {
		Map propertyMap = convert2HashMap(propertyGroup, new HashMap());
		Set set = properties.keySet();
		Iterator it = set.iterator();
		while (it.hasNext()) {
			String propertyName = (String) it.next();
			// Map values must be Strings, and the looked-up property must be single-valued,
			// because both results are cast directly.
			String propertyValue = (String) properties.get(propertyName);
	
			ISingleValuedProperty property;
			// For example, "Group/Prop" or "Group\Prop" is resolved as a path from the group's
			// root, while "Prop" is looked up in the flattened map, where a duplicated name
			// resolves to the last one found.
			if (propertyName.indexOf('/') != -1 || propertyName.indexOf('\\') != -1) {
				// The property is specified as a path - use that to look up the property.
				property = (ISingleValuedProperty) propertyGroup.getProperty(new Path(propertyName));
			} else {
				// Not a path ... just use simple lookup by name.
				property = (ISingleValuedProperty) propertyMap.get(propertyName);
			}	
			// Since throwCoreException always throws, the later property calls never see null.
			if (property == null) {
				String message = NLS.bind(CommandMessages.ERR_PROPERTY_NOT_FOUND, propertyName);
				throwCoreException(message, null);
			}
			// A disabled property is switched on before its value is set, but only for
			// BaseSingleValuedProperty instances, because that type exposes setEnabled.
			if (!property.isEnabled()) {
				if (property instanceof BaseSingleValuedProperty) {
					((BaseSingleValuedProperty) property).setEnabled(true);
				}
			}
			try {
				property.setValueAsString(propertyValue);
			} catch (CoreException x) {
				// An ERROR status is rethrown with the property name and value added, and a
				// WARNING is only logged. Any other severity is dropped without logging.
				if (x.getStatus().getSeverity() == IStatus.ERROR) {
					String message = NLS.bind(CommandMessages.ERR_SETTING_PROPERTY, propertyName, propertyValue);
					message += ". " + x.getMessage(); //$NON-NLS-1$
					throwCoreException(message, x);
				} else if (x.getStatus().getSeverity() == IStatus.WARNING) {
					CommandLogFacility.logMessage(x.getLocalizedMessage(), debug);
				}	
			}
		}
	}
	
	/**
	 * Copies the source group into the destination by walking the source's top-level descriptors.
	 * Each destination counterpart is found by name, and a missing one raises an error.
	 */
	@SuppressWarnings("rawtypes")
	public void synchronizePropertyGroup(IPropertyGroup srcPropertyGroup, IPropertyGroup dstPropertyGroup) throws CoreException {
		IPropertyDescriptor[] descriptors = srcPropertyGroup.getProperties();
		for (int i = 0; i < descriptors.length; i++) {
			IPropertyDescriptor descriptor = descriptors[i];
			// The switch matches the whole flag value exactly, so a descriptor whose flag differs
			// from these five values falls to default and is rejected.
			switch (descriptor.getPropertyFlag()) {
				case 4353: // single-valued property
					ISingleValuedProperty srcProperty = ((ISingleValuedProperty) descriptor);
					String propertyName = srcProperty.getName();
					ISingleValuedProperty dstProperty = (ISingleValuedProperty) dstPropertyGroup.getProperty(propertyName);
					// If the name is not found directly, a second lookup uses a path under "Java
					// Type Name". For example, a source property "x" is then looked for at "Java
					// Type Name/x".
					if (dstProperty == null) {
						IPath path = new Path("Java Type Name").append(propertyName); //$NON-NLS-1$
						dstProperty = (ISingleValuedProperty) dstPropertyGroup.getProperty(path);
					}
					if (dstProperty == null) {
						String message = NLS.bind(CommandMessages.ERR_PROPERTY_NOT_FOUND, propertyName);
						throwCoreException(message, null);
					}
					synchronizeSingleValuedProperty(srcProperty, dstProperty);
					break;
				case 8449: // multi-valued property
					IMultiValuedProperty srcMultiValuedProperty = ((IMultiValuedProperty) descriptor);
					String srcMultiValuedPropertyName = srcMultiValuedProperty.getName();
					IMultiValuedProperty dstMultiValuedProperty = (IMultiValuedProperty) dstPropertyGroup.getProperty(srcMultiValuedPropertyName);
					if (dstMultiValuedProperty == null) {
						String message = NLS.bind(CommandMessages.ERR_PROPERTY_NOT_FOUND, srcMultiValuedPropertyName);
						throwCoreException(message, null);
					}
					synchronizeMultiValuedProperty(srcMultiValuedProperty, dstMultiValuedProperty);
					break;
				case 16384: // property group
					IPropertyGroup srcPropertyGroupLocal = ((IPropertyGroup) descriptor);
					String wizardName = srcPropertyGroupLocal.getName();
					IPropertyDescriptor dstWizardProperty = dstPropertyGroup.getProperty(wizardName);
					if (dstWizardProperty == null) {
						String message = NLS.bind(CommandMessages.ERR_PROPERTY_NOT_FOUND, wizardName);
						throwCoreException(message, null);
					}
					// The destination descriptor with the same name is cast to a group, so a
					// same-named descriptor of another kind fails with a cast error rather than a
					// not-found message.
					synchronizePropertyGroup(srcPropertyGroupLocal, (IPropertyGroup) dstWizardProperty);
					break;
				case 258: // table property
					ITableProperty srcTableProperty = ((ITableProperty) descriptor);
					String srcTablePropertyName = srcTableProperty.getName();
					ITableProperty dstTableProperty = (ITableProperty) dstPropertyGroup.getProperty(srcTablePropertyName);
					if (dstTableProperty == null) {
						String message = NLS.bind(CommandMessages.ERR_PROPERTY_NOT_FOUND, srcTablePropertyName);
						throwCoreException(message, null);
					}
					synchronizeTableProperty(srcTableProperty, dstTableProperty);
					break;
				case 264: // tree property
					ITreeProperty srcTreeProperty = ((ITreeProperty) descriptor);
					String srcTreePropertyName = srcTreeProperty.getName();
					ITreeProperty dstTreeProperty = (ITreeProperty) dstPropertyGroup.getProperty(srcTreePropertyName);
					if (dstTreeProperty == null) {
						String message = NLS.bind(CommandMessages.ERR_PROPERTY_NOT_FOUND, srcTreePropertyName);
						throwCoreException(message, null);
					}
					synchronizeTreeProperty(srcTreeProperty, dstTreeProperty);
					break;
				// The error message reports the runtime class of the unsupported descriptor
				// together with the name of BaseSingleValuedProperty.
				default:
					String badTypeMessage = CommandMessages.ERR_PROPERTY_BAD_TYPE;
					String name = descriptor.getClass().getName();
					String fullyQualifiedName = BaseSingleValuedProperty.class.getName();
					String message = NLS.bind(badTypeMessage, name, fullyQualifiedName);
					throwCoreException(message, null);
			}
		}
	}
	
	/**
	 * Copies the source value as a string. The destination is enabled first when it is a
	 * BaseSingleValuedProperty.
	 */
	public void synchronizeSingleValuedProperty(ISingleValuedProperty srcProperty, ISingleValuedProperty dstProperty) throws CoreException {
		if (!dstProperty.isEnabled()) {
			if (dstProperty instanceof BaseSingleValuedProperty) {
				((BaseSingleValuedProperty) dstProperty).setEnabled(true);
			}
		}
		String propertyName = srcProperty.getName();
		String propertyValue = srcProperty.getValueAsString();
		// For a FileProperty, the source string is first resolved through getFileURI and turned
		// back into a local file path. An unresolved path therefore raises not-found before
		// anything is set.
		if (dstProperty instanceof FileProperty) {
			propertyValue = getFileURI(propertyValue).toFileString();
			file = propertyValue;
		}
		// Severities are handled the same way as in the map-based synchronizePropertyGroup, so
		// only ERROR aborts the copy.
		try {
			dstProperty.setValueAsString(propertyValue);
		} catch (CoreException x) {
			if (x.getStatus().getSeverity() == IStatus.ERROR) {
				String message = NLS.bind(CommandMessages.ERR_SETTING_PROPERTY, propertyName, propertyValue);
				message += ". " + x.getMessage(); //$NON-NLS-1$
				throwCoreException(message, x);
			} else if (x.getStatus().getSeverity() == IStatus.WARNING) {
				CommandLogFacility.logMessage(x.getLocalizedMessage(), debug);
			}	
		}
	}
	
	/**
	 * Appends each source value to the destination with addValueAsString and never clears the
	 * destination first. Values already present therefore stay ahead of the copied ones.
	 */
	public void synchronizeMultiValuedProperty(IMultiValuedProperty srcProperty, IMultiValuedProperty dstProperty) throws CoreException {
		if (!dstProperty.isEnabled()) {
			if (dstProperty instanceof BaseMultiValuedProperty) {
				((BaseMultiValuedProperty) dstProperty).setEnabled(true);
			}
		}
		String propertyName = srcProperty.getName();
		String[] propertyValues = srcProperty.getValuesAsStrings();
		// An ERROR while adding one value stops the loop, leaving the earlier values added and the
		// later ones skipped.
		for (int i = 0; i < propertyValues.length; i++) {
			try {
				dstProperty.addValueAsString(propertyValues[i]);
			} catch (CoreException x) {
				if (x.getStatus().getSeverity() == IStatus.ERROR) {
					String message = NLS.bind(CommandMessages.ERR_SETTING_PROPERTY, propertyName, propertyValues[i]);
					message += ". " + x.getMessage(); //$NON-NLS-1$
					throwCoreException(message, x);
				} else if (x.getStatus().getSeverity() == IStatus.WARNING) {
					CommandLogFacility.logMessage(x.getLocalizedMessage(), debug);
				}	
			}
		}
	}
	
	public void synchronizeTreeProperty(ITreeProperty srcPropertyTree, ITreeProperty dstTreeProperty) throws CoreException {
		synchronizeNodeProperty(srcPropertyTree.getRoot(), dstTreeProperty.getRoot());
	}
	
	/**
	 * Both nodes must be BaseNodeProperty instances. The active configuration group of each node
	 * is synchronised first, and then the children are paired by index and synchronised
	 * recursively.
	 */
	public void synchronizeNodeProperty(INodeProperty srcNodeProperty, INodeProperty dstNodeProperty) throws CoreException {
		BaseNodeProperty srcBaseNodeProperty = (BaseNodeProperty) srcNodeProperty;
		BaseNodeProperty dstBaseNodeProperty = (BaseNodeProperty) dstNodeProperty;
		IPropertyGroup srcProperty = srcBaseNodeProperty.getActiveConfigurationProperties();
		IPropertyGroup dstProperty = dstBaseNodeProperty.getActiveConfigurationProperties();
		synchronizePropertyGroup(srcProperty, dstProperty);
		INodeProperty[] srcChildren = srcNodeProperty.getChildren();
		INodeProperty[] dstChildren = dstNodeProperty.getChildren();
		// A null children array on either side counts as a mismatch, so both nodes must return
		// arrays, possibly empty, of the same length.
		if ((srcChildren == null) || (dstChildren == null) || (srcChildren.length != dstChildren.length)) {
			String message = NLS.bind(CommandMessages.ERR_NUMBER_OF_CHILDRENS, dstNodeProperty.getName());
			throwCoreException(message, null);
		}
		for (int i = 0; i < srcChildren.length; i++) {
			synchronizeNodeProperty(srcChildren[i], dstChildren[i]);
		}
	}
	
	/**
	 * The row and column counts come from the source only, and cell values are copied as objects
	 * with no string conversion. For example, a 2x3 source visits six cell positions in the
	 * destination.
	 */
	public void synchronizeTableProperty(ITableProperty srcTableProperty, ITableProperty dstTableProperty) throws CoreException {
		int rows;
		int columns;
		rows = srcTableProperty.rowCount();
		columns = srcTableProperty.getColumns().length;
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < columns; j++) {
				ITableCellProperty srcCell = srcTableProperty.getCellProperty(i, j);
				ITableCellProperty dstCell = dstTableProperty.getCellProperty(i, j);
				// Any position where either table returns a null cell is skipped without an error.
				if ((srcCell != null) && (dstCell != null)) {
					dstCell.setValue(srcCell.getValue());
				}
			}
		}
	}
	
	/**
	 * Builds an ERROR status under the "com.ibm.adapter.command" plugin id, logs it and then
	 * throws it. The method never returns normally, and every error is logged here even if a
	 * caller later catches it.
	 */
	public void throwCoreException(String message, Throwable t) throws CoreException {
		Status status = new Status(IStatus.ERROR, "com.ibm.adapter.command", IStatus.ERROR, message, t); //$NON-NLS-1$
		CommandLogFacility.logMessage(status, debug);
		throw new CoreException(status);
	}
}
