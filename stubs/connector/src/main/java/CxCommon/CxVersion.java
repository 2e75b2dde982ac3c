/*
 * Stand-in for the connector framework's CxCommon.CxVersion: a version number major.minor.point.
 */
package CxCommon;

public class CxVersion {
    private final int major;
    private final int minor;
    private final int point;

    public CxVersion(int major, int minor, int point) {
        this.major = major;
        this.minor = minor;
        this.point = point;
    }

    public String toString() {
        return major + "." + minor + "." + point;
    }
}
