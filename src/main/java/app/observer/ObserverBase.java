/*
 * Base of the Mine page's observers: each one gets every ObserverModel posted through
 * ObserverRegistry.
 */
package app.observer;

import java.util.Observable;
import java.util.Observer;

public abstract class ObserverBase implements Observer {
    @Override
    public abstract void update(Observable observable, Object o);
}
