/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup.ui.utilities;

import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.utilities.PropertyUIWidgetFactory;
import org.eclipse.swt.widgets.Shell;

/**
 * Settings shared by the widgets of one property-group page: the control factory, how values
 * are pushed (modification type), the shell, and how nested groups are indented.
 */
public class PropertyUIFactory {

	/** Nested group styles: framed sections or indented rows. */
	public static final int NESTED_GROUP_SECTION = 0;
	public static final int NESTED_GROUP_INDENT = 1;

	private IPropertyUIWidgetFactory uiFactory;
	private int modificationType = PropertyUIWidget.MODIFY_LISTENER;
	private Shell shell;
	private int nestedGroupStyle = NESTED_GROUP_SECTION;
	private int indent;
	private int nestedLevel;

	public PropertyUIFactory() {
		this(new PropertyUIWidgetFactory());
	}

	public PropertyUIFactory(IPropertyUIWidgetFactory uiFactory) {
		this.uiFactory = uiFactory;
	}

	public IPropertyUIWidgetFactory getUIFactory() {
		return uiFactory;
	}

	public int getModificationType() {
		return modificationType;
	}

	public void setModificationType(int modificationType) {
		this.modificationType = modificationType;
	}

	public Shell getShell() {
		return shell;
	}

	public void setShell(Shell shell) {
		this.shell = shell;
	}

	public int getNestedGroupStyle() {
		return nestedGroupStyle;
	}

	public void setNestedGroupStyle(int style) {
		this.nestedGroupStyle = style;
	}

	public int getIndent() {
		return indent;
	}

	public void setIndent(int indent) {
		this.indent = indent;
	}

	public int getNestedLevel() {
		return nestedLevel;
	}

	public void setNestedLevel(int level) {
		this.nestedLevel = level;
	}
}
