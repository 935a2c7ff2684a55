/*
 * Gson model of one match in the results list: id, type, start time and, for each of two teams,
 * name, logo, score and a win value. The team a and team b fields mirror each other, so a change
 * to one side's keys needs the same change on the other side.
 */
package com.solviren.pingtai.bean;

public class TaskInfo {
    /**
     * Kept as text even when the server sends digits.
     */
    private String match_id;
    private String type;
    /**
     * Start time as the server's string; it is not parsed or converted here.
     */
    private String start_time;
    private String team_a_name;
    private String team_a_logo;
    /**
     * Ints default to 0 when absent, so a missing score and a real zero look alike.
     */
    private int team_a_score;
    private int team_a_win;
    private String team_b_name;
    private String team_b_logo;
    private int team_b_score;
    private int team_b_win;

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getTeam_a_name() {
        return team_a_name;
    }

    public void setTeam_a_name(String team_a_name) {
        this.team_a_name = team_a_name;
    }

    public String getTeam_a_logo() {
        return team_a_logo;
    }

    public void setTeam_a_logo(String team_a_logo) {
        this.team_a_logo = team_a_logo;
    }

    public int getTeam_a_score() {
        return team_a_score;
    }

    public void setTeam_a_score(int team_a_score) {
        this.team_a_score = team_a_score;
    }

    public int getTeam_a_win() {
        return team_a_win;
    }

    public void setTeam_a_win(int team_a_win) {
        this.team_a_win = team_a_win;
    }

    public String getTeam_b_name() {
        return team_b_name;
    }

    public void setTeam_b_name(String team_b_name) {
        this.team_b_name = team_b_name;
    }

    public String getTeam_b_logo() {
        return team_b_logo;
    }

    public void setTeam_b_logo(String team_b_logo) {
        this.team_b_logo = team_b_logo;
    }

    public int getTeam_b_score() {
        return team_b_score;
    }

    public void setTeam_b_score(int team_b_score) {
        this.team_b_score = team_b_score;
    }

    public int getTeam_b_win() {
        return team_b_win;
    }

    public void setTeam_b_win(int team_b_win) {
        this.team_b_win = team_b_win;
    }
}
