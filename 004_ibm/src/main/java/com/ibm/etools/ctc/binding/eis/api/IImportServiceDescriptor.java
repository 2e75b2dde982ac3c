package com.ibm.etools.ctc.binding.eis.api;

/**
 * Describes a resource adapter that offers an import service: the descriptor the import service
 * registry hands out, with the service document, service name, extension registry, address
 * element and dynamic provider of its adapter.
 */
public interface IImportServiceDescriptor extends IEISDescriptor {
}
