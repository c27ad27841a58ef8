/*
 * One request fetches a detail record by applyId, and getSpDetailData receives the resulting
 * SpDetailBean.
 */
package com.calvelio.caishui.mvp.view;

import com.calvelio.caishui.bean.SpDetailBean;
import com.calvelio.caishui.mvp.base.BasePresenterInterface;
import com.calvelio.caishui.mvp.base.BaseView;

public interface UserSpDaoView {
    interface View extends BaseView {
        void getSpDetailData(SpDetailBean data);
    }

    interface Presenter extends BasePresenterInterface {
        void getSpDetail(int applyId);
    }
}
