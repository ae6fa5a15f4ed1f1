/*
 * The spinning material progress ring drawn inside the progress bars' circle view: the support
 * library's CircularProgressDrawable at its default size.
 */
package com.belvodor.material;

import android.content.Context;
import android.support.v4.widget.CircularProgressDrawable;
import android.view.View;

public class MaterialProgressDrawable extends CircularProgressDrawable {
    public MaterialProgressDrawable(Context context, View parent) {
        super(context);
        setStyle(DEFAULT);
    }
}
