package com.calvelio.caishui.mvp.view;

import com.calvelio.caishui.bean.SumSPMoneyBean;
import com.calvelio.caishui.bean.SumSPNumberBean;
import com.calvelio.caishui.bean.UserSumBean;
import com.calvelio.caishui.bean.UserSumDetailBean;
import com.calvelio.caishui.mvp.base.BasePresenterInterface;
import com.calvelio.caishui.mvp.base.BaseView;

/**
 * proSum and proSumDetail take the same company id and ifgx. The detail call adds a page number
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
        void proSum(int buCompanyId, int ifgx);
        void spSum();
        void spMoneySum();
        /**
         * timeStart and timeEnd are longs, and nothing here fixes their unit or order.
         */
        void proSumDetail(int bu_company_id, int ifgx,int pageNum, long timeStart, long timeEnd);
    }
}
