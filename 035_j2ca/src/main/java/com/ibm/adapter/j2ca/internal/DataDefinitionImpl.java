/*
 * Creates a data definition whose only setup is storing the given URI in the inherited dataURI
 * field.
 */
package com.ibm.adapter.j2ca.internal;

import com.ibm.adapter.j2ca.api.DataDefinition;
import com.ibm.env.uri.URI;

public class DataDefinitionImpl extends DataDefinition {
		
	public DataDefinitionImpl(URI uri)
	{
		super();
		dataURI=uri;

		
	}
	
	
	
	

}
