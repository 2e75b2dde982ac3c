package com.ibm.adapter.emd.extension.discovery.spi;

/**
 * The metadata edit of a plain JCA resource adapter, made by {@link ServiceDiscoveryFactory}: the
 * bean types of its interaction specs, connection specs and administered objects and the
 * connection types of its managed connection factories and activation specs.
 */
public interface MetadataEdit extends commonj.connector.metadata.discovery.MetadataEdit {
}
