package com.calvelio.caishui.mvp.view;

import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.bean.UserCheckSettBean;
import com.calvelio.caishui.bean.UserCheckSettPeopleBean;
import com.calvelio.caishui.bean.UserCheckSettTypeBean;
import com.calvelio.caishui.mvp.base.BasePresenterInterface;
import com.calvelio.caishui.mvp.base.BaseView;

public interface UserCheckSettView {
    interface View extends BaseView {
        void getCheckSettListData(UserCheckSettBean data);

        void getCheckSettPeopleData(UserCheckSettPeopleBean data);

        void addCheckSettPeopleData(CommodBean data);

        /**
         * Unlike addCheckSettPeopleData, this callback and deleteCheckSettPeopleData receive ids
         * alongside the result.
         */
        void updateCheckSettPeopleData(CommodBean data, int id, int companyId);

        void deleteCheckSettPeopleData(CommodBean data, int id);

        void getCheckSettTypeData(UserCheckSettTypeBean data);
    }

    interface Presenter extends BasePresenterInterface {
        /**
         * Paged by pageNum and pageSize.
         */
        void getCheckSettList(int pageNum, int pageSize);

        /**
         * Takes two separate company ids, companyId and bu_company_id.
         */
        void getCheckSettPeople(int companyId, int bu_company_id);

        void addCheckSettPeople(int companyId, int userId, int type);

        void updateCheckSettPeople(int type, int typeId, int companyId, int pId);

        void deleteCheckSettPeople(int type, int companyId);

        void getCheckSettType();
    }
}
