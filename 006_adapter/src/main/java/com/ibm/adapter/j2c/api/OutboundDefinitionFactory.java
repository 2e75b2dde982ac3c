package com.ibm.adapter.j2c.api;

import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.internal.j2c.DataDefinitionImpl;
import com.ibm.adapter.internal.j2c.OutboundInterfaceDefinitionImpl;
import com.ibm.adapter.internal.j2c.OutboundMethodDefinitionImpl;
import com.ibm.env.uri.URI;
import com.ibm.etools.j2ee.common.QName;

/**
 * Creates outbound interface, method and data definitions without callers naming the
 * implementation classes.
 */
public class OutboundDefinitionFactory {
	private static OutboundDefinitionFactory instance = null;

	private OutboundDefinitionFactory() {
	}

	/**
	 * Gets the instance of the factory.
	 * 
	 * @return OutboundDefinitionFactory
	 */
	public static OutboundDefinitionFactory getFactory() {
		// Lazy creation with no synchronization, so two threads calling at once can each build an
		// instance; the factory holds no state, so either one works.
		if (instance == null) {
			instance = new OutboundDefinitionFactory();
		}
		return instance;
	}

	/**
	 * Creates an OutboundMethodDefinition. The methodName of an outbound
	 * interaction.
	 * 
	 * @param methodName
	 * @param parentInterface
	 *            the containing interface
	 * @param interactionSpecName
	 *            the known interactionSpecName for the parent interface or null
	 * @param connectionSpecName
	 *            the known connectionSpecName for the parent interface or null
	 * @return OutboundMethodDefinition
	 * @throws ImportException
	 */
	public OutboundMethodDefinition createMethodDefinition(
			String methodName,
			OutboundInterfaceDefinition parentInterface,
			String interactionSpecName, String connectionSpecName)
			throws ImportException {

		// Both spec names may be null; a non-null name is accepted only if the parent interface's
		// resource adapter declares it.
		return new OutboundMethodDefinitionImpl(methodName, parentInterface,
				interactionSpecName, connectionSpecName);
	}

	/**
	 * Creates an OutboundInterfaceDefinition for the given resource adapter
	 * and managed connection factory.
	 * 
	 * @param resourceAdapter
	 * @param mcfName
	 * @return OutboundInterfaceDefinition
	 * @throws ImportException
	 */
	public OutboundInterfaceDefinition createInterfaceDefinition(
			IResourceAdapterDescriptor resourceAdapter, String mcfName)
			throws ImportException {

		// The interface name stays unset here; the other overload sets it up front.
		return new OutboundInterfaceDefinitionImpl(resourceAdapter, mcfName);
	}

	/**
	 * A way to specify the mcf and the interfaceName right from the moment of
	 * creation.
	 * 
	 * @param interfaceName
	 * @param resourceAdapter
	 * @param mcfName
	 * @return OutboundInterfaceDefinition
	 * @throws ImportException
	 */
	public OutboundInterfaceDefinition createInterfaceDefinition(
			QName interfaceName, IResourceAdapterDescriptor resourceAdapter,
			String mcfName) throws ImportException {

		// Same as the two-argument form, but the interface name is set at creation.
		return new OutboundInterfaceDefinitionImpl(interfaceName,
				resourceAdapter, mcfName);
	}

	/**
	 * For use in setting the input/output data for a method.
	 * 
	 * @param dataURI
	 * @return DataDefinition
	 * @throws ImportException
	 */
	public DataDefinition createDataDefinition(URI dataURI)
			throws ImportException {
		// The URI is passed through as given; a null URI is not rejected here.
		return new DataDefinitionImpl(dataURI);
	}
}
