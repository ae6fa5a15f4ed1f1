/*
 * Base of the app's platform fragments: keeps the host's context and adds finish(), which closes
 * the hosting screen.
 */
package belvodor.app;

import android.app.Activity;
import android.content.Context;

public class Fragment extends android.app.Fragment {
    /**
     * The host's context, set on attach (before onCreate); subclasses use either name.
     */
    protected Context mContext;
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        this.context = context;
    }

    public void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
