/*
 * Feeds the home screen from UserHomeModel: all projects, a paged project list and a number
 * summary. Each method passes an anonymous listener that casts the reply to its bean and calls the
 * matching view method on both success and failure. Unlike most presenters here, every listener
 * turns a login-expiry signal into view.loginTimeout(), so any of the three requests can trigger
 * it.
 */
package com.calvelio.caishui.mvp.presenter;

import com.calvelio.caishui.bean.NumberData;
import com.calvelio.caishui.bean.ProjectAllBean;
import com.calvelio.caishui.bean.ProjectListBean;
import com.calvelio.caishui.http.listener.IDataRequestListener;
import com.calvelio.caishui.mvp.model.UserHomeModel;
import com.calvelio.caishui.mvp.view.UserHomeView;

public class UserHomePresenter implements UserHomeView.Presenter {
    private UserHomeModel userHomeModel;
    private UserHomeView.View view;

    public UserHomePresenter(UserHomeView.View view) {
        this.view=view;
        userHomeModel=new UserHomeModel();
    }


    @Override
    public void getProjectAll() {
        // Takes no arguments. The full project set comes back as a ProjectAllBean.
        userHomeModel.getProjectAll(new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                ProjectAllBean projectAllBean= (ProjectAllBean) object;
                view.getProjectAllData(projectAllBean);
            }

            @Override
            public void loadFailure(Object object) {
                ProjectAllBean projectAllBean= (ProjectAllBean) object;
                view.getProjectAllData(projectAllBean);
            }

            @Override
            public void loginOut() {
                // Calls loginTimeout instead of getProjectAllData, so on expiry the view gets no
                // project data call.
                view.loginTimeout();
            }
        });
    }

    @Override
    public void getProjectList(int pageNum, int pageSize) {
        // pageNum and pageSize are forwarded unchanged. Whether page numbering starts at 0 or 1 is
        // not decided here.
        userHomeModel.getProjectList(pageNum, pageSize, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                ProjectListBean projectListBean= (ProjectListBean) object;
                view.getProjectListData(projectListBean);
            }

            @Override
            public void loadFailure(Object object) {
                ProjectListBean projectListBean= (ProjectListBean) object;
                view.getProjectListData(projectListBean);
            }

            @Override
            public void loginOut() {
                view.loginTimeout();
            }
        });

    }

    @Override
    public void getNumber() {
        userHomeModel.getNumber(new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                // A null reply reaches getNumberData as null. A reply of another type throws
                // ClassCastException.
                NumberData numberData= (NumberData) object;
                view.getNumberData(numberData);
            }

            @Override
            public void loadFailure(Object object) {
                NumberData numberData= (NumberData) object;
                view.getNumberData(numberData);
            }

            @Override
            public void loginOut() {
                view.loginTimeout();
            }
        });
    }
}
