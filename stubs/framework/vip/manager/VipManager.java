/*
 * Stand-in for the membership (VIP) service, a paid service that is not rebuilt: the user's VIP
 * state as the feed requests report it, always unpaid (no user is a VIP).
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
