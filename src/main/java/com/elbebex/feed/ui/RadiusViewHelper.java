/*
 * Rounds view corners behind a feature switch. When the switch is off, the apply methods leave
 * views untouched and the factories return plain WkImageView or FrameLayout instances. When it is
 * on, existing RadiusImageView or RadiusFrameLayout views get a 4 dp radius on all corners or on
 * one side. New ones are created with those radii and a 1 dp light-grey stroke.
 */
package com.elbebex.feed.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.elbebex.feed.app.view.RadiusFrameLayout;
import com.elbebex.feed.app.view.RadiusImageView;
import com.raltarel.core.android.DensityUtils;
import com.elbebex.feed.core.utils.FeatureSwitch;
import com.elbebex.feed.ui.widget.WkImageView;

public class RadiusViewHelper {
   public static void applyRadius(View view) {
      // With the switch off, views keep whatever radius they already have.
      if(!isRoundCornerEnabled()) {
         return;
      }
      // Views of any other type are silently ignored.
      if(view instanceof RadiusImageView) {
         ((RadiusImageView)view).setRadius(getCornerRadius());
      } else if(view instanceof RadiusFrameLayout) {
         ((RadiusFrameLayout)view).setRadius(getCornerRadius());
      }
   }

   public static void applyLeftRadius(View view) {
      if(!isRoundCornerEnabled()) {
         return;
      }
      if(view instanceof RadiusImageView) {
         ((RadiusImageView)view).setRadii(getCornerRadius(), 0.0F, getCornerRadius(), 0.0F);
      } else if(view instanceof RadiusFrameLayout) {
         ((RadiusFrameLayout)view).setRadii(getCornerRadius(), 0.0F, getCornerRadius(), 0.0F);
      }
   }

   public static void applyRightRadius(View view) {
      if(!isRoundCornerEnabled()) {
         return;
      }
      if(view instanceof RadiusImageView) {
         ((RadiusImageView)view).setRadii(0.0F, getCornerRadius(), 0.0F, getCornerRadius());
      } else if(view instanceof RadiusFrameLayout) {
         ((RadiusFrameLayout)view).setRadii(0.0F, getCornerRadius(), 0.0F, getCornerRadius());
      }
   }

   public static void applyTopRadius(View view) {
      if(!isRoundCornerEnabled()) {
         return;
      }
      if(view instanceof RadiusImageView) {
         ((RadiusImageView)view).setRadii(getCornerRadius(), getCornerRadius(), 0.0F, 0.0F);
      } else if(view instanceof RadiusFrameLayout) {
         ((RadiusFrameLayout)view).setRadii(getCornerRadius(), getCornerRadius(), 0.0F, 0.0F);
      }
   }

   public static float getCornerRadius() {
      // Returned in pixels: at a density of 3.0 this is 12 px.
      return DensityUtils.dp2px(4.0F);
   }

   public static int getBorderColor() {
      return Color.parseColor("#E8E8E8");
   }

   public static int getBorderWidth() {
      return DensityUtils.dp2px(1.0F);
   }

   public static boolean isRoundCornerEnabled() {
      // Each call reads the switch again, so views created before and after a switch change can
      // differ.
      return FeatureSwitch.isEnabled("V1_LSKEY_78056");
   }

   public static WkImageView createRoundImageView(Context context, float radius) {
      return createCornerImageView(context, radius, radius, radius, radius);
   }

   public static WkImageView createDefaultRoundImageView(Context context) {
      return createRoundImageView(context, getCornerRadius());
   }

   public static WkImageView createCornerImageView(Context context, float topLeft, float topRight, float bottomLeft, float bottomRight) {
      Object imageView;
      // Only the rounded variant gets a stroke. The plain view has neither radius nor border.
      if(isRoundCornerEnabled()) {
         RadiusImageView radiusImageView = new RadiusImageView(context);
         radiusImageView.setRadii(topLeft, topRight, bottomLeft, bottomRight);
         radiusImageView.setStroke(getBorderWidth(), getBorderColor());
         imageView = radiusImageView;
      } else {
         imageView = new WkImageView(context);
      }

      // The cast relies on RadiusImageView being a WkImageView.
      return (WkImageView)imageView;
   }

   public static FrameLayout createRoundFrameLayout(Context context) {
      Object frameLayout;
      if(isRoundCornerEnabled()) {
         RadiusFrameLayout radiusFrameLayout = new RadiusFrameLayout(context);
         frameLayout = radiusFrameLayout;
         // ViewGroups skip their own drawing by default; clearing this flag lets the frame draw
         // its rounded outline and stroke.
         radiusFrameLayout.setWillNotDraw(false);
         radiusFrameLayout.setRadius(getCornerRadius());
         radiusFrameLayout.setStroke(getBorderWidth(), getBorderColor());
      } else {
         frameLayout = new FrameLayout(context);
      }

      return (FrameLayout)frameLayout;
   }
}
