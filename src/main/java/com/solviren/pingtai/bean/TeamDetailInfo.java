/*
 * Gson model of a team profile with name, logo, introduction and the roster as a list of
 * DetailPlayerInfo entries.
 */
package com.solviren.pingtai.bean;

import java.util.List;

public class TeamDetailInfo {
    private String name;
    private String logo;
    private String introduction;
    /**
     * Order follows the JSON array; the list is null when the key is missing, so check before
     * iterating.
     */
    private List<DetailPlayerInfo> players;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public List<DetailPlayerInfo> getPlayers() {
        return players;
    }

    public void setPlayers(List<DetailPlayerInfo> players) {
        this.players = players;
    }
}
