/*
 * Presents a commonj EMD binding type property as an ICE BindingTypeProperty and keeps the two in
 * step. The constructor copies name, flags, default, valid values and current value from the
 * wrapped property, then registers this wrapper as its listener. propertyChange mirrors later
 * changes from that property into the wrapper, while setValue pushes changes the other way,
 * writing the wrapped property first. clone gives each copy its own cloned wrapped property, with
 * the copy as its listener.
 */
package com.ibm.adapter.emd.properties.wrapper;

import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.propertygroup.spi.common.BindingTypeProperty;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyChangeListener;
import commonj.connector.metadata.discovery.properties.PropertyEvent;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;

/**
 * Extension of <code>BindingTypeProperty</code> that wraps a
 * <code>commonj.connector.metadata.discovery.properties.extensions.BindingTypeProperty</code>
 * 
 *
 */
public class BindingTypePropertyWrapper extends BindingTypeProperty implements PropertyChangeListener {

	
	/**
	 * @param emdProperty the property to be wrapped
	 * @throws CoreException
	 */
	public BindingTypePropertyWrapper(commonj.connector.metadata.discovery.properties.extensions.BindingTypeProperty emdProperty, String emdVersion) throws CoreException {
		
		// Tags are turned from the wrapped property's collection into an array, e.g. a list of "a"
		// and "b" becomes {"a", "b"}; a null collection gives null.
		super(emdProperty.getName(), 
			  emdProperty.getDisplayName(), 
			  emdProperty.getDescription(), 
			  null,
			  emdProperty.getTags() != null ? (String[]) emdProperty.getTags().toArray(new String[0]) :  null);
		
		this.emdVersion=emdVersion;
		
		// A null ID from the wrapped property falls back to the constant extensionID.
		if( emdProperty.getID() != null ){
			propertyID = emdProperty.getID();
		}
		else{
			propertyID = extensionID;
		}
		
		try{
			
			this.emdProperty = emdProperty;
			
			setExpert(emdProperty.getPropertyType().isExpert());
			
			
			setEnabled(emdProperty.isEnabled());
			
			setHidden(emdProperty.getPropertyType().isHidden());
			
			setSensitive(emdProperty.getPropertyType().isSensitive());
			
			setReadOnly(emdProperty.getPropertyType().isReadOnly());
			
			setRequired(emdProperty.getPropertyType().isRequired());
			
			Object emdValue = emdProperty.getPropertyType().getDefaultValue();
			
			if (emdValue != null)
			{
				setDefaultValue(emdValue);
			}
				
			Object[] validValues = emdProperty.getPropertyType().getValidValues();
				
			setValidValues(validValues);
			
			// This calls the overriding setValue below, which writes the value back into the
			// wrapped property before storing it here.
			if (emdProperty.getValue() != null)
				setValue(emdProperty.getValue());
				
			// Registered only after the initial copy, so events the wrapped property raises while
			// setValue writes to it above are not heard by this wrapper.
			emdProperty.addPropertyChangeListener(this);
	
		}
		catch(Throwable jdbcError){
			
			// Any failure above, from the wrapped property or the base setters, is logged and
			// rethrown as a CoreException carrying only the message, or an empty string when there
			// is none.
			Status status = new Status(Status.ERROR,
					   "com.ibm.adapter.emd",
					   Status.ERROR, 
					   (jdbcError.getLocalizedMessage() != null) ? jdbcError.getLocalizedMessage() : "", 
					   null);	 
			LogFacility.logErrorMessage(status);
			throw new CoreException(status);
		}
	}

	public void propertyChange(PropertyEvent evt) {
		
		// Events from any other source, and change types outside 0 to 5, are ignored.
		if(evt.getSource() == emdProperty){
			
			int changeType = evt.getPropertyChangeType();
			
			if(changeType == 0){ // value changed
				
				try {
					// super.setValue is used so the value is not written back into the wrapped
					// property that raised the event; failures are only logged because this
					// listener method cannot throw CoreException.
					super.setValue(evt.getNewValue());
				} 
				catch (CoreException e) {
					LogFacility.logErrorMessage(e.getStatus());
				}
				
			}
			else if(changeType == 2){ // disabled
				
				setEnabled(false);
				
			}
			else if(changeType == 1){ // enabled
				
				setEnabled(true);
				
			}
			else if(changeType == 3){ // valid values changed
				
				try {

					setValidValues((Object[]) evt.getNewValue());
					
				} catch (CoreException e) {
					LogFacility.logErrorMessage(e.getStatus());
				}
				
			}
			else if(changeType == 4){ // valid
				
				setValid(true, null);
				
			}
			else if(changeType == 5){ // invalid
				
				setValid(false, emdProperty.getValidationMessage());
				
			}
		}
	}
	
	public Object clone() throws CloneNotSupportedException{
		
		try{
			BindingTypePropertyWrapper clone = (BindingTypePropertyWrapper)super.clone();
			// The copy gets its own clone of the wrapped property and listens to it, so changes on
			// one copy's source reach only that copy.
			clone.emdProperty = (commonj.connector.metadata.discovery.properties.extensions.BindingTypeProperty)emdProperty.clone();
			clone.emdProperty.addPropertyChangeListener(clone);
			return clone;
		}
		catch(CloneNotSupportedException jdbcNoClone){
			LogFacility.logErrorMessage(jdbcNoClone.getLocalizedMessage(), jdbcNoClone);
			throw jdbcNoClone;
		}
		catch(Throwable jdbcError){
			LogFacility.logErrorMessage(jdbcError.getLocalizedMessage(), jdbcError);
			// Any other failure is logged and reported as CloneNotSupportedException with the same
			// message.
			throw new CloneNotSupportedException(jdbcError.getLocalizedMessage());
		}
	}
	
	public void setValue(Object newValue) throws CoreException {
		
		try {
			// The wrapped property is written first; if it rejects the value with
			// MetadataException, the wrapper's own value is left unchanged and the error becomes a
			// CoreException with the original as cause.
			emdProperty.setValue(newValue);
		} 
		catch (MetadataException jdbcError) {
	
			Status status = new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.Status.ERROR,
					   "com.ibm.adapter.emd",
					   org.eclipse.core.runtime.Status.ERROR, 
					   jdbcError.getLocalizedMessage(), 
					   jdbcError);	 
			throw new CoreException(status);
		}
		super.setValue(newValue);
	}
	
	/**
	 * Access to the property wrapped by this implementation.
	 * 
	 * @return wrapped BindingTypeProperty instance.
	 */
	public commonj.connector.metadata.discovery.properties.extensions.BindingTypeProperty getWrappedProperty(){
		return emdProperty;
	}
	
	/*
	 * Variable Declaration
	 */
	protected commonj.connector.metadata.discovery.properties.extensions.BindingTypeProperty emdProperty;
	
	/**
	 * Property ID used when the wrapped property has none.
	 */
	final static String extensionID = "com.ibm.wbit.adapter.emd.ui.properties.BindingTypeProperty";
	String emdVersion=null;



}
