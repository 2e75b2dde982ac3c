package com.ibm.adapter.emd.internal.properties;

import com.ibm.adapter.emd.internal.MessageResource;
import com.ibm.adapter.emd.internal.discovery.EMDDescriptor;
import com.ibm.adapter.emd.internal.discovery.MessageUtil;
import com.ibm.adapter.emd.properties.wrapper.SingleValuedPropertyWrapper;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import commonj.connector.metadata.discovery.connection.ConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.InboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;

/**
 * Property group offering the security choices: JAAS, security properties and other security.
 */
public class SecurityPropertyGroup extends BasePropertyGroup {

	/**
	 * The SECURITY_GROUP_NAME constant is the internal name of this group. The SECURITY_GROUP_DESCRIPTION
	 * constant is the description of this group, which is none so get a zero-length string.
	 */
	public static final String SECURITY_GROUP_NAME =
	  "SECURITY_GROUP";
	public static final String SECURITY_GROUP_DESCRIPTION =
	  "";
	/**
	 * The id assigned to this group.
	 */
	public static final String PROPERTY_ID =
	     "com.ibm.adapter.emdwriter.properties.SecurityPropertyGroup";

	public static final String JAAS_PG_NAME =
	     "JAAS_PG";
	public static final String JAAS_PG_DESCRIPTION =
	     "";
	public static final String SEC_PROPS_PG_NAME =
	     "SEC_PROPS_PG";
	public static final String SEC_PROPS_PG_DESCRIPTION =
	     "";
	public static final String OTHER_PG_NAME =
	     "OTHER_PG";
	public static final String OTHER_PG_DESCRIPTION =
	     "";

    /**
     * The Boolean property groups used to select the kind of security.
     */
	protected BooleanPropertyGroup jaasPG_      = null;
	protected BooleanPropertyGroup securityPropsPG_ = null;
	protected BooleanPropertyGroup otherPG_     = null;

	/** The predefined JAAS_J2C_PROPERTY property. */
	protected JAASJ2CProperty      jaasJ2C_      ;
	/** The set of raw (unwrapped) properties. */
    protected List<SingleValuedProperty> securityProps_ = null;
    protected List<SingleValuedPropertyWrapper> wrappedSecurityProps_ = null;

    /** The label describing the Other PG. */
    protected LabelProperty otherLabel_ = null;

	/** Used to disambiguate availability of new-style security features. */
    protected String emdVersion_ = null;
    /** Check to see if the new-style security architecture should be used. */
    protected boolean useUnifiedView_ = true;

