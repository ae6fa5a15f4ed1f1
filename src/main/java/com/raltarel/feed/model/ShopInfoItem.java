/*
 * The shop promotion a card of the local grid channel shows, as the feed server sends it in an
 * article's "shop" block: promotion link, picture and text, the shop's picture, name, distance and
 * popularity, and the card's picture height once the grid has chosen it.
 */
package com.raltarel.feed.model;

import org.json.JSONObject;

public class ShopInfoItem {
    private final String promoteLink;
    private final String promotePic;
    private final String promoteTxt;
    private final String shopPic;
    private final String shopName;
    private final String distance;
    private final String hotspotVal;
    private int height;

    public ShopInfoItem(JSONObject json) {
        promoteLink = json.optString("promoteLink");
        promotePic = json.optString("promotePic");
        promoteTxt = json.optString("promoteTxt");
        shopPic = json.optString("shopPic");
        shopName = json.optString("shopName");
        distance = json.optString("distance");
        hotspotVal = json.optString("hotspotVal");
    }

    public String getPromoteLink() {
        return promoteLink;
    }

    public String getPromotePic() {
        return promotePic;
    }

    public String getPromoteTxt() {
        return promoteTxt;
    }

    public String getShopPic() {
        return shopPic;
    }

    public String getShopName() {
        return shopName;
    }

    public String getDistance() {
        return distance;
    }

    public String getHotspotVal() {
        return hotspotVal;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
