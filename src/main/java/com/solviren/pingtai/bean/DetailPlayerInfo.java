/*
 * One roster entry of TeamDetailInfo.players, holding a player's name and avatar address.
 */
package com.solviren.pingtai.bean;

public class DetailPlayerInfo {
    private String name;
    private String avatar;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
