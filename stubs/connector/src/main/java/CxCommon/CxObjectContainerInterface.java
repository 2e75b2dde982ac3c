/*
 * Stand-in for the connector framework's CxCommon.CxObjectContainerInterface: the value of a
 * multiple-cardinality attribute, the child business objects in order.
 */
package CxCommon;

public interface CxObjectContainerInterface {

    int getObjectCount();

    BusinessObjectInterface getBusinessObject(int index);
}
