/*
 * Callbacks for a menu identified by feature id: created, prepared, item changed at a position,
 * and closed.
 */
package belvodor.app;

import android.view.Menu;

public interface MenuEventListener {
    boolean onMenuCreated(int featureId, Menu menu);

    boolean onMenuPrepared(int featureId, Menu menu);

    void onMenuItemChanged(int featureId, int position);

    void onMenuClosed(int featureId);
}
