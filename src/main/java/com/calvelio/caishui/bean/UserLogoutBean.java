/*
 * Holds the logout reply as just two strings, code and info, with no data payload; MeFragment's
 * logout callback never reads either one.
 */
package com.calvelio.caishui.bean;

/**
 * 退出登录结果 (/user/login/out)
 */
public class UserLogoutBean {

    private String code;
    private String info;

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
}
