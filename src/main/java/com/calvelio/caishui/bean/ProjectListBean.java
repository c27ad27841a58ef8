/*
 * Wraps the paged project reply: a DataBean with an int total and the rows of this page.
 */
package com.calvelio.caishui.bean;

import java.util.List;

/**
 * 项目列表 (/project/user/list)
 */
public class ProjectListBean {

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

        /**
         * An int, unlike the String totals of PeopleListBean and PeopleCompanyBean; it is 0 when
         * unset.
         */
        private int total;
        /**
         * Null until setList is called; its size counts only the rows in this reply, while total
         * is a separate value.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Has the same pid-and-name shape as ProjectAllBean.DataBean but no selected flag, so the
         * two types are not interchangeable.
         */
        public static class ListBean {

            private int pid;
            private String projectName;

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
        }
    }
}
