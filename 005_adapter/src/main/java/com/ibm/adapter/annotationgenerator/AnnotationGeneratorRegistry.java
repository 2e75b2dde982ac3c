package com.ibm.adapter.annotationgenerator;

import com.ibm.adapter.j2c.taghandlers.MessageResource;
import com.ibm.adapter.j2c.taghandlers.TaghandlersPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * The code generators registered for tag sets on the extension point
 * com.ibm.adapter.j2c.taghandlers.AnnotationGenerator: elements
 * &lt;generator tagSet="j2c" class="..." id="..." version="..."/&gt;. A lookup names the tag set and,
 * optionally, the generator's id and version; null matches any.
 */
public class AnnotationGeneratorRegistry {

	public static final String EXTENSION_POINT = "com.ibm.adapter.j2c.taghandlers.AnnotationGenerator"; //$NON-NLS-1$

	public static final AnnotationGeneratorRegistry INSTANCE = new AnnotationGeneratorRegistry();

	private AnnotationGeneratorRegistry() {
	}

	/**
	 * A new instance of the generator registered for the tag set, or null when there is none or it
	 * cannot be created (logged).
	 */
	public IGenerator getAnnotationGenerator(String tagSet, String id, String version) {
		IConfigurationElement element = find(tagSet, id, version);
		if (element == null)
			return null;
		try {
			// Every call makes a fresh instance; nothing is cached. A class that does not
			// implement IGenerator ends up in the ClassCastException branch.
			return (IGenerator) element.createExecutableExtension("class"); //$NON-NLS-1$
		} catch (CoreException e) {
			TaghandlersPlugin.getDefault().getLog().log(e.getStatus());
		} catch (ClassCastException e) {
			TaghandlersPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, TaghandlersPlugin.PLUGIN_ID, 0,
					MessageResource.instance().getString(MessageResource.ERR_ANNOTATION_HANDLER_NOT_FOUND,
							element.getAttribute("class")), e)); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * The name of the bundle that contributes the generator for the tag set, or null.
	 */
	public String getAnnotationGeneratorBundleName(String tagSet, String id, String version) {
		IConfigurationElement element = find(tagSet, id, version);
		// This uses the same matching as getAnnotationGenerator, so the same null-means-any rule
		// applies.
		return element == null ? null : element.getContributor().getName();
	}

	private IConfigurationElement find(String tagSet, String id, String version) {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		// Without a running platform the registry is null. This is logged and treated like "no
		// generator".
		if (registry == null) {
			TaghandlersPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, TaghandlersPlugin.PLUGIN_ID, 0,
					MessageResource.instance().getString(MessageResource.ERR_ANNOTATION_GENERATOR_REGISTRY_NOT_INITIALIZED), null));
			return null;
		}
		IConfigurationElement[] elements = registry.getConfigurationElementsFor(EXTENSION_POINT);
		// The first matching element in registry order wins. A lookup with a null id or version
		// can pick any of several generators for the same tag set.
		for (int i = 0; i < elements.length; i++) {
			if (matches(elements[i].getAttribute("tagSet"), tagSet) //$NON-NLS-1$
					&& matches(elements[i].getAttribute("id"), id) //$NON-NLS-1$
					&& matches(elements[i].getAttribute("version"), version)) //$NON-NLS-1$
				return elements[i];
		}
		return null;
	}

	private static boolean matches(String registered, String wanted) {
		// A null wanted value matches anything, even a missing attribute. A non-null one must
		// equal the registered string exactly, so it never matches an element that lacks that
		// attribute.
		return wanted == null || wanted.equals(registered);
	}
}
