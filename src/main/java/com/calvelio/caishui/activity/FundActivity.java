/*
 * Builds and submits a fund request form, either empty or, when the launching intent carries a
 * SpDetailBean under "bean", as an edit that changeInfo prefills. The user fills amount, purpose,
 * description, payee company, account, bank and branch, or gets them back from BankListActivity,
 * PayeeActivity and UserSignActivity through onActivityResult. Photos are uploaded one at a time
 * through UserAddSpPresenter as they are picked, and the returned URLs are kept in photos ahead of
 * a trailing add-button placeholder. UserHomePresenter refills proList on every onResume. submit
 * validates the fields, sends the JSON as ADD_ZJ or CHANGE_ZJ depending on isChange, and
 * addZjsqdData closes the screen.
 */
package com.calvelio.caishui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvelio.caishui.R;
import com.calvelio.caishui.adapter.PhotoAdapter;
import com.calvelio.caishui.base.BaseActivity;
import com.calvelio.caishui.bean.BankListBean;
import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.bean.NumberData;
import com.calvelio.caishui.bean.PayeeListBean;
import com.calvelio.caishui.bean.ProjectAllBean;
import com.calvelio.caishui.bean.ProjectListBean;
import com.calvelio.caishui.bean.SpDetailBean;
import com.calvelio.caishui.dialog.CommomDialog;
import com.calvelio.caishui.http.Constants;
import com.calvelio.caishui.mvp.model.UploadBean;
import com.calvelio.caishui.mvp.presenter.UserAddSpPresenter;
import com.calvelio.caishui.mvp.presenter.UserHomePresenter;
import com.calvelio.caishui.mvp.view.UserAddSpView;
import com.calvelio.caishui.mvp.view.UserHomeView;
import com.calvelio.caishui.systembar.StatusBarUtil;
import com.calvelio.caishui.utils.FilesUtils;
import com.calvelio.caishui.utils.GlideUtils;
import com.calvelio.caishui.utils.StringUtil;
import com.calvelio.caishui.utils.ToastUtils;
import com.calvelio.caishui.utils.UIUtils;
import com.calvelio.caishui.view.ImagePreviewUtils;
import com.calvelio.caishui.view.LoadingDialog;
import com.calvelio.caishui.view.PicSelectPresent;
import com.calvelio.caishui.view.SpaceItemDecoration;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for two presenters; most of their callbacks are empty here, and only
 * upLoadFileData, addFysqdData, addZjsqdData and getProjectAllData act.
 */
public class FundActivity extends BaseActivity implements View.OnClickListener, UserAddSpView.View, UserHomeView.View {

