package com.ibm.adapter.j2c.internal;

import com.ibm.faceted.project.wizard.core.serviceability.ServiceabilityManager;
import com.ibm.faceted.project.wizard.core.serviceability.ServiceablilityUtil;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * The activator of the J2C code generation plug-in, the one instance that the earlier generation's
 * com.ibm.adapter.j2c.codegen.CodegenPlugin.getDefault() returns as well.
 */
public class CodegenPlugin extends com.ibm.adapter.j2c.codegen.CodegenPlugin {

	public static CodegenPlugin getDefault() {
		// The cast throws ClassCastException unless the base class's single default instance is
		// this subclass.
		return (CodegenPlugin) com.ibm.adapter.j2c.codegen.CodegenPlugin.getDefault();
	}

	public ServiceabilityManager getServiceabilityManager() {
		return ServiceablilityUtil.getServiceabilityManager();
	}

	public static ImageDescriptor getImageDescriptorSlickUI(String path) {
		// The path is resolved within this plug-in, using the PLUGIN_ID inherited from the base
		// class.
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
}
