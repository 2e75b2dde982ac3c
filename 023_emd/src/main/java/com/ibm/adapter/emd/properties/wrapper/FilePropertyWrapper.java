/*
 * Presents an EMD single-valued property whose type is java.io.File as an ICE FileProperty whose
 * value is an EMF file URI, converting between File and URI in both directions. Construction
 * checks the type, copies flags, default, valid values and current value, and then listens to the
 * wrapped property. propertyChange mirrors later EMD changes into this wrapper. setValue writes to
 * the wrapped property first with its own listener removed, restoring the saved value of either
 * side when a step fails.
 */
package com.ibm.adapter.emd.properties.wrapper;

import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.MessageResource;
import com.ibm.adapter.emd.internal.discovery.EMDDescriptor;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.PropertyChangeSupport;
import com.ibm.propertygroup.spi.common.FileProperty;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyChangeListener;
import commonj.connector.metadata.discovery.properties.PropertyEvent;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

import java.io.File;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;

/**
 * Extension of <code>FileProperty</code> that wraps an emd SingleValuedProperty
 * whose value is java.io.File and whose values are valid file system
 * locations.
 * 
 *
 */
public class FilePropertyWrapper extends FileProperty implements PropertyChangeListener {

	protected PropertyChangeSupport propertyChanges_;
	
	/**
	 * @param emdProperty the file property to wrap. The EMD property
	 *                    must have a File type whose implementation of getValue() 
	 *                    returns a file system location.
	 *                      
	 * @param parentGroup property group to which to add this 
	 * 
	 * @throws CoreException 
	 */
	public FilePropertyWrapper(commonj.connector.metadata.discovery.properties.extensions.FileProperty emdProperty, BasePropertyGroup parentGroup, String emdVersion) throws CoreException {
		
		// Valid extensions and the must-exist flag come from the wrapped file property; its ID,
		// when non-null, then replaces propertyID.
		this(emdProperty,parentGroup,emdProperty.getFileExtensions(), emdProperty.mustExist(),emdVersion);		
		if(emdProperty.getID() != null){
			propertyID = emdProperty.getID();
		}
		
	}

