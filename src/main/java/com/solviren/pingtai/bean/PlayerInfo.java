/*
 * Gson model of a player profile: nickname, real name, country, avatar, introduction and the
 * team's name and logo. Every field is a string and stays null when its key is missing.
 */
package com.solviren.pingtai.bean;

public class PlayerInfo {
    private String nickname;
    private String real_name;
    private String country;
    private String avatar;
    /**
     * Free text as sent.
     */
    private String introduction;
    /**
     * Team name and logo come flat on the profile rather than as a nested team object.
     */
    private String team_name;
    private String team_logo;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getTeam_logo() {
        return team_logo;
    }

    public void setTeam_logo(String team_logo) {
        this.team_logo = team_logo;
    }
}
