/*
 * Gson model of one hero's statistics row: an avatar address, three rates and a nested object
 * carrying the echelon text.
 */
package com.solviren.pingtai.bean;

/** Rates are fractions, e.g. 0.53. */
public class DataHeroBean {
    private String hero_avatar;
    /**
     * Stored as a fraction, so a display as a percent multiplies by 100: 0.53 becomes 53.
     */
    private double win_rate;
    private double pick_rate;
    private double ban_rate;
    /**
     * Null when the JSON has no onedata, so reading echelon needs a null check first.
     */
    private OneData onedata;

    public String getHero_avatar() {
        return hero_avatar;
    }

    public void setHero_avatar(String hero_avatar) {
        this.hero_avatar = hero_avatar;
    }

    public double getWin_rate() {
        return win_rate;
    }

    public void setWin_rate(double win_rate) {
        this.win_rate = win_rate;
    }

    public double getPick_rate() {
        return pick_rate;
    }

    public void setPick_rate(double pick_rate) {
        this.pick_rate = pick_rate;
    }

    public double getBan_rate() {
        return ban_rate;
    }

    public void setBan_rate(double ban_rate) {
        this.ban_rate = ban_rate;
    }

    public OneData getOnedata() {
        return onedata;
    }

    public void setOnedata(OneData onedata) {
        this.onedata = onedata;
    }

    public static class OneData {
        /**
         * Kept as text as sent.
         */
        private String echelon;

        public String getEchelon() {
            return echelon;
        }

        public void setEchelon(String echelon) {
            this.echelon = echelon;
        }
    }
}
