package com.ibm.adapter.emd.properties.wrapper;

import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.MessageResource;
import com.ibm.adapter.emd.internal.discovery.EMDDescriptor;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.BoundedMultiValuedProperty;
import commonj.connector.metadata.discovery.properties.MultiValuedProperty;
import commonj.connector.metadata.discovery.properties.PropertyChangeListener;
import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.PropertyEvent;
import commonj.connector.metadata.discovery.properties.PropertyGroup;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;
import commonj.connector.metadata.discovery.properties.TableProperty;
import commonj.connector.metadata.discovery.properties.TreeProperty;
import commonj.connector.metadata.discovery.properties.extensions.BindingTypeProperty;
import commonj.connector.metadata.discovery.properties.extensions.FileProperty;
import commonj.connector.metadata.discovery.properties.extensions.FolderProperty;
import commonj.connector.metadata.discovery.properties.extensions.JavaTypeProperty;
import commonj.connector.metadata.discovery.properties.extensions.MultiFileProperty;
import commonj.connector.metadata.discovery.properties.extensions.MultiFolderProperty;
import commonj.connector.metadata.discovery.properties.extensions.MultiJavaTypeProperty;
import commonj.connector.metadata.discovery.properties.extensions.MultiSchemaTypeProperty;
import commonj.connector.metadata.discovery.properties.extensions.SchemaTypeProperty;

import java.lang.reflect.Method;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * <p>
 * Extends <code>BasePropertyGroup</code> and implements the <code>PropertyChangeListener</code>
 * interface. Provides a wrapper for an <code>PropertyGroup</code> instance.
 * </p>
 * 
 * @see com.ibm.adapter.emd.properties.wrapper.PropertyDescriptorWrapper
 */
public class PropertyGroupWrapper extends BasePropertyGroup implements PropertyChangeListener {

	/**
	 * That which is wrapped by this <code>PropertyGroupWrapper</code> instance.
	 */
	private PropertyGroup wrappedPropertyGroup;

	/**
	 * The version of the EMD Specification that the wrappedPropertyGroup instance complies to.
	 */
	private String emdVersion = null;

	private boolean hideProperties;

	/**
	 * Default value for emdVersion.
	 * <p>
	 * If this is left at this the version is determined from the property group that is wrapped.
	 * </p>
	 */
	private static final String EMD_VERSION_INDETERMINATE = "EMD_VERSION_INDETERMINATE";

	/**
	 * The public constructor.
	 * 
	 * @param groupName
	 *            The system property group identifier.
	 * @param name
	 *            The display name for the property group.
	 * @param desc
	 *            The description for the property group.
	 * @throws CoreException
	 *             If {@link BasePropertyGroup#BasePropertyGroup(String, String, String)} throws an exception.
	 */
	public PropertyGroupWrapper(String groupName, String name, String desc) throws CoreException {
		this(groupName, name, desc, null);
	}

	/**
	 * The public constructor.
	 * 
	 * @param groupName
	 *            The system property group identifier.
	 * @param name
	 *            The display name for the property group.
	 * @param desc
	 *            The description for the property group.
	 * @param hideProperties
	 *            A flag which if set to <code>true</code> will hide all the properties wrapped by this <code>PropertyGroupWrapper</code>
	 *            instance.
	 * @throws CoreException
	 *             If {@link BasePropertyGroup#BasePropertyGroup(String, String, String)} throws an exception.
	 */
	public PropertyGroupWrapper(String groupName, String name, String desc, boolean hideProperties) throws CoreException {
		this(groupName, name, desc, null, hideProperties);
	}

