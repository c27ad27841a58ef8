/*
 * Wraps the approval-amount statistics as a list of DataBean rows, each with a name, an amount and
 * a form type, all strings.
 */
package com.calvelio.caishui.bean;

import java.util.List;

/**
 * 审批金额统计 (/statistics/approval/amount)
 */
public class SumSPMoneyBean {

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

        private String approvalName;
        /**
         * Text, so it must be parsed before summing or scaling; a null or non-numeric amount fails
         * at that parse.
         */
        private String amount;
        /**
         * Kept as text; nothing here checks its value.
         */
        private String approvalFormType;

        public String getApprovalName() {
            return approvalName;
        }

        public void setApprovalName(String approvalName) {
            this.approvalName = approvalName;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getApprovalFormType() {
            return approvalFormType;
        }

        public void setApprovalFormType(String approvalFormType) {
            this.approvalFormType = approvalFormType;
        }
    }
}
