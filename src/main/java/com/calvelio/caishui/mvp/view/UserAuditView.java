/*
 * Three audit actions each take a caller-built JSONObject and answer with a CommodBean through
 * their own callback. The view therefore tells the outcome apart by which callback fires.
 */
package com.calvelio.caishui.mvp.view;

import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.mvp.base.BasePresenterInterface;
import com.calvelio.caishui.mvp.base.BaseView;
import com.alibaba.fastjson.JSONObject;

public interface UserAuditView {
    interface View extends BaseView {
        void aduitAdoptData(CommodBean data);

        void aduitRepulseData(CommodBean data);

        void aduitRefuseData(CommodBean data);
    }

    interface Presenter extends BasePresenterInterface {
        void aduitAdopt(JSONObject jsonObject);

        void aduitRepulse(JSONObject jsonObject);

        void aduitRefuse(JSONObject jsonObject);
    }
}
