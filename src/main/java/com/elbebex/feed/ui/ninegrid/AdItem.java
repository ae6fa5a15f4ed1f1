/*
 * One ad of the nine-grid block as the ad exchange sends it: its title, picture or web page, landing
 * page and deep link, and the tracking URLs of its clicks, deep-link opens, views and shows.
 */
package com.elbebex.feed.ui.ninegrid;

import java.util.List;

public class AdItem {
    private String title;
    private String imageUrl;
    private String webUrl;
    private int materialType;
    private String landingUrl;
    private String deeplinkUrl;
    private List<String> deeplinkClickUrls;
    private List<String> clickUrls;
    private List<String> inviewUrls;
    private List<String> showUrls;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public int getMaterialType() {
        return materialType;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    public List<String> getDeeplinkClickUrls() {
        return deeplinkClickUrls;
    }

    public void setDeeplinkClickUrls(List<String> deeplinkClickUrls) {
        this.deeplinkClickUrls = deeplinkClickUrls;
    }

    public List<String> getClickUrls() {
        return clickUrls;
    }

    public void setClickUrls(List<String> clickUrls) {
        this.clickUrls = clickUrls;
    }

    public void setInviewUrls(List<String> inviewUrls) {
        this.inviewUrls = inviewUrls;
    }

    public void setShowUrls(List<String> showUrls) {
        this.showUrls = showUrls;
    }
}
