/*
 * Tells the user which permissions to turn on and sends them to the system settings screen.
 * onCreateView inflates the layout, then onActivityCreated fills in the description from the
 * g_perms argument and wires up the settings button. A tap on that button opens settings and
 * closes the page.
 */
package com.elbebex.permission.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import belvodor.app.Fragment;

import com.elbebex.core.R;

import app.permission.PermissionLabels;
import app.permission.PermissionSettings;

public class PermGuideFragment extends Fragment
        implements View.OnClickListener {

    private TextView descText;
    private Button settingButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_perm_guide, container, false);
        descText = (TextView) view.findViewById(R.id.tv_guide_desc);
        settingButton = (Button) view.findViewById(R.id.btn_setting);
        return view;
    }

    /**
     * Builds a quoted, comma-separated list of labels; for two permissions labelled X and Y, the
     * text passed into the guide string is "X","Y".
     */
    private void bindPermissionDesc() {
        Bundle permissions = getArguments();
        // With no arguments at all, nothing is set and the description keeps its layout text; an
        // empty or missing array finishes the page instead.
        if (permissions != null) {
            String[] perms = permissions.getStringArray("g_perms");
            if (perms != null && perms.length > 0) {
                StringBuffer content = new StringBuffer();
                for (int i = 0; i < perms.length; i++) {
                    content.append("\"" + PermissionLabels.labels.get(perms[i]) + "\"");
                    if (i < perms.length - 1) {
                        content.append(",");
                    }
                }
                String guide = getString(R.string.perm_guide_desc, content.toString());
                descText.setText(guide);
            } else {
                finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindPermissionDesc();
        settingButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.btn_setting) {
            PermissionSettings permSetting = new PermissionSettings(getActivity());
            permSetting.openSettings();
            // The page closes right after opening settings, so coming back from settings does not
            // show it again.
            finish();
        }
    }
}
