/*
 * Wraps a response of code, info and a data object holding a single list of PeopleListBean row
 * objects, so one row type serves both beans. Every getter returns its field as set with no
 * fallback, so code, info, data and list may each be null and must be checked before use, unlike
 * PayeeListBean.
 */
package com.calvelio.caishui.bean;

import java.util.List;

/**
 * 项目全部人员 (/project/personnel/list/all); rows as in PeopleListBean.
 */
public class PeopleAllBean {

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

        private List<PeopleListBean.DataBean.ListBean> list;

        public List<PeopleListBean.DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<PeopleListBean.DataBean.ListBean> list) {
            this.list = list;
        }
    }
}
