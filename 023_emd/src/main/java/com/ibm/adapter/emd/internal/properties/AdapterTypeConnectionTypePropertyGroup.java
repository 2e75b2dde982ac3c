package com.ibm.adapter.emd.internal.properties;

import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.discovery.MessageUtil;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.build.MetadataBuild;
import commonj.connector.metadata.discovery.AdapterType;
import commonj.connector.metadata.discovery.AdapterTypeSummary;
import commonj.connector.metadata.discovery.connection.ConnectionType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * The choice of adapter type and connection type for a build. Choosing an adapter type offers
 * its outbound or inbound connection types; the first becomes the value of the connection type
 * property. The events of both properties reach this group's listeners.
 */
public class AdapterTypeConnectionTypePropertyGroup extends BasePropertyGroup {

	public static final String ADAPTER_TYPE_PG = "adapterTypePG"; //$NON-NLS-1$

	public static final String ADAPTER_TYPE = "adapterType"; //$NON-NLS-1$

	BaseSingleValuedProperty adapterTypeProperty;

	ConnectionTypeProperty connectionTypeProperty;

	private MetadataBuild build;

	private boolean isOutboundFlow;

	/** The adapter type summaries by display name. */
	private Map<String, AdapterTypeSummary> adapterTypes = new HashMap<String, AdapterTypeSummary>();

	public AdapterTypeConnectionTypePropertyGroup(MetadataBuild build, boolean isOutboundFlow, MessageUtil messageUtil)
			throws CoreException {
		super(ADAPTER_TYPE_PG, messageUtil.getMessage("ADAPTER_CONNECTION_TYPE_DISPLAYNAME"), ""); //$NON-NLS-1$ //$NON-NLS-2$
		this.build = build;
		this.isOutboundFlow = isOutboundFlow;
		AdapterTypeSummary[] summaries;
		try {
			// A build that cannot list its adapter types aborts construction with a CoreException.
			summaries = build.getAdapterTypeSummaries();
		} catch (MetadataException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.adapter.emd", IStatus.ERROR, //$NON-NLS-1$
					NLS.bind(messageUtil.getMessage("MSG_ERROR_ANNONYMOUS_EMD_ERROR"), e.getLocalizedMessage()), e)); //$NON-NLS-1$
		}
		String[] names = new String[summaries.length];
		for (int i = 0; i < summaries.length; i++) {
			names[i] = summaries[i].getDisplayName();
			adapterTypes.put(names[i], summaries[i]);
		}
		adapterTypeProperty = new BaseSingleValuedProperty(ADAPTER_TYPE,
				messageUtil.getMessage("ADAPTER_TYPE_PROP_DISPLAY_NAME"), //$NON-NLS-1$
				messageUtil.getMessage("ADAPTER_TYPE_PROP_DESCRIPTION"), String.class, this); //$NON-NLS-1$
		// Only the listed display names are valid, and the list cannot be edited.
		adapterTypeProperty.setValidValues(names);
		adapterTypeProperty.setValidValuesEditable(false);
		adapterTypeProperty.setRequired(true);
		if (names.length > 0)
			adapterTypeProperty.setDefaultValue(names[0]);
		// With a single adapter type there is nothing to choose, so the property is hidden and
		// keeps its default.
		if (names.length == 1)
			adapterTypeProperty.setHidden(true);
		// This group listens to its own properties so propertyChange can react and forward their
		// events.
		adapterTypeProperty.addPropertyChangeListener(this);

		connectionTypeProperty = new ConnectionTypeProperty(messageUtil.getMessage("CONNECTION_TYPE_PROP_DISPLAY_NAME"), //$NON-NLS-1$
				messageUtil.getMessage("CONNECTION_TYPE_PROP_DESCRIPTION"), this); //$NON-NLS-1$
		connectionTypeProperty.setValidValuesEditable(false);
		connectionTypeProperty.setRequired(true);
		connectionTypeProperty.addPropertyChangeListener(this);
		// Offers the connection types of the first adapter type up front, to match its default
		// value.
		if (names.length > 0)
			offerConnectionTypes(names[0]);
	}

	/**
	 * Offers the connection types of the adapter type of that display name, the first as the
	 * default.
	 */
	private void offerConnectionTypes(String adapterTypeName) throws CoreException {
		AdapterTypeSummary summary = adapterTypes.get(adapterTypeName);
		// An unknown display name leaves the offered connection types as they were.
		if (summary == null)
			return;
		AdapterType adapterType;
		try {
			adapterType = build.getAdapterType(summary.getId());
		} catch (MetadataException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.adapter.emd", IStatus.ERROR, //$NON-NLS-1$
					e.getLocalizedMessage() == null ? "" : e.getLocalizedMessage(), e)); //$NON-NLS-1$
		}
		// The flow fixed at construction decides whether outbound or inbound types are offered.
		ConnectionType[] types = isOutboundFlow ? (ConnectionType[]) adapterType.getOutboundConnectionTypes()
				: (ConnectionType[]) adapterType.getInboundConnectionTypes();
		List<ConnectionType> offered = new ArrayList<ConnectionType>();
		for (int i = 0; types != null && i < types.length; i++)
			offered.add(types[i]);
		connectionTypeProperty.setValidValues(offered.toArray());
		// With no types the default is null; with exactly one the property is hidden.
		connectionTypeProperty.setDefaultValue(offered.isEmpty() ? null : offered.get(0));
		connectionTypeProperty.setHidden(offered.size() == 1);
	}

	/**
	 * A new adapter type offers its connection types and selects the first; the events of both
	 * properties go on to this group's listeners.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		try {
			// Only adapter type events of change type 0 that carry a new value offer new
			// connection types.
			if (event.getSource() == adapterTypeProperty && event.getPropertyChangeType() == 0
					&& event.getNewValue() != null) {
				offerConnectionTypes((String) event.getNewValue());
				// Resets the connection type to the new default so it does not keep a type offered
				// by the previous adapter type.
				connectionTypeProperty.setValue(connectionTypeProperty.getPropertyType().getDefaultValue());
			}
		} catch (CoreException e) {
			// A failure is logged, and the event is still forwarded.
			LogFacility.logErrorMessage(e.getStatus());
		}
		// Every event, including those of the connection type property, reaches this group's
		// listeners.
		propertyChanges.firePropertyChange(event);
	}

	public Object clone() throws CloneNotSupportedException {
		AdapterTypeConnectionTypePropertyGroup clone = (AdapterTypeConnectionTypePropertyGroup) super.clone();
		// The clone gets its own map, so later changes to either map do not affect the other.
		clone.adapterTypes = new HashMap<String, AdapterTypeSummary>(adapterTypes);
		// Points the fields at the clone's own properties, looked up by name, and registers the
		// clone as their listener so its propertyChange reacts to them.
		clone.adapterTypeProperty = (BaseSingleValuedProperty) clone.getProperty(ADAPTER_TYPE);
		clone.connectionTypeProperty = (ConnectionTypeProperty) clone
				.getProperty(ConnectionTypeProperty.CONNECTION_TYPE_PROPERTY_NAME);
		clone.adapterTypeProperty.addPropertyChangeListener(clone);
		clone.connectionTypeProperty.addPropertyChangeListener(clone);
		return clone;
	}
}
