/*
 * Loads one detail record by applyId through UserSpDaoModel. The SpDetailBean goes to the view's
 * getSpDetailData on success and failure alike.
 */
package com.calvelio.caishui.mvp.presenter;

import com.calvelio.caishui.bean.SpDetailBean;
import com.calvelio.caishui.http.listener.IDataRequestListener;
import com.calvelio.caishui.mvp.model.UserSpDaoModel;
import com.calvelio.caishui.mvp.view.UserSpDaoView;

public class UserSpDaoPresenter implements UserSpDaoView.Presenter {

    private UserSpDaoModel userSpDaoModel;
    private UserSpDaoView.View view;

    public UserSpDaoPresenter(UserSpDaoView.View view) {
        userSpDaoModel = new UserSpDaoModel();
        this.view = view;
    }

    @Override
    public void getSpDetail(int applyId) {
        // applyId is forwarded unchecked, so zero or negative ids reach the model unchanged.
        userSpDaoModel.getSpDetail(applyId, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object data) {
                view.getSpDetailData((SpDetailBean) data);
            }

            @Override
            public void loadFailure(Object data) {
                view.getSpDetailData((SpDetailBean) data);
            }

            // An empty loginOut means a session-expiry signal produces no view call.
            @Override
            public void loginOut() {
            }
        });
    }
}
