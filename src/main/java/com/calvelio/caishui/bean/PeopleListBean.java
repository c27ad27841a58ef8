/*
 * Wraps the project-member reply. Only the inner ListBean is Serializable, which is what lets
 * ProPeopleAddActivity pass the rows as a List extra and hand them on to CompanyListActivity.
 */
package com.calvelio.caishui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 项目人员列表 (/project/personnel/list); rows travel in the "peopleList" extra.
 */
public class PeopleListBean {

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
         * Text, so it must be parsed before use as a number. It is separate from list.size(),
         * which counts only the rows present in this reply.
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
         * Serializable so rows survive the trip through an Intent. The outer DataBean and
         * PeopleListBean are not Serializable, so only the list itself can be sent.
         */
        public static class ListBean implements Serializable {

            /**
             * A String here, while ProfessionalBean, ProjectListBean and UserCheckSettBean use int
             * pids.
             */
            private String pid;
            private String realname;
            private String phone;
            /**
             * Holds the title's name, not its pid. ProPeopleAddActivity turns a name into a pid by
             * matching it against ProfessionalBean rows.
             */
            private String professionalTitleName;

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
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

            public String getProfessionalTitleName() {
                return professionalTitleName;
            }

            public void setProfessionalTitleName(String professionalTitleName) {
                this.professionalTitleName = professionalTitleName;
            }
        }
    }
}
