/*
 * Holds a login reply: code and info strings and a single DataBean rather than a list. That
 * DataBean carries the token, bound mobile, face image, real name and selected company pid, all as
 * strings. It only stores and returns values, so any field that was never set stays null.
 */
package com.calvelio.caishui.bean;

/**
 * 登录结果
 */
public class UserLoginBean {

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
         * AppModel reads a "token" preference into its request headers; this class only holds the
         * value and does not write it there itself.
         */
        private String token;
        private String bindMobile;
        private String faceimg;
        private String realName;
        /**
         * Kept as a string, whereas SumFragment converts a picked company pid to a number with
         * Integer.valueOf.
         */
        private String selectCompanyPid;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getBindMobile() {
            return bindMobile;
        }

        public void setBindMobile(String bindMobile) {
            this.bindMobile = bindMobile;
        }

        public String getFaceimg() {
            return faceimg;
        }

        public void setFaceimg(String faceimg) {
            this.faceimg = faceimg;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getSelectCompanyPid() {
            return selectCompanyPid;
        }

        public void setSelectCompanyPid(String selectCompanyPid) {
            this.selectCompanyPid = selectCompanyPid;
        }
    }
}
