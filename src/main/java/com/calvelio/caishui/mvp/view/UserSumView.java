package com.calvelio.caishui.mvp.view;

import com.calvelio.caishui.bean.SumSPMoneyBean;
import com.calvelio.caishui.bean.SumSPNumberBean;
import com.calvelio.caishui.bean.UserSumBean;
import com.calvelio.caishui.bean.UserSumDetailBean;
import com.calvelio.caishui.mvp.base.BasePresenterInterface;
import com.calvelio.caishui.mvp.base.BaseView;

/**
 * proSum and proSumDetail both take pageNum and pageSize. The detail call adds a project pid
 * and a time range.
 */
public interface UserSumView {
    interface View extends BaseView {
        void proSumData(UserSumBean data);
        void spSumData(SumSPNumberBean data);
        void spMoneySumData(SumSPMoneyBean data);
        void proSumDetailData(UserSumDetailBean data);
    }

    interface Presenter extends BasePresenterInterface {
        void proSum(int pageNum, int pageSize);
        void spSum();
        void spMoneySum();
        /**
         * startTime and endTime are longs, and nothing here fixes their unit or order.
         */
        void proSumDetail(int pageNum, int pageSize,int projectPid, long startTime, long endTime);
    }
}
