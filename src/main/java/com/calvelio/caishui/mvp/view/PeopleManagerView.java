/*
 * Contract for managing people on a project: the presenter fetches professional titles, people and
 * companies, and adds, changes or deletes personnel. Each request has a matching view callback.
 * Lookups return their own beans, while all four write requests answer with a generic CommodBean.
 */
package com.calvelio.caishui.mvp.view;

import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.bean.PeopleAllBean;
import com.calvelio.caishui.bean.PeopleCompanyBean;
import com.calvelio.caishui.bean.PeopleListBean;
import com.calvelio.caishui.bean.ProfessionalBean;
import com.calvelio.caishui.mvp.base.BasePresenterInterface;
import com.calvelio.caishui.mvp.base.BaseView;

public interface PeopleManagerView {
    interface View extends BaseView {
        /**
         * Receives the result of getProfessionalTitle, which takes no arguments.
         */
        void getProfessionalTitleData(ProfessionalBean bean);

        void getPeopleAllData(PeopleAllBean bean);

        void getPeopleCompany(PeopleCompanyBean bean);

        void addPeopleCompanyData(CommodBean bean);

        void getPeopleListData(PeopleListBean bean);

        void deleteData(CommodBean bean);

        void changePersonnelData(CommodBean bean);

        void addPeoplePhone(CommodBean bean);
    }

    interface Presenter extends BasePresenterInterface {
        void getProfessionalTitle();

        /**
         * Unlike the paged lookups, this one takes only projectId.
         */
        void getPeopleAll(int projectId);

        /**
         * getPeopleCompany and getPeopleList both page by pageNum and pageSize and take a
         * projectId and a keyword.
         */
        void getPeopleCompany(int pageNum,int pageSize, int projectId,String keyword);

        void addPeopleCompany(int employeePid, int projectId,int type,int professionalTitleId);

        void getPeopleList(int pageNum,int pageSize, int projectId,String keyword);

        void delete(int pid,int projectId);

        /**
         * type and professionalTitleId also appear when adding by employee and adding by phone, so
         * all three writes set the same pair.
         */
        void changePersonnel(int pid,int type,int professionalTitleId,int projectId);

        void addPeoplePhone(String realname,int projectId,int type,int professionalTitleId,String phone);
    }
}
