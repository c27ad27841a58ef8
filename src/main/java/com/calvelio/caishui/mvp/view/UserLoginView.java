package com.calvelio.caishui.mvp.view;

import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.bean.GetCodeBean;
import com.calvelio.caishui.bean.UserLoginBean;
import com.calvelio.caishui.bean.UserLogoutBean;
import com.calvelio.caishui.mvp.base.BasePresenterInterface;
import com.calvelio.caishui.mvp.base.BaseView;

/**
 * UserLoginPresenter sends both success and failure into the same View callback, so every callback
 * here must handle error payloads.
 */
public interface UserLoginView {

    interface View extends BaseView {
        void getCodeData(GetCodeBean data);

        void userLoginData(UserLoginBean data);

        void userLogOutData(UserLogoutBean data);

        void changePassData(CommodBean data);
    }

    interface Presenter extends BasePresenterInterface {
        void getCode(String phone, int type);

        /**
         * secret is the password when type is 1 and the SMS code otherwise.
         */
        void userLogin(int type, String account, String secret);

        void userLogOut();

        /**
         * Takes the SMS code, the new password and its confirmation.
         */
        void changePass(String code, String newPassword, String confirmPassword);
    }

}
