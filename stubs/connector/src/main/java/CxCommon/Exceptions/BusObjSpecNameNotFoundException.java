/*
 * Stand-in for the connector framework's CxCommon.Exceptions.BusObjSpecNameNotFoundException: thrown for
 * a business object name with no definition.
 */
package CxCommon.Exceptions;

public class BusObjSpecNameNotFoundException extends InterchangeExceptions {

    public BusObjSpecNameNotFoundException(String message) {
        super(message);
    }
}
