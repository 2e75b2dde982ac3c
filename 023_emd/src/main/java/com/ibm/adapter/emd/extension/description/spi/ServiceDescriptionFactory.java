package com.ibm.adapter.emd.extension.description.spi;

import com.ibm.adapter.emd.internal.extension.description.DataDescriptionImpl;
import com.ibm.adapter.emd.internal.extension.description.DataFileImpl;
import com.ibm.adapter.emd.internal.extension.description.InboundFunctionDescriptionImpl;
import com.ibm.adapter.emd.internal.extension.description.InboundServiceDescriptionImpl;
import com.ibm.adapter.emd.internal.extension.description.J2CParameterDescriptionImpl;
import com.ibm.adapter.emd.internal.extension.description.J2CServiceDescriptionImpl;
import com.ibm.adapter.emd.internal.extension.description.OutboundFunctionDescriptionImpl;
import com.ibm.adapter.emd.internal.extension.description.OutboundServiceDescriptionImpl;
import com.ibm.adapter.emd.internal.extension.description.SchemaDefinitionImpl;

/**
 * Creates the empty descriptions that build agents, commands and editors fill in.
 */
public class ServiceDescriptionFactory {

	/**
	 * One shared factory; the constructor is private, so getFactory is the only way to reach it.
	 */
	private static final ServiceDescriptionFactory factory = new ServiceDescriptionFactory();

	private ServiceDescriptionFactory() {
	}

	public static ServiceDescriptionFactory getFactory() {
		return factory;
	}

	/**
	 * Every create method returns a new, empty object on each call; the factory caches nothing and
	 * shares nothing between callers.
	 */
	public J2CServiceDescription createJ2CServiceDescription() {
		return new J2CServiceDescriptionImpl();
	}

	public OutboundServiceDescription createOutboundServiceDescription() {
		return new OutboundServiceDescriptionImpl();
	}

	public InboundServiceDescription createInboundServiceDescription() {
		return new InboundServiceDescriptionImpl();
	}

	/**
	 * The factory attaches the functions it makes to no service; add them to the service
	 * description yourself.
	 */
	public OutboundFunctionDescription createOutboundFunctionDescription() {
		return new OutboundFunctionDescriptionImpl();
	}

	public InboundFunctionDescription createInboundFunctionDescription() {
		return new InboundFunctionDescriptionImpl();
	}

	public DataDescription createDataDescription() {
		return new DataDescriptionImpl();
	}

	public DataFile createDataFile() {
		return new DataFileImpl();
	}

	public SchemaDefinition createSchemaDefinition() {
		return new SchemaDefinitionImpl();
	}

	public J2CParameterDescription createJ2CParameterDescription() {
		return new J2CParameterDescriptionImpl();
	}
}
