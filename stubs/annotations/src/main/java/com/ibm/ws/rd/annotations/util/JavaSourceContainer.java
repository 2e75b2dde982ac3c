/*
 * Stand-in for the annotation-builder host's generated-source holder
 * (com.ibm.ws.rd.annotations.util, not served): the qualified name and text of a Java type that a
 * handler hands to IAnnotationProcessor.generateResource.
 */
package com.ibm.ws.rd.annotations.util;

import org.eclipse.core.resources.IFolder;

public class JavaSourceContainer {

	private final String qualifiedName;
	private final String source;
	private boolean needsRebuild;
	private IFolder destinationOverride;

	public JavaSourceContainer(String qualifiedName, String source) {
		this.qualifiedName = qualifiedName;
		this.source = source;
	}

	public String getQualifiedName() {
		return qualifiedName;
	}

	public String getSource() {
		return source;
	}

	public boolean isNeedsRebuild() {
		return needsRebuild;
	}

	public void setNeedsRebuild(boolean needsRebuild) {
		this.needsRebuild = needsRebuild;
	}

	/** The source folder to write into instead of the project's first source folder. */
	public IFolder getDestinationOverride() {
		return destinationOverride;
	}

	public void setDestinationOverride(IFolder folder) {
		destinationOverride = folder;
	}
}
