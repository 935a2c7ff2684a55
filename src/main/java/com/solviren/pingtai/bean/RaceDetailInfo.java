/*
 * Gson model of a match detail response whose fields sit one level down under match; getMatch
 * returns null when that key is absent.
 */
package com.solviren.pingtai.bean;

/** Match detail: {"match":{"name","banner_url","description"}}. */
public class RaceDetailInfo {
    private Match match;

    public Match getMatch() {
        return match;
    }

    public void setMatch(Match match) {
        this.match = match;
    }

    /**
     * Static nested class, so Gson can build it without an outer instance.
     */
    public static class Match {
        private String name;
        /**
         * Image address for the banner of the match.
         */
        private String banner_url;
        private String description;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBanner_url() {
            return banner_url;
        }

        public void setBanner_url(String banner_url) {
            this.banner_url = banner_url;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
