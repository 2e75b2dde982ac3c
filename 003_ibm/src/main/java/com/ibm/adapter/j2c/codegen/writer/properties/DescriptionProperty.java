package com.ibm.adapter.j2c.codegen.writer.properties;

import com.ibm.adapter.j2c.internal.MessageResource;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;

/**
 * The description of a generated artifact or method. It vetoes text with '&lt;' or '&gt;', which
 * would break the generated files.
 */
public class DescriptionProperty extends BaseSingleValuedProperty {

	public static String DESCRIPTION_PROPERTY_NAME = "DESCRIPTION_PROPERTY"; //$NON-NLS-1$

	public DescriptionProperty(BasePropertyGroup pg) throws CoreException {
		super(DESCRIPTION_PROPERTY_NAME, MessageResource.DESCRIPTION_PROPERTY_DISPLAY_NAME,
				MessageResource.DESCRIPTION_PROPERTY_DESCRIPTION, String.class, pg);
		// Listens to itself so that each new value is checked before it is accepted.
		addVetoablePropertyChangeListener(this);
	}

	public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
		// Only changes to this property are checked; events from other sources pass.
		if (event.getSource() != this)
			return;
		vetoMarkup(event);
	}

	static void vetoMarkup(PropertyChangeEvent event) throws PropertyVetoException {
		Object value = event.getNewValue();
		// A null value is allowed. Any '<' or '>' vetoes the change.
		if (value != null && (value.toString().indexOf('<') >= 0 || value.toString().indexOf('>') >= 0))
			throw new PropertyVetoException(MessageResource.ERR_DESCRIPTION_NOT_VALID, event);
	}

	public Object clone() throws CloneNotSupportedException {
		DescriptionProperty copy = (DescriptionProperty) super.clone();
		// The copy registers itself, since vetoableChange acts only on events whose source is the
		// listener.
		copy.addVetoablePropertyChangeListener(copy);
		return copy;
	}
}
