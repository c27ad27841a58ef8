/*
 * Lists the user's companies and sets one as the default by companyId, with a view callback for
 * each. The list arrives as a CompanyBean from the base package.
 */
package com.calvelio.caishui.mvp.view;

import com.calvelio.caishui.bean.SetDefaultCompanyBean;
import com.calvelio.caishui.mvp.base.BasePresenterInterface;
import com.calvelio.caishui.mvp.base.BaseView;
import com.calvelio.caishui.mvp.base.CompanyBean;

public interface UserCompanyView {
    interface View extends BaseView {
        void userCompanyData(CompanyBean data);

        void setUserDefaultCompanyData(SetDefaultCompanyBean data);
    }

    interface Presenter extends BasePresenterInterface {
        void userCompany();

        void setUserDefaultCompany(int companyId);
    }
}
