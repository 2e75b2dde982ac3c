/*
 * Supplies the font, colors and gradient flags used to draw each element of a categorized list,
 * choosing each value by whether an optional selector provider reports the element as selectable.
 * With no selector provider every element gets the standard list look: the system font, the list
 * background and foreground colors, and no gradients. The constructor builds a bold copy of the
 * system font that this object owns and that dispose releases. Every value comes from
 * Display.getCurrent(), so the constructor and all queries must run on a thread that has a current
 * display.
 */
package com.ibm.faceted.project.wizard.internal.ui.categorylist;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;

public final class DefaultCategorizedElementFormatProvider implements ICategorizedElementFormatProvider {

	private ICategorizedSelectorProvider selectorProvider=null;
	/**
	 * Bold variant of the system font, created in the constructor and released only through
	 * dispose, because SWT fonts hold native resources.
	 */
	private Font defaultBoldSystemFont;
	
	/**
	 * Evaluated once per instance; on macOS, selectable elements use the title-background and
	 * list-background colors for a focused selection instead of the list-selection colors.
	 */
	private final boolean IS_RUNNING_MAC=Platform.getOS().equals(Platform.OS_MACOSX); 
	
	public DefaultCategorizedElementFormatProvider() {
		// Only the first FontData entry of the system font is used; its name, height and style are
		// reused, with SWT.BOLD or-ed into the style.
		FontData currentFontData=Display.getCurrent().getSystemFont().getFontData()[0];
		defaultBoldSystemFont=new Font(null,currentFontData.getName(),currentFontData.getHeight(),currentFontData.getStyle()|SWT.BOLD);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.faceted.project.wizard.internal.ui.categorylist.ICategorizedElementFormatProvider#dispose()
	 */
	public void dispose() {
		// Releases the native font; clearing the selector provider afterwards makes getFont fall
		// back to the system font instead of returning the disposed bold font.
		defaultBoldSystemFont.dispose();
		defaultBoldSystemFont=null;
		selectorProvider=null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.faceted.project.wizard.internal.ui.categorylist.ICategorizedElementFormatProvider#getFont(java.lang.Object)
	 */
	public Font getFont(Object element) {
		if(selectorProvider!=null) {
			// Selectable elements get the plain system font and non-selectable ones get the bold
			// font, matching the convention described on ICategorizedSelectorProvider.
			return selectorProvider.isSelectable(element)?Display.getCurrent().getSystemFont():defaultBoldSystemFont;
		} else {
			return Display.getCurrent().getSystemFont();
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.faceted.project.wizard.internal.ui.categorylist.ICategorizedElementFormatProvider#getSelectedAndFocusedFirstBackgroundColor(java.lang.Object)
	 */
	public Color getSelectedAndFocusedFirstBackgroundColor(Object element) {
		if(selectorProvider!=null&&selectorProvider.isSelectable(element)) {
			// For a selectable element on macOS, the first and second focused backgrounds both use
			// the title background color; on other platforms, and for non-selectable elements,
			// both use the list selection color.
			return IS_RUNNING_MAC?Display.getCurrent().getSystemColor(SWT.COLOR_TITLE_BACKGROUND):Display.getCurrent().getSystemColor(SWT.COLOR_LIST_SELECTION);
		} else {	
			return Display.getCurrent().getSystemColor(SWT.COLOR_LIST_SELECTION);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.faceted.project.wizard.internal.ui.categorylist.ICategorizedElementFormatProvider#getSelectedAndFocusedForegroundColor(java.lang.Object)
	 */
	public Color getSelectedAndFocusedForegroundColor(Object element) {
		if(selectorProvider!=null&&selectorProvider.isSelectable(element)) {
			// Paired with the focused backgrounds: on macOS, a selectable focused row draws its
			// text in the list background color.
			return IS_RUNNING_MAC?Display.getCurrent().getSystemColor(SWT.COLOR_LIST_BACKGROUND):Display.getCurrent().getSystemColor(SWT.COLOR_LIST_SELECTION_TEXT);
		} else {
			return Display.getCurrent().getSystemColor(SWT.COLOR_LIST_SELECTION_TEXT);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.faceted.project.wizard.internal.ui.categorylist.ICategorizedElementFormatProvider#getSelectedAndFocusedSecondBackgroundColor(java.lang.Object)
	 */
	public Color getSelectedAndFocusedSecondBackgroundColor(Object element) {
		if(selectorProvider!=null&&selectorProvider.isSelectable(element)) {
			return IS_RUNNING_MAC?Display.getCurrent().getSystemColor(SWT.COLOR_TITLE_BACKGROUND):Display.getCurrent().getSystemColor(SWT.COLOR_LIST_SELECTION);
		} else {
			return Display.getCurrent().getSystemColor(SWT.COLOR_LIST_SELECTION);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.faceted.project.wizard.internal.ui.categorylist.ICategorizedElementFormatProvider#getSelectedAndUnfocusedFirstBackgroundColor(java.lang.Object)
	 */
	public Color getSelectedAndUnfocusedFirstBackgroundColor(Object element) {
		if(selectorProvider!=null&&selectorProvider.isSelectable(element)) {
			// Both branches return the widget background, so an unfocused selection looks the same
			// whatever the selector reports; the two unfocused methods below behave the same way.
			return Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
		} else {
			return Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.faceted.project.wizard.internal.ui.categorylist.ICategorizedElementFormatProvider#getSelectedAndUnfocusedForegroundColor(java.lang.Object)
	 */
	public Color getSelectedAndUnfocusedForegroundColor(Object element) {
		if(selectorProvider!=null&&selectorProvider.isSelectable(element)) {
			return Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
		} else {
			return Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.faceted.project.wizard.internal.ui.categorylist.ICategorizedElementFormatProvider#getSelectedAndUnfocusedSecondBackgroundColor(java.lang.Object)
	 */
	public Color getSelectedAndUnfocusedSecondBackgroundColor(Object element) {
		if(selectorProvider!=null&&selectorProvider.isSelectable(element)) {
			return Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
		} else {
			return Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
		}
	}
	
	/**
	 * @return the selectorProvider
	 */
	public ICategorizedSelectorProvider getSelectorProvider() {
		return selectorProvider;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.faceted.project.wizard.internal.ui.categorylist.ICategorizedElementFormatProvider#getStandardFirstBackgroundColor(java.lang.Object)
	 */
	public Color getStandardFirstBackgroundColor(Object element) {
		// Every branch returns the list background, so the first standard background never depends
		// on selectability.
		if(selectorProvider!=null) {
			if(selectorProvider.isSelectable(element)) {
				return Display.getCurrent().getSystemColor(SWT.COLOR_LIST_BACKGROUND);
			} else {
				return Display.getCurrent().getSystemColor(SWT.COLOR_LIST_BACKGROUND);
			}
		} else {
			return Display.getCurrent().getSystemColor(SWT.COLOR_LIST_BACKGROUND);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.faceted.project.wizard.internal.ui.categorylist.ICategorizedElementFormatProvider#getStandardForegroundColor(java.lang.Object)
	 */
	public Color getStandardForegroundColor(Object element) {
		// Only a non-selectable element under a selector provider gets the widget foreground,
		// which sets it apart from selectable rows drawn in the list foreground.
		if(selectorProvider!=null) {
			if(selectorProvider.isSelectable(element)) {
				return Display.getCurrent().getSystemColor(SWT.COLOR_LIST_FOREGROUND);
			} else {
				return Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
			}
		} else {
			return Display.getCurrent().getSystemColor(SWT.COLOR_LIST_FOREGROUND);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.faceted.project.wizard.internal.ui.categorylist.ICategorizedElementFormatProvider#getStandardSecondBackgroundColor(java.lang.Object)
	 */	
	public Color getStandardSecondBackgroundColor(Object element) {
		// A non-selectable element under a selector provider gets the widget background as its
		// second color, while its first color stays the list background.
		if(selectorProvider!=null) {
			if(selectorProvider.isSelectable(element)) {
				return Display.getCurrent().getSystemColor(SWT.COLOR_LIST_BACKGROUND);
			} else {
				return Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
			}
		} else {
			return Display.getCurrent().getSystemColor(SWT.COLOR_LIST_BACKGROUND);
		}
	}
	
	/**
	 * @param selectorProvider the selectorProvider to set
	 */
	public void setSelectorProvider(ICategorizedSelectorProvider selectorProvider) {
		// May be set to null to return to the default look; every query reads this field on each
		// call, so the change applies to the next drawing request.
		this.selectorProvider=selectorProvider;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.faceted.project.wizard.internal.ui.categorylist.ICategorizedElementFormatProvider#useVerticalGradientForSelectedBackground(java.lang.Object)
	 */
	public boolean useVerticalGradientForSelectedBackground(Object element) {
		if(selectorProvider!=null) {
			// Both outcomes are false, so selected backgrounds never use a vertical gradient.
			return selectorProvider.isSelectable(element)?false:false;
		} else {
			return false;
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.faceted.project.wizard.internal.ui.categorylist.ICategorizedElementFormatProvider#useVerticalGradientForStandardBackground(java.lang.Object)
	 */
	public boolean useVerticalGradientForStandardBackground(Object element) {
		if(selectorProvider!=null) {
			// True only for non-selectable elements when a selector provider is set; for those
			// rows the first standard background is the list background and the second is the
			// widget background.
			return selectorProvider.isSelectable(element)?false:true;
		} else {
			return false;
		}
	}
}
