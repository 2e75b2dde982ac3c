package com.ibm.faceted.project.wizard.internal.management.extensionpts.comparator;

import com.ibm.faceted.project.wizard.core.management.extensionpts.ITemplateCategory;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Default implementation of sort order for project template categories.
 * 
 *
 */
public class DefaultTemplateCategoryComparator implements Comparator<ITemplateCategory>, Serializable {

	/**
	 * Fixed so serialized comparators stay compatible across builds.
	 */
	private static final long serialVersionUID = -2270213657213174232L;
	
	/**
	 * Compare two {@link ITemplateCategory Template category} for sort order.  Template categories are sorted by label.
	 * 
	 * @param tc1 First project template category to compare.
	 * @param tc2 Second project template category to compare.
	 * 
	 * @return a negative integer, zero, or a positive integer to indicate the sort order of the first project template category to the second.
	 */
	public int compare(ITemplateCategory tc1, ITemplateCategory tc2) {
		// Sorts by label using case-sensitive String order; a null label throws
		// NullPointerException, and equal labels compare as 0.
		int result=tc1.getLabel().compareTo(tc2.getLabel());
		
		return result;
	}	
}
