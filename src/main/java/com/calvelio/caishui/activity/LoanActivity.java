/*
 * Runs a request form that either starts empty or, when a SpDetailBean arrives in the intent,
 * edits an existing record. The form's fields, a signature address, a project chosen from proList
 * and a photo list all feed submit. submit checks the required inputs in turn and sends one JSON
 * body through UserAddSpPresenter, which answers through the View callbacks, where addJksqdData
 * closes the screen. Photos go through pick, upload and insert: selectPicture passes the image to
 * choosePicSuccess, which uploads files, and upLoadFileData puts the returned address into photos.
 * The photos list keeps an add tile as its last entry, and Constants.selectAllPid is read as the
 * chosen project's index into proList.
 */
package com.calvelio.caishui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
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
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LoanActivity extends BaseActivity implements View.OnClickListener, UserAddSpView.View, UserHomeView.View {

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
    @BindView(R.id.et_jkr)
    EditText mEtSkdw;
    @BindView(R.id.et_zw)
    EditText mEtZw;
    @BindView(R.id.et_yhzh)
    EditText mEtYhzh;
    @BindView(R.id.et_khh)
    EditText mEtKhh;
    @BindView(R.id.payeeImg)
    ImageView payeeImg;
    @BindView(R.id.txt_user_sign)
    TextView txt_user_sign;
    /**
     * Shown before each upload and each submit; dismissed in upLoadFileData and addJksqdData.
     */
    private Dialog loadDialog;

    PhotoAdapter photoAdapter;
    /**
     * Set only in changeInfo; submit reads its pid and refProjectPid when isChange is true.
     */
    SpDetailBean spDetailBean;
    /**
     * True once an existing record has been loaded, which makes submit add the record pid and use
     * the change code.
     */
    private boolean isChange = false;
    /**
     * Gates submit; set by a stored signature in changeInfo or a new one from the signature
     * screen.
     */
    private boolean isHaveSign = false;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_loan;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setImmersiveStatusBar(this, true, Color.WHITE);
        // Seeds photos with the add tile, a resource URI to the add-photo image; later inserts all
        // go before it so it stays last.
        photos.add("android.resource://" + this.getPackageName() + "/mipmap/" + R.mipmap.icon_add_photo);
        photoAdapter = new PhotoAdapter(this, photos);

        Intent intent = getIntent();
        // An edit passes the existing record as the serializable extra "bean"; without it the form
        // stays empty as a new request.
        SpDetailBean bean = (SpDetailBean) intent.getSerializableExtra("bean");
        if (bean != null) {
            changeInfo(bean);
        }
        loadDialog = LoadingDialog.createLoadingDialog(this, "");
        // Limits the amount to two decimals and no zero before another digit; each setText here
        // runs this method again with the corrected text, which then passes the checks.
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                if (s.toString().contains(".")) {
                    // Digits after the point are length minus one minus the point index; for
                    // "12.345" that is 6-1-2=3, so the text is cut at index 5 to "12.34" and the
                    // cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mEtMoney.setText(s);
                        mEtMoney.setSelection(s.length());
                    }
                }
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    // A zero followed by a digit collapses to the zero alone, e.g. "05" becomes
                    // "0".
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtMoney.setText(s.subSequence(0, 1));
                        mEtMoney.setSelection(1);
                        return;
                    } else {
                        // Only a full two-decimal value is clamped: "0.00" has length 4 and value
                        // 0.0, below 0.01, so it becomes "0.01"; "0.0" is left as typed.
                        if (s.toString().length() == 4) {
                            if (Double.valueOf(s.toString()) < 0.01) {
                                ToastUtils.showToast("最小为0.01");
                                mEtMoney.setText("0.01");
                                mEtMoney.setSelection(mEtMoney.getText().toString().trim().length());
                            }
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
     * Fills every field from an existing record and marks the form as an edit; a stored signature
     * is shown with rounded corners and counts as signed, so submit will not ask for a new one.
     */
    private void changeInfo(SpDetailBean bean) {
        spDetailBean = bean;
        mTvProName.setText(bean.getData().getRefProjectName());
        if (!StringUtil.isEmpty(bean.getData().getApprovalSignature())) {
            isHaveSign = true;
            imageUrl = bean.getData().getApprovalSignature();
            GlideUtils.displayRoundImage(this, bean.getData().getApprovalSignature(), mImgSignUrl, 5, 0);
        }
        mEtMoney.setText(bean.getData().getAmountMoney());
        mEtYt.setText(bean.getData().getPurpose());
        mEtMxsm.setText(bean.getData().getDetailedDescription());
        mEtSkdw.setText(bean.getData().getCollectionCompany());
        mEtYhzh.setText(bean.getData().getBankAccount());
        mEtZw.setText(bean.getData().getRole());
        // depositBank is stored as bank name and branch joined by a space (see submit). The name
        // is the text before the first space and the branch is the text after it, e.g.
        // "ABank North Road" gives "ABank" and "North Road".
        mTvBankName.setText(bean.getData().getDepositBank().substring(0, spDetailBean.getData().getDepositBank().indexOf(" ")));
        mEtKhh.setText(bean.getData().getDepositBank().substring(spDetailBean.getData().getDepositBank().indexOf(" ") + 1));
        // Each stored photo goes in before the add tile, which keeps their order and the add tile
        // last, e.g. [a, b] becomes [a, b, add].
        for (int i = 0; i < bean.getData().getPhotoBeans().size(); i++) {
            photos.add(photos.size() - 1, bean.getData().getPhotoBeans().get(i).getData());
        }
        photoAdapter.setData(photos);
        isChange = true;
    }

    private UserAddSpPresenter userAddSpPresenter = new UserAddSpPresenter(this);
    private UserHomePresenter userHomePresenter = new UserHomePresenter(this);
    /**
     * Full address of the signature image; null until a stored or new signature arrives, and while
     * set a tap on the signature image previews it.
     */
    String imageUrl = null;

    List<String> photos = new ArrayList<>();
    /**
     * Local files waiting for upload; emptied only in upLoadFileData.
     */
    List<File> files = new ArrayList<>();
    /**
     * Project choices; refilled on each resume and indexed by Constants.selectAllPid.
     */
    private List<ProjectAllBean.DataBean> proList = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the projects every time the screen comes to the front; getProjectAllData
        // receives the result.
        userHomePresenter.getProjectAll();
    }

    @Override
    protected void initData() {
        // Resets the shared selection index, so until the dialog picks another project, submit
        // uses the first entry in proList.
        Constants.selectAllPid = 0;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRvPhoto.setLayoutManager(linearLayoutManager);
        mRvPhoto.addItemDecoration(new SpaceItemDecoration(50, UIUtils.dip2px(this, 10), false));
        photoAdapter = new PhotoAdapter(this, photos);
        mRvPhoto.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new PhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The last position is the add tile, so a tap there opens the picker and any other
                // tap previews the real photos. Dropping the tile from the copy leaves the real
                // photos at the same positions, so position still points at the tapped photo.
                if (position == photos.size() - 1) {
                    selectPicture();
                } else {
                    ArrayList<String> preList = new ArrayList<>();
                    for (int i = 0; i < photos.size(); i++) {
                        preList.add(photos.get(i));
                    }
                    preList.remove(photos.size() - 1);
                    ImagePreviewUtils.ImagePreview(LoanActivity.this, preList, position);
                }
            }
        });

        photoAdapter.setOnItemDeleteListener(new PhotoAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(int position) {
                photos.remove(position);
                photoAdapter.setData(photos);
            }
        });
    }

    // 选择图片
    private void selectPicture() {
        // Picks one image at a time with the camera allowed; the result goes to choosePicSuccess,
        // and a read failure shows a toast instead.
        ImagePicker.withMulti(new PicSelectPresent())
                .setMaxCount(1)// 设置最大选择图片数目
                .setColumnCount(3)// 设置列数
                .mimeTypes(MimeType.ofImage())// 设置要加载的文件类型
                .showCamera(true)// 是否显示拍照按钮
                .setPreview(true)// 是否开启预览功能
                .setPreviewVideo(false)// 是否开启视频文件预览
                .setVideoSinglePick(false)// 为单选视频时,选择后是否马上返回
                .setSinglePickImageOrVideoType(false)// 是否开启图片和视频单选
                .setOriginal(false)// 显示原图控件
                .setDefaultOriginal(false)// 默认原图
                .setSelectMode(0)// 设置选中模式
                .setLastImageList(null)// 设置上一个界面选择过的图片数据
                .setShieldList(null)// 设置需要屏蔽的图片数据
                .pick(LoanActivity.this, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // An empty result does nothing.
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
        // From Android 10 the picked content URI is copied into a file; older versions read the
        // path directly, decode it to a Bitmap and save it as a PNG named after the item id in the
        // external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File file = FilesUtils.uriToFileApiQ(items.get(0).getUri(), LoanActivity.this);
            files.add(file);
        } else {
            String filepath = items.get(0).path;
            try (InputStream inputStream = new FileInputStream(filepath)) {
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                String name = items.get(0).getId() + ".png";
                File file = FilesUtils.saveFile(bitmap, Environment.getExternalStorageDirectory().toString(), name);
                files.add(file);
            }
        }
        // The whole files list is uploaded, and it is cleared only when upLoadFileData reports
        // success.
        loadDialog.show();
        userAddSpPresenter.upLoadFile(files);
    }

    @OnClick({R.id.img_sign_url, R.id.img_loan_back, R.id.txt_user_sign, R.id.txt_submit, R.id.txt_select_pro, R.id.bankImg, R.id.payeeImg})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // With a signature present the tap previews it; without one it opens the signature
            // screen, as the sign text does.
            case R.id.img_sign_url:
                if (imageUrl != null) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(imageUrl);
                    ImagePreviewUtils.ImagePreview(LoanActivity.this, list, 0);
                } else {
                    startActivityForResult(new Intent(LoanActivity.this, UserSignActivity.class), 666);
                }
                break;
            case R.id.img_loan_back:
                finish();
                break;
            case R.id.txt_user_sign:
                startActivityForResult(new Intent(LoanActivity.this, UserSignActivity.class), 666);
                break;
            case R.id.txt_submit:
                submit();
                break;
            case R.id.txt_select_pro:
                // On success the dialog's choice is read back through Constants.selectAllPid and
                // its project name is shown.
                new CommomDialog(LoanActivity.this, new CommomDialog.OnSelectProListener() {
                    @Override
                    public void onSuccess() {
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
        }
    }

    /**
     * Checks run in a fixed order, and the first missing input shows its toast and stops, so
     * nothing is sent until the project, the signature and seven text fields are filled.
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


        JSONObject jsonBody = new JSONObject();

        jsonBody.put("amountMoney", mEtMoney.getText().toString().trim());
        jsonBody.put("approvalSignature", imageUrl);
        jsonBody.put("bankAccount", mEtYhzh.getText().toString().trim());
        jsonBody.put("collectionCompany", mEtSkdw.getText().toString().trim());
        jsonBody.put("depositBank", mTvBankName.getText().toString().trim() + " " + mEtKhh.getText().toString().trim());
        jsonBody.put("detailedDescription", mEtMxsm.getText().toString().trim());
        jsonBody.put("purpose", mEtYt.getText().toString().trim());
        // An edit whose own project is still shown keeps that project.
        jsonBody.put("refProjectPid", isChange && !mTvProName.getText().toString().equals(proList.get(Constants.selectAllPid).getProjectName())
                ? spDetailBean.getData().getRefProjectPid() : proList.get(Constants.selectAllPid).getPid());
        jsonBody.put("role", mEtZw.getText().toString().trim());

        // Only an edit carries the record pid, which pairs with the CHANGE_JK code chosen below.
        if (isChange) {
            jsonBody.put("pid", spDetailBean.getData().getPid());
        }
        // At least two entries means there is at least one real photo besides the add tile. The
        // tile is left out when the addresses are sent as typed "imgbox" items.
        if (photos.size() >= 2) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < photos.size() - 1; i++) {
                JSONObject jsonItem = new JSONObject();
                jsonItem.put("type", "imgbox");
                jsonItem.put("data", photos.get(i));
                array.add(jsonItem);
            }
            jsonBody.put("paperMaterials", array.toArray());
        }


        // The loader stays up until addJksqdData dismisses it.
        loadDialog.show();

        userAddSpPresenter.addJksqd(jsonBody, isChange ? Constants.CHANGE_JK : Constants.ADD_JK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the bank list, 666 the signature screen and 1001 the payee list.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // Without an extras bundle bankName stays null, which clears the bank name field.
            Bundle bundle = data.getExtras();
            String bankName = null;
            if (bundle != null) {
                bankName = bundle.getString("bankName");
            }
            mTvBankName.setText(bankName);
        }
        if (requestCode == 666 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // The returned path is prefixed with PHOTO_URL for the stored address, while the
                // shown image comes from UserSignActivity's static imageBitmap rather than from
                // that address.
                String url = bundle.getString("signUrl");
                imageUrl = Constants.PHOTO_URL + url;
                isHaveSign = true;
                txt_user_sign.setText("重新签名");
                mImgSignUrl.setImageBitmap(UserSignActivity.imageBitmap);
            } else {
                // A result with no extras clears the signed flag, so submit asks for a signature
                // again even though imageUrl keeps its earlier value.
                isHaveSign = false;
            }

        }
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // The payee's depositBank fills the bank name field and its zhiHang fills the branch
            // field, the two parts submit joins into depositBank.
            PayeeListBean.DataBean.ListBean bean = (PayeeListBean.DataBean.ListBean) data.getSerializableExtra("bankInfo");
            mEtSkdw.setText(bean.getCollectionCompany());
            mEtYhzh.setText(bean.getBankAccount());
            mTvBankName.setText(bean.getDepositBank());
            mEtKhh.setText(bean.getZhiHang());
        }
    }

    /**
     * Required by the View interfaces; this screen drives its own loadDialog instead.
     */
    @Override
    public void showWaitingDialog() {

    }

    @Override
    public void dismissWaitingDialog() {

    }

    @Override
    public void updateInfo(int flag, Object obj) {

    }

    @Override
    public void loginTimeout() {

    }

    @Override
    public void addFysqdData(CommodBean bean) {
        finish();
    }

    @Override
    public void addZjsqdData(CommodBean bean) {
        finish();

    }

    @Override
    public void addJksqdData(CommodBean bean) {
        // Success of submit: hides the loader and closes the form.
        loadDialog.dismiss();
        finish();
    }

    @Override
    public void addJssqdData(CommodBean bean) {

    }

    @Override
    public void addSksqdData(CommodBean bean) {

    }

    @Override
    public void upLoadFileData(UploadBean bean) {
        // Uses only the first returned path, prefixes it with PHOTO_URL and inserts it just before
        // the add tile, e.g. [a, add] becomes [a, new, add].
        ToastUtils.showToast(bean.getInfo());
        loadDialog.dismiss();
        files.clear();
        photos.add(photos.size() - 1, Constants.PHOTO_URL + bean.getData().get(0));
        photoAdapter.setData(photos);

    }

    @Override
    public void getProjectAllData(ProjectAllBean bean) {
        // Replaces the list instead of appending to it, so repeated resumes do not duplicate
        // projects.
        proList.clear();
        proList.addAll(bean.getData());
    }

    @Override
    public void getProjectListData(ProjectListBean bean) {

    }

    @Override
    public void getBankListData(BankListBean bean) {

    }

    @Override
    public void getNumberData(NumberData data) {

    }
}
