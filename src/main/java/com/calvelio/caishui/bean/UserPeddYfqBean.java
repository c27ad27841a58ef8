/*
 * Holds a page of approval forms: code and info strings, then a DataBean that carries a total and
 * a list of ListBean rows. Each row keeps a form's pid, employee, form type name, project and date
 * as strings. It also keeps the status twice, once as approvalStatus and once as
 * approvalStatusName. Nothing here parses the date or status, or checks the total against the
 * list, so callers get exactly what was set.
 */
package com.calvelio.caishui.bean;

import java.util.List;

/**
 * 审批单列表 (待处理/已处理/已发起)
 */
public class UserPeddYfqBean {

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
         * Stored as given; nothing ties it to list.size(), so any count shown from it has to be
         * parsed from this string.
         */
        private String total;
        private List<ListBean> list;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * A string pid here, unlike the int pid in UserSumBean rows.
             */
            private String pid;
            private String employeeName;
            private String approvalFormTypeName;
            private String projectName;
            /**
             * Kept as the raw string; no date parsing or format check happens here.
             */
            private String approvalDate;
            private String approvalStatusName;
            /**
             * Separate from approvalStatusName: setting one leaves the other unchanged.
             */
            private String approvalStatus;

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getEmployeeName() {
                return employeeName;
            }

            public void setEmployeeName(String employeeName) {
                this.employeeName = employeeName;
            }

            public String getApprovalFormTypeName() {
                return approvalFormTypeName;
            }

            public void setApprovalFormTypeName(String approvalFormTypeName) {
                this.approvalFormTypeName = approvalFormTypeName;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getApprovalDate() {
                return approvalDate;
            }

            public void setApprovalDate(String approvalDate) {
                this.approvalDate = approvalDate;
            }

            public String getApprovalStatusName() {
                return approvalStatusName;
            }

            public void setApprovalStatusName(String approvalStatusName) {
                this.approvalStatusName = approvalStatusName;
            }

            public String getApprovalStatus() {
                return approvalStatus;
            }

            public void setApprovalStatus(String approvalStatus) {
                this.approvalStatus = approvalStatus;
            }
        }
    }
}
