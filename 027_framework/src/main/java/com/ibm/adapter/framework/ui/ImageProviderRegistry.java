package com.ibm.adapter.framework.ui;

import java.util.HashMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * Used to look up the ITreeImageProvider that is capable of handling a specific
 * ISearchTree extension.  The Java class that will handle any specific ISearchTree
 * extension is looked up from the plugin configuration. Registry is only initialized
 * from the plugin configuration settings once; later changes to the plugin
 * configuration will have no effect.
 */
public class ImageProviderRegistry {

	/**
	 * Created lazily by instance() and kept for the life of the class, so the extension registry
	 * is read only once.
	 */
	private static ImageProviderRegistry global_ = null;
	private static HashMap providerMap_ = null;

	public final static String EXTENSION_POINT_ID = "com.ibm.adapter.framework.TreeImageProvider";
	public final static String SEARCH_TREE_CLASS = "SearchTreeClass";
	public final static String IMAGE_PROVIDER_CLASS = "ImageProviderClass";

	private ImageProviderRegistry(){
		initializeFromExtensions();
	}

	/**
	 * Returns the registry, creating it if it has not already been loaded
	 * @return The image provider registry for this plugin.
	 */
	public static ImageProviderRegistry instance(){
		// The check and assignment are not synchronized, so two threads arriving together may each
		// build a registry.
		if (global_ == null){
			global_ = new ImageProviderRegistry();
		}
		return global_;
	}

	@SuppressWarnings("unchecked")
    private void initializeFromExtensions(){
		providerMap_ = new HashMap();
		IConfigurationElement[] extensionPoints =
			Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT_ID);
		for (int i = 0; i < extensionPoints.length; i++) {
			IConfigurationElement treeProvider = extensionPoints[i];
			String searchTreeClassName = treeProvider.getAttribute(SEARCH_TREE_CLASS);
			// Keyed by the SearchTreeClass attribute; when two extensions name the same class, the
			// later element replaces the earlier one.
			providerMap_.put(searchTreeClassName,treeProvider);
		}
	}

	/**
	 * Returns the ITreeImageProvider capable of finding icons for IResultNode
	 * objects within a particular ISearchTree extension, identified by the
	 * Java class name of that ISearchTree.
	 * @param searchTreeClassName  The Java class name of an ISearchTree object
	 * @return The ITreeImageProvider provider capable of finding image icons for
	 *         the IResultNodes within that ISearchTree.
	 */
	public ITreeImageProvider getImageProviderForSearchTree(String searchTreeClassName){
		// An unknown class name, including null if no extension had the attribute, yields null.
		IConfigurationElement config = (IConfigurationElement)providerMap_.get(searchTreeClassName);
		if (config == null){
			return null;
		}

		ITreeImageProvider provider = null;
		try {
			// A new provider object is created on every call; nothing is cached. A failure to
			// create it is reported as null, the same as an unregistered class.
			provider = (ITreeImageProvider)config.createExecutableExtension(IMAGE_PROVIDER_CLASS);
		} catch (CoreException e) {
			return null;
		}
		return provider;
	}
}
