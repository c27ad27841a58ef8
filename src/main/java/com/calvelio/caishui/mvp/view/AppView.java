/*
 * Contract between an app screen and its presenter. getAppVersionCode and accountDelete take no
 * input and answer through getAppVersionCodeData and accountDeleteData.
 */
package com.calvelio.caishui.mvp.view;

import com.calvelio.caishui.bean.AppVersion;
import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.mvp.base.BasePresenterInterface;
import com.calvelio.caishui.mvp.base.BaseView;

public interface AppView {
    interface View extends BaseView {
        void getAppVersionCodeData(AppVersion appVersion);
        void accountDeleteData(CommodBean commodBean);
    }

    interface Presenter extends BasePresenterInterface {
        void getAppVersionCode();
        void accountDelete();
    }
}
