/*
 * Stand-in for com.ibm.env.context.ResourceContext (not served): the settings that say what
 * resource writes may do.
 */
package com.ibm.env.context;

public interface ResourceContext {

	ResourceContext copy();

	boolean isCheckoutFilesEnabled();

	boolean isCreateFoldersEnabled();

	boolean isOverwriteFilesEnabled();

	void setCheckoutFilesEnabled(boolean enable);

	void setCreateFoldersEnabled(boolean enable);

	void setOverwriteFilesEnabled(boolean enable);
}
