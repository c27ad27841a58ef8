/*
 * Sends three audit actions, each carrying a JSON payload, to UserAuditModel and returns each
 * CommodBean reply to a matching view method. aduitAdopt calls the model's auditAdopt, and
 * aduitRefuse and aduitRepulse call auditRefuse and auditRepulse the same way. Success and failure
 * reach the same view method, and login expiry reaches none.
 */
package com.calvelio.caishui.mvp.presenter;

import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.http.listener.IDataRequestListener;
import com.calvelio.caishui.mvp.model.UserAuditModel;
import com.calvelio.caishui.mvp.view.UserAuditView;
import com.alibaba.fastjson.JSONObject;

public class UserAuditPresenter implements UserAuditView.Presenter {
    private UserAuditModel userAuditModel;
    private UserAuditView.View view;

    public UserAuditPresenter(UserAuditView.View view) {
        this.view=view;
        userAuditModel = new UserAuditModel();
    }

    @Override
    public void aduitAdopt(JSONObject jsonObject) {
        // The jsonObject is passed through as the caller built it, and this presenter adds no
        // fields.
        userAuditModel.auditAdopt(jsonObject,new IDataRequestListener(){

            @Override
            public void loadSuccess(Object object) {
                CommodBean commodBean=(CommodBean) object;
                view.aduitAdoptData(commodBean);
            }

            @Override
            public void loadFailure(Object object) {
                CommodBean commodBean=(CommodBean) object;
                view.aduitAdoptData(commodBean);
            }

            // Empty, so an expired login during the audit call produces no callback to the view.
            @Override
            public void loginOut() {

            }

        });

    }

    @Override
    public void aduitRefuse(JSONObject jsonObject) {
        userAuditModel.auditRefuse(jsonObject,new IDataRequestListener(){

            @Override
            public void loadSuccess(Object object) {
                CommodBean commodBean=(CommodBean) object;
                view.aduitRefuseData(commodBean);
            }

            @Override
            public void loadFailure(Object object) {
                CommodBean commodBean=(CommodBean) object;
                view.aduitRefuseData(commodBean);
            }

            @Override
            public void loginOut() {

            }

        });
    }

    @Override
    public void aduitRepulse(JSONObject jsonObject) {
        // Each action has its own view callback, so replies from adopt, refuse and repulse arrive
        // on different methods even when several are in flight.
        userAuditModel.auditRepulse(jsonObject,new IDataRequestListener(){

            @Override
            public void loadSuccess(Object object) {
                CommodBean commodBean=(CommodBean) object;
                view.aduitRepulseData(commodBean);
            }

            @Override
            public void loadFailure(Object object) {
                CommodBean commodBean=(CommodBean) object;
                view.aduitRepulseData(commodBean);
            }

            @Override
            public void loginOut() {

            }

        });
    }
}
