/*
 * Holds a paged payee response: code and info strings around a DataBean whose paging fields are
 * kept as strings and whose list holds one ListBean per account row. Every String getter turns
 * null into an empty string, and getList turns a null list into an empty ArrayList, so callers can
 * read fields without null checks. getData is the only getter that can still return null, so it
 * needs a check before its fields are used.
 */
package com.calvelio.caishui.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is not Serializable, unlike its two nested classes, so only a DataBean or ListBean,
 * not the whole response, can go through Java serialization.
 */
public class PayeeListBean {

    private String code;
    private DataBean data;
    private String info;

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getInfo() {
        return info == null ? "" : info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public static class DataBean implements Serializable {

        private String firstPage;
        private String lastPage;
        private String pageNum;
        private String pageSize;
        private String pages;
        private String total;
        /**
         * Paging values arrive as strings, e.g. "3", so a caller that needs numbers must parse
         * them and handle the "" that the getters return for a missing value.
         */
        private List<ListBean> list;

        public String getFirstPage() {
            return firstPage == null ? "" : firstPage;
        }

        public void setFirstPage(String firstPage) {
            this.firstPage = firstPage;
        }

        public String getLastPage() {
            return lastPage == null ? "" : lastPage;
        }

        public void setLastPage(String lastPage) {
            this.lastPage = lastPage;
        }

        public String getPageNum() {
            return pageNum == null ? "" : pageNum;
        }

        public void setPageNum(String pageNum) {
            this.pageNum = pageNum;
        }

        public String getPageSize() {
            return pageSize == null ? "" : pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getPages() {
            return pages == null ? "" : pages;
        }

        public void setPages(String pages) {
            this.pages = pages;
        }

        public String getTotal() {
            return total == null ? "" : total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * The empty list made for a null field is new on each call and is never stored, so adding
         * to it leaves list still null. Use setList to keep entries.
         */
        public List<ListBean> getList() {
            return list == null ? new ArrayList<>() : list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One account row. Each getter returns "" when its value is absent, so a row with no
         * bankAccount reads as an empty string rather than null.
         */
        public static class ListBean implements Serializable {

            private String bankAccount;
            private String collectionCompany;
            private String depositBank;
            private String pid;
            private String zhiHang;

            public String getBankAccount() {
                return bankAccount == null ? "" : bankAccount;
            }

            public void setBankAccount(String bankAccount) {
                this.bankAccount = bankAccount;
            }

            public String getCollectionCompany() {
                return collectionCompany == null ? "" : collectionCompany;
            }

            public void setCollectionCompany(String collectionCompany) {
                this.collectionCompany = collectionCompany;
            }

            public String getDepositBank() {
                return depositBank == null ? "" : depositBank;
            }

            public void setDepositBank(String depositBank) {
                this.depositBank = depositBank;
            }

            public String getPid() {
                return pid == null ? "" : pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getZhiHang() {
                return zhiHang == null ? "" : zhiHang;
            }

            public void setZhiHang(String zhiHang) {
                this.zhiHang = zhiHang;
            }
        }
    }
}
