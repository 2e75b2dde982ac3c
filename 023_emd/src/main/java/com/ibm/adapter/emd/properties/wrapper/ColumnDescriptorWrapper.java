/*
 * Presents an EMD table column descriptor as an ICE ColumnDescriptor by reading name, description,
 * display name, enabled state and, for spec 1.1 or later, the ID straight from the wrapped
 * descriptor. The constructor wraps the column's type and registers this object as the
 * descriptor's listener; propertyChange then forwards each event to the ICE listeners held in
 * propertyChanges. Before spec 1.1 the ID lives in propertyID, starting at the default and
 * settable through assignID.
 */
package com.ibm.adapter.emd.properties.wrapper;

import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.MessageResource;
import com.ibm.adapter.emd.internal.discovery.EMDDescriptor;
import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.IPropertyType;
import com.ibm.propertygroup.ITableProperty;
import com.ibm.propertygroup.spi.PropertyChangeSupport;

import commonj.connector.metadata.discovery.properties.PropertyChangeListener;
import commonj.connector.metadata.discovery.properties.PropertyEvent;
import commonj.connector.metadata.discovery.properties.TableProperty;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;

/**
 * Wires between a ColumnDescriptor instance and an ICE <code>ColumnDescriptor</code>.
 *  
 *
 */
public class ColumnDescriptorWrapper extends BaseParent implements ITableProperty.ColumnDescriptor, PropertyChangeListener {
	public ColumnDescriptorWrapper(TableProperty.ColumnDescriptor emdProperty, String emdVersion) throws CoreException{
		emdProperty_ = emdProperty;
		// The type wrapper is built once here, so getType and setHidden act on this same instance.
		type_=new PropertyTypeWrapper(emdProperty_.getType());
		propertyChanges = new PropertyChangeSupport(this);
		emdProperty_.addPropertyChangeListener(this);
		this.emdVersion=emdVersion;
		// For earlier spec versions propertyID keeps its default until assignID sets it.
		if(EMDDescriptor.isEMDSpecVersion11OrLater(emdVersion)){
			if(emdProperty_.getID() != null)
				propertyID = emdProperty_.getID();
		}
	}
	
	//IColumnDescriptor#getType
	public IPropertyType getType(){
		return type_;
	}
	
	//IColumnDescriptor#getPropertyFlag
	public int getPropertyFlag(){
		// Always 0; no flags are read from the wrapped descriptor.
		return 0;
	}
	
	
	/** @see com.ibm.propertygroup.IProperty#assignID(java.lang.String)*/
	public void assignID(String id) throws CoreException{
		// Assignment is allowed only while getID still reports the default. Under spec 1.1 or
		// later getID reads the wrapped descriptor, so a null or non-default wrapped ID makes this
		// throw, and a successful call changes only propertyID, which getID then does not return.
		if(!"DEFAULT_PROPERTY_IDENTIFIER".equals(getID())){
			org.eclipse.core.runtime.Status status = 
			  new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.Status.ERROR,
					   "com.ibm.adapter.emd",
					   org.eclipse.core.runtime.Status.ERROR, 
					   MessageResource.ERR_ID_SET, 
					   null);	
			LogFacility.logErrorMessage(status);
			throw new CoreException(status);
		}
		
		propertyID = id;
	}
	
	/** @see com.ibm.propertygroup.IProperty#getID()*/
	public String getID(){
		if(EMDDescriptor.isEMDSpecVersion11OrLater(emdVersion)){
			return emdProperty_.getID();
		}
		else{
			return propertyID;
		}
		
	}
	
	// IColumnDescriptor#addPropertyChangeListener
	public void addPropertyChangeListener(IPropertyChangeListener listener){
		
		propertyChanges.addPropertyChangeListener(listener);
	}
	
	// IColumnDescriptor#getDescription
	public String getDescription(){
		return emdProperty_.getDescription();
	}
	
	// IColumnDescriptor#getDisplayName
	public String getDisplayName(){
		return emdProperty_.getDisplayName();
	}
	
	// IColumnDescriptor#getName
	public String getName(){
		return emdProperty_.getName();
	}
	
	//IColumnDescriptor#isEnabled
	public boolean isEnabled(){
		return emdProperty_.isEnabled();
	}
	//IColumnDescriptor#setHidden(boolean value) 
	public void  setHidden(boolean value){ 
		((PropertyTypeWrapper) getType()).setHidden(value);
	}

	//IColumnDescriptor#removePropertyChangeListener
	public void removePropertyChangeListener(IPropertyChangeListener listener){
		
		propertyChanges.removePropertyChangeListener(listener);
	}
	
//IPropertyChangeListener Delegation
	
	/**
	 * IPropertyChangeListener Method.  Listener for changes to the underlying  
	 * EMD Property delegate that might effect this descriptor.
	 */
	public void propertyChange(PropertyEvent evt){
		
		
		// Events are only forwarded, not stored, since the state getters here read through to the
		// wrapped descriptor. Other sources and change types outside 0 to 5 are ignored.
		if(evt.getSource() == emdProperty_){
			
			int changeType = evt.getPropertyChangeType();

			if(changeType == 2){ // disabled
				
				propertyChanges.firePropertyEnabledChange(false);
				
			}
			else if(changeType == 1){ // enabled
				
				propertyChanges.firePropertyEnabledChange(true);
				
			}
			else if(changeType == 3){ // valid values changed
				
				propertyChanges.firePropertyValidValuesChanged();
				
			}
			else if(changeType == 0){ // value changed
				
				// Old and new values pass through unchanged from the EMD event.
				propertyChanges.firePropertyValueChange(evt.getOldValue(),evt.getNewValue());				
			}
			else if(changeType == 4){ // valid
				propertyChanges.firePropertyValid();
			}
			else if(changeType == 5){ // invalid
				propertyChanges.firePropertyInValid();
			}
		}
	}
	
	/**
	 * @see java.lang.Object#clone()
	 */
	public Object clone() throws CloneNotSupportedException{
		
		try{
			ColumnDescriptorWrapper clone = (ColumnDescriptorWrapper)super.clone();
			clone.emdProperty_ = (TableProperty.ColumnDescriptor)emdProperty_.clone();
			// The type wrapper is rebuilt around the cloned descriptor's type, and a fresh
			// PropertyChangeSupport bound to the copy is created, so listeners added to the
			// original are not notified by the copy.
			clone.type_ = new PropertyTypeWrapper(clone.emdProperty_.getType());
			clone.emdProperty_.addPropertyChangeListener(clone);
			clone.propertyChanges = new PropertyChangeSupport(clone);
			return clone;
		}
		catch(CloneNotSupportedException jdbcNoClone){
			LogFacility.logErrorMessage(jdbcNoClone.getLocalizedMessage(), jdbcNoClone);
			throw jdbcNoClone;
		}
		catch(Throwable jdbcError){
			LogFacility.logErrorMessage(jdbcError.getLocalizedMessage(), jdbcError);
			// Failures other than CloneNotSupportedException are logged and reported as one with
			// the same message.
			throw new CloneNotSupportedException(jdbcError.getLocalizedMessage());
		}
	}
	
	/**
	 * Access to the property wrapped by this implementation.
	 * 
	 * @return wrapped ColumnDescriptor instance.
	 */
	public TableProperty.ColumnDescriptor getWrappedProperty(){
		return emdProperty_;
	}
	
	/*
	 * Variable Declaration
	 */	
	protected PropertyTypeWrapper 		 type_;
	protected TableProperty.ColumnDescriptor        emdProperty_;
}
