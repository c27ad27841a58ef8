/*
 * Wraps the bank-list reply; data holds one DataBean per bank, which BankAdapter shows in list
 * order.
 */
package com.calvelio.caishui.bean;

import java.util.List;

/**
 * 银行列表 (/sys/bank/list)
 */
public class BankListBean {

    private String code;
    private String info;
    /**
     * Stays null until setData is called; BankAdapter reads the size of the list it is given, so
     * it needs a non-null list.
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

        private String bankName;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }
    }
}
