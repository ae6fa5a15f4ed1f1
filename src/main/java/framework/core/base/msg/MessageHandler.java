/*
 * A handler on the main thread that takes part in the app's message bus: it names the message ids it
 * wants (in its constructor or later), and MessageCenter hands it each dispatched message with one of
 * those ids.
 */
package framework.core.base.msg;

import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class MessageHandler extends Handler {
    private final Set<Integer> messageIds = new CopyOnWriteArraySet<>();

    public MessageHandler() {
        super(Looper.getMainLooper());
    }

    public MessageHandler(int[] ids) {
        this();
        if (ids != null) {
            for (int id : ids) {
                messageIds.add(id);
            }
        }
    }

    public void addMessageId(int id) {
        messageIds.add(id);
    }

    public void addMessage(int id) {
        addMessageId(id);
    }

    public boolean isMessageWanted(int id) {
        return messageIds.contains(id);
    }

    public Handler getHandler() {
        return this;
    }
}
