/*
 * Holds the handler of each open session (a detail page and what it loads) under the session's key,
 * so that loaders can send their results to the page that asked for them.
 */
package framework.core.base.msg;

import android.content.Context;
import android.os.Handler;

import framework.core.app.AppContextHolder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MessageSession {
    private static final MessageSession INSTANCE = new MessageSession();
    private final Map<String, Handler> sessions = new ConcurrentHashMap<>();

    public static MessageSession get() {
        return INSTANCE;
    }

    public static Context getContext() {
        return AppContextHolder.getAppContext();
    }

    public void put(String key, Handler handler) {
        sessions.put(key, handler);
    }

    public void remove(String key) {
        sessions.remove(key);
    }

    public Handler find(String key) {
        return key == null ? null : sessions.get(key);
    }
}
