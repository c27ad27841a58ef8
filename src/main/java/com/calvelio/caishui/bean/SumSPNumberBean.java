/*
 * Wraps the approval-count statistics as DataBean rows, each pairing an approval name with a
 * count.
 */
package com.calvelio.caishui.bean;

import java.util.List;

/**
 * 审批数量统计 (/statistics/approval/num)
 */
public class SumSPNumberBean {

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

        /**
         * The count is text and needs parsing: Integer.parseInt("12") gives 12, and that call
         * throws on null or on non-digits. Rows keep the reply's order, with no sorting here.
         */
        private String num;
        private String approvalName;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getApprovalName() {
            return approvalName;
        }

        public void setApprovalName(String approvalName) {
            this.approvalName = approvalName;
        }
    }
}
