/*
 * Stand-in for the connector framework's CxCommon.Exceptions.CxObjectNoSuchAttributeException: thrown for
 * an attribute name or index the business object does not have.
 */
package CxCommon.Exceptions;

public class CxObjectNoSuchAttributeException extends InterchangeExceptions {

    public CxObjectNoSuchAttributeException(String message) {
        super(message);
    }
}
