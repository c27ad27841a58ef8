/*
 * Loads the user's companies and sets one as the default through UserCompanyModel, passing each
 * reply to the view. Success and failure both call the same view method with the cast bean. Login
 * expiry is ignored.
 */
package com.calvelio.caishui.mvp.presenter;

import com.calvelio.caishui.bean.SetDefaultCompanyBean;
import com.calvelio.caishui.http.listener.IDataRequestListener;
import com.calvelio.caishui.mvp.base.CompanyBean;
import com.calvelio.caishui.mvp.model.UserCompanyModel;
import com.calvelio.caishui.mvp.view.UserCompanyView;

public class UserCompanyPresenter implements UserCompanyView.Presenter {
    private UserCompanyModel userCompanyModel;
    private UserCompanyView.View view;
    public UserCompanyPresenter(UserCompanyView.View view){
        this.view=view;
        userCompanyModel=new UserCompanyModel();
    }

    @Override
    public void userCompany() {
        // The company list reply is a CompanyBean from the mvp.base package, not from the bean
        // package like SetDefaultCompanyBean.
        userCompanyModel.userCompany(new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                CompanyBean companyBean = (CompanyBean) object;
                view.userCompanyData(companyBean);
            }

            @Override
            public void loadFailure(Object object) {
                CompanyBean companyBean = (CompanyBean) object;
                view.userCompanyData(companyBean);
            }

            // Empty, so an expired session during the list request leaves the view with no
            // callback.
            @Override
            public void loginOut() {

            }
        });
    }

    @Override
    public void setUserDefaultCompany(int id) {
        // id goes to the model unchanged, with no check for zero or negative values here. The
        // reply arrives as a SetDefaultCompanyBean.
        userCompanyModel.setUserDefaultCompany(id,new IDataRequestListener(){

            @Override
            public void loadSuccess(Object object) {
                SetDefaultCompanyBean setDefaultCompanyBean = (SetDefaultCompanyBean) object;
                view.setUserDefaultCompanyData(setDefaultCompanyBean);
            }

            @Override
            public void loadFailure(Object object) {
                SetDefaultCompanyBean setDefaultCompanyBean = (SetDefaultCompanyBean) object;
                view.setUserDefaultCompanyData(setDefaultCompanyBean);
            }

            @Override
            public void loginOut() {

            }
        });
    }
}
