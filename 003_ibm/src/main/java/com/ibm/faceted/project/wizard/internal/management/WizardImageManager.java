package com.ibm.faceted.project.wizard.internal.management;

import com.ibm.faceted.project.wizard.ui.IImageManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

/**
 * Creates each plug-in image once and disposes all of them with the wizard.
 */
public class WizardImageManager implements IImageManager {

	/**
	 * Keyed by "pluginId/path". The images stay owned here; callers must not dispose them.
	 */
	private final Map<String, Image> images = new HashMap<String, Image>();

	/**
	 * Looks the path up in the plug-in first; a path the plug-in does not hold must be a URL.
	 */
	public synchronized Image getImage(String pluginId, String path) throws MalformedURLException {
		if (path == null) {
			return null;
		}
		String key = pluginId + '/' + path;
		Image image = images.get(key);
		if (image == null) {
			Bundle bundle = pluginId != null ? Platform.getBundle(pluginId) : null;
			// Looks the path up in the plug-in first; without a plug-in or a match, the path
			// itself must parse as a URL.
			URL url = bundle != null ? FileLocator.find(bundle, new Path(path), null) : null;
			if (url == null) {
				// Throws MalformedURLException when the path is neither in the plug-in nor a valid
				// URL.
				url = new URL(path);
			}
			// With false, a failed load gives null instead of a default image. A null is not
			// cached, so the next call tries again.
			image = ImageDescriptor.createFromURL(url).createImage(false);
			if (image != null) {
				images.put(key, image);
			}
		}
		return image;
	}

	public synchronized void dispose() {
		for (Image image : images.values()) {
			image.dispose();
		}
		// Cleared after disposing, so the manager can be used again and will create new images.
		images.clear();
	}
}
