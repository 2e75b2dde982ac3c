/*
 * Adapts a commonj table property to the propertygroup ITableProperty interface by wrapping each
 * cell in an ITableCellPropertyWrapper. The constructor walks every row of the wrapped table,
 * builds a wrapper per cell, stores its row, column and parent, caches it in wrapperMap_ keyed by
 * the underlying cell, and registers this object as listener on the table and on each cell.
 * createNewRow, deleteRow and moveRow change the wrapped table first, then update the cache and
 * listener registrations, renumber cached rows through resetWrapperMapRows and fire events through
 * propertyChanges. propertyChange turns events from the table or its cells into propertygroup
 * events whose source is the matching wrapper.
 */
package com.ibm.adapter.emd.properties.wrapper;

import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.MessageResource;
import com.ibm.adapter.emd.internal.discovery.EMDDescriptor;
import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.ITableCellProperty;
import com.ibm.propertygroup.ITableProperty;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyChangeSupport;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyChangeListener;
import commonj.connector.metadata.discovery.properties.PropertyEvent;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;
import commonj.connector.metadata.discovery.properties.TableProperty;
import commonj.connector.metadata.discovery.properties.extensions.BindingTypeProperty;
import commonj.connector.metadata.discovery.properties.extensions.FileProperty;
import commonj.connector.metadata.discovery.properties.extensions.FolderProperty;
import commonj.connector.metadata.discovery.properties.extensions.JavaTypeProperty;
import commonj.connector.metadata.discovery.properties.extensions.SchemaTypeProperty;

import java.util.HashMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * @see TableProperty
 * 
 */
public class TablePropertyWrapper extends BaseParent implements ITableProperty, PropertyChangeListener {

	/**
	 * EMD property reference
	 */
	protected TableProperty emdProperty;

	/**
	 * Cache from each underlying cell object to its wrapper, so lookups and cell events resolve to
	 * the same wrapper; its stored row numbers are kept in step with table positions by
	 * resetWrapperMapRows, while cells missing from it get a fresh, uncached wrapper on each
	 * lookup.
	 */
	protected HashMap<SingleValuedProperty, ITableCellPropertyWrapper> wrapperMap_ = null;

