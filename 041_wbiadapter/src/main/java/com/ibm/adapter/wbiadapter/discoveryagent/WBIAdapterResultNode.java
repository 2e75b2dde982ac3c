/*
 * Builds a named result node carrying arbitrary data. Nodes typed as OBJECT are selectable and
 * treat their data as a business object name. For that name they create a configuration property
 * group and fill four boolean entries from the outbound and inbound interface groups in the
 * initialize properties. The values are set before the group is attached and applied to the node.
 */
package com.ibm.adapter.wbiadapter.discoveryagent;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.spi.BaseResultNode;
import com.ibm.adapter.wbiadapter.plugin.WBIAdapterDiscoveryAgentPlugin;
import com.ibm.adapter.wbiadapter.plugin.WBIAdapterLogFacility;
import com.ibm.adapter.wbiadapter.properties.WBIAdapterConfigurationPropertyGroup;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

public class WBIAdapterResultNode extends BaseResultNode {

	public static final String copyright = "Licensed Material - Property of Acme "
			+ " 5724-I66 (C) Copyright Acme Corporation 2005, 2011 - All Rights Reserved. "
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication"
			+ " or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."
					.intern();

	public WBIAdapterResultNode() {
	}

	/**
	 * The type passed on is null, and OBJECT.equals(null) is false, so nodes built this way never
	 * get configuration properties.
	 */
	public WBIAdapterResultNode(String name, Object data) throws BaseException {
		this(name, data, null, null);
	}

	public WBIAdapterResultNode(String name, Object data,
			IResultNode.IResultNodeType type,
			IPropertyGroup initializeProperties) throws BaseException {

		this();

		if (WBIAdapterLogFacility.trace)
			WBIAdapterLogFacility.TrcEntry();

		try {
			setName(name);
			setData(data);
			setType(type);

			// Only OBJECT nodes get configuration parameters; for them the data must be a String
			// holding the business object name.
			if (IResultNode.IResultNodeType.OBJECT.equals(type)) {
				IPropertyGroup configurationParameters = null;
				setSelectable(true);

				// A checked failure creating the property group becomes a BaseException right
				// away.
				try {
					configurationParameters = new WBIAdapterConfigurationPropertyGroup(
							(String) data);
				} catch (CoreException e) {
					WBIAdapterLogFacility.logErrorMessage(e
							.getLocalizedMessage(), e);
					throw BaseException
							.createException(
									WBIAdapterDiscoveryAgentPlugin
											.getString("ERROR_CREATING_CONFIGURATION_PROPERTIES"),
									e);
				}

				// Filling the values comes before setConfigurationParameters and
				// applyConfigurationParameters, so the node is applied with the copied flags
				// already in place.
				try {
					setValuesOnConfigurationParameters(initializeProperties,
							configurationParameters);

					setConfigurationParameters(configurationParameters);
					applyConfigurationParameters(configurationParameters);
				} catch (CoreException e) {
					WBIAdapterLogFacility.logErrorMessage(e
							.getLocalizedMessage(), e);
					// This IllegalArgumentException is caught by the outer RuntimeException
					// handler and surfaces to the caller as a BaseException.
					throw new IllegalArgumentException(
							WBIAdapterDiscoveryAgentPlugin
									.getString("INTERNAL_PROCESSING_ERROR"));
				}
			}

		} catch (RuntimeException e) {
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} finally {
			if (WBIAdapterLogFacility.trace)
				WBIAdapterLogFacility.TrcExit();
		}
	}

	/**
	 * Copies four flags into properties named from the business object name. With a name of
	 * Customer they are sendCustomerRequest, sendCustomerOneWay, receivedCustomerRequest and
	 * receivedCustomerDelivery, each set TRUE only when the source flag is set and true, otherwise
	 * FALSE.
	 */
	private void setValuesOnConfigurationParameters(
			IPropertyGroup initializeProperties,
			IPropertyGroup configurationParameters) throws CoreException {
		ISingleValuedProperty sendSVP = null;
		ISingleValuedProperty sendOneWaySVP = null;
		ISingleValuedProperty receivedSVP = null;
		ISingleValuedProperty receivedOneWaySVP = null;
		String boName = null;

		IPropertyGroup outboundInterfaces = (IPropertyGroup) initializeProperties
				.getProperty(WBIAdapterDiscoveryAgentPlugin
						.getString("WBIADAPTER_AGENT_OUTBOUNDINTERFACES_PROP_GROUP_NAME"));

		IPropertyGroup inboundInterfaces = (IPropertyGroup) initializeProperties
				.getProperty(WBIAdapterDiscoveryAgentPlugin
						.getString("WBIADAPTER_AGENT_INBOUNDINTERFACES_PROP_GROUP_NAME"));

		boName = (String) this.getData();

		sendSVP = (ISingleValuedProperty) outboundInterfaces
				.getProperty(WBIAdapterDiscoveryAgentPlugin.getString("SEND_NAME"));

		// isSet is checked first, so an unset flag is never unboxed and simply maps to FALSE.
		if (sendSVP.isSet() && (Boolean) sendSVP.getValue()) {
			ISingleValuedProperty jProp = (ISingleValuedProperty) configurationParameters
					.getProperty("send" + boName + "Request");
			jProp.setValue(Boolean.TRUE);
		} else {
			ISingleValuedProperty jProp = (ISingleValuedProperty) configurationParameters
					.getProperty("send" + boName + "Request");
			jProp.setValue(Boolean.FALSE);
		}

		sendOneWaySVP = (ISingleValuedProperty) outboundInterfaces
				.getProperty(WBIAdapterDiscoveryAgentPlugin.getString("SEND_ONEWAY_NAME"));

		if (sendOneWaySVP.isSet() && (Boolean) sendOneWaySVP.getValue()) {
			ISingleValuedProperty jProp = (ISingleValuedProperty) configurationParameters
					.getProperty("send" + boName + "OneWay");
			jProp.setValue(Boolean.TRUE);
		} else {
			ISingleValuedProperty jProp = (ISingleValuedProperty) configurationParameters
					.getProperty("send" + boName + "OneWay");
			jProp.setValue(Boolean.FALSE);
		}

		receivedSVP = (ISingleValuedProperty) inboundInterfaces
				.getProperty(WBIAdapterDiscoveryAgentPlugin.getString("RECEIVED_NAME"));

		if (receivedSVP.isSet() && (Boolean) receivedSVP.getValue()) {
			ISingleValuedProperty jProp = (ISingleValuedProperty) configurationParameters
					.getProperty("received" + boName + "Request");
			jProp.setValue(Boolean.TRUE);
		} else {
			ISingleValuedProperty jProp = (ISingleValuedProperty) configurationParameters
					.getProperty("received" + boName + "Request");
			jProp.setValue(Boolean.FALSE);
		}

		receivedOneWaySVP = (ISingleValuedProperty) inboundInterfaces
				.getProperty(WBIAdapterDiscoveryAgentPlugin.getString("RECEIVED_ONEWAY_NAME"));

		// The inbound one-way flag maps to the Delivery-suffixed property rather than a OneWay
		// one.
		if (receivedOneWaySVP.isSet() && (Boolean) receivedOneWaySVP.getValue()) {
			ISingleValuedProperty jProp = (ISingleValuedProperty) configurationParameters
					.getProperty("received" + boName + "Delivery");
			jProp.setValue(Boolean.TRUE);
		} else {
			ISingleValuedProperty jProp = (ISingleValuedProperty) configurationParameters
					.getProperty("received" + boName + "Delivery");
			jProp.setValue(Boolean.FALSE);
		}
	}
}
