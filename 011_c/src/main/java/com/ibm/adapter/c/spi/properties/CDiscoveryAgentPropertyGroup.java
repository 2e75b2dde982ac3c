/*
 * Builds the C discovery agent's group of thirteen compiler and data-layout settings. After
 * creating every property object it checks each one's envStatus and aborts with the first non-OK
 * status, then wires the platform property to notify the settings that depend on it, links
 * alignment rule to pack level, sets pack level's enabled state, and adds all properties to
 * itself. clone() repeats the same listener wiring on the copied properties.
 */
package com.ibm.adapter.c.spi.properties;

import com.ibm.adapter.c.messages.Messages;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

/**
 * This class comprises the search parameters of the C discovery agent.
 */
public class CDiscoveryAgentPropertyGroup extends BasePropertyGroup {

	public static final String copyright = "Licensed Material - Property of ExampleCo\n"
		+ " com.ibm.adapter.c\n"
		+ "(C) Copyright ExampleCo 2004 - All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo.";
	
		
    /**
     * The group's internal name is fixed; only the display name and description are localized.
     */
    public CDiscoveryAgentPropertyGroup() throws CoreException {
        super( "CAgentName",
        				Messages.getString("C_AGENT_PROP_GROUP_DISPLAY_NAME"),
        				Messages.getString("C_AGENT_PROP_GROUP_DESCRIPTION"));
        // Any CoreException from the status checks propagates out of this constructor, so no
        // partially built group is returned.
        initializeSearchParameters();	
    }

    /**
     * Initialize the available search parameters
     */
    private void initializeSearchParameters() throws CoreException {
    	try {
	    	// All thirteen are constructed before any status check, so a failing property does not
	    	// stop the others from being built.
	    	CPlatformProperty platform = new CPlatformProperty();
			CFloatingPointFormatProperty floatpointformat = new CFloatingPointFormatProperty();
			CCodepageProperty codepage = new CCodepageProperty();
			CUSShortArraysDBCSProperty uSShortArraysDBCS = new CUSShortArraysDBCSProperty();
			CStringEncodingProperty stringEncoding = new CStringEncodingProperty();
			CEndianProperty endian = new CEndianProperty();
			CIncludePathProperty includePath = new CIncludePathProperty(this);
			CAddressSizeProperty addressSize = new CAddressSizeProperty();
			CLongDoubleProperty longDouble = new CLongDoubleProperty();
			CAlignmentRuleProperty alignmentRule = new CAlignmentRuleProperty();
			CPackLevelProperty packLevel = new CPackLevelProperty();
			CEnumSizeProperty enumSize = new CEnumSizeProperty();
			CWcharProperty wchar = new CWcharProperty();

			// Checks run in construction order and stop at the first property whose status is not
			// OK; that status becomes the thrown CoreException and nothing is added to the group.
			if (platform.getEnvStatus().getSeverity() != IStatus.OK)
			{
				throw new CoreException(platform.getEnvStatus());
			}
			if (floatpointformat.getEnvStatus().getSeverity() != IStatus.OK)
			{
				throw new CoreException(floatpointformat.getEnvStatus());
			}
			if (codepage.getEnvStatus().getSeverity() != IStatus.OK)
			{
				throw new CoreException(codepage.getEnvStatus());
			}
			if (uSShortArraysDBCS.getEnvStatus().getSeverity() != IStatus.OK)
			{
				throw new CoreException(uSShortArraysDBCS.getEnvStatus());
			}
			if (stringEncoding.getEnvStatus().getSeverity() != IStatus.OK)
			{
				throw new CoreException(stringEncoding.getEnvStatus());
			}
			if (endian.getEnvStatus().getSeverity() != IStatus.OK)
			{
				throw new CoreException(endian.getEnvStatus());
			}
			if (includePath.getEnvStatus().getSeverity() != IStatus.OK)
			{
				throw new CoreException(includePath.getEnvStatus());
			}
			if (addressSize.getEnvStatus().getSeverity() != IStatus.OK)
			{
				throw new CoreException(addressSize.getEnvStatus());
			}
			if (longDouble.getEnvStatus().getSeverity() != IStatus.OK)
			{
				throw new CoreException(longDouble.getEnvStatus());
			}
			if (alignmentRule.getEnvStatus().getSeverity() != IStatus.OK)
			{
				throw new CoreException(alignmentRule.getEnvStatus());
			}
			if (packLevel.getEnvStatus().getSeverity() != IStatus.OK)
			{
				throw new CoreException(packLevel.getEnvStatus());
			}
			if (enumSize.getEnvStatus().getSeverity() != IStatus.OK)
			{
				throw new CoreException(enumSize.getEnvStatus());
			}
			if (wchar.getEnvStatus().getSeverity() != IStatus.OK)
			{
				throw new CoreException(wchar.getEnvStatus());
			}

			//
			// Start adding listeners for the properties ..
			//
			
			// The Pack level property has a listerner for the alignment rule ..
			alignmentRule.addPropertyChangeListener(packLevel);
			
			// Add change listeners but no vetoable listeners
			platform.addPropertyChangeListener(floatpointformat);
			// The platform property notifies eight dependants in all; uSShortArraysDBCS,
			// includePath, addressSize and wchar get no listener and keep their own values on a
			// platform change.
			platform.addPropertyChangeListener(codepage);
			platform.addPropertyChangeListener(stringEncoding);
			platform.addPropertyChangeListener(endian);
			platform.addPropertyChangeListener(longDouble);
			platform.addPropertyChangeListener(alignmentRule);
			platform.addPropertyChangeListener(packLevel);
			platform.addPropertyChangeListener(enumSize);												
			
			// Pack level is editable only while the alignment rule holds the packed value; this
			// string comparison is exact, unlike the case-insensitive ones in the listeners.
			if (alignmentRule.getValue().equals(Messages.getString("ALIGNMENT_RULE_PACKED_VALUE")))
			{
				// Set once here; later alignment rule changes reach pack level only through the
				// listener registered above.
				packLevel.setEnabled(true);
			}
			else
			{
				packLevel.setEnabled(false);
			}
			
			//
			// Start adding the properties to this GROUP..
			//
			this.addProperty(platform);
			// clone() later fetches these properties by name, so the name each property passes to
			// its constructor must match the lookup strings there.
			this.addProperty(floatpointformat);
			this.addProperty(codepage);
			this.addProperty(uSShortArraysDBCS);
			this.addProperty(stringEncoding);
			this.addProperty(endian);
			this.addProperty(includePath);
			this.addProperty(addressSize);
			this.addProperty(longDouble);
			this.addProperty(alignmentRule);										    		
			this.addProperty(packLevel);
			this.addProperty(enumSize);
			this.addProperty(wchar);
    	} catch (ClassNotFoundException ex) {
    		// Pass the undeclared exception on unchanged
    		throw CDiscoveryAgentPropertyGroup.<RuntimeException>sneakyThrow(ex);
    	}
	}
    
