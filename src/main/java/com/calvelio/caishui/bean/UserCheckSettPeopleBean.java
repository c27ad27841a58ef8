/*
 * Holds a reply listing people as plain fields: code and info as strings, and data as a list of
 * DataBean rows, each with a person's numeric pid, name, phone and title name. There is no logic
 * here; every getter returns what its setter last stored, or the Java default when nothing was
 * set.
 */
package com.calvelio.caishui.bean;

import java.util.List;

/**
 * 可加入审批流程的人员 (/project/personnel/canjoin/process/list)
 */
public class UserCheckSettPeopleBean {

    private String code;
    private String info;
    /**
     * An unset list reads as null, not as an empty list, because the field has no initializer.
     */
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
         * This id is an int, unlike the string pids in CompanyBean and UserPeddYfqBean rows, so an
         * unset row reads as 0.
         */
        private int pid;
        private String realname;
        private String phone;
        private String professionalTitleName;

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProfessionalTitleName() {
            return professionalTitleName;
        }

        public void setProfessionalTitleName(String professionalTitleName) {
            this.professionalTitleName = professionalTitleName;
        }
    }
}
