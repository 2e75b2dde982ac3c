/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup.ui.internal.utilities;

/**
 * Extra settings for creating a property widget: the SWT style of its main control (-1 for
 * the factory default) and whether it shows a label.
 */
public class PropertyUIWidgetInfo {

	private int style = -1;
	private boolean showLabel = true;

	public PropertyUIWidgetInfo() {
	}

	public PropertyUIWidgetInfo(int style, boolean showLabel) {
		this.style = style;
		this.showLabel = showLabel;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public boolean isShowLabel() {
		return showLabel;
	}

	public void setShowLabel(boolean showLabel) {
		this.showLabel = showLabel;
	}
}
