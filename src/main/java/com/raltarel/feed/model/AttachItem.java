/*
 * The attachment bar of an ad item: its title, button text and type ("3" download, "4" phone call)
 * and the phone number to call.
 */
package com.raltarel.feed.model;

import org.json.JSONObject;

public class AttachItem {
    private String title;
    private String btnTxt;
    private String btnType;
    private String tel;

    public AttachItem() {
    }

    public AttachItem(JSONObject json) {
        title = json.optString("title");
        btnTxt = json.optString("btnTxt");
        btnType = json.optString("btnType");
    }

    public String getTitle() {
        return title;
    }

    public String getBtnTxt() {
        return btnTxt;
    }

    public String getBtnType() {
        return btnType;
    }

    public void setBtnType(String btnType) {
        this.btnType = btnType;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTel() {
        return tel;
    }
}