	public FilePropertyWrapper(SingleValuedProperty emdProperty, BasePropertyGroup parentGroup, String[] validFileExtensions) throws CoreException {
		
		// A plain single-valued property is treated as must-exist and as spec version 1.0.
		this(emdProperty,parentGroup,validFileExtensions,true, EMDDescriptor.EMD_SPEC_VERSION_1_0);		
		
	}

	
	/**
	 * @param emdProperty the SingleValuedProperty to wrap. The EMD property
	 *                    must have a File type whose implementation of getValue() 
	 *                    returns a file system location.
	 * @param parentGroup parent property group
	 * @param validFileExtensions list of valid file extensions
	 * @param mustExist flag to indicate that target file must exist
	 * 
	 * @throws CoreException 
	 */
	FilePropertyWrapper(SingleValuedProperty emdProperty, BasePropertyGroup parentGroup, String[] validFileExtensions, boolean mustExist, String emdVersion) throws CoreException {
		
		super(emdProperty.getName(), 
			  emdProperty.getDisplayName(), 
			  emdProperty.getDescription(), 
			  parentGroup,
			  validFileExtensions, mustExist);
		this.emdVersion = emdVersion;
		try{
			this.emdProperty = emdProperty;
			
			// Any type other than java.io.File stops construction with a CoreException.
			if(emdProperty.getPropertyType().getType() != java.io.File.class){
				
				org.eclipse.core.runtime.Status status = 
				  new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.Status.ERROR,
						   "com.ibm.adapter.emd",
						   org.eclipse.core.runtime.Status.ERROR, 
						   MessageResource.MSG_ERROR_NOT_FILE_PROP, 
						   null);
						 
				LogFacility.logErrorMessage(status);
				throw new CoreException(status);
			}
			
			setExpert(emdProperty.getPropertyType().isExpert());
			
			setEnabled(emdProperty.isEnabled());
			
			setHidden(emdProperty.getPropertyType().isHidden());
			
			setSensitive(emdProperty.getPropertyType().isSensitive());
			
			setReadOnly(emdProperty.getPropertyType().isReadOnly());
			
			setRequired(emdProperty.getPropertyType().isRequired());
			
			Object emdValue = emdProperty.getPropertyType().getDefaultValue();
			
			if (emdValue != null)
			{
				// The default is taken as a path string and turned into a file URI, e.g.
				// "/tmp/in.txt" becomes file:/tmp/in.txt.
				setDefaultValue(URI.createFileURI(emdValue.toString()));
			}
				
			Object[] validValues = emdProperty.getPropertyType().getValidValues();
				
			setValidValues(validValues);
			
			if (emdProperty.getValue() != null)
			{
				// Calls the overriding setValue below, which converts the URI back into a File for
				// the wrapped property before storing it; the cast expects a File, and anything
				// else fails into the catch below.
				setValue(URI.createFileURI(((java.io.File)emdProperty.getValue()).getPath()));
			}
			
			emdProperty.addPropertyChangeListener(this);
	
		}
		catch(Throwable jdbcError){
			
			// Any failure above is logged and rethrown as a CoreException with the message, or an
			// empty string when there is none.
			org.eclipse.core.runtime.Status status = new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.Status.ERROR,
					   "com.ibm.adapter.emd",
					   org.eclipse.core.runtime.Status.ERROR, 
					   (jdbcError.getLocalizedMessage() != null) ? jdbcError.getLocalizedMessage() : "", 
					   null);	 
			LogFacility.logErrorMessage(status);
			throw new CoreException(status);
		}
	}

	
	/**
	 * @see PropertyChangeListener#propertyChange(PropertyEvent)
	 */
	public void propertyChange(PropertyEvent evt) {
		
		if(evt.getSource() == emdProperty){
			
			int changeType = evt.getPropertyChangeType();
			
			if(changeType == 0){ // value changed
				
				try {

						if(evt.getNewValue()!=null){
							// The new File's string form is used as the path, e.g. a File for
							// "/data/a.csv" becomes file:/data/a.csv; super.setValue avoids
							// writing back into the wrapped property, and a null value clears this
							// one.
							String fileLocation = evt.getNewValue().toString();
							URI uri = URI.createFileURI(fileLocation);
							super.setValue(uri);							
						} 
						else {
							super.setValue(null);
						}
					
				} 
				catch (CoreException e) {
					// Errors are only logged, as this listener method cannot throw CoreException.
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
	
	/**
	 * @see java.lang.Object#clone()
	 */
	public Object clone() throws CloneNotSupportedException{
		
		try{
			FilePropertyWrapper clone = (FilePropertyWrapper)super.clone();
			// The copy gets its own clone of the wrapped property and listens to it, so each copy
			// follows only its own source.
			clone.emdProperty = (SingleValuedProperty)emdProperty.clone();
			clone.emdProperty.addPropertyChangeListener(clone);
			return clone;
		}
		catch(CloneNotSupportedException jdbcNoClone){
			LogFacility.logErrorMessage(jdbcNoClone.getLocalizedMessage(), jdbcNoClone);
			throw jdbcNoClone;
		}
		catch(Throwable jdbcError){
			LogFacility.logErrorMessage(jdbcError.getLocalizedMessage(), jdbcError);
			throw new CloneNotSupportedException(jdbcError.getLocalizedMessage());
		}
	}
	
	
	@Override
	public void setValue(Object newValue) throws CoreException {
		// Both current values are saved first so a failure can roll back either side.
		Object oldValue = super.getValue();
		Object emdOldValue=emdProperty.getValue();
		/*
		 * This property holds a file URI while the wrapped EMD property
		 * holds a File, so the value is converted before passing it on.
		 */
		try {
			// Detached while writing so the change the wrapped property reports is not echoed back
			// through propertyChange into super.setValue; the finally block reattaches it on every
			// path.
			emdProperty.removePropertyChangeListener(this);
			
			File innerFile = null;
			if (newValue !=  null){
				// The new value must be a URI, and a null value clears the wrapped File.
				// toFileString gives the path back, e.g. file:/tmp/in.txt yields "/tmp/in.txt".
				String fileLocation = ((URI)newValue).toFileString();
				
				innerFile = new File(fileLocation);
				
			}
			emdProperty.setValue(innerFile);
			super.setValue(newValue);
		} 
		catch (MetadataException jdbcError) {
			// The wrapped property rejected the new value; this side is set back to its saved
			// value and the error becomes a CoreException with the original as cause.
			super.setValue(oldValue);
			
			org.eclipse.core.runtime.Status status = 
			  new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.Status.ERROR,
					   "com.ibm.adapter.emd",
					   org.eclipse.core.runtime.Status.ERROR, 
					   jdbcError.getLocalizedMessage(), 
					   jdbcError);	 
			throw new CoreException(status);
		}
		catch (CoreException e){
			try {
				// super.setValue failed after the wrapped property took the new File, so the
				// wrapped property gets its saved value back and the original exception is
				// rethrown; if that restore itself fails, its error is logged and thrown instead.
				emdProperty.setValue(emdOldValue);
				throw e;
			} catch (MetadataException e1) {
				Status status = new Status(Status.ERROR,
						   "com.ibm.adapter.emd",
						   Status.ERROR, 
						   (e1.getLocalizedMessage() == null) ? "" : e1.getLocalizedMessage(), 
						   e1);	 
				LogFacility.logErrorMessage(status);
				throw new CoreException(status);
			}
			
		}
		catch(Throwable jdbcError){
			// Any other failure, such as a value that is not a URI, restores this side's saved
			// value and is logged and rethrown as a CoreException.
			super.setValue(oldValue);
			
			Status status = new Status(Status.ERROR,
								   "com.ibm.adapter.emd",
								   Status.ERROR, 
								   (jdbcError.getLocalizedMessage() == null) ? "" : jdbcError.getLocalizedMessage(), 
								   jdbcError);	 
			LogFacility.logErrorMessage(status);
			throw new CoreException(status);
		}
		finally {
			emdProperty.addPropertyChangeListener(this);
		}
	}
	
	
	/**
	 * Access to the property wrapped by this implementation.
	 * 
	 * @return wrapped property instance.
	 */
	public SingleValuedProperty getWrappedProperty(){
		return emdProperty;
	}
	
	/*
	 * Data members
	 */
	protected SingleValuedProperty emdProperty;
	String emdVersion=null;


}
