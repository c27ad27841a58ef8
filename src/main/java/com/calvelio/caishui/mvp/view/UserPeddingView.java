/*
 * Three list requests each take a caller-built JSONObject. They answer through separate callbacks
 * that all carry the same UserPeddYfqBean type, so only the callback that fires tells the lists
 * apart.
 */
package com.calvelio.caishui.mvp.view;

import com.calvelio.caishui.bean.UserPeddYfqBean;
import com.calvelio.caishui.mvp.base.BasePresenterInterface;
import com.calvelio.caishui.mvp.base.BaseView;
import com.alibaba.fastjson.JSONObject;

public interface UserPeddingView {
    interface View extends BaseView {
        void getMeDclListData(UserPeddYfqBean data);

        void getMeYclListData(UserPeddYfqBean data);

        void getMeYfqListData(UserPeddYfqBean data);
    }

    interface Presenter extends BasePresenterInterface {
        void getMeDclList(JSONObject jsonObject);

        void getMeYclList(JSONObject jsonObject);

        void getMeYfqList(JSONObject jsonObject);
    }
}
