/*
 * A screen that hosts one platform fragment under its title bar: the fragment its intent names
 * (extra "fragment", a class name, with the rest of the extras as its arguments), or the one a
 * subclass adds with addFragment.
 */
package belvodor.app;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;

import com.belvodor.framework.R;
import com.raltarel.core.ui.FragmentHost;

public class FragmentHostActivity extends MenuHostActivity implements FragmentHost {
    public static final String EXTRA_FRAGMENT = "fragment";
    private android.app.Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra(EXTRA_FRAGMENT);
        if (!TextUtils.isEmpty(name)) {
            setupActionBar();
            if (savedInstanceState == null) {
                addFragment(name, getIntent().getExtras(), false);
            }
        }
        if (savedInstanceState != null) {
            currentFragment = getFragmentManager().findFragmentById(R.id.framework_content);
        }
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                currentFragment = getFragmentManager().findFragmentById(R.id.framework_content);
            }
        });
    }

    @Override
    public android.app.Fragment getTopFragment() {
        return currentFragment;
    }

    public android.app.Fragment getCurrentFragment() {
        return currentFragment;
    }

    public void addFragment(String className, Bundle args, boolean addToBackStack) {
        android.app.Fragment fragment = android.app.Fragment.instantiate(this, className, args);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.framework_content, fragment, className);
        if (addToBackStack) {
            transaction.addToBackStack(className);
        }
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }
}
