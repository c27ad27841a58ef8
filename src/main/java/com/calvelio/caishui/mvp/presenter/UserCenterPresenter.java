/*
 * Loads the user-centre data and requests account deletion through UserCenterModel, reporting each
 * reply to the view. Success and failure share one view method per call. Both listeners turn a
 * login-expiry signal into view.loginTimeout().
 */
package com.calvelio.caishui.mvp.presenter;

import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.bean.UserCenterBean;
import com.calvelio.caishui.http.listener.IDataRequestListener;
import com.calvelio.caishui.mvp.model.UserCenterModel;
import com.calvelio.caishui.mvp.view.UserCenterView;

public class UserCenterPresenter implements UserCenterView.Presenter {
    private UserCenterModel userCenterModel;
    private UserCenterView.View view;
    /**
     * The model is built here, so the presenter can make requests as soon as it is constructed.
     */
    public UserCenterPresenter(UserCenterView.View view){
        this.view=view;
        userCenterModel=new UserCenterModel();
    }



    @Override
    public void userCenterData() {
        userCenterModel.userCenter(new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
            // A reply that is not a UserCenterBean throws ClassCastException here. A null reply
            // passes through to the view.
            UserCenterBean userCenterBean = (UserCenterBean) object;
                view.userCenterData(userCenterBean);
            }

            @Override
            public void loadFailure(Object object) {
                UserCenterBean userCenterBean = (UserCenterBean) object;
                view.userCenterData(userCenterBean);
            }

            @Override
            public void loginOut() {
                view.loginTimeout();

            }
        });
    }

    @Override
    public void accountDelete() {
        // Same deletion flow as AppPresenter.accountDelete, but through UserCenterModel. Both send
        // the CommodBean to a view method named accountDeleteData.
        userCenterModel.accountDelete(new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
               CommodBean commodBean = (CommodBean) object;
                view.accountDeleteData(commodBean);
            }

            @Override
            public void loadFailure(Object object) {
                CommodBean commodBean = (CommodBean) object;
                view.accountDeleteData(commodBean);
            }

            @Override
            public void loginOut() {
                view.loginTimeout();
            }
        });

    }
}
