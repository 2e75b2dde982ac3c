/*
 * Builds the PL/I discovery agent's property group and fills it from the plug-in preference store.
 * The constructor creates eight properties and wires change listeners: the platform property
 * notifies codepage, floating-point format and endian, and the IMS support and CICS version
 * properties notify each other. It then overlays stored preference values. clone repeats the same
 * listener wiring on the copied properties. setValuesFromPreferenceStore turns stored ints,
 * booleans and CICS codes into the display strings the properties accept, so it can only run after
 * initializeSearchParameters has added the properties.
 */
package com.ibm.adapter.pli.spi.properties;

import com.ibm.adapter.pli.PliMessageResource;
import com.ibm.ccl.pli.importer.IPliPreferenceConstants;
import com.ibm.ccl.pli.plugin.PliPlugin;
import com.ibm.ccl.pli.preference.ui.common.IPliUIPreferenceConstants;
import com.ibm.ccl.pli.preference.ui.plugin.PliPreferenceResources;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.preference.IPreferenceStore;

public class PliDiscoveryAgentPropertyGroup extends BasePropertyGroup
{
    /**
     * Taken from the plug-in's preference store when the instance is created;
     * setValuesFromPreferenceStore returns without doing anything if it is null.
     */
    private IPreferenceStore store = PliPlugin.getDefault().getPreferenceStore();
    
	public PliDiscoveryAgentPropertyGroup() throws CoreException
	{	
		super(PliMessageResource.PLI_AGENT_PROP_GROUP_NAME, 
		      PliMessageResource.PLI_AGENT_PROP_GROUP_DISPLAY_NAME,
		      PliMessageResource.PLI_AGENT_PROP_GROUP_DESC);
		
		// Properties must exist before preferences are read, because the preference walk only
		// visits what getProperties returns.
		initializeSearchParameters();
		setValuesFromPreferenceStore(this);
	}
	
	private void initializeSearchParameters() throws CoreException
	{
		PliPlatformProperty      platform   = new PliPlatformProperty();
		PliCodepageProperty      codepage   = new PliCodepageProperty();
		PliFloatingPointFormatProperty fpt  = new PliFloatingPointFormatProperty();
		PliEndianProperty        endian     = new PliEndianProperty();
		PliDbcsProperty          dbcs       = new PliDbcsProperty();
		PliGraphicProperty       graphic    = new PliGraphicProperty();		                  
		PliIMSSupportProperty   ims         = new PliIMSSupportProperty();
		PliCICSVersionProperty  cicsversion = new PliCICSVersionProperty();
		
		// Two-way wiring: a change to either the CICS version or the IMS support property is
		// reported to the other.
		cicsversion.addPropertyChangeListener(ims);
		ims.addPropertyChangeListener(cicsversion);
		
		// The DBCS and graphic properties report setup failures through getEnvStatus instead of
		// throwing. Any status other than OK here makes the constructor fail with that status.
		if (dbcs.getEnvStatus().getSeverity() != IStatus.OK)
		   throw new CoreException(dbcs.getEnvStatus());

		if (graphic.getEnvStatus().getSeverity() != IStatus.OK)
		   throw new CoreException(graphic.getEnvStatus());

		platform.addPropertyChangeListener(codepage);
		platform.addPropertyChangeListener(fpt);
		platform.addPropertyChangeListener(endian);
		addProperty(platform);
		addProperty(codepage);
		addProperty(fpt);
		addProperty(endian);
		addProperty(ims);
		addProperty(cicsversion);
		addProperty(dbcs);
		addProperty(graphic);
	}

