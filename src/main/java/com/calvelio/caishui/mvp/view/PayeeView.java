/*
 * Pairs a payee list request with the view callback that receives the PayeeListBean. The request
 * is paged by pageNum and pageSize and also takes accountAlias.
 */
package com.calvelio.caishui.mvp.view;

import com.calvelio.caishui.bean.PayeeListBean;
import com.calvelio.caishui.mvp.base.BasePresenterInterface;
import com.calvelio.caishui.mvp.base.BaseView;

public interface PayeeView {
    interface View extends BaseView {
        void getPayeeList(PayeeListBean payeeListBean);
    }

    interface Presenter extends BasePresenterInterface {
        void getPayeeList(int pageNum,int pageSize,String accountAlias);
    }
}
