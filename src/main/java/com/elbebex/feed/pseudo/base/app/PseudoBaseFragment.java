/*
 * Base of the lock-screen feed fragments: keeps the host's context and the fragment's arguments
 * (extras) for its subclass.
 */
package com.elbebex.feed.pseudo.base.app;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

public class PseudoBaseFragment extends Fragment {
    protected Context context;
    protected Bundle extras;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getArguments();
    }
}
