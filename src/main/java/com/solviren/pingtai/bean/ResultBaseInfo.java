/*
 * Gson model of a match result header: the league name, two team blocks built from the same
 * TeamInfo type, and match info with bo and a start time. Team a and team b are told apart only by
 * their keys, team_a_info and team_b_info, so swapping those swaps the sides.
 */
package com.solviren.pingtai.bean;

/** Header of a match result. */
public class ResultBaseInfo {
    /**
     * Only the league's name is mapped from this block.
     */
    private LeagueInfo league_info;
    private TeamInfo team_a_info;
    private TeamInfo team_b_info;
    private MatchInfo match_info;

    public LeagueInfo getLeague_info() {
        return league_info;
    }

    public void setLeague_info(LeagueInfo league_info) {
        this.league_info = league_info;
    }

    public TeamInfo getTeam_a_info() {
        return team_a_info;
    }

    public void setTeam_a_info(TeamInfo team_a_info) {
        this.team_a_info = team_a_info;
    }

    public TeamInfo getTeam_b_info() {
        return team_b_info;
    }

    public void setTeam_b_info(TeamInfo team_b_info) {
        this.team_b_info = team_b_info;
    }

    public MatchInfo getMatch_info() {
        return match_info;
    }

    public void setMatch_info(MatchInfo match_info) {
        this.match_info = match_info;
    }

    public static class LeagueInfo {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Used for both sides, so each side gets the same three fields: name, logo and score.
     */
    public static class TeamInfo {
        private String name;
        private String logo;
        /**
         * An int, so a missing score parses as 0, which looks the same as a real zero.
         */
        private int score;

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

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }

    public static class MatchInfo {
        /**
         * Kept as text as sent.
         */
        private String bo;
        /**
         * Start time as the server's string; it is not parsed here.
         */
        private String start_time;

        public String getBo() {
            return bo;
        }

        public void setBo(String bo) {
            this.bo = bo;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }
    }
}
