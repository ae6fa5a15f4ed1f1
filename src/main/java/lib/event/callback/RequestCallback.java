/*
 * The answer of a background request: code 1 for success, a message, and the data.
 */
package lib.event.callback;

public interface RequestCallback {
    void run(int code, String msg, Object data);
}
