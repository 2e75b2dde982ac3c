package com.ibm.adapter.eis.wsif.discovery;

/**
 * Keys shared by the discovery agent for its metadata, hidden properties and node labels.
 */
public interface IEisWsifDiscoveryConstants
{
  /**
   * Combined with the import kind to form the QName used by every agent of this kind.
   */
  public static final String ADAPTER_FRAMEWORK_NAMESPACE = "com/ibm/adapter";
  public static final String EIS_WSIF_DISCOVERY_AGENT_NAMESPACE = ADAPTER_FRAMEWORK_NAMESPACE + "/agent";
 
  /**
   * Names the kind of import result these agents produce.
   */
  public static final String EIS_WSIF_DISCOVERY_AGENT_IMPORT_KIND = "WSDL";
  
  /**
   * The name of the elementType address property, which is not exposed in the initialize properties.
   */
  public static final String ELEMENT_TYPE_ADDRESS_PROPERTY = "elementType";
  
  /**
   * The name of the required address property, which is not exposed in the initialize properties.
   */
  public static final String REQUIRED_ADDRESS_PROPERTY = "required";
  
  /**
   * The text preceding the name of portType nodes.
   */
  public static final String PORT_TYPE_NODE = "Port type node: ";
  
  /**
   * The text preceding the name of operation nodes.
   */
  public static final String OPERATION_NODE = "Operation node: ";
}
