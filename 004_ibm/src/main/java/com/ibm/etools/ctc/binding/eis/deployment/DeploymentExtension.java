package com.ibm.etools.ctc.binding.eis.deployment;

import com.ibm.etools.ctc.binding.eis.commands.ServiceBindingEISCreateCommand;
import com.ibm.etools.ctc.binding.eis.commands.ServicePortEISCreateCommand;
import com.ibm.etools.ctc.binding.eis.toolplugin.ResourceAdapterToolingDescriptor;

/**
 * The binding extension of one resource adapter, kept in the service tooling's binding extension
 * map under "com.ibm.etools.ctc.binding.eis." followed by the adapter name. It makes the commands
 * that add the adapter's binding and service port to WSDL files.
 */
public class DeploymentExtension {

	/**
	 * This is the key prefix in the binding extension map. refreshDeploymentExtension rebuilds the
	 * same key from it, so it must stay in step with getId.
	 */
	public static final String EXTENSION_ID_PREFIX = "com.ibm.etools.ctc.binding.eis."; //$NON-NLS-1$

	private ResourceAdapterToolingDescriptor descriptor = null;

	public DeploymentExtension(ResourceAdapterToolingDescriptor descriptor) {
		this.descriptor = descriptor;
	}

	public String getId() {
		// For example, the adapter "MyAdapter" gives "com.ibm.etools.ctc.binding.eis.MyAdapter".
		// The name is read on every call.
		return EXTENSION_ID_PREFIX + descriptor.getName();
	}

	public ResourceAdapterToolingDescriptor getDescriptor() {
		return descriptor;
	}

	public ServiceBindingEISCreateCommand createServiceBindingCreateCommand() {
		ServiceBindingEISCreateCommand command = new ServiceBindingEISCreateCommand();
		// Each call returns a new command, bound to the adapter by its name only.
		command.setResourceAdapterName(descriptor.getName());
		return command;
	}

	public ServicePortEISCreateCommand createServicePortCreateCommand() {
		ServicePortEISCreateCommand command = new ServicePortEISCreateCommand();
		command.setResourceAdapterName(descriptor.getName());
		return command;
	}
}
