/*
 * The user's VIP membership as the feed reports it. The app has no membership purchase, so no user
 * is a VIP.
 */
package framework.vip.manager;

public class VipManager {
    private static final VipManager INSTANCE = new VipManager();

    public static VipManager getInstance() {
        return INSTANCE;
    }

    public boolean isVip() {
        return false;
    }
}
