/*
 * Stand-in for the connector framework's CxCommon.Exceptions.CxObjectInvalidAttrException: thrown for
 * a value an attribute cannot take.
 */
package CxCommon.Exceptions;

public class CxObjectInvalidAttrException extends InterchangeExceptions {

    public CxObjectInvalidAttrException(String message) {
        super(message);
    }
}
