/*
 * Support-library variant of the rationale dialog: it shows a non-cancelable AppCompat AlertDialog
 * with positive and negative buttons and routes both to a DialogButtonListener. newInstance stores
 * the settings in the arguments Bundle via RationaleConfig, onAttach collects callbacks from the
 * parent fragment and then from the host context, and onCreateDialog reads the arguments back and
 * builds the dialog. Like the platform variant, showSafely skips show once the state is saved.
 */
package com.elbebex.permission.rationale;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialogFragment;

import app.permission.Permissions;

public class RationaleDialogFragmentCompat extends AppCompatDialogFragment {

    private Permissions.PermissionResultCallback permissionCallback;
    private Permissions.PermissionCallback choiceCallback;

    /**
     * The message comes first here, unlike the platform fragment, but each string is passed into
     * RationaleConfig by role, so each one still lands in its own field.
     */
    public static RationaleDialogFragmentCompat newInstance(String message,
                                                            String positiveStr,
                                                            String negativeStr,
                                                            int theme,
                                                            int requestCode,
                                                            String[] permissions) {
        RationaleDialogFragmentCompat
                dialogFragment = new RationaleDialogFragmentCompat();
        RationaleConfig config =
                new RationaleConfig(positiveStr, negativeStr,
                        message, theme,
                        requestCode, permissions);
        Bundle args = config.toBundle();
        dialogFragment.setArguments(args);

        return dialogFragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both callbacks are dropped on detach so the fragment keeps no reference to its old host;
        // the next onAttach sets them again.
        permissionCallback = null;
        choiceCallback = null;
    }

    public void showSafely(FragmentManager fm, String tag) {
        if (fm.isStateSaved()) {
            return;
        }
        show(fm, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        setCancelable(false);

        RationaleConfig config = new RationaleConfig(getArguments());
        DialogButtonListener listener = new DialogButtonListener(this,
                config,
                permissionCallback,
                choiceCallback);
        // The listener captures the callbacks as they are at this moment, so onAttach must already
        // have run; a theme of 0 or less uses the context's default dialog theme.
        return config.createAppCompatDialog(getContext(), listener);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Callbacks from the context are assigned after those from the parent fragment, so a
        // context that implements an interface overrides the parent for that interface.
        if (getParentFragment() != null) {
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
}
