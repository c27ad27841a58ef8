/*
 * User center contract: one call loads a UserCenterBean and another requests account deletion, and
 * each answers through its own view callback.
 */
package com.calvelio.caishui.mvp.view;

import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.bean.UserCenterBean;
import com.calvelio.caishui.mvp.base.BasePresenterInterface;
import com.calvelio.caishui.mvp.base.BaseView;

public interface UserCenterView {
    interface View extends BaseView {
        void userCenterData(UserCenterBean data);
        void accountDeleteData(CommodBean data);
    }

    interface Presenter extends BasePresenterInterface {
        void userCenterData();
        void accountDelete();
    }
}
