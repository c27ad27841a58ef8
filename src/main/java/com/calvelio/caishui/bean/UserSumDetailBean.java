/*
 * Holds a project breakdown reply: code and info strings, and a DataBean with a total and a list
 * of ListBean rows. Each row names a project and carries five amount and proportion pairs, for
 * fund, expenses, loan, receive and settlement, all as strings. No arithmetic happens here. Each
 * proportion is stored as received and is never derived from its amount.
 */
package com.calvelio.caishui.bean;

import java.util.List;

/**
 * 项目统计分项 (/statistics/project/amount/detail)
 */
public class UserSumDetailBean {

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
         * A string stored as set; nothing here sums the rows' amounts to produce it or to check
         * it.
         */
        private String total;
        /**
         * Null until setList is called, since no field here has an initializer.
         */
        private List<ListBean> list;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A flat row of eleven strings with plain getters and setters and no equals or hashCode
         * override, so two rows holding equal values are still unequal by equals.
         */
        public static class ListBean {

            /**
             * The only non-numeric field of a row; the other ten pair up as an amount and a
             * proportion per category.
             */
            private String projectName;
            /**
             * Amounts are strings, so totals across rows need each value parsed; a blank or
             * non-numeric string makes Double.parseDouble throw NumberFormatException.
             */
            private String fundAmount;
            private String expensesAmount;
            private String loanAmount;
            private String receiveAmount;
            private String settlementAmount;
            /**
             * The proportions follow the amounts in the same sequence, fund through settlement.
             */
            private String fundProportion;
            private String expensesProportion;
            private String loanProportion;
            private String receiveProportion;
            /**
             * settlementAmount and settlementProportion are set independently, so updating one
             * leaves the other unchanged.
             */
            private String settlementProportion;

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getFundAmount() {
                return fundAmount;
            }

            public void setFundAmount(String fundAmount) {
                this.fundAmount = fundAmount;
            }

            public String getExpensesAmount() {
                return expensesAmount;
            }

            public void setExpensesAmount(String expensesAmount) {
                this.expensesAmount = expensesAmount;
            }

            public String getLoanAmount() {
                return loanAmount;
            }

            public void setLoanAmount(String loanAmount) {
                this.loanAmount = loanAmount;
            }

            public String getReceiveAmount() {
                return receiveAmount;
            }

            public void setReceiveAmount(String receiveAmount) {
                this.receiveAmount = receiveAmount;
            }

            public String getSettlementAmount() {
                return settlementAmount;
            }

            public void setSettlementAmount(String settlementAmount) {
                this.settlementAmount = settlementAmount;
            }

            public String getFundProportion() {
                return fundProportion;
            }

            public void setFundProportion(String fundProportion) {
                this.fundProportion = fundProportion;
            }

            public String getExpensesProportion() {
                return expensesProportion;
            }

            public void setExpensesProportion(String expensesProportion) {
                this.expensesProportion = expensesProportion;
            }

            public String getLoanProportion() {
                return loanProportion;
            }

            public void setLoanProportion(String loanProportion) {
                this.loanProportion = loanProportion;
            }

            public String getReceiveProportion() {
                return receiveProportion;
            }

            public void setReceiveProportion(String receiveProportion) {
                this.receiveProportion = receiveProportion;
            }

            public String getSettlementProportion() {
                return settlementProportion;
            }

            public void setSettlementProportion(String settlementProportion) {
                this.settlementProportion = settlementProportion;
            }
        }
    }
}
