/*
 * Forwards a paged, name-filtered payee list request to PayeeModel. The PayeeListBean reply goes
 * to the same view method on both success and failure.
 */
package com.calvelio.caishui.mvp.presenter;

import com.calvelio.caishui.bean.PayeeListBean;
import com.calvelio.caishui.http.listener.IDataRequestListener;
import com.calvelio.caishui.mvp.model.PayeeModel;
import com.calvelio.caishui.mvp.view.PayeeView;

public class PayeePresenter implements PayeeView.Presenter {

    private PayeeView.View view;
    private PayeeModel payeeModel;


    public PayeePresenter(PayeeView.View view) {
        this.view=view;
        payeeModel = new PayeeModel();
    }



    @Override
    public void getPayeeList(int pageNum, int pageSize, String payeeName) {
        // pageNum, pageSize and payeeName reach the model unchanged, with no range or null check
        // here.
        payeeModel.getPayeeList(pageNum, pageSize, payeeName, new IDataRequestListener(){

            @Override
            public void loadSuccess(Object object) {
                PayeeListBean payeeListBean =(PayeeListBean)object;
                view.getPayeeList(payeeListBean);
            }

            @Override
            public void loadFailure(Object object) {
                PayeeListBean payeeListBean =(PayeeListBean)object;
                view.getPayeeList(payeeListBean);
            }

            // A login-expiry signal is ignored in this presenter, so the view gets no call for it.
            @Override
            public void loginOut() {

            }
        });
    }
}