	/**
	 * The public constructor.
	 * 
	 * @param groupName
	 *            The system property group identifier.
	 * @param name
	 *            The display name for the property group.
	 * @param desc
	 *            The description for the property group.
	 * @param emdVersion
	 *            The version of the EMD specification the <code>PropertyGroup</code> instance to be added is compliant to. Specify
	 *            <code>null</code> if unknown.
	 * @throws CoreException
	 *             If {@link BasePropertyGroup#BasePropertyGroup(String, String, String)} throws an exception.
	 */
	public PropertyGroupWrapper(String groupName, String name, String desc, String emdVersion) throws CoreException {
		this(groupName, name, desc, emdVersion, false);
	}

	/**
	 * The public constructor.
	 * 
	 * @param groupName
	 *            The system property group identifier.
	 * @param name
	 *            The display name for the property group.
	 * @param desc
	 *            The description for the property group.
	 * @param emdVersion
	 *            The version of the EMD specification the <code>PropertyGroup</code> instance to be added is compliant to. Specify
	 *            <code>null</code> if unknown.
	 * @param hideProperties
	 *            Set to <code>true</code> if all the properties coming from this <code>PropertyGroup</code> are to be hidden.
	 * 
	 * @throws CoreException
	 *             If {@link BasePropertyGroup#BasePropertyGroup(String, String, String)} throws an exception.
	 */
	public PropertyGroupWrapper(String groupName, String name, String desc, String emdVersion, boolean hideProperties)
			throws CoreException {
		// The base constructor runs first; a null emdVersion is then replaced by the indeterminate
		// marker, so the version is computed later by addPropertiesToPropertyGroup from the group
		// actually wrapped.
		super(groupName, name, desc);

		/*
		 * Set this to indeterminate which means that the version is determined later from the wrapped property group.
		 */
		if (emdVersion == null)
			emdVersion = EMD_VERSION_INDETERMINATE;

		this.emdVersion = emdVersion;

		this.hideProperties = hideProperties;

		// Every wrapper starts with this placeholder ID. assignID accepts a new ID only while this
		// value is still in place, so a wrapper built here can be given exactly one ID.
		propertyID = "DEFAULT_PROPERTY_IDENTIFIER";
	}

	/**
	 * Add the <code>PropertyDescriptor</code> instances of the <code>PropertyGroup</code> instance specified to be wrapped by this
	 * <code>PropertyGroupWrapper</code> instance.
	 * <p>
	 * Note, this also add's this <code>PropertyGroupWrapper</code> instance as a change listener of the <code>PropertyGroup</code>
	 * instance to be wrapped.
	 * </p>
	 * 
	 * @param wrappedPropertyGroup
	 *            The <code>PropertyGroup</code> instance to be wrapped.
	 */
	public void addPropertiesToPropertyGroup(PropertyGroup wrappedPropertyGroup) {
		// Wrapping a second group drops the listener on the first group. Without this, the old
		// group's events would still reach this wrapper, although propertyChange ignores any
		// source other than the current group.
		if (this.wrappedPropertyGroup != null) {
			this.wrappedPropertyGroup.removePropertyChangeListener(this);
		}

		/*
		 * If the emdVersion attribute is not set, determine it from the PG we are wrapping.
		 */
		if (EMD_VERSION_INDETERMINATE.equals(emdVersion)) {
			// This runs only while the version is still indeterminate. Once it is computed, the
			// version stays fixed for later calls, including clones wrapping another group.
			calculateEMDVersion(wrappedPropertyGroup);
		}

		// The group must be stored before the listener is added, because propertyChange compares
		// each event source with this field. An ID from the group replaces the placeholder only
		// for non-1.0 groups that report a non-null ID.
		this.wrappedPropertyGroup = wrappedPropertyGroup;
		// if emd version is not 1.0 then take the property ID from the wrapped prop group
		if (!EMDDescriptor.isEMDSpecVersion10(emdVersion) && wrappedPropertyGroup.getID() != null)
			propertyID = wrappedPropertyGroup.getID();

		wrappedPropertyGroup.addPropertyChangeListener(this);
		PropertyDescriptor[] pds = wrappedPropertyGroup.getProperties();
		// The array has one slot per wrapped descriptor, in the same order. A descriptor whose
		// type is not handled, or that fails to wrap, leaves a null slot instead of shifting later
		// entries. For example, 3 descriptors with the middle one failing gives {w0, null, w2}.
		IPropertyDescriptor[] wrappers = new IPropertyDescriptor[pds.length];
		for (int i = 0; i < pds.length; i++) {
			try {
				IPropertyDescriptor wrapper = wrapProperty(pds[i]);
				if (wrapper != null)
					wrappers[i] = wrapper;
			} 
			catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			} 
			catch (Throwable t) {
				LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
			}

		}


