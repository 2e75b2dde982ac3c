package com.ibm.faceted.project.wizard.internal.management.extensionpts.comparator;

import com.ibm.faceted.project.wizard.core.management.extensionpts.IProjectTemplate;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Default implementation of sort order for project templates.
 */
public class DefaultProjectTemplateComparator implements Comparator<IProjectTemplate>, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Compare two {@link IProjectTemplate project templates} for sort order.  Project templates are sorted by title.
	 */
	public int compare(IProjectTemplate pt1, IProjectTemplate pt2) {
		// Case-sensitive, and both titles must be non-null.
		int result=pt1.getTitle().compareTo(pt2.getTitle());

		return result;
	}
}
