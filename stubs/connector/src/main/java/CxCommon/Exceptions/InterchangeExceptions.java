/*
 * Stand-in for the connector framework's CxCommon.Exceptions.InterchangeExceptions: the checked base
 * of the framework's business-object exceptions.
 */
package CxCommon.Exceptions;

public class InterchangeExceptions extends Exception {

    public InterchangeExceptions(String message) {
        super(message);
    }
}