    @BindView(R.id.txt_get_bank)
    EditText mTvBankName;
    @BindView(R.id.bankImg)
    ImageView bankImg;
    @BindView(R.id.img_sign_url)
    ImageView mImgSignUrl;
    @BindView(R.id.rv_photo)
    RecyclerView mRvPhoto;
    @BindView(R.id.txt_select_pro)
    TextView mTvProName;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.et_yt)
    EditText mEtYt;
    @BindView(R.id.et_mxsm)
    EditText mEtMxsm;
    @BindView(R.id.et_skdw)
    EditText mEtSkdw;
    @BindView(R.id.et_yhzh)
    EditText mEtYhzh;
    @BindView(R.id.et_khh)
    EditText mEtKhh;
    @BindView(R.id.payeeImg)
    ImageView payeeImg;
    @BindView(R.id.txt_user_sign)
    TextView txt_user_sign;

    /**
     * Set by changeInfo; puts submit into edit mode, which adds the record pid and sends
     * CHANGE_ZJ.
     */
    private  boolean isChange = false;
    PhotoAdapter photoAdapter;
    private Dialog loadDialog;
    /**
     * Checked by submit; becomes true when a saved signature is loaded or UserSignActivity returns
     * one.
     */
    private boolean isHaveSign = false;

    /**
     * Record being edited; submit reads its pid and, when the shown project name is not the
     * selected one, its project pid.
     */
    SpDetailBean spDetailBean;

    /**
     * Full URL of the signature, sent as approvalSignature; while null, tapping the signature
     * image opens UserSignActivity instead of a preview.
     */
    String imageUrl = null;

    /**
     * Image URIs or URLs shown by photoAdapter. The code keeps the add-button placeholder as the
     * last entry: real photos are inserted at size()-1, and each index check treats size()-1 as
     * the button.
     */
    List<String> photos = new ArrayList<>();
    /**
     * Files waiting for upload; upLoadFileData clears it once the server answers.
     */
    List<File> files = new ArrayList<>();

    /**
     * Projects from getProjectAllData, indexed by Constants.selectAllPid in the project dialog and
     * in submit.
     */
    private List<ProjectAllBean.DataBean> proList = new ArrayList<>();

    private UserAddSpPresenter userAddSpPresenter = new UserAddSpPresenter(this);
    private UserHomePresenter userHomePresenter = new UserHomePresenter(this);

    @Override
    protected int getLayoutID() {
        return R.layout.activity_fund;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setImmersiveStatusBar(this, true, Color.WHITE);
        //初始化添加图片按钮
        photos.add("android.resource://" + getPackageName() + "/mipmap/" + R.mipmap.icon_add_photo);
        photoAdapter = new PhotoAdapter(FundActivity.this, photos);

        // The local is used only for the null check; changeInfo stores the record in the field.
        SpDetailBean spDetailBean = (SpDetailBean) getIntent().getSerializableExtra("bean");
        if(spDetailBean != null){
            changeInfo(spDetailBean);
        }

         loadDialog = LoadingDialog.createLoadingDialog(this, "");//创建加载框

        // Money input guard that caps decimals at two and rejects leading zeros. Each setText here
        // re-enters onTextChanged with the corrected text, which then passes these checks.
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                //判断小数点后只能输入两位
                if (s.toString().contains(".")) {
                    // Counts the digits after the point: "12.345" gives 6-1-2=3, so the text is
                    // cut to subSequence(0,5) = "12.34" and the cursor goes to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString()
                                .subSequence(0, s.toString().indexOf(".") + 3);
                        mEtMoney.setText(s);
                        mEtMoney.setSelection(s.length());
                    }
                }

                // A leading 0 followed by anything but a point is cut back to "0", so "05" becomes
                // "0".
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtMoney.setText(s.subSequence(0, 1));
                        mEtMoney.setSelection(1);
                        return;
                    } else {
                        // Length 4 with a leading "0." means two decimals, so only "0.00" is below
                        // 0.01 and it is replaced by the minimum "0.01".
                        if(s.toString().length() == 4 && Double.valueOf(s.toString()) <0.01){
                            ToastUtils.showToast("最小为0.01");
                            mEtMoney.setText("0.01");
                            mEtMoney.setSelection(mEtMoney.getText().toString().trim().length());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Copies an existing record into the form and marks edit mode.
     */
    private void changeInfo(SpDetailBean spDetailBean) {
        this.spDetailBean = spDetailBean;
        mTvProName.setText(spDetailBean.getData().getRefProjectName());
        // A saved signature counts as signed, so submit does not ask for a new one, and its URL is
        // kept for preview and resubmission.
        if(!StringUtil.isEmpty(spDetailBean.getData().getApprovalSignature())){
           isHaveSign = true;
           imageUrl = spDetailBean.getData().getApprovalSignature();
            GlideUtils.displayRoundImage(this,spDetailBean.getData().getApprovalSignature(), mImgSignUrl,5,0);
        }
        mEtMoney.setText(spDetailBean.getData().getAmountMoney());
        mEtYt.setText(spDetailBean.getData().getPurpose());
        mEtMxsm.setText(spDetailBean.getData().getDetailedDescription());
        mEtSkdw.setText(spDetailBean.getData().getCollectionCompany());
        mEtYhzh.setText(spDetailBean.getData().getBankAccount());
        // depositBank is stored as "<bank> <branch>". The bank is the text before the first space
        // and the branch the text after it, matching how submit joins them. Without a
        // space, substring(0, -1) throws.
        mTvBankName.setText(spDetailBean.getData().getDepositBank().substring(0,spDetailBean.getData().getDepositBank().indexOf(" ")));
        mEtKhh.setText(spDetailBean.getData().getDepositBank().substring(spDetailBean.getData().getDepositBank().indexOf(" ")+1));
        // Each photo is inserted before the placeholder, so the saved order is kept:
        // [a, b] becomes [a, b, add].
        for(int i = 0; i<spDetailBean.getData().getPhotoBeans().size(); i++){
            photos.add(photos.size()-1,spDetailBean.getData().getPhotoBeans().get(i).getData());
        }
        photoAdapter.setData(photos);
        isChange = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the projects each time the screen resumes, including on return from the bank,
        // payee or signature screens.
        userHomePresenter.getProjectAll();
    }

    @Override
    protected void initData() {
        // Resets the selected project index. Until the user picks in the dialog, submit uses
        // proList entry 0, or in an edit the form's own project.
        Constants.selectAllPid = 0;
        // Photos scroll horizontally in one row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvPhoto.setLayoutManager(layoutManager);
        mRvPhoto.addItemDecoration(new SpaceItemDecoration(50, UIUtils.dip2px(this, 10), false));
        photoAdapter = new PhotoAdapter(this,photos);
        mRvPhoto.setAdapter(photoAdapter);

        // Tapping the last cell opens the picker, and any other cell previews the real photos from
        // that position. With the placeholder last, dropping it leaves each earlier index on the
        // same photo.
        photoAdapter.setOnItemClickListener(new PhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if(position == photos.size()-1){
                    //最后一项为添加按钮
                    selectPicture();
                }else{
                    ArrayList<String> mPhotos = new ArrayList<>();
                    for(int i = 0; i< photos.size(); i++){
                        mPhotos.add(photos.get(i));
                    }
                    mPhotos.remove(photos.size()-1);
                    ImagePreviewUtils.ImagePreview(FundActivity.this,mPhotos,position);
                }
            }
        });

        photoAdapter.setOnItemDeleteListener(new PhotoAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(int position) {
                // Only the local list changes; no server call is made on delete.
                photos.remove(position);
                photoAdapter.setData(photos);
            }
        });
    }

    /**
     * Opens the picker for a single image, with the camera allowed. The picked item goes to
     * choosePicSuccess, and an IOException there becomes a read-failure toast.
     */
    private void selectPicture() {
        ImagePicker.withMulti(new PicSelectPresent())
                .setMaxCount(1)//最大选择图片数量
                .setColumnCount(3)//列表页每行显示个数
                .mimeTypes(MimeType.ofImage())//需要加载的图片类型
                .showCamera(true)//显示拍摄按钮
                .setPreview(true)
                .setPreviewVideo(false)
                .setVideoSinglePick(false)
                .setSinglePickImageOrVideoType(false)
                .setOriginal(false)
                .setDefaultOriginal(false)
                .setSelectMode(0)
                .setLastImageList(null)
                .setShieldList(null)
                .pick(this, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        //选择图片成功后回调
                        if(items.size()>0){
                            try {
                                choosePicSuccess(items);
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastUtils.showToast("图片读取失败");
                            }
                        }
                    }
                });
    }

    /**
     * Turns the first picked image into a File, appends it to files and uploads it; the reply
     * arrives in upLoadFileData.
     */
    private void choosePicSuccess(ArrayList<ImageItem> items) throws IOException {
        // From Android 10 the content Uri is copied to a file by FilesUtils. Earlier versions read
        // the file path, decode it to a bitmap and save it as <id>.png in the external storage
        // root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //API 29及以上
            File file = FilesUtils.uriToFileApiQ(items.get(0).getUri(), this);
            files.add(file);
        } else {
            //API 29以下
            try (FileInputStream in = new FileInputStream(items.get(0).path)) {
                File file = FilesUtils.saveFile(BitmapFactory.decodeStream(in),Environment.getExternalStorageDirectory().toString(),items.get(0).getId()+".png");
                files.add(file);
            }
        }

        // The loading dialog stays up until upLoadFileData dismisses it.
        loadDialog.show();
        userAddSpPresenter.upLoadFile(files);

    }

    @OnClick({R.id.img_fund_back, R.id.bankImg, R.id.img_sign_url, R.id.txt_select_pro, R.id.txt_user_sign, R.id.txt_submit, R.id.payeeImg})
    @Override
    public void onClick(View v) {
        // Handles every view that FundActivity_ViewBinding wires to onClick, switching on the view
        // id.
        switch (v.getId()) {
            case R.id.img_fund_back:
                finish();
                break;
            case R.id.bankImg:
                // Request codes 0, 1001 and 666 must match the branches in onActivityResult.
                Intent intent = new Intent(this, BankListActivity.class);
                startActivityForResult(intent, 0);
                break  ;
            case R.id.payeeImg:
                Intent payeeIntent = new Intent(this, PayeeActivity.class);
                startActivityForResult(payeeIntent, 1001);
                break  ;
            case R.id.img_sign_url:
                // Once a signature exists, tapping the image previews it; signing again goes
                // through txt_user_sign.
                if(imageUrl != null){
                    ArrayList<String> photos = new ArrayList<>();
                    photos.add(imageUrl);
                    ImagePreviewUtils.ImagePreview(this,photos,0);
                }else{
                    Intent intentSign = new Intent(this, UserSignActivity.class);
                    startActivityForResult(intentSign, 666);
                }
                break;
            case R.id.txt_user_sign:
                Intent intentSign = new Intent(this, UserSignActivity.class);
                startActivityForResult(intentSign, 666);
                break;
            case R.id.txt_select_pro:
                // The dialog lists proList, and on success the name at index
                // Constants.selectAllPid is shown.
                CommomDialog dialog = new CommomDialog(this, new CommomDialog.OnSelectProListener() {
                    @Override
                    public void onSuccess() {
                        mTvProName.setText(proList.get(Constants.selectAllPid).getProjectName());
                    }
                },10,proList);
                dialog.show();
                break;
            case R.id.txt_submit:
                submit();
                break;
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast, then builds the
     * request JSON.
     */
    private void submit() {

        if(StringUtil.isEmpty(mTvProName.getText().toString().trim())){
            ToastUtils.showToast("请选择项目");
            return;
        }
        if(!isHaveSign){
            ToastUtils.showToast("请签名");
            return;
        }
        if(StringUtil.isEmpty(mEtMoney.getText().toString().trim())){
            ToastUtils.showToast("金额不能为空");
            return;
        }
        if(StringUtil.isEmpty(mEtYt.getText().toString().trim())){
            ToastUtils.showToast("用途不能为空");
            return;
        }
        if(StringUtil.isEmpty(mEtMxsm.getText().toString().trim())){
            ToastUtils.showToast("明细说明不能为空");
            return;
        }
        if(StringUtil.isEmpty(mEtSkdw.getText().toString().trim())){
            ToastUtils.showToast("收款单位不能为空");
            return;
        }
        if(StringUtil.isEmpty(mEtYhzh.getText().toString().trim())){
            ToastUtils.showToast("银行账号不能为空");
            return;
        }
        if(StringUtil.isEmpty(mEtKhh.getText().toString().trim())){
            ToastUtils.showToast("开户行不能为空");
            return;
        }

        // depositBank joins bank and branch with one space, the format that changeInfo splits on.
        JSONObject jsonObject =  new JSONObject();
        jsonObject.put("amountMoney",mEtMoney.getText().toString().trim());
        jsonObject.put("approvalSignature",imageUrl);
        jsonObject.put("bankAccount",mEtYhzh.getText().toString().trim());
        jsonObject.put("collectionCompany",mEtSkdw.getText().toString().trim());
        jsonObject.put("depositBank",mTvBankName.getText().toString().trim()+" "+mEtKhh.getText().toString().trim());
        jsonObject.put("detailedDescription",mEtMxsm.getText().toString().trim());
        jsonObject.put("purpose",mEtYt.getText().toString().trim());
        // Throws if proList is still empty, for example before getProjectAll has returned. An edit
        // whose own project is still shown keeps that project.
        jsonObject.put("refProjectPid",isChange && !mTvProName.getText().toString().equals(proList.get(Constants.selectAllPid).getProjectName())
                ? spDetailBean.getData().getRefProjectPid() : proList.get(Constants.selectAllPid).getPid());//项目ID
        // Only an edit sends the record pid, which together with CHANGE_ZJ points the request at
        // the existing record.
        if(isChange){
            jsonObject.put("pid",spDetailBean.getData().getPid());
        }

        // Two or more entries means at least one real photo besides the placeholder. The
        // placeholder is left out of the array and stays in photos.
        if(photos.size()>=2){
            // Each real photo becomes {"type":"imgbox","data":url}.
            JSONArray photoArray = new JSONArray();
            for (int i = 0; i < photos.size() - 1; i++) {
                JSONObject photoJson = new JSONObject();
                photoJson.put("type","imgbox");
                photoJson.put("data",photos.get(i));
                photoArray.add(photoJson);
            }
            jsonObject.put("paperMaterials",photoArray.toArray());
        }

        // Dismissed in addZjsqdData, which also closes the screen.
        loadDialog.show();

        userAddSpPresenter.addZjsqd(jsonObject,isChange ? Constants.CHANGE_ZJ : Constants.ADD_ZJ);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Bank picker result; a missing bundle sets the bank name to null, which leaves the field
        // empty.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                Bundle extras = data.getExtras();
                String bankName = null;
                if (extras != null) {
                    bankName = extras.getString("bankName");
                }
                mTvBankName.setText(bankName);
            }
        }

        if (requestCode == 666) {
            if (resultCode == RESULT_OK) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // The server returns a path that is appended to PHOTO_URL; the displayed
                    // bitmap comes from UserSignActivity's static imageBitmap and is not
                    // downloaded.
                    imageUrl = Constants.PHOTO_URL+extras.getString("signUrl");
                    isHaveSign = true;
                    mImgSignUrl.setImageBitmap(UserSignActivity.imageBitmap);
                    txt_user_sign.setText("重新签名");
                }else{
                    isHaveSign = false;
                }
            }
        }

        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                // Payee picker result; fills company, account, bank and branch together from the
                // returned record.
                PayeeListBean.DataBean.ListBean listBean = (PayeeListBean.DataBean.ListBean) data.getSerializableExtra("bankInfo");
                mEtSkdw.setText(listBean.getCollectionCompany());
                mEtYhzh.setText(listBean.getBankAccount());
                mTvBankName.setText(listBean.getDepositBank());
                mEtKhh.setText(listBean.getZhiHang());
            }
        }
    }

    /**
     * Empty callbacks the two view interfaces require; this screen shows loadDialog itself
     * instead.
     */
    @Override
    public void showWaitingDialog() {

    }

    @Override
    public void dismissWaitingDialog() {

    }

    @Override
    public void getNumberData(NumberData bean) {

    }

    @Override
    public void loginTimeout() {

    }

    @Override
    public void getProjectListData(ProjectListBean bean) {

    }

    @Override
    public void updateInfo(int code, Object msg) {

    }

    /**
     * Upload reply: only the first returned path is used, matching the one-image picker, and it
     * goes in ahead of the placeholder.
     */
    @Override
    public void upLoadFileData(UploadBean bean) {
        ToastUtils.showToast(bean.getInfo());
        loadDialog.dismiss();
        files.clear();
        photos.add(photos.size()-1,Constants.PHOTO_URL+bean.getData().get(0));
        photoAdapter.setData(photos);
    }

    @Override
    public void addFysqdData(CommodBean bean) {
        finish();
    }

    @Override
    public void addZjsqdData(CommodBean bean) {
        loadDialog.dismiss();
        finish();
    }

    @Override
    public void addJksqdData(CommodBean bean) {

    }

    @Override
    public void addSksqdData(CommodBean bean) {

    }

    @Override
    public void addJssqdData(CommodBean bean) {

    }

    @Override
    public void getBankListData(BankListBean bean) {

    }

    /**
     * Replaces the list rather than appending, so repeated onResume fetches do not duplicate
     * projects.
     */
    @Override
    public void getProjectAllData(ProjectAllBean bean) {
        proList.clear();
        proList.addAll(bean.getData());
    }
}
