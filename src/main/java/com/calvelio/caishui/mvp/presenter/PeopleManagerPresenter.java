package com.calvelio.caishui.mvp.presenter;

import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.bean.PeopleAllBean;
import com.calvelio.caishui.bean.PeopleCompanyBean;
import com.calvelio.caishui.bean.PeopleListBean;
import com.calvelio.caishui.bean.ProfessionalBean;
import com.calvelio.caishui.http.listener.IDataRequestListener;
import com.calvelio.caishui.mvp.model.PeopleManagerModel;
import com.calvelio.caishui.mvp.view.PeopleManagerView;

/**
 * Presenter for people, company and professional title requests. Every reply, success or failure,
 * is cast to the bean the view method expects and handed on.
 */
public class PeopleManagerPresenter implements PeopleManagerView.Presenter {
    private PeopleManagerView.View view;
    private PeopleManagerModel peopleManagerModel;

    public PeopleManagerPresenter(PeopleManagerView.View view) {
        this.view=view;
        peopleManagerModel = new PeopleManagerModel();
    }

    @Override
    public void getPeopleAll(int projectId) {
    // The people-all request goes through the model's getProjectAll with projectId, and the reply
    // is read as PeopleAllBean.
    peopleManagerModel.getProjectAll(projectId, new IDataRequestListener(){

        @Override
        public void loadSuccess(Object object) {
            PeopleAllBean peopleAllBean = (PeopleAllBean) object;
            view.getPeopleAllData(peopleAllBean);
        }

        @Override
        public void loadFailure(Object object) {
            // A failure reuses getPeopleAllData, so the view has to judge success from the bean. A
            // null object passes the cast and reaches the view as null.
            PeopleAllBean peopleAllBean = (PeopleAllBean) object;
            view.getPeopleAllData(peopleAllBean);
        }

        // Empty: a session expiry gives no view callback, unlike the presenters that call
        // loginTimeout.
        @Override
        public void loginOut() {

        }
    });
    }

    @Override
    public void getPeopleList(int companyId,int professionId,int pageNum,String keyword) {
       // Only pageNum is passed, so the page size is left to the model. keyword is forwarded
       // without trimming or a null check.
       peopleManagerModel.getPeopleList(companyId,professionId,pageNum,keyword, new IDataRequestListener() {
        @Override
        public void loadSuccess(Object object) {
            PeopleListBean peopleListBean= (PeopleListBean) object;
            view.getPeopleListData(peopleListBean);
        }

        @Override
        public void loadFailure(Object object) {
            PeopleListBean peopleListBean= (PeopleListBean) object;
            view.getPeopleListData(peopleListBean);
        }

        @Override
        public void loginOut() {

        }
    });
    }

    @Override
    public void getProfessionalTitle() {
        peopleManagerModel.getProfessionalTitle(new IDataRequestListener(){

            @Override
            public void loadSuccess(Object object) {
                ProfessionalBean professionalBean =(ProfessionalBean)object;
                view.getProfessionalTitleData(professionalBean);
            }

            @Override
            public void loadFailure(Object object) {
                ProfessionalBean professionalBean =(ProfessionalBean)object;
                view.getProfessionalTitleData(professionalBean);
            }

            @Override
            public void loginOut() {

            }
        });
    }

    @Override
    public void getPeopleCompany(int peopleId, int professionalId, int status, String releaseTime) {
        // releaseTime is passed as a String, so its format is whatever the model and server
        // accept.
        peopleManagerModel.getPeopleCompany(peopleId, professionalId, status, releaseTime, new IDataRequestListener(){

            @Override
            public void loadSuccess(Object object) {
                PeopleCompanyBean peopleCompanyBean =(PeopleCompanyBean)object;
                view.getPeopleCompany(peopleCompanyBean);
            }

            @Override
            public void loadFailure(Object object) {
                PeopleCompanyBean peopleCompanyBean =(PeopleCompanyBean)object;
                view.getPeopleCompany(peopleCompanyBean);
            }

            @Override
            public void loginOut() {

            }
        });
    }

    @Override
    public void addPeopleCompany(int companyId, int projectId, int type, int peopleId) {
        // All four ids are int, so swapping two of them still compiles. The order must match the
        // model signature. The add, delete and change calls all reply with CommodBean, and each
        // reports to its own view method.
        peopleManagerModel.addPeopleCompany(companyId, projectId, type, peopleId, new IDataRequestListener(){

            @Override
            public void loadSuccess(Object object) {
                CommodBean commodBean =(CommodBean)object;
                view.addPeopleCompanyData(commodBean);
            }

            @Override
            public void loadFailure(Object object) {
                CommodBean commodBean =(CommodBean)object;
                view.addPeopleCompanyData(commodBean);
            }

            @Override
            public void loginOut() {

            }
        });

    }

    @Override
    public void addPeoplePhone(String companyNameOrPeopleName, int projectId, int type, int professionalId, String peoplePhone) {
        // The presenter does not inspect type. The first argument and peoplePhone reach the model
        // exactly as given.
        peopleManagerModel.addPeoplePhone(companyNameOrPeopleName, projectId, type, professionalId, peoplePhone, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                CommodBean commodBean =(CommodBean)object;
                view.addPeoplePhone(commodBean);
            }

            @Override
            public void loadFailure(Object object) {
                CommodBean commodBean =(CommodBean)object;
                view.addPeoplePhone(commodBean);
            }

            @Override
            public void loginOut() {

            }
        });

    }

    @Override
    public void delete(int id, int status) {
        // id and status are passed as given, and the presenter gives status no meaning.
        peopleManagerModel.delete(id, status, new IDataRequestListener(){

            @Override
            public void loadSuccess(Object object) {
                CommodBean commodBean =(CommodBean)object;
                view.deleteData(commodBean);
            }

            @Override
            public void loadFailure(Object object) {
                CommodBean commodBean =(CommodBean)object;
                view.deleteData(commodBean);
            }

            @Override
            public void loginOut() {

            }
        });
    }

    @Override
    public void changePersonnel(int projectId, int id, int professionalId, int peopleId) {
        // The four int arguments go straight to the model in this order, and a swap would not be
        // caught by the compiler.
        peopleManagerModel.changePersonnel(projectId, id, professionalId, peopleId, new IDataRequestListener(){

            @Override
            public void loadSuccess(Object object) {
                CommodBean commodBean =(CommodBean)object;
                view.changePersonnelData(commodBean);
            }

            @Override
            public void loadFailure(Object object) {
                CommodBean commodBean =(CommodBean)object;
                view.changePersonnelData(commodBean);
            }

            @Override
            public void loginOut() {

            }
        });
    }
}
