/*
 * Pending-count reply with code, info and a String data field.
 */
package com.calvelio.caishui.bean;

/**
 * 待处理数量 (/form/wait/count); data is the count as text.
 */
public class NumberData {

    private String code;
    private String info;
    /**
     * Text rather than an int, so it must be parsed before arithmetic; a null or non-numeric value
     * fails at that parse.
     */
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
