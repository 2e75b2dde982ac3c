package com.ibm.faceted.project.wizard.internal.ui.categorylist;

/**
 * Decides selectability, which the format provider uses to choose fonts, colours and gradients.
 */
public interface ICategorizedSelectorProvider {	
	/**
	 * Attests to whether a given category list element is selectable.  Selectable elements are typically rendered with 
	 * a normal font.  Non-selectable elements typically have a bold font. 
	 * 
	 * @param element	The element to test.
	 * 
	 * @return	<code>true</code>, if the element is selectable; <code>false</code>, otherwise.
	 * 
	 */
	public boolean isSelectable(Object element);
}
