/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup.ui.internal.utilities;

import com.ibm.propertygroup.ui.internal.widgets.TextContentAssist;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Plain SWT controls with a border around text fields.
 */
public class PropertyUIWidgetFactory implements IPropertyUIWidgetFactory {

	public int getBorderStyle() {
		return SWT.BORDER;
	}

	public Label createLabel(Composite parent, String text, int style) {
		Label label = new Label(parent, style);
		label.setText(text != null ? text : "");
		return label;
	}

	public Button createButton(Composite parent, String text, int style) {
		Button button = new Button(parent, style);
		button.setText(text != null ? text : "");
		return button;
	}

	public TextContentAssist createTextWithContentAssist(Composite parent, int style, String[] proposals) {
		return new TextContentAssist(new Text(parent, style), proposals);
	}
}
