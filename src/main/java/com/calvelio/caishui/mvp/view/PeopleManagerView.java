package com.calvelio.caishui.mvp.view;

import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.bean.PeopleAllBean;
import com.calvelio.caishui.bean.PeopleCompanyBean;
import com.calvelio.caishui.bean.PeopleListBean;
import com.calvelio.caishui.bean.ProfessionalBean;
import com.calvelio.caishui.mvp.base.BasePresenterInterface;
import com.calvelio.caishui.mvp.base.BaseView;

/**
 * Each request has its own View callback. The write operations (addPeopleCompany, delete,
 * changePersonnel, addPeoplePhone) all answer with CommodBean.
 */
public interface PeopleManagerView {
    interface View extends BaseView {
        void getProfessionalTitleData(ProfessionalBean bean);

        void getPeopleAllData(PeopleAllBean bean);

        void getPeopleCompany(PeopleCompanyBean bean);

        void addPeopleCompanyData(CommodBean bean);

        void getPeopleListData(PeopleListBean bean);

        void deleteData(CommodBean bean);

        void changePersonnelData(CommodBean bean);

        /**
         * This is the result callback for the Presenter method of the same name, not a request.
         */
        void addPeoplePhone(CommodBean bean);
    }

    interface Presenter extends BasePresenterInterface {
        void getProfessionalTitle();

        void getPeopleAll(int isowndb);

        /**
         * getPeopleCompany and getPeopleList both page by pageNumber and pageSize and take a
         * userName. They differ in keying on isowndb versus companyId.
         */
        void getPeopleCompany(int isowndb,int pageNumber, int pageSize,String userName);

        void addPeopleCompany(int companyId, int userId,int type,int professionalTitleId);

        void getPeopleList(int companyId,int pageNumber, int pageSize,String userName);

        void delete(int companyId,int userId);

        void changePersonnel(int companyId,int userId,int professionalTitleId,int companyStatus);

        void addPeoplePhone(String account,int professionalTitleId,int scope,int userId,String code);
    }
}
