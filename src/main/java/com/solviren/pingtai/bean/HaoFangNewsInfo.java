/*
 * Gson model of a news entry with id, title, view count and picture address.
 */
package com.solviren.pingtai.bean;

public class HaoFangNewsInfo {
    private String id;
    private String title;
    /**
     * An int, so a missing count parses as 0 rather than null and cannot be told apart from a real
     * zero.
     */
    private int watch_count;
    private String pic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWatch_count() {
        return watch_count;
    }

    public void setWatch_count(int watch_count) {
        this.watch_count = watch_count;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
