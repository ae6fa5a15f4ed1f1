/*
 * Receives the log lines of an ad SDK.
 */
package app.sdk;

public interface LogCallback {
    void log(String msg);
}
