/*
 * Hooks an install-list panel into the mine page through the observer registry: register() adds a
 * single instance, and update() reacts to posted ObserverModel events. A view-build event for
 * section 2 inflates the list layout into the supplied frame. A tab-selected event then asks the
 * list built that way to refresh.
 */
package com.elbebex.settings.widget.mineinstall;

import android.view.View;
import android.widget.FrameLayout;

import com.elbebex.settings.R;
import com.elbebex.settings.widget.mineapp.ui.AppInstallListView;

import app.observer.MineEvent;
import app.observer.ObserverBase;
import app.observer.ObserverModel;
import app.observer.ObserverRegistry;

import framework.core.util.Logger;
import framework.core.app.AppContextHolder;

import java.util.Observable;

/**
 * Mine view model observer
 */
public class MineViewObserver extends ObserverBase {
    /**
     * Null until a section-2 build event arrives, so tab-selected events before that are ignored.
     */
    private AppInstallListView listView;

    private MineViewObserver() {
        Logger.debug("init observer");
    }

    public static void register() {
        ObserverRegistry.registerObserver(new MineViewObserver());
    }

    @Override
    public void update(Observable observable, Object o) {
        if (o instanceof ObserverModel) {
            Logger.debug(o.toString());
            ObserverModel objModel = (ObserverModel) o;
            // Only section 2 gets the panel; build events for other sections also fail the
            // tab-selected check and are dropped.
            if ((objModel.responseMethod == MineEvent.ON_MINE_VIEW_BUILD) && (objModel.sectionId == 2)) {
                addListView(objModel.view);
            } else if (objModel.responseMethod == MineEvent.ON_MINE_TAB_SELECTED) {
                if (listView != null) {
                    listView.onTabSelected(true);
                }
            }
        }
    }

    private void addListView(FrameLayout parentView) {
        View view = View.inflate(AppContextHolder.getAppContext(), R.layout.app_install_list_view, null);
        View head = view.findViewById(R.id.head);
        // A repeated build event replaces this field, so later tab refreshes reach only the newest
        // list.
        listView = (AppInstallListView) view.findViewById(R.id.app_install_lv);
        listView.setHeadView(head);
        listView.setParentView(parentView);
        parentView.addView(view);
    }
}
