package com.ibm.adapter.j2c.codegen.commands;

import com.ibm.adapter.j2c.codegen.MessageResource;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.IVetoableChangeListener;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.jdt.core.IJavaProject;

/**
 * Rejects a project property change unless the new value names an existing Java project.
 */
public class JavaProjectVetoableChangeListener implements IVetoableChangeListener {

	/**
	 * Handles changes to the specified <code>PropertyChangeEvent</code>.
	 * @param evt The properties changed for a particular property event
	 * @throws PropertyVetoException
	 * @see IVetoableChangeListener
	 * @see PropertyChangeEvent
	 */
	public void vetoableChange( PropertyChangeEvent evt )  
	throws PropertyVetoException { 		
		// Make sure that this is a java project that exists
		IJavaProject project = (IJavaProject)evt.getNewValue();
		// A null value is vetoed as well, so the property can never be cleared through this
		// listener.
		if( project == null || !project.exists() ) {
			// The exception carries the event, so the caller can tell which change was refused.
			throw new PropertyVetoException( MessageResource.instance().getString("ERR_PROJECT_DOES_NOT_EXIST"), evt ); //$NON-NLS-1$
		}		
	}	
}
