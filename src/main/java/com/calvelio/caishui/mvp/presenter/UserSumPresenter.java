/*
 * Requests four summaries through one UserSumModel and routes each to its own view callback: a
 * paged project summary, two summaries that take no arguments, and a paged, time-bounded detail
 * for one project. Success and failure go to the same callback, so the view reads the outcome from
 * the bean. Every loginOut handler is empty, so session expiry reported by the model produces no
 * view call here.
 */
package com.calvelio.caishui.mvp.presenter;

import com.calvelio.caishui.bean.SumSPMoneyBean;
import com.calvelio.caishui.bean.SumSPNumberBean;
import com.calvelio.caishui.bean.UserSumBean;
import com.calvelio.caishui.bean.UserSumDetailBean;
import com.calvelio.caishui.http.listener.IDataRequestListener;
import com.calvelio.caishui.mvp.model.UserSumModel;
import com.calvelio.caishui.mvp.view.UserSumView;

public class UserSumPresenter implements UserSumView.Presenter {

    /**
     * Made once in the constructor and reused by all four calls.
     */
    private UserSumModel userSumModel;
    private UserSumView.View view;

    public UserSumPresenter(UserSumView.View view) {
        userSumModel = new UserSumModel();
        this.view = view;
    }

    @Override
    public void proSum(int pageNum, int pageSize) {
        // pageNum and pageSize are forwarded unchanged, and both outcomes land in proSumData.
        userSumModel.proSum(pageNum, pageSize, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object data) {
                // data must be a UserSumBean or null, or the cast throws ClassCastException.
                view.proSumData((UserSumBean) data);
            }

            @Override
            public void loadFailure(Object data) {
                view.proSumData((UserSumBean) data);
            }

            // Empty, so a logged-out signal is dropped for this request.
            @Override
            public void loginOut() {
            }
        });
    }

    @Override
    public void spSum() {
        // No parameters are sent, and the same callback serves success and failure.
        userSumModel.spSum(new IDataRequestListener() {
            @Override
            public void loadSuccess(Object data) {
                view.spSumData((SumSPNumberBean) data);
            }

            @Override
            public void loadFailure(Object data) {
                view.spSumData((SumSPNumberBean) data);
            }

            @Override
            public void loginOut() {
            }
        });
    }

    @Override
    public void spMoneySum() {
        // Follows spSum, but decodes the payload as SumSPMoneyBean.
        userSumModel.spMoneySum(new IDataRequestListener() {
            @Override
            public void loadSuccess(Object data) {
                view.spMoneySumData((SumSPMoneyBean) data);
            }

            @Override
            public void loadFailure(Object data) {
                view.spMoneySumData((SumSPMoneyBean) data);
            }

            @Override
            public void loginOut() {
            }
        });
    }

    @Override
    public void proSumDetail(int pageNum, int pageSize, int projectPid, long startTime, long endTime) {
        // Page number and time range are forwarded as given. startTime and endTime are not checked
        // for order or range here.
        userSumModel.proSumDetail(pageNum, pageSize, projectPid, startTime, endTime, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object data) {
                // Each page of detail arrives on its own, and nothing here merges pages.
                view.proSumDetailData((UserSumDetailBean) data);
            }

            @Override
            public void loadFailure(Object data) {
                view.proSumDetailData((UserSumDetailBean) data);
            }

            @Override
            public void loginOut() {
            }
        });
    }

}
