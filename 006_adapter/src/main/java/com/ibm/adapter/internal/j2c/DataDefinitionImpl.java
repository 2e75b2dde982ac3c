package com.ibm.adapter.internal.j2c;

import com.ibm.adapter.j2c.api.DataDefinition;
import com.ibm.env.uri.URI;

/**
 * The implementation of data definitions
 */
public class DataDefinitionImpl extends DataDefinition {

    /**
     * Constructs a new DataDefinitionImpl with the given data URI. 
	 * @param dataURI a <code>URI</code> that uniquely identifies the data object/type in the RA.
     */
    public DataDefinitionImpl(URI dataURI) {
        // The URI is stored as given, with no null check or copy.
        this.dataURI = dataURI;
    }


}
