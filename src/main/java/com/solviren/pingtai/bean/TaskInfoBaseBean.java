/*
 * Top of the match list response; the day list sits two levels down, so both result and its list
 * need null checks.
 */
package com.solviren.pingtai.bean;

import java.util.List;

/** {"result":{"list":[day,...]}} */
public class TaskInfoBaseBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        private List<TaskInfoBase> list;

        public List<TaskInfoBase> getList() {
            return list;
        }

        public void setList(List<TaskInfoBase> list) {
            this.list = list;
        }
    }
}