	/**
	 * Construct this Property Group.
	 */
	public SecurityPropertyGroup(String emdVersion,
	  ConnectionConfiguration connection,
	  boolean useUnifiedView,
	  MessageUtil msgUtil) throws CoreException {

		super(
		  SECURITY_GROUP_NAME,
		  msgUtil.getMessage("SEC_PG_DISPLAY_NAME"),
		  SECURITY_GROUP_DESCRIPTION
		  );

		String SECURITY_LABEL_TEXT = msgUtil.getMessage("SEC_PG_LABEL_TEXT");
		String JAAS_PG_DISPLAY_NAME = msgUtil.getMessage("SEC_PG_JAAS_PG_DISPLAY_NAME");
		String JAAS_LABEL_TEXT = msgUtil.getMessage("SEC_PG_JAAS_PG_LABEL_TEXT");
		String SEC_PROPS_PG_DISPLAY_NAME_MCF = msgUtil.getMessage("SEC_PG_SEC_PROPS_USE_MCF");
		String SEC_PROPS_PG_DISPLAY_NAME_AS = msgUtil.getMessage("SEC_PG_SEC_PROPS_USE_AS");
		String SEC_LABEL_TEXT = msgUtil.getMessage("SEC_PG_SEC_PROPS_STORE_TEXT_LABEL");
		String OTHER_PG_DISPLAY_NAME = msgUtil.getMessage("SEC_PG_OTHER_DISPLAY_NAME");
		String OTHER_LABEL_TEXT = msgUtil.getMessage("SEC_PG_OTHER_DESC_LABEL");

		emdVersion_ = emdVersion;
		useUnifiedView_ = useUnifiedView;

	    BaseSingleValuedProperty questionLabel =
	        new BaseSingleValuedProperty(SECURITY_LABEL_TEXT,
	        		SECURITY_LABEL_TEXT,
	        		SECURITY_LABEL_TEXT, String.class, this);
		questionLabel.setDefaultValue(SECURITY_LABEL_TEXT);
		questionLabel.setReadOnly(true);
		questionLabel.assignID(
		  "com.ibm.adapter.j2c.codegen.writer.properties.LabelProperty");


		// Property group for JAAS security.
	    jaasPG_ = new BooleanPropertyGroup(JAAS_PG_NAME, JAAS_PG_DISPLAY_NAME,
	        JAAS_PG_DESCRIPTION, true, false, true);
	    addProperty(jaasPG_);

	    // Add a label describing JAAS properties.
	    new LabelProperty(jaasPG_, JAAS_LABEL_TEXT);

		// The JAAS property is created on jaasPG_ before the security properties group, so the
		// JAAS choice always comes first in the group.
		this.jaasJ2C_ = new JAASJ2CProperty(jaasPG_, MessageResource.JAAS_J2C_PROPERTY_DISPLAY_NAME, MessageResource.JAAS_J2C_PROPERTY_DESCRIPTION);

	    // In the unified view JAAS is the default choice, so its alias must be filled in.
	    if (useUnifiedView) {
	    	jaasJ2C_.setRequired(true);
	    }

	    // Security properties are only available from EMD 1.2 on.
	    if (EMDDescriptor.isEMDSpecVersion12OrLater(emdVersion)) {
	    	boolean isOutbound = true;
	    	// Inbound configurations take their security properties from the activation spec.
	    	if (connection instanceof InboundConnectionConfiguration) isOutbound = false;

	    	// First try with EMD files that support them
	    	try {
		    	// If not using the unified view, then must get the security properties differently
	    		// from the connection -- each kind of "config" has its own property group.
	    		if (useUnifiedView)
	    			securityProps_ = connection.createSecurityProperties(true);
	    		else if (isOutbound)
	    			securityProps_ = ((OutboundConnectionConfiguration)connection).createManagedConnectionFactorySecurityProperties(false);
	    		else
	    			securityProps_ = ((InboundConnectionConfiguration)connection).createActivationSpecSecurityProperties(false);
	    	} catch (java.lang.AbstractMethodError ame) {
		    	// And try with older EMD files that may not
	    		try {
					// An AbstractMethodError means the connection was built against an older
					// interface; the no-argument methods are looked up by reflection instead.
					Method m = null;
					// mANo is set but never passed to invoke, so the no-argument methods are
					// always called.
					Boolean mANo = Boolean.TRUE;
					if (useUnifiedView)
						m = connection.getClass().getMethod("createSecurityProperties");
					else if (isOutbound)
						{ m = connection.getClass().getMethod("createManagedConnectionFactorySecurityProperties"); mANo = Boolean.FALSE; }
					else
						{ m = connection.getClass().getMethod("createActivationSpecSecurityProperties"); mANo = Boolean.FALSE; }
					// Any failure here, including a missing method, leaves securityProps_ null and
					// the security properties group is not built.
					securityProps_ = (List<SingleValuedProperty>)m.invoke(connection);
	    		} catch (Throwable t) {
	    			// we don't have these methods (and we just bail on those props)
	    		} // end try
	    	} // end try
	    	
			// securityPropsPG_ stays null unless properties were obtained, so every user of it
			// must check for null.
			if (securityProps_ != null) {

				wrappedSecurityProps_ = new ArrayList<SingleValuedPropertyWrapper>();
				for (SingleValuedProperty emdProp : securityProps_) {
					SingleValuedPropertyWrapper wrapper = new SingleValuedPropertyWrapper(emdProp, emdVersion);
					wrappedSecurityProps_.add(wrapper);
				}
				// Outbound configurations label the group for the managed connection factory,
				// inbound ones for the activation spec.
				String displayName = (isOutbound) ? SEC_PROPS_PG_DISPLAY_NAME_MCF : SEC_PROPS_PG_DISPLAY_NAME_AS;
				// Unlike JAAS, this group starts unselected.
				securityPropsPG_ = new BooleanPropertyGroup(SEC_PROPS_PG_NAME, displayName,
						SEC_PROPS_PG_DESCRIPTION, false, false, true);
				addProperty(securityPropsPG_);

				// Add a label describing security properties.
				new LabelProperty(securityPropsPG_, SEC_LABEL_TEXT);

				// The label is added before the wrapped properties so it shows above them.
				for (SingleValuedPropertyWrapper wrappedProp : wrappedSecurityProps_) {
					securityPropsPG_.addProperty(wrappedProp);
				}
			} // end if
	    } // end if

	    // This goes on the bottom, regardless
	    otherPG_ = new BooleanPropertyGroup(OTHER_PG_NAME, OTHER_PG_DISPLAY_NAME,
	        OTHER_PG_DESCRIPTION, false, false, true);

		// Label describing generic other security.
	    otherLabel_ = new LabelProperty(otherPG_, OTHER_LABEL_TEXT);

	    // The other group is added last, after any security properties group, so it always shows
	    // at the bottom.
	    addProperty(otherPG_);

		// Must save the location of this group by using the referential ID.
		assignID(PROPERTY_ID);
	}

