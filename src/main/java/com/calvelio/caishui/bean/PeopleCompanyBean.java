/*
 * Wraps the not-joined staff reply: code and info, plus a DataBean holding a total and a list of
 * ListBean rows.
 */
package com.calvelio.caishui.bean;

import java.util.List;

/**
 * 未加入项目的公司人员 (/project/personnel/notJoined/list)
 */
public class PeopleCompanyBean {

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
         * A String, unlike ProjectListBean's int total, so it must be parsed before it is used as
         * a number.
         */
        private String total;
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
         * Not Serializable, unlike PeopleListBean.ListBean, so these rows cannot be put into an
         * intent extra as they are.
         */
        public static class ListBean {

            /**
             * An int here, while PeopleListBean.ListBean keeps its pid as a String, so the two
             * cannot be compared without a conversion.
             */
            private int employeePid;
            private String realname;
            /**
             * Text as received; nothing here checks its format.
             */
            private String phone;

            public int getEmployeePid() {
                return employeePid;
            }

            public void setEmployeePid(int employeePid) {
                this.employeePid = employeePid;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }
    }
}
