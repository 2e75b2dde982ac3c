/*
 * Builds the top-level COBOL discovery property group by creating the platform, codepage, numproc,
 * floating-point format, external decimal sign, endian and compiler-option children, and turning
 * the first child status that is not OK into a CoreException. The platform property is then wired
 * as the change source for the codepage, floating-point format, external decimal sign and endian
 * children. After that, saved preference values are copied into every enabled property, including
 * properties inside nested groups. The store must be fetched and the children created before the
 * preference pass runs.
 */
package com.ibm.adapter.cobol.spi.properties;

import com.ibm.adapter.cobol.CobolMessageResource;
import com.ibm.env.common.Status;
import com.ibm.etools.cobol.plugin.CobolPlugin;
import com.ibm.etools.cobol.preference.ui.common.ICobolUIPreferenceConstants;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.preference.IPreferenceStore;

public class CobolDiscoveryAgentPropertyGroup extends BasePropertyGroup {

    /**
     * Comes from the plugin; when it is null the preference pass does nothing and every property
     * keeps its initialized default.
     */
    private IPreferenceStore store;
    
    /**
     * Constructor
     */
    public CobolDiscoveryAgentPropertyGroup() throws CoreException {
        super(
            CobolMessageResource.Instance().getString("COBOL_AGENT_PROP_GROUP_NAME"), // id
            CobolMessageResource.Instance().getString("COBOL_AGENT_PROP_GROUP_DISPLAY_NAME"), // display
            CobolMessageResource.Instance().getString("COBOL_AGENT_PROP_GROUP_DESC")//description
            
        );
        // The order matters: the store is read first, the children are built next, and only then
        // can preference values be applied, because the recursive pass walks this group's property
        // list.
        store = CobolPlugin.getDefault().getPreferenceStore();
        initializeSearchParameters();
        setValuesFromPreferenceStore(this);
    }

