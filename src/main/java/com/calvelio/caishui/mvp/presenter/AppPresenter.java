/*
 * Relays two requests, the app version check and account deletion, from the AppView.View to
 * AppModel and back. The constructor stores the view and creates this presenter's own AppModel.
 * Each method hands the model an anonymous IDataRequestListener. Success and failure both cast the
 * reply and call the same view method, so the view must tell the outcome from the bean itself. A
 * login-expiry signal becomes view.loginTimeout().
 */
package com.calvelio.caishui.mvp.presenter;

import com.calvelio.caishui.bean.AppVersion;
import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.http.listener.IDataRequestListener;
import com.calvelio.caishui.mvp.model.AppModel;
import com.calvelio.caishui.mvp.view.AppView;

public class AppPresenter implements AppView.Presenter {
    private AppView.View view;
    private AppModel appModel;

    public AppPresenter(AppView.View view) {
        this.view=view;
        appModel = new AppModel();
    }

    @Override
    public void getAppVersionCode() {
        appModel.getAppVersionCode(new IDataRequestListener(){

            @Override
            public void loadSuccess(Object object) {
                // A null reply passes this cast and reaches the view as null. A reply of any other
                // type throws ClassCastException inside the listener.
                AppVersion appVersion = (AppVersion) object;
                view.getAppVersionCodeData(appVersion);
            }

            @Override
            public void loadFailure(Object object) {
                AppVersion appVersion = (AppVersion) object;
                view.getAppVersionCodeData(appVersion);
            }

            @Override
            public void loginOut() {
                view.loginTimeout();

            }
        });
    }

    @Override
    public void accountDelete() {
        appModel.accountDelete(new IDataRequestListener(){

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
