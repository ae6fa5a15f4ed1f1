/*
 * Whether a popup scene ("news", "connect", ...) may be shown: settings feature "scene_<name>", on
 * unless set off.
 */
package com.elbebex.core.scene;

import com.elbebex.core.FeatureConfig;

public class SceneSwitch {

    public static boolean isAllowed(String scene) {
        return FeatureConfig.getInstance().isEnabled("scene_" + scene, true);
    }
}
