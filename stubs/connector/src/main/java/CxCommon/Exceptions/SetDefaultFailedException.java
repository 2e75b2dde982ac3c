/*
 * Stand-in for the connector framework's CxCommon.Exceptions.SetDefaultFailedException: thrown for
 * a required attribute left without value or default.
 */
package CxCommon.Exceptions;

public class SetDefaultFailedException extends InterchangeExceptions {

    public SetDefaultFailedException(String message) {
        super(message);
    }
}
