/*
 * Connects the form-entry screen to UserAddSpModel: one call fetches banks, one uploads files, and
 * the five submit calls each post a JSON body. All eight methods give the model an anonymous
 * listener. Its success and failure branches cast the reply to one bean type and call the same
 * view method, so the view reads success from the bean. The form submissions all answer with a
 * CommodBean, while the bank list and the upload answer with their own beans.
 */
package com.calvelio.caishui.mvp.presenter;

import com.calvelio.caishui.bean.BankListBean;
import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.http.listener.IDataRequestListener;
import com.calvelio.caishui.mvp.model.UploadBean;
import com.calvelio.caishui.mvp.model.UserAddSpModel;
import com.calvelio.caishui.mvp.view.UserAddSpView;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.List;

/**
 * Presenter for the bank list, file upload and the five form submissions. Each submission takes a
 * fastjson JSONObject and a path chosen by the caller.
 */
public class UserAddSpPresenter implements UserAddSpView.Presenter {
    /**
     * Created once in the constructor and reused for every request from this presenter.
     */
    private UserAddSpModel userAddSpModel;
    private UserAddSpView.View view;

    public UserAddSpPresenter(UserAddSpView.View view) {
        this.view= view;
        userAddSpModel = new UserAddSpModel();
    }

    @Override
    public void getBankList() {
        // The bank list needs no arguments. The BankListBean reply goes to getBankListData for
        // both outcomes.
        userAddSpModel.getBankList(new IDataRequestListener(){

            @Override
            public void loadSuccess(Object object) {
                BankListBean bankListBean=(BankListBean) object;
                view.getBankListData(bankListBean);
            }

            @Override
            public void loadFailure(Object object) {
                BankListBean bankListBean=(BankListBean) object;
                view.getBankListData(bankListBean);
            }

            @Override
            public void loginOut() {

            }
        });
    }

    /**
     * The list of files goes to the model's uploadSign method. The reply is an UploadBean from the
     * model package rather than the bean package.
     */
    @Override
    public void upLoadFile(List<File> files) {
        userAddSpModel.uploadSign(files, new IDataRequestListener(){

            @Override
            public void loadSuccess(Object object) {
                // A null reply passes this cast. A reply of another type throws ClassCastException
                // inside the listener.
                UploadBean uploadBean = (UploadBean) object;
                view.upLoadFileData(uploadBean);
            }

            @Override
            public void loadFailure(Object object) {
                UploadBean uploadBean = (UploadBean) object;
                view.upLoadFileData(uploadBean);
            }

            // Login expiry is ignored by every listener in this class, and no view call follows
            // it.
            @Override
            public void loginOut() {

            }
        });
    }

    @Override
    public void addFysqd(com.alibaba.fastjson.JSONObject jsonObject, String  path) {
        // The fully qualified JSONObject here is the same type as the imported one used by the
        // other submit methods. The path comes from the caller, so one method can post to different
        // endpoints.
        userAddSpModel.addFysqd(jsonObject, path,new IDataRequestListener(){

            @Override
            public void loadSuccess(Object object) {
                CommodBean commodBean = (CommodBean) object;
                view.addFysqdData(commodBean);
            }

            @Override
            public void loadFailure(Object object) {
                CommodBean commodBean = (CommodBean) object;
                view.addFysqdData(commodBean);
            }

            @Override
            public void loginOut() {

            }
        });
    }

    /**
     * Same flow as addFysqd, with the reply routed to addZjsqdData.
     */
    @Override
    public void addZjsqd(JSONObject jsonObject, String path) {
        userAddSpModel.addZjsqd(jsonObject, path,new IDataRequestListener(){

            @Override
            public void loadSuccess(Object object) {
                CommodBean commodBean = (CommodBean) object;
                view.addZjsqdData(commodBean);
            }

            @Override
            public void loadFailure(Object object) {
                CommodBean commodBean = (CommodBean) object;
                view.addZjsqdData(commodBean);
            }

            @Override
            public void loginOut() {

            }
        });

    }

    /**
     * Only the model and view methods differ from the other submits: addJksqd in, addJksqdData
     * out.
     */
    @Override
    public void addJksqd(JSONObject jsonObject, String path) {
        userAddSpModel.addJksqd(jsonObject, path,new IDataRequestListener(){

            @Override
            public void loadSuccess(Object object) {
                CommodBean commodBean = (CommodBean) object;
                view.addJksqdData(commodBean);
            }

            @Override
            public void loadFailure(Object object) {
                CommodBean commodBean = (CommodBean) object;
                view.addJksqdData(commodBean);
            }

            @Override
            public void loginOut() {

            }
        });
    }

    /**
     * Same pattern again: the model's addSksqd is called, and the reply goes to addSksqdData.
     */
    @Override
    public void addSksqd(JSONObject jsonObject, String path) {
        userAddSpModel.addSksqd(jsonObject, path,new IDataRequestListener(){

            @Override
            public void loadSuccess(Object object) {
                CommodBean commodBean = (CommodBean) object;
                view.addSksqdData(commodBean);
            }

            @Override
            public void loadFailure(Object object) {
                CommodBean commodBean = (CommodBean) object;
                view.addSksqdData(commodBean);
            }

            @Override
            public void loginOut() {

            }
        });
    }

    /**
     * The jsonObject and path are neither read nor changed here. Whatever the caller built is what
     * the model receives.
     */
    @Override
    public void addJssqd(JSONObject jsonObject, String path) {
        userAddSpModel.addJssqd(jsonObject, path,new IDataRequestListener(){

            @Override
            public void loadSuccess(Object object) {
                CommodBean commodBean = (CommodBean) object;
                view.addJssqdData(commodBean);
            }

            @Override
            public void loadFailure(Object object) {
                CommodBean commodBean = (CommodBean) object;
                view.addJssqdData(commodBean);
            }

            @Override
            public void loginOut() {

            }
        });

    }
}
