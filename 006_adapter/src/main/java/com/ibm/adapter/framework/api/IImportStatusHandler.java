package com.ibm.adapter.framework.api;

import com.ibm.env.common.Status;
import com.ibm.env.common.StatusHandler;
import com.ibm.propertygroup.api.IPropertyGroup;

/**
 * Adds a choice-returning report on top of the plain status handler.
 */
public interface IImportStatusHandler extends StatusHandler {
	/**
	 * Reports the specified status to the user and gets a choice if a status
	 * presents different possibilities how to react on it.
	 * 
	 * @param status
	 *            Status to report
	 * @param properties
	 *            Possible choices that can be chosen by the user.
	 * @return Returns the choice the user has made.
	 * @see com.ibm.env.common.Choice
	 */
	public IPropertyGroup report(Status status, IPropertyGroup properties);
}
