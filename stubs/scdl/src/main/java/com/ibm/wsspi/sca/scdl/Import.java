/*
 * Stand-in for the SCA component definition model (com.ibm.wsspi.sca.scdl) of the integration
 * runtime, which no registry serves. Written from the callers in the EIS import/export writer
 * (026) and the writer base class stand-in: only the members they use.
 */
package com.ibm.wsspi.sca.scdl;

/**
 * An import: the module calls a service outside it through the import's binding.
 */
public class Import extends Part {
}
