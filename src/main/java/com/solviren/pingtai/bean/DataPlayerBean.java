/*
 * Gson model of one player ranking row: id, nick name, team name, avatar address and a nested
 * onedata object with KDA and score as text.
 */
package com.solviren.pingtai.bean;

public class DataPlayerBean {
    private String player_id;
    private String nick_name;
    private String team_name;
    private String avatar;
    /**
     * Null when the JSON has no onedata; getOnedata().getKDA() then throws.
     */
    private OneData onedata;

    public String getPlayer_id() {
        return player_id;
    }

    public void setPlayer_id(String player_id) {
        this.player_id = player_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public OneData getOnedata() {
        return onedata;
    }

    public void setOnedata(OneData onedata) {
        this.onedata = onedata;
    }

    /**
     * DataTeamBean reuses this class, so any change here also changes how team rows parse.
     */
    public static class OneData {
        /**
         * Gson matches the field name as written, so the JSON key must be upper-case KDA.
         */
        private String KDA;
        /**
         * Text, not a number, so it is shown exactly as received.
         */
        private String score;

        public String getKDA() {
            return KDA;
        }

        public void setKDA(String KDA) {
            this.KDA = KDA;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
