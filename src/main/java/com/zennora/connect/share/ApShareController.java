/*
 * Decides, after a password-based connection, whether to ask the user to share the access point's
 * password, and then starts a background share task. shareApDelayed and shareApWithAps store the
 * access point, password and callback (plus mode and list for the latter) in fields, wait 500 ms,
 * then run ReshareQueryTask or GuideShareQueryTask, whose result reaches resultListener and picks
 * one of four dialogs. A dialog's confirm path opens ApShareDetailActivity or calls one of three
 * start methods, which wait another 500 ms before running ShareApExtTask or ShareApTask; decline
 * paths report code 2 through the stored callback. The public shareWith* methods skip the dialogs
 * and go straight to a start method, choosing by ShareSwitch.isExtTaskEnabled().
 */
package com.zennora.connect.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbebex.connect.R;
import com.elbebex.core.Analytics;
import com.elbebex.core.config.ConfigManager;
import com.elbebex.core.config.ConnectShareConfig;
import com.elbebex.core.model.WkAccessPoint;
import com.elbebex.core.sharerule.ShareRuleConfig;
import com.elbebex.core.wifi.WifiConfigHelper;
import com.elbebex.taichi.TaiChiApi;
import com.elbebex.util.BrandUtils;
import com.elbebex.util.ReshareAbUtils;
import com.zennora.connect.model.AccessPoint;
import com.zennora.connect.sharerule.ui.ApShareDetailActivity;
import com.zennora.connect.task.GuideShareQueryTask;
import com.zennora.connect.task.ReshareQueryTask;
import com.zennora.connect.task.ShareApExtTask;
import com.zennora.connect.task.ShareApTask;
import com.zennora.connect.ui.text.ShareTextFormatter;
import framework.base.util.ContextUtils;
import com.zennora.connect.utils.ShareSwitch;
import framework.core.app.AppContextHolder;
import framework.core.util.Logger;
import com.elbebex.core.v0.packet.Callback;
import lib.ui.util.ReflectionHelper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * One instance holds the state for one share flow, because the dialog handlers read the ap,
 * password, mode, list and callback fields set by shareApDelayed or shareApWithAps rather than
 * their own arguments.
 */
public class ApShareController {
   /**
    * Cached result of the remote switch read by isNewShareEnabled; null until the first call, then
    * fixed for as long as the class stays loaded.
    */
   private static AtomicBoolean enabledFlag;
   /**
    * Callback stored by shareApDelayed; every decline path in the dialogs sends it code 2, and the
    * confirm paths hand it to the share task, which reports the share result through it.
    */
   private Callback shareCallback;
   private WkAccessPoint ap;
   private String password;
   /**
    * Set only by shareApWithAps, so it stays 0 when the flow starts from shareApDelayed; the value
    * 6, together with an enabled and supported share-rule config, sends confirm clicks to
    * ApShareDetailActivity instead of a share task.
    */
   private int mode;
   /**
    * Passed to ApShareDetailActivity as the "aps" extra; null unless shareApWithAps supplied it.
    */
   private ArrayList<AccessPoint> aps;
   // Picks the follow-up dialog once the share query task has finished.
   private Callback resultListener = new Callback() {

      // Reports code 2 for any result other than 1; with the new share flow on, a code 1 shows a
      // dialog only when msg is ReshareQueryTask's simple class name, and any other message shows
      // nothing.
      public void run(int code, String msg, Object ex) {
         // Records the pair before the code is checked, so the access point is recorded even when
         // the query fails.
         SharedApRecorder.getInstance().record(ApShareController.this.ap, ApShareController.this.password);
         if(code == 1) {
            if(ApShareController.isNewShareEnabled()) {
               if(ReshareQueryTask.class.getSimpleName().equals(msg)) {
                  // The custom guide layout needs both the remote config and the A/B flag; if
                  // either is off, the plain alert version is shown.
                  if(ConnectShareConfig.getInstance().isGuideDialogEnabled() && ReshareAbUtils.isGuideEnabled()) {
                     ApShareController.this.showReshareGuide(ApShareController.this.ap);
                  } else {
                     Logger.debug("xxxx....showGuideShare55516", new Object[0]);
                     ApShareController.this.showReshareDialog(ApShareController.this.ap);
                  }
               }
            } else if(ApShareController.this.isAbVariantB()) {
               ApShareController.this.showShareGuide(ApShareController.this.ap);
            } else {
               ApShareController.this.showGushShareDialog(ApShareController.this.ap);
            }
         } else if(ApShareController.this.shareCallback != null) {
            ApShareController.this.shareCallback.run(2, null, null);
         }

      }
   };
   /**
    * Assigned only by showShareGuide, so dismissDialog can close only that prompt; the other
    * dialogs close through their own buttons or through dismissQuietly.
    */
   belvodor.app.AlertDialog shareDialog = null;
   /**
    * Shared by the key and cancel listeners of showReshareDialog: 0 after the dialog is shown, 1
    * once a back-key release has been seen, and read on cancel to choose the close type logged.
    */
   private int backState = 0;
   /**
    * Expected to be an activity: showShareGuide, showGushShareDialog and showReshareGuide show
    * nothing unless it is a BaseActivity that has not finished.
    */
   private Context context;

