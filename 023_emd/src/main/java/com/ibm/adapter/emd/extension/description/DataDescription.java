package com.ibm.adapter.emd.extension.description;

/**
 * A data type passed to or returned by a J2C function, described by the commonj data description
 * and read as a parameter of the function.
 */
public interface DataDescription extends ParameterDescription, commonj.connector.metadata.build.tool.DataDescription {
}