    /**
     * Initializes property group and adds properties to it.<br> 
     * Throws CoreException when a property or group failed to initialize.
     * @throws CoreException
     */
    private void initializeSearchParameters() throws CoreException {
        // Catching Throwable and passing it to rethrow lets CoreException and
        // ClassNotFoundException from the child constructors escape unwrapped, even though
        // ClassNotFoundException is not declared here.
        try {
            CobolPlatformProperty platform                       = new CobolPlatformProperty();
            CobolCodepageProperty codepage                       = new CobolCodepageProperty();
            CobolFloatingPointFormatProperty floatpointformat    = new CobolFloatingPointFormatProperty();
            CobolExtDecimalSignPropertyGroup extdecimalsign 	 = new CobolExtDecimalSignPropertyGroup();
            CobolNumprocProperty numproc                         = new CobolNumprocProperty();
            CobolEndianPropertyGroup endiangroup				 = new CobolEndianPropertyGroup();
            CobolCompilerOptionsPropertyGroup compileroptions    = new CobolCompilerOptionsPropertyGroup();
            // Only the first status that is not OK, in this fixed order, is thrown; if both
            // codepage and numproc failed, the codepage message is reported, and numproc is
            // checked last even though it is created fifth.
            if(platform.getEnvStatus().getSeverity() != IStatus.OK){
            	throwException(platform.getEnvStatus());
            }else if(codepage.getEnvStatus().getSeverity() != IStatus.OK){
            	throwException(codepage.getEnvStatus());
            }else if(floatpointformat.getEnvStatus().getSeverity() != IStatus.OK){
            	throwException(floatpointformat.getEnvStatus());
            }else if(endiangroup.getEnvStatus().getSeverity() != IStatus.OK){
            	throwException(endiangroup.getEnvStatus());
            }else if(extdecimalsign.getEnvStatus().getSeverity() != IStatus.OK){
            	throwException(extdecimalsign.getEnvStatus());
            }else if(compileroptions.getEnvStatus().getSeverity() != IStatus.OK){
            	throwException(compileroptions.getEnvStatus());
            }else if(numproc.getEnvStatus().getSeverity() != IStatus.OK){
            	throwException(numproc.getEnvStatus());
            } 
            
            // These listeners are registered before setValuesFromPreferenceStore runs, so a
            // platform value loaded from preferences fires change events into these four children;
            // numproc and compiler options do not follow the platform.
            platform.addPropertyChangeListener(codepage);
            platform.addPropertyChangeListener(floatpointformat);
            platform.addPropertyChangeListener(extdecimalsign);
            platform.addPropertyChangeListener(endiangroup);

            addProperty(platform);
            addProperty(codepage);
            addProperty(numproc); 
            addProperty(floatpointformat);
            addProperty(extdecimalsign);
            addProperty(endiangroup);
            addProperty(compileroptions);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    /**
     * The clone's children are found again by the localized names their constructors used; if a
     * message key changes, getProperty can return null and the listener calls below throw
     * NullPointerException.
     */
    public Object clone() throws CloneNotSupportedException {
        CobolDiscoveryAgentPropertyGroup clone =
            (CobolDiscoveryAgentPropertyGroup) super.clone();
        
        // Properties are looked up by the localized names the constructors gave them.
        CobolPlatformProperty platform = 
            (CobolPlatformProperty)clone.getProperty(CobolMessageResource.Instance().getString("PLATFORM_PROP_NAME"));
        CobolCodepageProperty codepage = 
            (CobolCodepageProperty)clone.getProperty(CobolMessageResource.Instance().getString("CODEPAGE_PROP_NAME"));
        CobolFloatingPointFormatProperty floatpointformat = 
            (CobolFloatingPointFormatProperty)clone.getProperty(CobolMessageResource.Instance().getString("FLOATING_POINT_FORMAT_PROP_NAME"));
        CobolExtDecimalSignPropertyGroup extdecimalsign  = 
        	(CobolExtDecimalSignPropertyGroup)clone.getProperty(CobolMessageResource.Instance().getString("EXTERNAL_DECIMAL_SIGN_PROP_NAME")); 
        CobolEndianPropertyGroup  endiangroup = (CobolEndianPropertyGroup)clone.getProperty(
                CobolMessageResource.Instance().getString("ENDIAN_PROP_GROUP_NAME"));

        // Re-establish the platform property's listeners on the cloned properties
        platform.addPropertyChangeListener(codepage);
        platform.addPropertyChangeListener(floatpointformat);
        platform.addPropertyChangeListener(extdecimalsign);
        platform.addPropertyChangeListener(endiangroup);
        
        return clone;
    }

	/**
	 * The severity is passed as both the severity and the code, and the plugin id slot carries
	 * this class name.
	 */
	private void throwException(Status envStatus) throws CoreException {
		IStatus status = new org.eclipse.core.runtime.Status(envStatus.getSeverity(),
															this.getClass().getName(),
															envStatus.getSeverity(),
															envStatus.getMessage(),
															envStatus.getThrowable());
		throw new CoreException(status);
	}

	/**
	 * Get preference value associated with property name
	 * and set the property with this value provided 
	 * the property is enabled otherwise the value is not modifiable.
	 * @param group
	 * @throws CoreException
	 */
	private void setValuesFromPreferenceStore(IPropertyGroup group) throws CoreException {
		
		if (store == null) return;
		
		List list = group.getProperties();
		for (int i = 0; i < list.size(); i++) {
		
			Object element = list.get(i);
			// Nested groups, such as the endian group with its two keyed endian properties, are
			// searched recursively.
			if (element instanceof IPropertyGroup) {
				setValuesFromPreferenceStore((IPropertyGroup) element);
			}
			else if (element instanceof CobolBaseProperty) {
				CobolBaseProperty property = (CobolBaseProperty)element;
				String cobolKey = property.getCobolKey();
				// A property whose key is absent from the store keeps its current value.
				if (store.contains(cobolKey)) {
					
					String cobolValue = null;
					// These two keys store an int index rather than text; for example, a stored 1
					// selects PS_ITEM[1], and an index outside the array throws
					// ArrayIndexOutOfBoundsException.
					if (cobolKey.equals("com.ibm.etools.cobol.COBOL_PLATFORM_SELECTION")) {
						cobolValue = ICobolUIPreferenceConstants.PS_ITEM[store.getInt(cobolKey)];
					}
					else if (cobolKey.equals("com.ibm.etools.cobol.COBOL_FLOATING_POINT_FORMAT")) {
						cobolValue = ICobolUIPreferenceConstants.FPF_ITEM[store.getInt(cobolKey)];
					}
					else {
						cobolValue = store.getString(cobolKey);
					}
					// A disabled property is left unchanged even when the store holds a value for
					// it.
					if (property.isEnabled()) {
						property.setValue(cobolValue);
					}
				}
			}
		}
	}

	/**
	 * Rethrows the given throwable unchanged, even when it is a checked exception
	 * not declared by the caller.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable is thrown as-is, and the
		// RuntimeException return type lets callers write throw rethrow(t).
		throw (T) thrown;
	}

}
