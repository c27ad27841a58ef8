/*
 * Fetches three lists of the same shape through one UserPeddingModel and hands each result to its
 * own view callback. Each request is driven by a JSONObject the caller builds. Each list uses one
 * callback for both success and failure, and all three decode to UserPeddYfqBean. All three
 * loginOut handlers are empty, so a session-expiry signal from the model reaches the view through
 * none of these requests.
 */
package com.calvelio.caishui.mvp.presenter;

import com.calvelio.caishui.bean.UserPeddYfqBean;
import com.calvelio.caishui.http.listener.IDataRequestListener;
import com.calvelio.caishui.mvp.model.UserPeddingModel;
import com.calvelio.caishui.mvp.view.UserPeddingView;
import com.alibaba.fastjson.JSONObject;

public class UserPeddingPresenter implements UserPeddingView.Presenter {

    /**
     * One model instance, made in the constructor, serves all three list requests.
     */
    private UserPeddingModel userPeddingModel;
    private UserPeddingView.View view;

    public UserPeddingPresenter(UserPeddingView.View view) {
        userPeddingModel = new UserPeddingModel();
        this.view = view;
    }

    @Override
    public void getMeDclList(JSONObject jsonObject) {
        // The JSONObject goes to the model as is, so every query field the request needs must be
        // set by the caller.
        userPeddingModel.getMeDclList(jsonObject, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object data) {
                view.getMeDclListData((UserPeddYfqBean) data);
            }

            @Override
            public void loadFailure(Object data) {
                view.getMeDclListData((UserPeddYfqBean) data);
            }

            // Left empty, so nothing tells the view when the model reports a logged-out session
            // for this list.
            @Override
            public void loginOut() {
            }
        });
    }

    @Override
    public void getMeYclList(JSONObject jsonObject) {
        userPeddingModel.getMeYclList(jsonObject, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object data) {
                view.getMeYclListData((UserPeddYfqBean) data);
            }

            @Override
            public void loadFailure(Object data) {
                view.getMeYclListData((UserPeddYfqBean) data);
            }

            @Override
            public void loginOut() {
            }
        });
    }

    @Override
    public void getMeYfqList(JSONObject jsonObject) {
        userPeddingModel.getMeYfqList(jsonObject, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object data) {
                view.getMeYfqListData((UserPeddYfqBean) data);
            }

            @Override
            public void loadFailure(Object data) {
                view.getMeYfqListData((UserPeddYfqBean) data);
            }

            @Override
            public void loginOut() {
            }
        });
    }
}
