/*
 * Wraps the current-user reply: code and info, plus one DataBean of profile strings.
 */
package com.calvelio.caishui.bean;

/**
 * 用户信息 (/user/info/bytoken)
 */
public class UserCenterBean {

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
         * A String here, while several other beans use int pids, so convert before comparing
         * across them.
         */
        private String pid;
        /**
         * Spelled realName with a capital N, unlike realname in PeopleListBean and
         * UserCheckSettBean, so code copying names between these beans must call the matching
         * getter.
         */
        private String realName;
        private String phone;
        /**
         * Stays null until set; no default is filled in here.
         */
        private String faceimg;
        private String companyName;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getFaceimg() {
            return faceimg;
        }

        public void setFaceimg(String faceimg) {
            this.faceimg = faceimg;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }
    }
}
