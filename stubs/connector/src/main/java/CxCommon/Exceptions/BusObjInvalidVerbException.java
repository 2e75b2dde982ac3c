/*
 * Stand-in for the connector framework's CxCommon.Exceptions.BusObjInvalidVerbException: thrown for
 * a verb the business object does not have.
 */
package CxCommon.Exceptions;

public class BusObjInvalidVerbException extends InterchangeExceptions {

    public BusObjInvalidVerbException(String message) {
        super(message);
    }
}
