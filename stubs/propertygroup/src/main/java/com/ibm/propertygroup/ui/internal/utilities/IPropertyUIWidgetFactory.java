/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup.ui.internal.utilities;

import com.ibm.propertygroup.ui.internal.widgets.TextContentAssist;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Creates the SWT controls of property widgets, so pages can share one look.
 */
public interface IPropertyUIWidgetFactory {

	int getBorderStyle();

	Label createLabel(Composite parent, String text, int style);

	Button createButton(Composite parent, String text, int style);

	TextContentAssist createTextWithContentAssist(Composite parent, int style, String[] proposals);
}
