/*
 * Shown after permissions were denied: a message built from the denied permissions and two
 * buttons, positive (ask again or open settings) and negative, both handed to the listener that
 * Permissions chose. Settings travel in the arguments through RationaleConfig; the listener is
 * held by the instance only.
 */
package com.elbebex.permission.rationale;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

public class DeniedDialogFragment extends DialogFragment {

    private DialogInterface.OnClickListener listener;

    private boolean stateSaved = false;

    public static DeniedDialogFragment newInstance(String positiveStr,
                                                   String negativeStr,
                                                   String message,
                                                   int theme,
                                                   int requestCode,
                                                   DialogInterface.OnClickListener listener,
                                                   String[] permissions) {
        DeniedDialogFragment dialogFragment = new DeniedDialogFragment();
        RationaleConfig config = new RationaleConfig(positiveStr, negativeStr, message, theme,
                requestCode, permissions);
        dialogFragment.setArguments(config.toBundle());
        dialogFragment.listener = listener;
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        RationaleConfig config = new RationaleConfig(getArguments());
        AlertDialog.Builder builder = config.theme > 0
                ? new AlertDialog.Builder(getActivity(), config.theme)
                : new AlertDialog.Builder(getActivity());
        builder.setMessage(config.rationaleMessage);
        builder.setPositiveButton(config.positiveButton, listener);
        builder.setNegativeButton(config.negativeButton, listener);
        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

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
