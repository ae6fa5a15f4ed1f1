/*
 * The app's message bus. Handlers register for message ids; a dispatched message is copied to every
 * registered handler that wants its id and runs there on the main thread. Messages for one session go
 * to the handler that MessageSession holds under the session's key.
 */
package framework.core.base.msg;

import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MessageCenter {
    private static final MessageCenter INSTANCE = new MessageCenter();
    private static final List<MessageHandler> handlers = new CopyOnWriteArrayList<>();

    private MessageCenter() {
    }

    public static MessageCenter getInstance() {
        return INSTANCE;
    }

    public static void addListener(MessageHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static void removeListener(MessageHandler handler) {
        handlers.remove(handler);
    }

    public static void register(MessageHandler handler) {
        addListener(handler);
    }

    public static void unregister(MessageHandler handler) {
        removeListener(handler);
    }

    public static void addHandler(MessageHandler handler) {
        addListener(handler);
    }

    public static void removeHandler(MessageHandler handler) {
        removeListener(handler);
    }

    public static void dispatch(Message msg) {
        for (MessageHandler handler : handlers) {
            if (handler.isMessageWanted(msg.what)) {
                Message copy = Message.obtain(msg);
                copy.setTarget(handler);
                copy.sendToTarget();
            }
        }
    }

    public static void dispatch(int what, int arg1, int arg2, Object obj) {
        dispatch(Message.obtain(null, what, arg1, arg2, obj));
    }

    public static void sendMessage(String sessionKey, int what, int arg1, int arg2, Object obj) {
        sendMessageDelayed(MessageSession.get().find(sessionKey), what, arg1, arg2, obj, 0);
    }

    public static void sendMessageDelayed(Object target, int what, int arg1, int arg2, Object obj, long delay) {
        if (target instanceof Handler) {
            Handler handler = (Handler) target;
            handler.sendMessageDelayed(handler.obtainMessage(what, arg1, arg2, obj), delay);
        }
    }
}
