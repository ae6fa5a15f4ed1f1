/*
 * Checks, requests and reports Android runtime permissions for activities and fragments, and
 * decides what to show once some are denied. A request goes through requestPermissions or
 * performRequest, which drop permissions already held, bump a per-request-code counter in the
 * shared static requestCounts, and pass the rest to a PermissionHelper. When everything is already
 * held, they skip the helper and call onRequestPermissionsResult with all-granted results. That
 * method splits results into granted and denied lists, logs each list and calls back the hosts;
 * showPermissionDialog later reads requestCounts to choose between asking again and opening
 * settings. Fallback methods on the host are found by annotation and run by reflection.
 */
package app.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.SparseArray;

import com.elbebex.core.Analytics;
import com.elbebex.core.CoreActions;
import com.elbebex.core.DeviceState;
import com.elbebex.core.R;
import com.elbebex.core.config.ConfigManager;
import com.elbebex.core.config.PermissionsConfig;
import com.elbebex.permission.rationale.DeniedDialogFragment;
import com.elbebex.permission.ui.PermRequestActivity;
import com.elbebex.permission.ui.PermRequestPhoneActivity;

import framework.core.app.AppContextHolder;

import app.permission.helper.PermissionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Permissions {
    /**
     * Maps a request code to how many times it has been requested; a missing key reads as 0 in the
     * request paths. It is static, so every host shares it, and showPermissionDialog resets a code
     * to 0 when it takes the settings path.
     */
    private static SparseArray<Integer> requestCounts = new SparseArray();

    /**
     * Below API 23 this returns true before the null check, so a null context only throws on API
     * 23 and above. It stops at the first permission whose check is non-zero; an empty perms array
     * gives true.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        boolean result = true;
        if (Build.VERSION.SDK_INT < 23) {
            Log.w("WkPermissions", "hasPermissions: API version < M, returning true by default");
            return true;
        }
        if (context == null) {
            throw new IllegalArgumentException("Can't check permissions for null context");
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != 0) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Writes true into PermissionStore for each name not yet stored and leaves existing entries
     * untouched; the result is always true.
     */
    public static boolean rememberPermissions(Context context, String... perm) {
        for (String s : perm) {
            if (!PermissionStore.get(context).contains(s)) {
                PermissionStore.get(context).put(s, true);
            }
        }
        return true;
    }

    /**
     * Single-permission form with the same API-level shortcut and null rule as hasPermissions.
     */
    public static boolean hasPermission(Context context, String perm) {
        if (Build.VERSION.SDK_INT < 23) {
            Log.w("WkPermissions", "hasPermissions: API version < M, returning true by default");
            return true;
        }
        if (context == null) {
            throw new IllegalArgumentException("Can't check permissions for null context");
        }
        if (ContextCompat.checkSelfPermission(context, perm) != 0) {
            return false;
        }
        return true;
    }

    private static void invokeDefaultMethod(Object obj, int requestCode) {
        Class de = obj.getClass();
        if (isSkipped(obj)) {
            de = de.getSuperclass();
        }
        for (Class<?> clazz = de; clazz != null; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                InvokeDefault invokeDefault = (InvokeDefault) method.getAnnotation(InvokeDefault.class);
                if (invokeDefault != null && invokeDefault.value() == requestCode) {
                    if (method.getParameterTypes().length > 0) {
                        throw new RuntimeException("Cannot execute method " + method.getName() + " because it is non-void method and/or has input parameters.");
                    }
                    try {
                        // Needed so private annotated methods can be invoked.
                        if (!method.isAccessible()) {
                            method.setAccessible(true);
                        }
                        method.invoke(obj, new Object[0]);
                    } catch (IllegalAccessException e) {
                        Log.e("WkPermissions", "runDefaultMethod:IllegalAccessException", e);
                    } catch (InvocationTargetException e2) {
                        Log.e("WkPermissions", "runDefaultMethod:InvocationTargetException", e2);
                    }
                }
            }
        }
    }

    /**
     * If every permission is held, the host is told they were all granted and nothing is prompted.
     * Otherwise only the missing ones go on: for example, asking for CAMERA and READ_PHONE_STATE
     * with CAMERA already held passes just READ_PHONE_STATE. The counter is bumped before the
     * helper runs, so the first call for code 5 stores 1.
     */
    public static void requestPermissions(PermissionRequest request) {
        if (hasPermissions(request.getHelper().getContext(), request.getPermissions())) {
            notifyAllGranted(request.getHelper().getHost(), request.getRequestCode(), request.getPermissions());
            return;
        }
        List<String> newPerms = new ArrayList();
        for (String perm : request.getPermissions()) {
            if (!hasPermission(request.getHelper().getContext(), perm)) {
                newPerms.add(perm);
            }
        }
        String[] newPermsArray = new String[newPerms.size()];
        newPerms.toArray(newPermsArray);
        int count = ((Integer) requestCounts.get(request.getRequestCode(), Integer.valueOf(0))).intValue();
        requestCounts.put(request.getRequestCode(), Integer.valueOf(count + 1));
        PermissionHelper helper = request.getHelper();
        String message = request.getMessage();
        String positiveText = request.getPositiveText();
        String negativeText = request.getNegativeText();
        int rationaleType = request.getRationaleType();
        int requestCode = request.getRequestCode();
        // The six-argument helper method always shows the rationale dialog, because
        // hasAnyPermission returns true.
        helper.requestWithRationale(message, positiveText, negativeText, rationaleType, requestCode, newPermsArray);
    }

    /**
     * Returns true only when DeviceState.isCheckSkipped() does; the context and permissions are
     * not consulted.
     */
    public static boolean isPermissionCheckEnabled(Context context, String... permissions) {
        if (DeviceState.isCheckSkipped()) {
            return true;
        }
        return false;
    }

    /**
     * Returns shouldShowRequestPermissionRationale for perm, not the grant state. Any exception
     * from the call gives false.
     */
    public static boolean hasPermissionCompat(Activity activity, String perm) {
        try {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Goes straight to the helper's system prompt, with no filtering of held permissions, no
     * counter update and no rationale.
     */
    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        performRequest(new PermissionRequest.Builder(activity, requestCode, permissions).build());
    }

    /**
     * Logs perms_request, then takes the filtering and counting path with the perm_open label on
     * the positive button.
     */
    public static void requestPermissionsWithRationale(Activity activity, String message, int requestCode, String... permissions) {
        logPermissionEvent("perms_request", requestCode, permissions);
        PermissionRequest.Builder builder = new PermissionRequest.Builder(activity, requestCode, permissions);
        builder.setMessage(message);
        builder.setPositiveTextRes(R.string.perm_open);
        requestPermissions(builder.build());
    }

    /**
     * Same as the form above, except that growl is passed on: when growl is true the helper
     * prompts directly instead of showing the rationale.
     */
    public static void requestPermissionsWithRationale(Activity activity, String message, int requestCode, boolean growl, String... permissions) {
        logPermissionEvent("perms_request", requestCode, permissions);
        PermissionRequest.Builder builder = new PermissionRequest.Builder(activity, requestCode, permissions);
        builder.setMessage(message);
        builder.setPositiveTextRes(R.string.perm_open);
        performRequest(growl, builder.build());
    }

    private static void handleRequestCodeCompat(Object obj, int requestCode) {
        Class de = obj.getClass();
        if (isSkipped(obj)) {
            de = de.getSuperclass();
        }
        for (Class<?> clazz = de; clazz != null; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                InvokeDefaultCompat invokeDefaultCompat = (InvokeDefaultCompat) method.getAnnotation(InvokeDefaultCompat.class);
                if (invokeDefaultCompat != null && invokeDefaultCompat.value() == requestCode) {
                    if (method.getParameterTypes().length > 0) {
                        throw new RuntimeException("Cannot execute method " + method.getName() + " because it is non-void method and/or has input parameters.");
                    }
                    try {
                        if (!method.isAccessible()) {
                            method.setAccessible(true);
                        }
                        method.invoke(obj, new Object[0]);
                    } catch (IllegalAccessException e) {
                        Log.e("WkPermissions", "runDefaultMethod:IllegalAccessException", e);
                    } catch (InvocationTargetException e2) {
                        Log.e("WkPermissions", "runDefaultMethod:InvocationTargetException", e2);
                    }
                }
            }
        }
    }

    /**
     * Fragment form of the growl variant; the builder is given the fragment, so the helper works
     * with the fragment's activity.
     */
    public static void requestPermissionsWithRationale(Fragment fragment, String message, int requestCode, boolean growl, String... permissions) {
        logPermissionEvent("perms_request", requestCode, permissions);
        PermissionRequest.Builder builder = new PermissionRequest.Builder(fragment, requestCode, permissions);
        builder.setMessage(message);
        builder.setPositiveTextRes(R.string.perm_open);
        performRequest(growl, builder.build());
    }

    /**
     * Sends all permissions to the system prompt, with no filtering and no counting.
     */
    public static void performRequest(PermissionRequest request) {
        request.getHelper().requestPermissions(request.getRequestCode(), request.getPermissions());
    }

    /**
     * Same filtering and counting as requestPermissions(PermissionRequest), but growl goes to the
     * seven-argument requestWithRationale, so growl true skips the rationale.
     */
    public static void performRequest(boolean growl, PermissionRequest request) {
        if (hasPermissions(request.getHelper().getContext(), request.getPermissions())) {
            notifyAllGranted(request.getHelper().getHost(), request.getRequestCode(), request.getPermissions());
            return;
        }
        List<String> newPerms = new ArrayList();
        for (String perm : request.getPermissions()) {
            if (!hasPermission(request.getHelper().getContext(), perm)) {
                newPerms.add(perm);
            }
        }
        String[] newPermsArray = new String[newPerms.size()];
        newPerms.toArray(newPermsArray);
        int count = ((Integer) requestCounts.get(request.getRequestCode(), Integer.valueOf(0))).intValue();
        requestCounts.put(request.getRequestCode(), Integer.valueOf(count + 1));
        PermissionHelper helper = request.getHelper();
        String message = request.getMessage();
        String positiveText = request.getPositiveText();
        String negativeText = request.getNegativeText();
        int rationaleType = request.getRationaleType();
        int requestCode = request.getRequestCode();
        helper.requestWithRationale(message, positiveText, negativeText, rationaleType, requestCode, growl, newPermsArray);
    }

    /**
     * When no PermissionsConfig is loaded, the denied dialog counts as enabled.
     */
    private static boolean isConfigPermissionEnabled() {
        PermissionsConfig permsConfig = (PermissionsConfig) ConfigManager.getInstance(AppContextHolder.getAppContext()).getConfig(PermissionsConfig.class);
        if (permsConfig == null) {
            return true;
        }
        return permsConfig.isDeniedDialogEnabled();
    }

    /**
     * Only codes 100 and 101 trigger CoreActions.refresh(); every other code does nothing here.
     */
    private static void handleRequestCode(int requestCode) {
        if (requestCode == 100 || requestCode == 101) {
            CoreActions.refresh();
        }
    }

    // Reports every permission as granted (result code 0) to the host.
    private static void notifyAllGranted(Object host, int requestCode, String[] permissions) {
        int[] grantResults = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            grantResults[i] = 0;
        }
        onRequestPermissionsResult(requestCode, permissions, grantResults, host);
    }

    /**
     * permissions and grantResults are read by the same index, so grantResults must be at least as
     * long as permissions unless it is null; a null grantResults marks every permission denied.
     * Example: [A, B] with results [0, -1] gives allowed [A] and denied [B]. Both callbacks fire
     * and the compat method does not run. The work repeats for each host, so two hosts produce two
     * sets of analytics events, and an empty objects array logs nothing.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... objects) {
        List<String> allowed = new ArrayList();
        List<String> denied = new ArrayList();
        for (int i = 0; i < permissions.length; i++) {
            String perm = permissions[i];
            if (grantResults == null || grantResults[i] != 0) {
                denied.add(perm);
            } else {
                allowed.add(perm);
            }
        }
        for (Object host : objects) {
            if (!allowed.isEmpty()) {
                logPermissionEvent("perms_granted", requestCode, allowed);
                if (host instanceof PermissionResultCallback) {
                    ((PermissionResultCallback) host).onGranted(requestCode, allowed);
                }
            }
            if (!denied.isEmpty()) {
                logPermissionEvent("perms_denied", requestCode, denied);
                if (host instanceof PermissionResultCallback) {
                    ((PermissionResultCallback) host).onDenied(requestCode, denied);
                }
            }
            // Runs the @InvokeDefaultCompat fallback only when at least one permission was granted
            // and none were denied.
            if (!allowed.isEmpty() && denied.isEmpty()) {
                handleRequestCodeCompat(host, requestCode);
            }
        }
    }

    /**
     * Does nothing for a null activity or an empty list. Otherwise it reads the dialog toggle from
     * config and builds the message from the denied permissions.
     */
    public static void showPermissionRationale(Activity context, Object host, int requestCode, List<String> denyPermissions) {
        if (context != null && denyPermissions != null && denyPermissions.size() != 0) {
            showPermissionDialog(context, host, requestCode, denyPermissions, isConfigPermissionEnabled(), context.getString(R.string.perm_open), context.getString(R.string.perm_cancel), PermissionHelper.buildDeniedMessage(context, requestCode, denyPermissions));
        }
    }

    /**
     * Splits the denied permissions into those the system can still ask again, which
     * shouldShowRequestPermissionRationale reports as true, and the rest. The dialog's listener
     * then re-requests or opens settings. Does nothing for a null activity or an empty list.
     */
    public static void showPermissionDialog(Activity context, Object host, int requestCode, List<String> denyPermissions, boolean open, String positive, String negative, String message) {
        if (context != null && denyPermissions != null && denyPermissions.size() != 0) {
            DialogInterface.OnClickListener okListener;
            String[] permissions = new String[denyPermissions.size()];
            denyPermissions.toArray(permissions);
            List<String> allowedPerms = new ArrayList();
            List<String> deniedPerms = new ArrayList();
            for (String perm : denyPermissions) {
                if (hasPermissionCompat(context, perm)) {
                    allowedPerms.add(perm);
                } else {
                    deniedPerms.add(perm);
                }
            }
            // The re-request listener is chosen only if some permission can be asked again and
            // this code's count is below 1. Example: after a reset to 0, one re-askable permission
            // selects it; its -1 choice raises the count to 1, so the next denial for the same
            // code takes the settings branch.
            if (allowedPerms.size() > 0 && ((Integer) requestCounts.get(requestCode, Integer.valueOf(0))).intValue() < 1) {
                okListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // Runs the host's @InvokeDefault methods and the refresh rules for
                            // codes 100, 101 and 900. It finishes the activity only when it is one
                            // of the two dedicated request screens.
                            case -2:
                                Permissions.logPermissionEvent("perms_denied_nav", requestCode, permissions);
                                if (requestCode == 204) {
                                    Permissions.logEvent("refresh_perm2_no");
                                }
                                Permissions.invokeDefaultMethod(host, requestCode);
                                Permissions.handleRequestCode(requestCode);
                                if (requestCode == 900) {
                                    CoreActions.refresh();
                                }
                                if (context instanceof PermRequestActivity || context instanceof PermRequestPhoneActivity) {
                                    context.finish();
                                    return;
                                }
                                return;
                            // Prompts again for the same permissions through the direct path, with
                            // no rationale, then raises this code's count by one.
                            case -1:
                                Permissions.logPermissionEvent("perms_denied_post", requestCode, permissions);
                                if (requestCode == 204) {
                                    Permissions.logEvent("refresh_perm2_yes");
                                }
                                Permissions.requestPermissions(context, requestCode, permissions);
                                int count = ((Integer) Permissions.requestCounts.get(requestCode, Integer.valueOf(0))).intValue();
                                Permissions.requestCounts.put(requestCode, Integer.valueOf(count + 1));
                                return;
                            default:
                                return;
                        }
                    }
                };
            } else {
                // Resetting the count to 0 lets a later call for this code choose the re-request
                // listener again.
                requestCounts.put(requestCode, Integer.valueOf(0));
                okListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case -2:
                                Permissions.logPermissionEvent("perms_denied_nav", requestCode, permissions);
                                if (requestCode == 204) {
                                    Permissions.logEvent("refresh_perm2_no");
                                }
                                Permissions.invokeDefaultMethod(host, requestCode);
                                Permissions.handleRequestCode(requestCode);
                                if (requestCode == 900) {
                                    CoreActions.refresh();
                                }
                                break;
                            case -1:
                                Permissions.logPermissionEvent("perms_denied_post", requestCode, permissions);
                                if (requestCode == 204) {
                                    Permissions.logEvent("refresh_perm2_yes");
                                }
                                // Opens the settings for these permissions, then still runs the
                                // host's fallback methods and the refresh rule.
                                new PermissionSettings(context).open(permissions);
                                Permissions.invokeDefaultMethod(host, requestCode);
                                Permissions.handleRequestCode(requestCode);
                                break;
                            default:
                                break;
                        }
                        // Unlike the other listener, this one finishes a request screen after
                        // either choice, and for any other which value too.
                        if (context instanceof PermRequestActivity || context instanceof PermRequestPhoneActivity) {
                            context.finish();
                        }
                    }
                };
            }
            // With the dialog enabled, it is shown and the method returns; the chosen listener
            // does the follow-up when a button is pressed.
            if (open) {
                logPermissionEvent("perms_denied_show", requestCode, permissions);
                if (requestCode == 204) {
                    logEvent("refresh_perm2");
                }
                DeniedDialogFragment.newInstance(positive, negative, message, 0, requestCode, okListener, permissions).showSafely(context.getFragmentManager(), "PermViewPagerFragment");
                return;
            }
            // With the dialog disabled, codes 100, 201 and 800 skip the settings step and the
            // finish step. Other codes open settings when nothing can be asked again and finish a
            // request screen. The fallback methods below run for every code.
            if (!(requestCode == 100 || requestCode == 201 || requestCode == 800)) {
                if (allowedPerms.size() == 0 && deniedPerms.size() > 0) {
                    new PermissionSettings(context).open(permissions);
                }
                if (context instanceof PermRequestActivity || context instanceof PermRequestPhoneActivity) {
                    context.finish();
                }
            }
            invokeDefaultMethod(host, requestCode);
            handleRequestCode(requestCode);
        }
    }

    public static void logEvent(String id) {
        Analytics.onEvent(id);
    }

    /**
     * Sends the code as a string and the permissions as Arrays.toString. For example, code 200
     * with CAMERA gives {"code":"200","perms":"[android.permission.CAMERA]"}. A JSONException is
     * printed and the event is still sent with whatever was added.
     */
    public static void logPermissionEvent(String id, int requestCode, String... permissions) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("code", Integer.toString(requestCode));
            extra.put("perms", Arrays.toString(permissions));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Analytics.onEventWithExtra(id, extra);
    }

    /**
     * Copies the list into an array and delegates, so both overloads log the same format.
     */
    public static void logPermissionEvent(String id, int requestCode, List<String> permList) {
        String[] permArray = new String[permList.size()];
        permList.toArray(permArray);
        logPermissionEvent(id, requestCode, permArray);
    }

    /**
     * Returns false, so both reflective walks always start at the host's own class.
     */
    private static boolean isSkipped(Object obj) {
        return false;
    }

    public interface PermissionCallback {
        void onAllowed(int requestCode);

        void onDenied(int requestCode);
    }

    /**
     * Hosts that implement this receive onGranted and onDenied from onRequestPermissionsResult;
     * hosts that do not only get the analytics events and fallback methods.
     */
    public interface PermissionResultCallback extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onDenied(int requestCode, List<String> perms);

        void onGranted(int requestCode, List<String> perms);
    }
}
