/*
 * The install-complete popup that CompleteInstallPop starts (action ACTION_SHOW, extra "pkg"): it
 * names the newly installed app, opens it on "open" and closes on "close". Each show is recorded
 * as the last show date and one more show today, which the popup's interval and daily limits read.
 */
package com.elbebex.wifitools.appwall.completeinstallpop;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elbebex.core.downloadnewguideinstall.completeinstall.CompleteInstallPrefs;
import com.elbebex.util.AppUtils;
import com.elbebex.wifitools.R;

import java.util.Date;

public class CompleteInstallPopActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_complete_install_pop);
        final String pkg = getIntent().getStringExtra("pkg");
        CharSequence name = pkg;
        PackageManager pm = getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
            name = pm.getApplicationLabel(info);
        } catch (Exception e) {
            // the package name stands in for a missing label
        }
        ((TextView) findViewById(R.id.complete_install_title))
                .setText(getString(R.string.tools_complete_install_title, name));
        findViewById(R.id.complete_install_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompleteInstallPrefs.logEvent("installfinishpop_open");
                AppUtils.startApp(CompleteInstallPopActivity.this, pkg);
                finish();
            }
        });
        findViewById(R.id.complete_install_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            recordShow();
            CompleteInstallPrefs.logEvent("installfinishpop_show");
        }
    }

    private void recordShow() {
        long last = CompleteInstallPrefs.getShowDate();
        int times = CompleteInstallPrefs.isSameDay(new Date(last), new Date())
                ? CompleteInstallPrefs.getShowTimes() : 0;
        CompleteInstallPrefs.setShowTimes(times + 1);
        CompleteInstallPrefs.setShowDate(System.currentTimeMillis());
    }
}