	/**
	 * Constructor
	 * 
	 * @param tableProperty
	 *            table property reference
	 * @param emdVersion
	 *            EMD specification version
	 */
	public TablePropertyWrapper(TableProperty tableProperty, String emdVersion) {
		// The map must exist before the cell loop below fills it.
		wrapperMap_ = new HashMap<SingleValuedProperty, ITableCellPropertyWrapper>();
		
		emdProperty = tableProperty;

		// Created before this object registers as a listener, because propertyChange fires through
		// propertyChanges.
		propertyChanges = new PropertyChangeSupport(this);

		// add myself as property change listener
		emdProperty.addPropertyChangeListener(this);
		
		// Kept for later use by getID, isExpert and the on-demand wrapper creation in the lookup
		// methods.
		this.emdVersion = emdVersion;

		// fill the cells
		for (int i = 0; i < tableProperty.rowCount(); i++) {
			// Each row comes back as an array of cells, and a cell's column is its position in
			// that array.
			SingleValuedProperty[] svps = tableProperty.getRowProperties(i);
			for (int j = 0; j < svps.length; j++) {
				SingleValuedProperty emdProp = svps[j];
				// If wrapping a cell throws CoreException, that cell gets no cache entry but is
				// still listened to; getCellProperty, getRowProperties and propertyChange then
				// build an uncached wrapper for it when needed.
				try {
					ITableCellPropertyWrapper  prop = createTableCellPropertyWrapper(emdProp, emdVersion);
					prop.setRow(i);
					prop.setColumn(j);
					// set the parent of the cell wrapper to this wrapper
					prop.setParent(this);
					// Keyed by the cell object itself, so an event whose source is this cell finds
					// this wrapper in propertyChange.
					wrapperMap_.put(emdProp, prop);
				} catch (CoreException e) {
				}
				// add myself as property change listener
				emdProp.addPropertyChangeListener(this);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.IBaseProperty#getDescription()
	 */
	public String getDescription() {
		return emdProperty.getDescription();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.INameProperty#getName()
	 */
	public String getName() {
		return emdProperty.getName();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.INameProperty#getDisplayName()
	 */
	public String getDisplayName() {
		return emdProperty.getDisplayName();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.IValueProperty#isEnabled()
	 */
	public boolean isEnabled() {
		return emdProperty.isEnabled();
	}

	/**
	 * Create a clone of this object
	 * 
	 * @return Object
	 */
	public Object clone() throws CloneNotSupportedException {
		try {
			// Only the fields reassigned below are replaced in the clone; wrapperMap_ is not
			// rebuilt here.
			TablePropertyWrapper clone = (TablePropertyWrapper) super.clone();
			clone.emdProperty = (TableProperty) emdProperty.clone();
			// A new support object bound to the clone, so the clone fires its events with itself
			// as source instead of through the original's support.
			clone.propertyChanges = new PropertyChangeSupport(clone);

			// add clone as a property change listener
			clone.emdProperty.addPropertyChangeListener(clone);

			// Mirrors the constructor's registration on every cell, so cell changes in the cloned
			// table reach the clone's propertyChange.
			for (int i = 0; i < clone.emdProperty.rowCount(); i++) {
				SingleValuedProperty[] svps = clone.emdProperty.getRowProperties(i);
				for (int j = 0; j < svps.length; j++) {
					svps[j].addPropertyChangeListener(clone);
				}
			}
		    
			return clone;
		} catch (CloneNotSupportedException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw e;
		} catch (Throwable e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw new CloneNotSupportedException(e.getLocalizedMessage());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.IBaseProperty#removePropertyChangeListener (com.ibm.propertygroup.IPropertyChangeListener)
	 */
	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		propertyChanges.removePropertyChangeListener(listener);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.IBaseProperty#addPropertyChangeListener(com.ibm.propertygroup.IPropertyChangeListener)
	 */
	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		propertyChanges.addPropertyChangeListener(listener);
	}

	/*
	 * Assigns the id; only allowed while the default id is still in place.
	 */
	public void assignID(String id) throws CoreException {

		// The check goes through getID, so for EMD 1.1 and later it tests the wrapped property's
		// own id, while the assignment below writes propertyID, which getID returns only for
		// earlier versions.
		if (!"DEFAULT_PROPERTY_IDENTIFIER".equals(getID())) {
			// The id has already been set, do not permit it to be set again
			Status status = new Status(IStatus.ERROR, "com.ibm.adapter.emd", 4, MessageResource.ERR_ID_SET, null);

			LogFacility.logErrorMessage(status);
			throw new CoreException(status);
		}

		propertyID = id;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.IBaseProperty#getID()
	 */
	public String getID() {

		if (EMDDescriptor.isEMDSpecVersion11OrLater(emdVersion)) {
			// EMD 1.1 and later properties carry their own id
			return emdProperty.getID();
		} else {
			// return the id set through assignID
			return propertyID;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.IBaseProperty#getPropertyFlag()
	 */
	public int getPropertyFlag() {
		return 258;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.ITableProperty#createNewRow()
	 */
	public ITableCellProperty[] createNewRow() throws CoreException {
		// Appends a row through the wrapped table, then wraps, caches and listens to each new cell
		// before firing the add event.
		SingleValuedProperty[] array = null;
		ITableCellPropertyWrapper[] cellArray = null;

		try {
			array = emdProperty.createNewRow();
		} catch (MetadataException me) {
			String message = me.getLocalizedMessage();

			// A null exception message becomes an empty string, so the Status always carries a
			// non-null message.
			message = message == null ? "" : message; //$NON-NLS-1$
			Status status = new Status(IStatus.ERROR, "com.ibm.adapter.emd", 4, message, me);

			LogFacility.logErrorMessage(status);
			throw new CoreException(status);

		}

		// When the wrapped table returns null, nothing is cached, no event is fired and null is
		// returned.
		if (array != null) {
			cellArray = new ITableCellPropertyWrapper[array.length];

			for (int i = 0; i < array.length; i++) {
				SingleValuedProperty emdProp = array[i];
				ITableCellPropertyWrapper prop = createTableCellPropertyWrapper(emdProp, emdVersion);
				// New cells get the last row index after creation; with 3 rows before the call,
				// rowCount() becomes 4 and each new cell gets row 3.
				prop.setRow(emdProperty.rowCount() - 1);
				prop.setColumn(i);
				cellArray[i] = prop;

				// set the parent of the cell wrapper to this wrapper
				prop.setParent(this);

				// add this class as a property change listener
				emdProp.addPropertyChangeListener(this);

				wrapperMap_.put(emdProp, prop);
			}

			// Fired only after every cell is wrapped, cached and listened to, so a listener
			// reacting to the event can already look the cells up.
			propertyChanges.fireTableRowAdd(cellArray);
			return cellArray;

		} else {

			// return null
			return cellArray;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.ITableProperty#createNewRow(int)
	 */
	public ITableCellProperty[] createNewRow(int index) throws CoreException {
		SingleValuedProperty[] array = null;
		ITableCellProperty[] cellArray = null;

		try {
			// The new row is requested after the given index: for index 2 the wrapped table is
			// asked for row 3, and the new cells are given row 3.
			array = emdProperty.createNewRow(index + 1);
		} catch (MetadataException me) {
			String message = me.getLocalizedMessage();

			message = message == null ? "" : message; //$NON-NLS-1$
			Status status = new Status(IStatus.ERROR, "com.ibm.adapter.emd", 4, message, me);

			LogFacility.logErrorMessage(status);
			throw new CoreException(status);

		}

		if (array != null) {
			cellArray = new ITableCellPropertyWrapper[array.length];

			for (int i = 0; i < array.length; i++) {
				SingleValuedProperty emdProp = array[i];
				ITableCellPropertyWrapper prop = createTableCellPropertyWrapper(emdProp, emdVersion);
				prop.setRow(index + 1);
				prop.setColumn(i);
				cellArray[i] = prop;

				// set the parent of the cell wrapper to this wrapper
				prop.setParent(this);

				// add this class as a property change listener
				emdProp.addPropertyChangeListener(this);

				wrapperMap_.put(emdProp, prop);
			}
			// Inserting shifts the later rows down, so every cached wrapper's row is recomputed
			// from its current position before the event goes out.
			resetWrapperMapRows();
			propertyChanges.fireTableRowAdd(cellArray);
			return cellArray;

		} else {

			// return null
			return cellArray;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.ITableProperty#deleteRow(int)
	 */
	public void deleteRow(int index) throws CoreException {
		// The cells are read before the row is deleted, because afterwards they can no longer be
		// reached through the table; each cached wrapper is removed from the map, and missing ones
		// are built so the event has one entry per column.
		SingleValuedProperty[] array = emdProperty.getRowProperties(index);
		ITableCellPropertyWrapper[] cellArray = null;
		if (array != null) {
			cellArray = new ITableCellPropertyWrapper[array.length];

			for (int i = 0; i < array.length; i++) {
				SingleValuedProperty emdProp = array[i];
				ITableCellPropertyWrapper  prop = wrapperMap_.remove(emdProp);
				if (prop == null) {
					prop = createTableCellPropertyWrapper(emdProp, emdVersion);					
					prop.setRow(index);
					prop.setColumn(i);
					prop.setParent(this);
				}
				cellArray[i] = prop;
				// remove this class as a property change listener
				emdProp.removePropertyChangeListener(this);
			}
		}
		
		// delete the row
		emdProperty.deleteRow(index);
		// Renumbers the remaining wrappers; deleting row 1 of 4 turns the wrappers of rows 2 and 3
		// into rows 1 and 2.
		resetWrapperMapRows();
		// fire off a remove row event
		propertyChanges.fireTableRowRemove(cellArray);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.ITableProperty#getCellProperty(int, int)
	 */
	public ITableCellProperty getCellProperty(int row, int column) throws CoreException {

		// Returns the cached wrapper when there is one; otherwise a new wrapper is built but not
		// cached, so repeated calls for such a cell return distinct objects, and null is returned
		// when the wrapped table has no cell there.
		SingleValuedProperty emdProp = emdProperty.getCellProperty(row, column);
		ITableCellPropertyWrapper prop = null;
		
		if (emdProp != null){
			prop = wrapperMap_.get(emdProp);
			if (prop == null){
				prop = createTableCellPropertyWrapper(emdProp, emdVersion);				
				prop.setRow(row);
				prop.setColumn(column);
				prop.setParent(this);
			}
		}
		
		return prop;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.ITableProperty#getColumns()
	 */
	public ITableProperty.ColumnDescriptor[] getColumns() throws CoreException {
		// New ColumnDescriptorWrapper objects are built on every call and are not cached.
		TableProperty.ColumnDescriptor[] array = emdProperty.getColumns();
		ColumnDescriptorWrapper[] cellArray = null;

		if (array != null) {
			cellArray = new ColumnDescriptorWrapper[array.length];
			for (int i = 0; i < array.length; i++) {

				TableProperty.ColumnDescriptor emdProp = array[i];
				ColumnDescriptorWrapper prop = new ColumnDescriptorWrapper(emdProp, emdVersion);
				cellArray[i] = prop;

				prop.setParent(this);
			}
			return cellArray;

		} else {
			// return null
			return cellArray;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.ITableProperty#getRowProperties(int)
	 */
	public ITableCellProperty[] getRowProperties(int index) throws CoreException {
		// Same lookup pattern as getCellProperty, applied to a whole row; uncached cells get fresh
		// wrappers carrying the requested row index.
		SingleValuedProperty[] array = emdProperty.getRowProperties(index);
		ITableCellPropertyWrapper[] cellArray = null;

		if (array != null) {
			cellArray = new ITableCellPropertyWrapper[array.length];
			for (int i = 0; i < array.length; i++) {
				SingleValuedProperty emdProp = array[i];
				ITableCellPropertyWrapper  prop = wrapperMap_.get(emdProp);

				if (prop == null){
					prop = createTableCellPropertyWrapper(emdProp, emdVersion);					
					prop.setRow(index);
					prop.setColumn(i);
					// set the parent of the cell wrapper to this wrapper
					prop.setParent(this);
				}
				cellArray[i] = prop;
			}

			return cellArray;

		} else {

			// return null
			return cellArray;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.ITableProperty#rowCount()
	 */
	public int rowCount() {
		return emdProperty.rowCount();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.IBaseProperty#getValidationMessage()
	 */
	public String getValidationMessage() {
		return emdProperty.getValidationMessage();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.IBaseProperty#isSet()
	 */
	public boolean isSet() {
		return emdProperty.isSet();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.IBaseProperty#isValid()
	 */
	public boolean isValid() {
		return emdProperty.isValid();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.IBaseProperty#unSet()
	 */
	public void unSet() {
		emdProperty.unSet();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.propertygroup.ITableProperty#moveRow(int, int)
	 */
	public void moveRow(int to, int from) throws CoreException {

		// nothing to do?
		if(from == to) return;
		
		// A move is done as delete, then insert, then a copy of the values. The old cell objects
		// are dropped, together with their cached wrappers and listener registrations.
		SingleValuedProperty[] oldProperties = emdProperty.getRowProperties(from);
		// The source row is removed first, so the insertion index refers to the shortened table;
		// with rows A,B,C,D, moveRow(2, 0) deletes A to get B,C,D, then inserts the new row at 2,
		// giving B,C,new,D, and A's values are copied into it.
		emdProperty.deleteRow(from);

		SingleValuedProperty[] array = null;
		try {
			// The wrapped table places the new row at the index passed, so passing to lands the
			// row at index to.
			array = emdProperty.createNewRow(to);

		} catch (MetadataException me) {
			String message = me.getLocalizedMessage();

			message = message == null ? "" : message; //$NON-NLS-1$
			Status status = new Status(IStatus.ERROR, "com.ibm.adapter.emd", 4, message, me);

			LogFacility.logErrorMessage(status);
			throw new CoreException(status);
		}

		// Values are copied only when both rows exist with the same number of cells; otherwise the
		// exception below is raised after the delete and insert have already changed the wrapped
		// table.
		if (oldProperties != null && array != null && oldProperties.length == array.length) {
			for (int i = 0; i < oldProperties.length; i++) {

				try {
					// Values are carried across with getValue and setValue, because the new row
					// consists of new cell objects.
					array[i].setValue(oldProperties[i].getValue());
				} catch (MetadataException e) {

					LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					Status status = new Status(IStatus.ERROR, "com.ibm.adapter.emd", 4,
							e.getMessage() == null ? "" : e.getMessage(), e); //$NON-NLS-1$

					throw new CoreException(status);
				}
				// Each old cell is dropped from the listener set and the cache, and its
				// replacement is wrapped with the target row, listened to and cached in its place.
				oldProperties[i].removePropertyChangeListener(this);
				wrapperMap_.remove(oldProperties[i]);
				ITableCellPropertyWrapper prop = createTableCellPropertyWrapper(array[i], emdVersion);
				prop.setRow(to);
				prop.setColumn(i);
				prop.setParent(this);
				array[i].addPropertyChangeListener(this);
				wrapperMap_.put(array[i], prop);
			}

			propertyChanges.fireTableRowMove(to, from);
			// Runs after the move event, renumbering the wrappers of rows shifted by the delete
			// and insert.
			resetWrapperMapRows();
		} else {

			Status status = new Status(IStatus.ERROR, "com.ibm.adapter.emd", 4, MessageResource.MSG_ERROR_CANNOT_MOVE_ROW, null);
			throw new CoreException(status);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see commonj.connector.metadata.discovery.properties.PropertyChangeListener#propertyChange(commonj.connector.metadata.discovery.properties.PropertyEvent)
	 */
	public void propertyChange(PropertyEvent evt) {

		// Events from the table itself map onto the matching fire method; row events cast their
		// values to ITableCellProperty[] or Integer, and any other change type is ignored.
		if (evt.getSource() == emdProperty) {

			int propertyChangeType = evt.getPropertyChangeType();

			if (propertyChangeType == 2) {
				// disabled
				propertyChanges.firePropertyEnabledChange(false);
			} else if (propertyChangeType == 1) {
				// enabled
				propertyChanges.firePropertyEnabledChange(true);
			} else if (propertyChangeType == 3) {
				// valid values changed
				propertyChanges.firePropertyValidValuesChanged();
			} else if (propertyChangeType == 0) {
				// value changed
				propertyChanges.firePropertyValueChange(evt.getOldValue(), evt.getNewValue());
			} else if (propertyChangeType == 4) {
				// set valid
				propertyChanges.firePropertyValid();
			} else if (propertyChangeType == 5) {
				// set invalid
				propertyChanges.firePropertyInValid();
			} else if (propertyChangeType == 12) {
				// row added
				propertyChanges.fireTableRowAdd((ITableCellProperty[]) evt.getNewValue());
			} else if (propertyChangeType == 13) {
				// row deleted
				propertyChanges.fireTableRowRemove((ITableCellProperty[]) evt.getOldValue());
			} else if (propertyChangeType == 14) {
				// row moved
				propertyChanges.fireTableRowMove(((Integer) evt.getNewValue()).intValue(), ((Integer) evt.getOldValue())
						.intValue());
			}

		} else if (evt.getSource() instanceof SingleValuedProperty) {
			// for the table cell properties 
			try {
				// Events from cells are resolved to their cached wrapper; a cell with no cache
				// entry gets a temporary wrapper with a parent but no row or column.
				ITableCellPropertyWrapper wrapper = wrapperMap_.get((SingleValuedProperty) evt.getSource());
				if (wrapper == null){
					// try to create a wrapper for this
					wrapper = createTableCellPropertyWrapper((SingleValuedProperty) evt.getSource(), emdVersion);
					wrapper.setParent(this);
				}
		
				// Only change types 0, 1 and 2 are forwarded, as generic events that keep the same
				// type code with the wrapper as source; other types are dropped, and so is the
				// event when building a wrapper throws CoreException.
				if (evt.getPropertyChangeType() == 0) {
					propertyChanges.firePropertyChange(new PropertyChangeEvent(wrapper, evt.getOldValue(), evt.getNewValue(), 0));
				} else if (evt.getPropertyChangeType() == 1) {
					propertyChanges.firePropertyChange(new PropertyChangeEvent(wrapper, evt.getOldValue(), evt.getNewValue(), 1));
				} else if (evt.getPropertyChangeType() == 2) {
					propertyChanges.firePropertyChange(new PropertyChangeEvent(wrapper, evt.getOldValue(), evt.getNewValue(), 2));
				} 
			} catch (CoreException e){
				
			}
			
		}
	}

	/**
	 * Set the column hidden state
	 * 
	 * @param value
	 */
	void setHidden(boolean value) {
		// Applies the value to every column through fresh descriptor wrappers from getColumns; a
		// CoreException from getColumns leaves all columns untouched.
		try {
			// set each column descriptor to the value
			ITableProperty.ColumnDescriptor[] columns = getColumns();
			for (int i = 0; i < columns.length; i++) {
				((ColumnDescriptorWrapper) columns[i]).setHidden(value);
			}
		} catch (CoreException e) {
		}
	}

	/**
	 * Picks the wrapper class by instanceof checks in a fixed order, so a property implementing
	 * several of these interfaces gets the first match, and anything unmatched gets the generic
	 * TableCellPropertyWrapper; the emdProperty parameter shadows the field.
	 */
	public ITableCellPropertyWrapper  createTableCellPropertyWrapper(SingleValuedProperty emdProperty, String emdVersion) throws CoreException{
		ITableCellPropertyWrapper wrapper;
		if (emdProperty instanceof BindingTypeProperty) {
			wrapper = new TableCellBindingTypePropertyWrapper((BindingTypeProperty) emdProperty, emdVersion);
		} else if (emdProperty instanceof SchemaTypeProperty) {
			wrapper = new TableCellSchemaTypePropertyWrapper((SchemaTypeProperty) emdProperty, emdVersion);
		} else if (emdProperty instanceof FileProperty) {
			wrapper = new TableCellFilePropertyWrapper((FileProperty) emdProperty, emdVersion);
		} else if (emdProperty instanceof FolderProperty) {
			wrapper = new TableCellFolderPropertyWrapper((FolderProperty) emdProperty, emdVersion);
		} else if (emdProperty instanceof JavaTypeProperty){
			wrapper = new TableCellJavaTypePropertyWrapper((JavaTypeProperty) emdProperty, emdVersion);
		} else {
			wrapper = new TableCellPropertyWrapper(emdProperty, emdVersion);
		}
		return wrapper;
	}
	
	protected void resetWrapperMapRows(){
		// Walks the table as it is now and sets each cached wrapper's row to its current position;
		// columns are left alone and uncached cells are skipped.
		for (int i = 0; i < emdProperty.rowCount(); i++) {
			SingleValuedProperty[] svps = emdProperty.getRowProperties(i);
			for (int j = 0; j < svps.length; j++) {
				SingleValuedProperty emdProp = svps[j];

				ITableCellPropertyWrapper  tableCellPropertyWrapper = wrapperMap_.get(emdProp);
				if (tableCellPropertyWrapper != null){
					tableCellPropertyWrapper.setRow(i);
				}
			}
		}

	}
	
	public TableProperty getWrappedProperty(){
		// Returns the wrapped object itself, so changes made through it reach this wrapper only
		// through the registered listeners.
		return this.emdProperty;
	}
	/**
	 * @return Returns the isExpert.
	 */
	public boolean isExpert() {
		// The expert flag is read from the wrapped property only for EMD 1.3 and later; earlier
		// versions always report false.
		if (EMDDescriptor.isEMDSpecVersion13OrLater(emdVersion)) {
			return emdProperty.isExpert();
		} else {
			return false;
		}
	
	}

}
