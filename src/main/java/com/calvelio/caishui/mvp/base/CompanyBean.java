/*
 * Holds the company list reply: code and info strings and a list of DataBean rows, each with a
 * pid, company name and select flag, all as strings. SumFragment saves the data in preferences and
 * passes the rows to its company picker dialog.
 */
package com.calvelio.caishui.mvp.base;

import java.util.List;

/**
 * 用户所属公司 (/company/user/list); select is "true" for the current one.
 */
public class CompanyBean {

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
         * SumFragment turns a picked pid into a number with Integer.valueOf.
         */
        private String pid;
        private String companyName;
        /**
         * A string rather than a boolean, so checks compare text, as in "true".equals(select).
         */
        private String select;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getSelect() {
            return select;
        }

        public void setSelect(String select) {
            this.select = select;
        }
    }
}
