/*
 * Holds the per-project totals reply: code and info strings, and a DataBean wrapping a list of
 * ListBean rows. Each row has an int pid, a project name and an amount kept as a string.
 */
package com.calvelio.caishui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 项目统计列表 (/statistics/project/amount); a row travels as the "bean" extra.
 */
public class UserSumBean {

    private String code;
    private String info;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Serializable so that SumFragment can hand a tapped row to ProjectSumActivity through
         * Intent.putExtra; its fields are only an int and Strings, which serialize with no extra
         * code.
         */
        public static class ListBean implements Serializable {

            private int pid;
            private String projectName;
            /**
             * A string, so any sum or sort by amount has to parse it first.
             */
            private String expenditureAmount;

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getExpenditureAmount() {
                return expenditureAmount;
            }

            public void setExpenditureAmount(String expenditureAmount) {
                this.expenditureAmount = expenditureAmount;
            }
        }
    }
}
