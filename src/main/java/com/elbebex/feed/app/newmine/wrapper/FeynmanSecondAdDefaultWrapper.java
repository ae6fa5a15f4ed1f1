/*
 * Shows a fixed placeholder view: every constructor inflates one layout, puts the leisure word
 * from FeynmanAdConfig into its title, and adds the result as the only child.
 */
package com.elbebex.feed.app.newmine.wrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elbebex.ad.outer.config.FeynmanAdConfig;
import com.elbebex.feed.R;

public class FeynmanSecondAdDefaultWrapper extends FrameLayout {

    public FeynmanSecondAdDefaultWrapper(Context context) {
        super(context);
        initView(context);
    }

    public FeynmanSecondAdDefaultWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FeynmanSecondAdDefaultWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with a null root drops the XML layout params of the layout's root, so addView
        // gives the child FrameLayout's default params, which match the parent in both directions.
        // The title is read only once, at construction.
        View contentView = LayoutInflater.from(context).inflate(R.layout.feynman_second_default_pic_layout, null);
        ((TextView) contentView.findViewById(R.id.tv_title)).setText(FeynmanAdConfig.getInstance().getLeisureWord());
        addView(contentView);
    }

}
