package com.ibm.adapter.j2c.codegen.writer.properties;

import com.ibm.adapter.j2c.internal.MessageResource;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;

/**
 * The name of a generated Java method. It vetoes no name and names Java does not accept.
 */
public class MethodNameProperty extends BaseSingleValuedProperty {

	public static String METHOD_NAME_PROPERTY_NAME = "METHOD_NAME_PROPERTY"; //$NON-NLS-1$

	public MethodNameProperty(BasePropertyGroup pg) throws CoreException {
		super(METHOD_NAME_PROPERTY_NAME, MessageResource.METHOD_NAME_PROPERTY_DISPLAY_NAME,
				MessageResource.METHOD_NAME_PROPERTY_DESCRIPTION, String.class, pg);
		// The property listens to its own changes, so every value set on it goes through
		// vetoableChange before it changes.
		addVetoablePropertyChangeListener(this);
	}

	public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
		// Events from other properties are ignored; only this property's own value is checked
		// here.
		if (event.getSource() != this)
			return;
		vetoMethodName(event);
	}

	/**
	 * OperationsTableProperty shares this check for its method-name cells. A null value is vetoed.
	 * Any other value is checked by its toString, and a warning from JavaConventions vetoes as
	 * well.
	 */
	static void vetoMethodName(PropertyChangeEvent event) throws PropertyVetoException {
		Object value = event.getNewValue();
		if (value == null)
			throw new PropertyVetoException(MessageResource.ERR_MUST_SPECIFY_METHOD_NAME, event);
		if (JavaConventions.validateMethodName(value.toString()).getSeverity() != IStatus.OK)
			throw new PropertyVetoException(MessageResource.ERR_INVALID_METHOD_NAME, event);
	}

	public Object clone() throws CloneNotSupportedException {
		MethodNameProperty copy = (MethodNameProperty) super.clone();
		// The copy registers itself as its listener, as the constructor does, so changes to the
		// copy are checked.
		copy.addVetoablePropertyChangeListener(copy);
		return copy;
	}
}