    /**
     * Relies on super.clone() to supply the cloned properties, then fetches each one by its
     * property name and re-creates the group's listener wiring among them.
     */
    public Object clone() throws CloneNotSupportedException {
        CDiscoveryAgentPropertyGroup clone = (CDiscoveryAgentPropertyGroup) super.clone();
        CPlatformProperty platform = (CPlatformProperty) clone.getProperty("PlatformCompiler");
        CFloatingPointFormatProperty floatpointformat = (CFloatingPointFormatProperty) clone.getProperty("FloatingPointFormat");
        CCodepageProperty codepage = (CCodepageProperty) clone.getProperty("Codepage");
        CUSShortArraysDBCSProperty uSShortArraysDBCS = (CUSShortArraysDBCSProperty) clone.getProperty("TreatUnsignedShortArraysAsStrings");
        CStringEncodingProperty stringEncoding = (CStringEncodingProperty) clone.getProperty("StringEncoding");
        CEndianProperty endian = (CEndianProperty) clone.getProperty("ByteOrder");
        CIncludePathProperty includePath = (CIncludePathProperty) clone.getProperty("IncludePath");
        CAddressSizeProperty addressSize = (CAddressSizeProperty) clone.getProperty("AddressSize");
        CLongDoubleProperty longDouble = (CLongDoubleProperty) clone.getProperty("SizeOfLongDouble");
        CAlignmentRuleProperty alignmentRule = (CAlignmentRuleProperty) clone.getProperty("AlignmentRule");
        CPackLevelProperty packLevel = (CPackLevelProperty) clone.getProperty("PackLevel");
        CEnumSizeProperty enumSize = (CEnumSizeProperty) clone.getProperty("SizeOfEnumeration");
        CWcharProperty wchar = (CWcharProperty) clone.getProperty("SizeOfWchar");

    	// The Pack level property has a listerner for the alignment rule ..
    	alignmentRule.addPropertyChangeListener(packLevel);

		// Add listeners
		platform.addPropertyChangeListener(floatpointformat);
		// Same eight platform dependants and alignment-to-pack-level link as in
		// initializeSearchParameters, so edits to one wiring list must be mirrored in the other.
		platform.addPropertyChangeListener(codepage);
		platform.addPropertyChangeListener(stringEncoding);
		platform.addPropertyChangeListener(endian);
		platform.addPropertyChangeListener(longDouble);
		platform.addPropertyChangeListener(alignmentRule);
		platform.addPropertyChangeListener(packLevel);
		platform.addPropertyChangeListener(enumSize);												

        // Note that the clone doesn't need to read any preference values
        return clone;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is unchecked, so the original exception propagates
        // unwrapped; the declared return type lets callers write throw, but this method never
        // returns normally.
        throw (T) thrown;
    }
}
