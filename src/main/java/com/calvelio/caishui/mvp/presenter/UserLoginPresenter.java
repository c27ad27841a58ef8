/*
 * Forwards login, verification-code, logout and password-change requests from a login screen to
 * one UserLoginModel, and relays each answer back to the view. Each request passes its own
 * anonymous IDataRequestListener. Success and failure both hand the payload to the same view
 * callback, so the view must read the outcome from the bean's contents. A loginOut signal from the
 * model becomes view.loginTimeout(), which View inherits from BaseView.
 */
package com.calvelio.caishui.mvp.presenter;

import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.bean.GetCodeBean;
import com.calvelio.caishui.bean.UserLoginBean;
import com.calvelio.caishui.bean.UserLogoutBean;
import com.calvelio.caishui.http.listener.IDataRequestListener;
import com.calvelio.caishui.mvp.model.UserLoginModel;
import com.calvelio.caishui.mvp.view.UserLoginView;

public class UserLoginPresenter implements UserLoginView.Presenter {

    /**
     * Created once in the constructor and shared by all four requests.
     */
    private UserLoginModel userLoginModel;
    /**
     * Receives every result; it is assigned only in the constructor and never replaced.
     */
    private UserLoginView.View view;

    public UserLoginPresenter(UserLoginView.View view) {
        userLoginModel = new UserLoginModel();
        this.view = view;
    }

    @Override
    public void userLogin(int type, String account, String secret) {
        // type, account and secret go to the model untouched, and no checks happen here.
        userLoginModel.login(type, account, secret, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object data) {
                // data must be a UserLoginBean or null, or the cast throws ClassCastException.
                view.userLoginData((UserLoginBean) data);
            }

            @Override
            public void loadFailure(Object data) {
                // Failures reuse userLoginData, so the view has to tell the outcome apart from the
                // bean itself.
                view.userLoginData((UserLoginBean) data);
            }

            @Override
            public void loginOut() {
                view.loginTimeout();
            }
        });
    }

    @Override
    public void getCode(String phone, int type) {
        // type is passed to the model unchanged, and the result always arrives in
        // getCodeData.
        userLoginModel.getCode(phone,type, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object data) {
                view.getCodeData((GetCodeBean) data);
            }

            @Override
            public void loadFailure(Object data) {
                view.getCodeData((GetCodeBean) data);
            }

            @Override
            public void loginOut() {
                view.loginTimeout();
            }
        });
    }

    @Override
    public void userLogOut() {
        // Takes no input, and both success and failure arrive in userLogOutData.
        userLoginModel.userLogout(new IDataRequestListener() {
            @Override
            public void loadSuccess(Object data) {
                view.userLogOutData((UserLogoutBean) data);
            }

            @Override
            public void loadFailure(Object data) {
                view.userLogOutData((UserLogoutBean) data);
            }

            @Override
            public void loginOut() {
                view.loginTimeout();
            }
        });
    }

    @Override
    public void changePass(String code, String newPassword, String confirmPassword) {
        // The three strings are passed through as given; newPassword and confirmPassword are not
        // compared here.
        userLoginModel.changePass(code,newPassword,confirmPassword, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object data) {
                // The answer is decoded as the generic CommodBean rather than a dedicated bean.
                view.changePassData((CommodBean) data);
            }

            @Override
            public void loadFailure(Object data) {
                view.changePassData((CommodBean) data);
            }

            @Override
            public void loginOut() {
                view.loginTimeout();
            }
        });
    }
}
