/*
 * Receives the outcome of an asynchronous feed operation: its result, or the error that ended it.
 */
package com.elbebex.feed.core.callback;

public interface ResultCallback<T> {
    void onResult(T result);

    void onError(Throwable e);
}
