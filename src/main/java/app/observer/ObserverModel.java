/*
 * One event of the Mine page as posted to its observers: the MineEvent, the section it concerns
 * and the frame that the section's observers may fill.
 */
package app.observer;

import android.widget.FrameLayout;

public class ObserverModel {
    public int responseMethod;
    public int sectionId;
    public FrameLayout view;

    public ObserverModel(int responseMethod, int sectionId, FrameLayout view) {
        this.responseMethod = responseMethod;
        this.sectionId = sectionId;
        this.view = view;
    }

    @Override
    public String toString() {
        return "ObserverModel{method=" + responseMethod + ", section=" + sectionId + "}";
    }
}
