/*
 * One carousel slide, holding only the address of its image.
 */
package com.solviren.pingtai.bean;

public class HomeLunBoInfo {
    private String img_url;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
