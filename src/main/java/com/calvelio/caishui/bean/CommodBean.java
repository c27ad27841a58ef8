/*
 * Generic reply of code and info; ProPeopleAddActivity shows its info as a toast after an add.
 */
package com.calvelio.caishui.bean;

/**
 * Reply that carries only code and info.
 */
public class CommodBean {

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
