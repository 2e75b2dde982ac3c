package com.ibm.adapter.binding.registry;

/**
 * A set of constants used by service types. These
 * must match the schema which defines them.
 *
 */
public interface IServiceTypeConstants
{
  /**
   * @nls_ignore ServiceTypes Extension Point
   */
  public static String SERVICE_TYPES_EXTENSION_POINT_ID = "com.ibm.adapter.binding.registry.ServiceTypes"; //$NON-NLS-1$
  /**
   * These are the attribute names read from each ServiceTypes extension element, and they must
   * match the schema.
   */
  public static String CONFIGURATION_ELEMENT__ATTRIBUTE__NAME = "name"; //$NON-NLS-1$
  public static String CONFIGURATION_ELEMENT__ATTRIBUTE__NAMESPACE = "namespace"; //$NON-NLS-1$
  public static String CONFIGURATION_ELEMENT__ATTRIBUTE__SERVICE_TAG = "serviceTag"; //$NON-NLS-1$
  public static String CONFIGURATION_ELEMENT__ATTRIBUTE__DISPLAY_NAME = "displayName"; //$NON-NLS-1$
}
