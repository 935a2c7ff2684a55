/*
 * Serializable so a match can be passed in an Intent extra, carrying enrolment counts, the team
 * flag, reward, start time, status and two image addresses.
 */
package com.solviren.pingtai.bean;

import java.io.Serializable;

/** One match of the matches tab; status is END, START or anything else (enrolling). */
public class SaiShiBean implements Serializable {
    private String id;
    private String name;
    /**
     * Ints, so missing counts parse as 0; a max of 0 must be guarded before any division by it.
     */
    private int enroll_count;
    private int max_enroll_count;
    /**
     * A missing key parses as false.
     */
    private boolean team;
    /**
     * Text, so the reward is shown as sent, including any currency sign.
     */
    private String total_reward;
    private String enroll_start_time;
    /**
     * Compared as text, and case matters: "end" is not END and falls into the enrolling case.
     */
    private String status;
    /**
     * Two image addresses are kept, a banner and an icon, each null when its key is missing.
     */
    private String banner_url;
    private String icon_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getEnroll_count() {
        return enroll_count;
    }

    public void setEnroll_count(int enroll_count) {
        this.enroll_count = enroll_count;
    }

    public int getMax_enroll_count() {
        return max_enroll_count;
    }

    public void setMax_enroll_count(int max_enroll_count) {
        this.max_enroll_count = max_enroll_count;
    }

    public boolean isTeam() {
        return team;
    }

    public void setTeam(boolean team) {
        this.team = team;
    }

    public String getTotal_reward() {
        return total_reward;
    }

    public void setTotal_reward(String total_reward) {
        this.total_reward = total_reward;
    }

    public String getEnroll_start_time() {
        return enroll_start_time;
    }

    public void setEnroll_start_time(String enroll_start_time) {
        this.enroll_start_time = enroll_start_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }
}
