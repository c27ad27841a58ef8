package com.calvelio.caishui.bean;

/**
 * One bar of the statistics tab's amount chart, built from a SumSPMoneyBean row; type is the
 * amount as text.
 */
public class MoneyDataBean {

    private String name;
    private String type;

    public MoneyDataBean(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