		// Existing wrappers are replaced in one call, so a second call does not keep properties
		// from the previously wrapped group.
		replaceAll(wrappers);
	}

	/**
	 * Method to wrap given property descriptor with specific descriptors based on the type
	 * 
	 * @param pd
	 * @return the wrapping IPropertyDescriptor, or <code>null</code> if the type is not handled or wrapping fails
	 */
	public IPropertyDescriptor wrapProperty(PropertyDescriptor pd) {

		try {
			// The specific extension types are tested before SingleValuedProperty and
			// MultiValuedProperty. A more general case placed earlier would catch these types
			// first.
			if (pd instanceof FileProperty) {
				FilePropertyWrapper wrapper = new FilePropertyWrapper((FileProperty) pd, null, emdVersion);
				if (hideProperties)
					wrapper.setHidden(hideProperties);
				return wrapper;
			} 
			else if (pd instanceof FolderProperty) {
				FolderPropertyWrapper wrapper = new FolderPropertyWrapper((FolderProperty) pd, null, emdVersion);
				if (hideProperties)
					wrapper.setHidden(hideProperties);
				return wrapper;
			} 
			else if (pd instanceof JavaTypeProperty) {
				JavaTypePropertyWrapper wrapper = new JavaTypePropertyWrapper((JavaTypeProperty) pd, emdVersion);
				if (hideProperties)
					wrapper.setHidden(hideProperties);
				return wrapper;
			} 
			else if (pd instanceof SchemaTypeProperty) {
				SchemaTypePropertyWrapper wrapper = new SchemaTypePropertyWrapper((SchemaTypeProperty) pd, emdVersion);
				if (hideProperties)
					wrapper.setHidden(hideProperties);
				return wrapper;
			} 
			else if (pd instanceof BindingTypeProperty) {
				BindingTypePropertyWrapper wrapper = new BindingTypePropertyWrapper((BindingTypeProperty) pd, emdVersion);
				if (hideProperties)
					wrapper.setHidden(hideProperties);
				return wrapper;
			} 
			else if (pd instanceof SingleValuedProperty) {
				SingleValuedProperty svp = (SingleValuedProperty) pd;
				// For 1.0 groups, file and folder properties are detected reflectively
				if (EMDDescriptor.isEMDSpecVersion10(emdVersion) && svp.getPropertyType().getType() == java.io.File.class) {
					try {
						Method m = svp.getClass().getMethod("isDirectory", new Class[0]);
						boolean isDirectory = ((Boolean) m.invoke(svp, new Object[0])).booleanValue();
						if (!isDirectory) {
							try {
								m = svp.getClass().getMethod("getFileExtensions", new Class[0]);
								String fileExtensions[] = (String[]) m.invoke(svp, new Object[0]);
								FilePropertyWrapper wrapper = new FilePropertyWrapper(svp, null,
										fileExtensions);
								if (hideProperties)
									wrapper.setHidden(hideProperties);
								return wrapper;
							} 
							catch (Throwable t) {
								LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
								FilePropertyWrapper wrapper = new FilePropertyWrapper(svp, null, null);
								if (hideProperties)
									wrapper.setHidden(hideProperties);
								return wrapper;
							}
						} 
						else {
							FolderPropertyWrapper wrapper = new FolderPropertyWrapper(svp, null);
							if (hideProperties)
								wrapper.setHidden(hideProperties);
							return wrapper;
						}
					} 
					catch (Throwable t) {
						LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
						SingleValuedPropertyWrapper wrapper = new SingleValuedPropertyWrapper(svp, emdVersion);
						if (hideProperties)
							wrapper.setHidden(hideProperties);
						return wrapper;
					}
				}
				SingleValuedPropertyWrapper wrapper = new SingleValuedPropertyWrapper(svp, emdVersion);
				if (hideProperties)
					wrapper.setHidden(hideProperties);
				return wrapper;
			} 
			else if (pd instanceof MultiFileProperty) {
				MultiFilePropertyWrapper wrapper = new MultiFilePropertyWrapper((MultiFileProperty) pd, null, emdVersion);
				if (hideProperties)
					wrapper.setHidden(hideProperties);
				return wrapper;
			} 
			else if (pd instanceof MultiFolderProperty) {
				MultiFolderPropertyWrapper wrapper = new MultiFolderPropertyWrapper((MultiFolderProperty) pd, null,
						emdVersion);
				if (hideProperties)
					wrapper.setHidden(hideProperties);
				return wrapper;
			} 
			else if (pd instanceof MultiJavaTypeProperty) {
				MultiJavaTypePropertyWrapper wrapper = new MultiJavaTypePropertyWrapper((MultiJavaTypeProperty) pd, emdVersion);
				if (hideProperties)
					wrapper.setHidden(hideProperties);
				return wrapper;
			} 
			else if (pd instanceof MultiSchemaTypeProperty) {
				MultiSchemaTypePropertyWrapper wrapper = new MultiSchemaTypePropertyWrapper((MultiSchemaTypeProperty) pd,
						emdVersion);
				if (hideProperties)
					wrapper.setHidden(hideProperties);
				return wrapper;
			} 
			else if (pd instanceof MultiValuedProperty && !(pd instanceof BoundedMultiValuedProperty)) {
				// For 1.0 groups, multi file and folder properties are detected reflectively
				MultiValuedProperty mvp = (MultiValuedProperty) pd;
				// Non-1.0 groups, and 1.0 properties not typed as File, use the generic
				// multi-valued wrapper. A 1.0 File-typed property goes through the reflective
				// folder/file check, with the same fallbacks as in the single-valued case.
				if (!EMDDescriptor.isEMDSpecVersion10(emdVersion)
						|| mvp.getPropertyType().getType() != java.io.File.class) {
					MultiValuedPropertyWrapper wrapper = new MultiValuedPropertyWrapper((MultiValuedProperty) pd, emdVersion);
					if (hideProperties)
						wrapper.setHidden(hideProperties);
					return wrapper;
				}
				else {
					try {
						Method m = mvp.getClass().getMethod("isDirectory", new Class[0]);
						boolean isDirectory = ((Boolean) m.invoke(mvp, new Object[0])).booleanValue();
						if (isDirectory) {
							MultiFolderPropertyWrapper wrapper = new MultiFolderPropertyWrapper(mvp, null);
							if (hideProperties)
								wrapper.setHidden(hideProperties);
							return wrapper;
						}
						try {
							m = mvp.getClass().getMethod("getFileExtensions", new Class[0]);
							String fileExtensions[] = (String[]) m.invoke(mvp, new Object[0]);
							MultiFilePropertyWrapper wrapper = new MultiFilePropertyWrapper(mvp, null, fileExtensions);
							if (hideProperties)
								wrapper.setHidden(hideProperties);
							return wrapper;
						} 
						catch (Throwable t) {
							LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
							MultiFilePropertyWrapper wrapper = new MultiFilePropertyWrapper(mvp, null, null);
							if (hideProperties)
								wrapper.setHidden(hideProperties);
							return wrapper;
						}
					} 
					catch (Throwable t) {
						LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
						MultiValuedPropertyWrapper wrapper = new MultiValuedPropertyWrapper((MultiValuedProperty) pd, emdVersion);
						if (hideProperties)
							wrapper.setHidden(hideProperties);
						return wrapper;
					}
				}
			} 
			else if (pd instanceof BoundedMultiValuedProperty) {
				BoundedMultiValuedPropertyWrapper wrapper = new BoundedMultiValuedPropertyWrapper(
						(BoundedMultiValuedProperty) pd, emdVersion);
				if (hideProperties)
					wrapper.setHidden(hideProperties);
				return wrapper;

			} 
			else if (pd instanceof TreeProperty) {
				// This is the only branch that does not apply hideProperties, so tree properties
				// keep their own hidden flag.
				TreePropertyWrapper wrapper = new TreePropertyWrapper((TreeProperty) pd, emdVersion);
				return wrapper;
			} 
			else if (pd instanceof TableProperty) {
				TablePropertyWrapper wrapper = new TablePropertyWrapper((TableProperty) pd, emdVersion);
				if (hideProperties)
					wrapper.setHidden(hideProperties);
				return wrapper;

			} 
			else if (pd instanceof PropertyGroup) {
				PropertyGroup pg = (PropertyGroup) pd;
				// A nested group becomes a child wrapper that gets this wrapper's version and hide
				// flag, then wraps the nested group recursively and listens to it.
				PropertyGroupWrapper pgwrapper = new PropertyGroupWrapper(pg.getName(), pg.getDisplayName(), pg
						.getDescription(), emdVersion, hideProperties);
				pgwrapper.addPropertiesToPropertyGroup(pg);
		
				return pgwrapper;
			}
		} 
		catch (CoreException e) {
			LogFacility.logErrorMessage(e.getStatus());
			return null;
		} 
		catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			return null;
		}
		catch(Throwable t){
			LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
			return null;
		}

		return null;
	}

	/**
	 * Returns the current wrapped EMD <code>PropertyGroup</code> instance.
	 * 
	 * @return the current wrapped EMD <code>PropertyGroup</code> instance.
	 */
	public PropertyGroup getWrappedPropertyGroup() {
		return wrappedPropertyGroup;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see commonj.connector.metadata.discovery.properties.PropertyChangeListener#propertyChange(commonj.connector.metadata.discovery.properties.PropertyEvent)
	 */
	public void propertyChange(PropertyEvent event) {
		// Only events from the currently wrapped group are handled. Events still arriving from a
		// previously wrapped group are ignored.
		if (event.getSource() != wrappedPropertyGroup)
			return;

		int changeType = event.getPropertyChangeType();
		// a single property was added
		if (changeType == 6) {
			PropertyDescriptor pd = (PropertyDescriptor) event.getNewValue();
			IPropertyDescriptor wrapper = wrapProperty(pd);
			addProperty(wrapper);
		}
		// all properties were removed
		else if (changeType == 9) {
			removeAll();
		} 
		// a single property was removed
		else if (changeType == 7) {
			PropertyDescriptor pd = (PropertyDescriptor) event.getOldValue();
			// The matching wrapper is found by the removed descriptor's name, and nothing is done
			// if no wrapper has that name.
			IPropertyDescriptor wrapper = getProperty(pd.getName());
			if (wrapper != null)
				remove(wrapper);
		} 
		// the properties were replaced as a whole
		else if (changeType == 8) {
			PropertyDescriptor[] pds = (PropertyDescriptor[]) event.getNewValue();
			IPropertyDescriptor[] wrappers = new IPropertyDescriptor[pds.length];
			// This walks from the last index down to 0. Each wrapper lands at its descriptor's
			// index, so order is kept, and slots for failed wraps stay null.
			for (int i = pds.length; --i >= 0;) {
				try {
					IPropertyDescriptor wrapper = wrapProperty(pds[i]);
					if (wrapper != null)
						wrappers[i] = wrapper;
				}
				catch (RuntimeException e) {
					LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				} 
				catch (Throwable t) {
					LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
				}
			}

			replaceAll(wrappers);
		}
		// TODO Handle child properties added/removed!
	}

	/**
	 * Overridden to guarantee that if we have NOT been assigned an identifier, that we can be.
	 * 
	 * @see BasePropertyGroup#assignID(String)
	 */
	public void assignID(String id) throws CoreException {
		// An ID can be assigned only while the placeholder set in the constructor remains. A
		// second assignment, or one after a non-1.0 group supplied its own ID, is logged and
		// rejected with a CoreException.
		if (!"DEFAULT_PROPERTY_IDENTIFIER".equals(getID())) {
			Status status = new Status(IStatus.ERROR, "com.ibm.adapter.emd", IStatus.ERROR, MessageResource.ERR_ID_SET,
					null);
			LogFacility.logErrorMessage(status);
			throw new CoreException(status);
		}
		super.assignID(id);
	}

	/**
	 * Overridden to enable cloning this object. This returns a new PropertyGroupWrapper that wraps a clone of the wrappedPropertyGroup
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		try {
			// Invoking clone on superclass to clone attributes added by BasePropertyGroup class
			PropertyGroupWrapper bpgClone = (PropertyGroupWrapper) super.clone();

			// The clone wraps its own copy of the group, and re-adding its properties registers
			// the clone as that copy's listener. Without this, the clone would share the
			// original's group and descriptor wrappers.
			if (wrappedPropertyGroup != null) {
				bpgClone.wrappedPropertyGroup = (PropertyGroup) wrappedPropertyGroup.clone();
				// Now wrap the properties of the cloned propertyGroup added above
				bpgClone.addPropertiesToPropertyGroup(bpgClone.wrappedPropertyGroup);
			}
			return bpgClone;
		}
		catch (CloneNotSupportedException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw e;
		}
		catch (RuntimeException e) {
			// Unchecked and other failures are logged and rethrown as CloneNotSupportedException,
			// so callers see only the declared exception type.
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw new CloneNotSupportedException(e.getLocalizedMessage());
		}
		catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
			throw new CloneNotSupportedException(t.getLocalizedMessage());
		}
	}

	public String convertToString() {
		if (this.getWrappedPropertyGroup() == null)
			return null;

		// For 1.0 groups the base class serialises the wrapped descriptors. Later versions
		// delegate to the wrapped group itself. Without a wrapped group, this returns null.
		if (EMDDescriptor.isEMDSpecVersion10(emdVersion)) {
			return super.convertToString();
		}

		return wrappedPropertyGroup.convertToString();
	}

	public void populateFromString(String defaultAttribute) throws CoreException {
		if (this.getWrappedPropertyGroup() == null)
			return;

		// Population follows the same version split as convertToString. A MetadataException from
		// the wrapped group is converted to a CoreException, and with no wrapped group the call
		// does nothing.
		if (EMDDescriptor.isEMDSpecVersion10(emdVersion)) {
			super.populateFromString(defaultAttribute);
		} 
		else {
			try {
				this.wrappedPropertyGroup.populateFromString(defaultAttribute);
			} catch (MetadataException e) {
				Status status = new Status(IStatus.ERROR, "com.ibm.adapter.emd", IStatus.ERROR, e.getMessage(), e);
				throw new CoreException(status);
			}
		}
	}

	public void calculateEMDVersion(PropertyGroup emdPG) {

		// The version is 1.1 if getID can be called on the group, and 1.0 if the call throws
		// anything, including a linkage error from a 1.0 group that lacks the method.
		String version = EMDDescriptor.EMD_SPEC_VERSION_1_0;
		try {
			emdPG.getID();
			// getID is only available on 1.1 property groups
			version = EMDDescriptor.EMD_SPEC_VERSION_1_1;
		} 
		catch(Throwable t){
			// leave the version at 1.0
		}
		
		this.emdVersion = version;
		return;
	}
}
