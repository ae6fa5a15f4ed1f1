/*
 * The outcome of one feed HTTP request: the reply text, the HTTP result code (0 when no reply came)
 * and the exception that stopped it, if any. As the request's callback it collects the last two.
 */
package com.elbebex.feed.core.model;

import framework.core.base.NetClient;

public class NetResponse implements NetClient.Callback {
    public String content;
    public Exception exception;
    public int resultCode;

    @Override
    public void onResult(int code) {
        resultCode = code;
    }

    @Override
    public void onException(Exception e) {
        exception = e;
    }

    @Override
    public void onProgress(int current) {
    }

    @Override
    public void onRetry(int retryCount) {
    }

    @Override
    public void onRetryResult(int code, int retryCount) {
    }

    @Override
    public void onRetryStart(int code, int retryCount) {
    }
}
