/*
 * Gson model of one team ranking row; ViewAdapter reads its name, logo and the KDA and score
 * inside onedata.
 */
package com.solviren.pingtai.bean;

public class DataTeamBean {
    private String team_id;
    private String name;
    private String logo;
    /**
     * Shares DataPlayerBean.OneData, so team rows use the same KDA and score keys as player rows.
     */
    private DataPlayerBean.OneData onedata;

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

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

    public DataPlayerBean.OneData getOnedata() {
        return onedata;
    }

    public void setOnedata(DataPlayerBean.OneData onedata) {
        this.onedata = onedata;
    }
}
