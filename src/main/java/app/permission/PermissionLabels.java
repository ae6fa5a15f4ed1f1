/*
 * Display names of the runtime permissions the app asks for, shown in guide and rationale texts.
 */
package app.permission;

import java.util.HashMap;
import java.util.Map;

public class PermissionLabels {
    public static final Map<String, String> labels = new HashMap<>();

    static {
        labels.put("android.permission.ACCESS_FINE_LOCATION", "位置信息");
        labels.put("android.permission.ACCESS_COARSE_LOCATION", "位置信息");
        labels.put("android.permission.READ_EXTERNAL_STORAGE", "存储");
        labels.put("android.permission.WRITE_EXTERNAL_STORAGE", "存储");
        labels.put("android.permission.READ_PHONE_STATE", "电话");
        labels.put("android.permission.CAMERA", "相机");
    }
}
