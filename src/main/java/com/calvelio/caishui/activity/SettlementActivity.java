/*
 * Runs a form for creating or editing a settlement request: project, signature, working hours,
 * three amounts with a derived balance, payee bank details and photos. Each onResume reloads the
 * project list through UserHomePresenter into proList, and both the project dialog and submit
 * index it by Constants.selectAllPid. Photos live in the photos list, with an add-photo
 * placeholder always kept as its last entry. A picked image is uploaded through
 * UserAddSpPresenter, and the returned URL is inserted just before that placeholder. Signature,
 * bank and payee values come back from other screens through onActivityResult, and submit
 * validates the fields in order before sending either an add or a change.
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

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for both presenters, so it must implement every callback of both interfaces;
 * the ones this screen has no use for are left empty.
 */
public class SettlementActivity extends BaseActivity implements View.OnClickListener, UserAddSpView.View, UserHomeView.View {

    @BindView(R.id.img_sign_url)
    ImageView mImgSignUrl;
    @BindView(R.id.rv_photo)
    RecyclerView mRvPhoto;
    /**
     * Renders the photos list; each change to photos is followed by setData so the strip redraws.
     */
    PhotoAdapter photoAdapter;
    @BindView(R.id.txt_select_pro)
    TextView mTvProName;
    @BindView(R.id.et_gzsj)
    EditText mEtGzsj;
    @BindView(R.id.et_jsje)
    EditText mEtJsje;
    @BindView(R.id.et_jkje)
    EditText mEtJkje;
    @BindView(R.id.et_kcje)
    EditText mEtKcje;
    @BindView(R.id.txt_jyje)
    TextView mTvJyje;
    @BindView(R.id.et_skdw)
    EditText mEtSkdw;
    @BindView(R.id.et_zw)
    EditText mEtZw;
    @BindView(R.id.et_yhzh)
    EditText mEtYhzh;
    @BindView(R.id.et_mxsm)
    EditText mEtMxsm;
    @BindView(R.id.txt_get_bank)
    EditText mTvBankName;
    @BindView(R.id.et_khh)
    EditText mEtKhh;
    @BindView(R.id.payeeImg)
    ImageView payeeImg;
    @BindView(R.id.txt_user_sign)
    TextView userSignTv;
    @BindView(R.id.bankImg)
    ImageView bankImg;
    private Dialog loadDialog;
    /**
     * Becomes true only in changeInfo. It switches submit to Constants.CHANGE_JS, adds the record
     * pid, and lets the stored project be kept.
     */
    private boolean isChange = false;
    /**
     * Gate checked by submit. It is set when an edited request already has a signature or when
     * UserSignActivity returns extras.
     */
    private boolean isHaveSign = false;
    /**
     * Signature URL sent as approvalSignature. While it is non-null, tapping the signature image
     * previews it instead of opening the signing screen.
     */
    String imageUrl = null;
    /**
     * Request being edited, stored only by changeInfo; submit reads it only when isChange is true.
     */
    SpDetailBean spDetailBean;


    @Override
    protected void initView() {
        StatusBarUtil.setImmersiveStatusBar(this, true, Color.WHITE);
        // The placeholder URI names the add-photo mipmap by resource id. It must be the last
        // entry, because the click handler, submit and photo insertion all treat the final slot as
        // the add button.
        photos.add("android.resource://" + getPackageName() + "/mipmap/" + R.mipmap.icon_add_photo);
        photoAdapter = new PhotoAdapter(this, photos);
        // This local shadows the field; changeInfo is what stores it on the activity.
        SpDetailBean spDetailBean = (SpDetailBean) getIntent().getSerializableExtra("bean");
        if (spDetailBean != null) {
            // Runs before the watchers below are attached, so filling the amount fields here does
            // not recompute the balance, and the stored balance stays shown.
            changeInfo(spDetailBean);
        }
        loadDialog = LoadingDialog.createLoadingDialog(this, "");
        // One watcher is attached to each amount field, so editing any of the three recomputes the
        // balance from all of them.
        changeMoneyVis(mEtJsje);
        changeMoneyVis(mEtJkje);
        changeMoneyVis(mEtKcje);
    }

