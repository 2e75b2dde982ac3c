package com.ibm.adapter.cobol.spi.properties;

import com.ibm.adapter.cobol.CobolMessageResource;
import com.ibm.adapter.cobol.ICobolConstants;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.propertygroup.api.IPropertyChangeListener;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.PropertyVetoException;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

/**
 * Holds the local and remote endian properties and resets both when the platform changes.
 */
public class CobolEndianPropertyGroup extends BasePropertyGroup implements IPropertyChangeListener {
	
	/** PropertyGroup state in factory construction to maintain internal state of opertation  */
	private Status envStatus = null;	// Set to IStatus.OK for default by constructor
	
	/**
	 * Constructs the Endian Property Group
	 * @throws CoreException
	 */
	public CobolEndianPropertyGroup() throws CoreException {
		super(CobolMessageResource.Instance().getString(
			"ENDIAN_PROP_GROUP_NAME"),
		// id
		CobolMessageResource.Instance().getString(
			"ENDIAN_PROP_GROUP_DISPLAY_NAME"),
		// display
		CobolMessageResource.Instance().getString(
			"ENDIAN_PROP_GROUP_DESC")		//description
		);
		initializePropertyGroup();
	}
	
	/**
	 * Initializes Property Group with properties and sets property relationships
	 *
	 */
	private void initializePropertyGroup() throws CoreException {
		try {
			envStatus =
				new SimpleStatus(this.getClass().getName(),
					CobolMessageResource.Instance().getString(
						"PROPERTY_INITIALIZED"),
					IStatus.OK);
			CobolEndianProperty endian =
				new CobolEndianProperty(
					CobolMessageResource.Instance().getString(
						"ENDIAN_PROP_NAME"),
					CobolMessageResource.Instance().getString(
						"ENDIAN_PROP_DISPLAY_NAME"),
					CobolMessageResource.Instance().getString("ENDIAN_PROP_DESC"));
			CobolEndianProperty remote_endian =
				new CobolEndianProperty(
					CobolMessageResource.Instance().getString(
						"REMOTE_INTEGER_ENDIAN_PROP_NAME"),
					CobolMessageResource.Instance().getString(
						"REMOTE_INTEGER_ENDIAN_PROP_DISPLAY_NAME"),
					CobolMessageResource.Instance().getString(
						"REMOTE_INTEGER_ENDIAN_PROP_DESC"));
						
			
			 // Used for Read/Apply Preferences
			endian.setCobolKey("com.ibm.etools.cobol.COBOL_ENDIAN");
			// Each instance needs a separate key, or the preference store would give both the same
			// saved value.
			remote_endian.setCobolKey("com.ibm.etools.cobol.COBOL_REMOTE_ENDIAN");
			
			/** 
			 * Ensure valid setting of values
			 */
			endian.addVetoablePropertyChangeListener(endian);
			// Each property vetoes its own invalid values, which is how vetoableChange gets
			// called.
			remote_endian.addVetoablePropertyChangeListener(remote_endian);
			
			addProperty(endian);
			addProperty(remote_endian);
			// Reports the first failed child, checking endian before remote endian.
			if(endian.getEnvStatus().getSeverity() != IStatus.OK){
				envStatus = endian.getEnvStatus();
			}else if(remote_endian.getEnvStatus().getSeverity() != IStatus.OK){
				envStatus = remote_endian.getEnvStatus();
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
		
	}
	
	/**
	 * An event has been fired by another property, the PlatformProperty. 
	 * Update endian and remote endian values based on platform selection 
	 * @param evt
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Windows gives Little; AIX and z/OS give Big; any other platform value changes nothing.
		if (evt.getSource() instanceof CobolPlatformProperty) {
			if (((String) evt.getNewValue()).equalsIgnoreCase(
				ICobolConstants.PLATFORM_WIN)) {
				List props = getProperties();
				Iterator it = props.iterator();
				while (it.hasNext()) {
					// The cast assumes the group holds only CobolEndianProperty children.
					CobolEndianProperty obj =
						(CobolEndianProperty) it.next();
					obj.setDefaultValue("Little");
					try {
						obj.setValue("Little");
					} catch (CoreException e) {
						// A failure is recorded and the loop continues, so later properties are
						// still updated.
						envStatus = new SimpleStatus(this.getClass().getName(), e.getMessage(), IStatus.ERROR, e);
					}
				}
			} else if (
				((String) evt
					.getNewValue()).equalsIgnoreCase(ICobolConstants.PLATFORM_AIX)
					|| ((String) evt.getNewValue()).equalsIgnoreCase(ICobolConstants.PLATFORM_ZOS)) {
				List props = getProperties();
				Iterator it = props.iterator();
				while (it.hasNext()) {
					CobolEndianProperty obj =
						(CobolEndianProperty) it.next();
					obj.setDefaultValue("Big");
					try {
						obj.setValue("Big");
					} catch (CoreException e) {
						envStatus = new SimpleStatus(this.getClass().getName(), e.getMessage(), IStatus.ERROR, e);
					}
				}
			}
		}
	}
	/**
	 * Event has been fired from another property when its value will be changed: 
	 * Used to verify correct property values; handled by the property itself
	 */
	public void vetoableChange(PropertyChangeEvent evt)
		throws PropertyVetoException {

	}

	/**
	 * @return Returns the status.
	 */
	public Status getEnvStatus() {
		return envStatus;
	}

	/**
	 * @param envStatus The status to set.
	 */
	public void setEnvStatus(Status envStatus) {
		this.envStatus = envStatus;
	}

	/**
	 * Rethrows the given throwable unchanged, even when it is a checked exception
	 * not declared by the caller.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
