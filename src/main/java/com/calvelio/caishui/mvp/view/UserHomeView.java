/*
 * Home screen contract with three independent requests: NumberData, a paged project list and the
 * full project list, each with its own view callback.
 */
package com.calvelio.caishui.mvp.view;

import com.calvelio.caishui.bean.NumberData;
import com.calvelio.caishui.bean.ProjectAllBean;
import com.calvelio.caishui.bean.ProjectListBean;
import com.calvelio.caishui.mvp.base.BasePresenterInterface;
import com.calvelio.caishui.mvp.base.BaseView;

public interface UserHomeView {
    interface View extends BaseView {
        void getNumberData(NumberData data);

        void getProjectListData(ProjectListBean data);

        void getProjectAllData(ProjectAllBean data);
    }

    interface Presenter extends BasePresenterInterface {
        void getNumber();

        /**
         * pageNum and pageSize are forwarded, and the result lands in getProjectListData.
         */
        void getProjectList(int pageNum, int pageSize);

        /**
         * Unlike getProjectList, this takes no paging and answers with ProjectAllBean.
         */
        void getProjectAll();
    }
}