   public ApShareController(Context context) {
      this.context = context;
   }

   /**
    * Reads the remote switch with a default of "A"; true only when the value is exactly "B", so a
    * missing key selects the standard dialog.
    */
   private boolean isAbVariantB() {
      String s = TaiChiApi.getString("V1_LSKEY_39266", "A");
      return TextUtils.equals(s, "B");
   }

   /**
    * When the context is not a live BaseActivity, nothing is shown and the callback is not
    * called. The dialog is kept in shareDialog so that both custom buttons can close it through
    * dismissDialog.
    */
   private void showShareGuide(final WkAccessPoint ap) {
      if(this.context != null && this.context instanceof belvodor.app.BaseActivity && !((belvodor.app.BaseActivity)this.context).isNotRunning()) {
         Analytics.onEvent("gush_show");
         belvodor.app.AlertDialog.Builder builder = new belvodor.app.AlertDialog.Builder(this.context, R.style.BL_Theme_Light_Dialog_Alert_Transparent_Custom);
         View view = LayoutInflater.from(this.context).inflate(R.layout.connect_share_prompt_b_dialog, (ViewGroup)null);
         ((TextView)view.findViewById(R.id.share_title)).setText(this.context.getString(R.string.share_prompt_title, new Object[]{ap.mSSID}));
         builder.setView(view);
         view.findViewById(R.id.s_ap_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               ApShareController.this.dismissDialog();
               // The share-rule path hands the password, list and ap to the detail screen and does
               // not start a share task here.
               if(ShareRuleConfig.isEnabled() && ShareRuleConfig.isSupported(ApShareController.this.context) && ApShareController.this.mode == 6) {
                  Analytics.onEvent("share_rule_3");
                  Intent intent = new Intent(ApShareController.this.context, ApShareDetailActivity.class);
                  intent.putExtra("info", ApShareController.this.password);
                  intent.putExtra("aps", ApShareController.this.aps);
                  intent.putExtra("ap", ap);
                  ReflectionHelper.startActivity(ApShareController.this.context, intent);
               } else {
                  Analytics.onEvent("gush_sh");
                  // With the ext switch on, ShareApExtTask runs with security 103 and tag "4";
                  // otherwise ShareApTask runs with security 103 and isRule true.
                  if(ShareSwitch.isExtTaskEnabled()) {
                     ApShareController.this.startShareTask(ApShareController.this.ap, ApShareController.this.password, 0, 103, false, true, "4", false, ApShareController.this.shareCallback);
                  } else {
                     ApShareController.this.startShareTaskFlags(ApShareController.this.ap, ApShareController.this.password, 0, 103, false, ApShareController.this.shareCallback, true, false, false);
                  }

               }
            }
         });
         ((TextView)view.findViewById(R.id.c_ap_txt)).getPaint().setFlags(8);
         ((TextView)view.findViewById(R.id.c_ap_txt)).getPaint().setAntiAlias(true);
         // Cancel text, underlined by the paint flags set above: logs, closes the dialog and
         // declines with code 2.
         view.findViewById(R.id.c_ap_txt).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               Analytics.onEvent("gush_can");
               ApShareController.this.dismissDialog();
               if(ApShareController.this.shareCallback != null) {
                  ApShareController.this.shareCallback.run(2, null, null);
               }

            }
         });
         // Back key or outside-touch cancel also declines with code 2, so each way out of this
         // prompt either hands the callback to a share task or reports 2.
         builder.setOnCancelListener(new OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
               Analytics.onEvent("gush_back");
               if(ApShareController.this.shareCallback != null) {
                  ApShareController.this.shareCallback.run(2, null, null);
               }

            }
         });
         // The returned dialog is stored so that dismissDialog can find it later.
         this.shareDialog = builder.show();
      }

   }

   /**
    * Ext task with tag "3", netId 0 and security 101 when online or 102 when offline; the argument
    * named isOpenShare fills the task's flag slot, fromPwd is true and fromDiscovery is false.
    */
   private void shareWithMode(boolean isOnline, WkAccessPoint ap, String password, boolean isOpenShare, Callback rst) {
      this.startShareTask(ap, password, 0, isOnline?101:102, isOpenShare, true, "3", false, rst);
   }

   /**
    * Online gives netId 10 and security 0, offline gives netId 5 and security 100; flag is false,
    * isOpenShare fills fromPwd, and hotspot picks tag "2" instead of "4".
    */
   private void shareWithRule(boolean isOnline, WkAccessPoint ap, String password, Callback rst, boolean isOpenShare, boolean hotspot) {
      this.startShareTask(ap, password, isOnline?10:5, isOnline?0:100, false, isOpenShare, hotspot?"2":"4", false, rst);
   }

   /**
    * Same as shareWithMode but tagged "6"; for example, an offline share gives netId 0, security
    * 102 and tag "6".
    */
   private void shareWithTag6(boolean isOnline, WkAccessPoint ap, String password, boolean isOpenShare, Callback rst) {
      this.startShareTask(ap, password, 0, isOnline?101:102, isOpenShare, true, "6", false, rst);
   }

   /**
    * With the ext switch on, override becomes the flag and hotspot lands in shareWithTag3's
    * isOpenShare slot, so it reaches the ext task as fromDiscovery; otherwise ShareApTask gets
    * isRule = isOpenShare, fromDiscovery false and hotspot as given.
    */
   public void shareWithAltFlags(boolean isOnline, WkAccessPoint ap, String password, boolean override, Callback rst, boolean isOpenShare, boolean hotspot) {
      if(ShareSwitch.isExtTaskEnabled()) {
         this.shareWithTag3(isOnline, ap, password, override, hotspot, rst);
      } else {
         this.startShareTaskFlags(ap, password, 0, isOnline?101:102, override, rst, isOpenShare, false, hotspot);
      }

   }

   /**
    * Without the ext switch, ShareApTask is called with isRule = isOpenShare and with hotspot
    * placed in the fromDiscovery slot, while its own hotspot argument is false; the netId and
    * security pairs (10/0 online, 5/100 offline) match shareWithRule.
    */
   public void shareWithRuleFlag(boolean isOnline, WkAccessPoint ap, String password, Callback rst, boolean isOpenShare, boolean hotspot) {
      if(ShareSwitch.isExtTaskEnabled()) {
         this.shareWithRule(isOnline, ap, password, rst, isOpenShare, hotspot);
      } else if(isOnline) {
         this.startShareTaskFlags(ap, password, 10, 0, false, rst, isOpenShare, hotspot, false);
      } else {
         this.startShareTaskFlags(ap, password, 5, 100, false, rst, isOpenShare, hotspot, false);
      }

   }

   /**
    * Tag "3" with the flag false on both paths; for example, online gives security 101 through
    * either ShareApExtTask or ShareApTask.
    */
   public void shareWithTag(boolean isOnline, WkAccessPoint ap, String password, Callback rst) {
      if(ShareSwitch.isExtTaskEnabled()) {
         this.shareWithMode(isOnline, ap, password, false, rst);
      } else {
         this.startShareTaskTagged(ap, password, 0, isOnline?101:102, false, rst, "3");
      }

   }

   /**
    * Tag "6" with the flag false; the ext path goes through shareWithTag6 and the other path
    * through ShareApTask with the same tag.
    */
   public void shareWithTag4(boolean isOnline, WkAccessPoint ap, String password, Callback rst) {
      if(ShareSwitch.isExtTaskEnabled()) {
         this.shareWithTag6(isOnline, ap, password, false, rst);
      } else {
         this.startShareTaskTagged(ap, password, 0, isOnline?101:102, false, rst, "6");
      }

   }

   /**
    * Like shareWithTag4, but the caller's override is passed as the task flag.
    */
   public void shareWithTag5(boolean isOnline, WkAccessPoint ap, String password, boolean override, Callback rst) {
      if(ShareSwitch.isExtTaskEnabled()) {
         this.shareWithTag6(isOnline, ap, password, override, rst);
      } else {
         this.startShareTaskTagged(ap, password, 0, isOnline?101:102, override, rst, "6");
      }

   }

   /**
    * Like shareWithTag, but the caller's override is passed as the task flag.
    */
   public void shareWithTagFlag(boolean isOnline, WkAccessPoint ap, String password, boolean override, Callback rst) {
      if(ShareSwitch.isExtTaskEnabled()) {
         this.shareWithMode(isOnline, ap, password, override, rst);
      } else {
         this.startShareTaskTagged(ap, password, 0, isOnline?101:102, override, rst, "3");
      }

   }

   /**
    * Same routing as shareWithAltFlags with override fixed to false.
    */
   public void shareWithFlags(boolean isOnline, WkAccessPoint ap, String password, Callback rst, boolean isOpenShare, boolean hotspot) {
      if(ShareSwitch.isExtTaskEnabled()) {
         this.shareWithTag3(isOnline, ap, password, false, hotspot, rst);
      } else {
         this.startShareTaskFlags(ap, password, 0, isOnline?101:102, false, rst, isOpenShare, false, hotspot);
      }

   }

   /**
    * Ext task tagged "5" with fromPwd true; the boolean named isOpenShare fills the fromDiscovery
    * slot.
    */
   private void shareWithTag3(boolean isOnline, WkAccessPoint ap, String password, boolean override, boolean isOpenShare, Callback rst) {
      this.startShareTask(ap, password, 0, isOnline?101:102, override, true, "5", isOpenShare, rst);
   }

   /**
    * Standard-button version of the prompt shown when the remote switch is not "B". As with
    * showShareGuide, nothing is shown and the callback is not called unless the context is a live
    * BaseActivity.
    */
   private void showGushShareDialog(final WkAccessPoint ap) {
      Context context = this.context;
      if(context != null && context instanceof belvodor.app.BaseActivity && !((belvodor.app.BaseActivity)context).isNotRunning()) {
         Analytics.onEvent("gush_show");
         belvodor.app.AlertDialog.Builder builder = new belvodor.app.AlertDialog.Builder(context, R.style.BL_Theme_Light_Dialog_Alert_Transparent_Custom);
         View header = LayoutInflater.from(context).inflate(R.layout.connect_share_prompt_dialog, (ViewGroup)null);
         ((TextView)header.findViewById(R.id.share_title)).setText(context.getString(R.string.share_prompt_title, new Object[]{ap.mSSID}));
         builder.setView(header);
         builder.setPositiveButtonRes(R.string.wifi_share_password, new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
               // Same branching as the custom prompt, except that the detail screen gets the ap
               // field rather than the method's parameter.
               if(ShareRuleConfig.isEnabled() && ShareRuleConfig.isSupported(ApShareController.this.context) && ApShareController.this.mode == 6) {
                  Analytics.onEvent("share_rule_3");
                  Intent intent = new Intent(ApShareController.this.context, ApShareDetailActivity.class);
                  intent.putExtra("info", ApShareController.this.password);
                  intent.putExtra("aps", ApShareController.this.aps);
                  intent.putExtra("ap", ApShareController.this.ap);
                  ReflectionHelper.startActivity(ApShareController.this.context, intent);
               } else {
                  Analytics.onEvent("gush_sh");
                  if(ShareSwitch.isExtTaskEnabled()) {
                     ApShareController.this.startShareTask(ApShareController.this.ap, ApShareController.this.password, 0, 103, false, true, "4", false, ApShareController.this.shareCallback);
                  } else {
                     ApShareController.this.startShareTaskFlags(ApShareController.this.ap, ApShareController.this.password, 0, 103, false, ApShareController.this.shareCallback, true, false, false);
                  }

               }
            }
         });
         // The negative button logs and declines with code 2.
         builder.setNegativeButtonRes(R.string.share_prompt_dlg_mind, new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
               Analytics.onEvent("gush_can");
               if(ApShareController.this.shareCallback != null) {
                  ApShareController.this.shareCallback.run(2, null, null);
               }

            }
         });
         // Cancelling by back key or outside touch is reported as code 2, the same as the negative
         // button.
         builder.setOnCancelListener(new OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
               Analytics.onEvent("gush_back");
               if(ApShareController.this.shareCallback != null) {
                  ApShareController.this.shareCallback.run(2, null, null);
               }

            }
         });
         // The dialog returned here is not kept, so dismissDialog has no effect on it.
         builder.show();
      }

   }

   /**
    * Clears shareDialog only when the dialog was still showing; any exception from dismiss is
    * printed and swallowed so that the click handler goes on to its analytics and share steps.
    */
   private void dismissDialog() {
      try {
         if(this.shareDialog != null && this.shareDialog.isShowing()) {
            this.shareDialog.dismiss();
            this.shareDialog = null;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Turns the span from the first "《" in the statement to its end into a link that opens this
    * app's browser action, with the page chosen by BrandUtils.isAltBrand(). If the text before the
    * statement also contains "《", the link starts there instead.
    */
   private void linkAgreement(final String statement, SpannableStringBuilder ssb) {
      ssb.setSpan(new ClickableSpan() {
         public void onClick(View widget) {
            Intent intent = new Intent("wifi.intent.action.BROWSER");
            intent.setPackage(ApShareController.this.context.getPackageName());
            if(BrandUtils.isAltBrand()) {
               intent.setData(Uri.parse("https://agreement-alt.example/app_h5/share_plan/alt.html"));
            } else {
               intent.setData(Uri.parse("https://agreement.example/app_h5/share_plan/index.html"));
            }

            // FLAG_ACTIVITY_NEW_TASK (268435456) lets the activity start even when the context is
            // not an activity.
            intent.addFlags(268435456);
            ApShareController.this.context.startActivity(intent);
         }

         // Overrides the default link look: fixed colour and no underline.
         public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#61ABE8"));
            ds.setUnderlineText(false);
         }
      }, statement.indexOf("《"), statement.length(), 33);
   }

   /**
    * Returns null when there is no context; otherwise returns the whole agreement statement with
    * its link span attached.
    */
   private SpannableStringBuilder buildProtocolText() {
      if(this.context == null) {
         return null;
      } else {
         String statement = this.context.getString(R.string.shareap_agreement_statement);
         SpannableStringBuilder ssb = new SpannableStringBuilder(statement);
         this.linkAgreement(statement, ssb);
         return ssb;
      }
   }

   /**
    * Builds msg, a blank line, then the agreement statement, and styles the statement part with a
    * fixed grey-toned colour at 11sp. For example, msg "Share?" (length 6) puts the statement at
    * index 8, and the colour and size spans start at index 7. Returns null when there is no
    * context.
    */
   private SpannableStringBuilder buildConfirmText(String msg) {
      if(this.context == null) {
         return null;
      } else {
         String statement = msg + "\n\n" + this.context.getString(R.string.shareap_agreement_statement);
         SpannableStringBuilder ssb = new SpannableStringBuilder(statement);
         ssb.setSpan(new ForegroundColorSpan(-6710887), msg.length() + 1, statement.length(), 34);
         ssb.setSpan(new AbsoluteSizeSpan(11, true), msg.length() + 1, ssb.length(), 33);
         ssb.setSpan(new AbsoluteSizeSpan(15, true), 0, msg.length(), 33);
         // The link position is searched in the combined text, so it lands inside the statement
         // part unless msg itself contains "《".
         this.linkAgreement(statement, ssb);
         return ssb;
      }
   }

   /**
    * Tries the controller's context first, then the application context, and returns "" when
    * neither is valid, so callers always get a non-null label.
    */
   private String getStringSafe(int resId) {
      if(ContextUtils.isValid(this.context)) {
         return this.context.getString(resId);
      } else {
         Context context = AppContextHolder.getAppContext();
         return ContextUtils.isValid(context)?context.getString(resId):"";
      }
   }

   /**
    * Plain alert version of the reshare prompt. It needs only a valid context, not a
    * BaseActivity. When ReshareAbUtils.isConfigTextEnabled() is true, the title, both button
    * labels, the message and the outside-touch behaviour come from ConnectShareConfig, with the
    * resource strings as defaults.
    */
   private void showReshareDialog(final WkAccessPoint ap) {
      Analytics.onEvent("wifi_pwdconn_reshareguide");
      if(ContextUtils.isValid(this.context)) {
         belvodor.app.AlertDialog.Builder builder = new belvodor.app.AlertDialog.Builder(this.context);
         String msg = this.getStringSafe(R.string.reshare_tip);
         if(ReshareAbUtils.isConfigTextEnabled()) {
            msg = ConnectShareConfig.getInstance().getReshareTitle(msg);
         }

         builder.setTitle(msg);
         String cancelTip = this.getStringSafe(R.string.btn_cancel);
         if(ReshareAbUtils.isConfigTextEnabled()) {
            cancelTip = ConnectShareConfig.getInstance().getCancelText(cancelTip);
         }

         // Declines with code 2 and logs the close type "btn".
         builder.setNegativeButton(cancelTip, new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
               Logger.debug("xxxx....wifi_pwdconn_resharebtncancel", new Object[0]);
               Analytics.onEvent("wifi_pwdconn_resharebtncancel");
               if(ApShareController.this.shareCallback != null) {
                  ApShareController.this.shareCallback.run(2, null, null);
               }

               ApShareController.logPopupClose("btn");
            }
         });
         String shareTip = this.getStringSafe(R.string.reshare_sure);
         if(ReshareAbUtils.isConfigTextEnabled()) {
            shareTip = ConnectShareConfig.getInstance().getConfirmText(shareTip);
         }

         // Same branching as the guide prompts, but the share task is tagged "21".
         builder.setPositiveButton(shareTip, new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
               Logger.debug("xxxx....wifi_pwdconn_reshareclick", new Object[0]);
               Analytics.onEvent("wifi_pwdconn_reshareclick");
               if(ShareRuleConfig.isEnabled() && ShareRuleConfig.isSupported(ApShareController.this.context) && ApShareController.this.mode == 6) {
                  Analytics.onEvent("share_rule_3");
                  Intent intent = new Intent(ApShareController.this.context, ApShareDetailActivity.class);
                  intent.putExtra("info", ApShareController.this.password);
                  intent.putExtra("aps", ApShareController.this.aps);
                  intent.putExtra("ap", ap);
                  ReflectionHelper.startActivity(ApShareController.this.context, intent);
               } else {
                  Analytics.onEvent("gush_sh");
                  if(ShareSwitch.isExtTaskEnabled()) {
                     ApShareController.this.startShareTask(ApShareController.this.ap, ApShareController.this.password, 0, 103, false, true, "21", false, ApShareController.this.shareCallback);
                  } else {
                     ApShareController.this.startShareTaskTagged(ApShareController.this.ap, ApShareController.this.password, 0, 103, false, ApShareController.this.shareCallback, "21");
                  }

               }
            }
         });
         // Logs a back-key analytics event at most once per 200 ms; for example, a key down and a
         // key up 80 ms apart produce one event. Returning false leaves back-key handling,
         // including cancelling, to the dialog.
         builder.setOnKeyListener(new OnKeyListener() {
            long lastBackTime = 0L;

            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
               Logger.debug("xxxx...." + keyCode, new Object[0]);
               // keyCode 4 is KEYCODE_BACK, and action 1 below is ACTION_UP.
               if(keyCode == 4) {
                  if(System.currentTimeMillis() - this.lastBackTime > 200L) {
                     this.lastBackTime = System.currentTimeMillis();
                     Logger.debug("xxxx....wifi_pwdconn_resharebackcancel", new Object[0]);
                     Analytics.onEvent("wifi_pwdconn_resharebackcancel");
                  }

                  // Remember that the dialog was closed with the back key.
                  if(event.getAction() == 1 && !event.isCanceled()) {
                     ApShareController.this.backState = 1;
                  }
               }

               return false;
            }
         });
         // Maps the state left by the key listener to a close type: "bk" after a back-key release,
         // otherwise "bgd" (for example, an outside touch).
         builder.setOnCancelListener(new OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
               if(ApShareController.this.shareCallback != null) {
                  ApShareController.this.shareCallback.run(2, null, null);
               }

               if(ApShareController.this.backState == 0) {
                  ApShareController.logPopupClose("bgd");
               } else if(ApShareController.this.backState == 1) {
                  ApShareController.logPopupClose("bk");
               }

            }
         });
         belvodor.app.AlertDialog dialog = builder.create();
         // Only with configured texts on is outside-touch cancelling set from the config;
         // otherwise the dialog keeps the builder's default.
         if(ReshareAbUtils.isConfigTextEnabled()) {
            if(ConnectShareConfig.getInstance().isCancelOnTouchOutside()) {
               dialog.setCanceledOnTouchOutside(true);
            } else {
               dialog.setCanceledOnTouchOutside(false);
            }
         }

         // The formatted reshare_msg is the default; with configured texts on, it is replaced by
         // the config message, which falls back to reshare_msg_new rather than to the formatted
         // text.
         String wifiPwdShareReason = this.context.getString(R.string.reshare_msg);
         wifiPwdShareReason = ShareTextFormatter.format(wifiPwdShareReason);
         String reason = wifiPwdShareReason;
         if(ReshareAbUtils.isConfigTextEnabled()) {
            wifiPwdShareReason = this.getStringSafe(R.string.reshare_msg_new);
            reason = ConnectShareConfig.getInstance().getReshareMessage(wifiPwdShareReason);
         }

         dialog.getController().setMessage(this.buildConfirmText(reason));
         dialog.show();
         // Reset after show so that a back press in an earlier dialog of this controller does not
         // mark this one as closed by the back key.
         this.backState = 0;

         // The agreement link in the message responds to taps only when the message TextView uses
         // LinkMovementMethod; a missing view or a lookup error leaves the text static.
         try {
            TextView view = (TextView)dialog.getWindow().findViewById(android.R.id.message);
            if(view != null) {
               view.setMovementMethod(LinkMovementMethod.getInstance());
            }
         } catch (Exception e) {
            Logger.exception(e);
         }
      }

   }

   /**
    * Swallows any Throwable from dismiss so that the click handler still goes on to its analytics
    * and share steps.
    */
   private void dismissQuietly(Dialog popup) {
      try {
         popup.dismiss();
      } catch (Throwable e) {
         ;
      }

   }

   /**
    * Sends the close event with a JSON extra such as {"type":"bk"}; if put fails, an empty object
    * is sent.
    */
   private static void logPopupClose(String type) {
      JSONObject extra = new JSONObject();

      try {
         extra.put("type", type);
      } catch (Exception e) {
         ;
      }

      Analytics.onEventWithExtra("aftershare_popwin_close", extra.toString());
   }

   /**
    * Must be used instead of shareApDelayed when the share-rule detail screen may be needed,
    * because only here are mode and the access point list set.
    */
   public void shareApWithAps(WkAccessPoint ap, String password, Callback rst, ArrayList<AccessPoint> aps, int mode) {
      this.mode = mode;
      this.aps = aps;
      this.shareApDelayed(ap, password, rst);
   }

   /**
    * Stores the inputs in fields for the dialogs, then after 500 ms chooses a path: the new share
    * flow runs ReshareQueryTask, else an enabled guide share runs GuideShareQueryTask, else code 2
    * is reported at once. Both tasks report to resultListener. new Handler() binds to the calling
    * thread's Looper, so this must run on a Looper thread such as the main thread.
    */
   public void shareApDelayed(final WkAccessPoint ap, final String password, Callback rst) {
      this.shareCallback = rst;
      this.ap = ap;
      this.password = password;
      (new Handler()).postDelayed(new Runnable() {
         public void run() {
            boolean enableGuideShare = false;

            // Guide share is on only when the "guideshare" config has isshow 1 and the remote
            // switch is "B"; a missing config or an exception leaves it off.
            try {
               JSONObject ex = ConfigManager.getInstance(ApShareController.this.context).getConfig("guideshare");
               if(ex != null && ex.optInt("isshow", 0) == 1 && TextUtils.equals(TaiChiApi.getString("V1_LSKEY_37150", "A"), "B")) {
                  enableGuideShare = true;
               }
            } catch (Exception e) {
               Logger.exception(e);
            }

            if(ApShareController.isNewShareEnabled()) {
               Logger.debug("xxxx....wifi_pwdconn_resharestart", new Object[0]);
               Analytics.onEvent("wifi_pwdconn_resharestart");
               (new ReshareQueryTask(ap, password, ApShareController.this.resultListener)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else if(enableGuideShare) {
               Analytics.onEvent("gush_meet");
               (new GuideShareQueryTask(ap, password, ApShareController.this.resultListener)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else if(ApShareController.this.shareCallback != null) {
               ApShareController.this.shareCallback.run(2, null, null);
            }

         }
      }, 500L);
   }

   /**
    * Null or empty password reports 4097 at once and starts no task. Otherwise, after 500 ms, it
    * runs ShareApTask with the rule, discovery and hotspot flags; the saved Wi-Fi configuration is
    * read inside the Runnable, so it reflects the state at run time.
    */
   private void startShareTaskFlags(final WkAccessPoint ap, final String pwd, final int netId, final int sercurity, final boolean flag, final Callback callback, final boolean isRule, final boolean fromDiscovery, final boolean hotspot) {
      if(pwd != null && pwd.length() != 0) {
         (new Handler()).postDelayed(new Runnable() {
            public void run() {
               (new ShareApTask(ap, pwd, netId, sercurity, WifiConfigHelper.getConfig(ApShareController.this.context, ap), flag, callback, isRule, fromDiscovery, hotspot)).start(new String[0]);
            }
         }, 500L);
      } else {
         String e = "pwd is null, shared ap failed";
         Logger.error(e);
         callback.run(4097, "", "");
      }

   }

   /**
    * Ext-task variant: the same password check and the same 500 ms delay, then ShareApExtTask with
    * fromPwd, a tag and fromDiscovery; the callback is its last argument.
    */
   private void startShareTask(final WkAccessPoint ap, final String pwd, final int netId, final int sercurity, final boolean flag, final boolean fromPwd, final String tag, final boolean fromDiscovery, final Callback callback) {
      if(pwd != null && pwd.length() != 0) {
         (new Handler()).postDelayed(new Runnable() {
            public void run() {
               (new ShareApExtTask(ap, pwd, netId, sercurity, WifiConfigHelper.getConfig(ApShareController.this.context, ap), flag, fromPwd, tag, fromDiscovery, callback)).start(new String[0]);
            }
         }, 500L);
      } else {
         String e = "pwd is null, shared ap failed";
         Logger.error(e);
         callback.run(4097, "", "");
      }

   }

   /**
    * Tag-only variant: the same password check and the same 500 ms delay, then the ShareApTask
    * constructor that takes a tag instead of the rule, discovery and hotspot flags.
    */
   private void startShareTaskTagged(final WkAccessPoint ap, final String pwd, final int netId, final int sercurity, final boolean flag, final Callback callback, final String tag) {
      if(pwd != null && pwd.length() != 0) {
         (new Handler()).postDelayed(new Runnable() {
            public void run() {
               (new ShareApTask(ap, pwd, netId, sercurity, WifiConfigHelper.getConfig(ApShareController.this.context, ap), flag, callback, tag)).start(new String[0]);
            }
         }, 500L);
      } else {
         String e = "pwd is null, shared ap failed";
         Logger.error(e);
         callback.run(4097, "", "");
      }

   }

   /**
    * Custom-layout reshare guide. Its open event is logged even when the context is not a live
    * BaseActivity and nothing is shown. The displayed tip is configured text with reshare_msg_2
    * as the default, and the same tip is sent as "txt" with both the show and the click events.
    */
   private void showReshareGuide(final WkAccessPoint ap) {
      Analytics.onEvent("wifi_pwdconn_reshareguide");
      if(this.context != null && this.context instanceof belvodor.app.BaseActivity && !((belvodor.app.BaseActivity)this.context).isNotRunning()) {
         belvodor.app.AlertDialog.Builder builder = new belvodor.app.AlertDialog.Builder(this.context, R.style.BL_Theme_Light_Dialog_Alert_Transparent_Custom);
         View view = LayoutInflater.from(this.context).inflate(R.layout.connect_share_prompt_83744_dialog, (ViewGroup)null);
         builder.setView(view);
         builder.setOnKeyListener(new OnKeyListener() {
            long lastBackTime = 0L;

            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
               Logger.debug("xxxx...." + keyCode, new Object[0]);
               // keyCode 4 is KEYCODE_BACK; it only logs, at most once per 200 ms, and returns
               // false so the dialog still handles the key.
               if(keyCode == 4 && System.currentTimeMillis() - this.lastBackTime > 200L) {
                  this.lastBackTime = System.currentTimeMillis();
                  Logger.debug("xxxx....wifi_pwdconn_resharebackcancel", new Object[0]);
                  Analytics.onEvent("wifi_pwdconn_resharebackcancel");
               }

               return false;
            }
         });
         // Cancelling by back key or outside touch declines with code 2, the same as the close icon.
         builder.setOnCancelListener(new OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
               if(ApShareController.this.shareCallback != null) {
                  ApShareController.this.shareCallback.run(2, null, null);
               }

            }
         });
         // Created rather than shown here so that the button handlers can capture the dialog and
         // dismiss it.
         final belvodor.app.AlertDialog popup = builder.create();
         TextView shareApTipText = (TextView)view.findViewById(R.id.share_ap_tip_text);
         final String tip = ConnectShareConfig.getInstance().getGuideTip(this.context.getString(R.string.reshare_msg_2));
         shareApTipText.setText(tip);
         JSONObject extra = new JSONObject();

         try {
            extra.put("txt", tip);
         } catch (Throwable e) {
            ;
         }

         Analytics.onEventWithExtra("aftershare_popwin_show", extra.toString());
         ((TextView)view.findViewById(R.id.share_confirm_button)).setText(ConnectShareConfig.getInstance().getGuideButtonText(this.context.getString(R.string.reshare_sure)));
         // Confirm: dismisses, logs, then sends the flow to the detail screen when the share rule
         // applies with mode 6, or starts a share task tagged "21" with security 103.
         view.findViewById(R.id.share_confirm_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               ApShareController.this.dismissQuietly(popup);
               JSONObject extra = new JSONObject();

               try {
                  extra.put("txt", tip);
               } catch (Throwable e) {
                  ;
               }

               Analytics.onEventWithExtra("aftershare_popwin_clk", extra.toString());
               Logger.debug("xxxx....wifi_pwdconn_reshareclick", new Object[0]);
               Analytics.onEvent("wifi_pwdconn_reshareclick");
               if(ShareRuleConfig.isEnabled() && ShareRuleConfig.isSupported(ApShareController.this.context) && ApShareController.this.mode == 6) {
                  Analytics.onEvent("share_rule_3");
                  Intent intent = new Intent(ApShareController.this.context, ApShareDetailActivity.class);
                  intent.putExtra("info", ApShareController.this.password);
                  intent.putExtra("aps", ApShareController.this.aps);
                  intent.putExtra("ap", ap);
                  ReflectionHelper.startActivity(ApShareController.this.context, intent);
               } else {
                  Analytics.onEvent("gush_sh");
                  if(ShareSwitch.isExtTaskEnabled()) {
                     ApShareController.this.startShareTask(ApShareController.this.ap, ApShareController.this.password, 0, 103, false, true, "21", false, ApShareController.this.shareCallback);
                  } else {
                     ApShareController.this.startShareTaskTagged(ApShareController.this.ap, ApShareController.this.password, 0, 103, false, ApShareController.this.shareCallback, "21");
                  }

               }
            }
         });
         // The close icon dismisses and declines with code 2.
         view.findViewById(R.id.close_share_ap_dialog).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               ApShareController.this.dismissQuietly(popup);
               Logger.debug("xxxx....wifi_pwdconn_resharebtncancel", new Object[0]);
               Analytics.onEvent("wifi_pwdconn_resharebtncancel");
               if(ApShareController.this.shareCallback != null) {
                  ApShareController.this.shareCallback.run(2, null, null);
               }

            }
         });
         // Agreement line below the buttons; LinkMovementMethod is needed for its link span to
         // respond to taps.
         TextView shareApProtocolText = (TextView)view.findViewById(R.id.share_ap_protocol_text);
         shareApProtocolText.setText(this.buildProtocolText());
         shareApProtocolText.setMovementMethod(LinkMovementMethod.getInstance());
         popup.show();
      }

   }

   /**
    * Reads the remote switch once and caches it, so later changes to the switch are not seen while
    * the class stays loaded; the default "A" means off. Logs the cached value on every call.
    */
   public static boolean isNewShareEnabled() {
      if(enabledFlag == null) {
         enabledFlag = new AtomicBoolean("B".equals(TaiChiApi.getString("V1_LSKEY_55516", "A")));
      }

      Logger.debug("xxxx....enable55516 == " + enabledFlag.get(), new Object[0]);
      return enabledFlag.get();
   }

}
