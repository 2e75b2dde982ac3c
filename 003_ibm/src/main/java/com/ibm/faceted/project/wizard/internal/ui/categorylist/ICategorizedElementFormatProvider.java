/*
 * Declares the per-element formatting queries for a categorized list. It covers one font and three
 * color roles (first background, second background and foreground) for each of three states:
 * standard, selected-and-focused and selected-and-unfocused. It also covers two flags that say
 * whether those backgrounds use a vertical gradient. dispose releases whatever the implementation
 * owns.
 */
package com.ibm.faceted.project.wizard.internal.ui.categorylist;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

public interface ICategorizedElementFormatProvider {
	public void dispose();
	
	public Font getFont(Object element);
	public Color getSelectedAndFocusedFirstBackgroundColor(Object element);
	public Color getSelectedAndFocusedForegroundColor(Object element);
	public Color getSelectedAndFocusedSecondBackgroundColor(Object element);
	public Color getSelectedAndUnfocusedFirstBackgroundColor(Object element);
	public Color getSelectedAndUnfocusedForegroundColor(Object element);
	public Color getSelectedAndUnfocusedSecondBackgroundColor(Object element);
	public Color getStandardFirstBackgroundColor(Object element);
	public Color getStandardForegroundColor(Object element);
	public Color getStandardSecondBackgroundColor(Object element);
	public boolean useVerticalGradientForSelectedBackground(Object element);
	public boolean useVerticalGradientForStandardBackground(Object element);
}
