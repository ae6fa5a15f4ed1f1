/*
 * Shows a transparent bottom dialog with a looping gesture hint over a scrollable feed, and closes
 * it after 7 seconds. The static methods keep the guide state in FeedPrefs: a read counter and a
 * paged-or-clicked flag, both written only in experiment variant B. shouldShowGuide is true only
 * when the counter is above 1 and the flag is unset. The animation starts in the constructor and
 * restarts itself after each fade-out. onDismiss hides the gesture view. The context must be an
 * Activity, because show, dismiss and the animation all cast it to check isFinishing.
 */
package com.elbebex.feed.ui;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elbebex.feed.R;
import com.raltarel.core.android.DensityUtils;
import com.elbebex.feed.core.task.FeedHandler;
import com.elbebex.feed.core.manager.FeedWarmup;
import com.elbebex.taichi.TaiChiApi;

import framework.core.prefs.FeedPrefs;

public class ScrollTipDialog extends Dialog implements DialogInterface.OnDismissListener {
   public Context context;
   private View arrowView;
   private View gestureView;

   public ScrollTipDialog(Context context) {
      this(context, R.style.BL_Theme_Light_Dialog_Alert_Transparent);
   }

   public ScrollTipDialog(Context context, int themeResId) {
      super(context, themeResId);
      this.context = context;
      // Feature 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView in
      // initViews.
      this.requestWindowFeature(1);
      this.setCanceledOnTouchOutside(true);
      Window window = this.getWindow();
      if(window != null) {
         // Gravity 80 is BOTTOM. The full display width and a y offset of 67 dp place the tip just
         // above the bottom edge.
         window.setGravity(80);
         this.setOnDismissListener(this);
         Display display = window.getWindowManager().getDefaultDisplay();
         WindowManager.LayoutParams lp = window.getAttributes();
         lp.width = display.getWidth();
         lp.y = DensityUtils.dp2px(67.0F);
         window.setAttributes(lp);
         // With no dim and FLAG_NOT_FOCUSABLE (8), the feed behind stays visible and keys still go
         // to the activity.
         window.setDimAmount(0.0F);
         window.setFlags(8, 8);
      }

      this.initViews();
      this.startArrowAnimation();
   }

   public static boolean shouldShowGuide() {
      // The counter must reach 2, meaning recordGuideRead has run twice in variant B. Any recorded
      // page or click suppresses the guide for good.
      return isGuideVariantB() && isReadLimitReached() && !FeedPrefs.getBoolean("feed_guide_paged_or_clicked", false);
   }

   private static boolean isGuideVariantB() {
      // An empty or missing experiment value counts as not B, which turns the whole guide off.
      return "B".equals(TaiChiApi.getString("V1_LSN_56808", ""));
   }

   private static boolean isReadLimitReached() {
      return FeedPrefs.getInt("feed_guide_read_first_flag", 0) > 1;
   }

   public static void recordGuideRead() {
      if(isGuideVariantB()) {
         FeedPrefs.putInt("feed_guide_read_first_flag", FeedPrefs.getInt("feed_guide_read_first_flag", 0) + 1);
      }
   }

   public static void recordPagedOrClicked() {
      if(isGuideVariantB()) {
         FeedPrefs.putBoolean("feed_guide_paged_or_clicked", true);
      }
   }

   private void initViews() {
      this.setContentView(R.layout.feed_guide_scroll_tip_dialog);
      this.gestureView = this.findViewById(R.id.anim_gesture_view);
      this.arrowView = this.findViewById(R.id.arrow);
   }

   // fades the gesture in while sliding it down, fades it out, then repeats
   private void startArrowAnimation() {
      if(this.context != null && !((Activity)this.context).isFinishing()) {
         // Measuring with unspecified specs (0, 0) gives the arrow's natural height before layout
         // has run.
         this.arrowView.measure(0, 0);
         this.gestureView.setAlpha(0.0F);
         // Start and end offsets come from the arrow height: a 60 px arrow at density 3 starts at
         // 60 − 30 = 30 px and ends at 15 px.
         this.gestureView.setTranslationY((float)(this.arrowView.getMeasuredHeight() - DensityUtils.dp2px(10.0F)));
         this.gestureView.setVisibility(View.VISIBLE);
         this.gestureView.animate().alpha(1.0F).translationY((float)DensityUtils.dp2px(5.0F)).setDuration(1200L).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
               ScrollTipDialog.this.gestureView.animate().alpha(0.0F).setDuration(200L).setListener(new Animator.AnimatorListener() {
                  @Override
                  public void onAnimationCancel(Animator animation) {
                  }

                  @Override
                  public void onAnimationEnd(Animator animation) {
                     // Restarts the cycle. It continues until the isFinishing guard at the top
                     // stops it.
                     ScrollTipDialog.this.startArrowAnimation();
                  }

                  @Override
                  public void onAnimationRepeat(Animator animation) {
                  }

                  @Override
                  public void onAnimationStart(Animator animation) {
                  }
               });
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
         });
      }
   }

   @Override
   public void dismiss() {
      // Skipping dismiss on a destroyed activity avoids touching a window that has been torn down.
      if(this.context != null && !((Activity)this.context).isDestroyed()) {
         super.dismiss();
      }

   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      if(this.gestureView != null) {
         this.gestureView.clearAnimation();
         this.gestureView.animate().setListener(null).cancel();
         this.gestureView.setVisibility(View.GONE);
      }

   }

   @Override
   public void show() {
      if(this.context != null && !((Activity)this.context).isFinishing()) {
         super.show();
         FeedWarmup.start();
         // The delayed dismiss runs through the dismiss guard, so it does nothing once the activity
         // is destroyed.
         FeedHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
               ScrollTipDialog.this.dismiss();
            }
         }, 7000L);
      }

   }
}
