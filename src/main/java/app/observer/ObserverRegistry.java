/*
 * The Mine page's observer bus: observers register once, and the page posts each ObserverModel to
 * all of them.
 */
package app.observer;

import java.util.Observable;

public class ObserverRegistry extends Observable {
    private static final ObserverRegistry INSTANCE = new ObserverRegistry();

    public static void registerObserver(ObserverBase observer) {
        INSTANCE.addObserver(observer);
    }

    public static void post(ObserverModel model) {
        INSTANCE.setChanged();
        INSTANCE.notifyObservers(model);
    }
}
