package com.ibm.adapter.emd.extension.description.spi;

/**
 * A function of a service being built: a J2C function description whose parts can be set.
 */
public interface FunctionDescription extends J2CFunctionDescription {
}
