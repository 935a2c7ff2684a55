/*
 * One day group: a raw day value, its display text, and the rows of that day as TaskInfoHelper
 * entries, which in turn hold the matches.
 */
package com.solviren.pingtai.bean;

import java.util.List;

/** One day of the match list. */
public class TaskInfoBase {
    private String day_time;
    /**
     * Text for display, kept beside the raw day_time.
     */
    private String day_time_str;
    /**
     * Null, not empty, when the key is missing.
     */
    private List<TaskInfoHelper> data_list;

    public String getDay_time() {
        return day_time;
    }

    public void setDay_time(String day_time) {
        this.day_time = day_time;
    }

    public String getDay_time_str() {
        return day_time_str;
    }

    public void setDay_time_str(String day_time_str) {
        this.day_time_str = day_time_str;
    }

    public List<TaskInfoHelper> getData_list() {
        return data_list;
    }

    public void setData_list(List<TaskInfoHelper> data_list) {
        this.data_list = data_list;
    }
}