    @Override
    public void propertyChange (PropertyChangeEvent event)
    {
        super.propertyChange( event );
    }

	public JAASJ2CProperty getJaasProperty() {
		return jaasJ2C_;
	}

	/**
	 * @return This is the original set of "raw" or "unwrapped" security properties for mixed,
	 * new-style security support. Only EMD 1.2 or later has these.
	 */
	public List<SingleValuedProperty> getSecurityProps() {
		return securityProps_;
	}
	/**
	 * @return This is the "wrapped" versions of "raw" security properties for mixed,
	 * new-style security support. Only EMD 1.2 or later has these.
	 */
	public List<SingleValuedPropertyWrapper> getWrappedSecurityProps() {
		return wrappedSecurityProps_;
	}

	public boolean isJAASSelected() {
		// Assumes the boolean property always holds a Boolean; a null value would throw a
		// NullPointerException.
		return ((Boolean)jaasPG_.getBooleanProperty().getValue()).booleanValue();
	}

	public boolean isSecurityPropsSelected() {
		// Without EMD 1.2 security properties there is no group, so it reads as not selected.
		if (securityPropsPG_ != null) {
			return ((Boolean)securityPropsPG_.getBooleanProperty().getValue()).booleanValue();
		} else {
			return false;
		}
	}

	/**
	 * Disables the "security properties" section so that it cannot be checked. If it was
	 * checked, the selection switches to JAAS.
	 */
	public void disableSecuritySection() {
		if (securityPropsPG_ != null) {

			// A failure to change the selection is ignored; the section is still disabled below.
			try {
				// Ensure that if checked from a previous page, switch to RA-default  (JAAS).
				if (((Boolean)securityPropsPG_.getBooleanProperty().getValue()).booleanValue()) {
					securityPropsPG_.getBooleanProperty().setValue(Boolean.FALSE);
					// Selecting JAAS keeps one security choice active after security properties
					// are cleared.
					jaasPG_.getBooleanProperty().setValue(Boolean.TRUE);
				}
			} catch (CoreException ce) {
				// no error if cannot set these
			}

			// Disabling happens even if the selection could not be changed.
			securityPropsPG_.getBooleanProperty().setEnabled(false);		
		}
	}

	public void enableSecuritySection() {
		// Does nothing when no security properties group was built.
		if (securityPropsPG_ != null) {
			securityPropsPG_.getBooleanProperty().setEnabled(true);		
		} // end if
	}

	/**
	 * Provide a clone for this class.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	protected void markPropertyNotRequired(SingleValuedProperty emdProp) {
		try {
			// Looks up setRequired(boolean) by reflection because SingleValuedProperty may not
			// declare it; any failure is ignored.
			Method m = emdProp.getClass().getMethod("setRequired", new Class[] { Boolean.TYPE });
			m.invoke(emdProp, new Object[] { Boolean.FALSE });
		} catch (Exception e) {
			// ignored when the property has no such setter
		}
	}

	public BooleanPropertyGroup getJaasPG() {
		return jaasPG_;
	}

	public BooleanPropertyGroup getSecurityPropsPG() {
		return securityPropsPG_;
	}

	public BooleanPropertyGroup getOtherPG() {
		return otherPG_;
	}
}
