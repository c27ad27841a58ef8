/*
 * Carries the code-sending reply as two strings, code and info, with no data payload.
 */
package com.calvelio.caishui.bean;

/**
 * 验证码发送结果 (/sys/sms/code)
 */
public class GetCodeBean {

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
