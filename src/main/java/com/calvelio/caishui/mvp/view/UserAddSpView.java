package com.calvelio.caishui.mvp.view;

import com.calvelio.caishui.bean.BankListBean;
import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.mvp.base.BasePresenterInterface;
import com.calvelio.caishui.mvp.base.BaseView;
import com.calvelio.caishui.mvp.model.UploadBean;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.List;

/**
 * Five add requests each take a JSONObject and a path and answer with CommodBean through their
 * own callback. The bank list and file upload have separate callbacks.
 */
public interface UserAddSpView {
    interface View extends BaseView {
        void getBankListData(BankListBean data);

        void addFysqdData(CommodBean data);

        void addZjsqdData(CommodBean data);

        void addJssqdData(CommodBean data);

        void addSksqdData(CommodBean data);

        void addJksqdData(CommodBean data);

        void upLoadFileData(UploadBean data);
    }

    interface Presenter extends BasePresenterInterface {
        void getBankList();

        void addFysqd(JSONObject object, String path);

        void addZjsqd(JSONObject object, String path);

        void addJssqd(JSONObject object, String path);

        void addSksqd(JSONObject object, String path);

        void addJksqd(JSONObject object, String path);

        /**
         * Takes all files in one call, and the single result arrives in upLoadFileData as an
         * UploadBean.
         */
        void upLoadFile(List<File> file);
    }
}
