/*
 * The A/B experiment group this install belongs to (settings key "abtest", field "group"); "A"
 * when no group is set.
 */
package framework.abtest.core.config;

import android.content.Context;

import com.elbebex.core.config.AbstractConfig;
import com.elbebex.core.config.ConfigManager;

import org.json.JSONObject;

public class AbTestConfig extends AbstractConfig {
    private String group = "A";

    public AbTestConfig(Context context) {
        super(context);
    }

    @Override
    protected void onLoad(JSONObject json) {
        group = json.optString("group", "A");
    }

    public static String getExperimentGroup() {
        AbTestConfig config = ConfigManager.getInstance().getConfig(AbTestConfig.class);
        return config == null ? "A" : config.group;
    }
}
