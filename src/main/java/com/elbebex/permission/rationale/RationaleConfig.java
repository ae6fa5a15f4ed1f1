/*
 * Holds the rationale dialog settings and moves them through a Bundle so that fragments can
 * rebuild them after recreation. toBundle and the Bundle constructor must use the same keys.
 * Either create method turns the settings into a non-cancelable dialog with a single listener for
 * all its buttons. createAppCompatDialog always adds both buttons, while createBelvodorDialog adds
 * a fixed title and leaves out any button whose text is empty.
 */
package com.elbebex.permission.rationale;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import belvodor.app.AlertDialog;

import com.elbebex.core.R;

class RationaleConfig {

    // rationale dialog
    String positiveButton;
    String negativeButton;
    String rationaleMessage;
    int theme;
    int requestCode;
    String[] permissions;

    RationaleConfig(String positiveButton, String negativeButton, String rationaleMessage,
                    int theme, int requestCode, String[] permissions) {
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.rationaleMessage = rationaleMessage;
        this.theme = theme;
        this.requestCode = requestCode;
        this.permissions = permissions;
    }

    /**
     * These keys must match those read in the Bundle constructor, or the values read back as null
     * or 0 without any error.
     */
    Bundle toBundle() {
        Bundle args = new Bundle();
        args.putString("positiveButton", this.positiveButton);
        args.putString("negativeButton", this.negativeButton);
        args.putString("rationaleMsg", this.rationaleMessage);
        args.putInt("theme", this.theme);
        args.putInt("requestCode", this.requestCode);
        args.putStringArray("permissions", this.permissions);
        return args;
    }

    android.support.v7.app.AlertDialog createAppCompatDialog(Context cxt,
                                                             DialogInterface.OnClickListener listener) {

        android.support.v7.app.AlertDialog.Builder builder;

        // A theme of 0 is also what comes back when the key is absent, so only a positive resource
        // id selects an explicit theme.
        if (theme > 0) {
            builder = new android.support.v7.app.AlertDialog.Builder(
                    cxt, theme);
        } else {
            builder = new android.support.v7.app.AlertDialog.Builder(cxt);
        }
        builder.setCancelable(false);
        builder.setPositiveButton(positiveButton, listener);
        builder.setNegativeButton(negativeButton, listener);
        builder.setMessage(rationaleMessage);
        return builder.create();
    }

    /**
     * savedState must not be null; missing keys give null strings and 0 for ints, so a Bundle
     * without requestCode yields request code 0.
     */
    RationaleConfig(Bundle savedState) {
        positiveButton = savedState.getString("positiveButton");
        negativeButton = savedState.getString("negativeButton");
        rationaleMessage = savedState.getString("rationaleMsg");
        theme = savedState.getInt("theme");
        requestCode = savedState.getInt("requestCode");
        permissions = savedState.getStringArray("permissions");

    }

    AlertDialog createBelvodorDialog(Context cxt,
                                     DialogInterface.OnClickListener listener) {

        AlertDialog.Builder builder;

        if (theme > 0) {
            builder = new AlertDialog.Builder(
                    cxt, theme);
        } else {
            builder = new AlertDialog.Builder(cxt);
        }
        builder.setCancelable(false);
        builder.setMessage(rationaleMessage);
        // The title always comes from a fixed string resource, whatever the stored settings.
        builder.setTitle(cxt.getString(R.string.perm_dialog_title));
        // TextUtils.isEmpty treats null and "" alike, so either one leaves the button out.
        if (!TextUtils.isEmpty(positiveButton)) {
            builder.setPositiveButton(positiveButton, listener);
        }
        if (!TextUtils.isEmpty(negativeButton)) {
            builder.setNegativeButton(negativeButton, listener);
        }
        return builder.create();
    }
}