    /**
     * onTextChanged normalises what was typed into a money format, and afterTextChanged then
     * recomputes the balance. Each setText inside re-enters the same watcher with the corrected
     * text.
     */
    private void changeMoneyVis(EditText mEtMoney) {
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A cleared field skips the format rules, but afterTextChanged still runs and
                // counts it as 0.
                if (TextUtils.isEmpty(charSequence.toString())) {
                    return;
                }
                // A leading point gets a zero in front, e.g. "." becomes "0.".
                if (charSequence.toString().startsWith(".")) {
                    mEtMoney.setText("0" + charSequence);
                    mEtMoney.setSelection(mEtMoney.getText().length());
                    return;
                }
                if (charSequence.toString().contains(".")) {
                    // More than two digits after the point are cut to two, e.g. "12.345" has its
                    // point at index 2, so subSequence(0, 5) keeps "12.34".
                    if ((charSequence.length() - 1 - charSequence.toString().indexOf(".")) > 2) {
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
                        mEtMoney.setText(charSequence);
                        mEtMoney.setSelection(charSequence.length());
                    }
                }
                // A leading zero followed by a digit is rejected, e.g. typing "05" resets the
                // field to "0".
                if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        mEtMoney.setText(charSequence.subSequence(0, 1));
                        mEtMoney.setSelection(1);
                        return;
                    } else if (charSequence.toString().length() == 4) {
                        if (Double.valueOf(charSequence.toString()) < 0.01) {
                            ToastUtils.showToast("最小为0.01");
                            mEtMoney.setText("0.01");
                            mEtMoney.setSelection(mEtMoney.getText().toString().trim().length());
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty fields count as 0. The balance is settlement minus loan minus deduction,
                // e.g. 100 - 30 - 5 shows "65.0", reckoned in decimal so 100.1 - 30.05 shows "70.05".
                double yf = Double.parseDouble(StringUtil.isEmpty(mEtJsje.getText().toString()) ? "0" : mEtJsje.getText().toString().trim());
                double gf = Double.parseDouble(StringUtil.isEmpty(mEtJkje.getText().toString()) ? "0" : mEtJkje.getText().toString().trim());
                double kcje = Double.parseDouble(StringUtil.isEmpty(mEtKcje.getText().toString()) ? "0" : mEtKcje.getText().toString().trim());
                mTvJyje.setText(BigDecimal.valueOf(yf).subtract(BigDecimal.valueOf(gf)).subtract(BigDecimal.valueOf(kcje)).toPlainString());
            }
        });
    }

    /**
     * Fills the form from an existing request and switches the screen into edit mode.
     */
    private void changeInfo(SpDetailBean spDetailBean) {
        this.spDetailBean = spDetailBean;
        mTvProName.setText(spDetailBean.getData().getRefProjectName());
        // With a stored signature, both isHaveSign and imageUrl are set, so submit passes the
        // signature check and resends the same URL.
        if (!StringUtil.isEmpty(spDetailBean.getData().getApprovalSignature())) {
            isHaveSign = true;
            imageUrl = spDetailBean.getData().getApprovalSignature();
            GlideUtils.displayRoundImage(this, spDetailBean.getData().getApprovalSignature(), mImgSignUrl, 5, 0);
        }
        mEtGzsj.setText(spDetailBean.getData().getWorkingHours());
        mEtJsje.setText(spDetailBean.getData().getSettlementAmount());
        mEtJkje.setText(spDetailBean.getData().getLoanAmount());
        mEtKcje.setText(spDetailBean.getData().getDeductionAmount());
        mTvJyje.setText(spDetailBean.getData().getBalanceAmount());
        mEtMxsm.setText(spDetailBean.getData().getDetailedDescription());
        mEtSkdw.setText(spDetailBean.getData().getCollectionCompany());
        mEtYhzh.setText(spDetailBean.getData().getBankAccount());
        mEtZw.setText(spDetailBean.getData().getRole());
        // depositBank holds the bank name and branch separated by a space, as submit builds it.
        // The name is the text before the first space and the branch is the text after it,
        // e.g. "BankA BranchB". The value must contain a space.
        mTvBankName.setText(spDetailBean.getData().getDepositBank().substring(0, spDetailBean.getData().getDepositBank().indexOf(" ")));
        mEtKhh.setText(spDetailBean.getData().getDepositBank().substring(spDetailBean.getData().getDepositBank().indexOf(" ") + 1));
        // Each photo is inserted before the placeholder, so they keep their order.
        for (int i = 0; i < spDetailBean.getData().getPhotoBeans().size(); i++) {
            photos.add(photos.size() - 1, spDetailBean.getData().getPhotoBeans().get(i).getData());
        }
        // The photos from the request now sit before the placeholder, e.g. two stored photos give
        // [p1, p2, placeholder].
        photoAdapter.setData(photos);
        isChange = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes projects every time the screen comes to the front; proList is filled later, in
        // getProjectAllData.
        userHomePresenter.getProjectAll();
    }

    @Override
    protected void initData() {
        // Resets the shared selection index so a fresh screen defaults to the first project in
        // proList.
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
                // The last position is the placeholder and opens the picker; any other position
                // previews the photos.
                if (position == photos.size() - 1) {
                    selectPicture();
                } else {
                    // The copy drops the placeholder. Because the placeholder is last, each
                    // remaining index still matches the tapped position.
                    ArrayList<String> newPhotos = new ArrayList<>();
                    for (int i = 0; i < photos.size(); i++) {
                        newPhotos.add(photos.get(i));
                    }
                    newPhotos.remove(photos.size() - 1);
                    ImagePreviewUtils.ImagePreview(SettlementActivity.this, newPhotos, position);
                }
            }
        });
        photoAdapter.setOnItemDeleteListener(new PhotoAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(int position) {
                // Removes from the same list that submit reads, so a deleted photo is not sent.
                photos.remove(position);
                photoAdapter.setData(photos);
            }
        });

    }

    /**
     * Picks one image and passes it to choosePicSuccess; a read failure is shown as a toast.
     */
    private void selectPicture() {
        ImagePicker.withMulti(new PicSelectPresent())//指定presenter
                .setMaxCount(1)//图片的最大选择数量
                .setColumnCount(3)//列表每行显示个数
                .mimeTypes(MimeType.ofImage())//只显示图片
                .showCamera(true)//列表是否显示拍照按钮
                .setPreview(true)//是否开启预览功能
                .setPreviewVideo(false)//预览时是否播放视频
                .setVideoSinglePick(false)//视频不限时长单选：如果是，则只能选视频
                .setSinglePickImageOrVideoType(false)//图片和视频是否单一选择，如果是，则图片和视频只能选一种
                .setOriginal(false)//是否开启原图
                .setDefaultOriginal(false)//是否默认原图
                .setSelectMode(0)//选择模式
                .setLastImageList(null)//历史数据，标识已经选过的
                .setShieldList(null)//已选图片里面需要排除的图片地址
                .pick(this, imagePickerList -> {
                    // An empty result, such as a cancelled pick, does nothing.
                    if (imagePickerList.size() > 0) {
                        try {
                            choosePicSuccess(imagePickerList);
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtils.showToast("图片读取失败");
                        }
                    }
                });
    }

    /**
     * From Android Q on, the file is obtained from the content URI. Below Q, the file at the
     * item's path is decoded and saved as a PNG named by the item id in external storage. Every
     * pending file is then uploaded.
     */
    private void choosePicSuccess(ArrayList<ImageItem> imagePickerList) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File file = FilesUtils.uriToFileApiQ(imagePickerList.get(0).getUri(), this);
            files.add(file);
        } else {
            try (FileInputStream in = new FileInputStream(imagePickerList.get(0).path)) {
                File file = FilesUtils.saveFile(BitmapFactory.decodeStream(in), Environment.getExternalStorageDirectory().toString(), imagePickerList.get(0).getId() + ".png");
                files.add(file);
            }
        }
        // The loading dialog is dismissed in upLoadFileData once the upload answers.
        loadDialog.show();
        userAddSpPresenter.upLoadFile(files);
    }

    @Override
    @OnClick({R.id.img_settlement_back, R.id.img_sign_url, R.id.txt_select_pro, R.id.txt_submit,R.id.txt_user_sign,R.id.payeeImg,R.id.bankImg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_settlement_back:
                finish();
                break;
            case R.id.img_sign_url:
                if (imageUrl != null) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(imageUrl);
                    ImagePreviewUtils.ImagePreview(this, list, 0);
                } else {
                    // Request code 666 is matched in onActivityResult to read the signature
                    // result.
                    startActivityForResult(new Intent(this, UserSignActivity.class), 666);
                }
                break;
            case R.id.txt_select_pro:
                // The dialog gets proList; onSuccess reads the chosen index from
                // Constants.selectAllPid.
                new CommomDialog(this, new CommomDialog.OnSelectProListener() {
                    @Override
                    public void onSuccess() {
                        mTvProName.setText(proList.get(Constants.selectAllPid).getProjectName());
                    }
                }, 10, proList).show();
                break;
            case R.id.txt_submit:
                submit();
                break;
            case R.id.txt_user_sign:
                startActivityForResult(new Intent(this, UserSignActivity.class), 666);
                break;
            case R.id.payeeImg:
            // Request code 1001 is matched in onActivityResult to fill the payee fields.
            startActivityForResult(new Intent(this, PayeeActivity.class), 1001);
                break;
            case R.id.bankImg:
                // Request code 0 is matched in onActivityResult to fill the bank name.
                startActivityForResult(new Intent(this, BankListActivity.class), 0);
                break;
            default:
                break;
        }
    }

    /**
     * Only the first failing check is shown as a toast, and nothing is sent until every check
     * passes.
     */
    private void submit() {
        if (StringUtil.isEmpty(mTvProName.getText().toString().trim())) ToastUtils.showToast("请选择项目");
        else if (!isHaveSign) ToastUtils.showToast("请签名");
        else if (StringUtil.isEmpty(mEtGzsj.getText().toString().trim())) ToastUtils.showToast("工作时间不能为空");
        else if (StringUtil.isEmpty(mEtJsje.getText().toString().trim())) ToastUtils.showToast("结算金额不能为空");
        else if (StringUtil.isEmpty(mEtJkje.getText().toString().trim())) ToastUtils.showToast("借款金额不能为空");
        else if (StringUtil.isEmpty(mEtKcje.getText().toString().trim())) ToastUtils.showToast("扣除金额不能为空");
        else if (StringUtil.isEmpty(mEtKcje.getText().toString().trim())) ToastUtils.showToast("扣除金额不能为空");
        else if (StringUtil.isEmpty(mEtSkdw.getText().toString().trim())) ToastUtils.showToast("借款人不能为空");
        else if (StringUtil.isEmpty(mEtZw.getText().toString().trim())) ToastUtils.showToast("职务不能为空");
        else if (StringUtil.isEmpty(mEtYhzh.getText().toString().trim())) ToastUtils.showToast("银行账号不能为空");
        else if (StringUtil.isEmpty(mEtKhh.getText().toString().trim())) ToastUtils.showToast("开户行不能为空");
        else {
            JSONObject jsonObject = new JSONObject();
            // isHaveSign is only set together with imageUrl, so the signature sent here is
            // non-null.
            jsonObject.put("approvalSignature", imageUrl);
            jsonObject.put("bankAccount", mEtYhzh.getText().toString().trim());
            jsonObject.put("collectionCompany", mEtSkdw.getText().toString().trim());
            jsonObject.put("deductionAmount", mEtKcje.getText().toString().trim());
            // Each part is trimmed before joining, so an empty bank name yields " branch", which
            // changeInfo later splits into an empty name and "branch".
            jsonObject.put("depositBank", mTvBankName.getText().toString().trim() + " " + mEtKhh.getText().toString().trim());
            jsonObject.put("detailedDescription", mEtMxsm.getText().toString().trim());
            jsonObject.put("loanAmount", mEtJkje.getText().toString().trim());
            jsonObject.put("role", mEtZw.getText().toString().trim());
            // proList must hold at least selectAllPid + 1 entries here. An edit whose own project
            // is still shown keeps that project.
            jsonObject.put("refProjectPid", isChange && !mTvProName.getText().toString().equals(proList.get(Constants.selectAllPid).getProjectName())
                    ? spDetailBean.getData().getRefProjectPid() : proList.get(Constants.selectAllPid).getPid());
            jsonObject.put("settlementAmount", mEtJsje.getText().toString().trim());
            jsonObject.put("workingHours", mEtGzsj.getText().toString().trim());
            // The pid is sent only when editing, so the request targets the existing record.
            if (isChange) {
                jsonObject.put("pid", spDetailBean.getData().getPid());
            }
            // Two or more entries means at least one uploaded photo besides the placeholder. The
            // placeholder is left out so only photo URLs are sent.
            if (photos.size() >= 2) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < photos.size() - 1; i++) {
                    JSONObject arrJson = new JSONObject();
                    arrJson.put("type", "imgbox");
                    arrJson.put("data", photos.get(i));
                    jsonArray.add(arrJson);
                }
                // Uploaded photos are sent as imgbox entries, e.g. [p1, p2, placeholder] gives two
                // entries.
                jsonObject.put("paperMaterials", jsonArray.toArray());
            }
            loadDialog.show();
            // The dialog is dismissed in addJssqdData, which also closes the screen.
            userAddSpPresenter.addJssqd(jsonObject, isChange ? Constants.CHANGE_JS : Constants.ADD_JS);
        }
    }

    /**
     * Ordered photo URLs plus the trailing placeholder, filled at construction before initView
     * adds the placeholder.
     */
    List<String> photos = new ArrayList<>();


    /**
     * Files waiting for upload; cleared after each successful upload so the next pick sends only
     * its own file.
     */
    List<File> files = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //0表示选择跳转到银行选择界面返回的值
        if (requestCode == 0 && resultCode == RESULT_OK) {
            String bankName = null;
            Bundle extras = data.getExtras();
            if (extras != null) {
                bankName = extras.getString("bankName");
            }
            mTvBankName.setText(bankName);
        }
        // The URL is prefixed with Constants.PHOTO_URL, and the preview bitmap is read from
        // UserSignActivity's static field instead of being downloaded.
        if (requestCode == 666 && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                imageUrl = Constants.PHOTO_URL + extras.getString("signUrl");
                isHaveSign = true;
                mImgSignUrl.setImageBitmap(UserSignActivity.imageBitmap);
                userSignTv.setText("重新签名");
            } else {
                // A result without extras clears the sign flag even if a signature was set
                // earlier.
                isHaveSign = false;
            }
        }
        if (requestCode == 1001 && resultCode == RESULT_OK) {
           // The payee's bank name and branch go into the two fields that submit joins into
           // depositBank.
           PayeeListBean.DataBean.ListBean  bankInfo= (PayeeListBean.DataBean.ListBean) data.getSerializableExtra("bankInfo");
           mEtSkdw.setText(bankInfo.getCollectionCompany());
           mEtYhzh.setText(bankInfo.getBankAccount());
           mTvBankName.setText(bankInfo.getDepositBank());
           mEtKhh.setText(bankInfo.getZhiHang());

        }
    }

    /**
     * Inserts the first returned path, prefixed with Constants.PHOTO_URL, before the placeholder
     * and clears the pending files.
     */
    @Override
    public void upLoadFileData(UploadBean uploadBean) {
        ToastUtils.showToast(uploadBean.getInfo());
        loadDialog.dismiss();
        files.clear();
        photos.add(photos.size() - 1, Constants.PHOTO_URL + uploadBean.getData().get(0));
        photoAdapter.setData(photos);
    }

    /**
     * The other request kinds also close the screen, but only addJssqdData dismisses the loading
     * dialog first.
     */
    @Override
    public void addFysqdData(CommodBean data) {
        finish();
    }

    @Override
    public void addZjsqdData(CommodBean data) {
        finish();
    }

    @Override
    public void addJksqdData(CommodBean data) {
        finish();
    }

    @Override
    public void addSksqdData(CommodBean data) {
        finish();
    }

    /**
     * The dialog is dismissed before the screen closes, after a settlement add or change has
     * succeeded.
     */
    @Override
    public void addJssqdData(CommodBean data) {
        loadDialog.dismiss();
        finish();
    }

    @Override
    public void getBankListData(BankListBean bankListBean) {

    }

    /**
     * Empty until the first project response arrives, yet both the dialog and submit index it by
     * Constants.selectAllPid.
     */
    private List<ProjectAllBean.DataBean> proList = new ArrayList<>();

    /**
     * Both presenters are built at field initialisation with this activity as their view, so they
     * exist before initView and onResume use them.
     */
    private UserAddSpPresenter userAddSpPresenter = new UserAddSpPresenter(this);
    private UserHomePresenter userHomePresenter = new UserHomePresenter(this);

    @Override
    public void updateInfo(int code, Object o) {

    }

    @Override
    public void loginTimeout() {

    }

    /**
     * Loading here is handled by loadDialog directly, so the presenter's waiting hooks do nothing.
     */
    @Override
    public void showWaitingDialog() {

    }

    @Override
    public void dismissWaitingDialog() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_settlement;
    }

    @Override
    public void getNumberData(NumberData numberData) {

    }

    @Override
    public void getProjectAllData(ProjectAllBean listBeans) {
        // Clearing before adding keeps repeated onResume calls from duplicating projects.
        proList.clear();
        proList.addAll(listBeans.getData());
    }

    @Override
    public void getProjectListData(ProjectListBean projectListBean) {

    }

}
