package com.calvelio.caishui.mvp.presenter;

import com.calvelio.caishui.bean.SumSPMoneyBean;
import com.calvelio.caishui.bean.SumSPNumberBean;
import com.calvelio.caishui.bean.UserSumBean;
import com.calvelio.caishui.bean.UserSumDetailBean;
import com.calvelio.caishui.http.listener.IDataRequestListener;
import com.calvelio.caishui.mvp.model.UserSumModel;
import com.calvelio.caishui.mvp.view.UserSumView;

/**
 * Four summary requests, each mapped to its own view callback and bean type. A payload of the
 * wrong type throws ClassCastException inside the callback.
 */
public class UserSumPresenter implements UserSumView.Presenter {

    private UserSumModel userSumModel;
    private UserSumView.View view;

    public UserSumPresenter(UserSumView.View view) {
        userSumModel = new UserSumModel();
        this.view = view;
    }

    @Override
    public void proSum(int buCompanyId, int ifgx) {
        // buCompanyId and ifgx are forwarded unchanged, and both outcomes land in proSumData.
        userSumModel.proSum(buCompanyId, ifgx, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object data) {
                view.proSumData((UserSumBean) data);
            }

            @Override
            public void loadFailure(Object data) {
                view.proSumData((UserSumBean) data);
            }

            // Like every request in this class, a session expiry is dropped without informing the
            // view.
            @Override
            public void loginOut() {
            }
        });
    }

    @Override
    public void spSum() {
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
    public void proSumDetail(int bu_company_id, int ifgx, int pageNum, long timeStart, long timeEnd) {
        // Page number and time range are forwarded as given. timeStart and timeEnd are not checked
        // for order or range here.
        userSumModel.proSumDetail(bu_company_id, ifgx, pageNum, timeStart, timeEnd, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object data) {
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
