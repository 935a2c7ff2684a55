package com.solviren.pingtai.bean;

import java.util.List;

/** One row of the results list; date and dateStr are set on the first row of a day. */
public class TaskInfoHelper {
    private String date;
    private String dateStr;
    private List<TaskInfo> match_list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public List<TaskInfo> getMatch_list() {
        return match_list;
    }

    public void setMatch_list(List<TaskInfo> match_list) {
        this.match_list = match_list;
    }
}
