/*
 * Stand-in for the outside faceted new-project wizard framework (com.ibm.faceted.project.wizard),
 * written from the project's callers: only the members the project calls or implements.
 */
package com.ibm.faceted.project.wizard.core.management.extensionpts;

/**
 * What every contribution read from the wizard's extension points can tell about itself.
 */
public interface IExtensionPointObject {

	/** The id of the contribution. */
	String getId();

	/** The plug-in that contributed it. */
	String getContributingPluginId();

	/** The extension point it was contributed to. */
	String getExtensionPointId();
}
