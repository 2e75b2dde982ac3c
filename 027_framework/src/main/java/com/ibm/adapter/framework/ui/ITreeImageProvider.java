package com.ibm.adapter.framework.ui;

import com.ibm.adapter.framework.IResultNode;

import java.net.URL;

/**
 * Provides the IResultNode image icons for display in the displays of some search
 * results.  ITreeImageProvider objects are looked up by ImageProviderRegistry from
 * plugin configuration settings.
 */
public interface ITreeImageProvider {
	/**
	 * Given an IResultNode, returns the URL for the appropriate resource for that node.
	 * @param node  The node for which an icon will be chosen.
	 * @return The URL of the image for the node.
	 */
	URL getImagePath(IResultNode node);
}
