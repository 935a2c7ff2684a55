/*
 * Serializable so a whole news item can be put into an Intent or Bundle extra; it holds title,
 * content and picture addresses.
 */
package com.solviren.pingtai.bean;

import java.io.Serializable;
import java.util.List;

/** A news item; purl holds one or three picture addresses. */
public class HomeNewsInfo implements Serializable {
    private String title;
    private String content;
    /**
     * Order follows the JSON array, and the list is null when the key is missing.
     */
    private List<String> purl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getPurl() {
        return purl;
    }

    public void setPurl(List<String> purl) {
        this.purl = purl;
    }
}
