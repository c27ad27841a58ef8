/*
 * Holds a reply listing approval form types: code and info strings, plus a list of DataBean rows
 * that each pair a type value with its display name, both kept as strings. Getters return what the
 * setters stored, or null when nothing was set.
 */
package com.calvelio.caishui.bean;

import java.util.List;

/**
 * 审批类型 (/form/approval/type/list)
 */
public class UserCheckSettTypeBean {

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
         * Kept as a string, so any match against it is a string comparison, not a numeric one.
         */
        private String approvalFormType;
        private String approvalFormTypeName;

        public String getApprovalFormType() {
            return approvalFormType;
        }

        public void setApprovalFormType(String approvalFormType) {
            this.approvalFormType = approvalFormType;
        }

        public String getApprovalFormTypeName() {
            return approvalFormTypeName;
        }

        public void setApprovalFormTypeName(String approvalFormTypeName) {
            this.approvalFormTypeName = approvalFormTypeName;
        }
    }
}
