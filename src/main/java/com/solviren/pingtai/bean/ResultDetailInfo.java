/*
 * Holds a description text and each team's number for one game of a match.
 */
package com.solviren.pingtai.bean;

/** One game of a match result. */
public class ResultDetailInfo {
    private String desc;
    /**
     * Both numbers are ints and default to 0 when their keys are missing.
     */
    private int team_a_num;
    private int team_b_num;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getTeam_a_num() {
        return team_a_num;
    }

    public void setTeam_a_num(int team_a_num) {
        this.team_a_num = team_a_num;
    }

    public int getTeam_b_num() {
        return team_b_num;
    }

    public void setTeam_b_num(int team_b_num) {
        this.team_b_num = team_b_num;
    }
}
