package com.ibm.faceted.project.wizard.ui;

import java.net.MalformedURLException;

import org.eclipse.swt.graphics.Image;

/**
 * Gives images from plug-in resources; the manager owns them and disposes them.
 */
public interface IImageManager {

	/**
	 * @param pluginId the plug-in holding the image
	 * @param path the image's path inside the plug-in, or a URL
	 * @return the image, or null if it cannot be found
	 * @throws MalformedURLException if the path is neither a plug-in path nor a URL
	 */
	Image getImage(String pluginId, String path) throws MalformedURLException;
}
