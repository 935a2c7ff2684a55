/*
 * Gson model of one event card with id, names, game, start time, description, a bottom tip, type
 * and banner address, every one held as a string that stays null when its key is missing.
 */
package com.solviren.pingtai.bean;

public class HaoFangTaskInfo {
    private String id;
    private String name;
    private String gameName;
    /**
     * Kept as the server's string; no date parsing happens here.
     */
    private String startTime;
    private String description;
    private String bottomTip;
    /**
     * Free text; no value is checked or mapped in this class.
     */
    private String type;
    /**
     * Image address for the card's banner.
     */
    private String banner;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBottomTip() {
        return bottomTip;
    }

    public void setBottomTip(String bottomTip) {
        this.bottomTip = bottomTip;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
