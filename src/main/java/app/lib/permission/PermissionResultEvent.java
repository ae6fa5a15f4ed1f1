/*
 * A permission result that the receiving activity did not request itself; it travels on the app
 * message bus (id 2000) to the PermissionListener of the fragment that asked.
 */
package app.lib.permission;

public class PermissionResultEvent {
    public final int requestCode;
    public final String[] permissions;
    public final int[] grantResults;

    public PermissionResultEvent(int requestCode, String[] permissions, int[] grantResults) {
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }
}
