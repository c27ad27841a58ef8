/*
 * Manages approval-flow settings for a project: the list of form types, the configured entries per
 * form type, the candidate people, and adding, removing and replacing people in those entries.
 * Each method forwards its inputs to UserCheckSettModel with an anonymous listener. The success
 * and failure branches cast the reply and call the same view method. Delete and update also take
 * list positions that never reach the model but come back to the view with the reply. Login-expiry
 * signals are ignored.
 */
package com.calvelio.caishui.mvp.presenter;

import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.bean.UserCheckSettBean;
import com.calvelio.caishui.bean.UserCheckSettPeopleBean;
import com.calvelio.caishui.bean.UserCheckSettTypeBean;
import com.calvelio.caishui.http.listener.IDataRequestListener;
import com.calvelio.caishui.mvp.model.UserCheckSettModel;
import com.calvelio.caishui.mvp.view.UserCheckSettView;

public class UserCheckSettPresenter implements UserCheckSettView.Presenter {

    private UserCheckSettView.View view;
    private UserCheckSettModel userCheckSettModel;
    /**
     * Stores the view and creates a fresh UserCheckSettModel. Both fields are set only here.
     */
    public UserCheckSettPresenter(UserCheckSettView.View view) {
        this.view=view;
        userCheckSettModel = new UserCheckSettModel();
    }

    @Override
    public void getCheckSettType() {
        // Fetches the form-type list with no arguments. Its reply type is UserCheckSettTypeBean.
        userCheckSettModel.getCheckSettType(new IDataRequestListener(){
            @Override
            public void loadSuccess(Object object) {
                UserCheckSettTypeBean userCheckSettTypeBean = (UserCheckSettTypeBean) object;
                view.getCheckSettTypeData(userCheckSettTypeBean);
            }

            @Override
            public void loadFailure(Object object) {
                UserCheckSettTypeBean userCheckSettTypeBean = (UserCheckSettTypeBean) object;
                view.getCheckSettTypeData(userCheckSettTypeBean);
            }

            @Override
            public void loginOut() {

            }
        });
    }

    @Override
    public void getCheckSettList(int projectId, int approvalFormType) {
        // approvalFormType is passed as given. Which values are valid is decided beyond this
        // presenter.
        userCheckSettModel.getCheckSettList(projectId, approvalFormType, new IDataRequestListener(){
            @Override
            public void loadSuccess(Object object) {
                // The reply is cast to UserCheckSettBean. A null reply passes through, and any
                // other type throws ClassCastException.
                UserCheckSettBean userCheckSettBean = (UserCheckSettBean) object;
                view.getCheckSettListData(userCheckSettBean);
            }

            @Override
            public void loadFailure(Object object) {
                UserCheckSettBean userCheckSettBean = (UserCheckSettBean) object;
                view.getCheckSettListData(userCheckSettBean);
            }

            @Override
            public void loginOut() {

            }
        });
    }

    @Override
    public void getCheckSettPeople(int projectId, int approvalFormType) {
        // Takes the same projectId and approvalFormType as getCheckSettList, but returns a
        // UserCheckSettPeopleBean to getCheckSettPeopleData.
        userCheckSettModel.getCheckSettPeople(projectId, approvalFormType, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                UserCheckSettPeopleBean userCheckSettPeopleBean = (UserCheckSettPeopleBean) object;
                view.getCheckSettPeopleData(userCheckSettPeopleBean);
            }

            @Override
            public void loadFailure(Object object) {
                UserCheckSettPeopleBean userCheckSettPeopleBean = (UserCheckSettPeopleBean) object;
                view.getCheckSettPeopleData(userCheckSettPeopleBean);
            }

            @Override
            public void loginOut() {

            }
        });
    }

    @Override
    public void addCheckSettPeople(int projectId, int approvalFormType,int projectPersonnelPid) {
        // projectId, approvalFormType and projectPersonnelPid are all int, so a swap still
        // compiles. The order must match the model.
        userCheckSettModel.addCheckSettPeople(projectId, approvalFormType,projectPersonnelPid, new IDataRequestListener(){

            @Override
            public void loadSuccess(Object object) {
                // Adding returns only a CommodBean, with no position attached, unlike delete and
                // update.
                CommodBean commodBean = (CommodBean) object;
                view.addCheckSettPeopleData(commodBean);
            }

            @Override
            public void loadFailure(Object object) {
                CommodBean commodBean = (CommodBean) object;
                view.addCheckSettPeopleData(commodBean);
            }

            @Override
            public void loginOut() {

            }
        });
    }

    /**
     * position is not sent to the model. The listener captures it, so each reply returns the index
     * given for its own request, even when deletes overlap. Example: deleteCheckSettPeople(42, 3)
     * sends only 42, then calls deleteCheckSettPeopleData(bean, 3).
     */
    @Override
    public void deleteCheckSettPeople(int pid, int position) {
        userCheckSettModel.deleteCheckSettPeople(pid, new IDataRequestListener(){

            @Override
            public void loadSuccess(Object object) {
                CommodBean commodBean = (CommodBean) object;
                // The position is passed on failure too, so the view receives the index whether or
                // not the delete succeeded.
                view.deleteCheckSettPeopleData(commodBean,position);
            }

            @Override
            public void loadFailure(Object object) {
                CommodBean commodBean = (CommodBean) object;
                view.deleteCheckSettPeopleData(commodBean,position);
            }

            @Override
            public void loginOut() {

            }
        });
    }

    @Override
    public void updateCheckSettPeople(int pid, int newProjectPersonnelPid, int entryPosition,int personPosition) {
        // Only pid and newProjectPersonnelPid go to the model. entryPosition and personPosition
        // stay in the listener and return with the reply, whether it succeeds or fails.
        userCheckSettModel.updateCheckSettPeople(pid, newProjectPersonnelPid, new IDataRequestListener(){

            // Example: updateCheckSettPeople(7, 15, 2, 0) sends 7 and 15 to the model, and the
            // view later gets the bean with 2 and 0.
            @Override
            public void loadSuccess(Object object) {
                CommodBean commodBean = (CommodBean) object;
                view.updateCheckSettPeopleData(commodBean,entryPosition,personPosition);
            }

            @Override
            public void loadFailure(Object object) {
                CommodBean commodBean = (CommodBean) object;
                view.updateCheckSettPeopleData(commodBean,entryPosition,personPosition);
            }

            @Override
            public void loginOut() {

            }
        });
    }
}
