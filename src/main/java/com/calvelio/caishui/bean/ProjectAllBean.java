/*
 * Wraps the all-projects reply as a flat list of DataBean rows, each with an int pid, a name and a
 * local selected flag.
 */
package com.calvelio.caishui.bean;

import java.util.List;

/**
 * 全部项目 (/project/user/list/all); selected ("1"/"0") is set by the picker, not sent.
 */
public class ProjectAllBean {

    private String code;
    private String info;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Reads 0 when never set, as an int field.
         */
        private int pid;
        private String projectName;
        /**
         * Null until set. Calling selected.equals("1") before then throws, while
         * "1".equals(selected) just returns false.
         */
        private String selected;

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

        public String getSelected() {
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }
    }
}
