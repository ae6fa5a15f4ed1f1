/*
 * Shows a non-cancelable permission rationale as a PermCustomDialog built from arguments stored by
 * newInstance. newInstance packs the button texts, message, theme, request code and permissions
 * into a Bundle through RationaleConfig. onCreateDialog rebuilds that config and hands it, with
 * the callbacks found in onAttach, to a PositiveClickListener that runs when the dialog's button
 * is tapped. onAttach must therefore run before onCreateDialog, and showSafely skips showing once
 * the fragment's state has been saved.
 */
package com.elbebex.permission.rationale;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.elbebex.permission.ui.PermCustomDialog;

import app.permission.Permissions;

public class RationaleDialogFragment extends DialogFragment {

    private Permissions.PermissionResultCallback permissionCallback;
    private Permissions.PermissionCallback choiceCallback;

    private boolean stateSaved = false;

    /**
     * Settings go into the fragment's arguments rather than fields, so the platform restores them
     * when it recreates the fragment; a request code of 204 also logs an extra event at creation.
     */
    public static RationaleDialogFragment newInstance(String positiveStr,
                                                      String negativeStr,
                                                      String message,
                                                      int theme,
                                                      int requestCode,
                                                      String[] permissions) {
        RationaleDialogFragment
                dialogFragment = new RationaleDialogFragment();
        RationaleConfig config =
                new RationaleConfig(positiveStr, negativeStr,
                        message, theme,
                        requestCode, permissions);
        Bundle args = config.toBundle();
        dialogFragment.setArguments(args);
        if (requestCode == 204) {
            Permissions.logEvent("refresh_perm1");
        }
        return dialogFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


        // The parent fragment is checked first and the host context second, so when both implement
        // an interface the context wins; getParentFragment exists on the platform fragment only
        // from API 17, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getParentFragment() != null) {
            if (getParentFragment() instanceof Permissions.PermissionResultCallback) {
                permissionCallback = (Permissions.PermissionResultCallback) getParentFragment();
            }
            if (getParentFragment() instanceof Permissions.PermissionCallback) {
                choiceCallback = (Permissions.PermissionCallback) getParentFragment();
            }
        }

        if (context instanceof Permissions.PermissionResultCallback) {
            permissionCallback = (Permissions.PermissionResultCallback) context;
        }

        if (context instanceof Permissions.PermissionCallback) {
            choiceCallback = (Permissions.PermissionCallback) context;
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Back presses and outside taps cannot close the dialog, so the user has to answer through
        // its button.
        this.setCancelable(false);

        RationaleConfig config = new RationaleConfig(getArguments());
        PositiveClickListener listener = new PositiveClickListener(
                this,
                config,
                permissionCallback,
                choiceCallback
        );
        // The request code is passed on as the dialog's scene code, which picks the per-permission
        // description text there.
        return new PermCustomDialog(getActivity(), listener, config.requestCode, config.permissions);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        permissionCallback = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Once set, the flag is never cleared for this instance, so every later showSafely call
        // returns without showing.
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    /**
     * Showing after state is saved would commit a fragment transaction too late and fail, so the
     * call is dropped in that case.
     */
    public void showSafely(FragmentManager fragmentManager, String tag) {
        if (stateSaved) {
            return;
        }
        try {
            show(fragmentManager, tag);
        } catch (IllegalStateException e) {
            // The host has already saved its state; the dialog is not shown.
        }
    }
}
