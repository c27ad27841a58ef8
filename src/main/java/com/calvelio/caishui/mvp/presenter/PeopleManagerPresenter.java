/*
 * Drives people management for one project: loading all people, paged people lists, professional
 * titles and company members, and adding, removing and changing personnel. Each view call maps to
 * one PeopleManagerModel call that receives an anonymous IDataRequestListener. Success and failure
 * both cast the reply to that call's bean type and pass it to the same view method, so the view
 * reads the outcome from the bean. The model, created in the constructor, is the only state
 * besides the view. No listener here reacts to a login-expiry signal.
 */
package com.calvelio.caishui.mvp.presenter;

import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.bean.PeopleAllBean;
import com.calvelio.caishui.bean.PeopleCompanyBean;
import com.calvelio.caishui.bean.PeopleListBean;
import com.calvelio.caishui.bean.ProfessionalBean;
import com.calvelio.caishui.http.listener.IDataRequestListener;
import com.calvelio.caishui.mvp.model.PeopleManagerModel;
import com.calvelio.caishui.mvp.view.PeopleManagerView;

public class PeopleManagerPresenter implements PeopleManagerView.Presenter {
    private PeopleManagerView.View view;
    /**
     * Built in the constructor and used by all eight request methods.
     */
    private PeopleManagerModel peopleManagerModel;

    public PeopleManagerPresenter(PeopleManagerView.View view) {
        this.view=view;
        peopleManagerModel = new PeopleManagerModel();
    }

    @Override
    public void getPeopleAll(int projectId) {
    // getPeopleAll calls the model's getProjectAll with the projectId, yet the reply is still read
    // as a PeopleAllBean.
    peopleManagerModel.getProjectAll(projectId, new IDataRequestListener(){

        @Override
        public void loadSuccess(Object object) {
            // A null reply is passed to the view as null. Any other type throws ClassCastException
            // in the listener.
            PeopleAllBean peopleAllBean = (PeopleAllBean) object;
            view.getPeopleAllData(peopleAllBean);
        }

        @Override
        public void loadFailure(Object object) {
            PeopleAllBean peopleAllBean = (PeopleAllBean) object;
            view.getPeopleAllData(peopleAllBean);
        }

        @Override
        public void loginOut() {

        }
    });
    }

    @Override
    public void getPeopleList(int pageNum,int pageSize,int projectId,String keyword) {
       // keyword is forwarded without trimming or a null check.
       peopleManagerModel.getPeopleList(pageNum,pageSize,projectId,keyword, new IDataRequestListener() {
        @Override
        public void loadSuccess(Object object) {
            // The same view method also runs on failure, so code there cannot assume the request
            // succeeded.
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
        // Takes no arguments, so the title list is fetched whole rather than for a given project.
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

    /**
     * Unlike getPeopleList, the reply is a PeopleCompanyBean and goes to view.getPeopleCompany.
     */
    @Override
    public void getPeopleCompany(int pageNum, int pageSize, int projectId, String keyword) {
        // keyword is forwarded without trimming or a null check.
        peopleManagerModel.getPeopleCompany(pageNum, pageSize, projectId, keyword, new IDataRequestListener(){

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
    public void addPeopleCompany(int employeePid, int projectId, int type, int professionalTitleId) {
        // Four ints in a row go to the model. A different order still compiles, so it must match
        // the model's signature or the wrong ids are sent.
        peopleManagerModel.addPeopleCompany(employeePid, projectId, type, professionalTitleId, new IDataRequestListener(){

            @Override
            public void loadSuccess(Object object) {
                // addPeopleCompany and addPeoplePhone both answer with a CommodBean, but on
                // different view methods: addPeopleCompanyData and addPeoplePhone.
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
    public void addPeoplePhone(String realname, int projectId, int type, int professionalTitleId, String phone) {
        // The presenter does not inspect type. realname and phone reach the model exactly as
        // given.
        peopleManagerModel.addPeoplePhone(realname, projectId, type, professionalTitleId, phone, new IDataRequestListener() {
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
    public void delete(int pid, int projectId) {
        // pid and projectId are passed as given.
        peopleManagerModel.delete(pid, projectId, new IDataRequestListener(){

            // The reply carries only the CommodBean, and this listener keeps no row index.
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
    public void changePersonnel(int pid, int type, int professionalTitleId, int projectId) {
        // Forwarded in the order received: pid, type, professionalTitleId, projectId. This differs
        // from addPeopleCompany, where projectId comes before type.
        peopleManagerModel.changePersonnel(pid, type, professionalTitleId, projectId, new IDataRequestListener(){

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
