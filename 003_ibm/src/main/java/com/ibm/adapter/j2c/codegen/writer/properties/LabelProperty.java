package com.ibm.adapter.j2c.codegen.writer.properties;

import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * A read-only property that shows a text in its group; its ID tells the property views to show
 * it as a label.
 */
public class LabelProperty extends BaseSingleValuedProperty {

	public final static String ID = "com.ibm.adapter.j2c.codegen.writer.properties.LabelProperty"; //$NON-NLS-1$

	public static String LABEL_PROPERTY_NAME = "LABEL_PROPERTY"; //$NON-NLS-1$

	/**
	 * @param pg the group the label is added to
	 * @param label the text, also the display name
	 */
	public LabelProperty(BasePropertyGroup pg, String label) throws CoreException {
		// Every label has the same name, LABEL_PROPERTY_NAME, and an empty description. The text
		// is passed as the display name here and set as the default value below.
		super(LABEL_PROPERTY_NAME, label, "", String.class, pg); //$NON-NLS-1$
		setDefaultValue(label);
		setReadOnly(true);
		assignID(ID);
	}
}
