/*
 * Runs a form screen that builds a JSON request from a project choice, a signature image URL, an
 * amount, several text fields, bank details and a photo list, and submits it through
 * UserAddSpPresenter. If a SpDetailBean arrives as the "bean" extra, the form is prefilled from it
 * and submitted as a change with the record's pid; otherwise it is submitted as a new entry.
 * Photos are kept as URL strings in `photos`, whose last entry is the "add picture" placeholder: a
 * picked image is uploaded first, and the URL returned by the upload is inserted before that
 * placeholder. The project list is reloaded through UserHomePresenter on every resume, and the
 * chosen project is read as an index into it from the shared Constants.selectAllPid. Bank, payee
 * and signature values come back from other activities through onActivityResult, keyed by the
 * request codes used in onClick.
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
 * Serves as the view for both presenters: their results arrive through the callback methods at the
 * end of the class.
 */
public class ReceiveMoneyActivity extends BaseActivity implements View.OnClickListener, UserAddSpView.View,
        UserHomeView.View {
    @BindView(R.id.txt_get_bank)
    EditText mTvBankName;
    @BindView(R.id.bankImg)
    ImageView bankImg;
    @BindView(R.id.payeeImg)
    ImageView payeeImg;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.et_yt)
    EditText mEtYt;
    @BindView(R.id.et_mxsm)
    EditText mEtMxsm;
    @BindView(R.id.et_jkr)
    EditText mEtSkdw;
    @BindView(R.id.et_zw)
    EditText mEtZw;
    @BindView(R.id.et_yhzh)
    EditText mEtYhzh;
    @BindView(R.id.et_khh)
    EditText mEtKhh;
    @BindView(R.id.rv_photo)
    RecyclerView mRvPhoto;
    @BindView(R.id.img_sign_url)
    ImageView mImgSignUrl;
    @BindView(R.id.txt_select_pro)
    TextView mTvProName;
    @BindView(R.id.txt_user_sign)
    TextView txt_user_sign;

    /**
     * Adapter over `photos`, and it is rebuilt in initData; every list change is pushed to it with
     * setData.
     */
    PhotoAdapter photoAdapter;
    /**
     * Record being edited, read in submit for its pid and its original project pid when isChange
     * is set.
     */
    SpDetailBean spDetailBean;
    /**
     * Set only by changeInfo, and it switches submit to Constants.CHANGE_SK and adds the record's
     * pid.
     */
    private boolean isChange = false;
    /**
     * submit refuses to send until this is true; it is set by a loaded record or by a signature
     * result carrying extras.
     */
    private boolean isHaveSign = false;

    /**
     * Signature URL sent as approvalSignature; while null, tapping the signature image opens the
     * signer instead of a preview.
     */
    String imageUrl = null;

    /**
     * Photo URLs or resource URIs, in display order, with the placeholder always kept as the last
     * element so that its index is size() - 1.
     */
    List<String> photos = new ArrayList<>();
    /**
     * Files queued for upload; the whole list is sent on each pick and cleared when the upload
     * result arrives.
     */
    List<File> files = new ArrayList<>();
    private Dialog loadDialog;

    /**
     * Projects from the latest getProjectAll result; Constants.selectAllPid is an index into this
     * list.
     */
    private List<ProjectAllBean.DataBean> proList = new ArrayList<>();

    private UserAddSpPresenter userAddSpPresenter = new UserAddSpPresenter(this);
    private UserHomePresenter userHomePresenter = new UserHomePresenter(this);

    @Override
    protected void initView() {
        // White immersive status bar; the boolean is passed through to StatusBarUtil.
        StatusBarUtil.setImmersiveStatusBar(this, true, Color.WHITE);

        // last entry is the "add picture" placeholder
        photos.add("android.resource://" + this.getPackageName() + "/mipmap/" + R.mipmap.icon_add_photo);
        photoAdapter = new PhotoAdapter(this, photos);

        // Presence of this extra is what puts the screen into edit mode.
        spDetailBean = (SpDetailBean) getIntent().getSerializableExtra("bean");
        if (spDetailBean != null) {
            changeInfo(spDetailBean);
        }

        loadDialog = LoadingDialog.createLoadingDialog(this, "");

        // Limits the amount to two decimals and rejects a leading zero that is not followed by a
        // point. The setText calls re-enter this watcher, which then finds nothing left to change.
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) return;

                //控制输入只能输入保留到百分位
                if (s.toString().contains(".")) {
                    int index = s.toString().indexOf(".");
                    // Counts digits after the point, e.g. "12.345": index 2, 6 - 1 - 2 = 3 > 2, so
                    // the text becomes subSequence(0, 5) = "12.34".
                    if (s.length() - 1 - index > 2) {
                        s = s.toString().subSequence(0, index + 3);
                        mEtMoney.setText(s);
                        mEtMoney.setSelection(s.length());
                    }
                }

                //控制最小输入值为0.01
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtMoney.setText(s.subSequence(0, 1));
                        mEtMoney.setSelection(1);
                        return;
                    } else {
                        if (s.toString().length() == 4 && Double.valueOf(s.toString()) < 0.01) {
                            ToastUtils.showToast("最小为0.01");
                            mEtMoney.setText("0.01");
                            mEtMoney.setSelection(mEtMoney.getText().toString().trim().length());
                        }
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Copies the record into every field and the photo list, then marks the screen as editing.
     */
    private void changeInfo(SpDetailBean spDetailBean) {
        this.spDetailBean = spDetailBean;
        mTvProName.setText(spDetailBean.getData().getRefProjectName());

        // A stored signature counts as already signed, so submit does not ask for a new one.
        if (!StringUtil.isEmpty(spDetailBean.getData().getApprovalSignature())) {
            isHaveSign = true;
            imageUrl = spDetailBean.getData().getApprovalSignature();
            GlideUtils.displayRoundImage(this, spDetailBean.getData().getApprovalSignature(), mImgSignUrl, 5, 0);
        }
        mEtMoney.setText(spDetailBean.getData().getAmountMoney());
        mEtYt.setText(spDetailBean.getData().getPurpose());
        mEtMxsm.setText(spDetailBean.getData().getDetailedDescription());
        mEtSkdw.setText(spDetailBean.getData().getCollectionCompany());
        mEtYhzh.setText(spDetailBean.getData().getBankAccount());
        mEtZw.setText(spDetailBean.getData().getRole());
        // Example: "X Y Z" puts "X" in the bank field and "Y Z" in the branch field.
        mTvBankName.setText(spDetailBean.getData().getDepositBank().substring(0, spDetailBean.getData().getDepositBank().indexOf(" ")));
        mEtKhh.setText(spDetailBean.getData().getDepositBank().substring(spDetailBean.getData().getDepositBank().indexOf(" ") + 1));
        // Inserting before the placeholder keeps the stored order and the placeholder last: [p]
        // with a, b gives [a, b, p].
        for (int i = 0; i < spDetailBean.getData().getPhotoBeans().size(); i++) {
            photos.add(photos.size() - 1, spDetailBean.getData().getPhotoBeans().get(i).getData());
        }
        photoAdapter.setData(photos);
        isChange = true;
    }

    @Override
    protected void onResume() {
        // Reloads projects on each resume, so proList is refreshed after returning from any of the
        // activities started here.
        super.onResume();
        userHomePresenter.getProjectAll();
    }

    @Override
    protected void initData() {
        // Resetting the shared index makes the first project in proList the default that submit
        // uses until the project dialog changes it.
        Constants.selectAllPid = 0;
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mRvPhoto.setLayoutManager(manager);
        // Adds spacing between the horizontal photo items.
        mRvPhoto.addItemDecoration(new SpaceItemDecoration(50, UIUtils.dip2px(this, 10.0F), false));
        photoAdapter = new PhotoAdapter(this, photos);
        mRvPhoto.setAdapter(photoAdapter);

        photoAdapter.setOnItemClickListener(new PhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The last position is the placeholder and opens the picker. Any other position
                // previews the real photos: for [a, b, p], tapping 1 previews [a, b] at index 1,
                // because removing the trailing placeholder leaves earlier indexes unchanged.
                if (position == photos.size() - 1) {
                    selectPicture();
                } else {
                    ArrayList<String> imgList = new ArrayList<>();
                    for (int i = 0; i < photos.size(); i++) {
                        imgList.add(photos.get(i));
                    }
                    imgList.remove(photos.size() - 1);
                    ImagePreviewUtils.ImagePreview(ReceiveMoneyActivity.this, imgList, position);
                }

            }
        });

        photoAdapter.setOnItemDeleteListener(new PhotoAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(int position) {
                // The removal goes by adapter position, so it lines up with `photos`.
                photos.remove(position);
                photoAdapter.setData(photos);
            }
        });
    }

    private void selectPicture() {
        // Picks a single image at a time with the camera offered; the result goes through
        // choosePicSuccess.
        ImagePicker.withMulti(new PicSelectPresent())//指定presenter
                .setMaxCount(1)//设置选择最大数
                .setColumnCount(3)//显示列数
                .mimeTypes(MimeType.ofImage())//查询资源类型
                .showCamera(true)//显示拍摄
                .setPreview(true)//显示预览
                .setPreviewVideo(false)//使用视频预览
                .setVideoSinglePick(false)//选择视频时只能单选
                .setSinglePickImageOrVideoType(false)//单选不选择类型，默认不支持图片和视频同时单选
                .setOriginal(false)//默认不选中原图
                .setDefaultOriginal(false)//默认原图按钮状态
                .setSelectMode(0)
                .setLastImageList(null)//上次选中项目
                .setShieldList(null)//需要屏蔽的资源item
                .pick(ReceiveMoneyActivity.this, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // An empty pick does nothing, so no upload starts.
                        if (items.size() > 0) {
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

    private void choosePicSuccess(ArrayList<ImageItem> items) throws IOException {
        File file;
        // From API 29 the file is copied from the content Uri. Older versions decode the file path
        // and re-save it as PNG, named by item id, in the external storage root. An IOException is
        // shown as a toast, and no upload happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = FilesUtils.uriToFileApiQ(items.get(0).getUri(), this);
            files.add(file);
        } else {
            String path = Environment.getExternalStorageDirectory().toString();
            try (FileInputStream in = new FileInputStream(items.get(0).path)) {
                file = FilesUtils.saveFile(BitmapFactory.decodeStream(in), path, items.get(0).getId() + ".png");
                files.add(file);
            }
        }
        // The loading dialog stays up until upLoadFileData dismisses it.
        loadDialog.show();
        userAddSpPresenter.upLoadFile(files);
    }

    @Override
    @OnClick({R.id.img_receive_money_back, R.id.txt_select_pro, R.id.payeeImg, R.id.bankImg, R.id.img_sign_url, R.id.txt_user_sign, R.id.txt_submit})
    public void onClick(View view) {
        // The request codes 0, 1001 and 666 used here are the ones matched in onActivityResult.
        switch (view.getId()) {
            case R.id.txt_select_pro:
                new CommomDialog(ReceiveMoneyActivity.this, new CommomDialog.OnSelectProListener() {
                    @Override
                    public void onSuccess() {
                        // Runs after the dialog reports success and reads the shared
                        // Constants.selectAllPid as an index into proList.
                        mTvProName.setText(proList.get(Constants.selectAllPid).getProjectName());
                    }
                }, 10, proList).show();
                break;
            case R.id.bankImg:
                startActivityForResult(new Intent(this, BankListActivity.class), 0);
                break;
            case R.id.payeeImg:
                startActivityForResult(new Intent(this, PayeeActivity.class), 1001);
                break;

            case R.id.img_sign_url:
                // With a signature already present, tapping it shows a preview; re-signing then
                // goes through txt_user_sign.
                if (imageUrl != null) {
                    ArrayList<String> imgList = new ArrayList<>();
                    imgList.add(imageUrl);
                    ImagePreviewUtils.ImagePreview(ReceiveMoneyActivity.this, imgList, 0);
                } else {
                    startActivityForResult(new Intent(this, UserSignActivity.class), 666);
                }
                break;
            case R.id.txt_user_sign:
                startActivityForResult(new Intent(this, UserSignActivity.class), 666);
                break;
            case R.id.txt_submit:
                submit();
                break;
            case R.id.img_receive_money_back:
                finish();
                break;
        }
    }


    /**
     * Each check shows a toast and stops at the first empty or missing value, in the order the
     * fields are checked; only when all pass is the request built and sent.
     */
    private void submit() {
        if (StringUtil.isEmpty(mTvProName.getText().toString().trim())) {
            ToastUtils.showToast("请选择项目");
            return;
        }
        if (!isHaveSign) {
            ToastUtils.showToast("请签名");
            return;
        }
        if (StringUtil.isEmpty(mEtMoney.getText().toString().trim())) {
            ToastUtils.showToast("金额不能为空");
            return;
        }
        if (StringUtil.isEmpty(mEtYt.getText().toString().trim())) {
            ToastUtils.showToast("用途不能为空");
            return;
        }

        if (StringUtil.isEmpty(mEtMxsm.getText().toString().trim())) {
            ToastUtils.showToast("明细说明不能为空");
            return;
        }
        if (StringUtil.isEmpty(mEtSkdw.getText().toString().trim())) {
            ToastUtils.showToast("借款人不能为空");
            return;
        }
        if (StringUtil.isEmpty(mEtZw.getText().toString().trim())) {
            ToastUtils.showToast("职务不能为空");
            return;
        }
        if (StringUtil.isEmpty(mEtYhzh.getText().toString().trim())) {
            ToastUtils.showToast("银行账号不能为空");
            return;
        }
        if (StringUtil.isEmpty(mEtKhh.getText().toString().trim())) {
            ToastUtils.showToast("开户行不能为空");
            return;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("amountMoney", mEtMoney.getText().toString().trim());
        jsonObject.put("approvalSignature", imageUrl);
        jsonObject.put("bankAccount", mEtYhzh.getText().toString().trim());
        jsonObject.put("collectionCompany", mEtSkdw.getText().toString().trim());
        // Joins bank and branch with one space, the form that changeInfo splits at the first
        // space: "X" and "Y Z" give "X Y Z".
        jsonObject.put("depositBank", mTvBankName.getText().toString().trim() + " " + mEtKhh.getText().toString().trim());
        jsonObject.put("detailedDescription", mEtMxsm.getText().toString().trim());
        jsonObject.put("purpose", mEtYt.getText().toString().trim());
        // proList must already hold the selected index, or get throws IndexOutOfBoundsException.
        // An edit whose own project is still shown keeps that project.
        jsonObject.put("refProjectPid", isChange && !mTvProName.getText().toString().equals(proList.get(Constants.selectAllPid).getProjectName())
                ? spDetailBean.getData().getRefProjectPid() : proList.get(Constants.selectAllPid).getPid());
        jsonObject.put("role", mEtZw.getText().toString().trim());
        if (isChange) {
            jsonObject.put("pid", spDetailBean.getData().getPid());
        }

        // Two or more entries means at least one real photo besides the placeholder; with only the
        // placeholder, the paperMaterials key is left out.
        if (photos.size() >= 2) {
            // the last entry, the "add picture" placeholder, is not sent

            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < photos.size() - 1; i++) {
                JSONObject jsonObjectPic = new JSONObject();
                jsonObjectPic.put("type", "imgbox");
                jsonObjectPic.put("data", photos.get(i));
                jsonArray.add(jsonObjectPic);
            }
            jsonObject.put("paperMaterials", jsonArray.toArray());
        }
        // addSksqdData dismisses this dialog and closes the screen when the presenter reports
        // success.
        loadDialog.show();
        userAddSpPresenter.addSksqd(jsonObject, isChange ? Constants.CHANGE_SK : Constants.ADD_SK);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_receive_money;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A bank result without extras sets null, which leaves the bank field empty.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            String bankName = null;
            Bundle extras = data.getExtras();
            if (extras != null) {
                bankName = extras.getString("bankName");
            }
            mTvBankName.setText(bankName);
        }

        if (requestCode == 666 && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                String signUrl = extras.getString("signUrl");
                isHaveSign = true;
                // The returned path is made absolute with Constants.PHOTO_URL, and the bitmap to
                // display is read from UserSignActivity's static imageBitmap.
                imageUrl = Constants.PHOTO_URL + signUrl;
                mImgSignUrl.setImageBitmap(UserSignActivity.imageBitmap);
                txt_user_sign.setText("重新签名");
            } else {
                isHaveSign = false;
            }
        }
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // Fills payee, account, bank and branch together from the chosen entry.
            PayeeListBean.DataBean.ListBean listBean = (PayeeListBean.DataBean.ListBean) data.getSerializableExtra("bankInfo");
            mEtSkdw.setText(listBean.getCollectionCompany());
            mEtYhzh.setText(listBean.getBankAccount());
            mTvBankName.setText(listBean.getDepositBank());
            mEtKhh.setText(listBean.getZhiHang());
        }
    }

    @Override
    public void upLoadFileData(UploadBean uploadBean) {
        ToastUtils.showToast(uploadBean.getInfo());
        loadDialog.dismiss();
        files.clear();
        photos.add(photos.size() - 1, Constants.PHOTO_URL + uploadBean.getData().get(0));

        photoAdapter.setData(photos);
    }

    @Override
    public void addFysqdData(CommodBean commodBean) {
        finish();
    }

    @Override
    public void addZjsqdData(CommodBean commodBean) {
        finish();
    }

    @Override
    public void addJksqdData(CommodBean commodBean) {
        finish();
    }

    @Override
    public void addSksqdData(CommodBean commodBean) {
        loadDialog.dismiss();
        finish();
    }

    @Override
    public void getProjectAllData(ProjectAllBean projectAllBean) {
        // Replaces the list contents instead of appending, so repeated resumes do not duplicate
        // projects.
        proList.clear();
        proList.addAll(projectAllBean.getData());
    }

    @Override
    public void addJssqdData(CommodBean commodBean) {

    }

    @Override
    public void showWaitingDialog() {

    }

    @Override
    public void dismissWaitingDialog() {

    }

    @Override
    public void loginTimeout() {

    }

    @Override
    public void updateInfo(int flag, Object object) {

    }

    @Override
    public void getProjectListData(ProjectListBean projectListBean) {

    }

    @Override
    public void getNumberData(NumberData numberData) {

    }

    @Override
    public void getBankListData(BankListBean bankListBean) {

    }
}