	/**
	 * The clone gets the same listener wiring as the constructor sets up, looked up by property
	 * name. It also registers the platform and CICS version properties as their own vetoable
	 * listeners.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		PliDiscoveryAgentPropertyGroup clone = (PliDiscoveryAgentPropertyGroup)super.clone();	
		PliPlatformProperty      platform   = (PliPlatformProperty)clone.getProperty(PliMessageResource.PLATFORM_PROP_NAME);
		PliCodepageProperty      codepage   = (PliCodepageProperty)clone.getProperty(PliMessageResource.CODEPAGE_PROP_NAME);
		PliFloatingPointFormatProperty fpt  = (PliFloatingPointFormatProperty)clone.getProperty(PliMessageResource.FLOATING_POINT_FORMAT_PROP_NAME);
		PliEndianProperty        endian     = (PliEndianProperty)clone.getProperty(PliMessageResource.ENDIAN_PROP_NAME);	
		PliIMSSupportProperty   ims         = (PliIMSSupportProperty)clone.getProperty(PliIMSSupportProperty.getPropertyName());
		platform.addVetoablePropertyChangeListener(platform);
		PliCICSVersionProperty  cicsversion = (PliCICSVersionProperty)clone.getProperty(PliCICSVersionProperty.getPropertyName());
		cicsversion.addVetoablePropertyChangeListener(cicsversion);		
		cicsversion.addPropertyChangeListener(ims);
		ims.addPropertyChangeListener(cicsversion);
		platform.addPropertyChangeListener(codepage);
		platform.addPropertyChangeListener(fpt);
		platform.addPropertyChangeListener(endian);
		return clone;
	}

    /**
     * Recurses into nested groups. Only PliBaseProperty instances whose preference key is present
     * in the store are updated.
     */
    private void setValuesFromPreferenceStore(IPropertyGroup group) throws CoreException {
        if (store == null) return;

        List list = Arrays.asList(group.getProperties());
        
        for (int i = 0; i < list.size(); i++) {
            Object o = list.get(i);
    
            if (o instanceof IPropertyGroup) {
                setValuesFromPreferenceStore((IPropertyGroup)o);
            }
            else if (o instanceof PliBaseProperty) {
                PliBaseProperty property = (PliBaseProperty)o;
                String pliKey = property.getPliKey();

                if (store.contains(pliKey)) {
                    String pliValue = null;
                    
                    // Platform and floating-point format are stored as array indexes; for example
                    // a stored int 1 selects PS_ITEM[1] as the display value.
                    if (pliKey.equals("com.ibm.ccl.pli.PLI_PLATFORM_SELECTION")) //$NON-NLS-1$
                        pliValue = IPliUIPreferenceConstants.PS_ITEM[store.getInt(pliKey)];
                    else if (pliKey.equals("com.ibm.ccl.pli.PLI_FLOATING_POINT_FORMAT")) //$NON-NLS-1$
                        pliValue = IPliUIPreferenceConstants.FPF_ITEM[store.getInt(pliKey)];
                    else if (pliKey.equals("com.ibm.ccl.pli.PLI_DBCS")) { //$NON-NLS-1$
                        // DBCS and graphic are stored as booleans and mapped to the two labels
                        // each property accepts.
                        if (store.getBoolean(pliKey))
                            pliValue = PliPreferenceResources.DBCS_VALUE_DBCS;
                        else
                            pliValue = PliPreferenceResources.DBCS_VALUE_NODBCS;
                    }
                    else if (pliKey.equals("com.ibm.ccl.pli.PLI_GRAPHIC")) { //$NON-NLS-1$
                        if (store.getBoolean(pliKey))
                            pliValue = PliPreferenceResources.GRAPHIC_VALUE_GRAPHIC;
                        else 
                            pliValue = PliPreferenceResources.GRAPHIC_VALUE_NOGRAPHIC;
                    }
                    else if(pliKey.equals("com.ibm.ccl.pli.PLI_IMS_SUPPORT")) //$NON-NLS-1$
                   	 if (store.getBoolean(pliKey))
                   		 pliValue = "true"; //$NON-NLS-1$ 
                   	 else 
                   		 pliValue = "false";  //$NON-NLS-1$ 
                    
                    else if(pliKey.equals("com.ibm.ccl.pli.PLI_CICS_VERSION")){ //$NON-NLS-1$
                    	// Stored CICS codes "NOCICS", "31" and "32" map to labels. Any other
                    	// string, or a null one, leaves pliValue null, and that null is then
                    	// passed to setValue.
                    	String ver = store.getString(pliKey);
                    	if(ver!= null)
	            			if(ver.equals("NOCICS")) //$NON-NLS-1$
                    			 pliValue =IPliPreferenceConstants.CICSNONELABEL ;
                    		else if (ver.equals("31")) //$NON-NLS-1$
                    			pliValue = IPliPreferenceConstants.CICS31LABEL ;
                    		else if (ver.equals("32")) //$NON-NLS-1$
                    			pliValue = IPliPreferenceConstants.CICS32LABEL ;
                    	
                    }
                    else 
                        pliValue = store.getString(pliKey);
                        
                    // Disabled properties keep their constructor defaults even when a preference
                    // is stored.
                    if (property.isEnabled()) 
                        property.setValue(pliValue);
                }
            }
        }
    }
}
