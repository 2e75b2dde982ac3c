/*
 * Stand-in for the connector framework's CxCommon.ReturnStatusDescriptor: the status text a verb
 * handler passes back with its return code.
 */
package CxCommon;

public class ReturnStatusDescriptor {
    private String errorString;

    public String getErrorString() {
        return errorString;
    }

    public void setErrorString(String errorString) {
        this.errorString = errorString;
    }
}
