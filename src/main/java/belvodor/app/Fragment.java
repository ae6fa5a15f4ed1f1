/*
 * Base of the app's platform fragments: adds finish(), which closes the hosting screen.
 */
package belvodor.app;

import android.app.Activity;

public class Fragment extends android.app.Fragment {

    public void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
