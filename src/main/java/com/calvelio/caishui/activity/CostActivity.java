/*
 * Drives a screen for creating or editing an expense request, which is sent to the server as JSON
 * through UserAddSpPresenter. initView adds the add-photo placeholder, fills the form when a
 * "bean" extra is passed (edit mode) and sets up the money input rules. initData wires the photo
 * strip, and each onResume reloads the project list into proList. Picked images are uploaded at
 * once, and the returned URLs go into photos just before the placeholder. The signature, bank and
 * payee screens return their results through onActivityResult. submit checks the fields, builds
 * the JSON and sends it, and addFysqdData closes the screen. The static Constants.selectAllPid is
 * used as the index of the chosen project in proList.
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

import androidx.annotation.Nullable;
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
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for two presenters: UserAddSpPresenter handles uploads and saving the form,
 * and UserHomePresenter loads the project list. Callbacks this screen does not use are left empty.
 */
public class CostActivity extends BaseActivity implements View.OnClickListener, UserAddSpView.View, UserHomeView.View {

    @BindView(R.id.txt_get_bank)
    EditText mTvBankName;
    @BindView(R.id.bankImg)
    ImageView bankImg;
    @BindView(R.id.img_sign_url)
    ImageView mImgSignUrl;
    @BindView(R.id.rv_photo)
    RecyclerView mRvPhoto;

    /**
     * Gates submit; set by changeInfo when the saved request already has a signature, or by a
     * signature result.
     */
    private boolean isHaveSign = false;
    /**
     * Set to true only by changeInfo. It makes submit send the existing pid and use
     * Constants.CHANGE_FY instead of ADD_FY.
     */
    private boolean isChange = false;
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
    /**
     * Shown before an upload or a submit, and dismissed in upLoadFileData or addFysqdData.
     */
    private Dialog loadDialog;
    @BindView(R.id.txt_user_sign)
    TextView txt_user_sign;
    /**
     * URL of the current signature. When it is non-null, tapping the signature image previews it
     * instead of opening the signature screen.
     */
    String imageUrl = null;
    /**
     * Image URLs followed by the add-photo placeholder. Code here adds entries at size() - 1 so
     * the placeholder stays last, and submit and the click handler depend on that.
     */
    List<String> photos = new ArrayList<>();
    PhotoAdapter photoAdapter;
    /**
     * Files waiting to be uploaded; cleared when an upload reply arrives.
     */
    List<File> files = new ArrayList<>();
    /**
     * Cleared and refilled on each project-list reply, which is requested from onResume.
     */
    private List<ProjectAllBean.DataBean> proList = new ArrayList<>();
    private UserAddSpPresenter userAddSpPresenter = new UserAddSpPresenter(this);
    private UserHomePresenter userHomePresenter = new UserHomePresenter(this);
    /**
     * Set only by changeInfo, so it is non-null whenever isChange is true.
     */
    SpDetailBean spDetailBean;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_cost;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setImmersiveStatusBar(this, true, Color.WHITE);
        // An android.resource URI for the add-photo icon; it is the placeholder entry at the end
        // of photos.
        String photoString = "android.resource://" + getPackageName() + "/mipmap/" + R.mipmap.icon_add_photo;
        photos.add(photoString);
        photoAdapter = new PhotoAdapter(CostActivity.this, photos);
        //信息不为空
        SpDetailBean spDetailBean = (SpDetailBean) getIntent().getSerializableExtra("bean");
        if (spDetailBean != null) {
            changeInfo(spDetailBean);
        }
        loadDialog = LoadingDialog.createLoadingDialog(CostActivity.this, "");
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                //控制小数点后方只能输入两位
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    // Cuts the text to two decimals: "12.345" has its dot at index 2, 6 - 1 - 2 =
                    // 3 > 2, so it becomes "12.34". The new text fires this listener again and
                    // passes the check.
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    mEtMoney.setText(s);
                    mEtMoney.setSelection(s.length());
                }
                //如果第一个数字为0，第二个不为点，就不允许输入
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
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
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * Fills the form from a saved request and switches the screen to edit mode.
     */
    private void changeInfo(SpDetailBean spDetailBean) {
        this.spDetailBean = spDetailBean;
        mTvProName.setText(spDetailBean.getData().getRefProjectName());
        if (!StringUtil.isEmpty(spDetailBean.getData().getApprovalSignature())) {
            isHaveSign = true;
            imageUrl = spDetailBean.getData().getApprovalSignature();
            // The saved signature is loaded from its URL with rounded corners.
            GlideUtils.displayRoundImage(CostActivity.this, spDetailBean.getData().getApprovalSignature(), mImgSignUrl,
                    5, 0);
        }
       // This runs before initView adds the money watcher, so a saved amount is not trimmed by the
       // decimal rules.
       mEtMoney.setText(spDetailBean.getData().getAmountMoney());
        mEtYt.setText(spDetailBean.getData().getPurpose());
        mEtMxsm.setText(spDetailBean.getData().getDetailedDescription());
        mEtSkdw.setText(spDetailBean.getData().getCollectionCompany());
        mEtYhzh.setText(spDetailBean.getData().getBankAccount());
        // Precondition: depositBank holds the bank name before its first space and the branch
        // after it. Without a space, indexOf gives -1 and substring(0, -1) throws.
        // submit rebuilds the value as name + " " + branch.
        mTvBankName.setText(spDetailBean.getData().getDepositBank().substring(0, spDetailBean.getData().getDepositBank().indexOf(" ")));
        mEtKhh.setText(spDetailBean.getData().getDepositBank().substring(spDetailBean.getData().getDepositBank().indexOf(" ") + 1));

        // Inserting before the placeholder keeps the bean order and the placeholder last. Beans
        // [p1, p2] give [p1, p2, placeholder].
        for (int i = 0; i < spDetailBean.getData().getPhotoBeans().size(); i++) {
            photos.add(photos.size() - 1, spDetailBean.getData().getPhotoBeans().get(i).getData());
        }
        photoAdapter.setData(photos);
        // Must come after the fields are filled; submit relies on it to send an update instead of
        // a new record.
        isChange = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads projects each time the screen resumes, so proList is current when returning from
        // the picker, signature, bank or payee screens.
        userHomePresenter.getProjectAll();
    }

    @Override
    protected void initData() {
        // Makes index 0, the first project, the default that submit and the project dialog read
        // from the shared static value.
        Constants.selectAllPid = 0;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvPhoto.setLayoutManager(linearLayoutManager);
        mRvPhoto.addItemDecoration(new SpaceItemDecoration(50, UIUtils.dip2px(this, 10), false));
        photoAdapter = new PhotoAdapter(CostActivity.this, photos);
        mRvPhoto.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new PhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // The last position is the placeholder, so tapping it opens the picker instead of
                // a preview.
                if (postion == photos.size() - 1) {
                    selectPicture();
                } else {
                    // The copy leaves out the placeholder. Because the placeholder is last, the
                    // tapped position still matches: photos [a, b, placeholder] with a tap on 1
                    // gives preview list [a, b] at index 1.
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < photos.size(); i++) {
                        list.add(photos.get(i));
                    }
                    list.remove(photos.size() - 1);
                    /**
                     * 点击预览
                     */
                    ImagePreviewUtils.ImagePreview(CostActivity.this, list, postion);
                }
            }
        });

        photoAdapter.setOnItemDeleteListener(new PhotoAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(int pos) {
                // Removes the entry from the shared photos list and pushes the new list to the
                // adapter.
                photos.remove(pos);
                photoAdapter.setData(photos);
            }
        });
    }

    /**
     * 从相册选择图片
     */
    private void selectPicture() {
        // Picks one image at a time; the picker callback passes the result to choosePicSuccess.
        ImagePicker.withMulti(new PicSelectPresent())//指定presenter
                .setMaxCount(1)//设置最大选择数
                .setColumnCount(3)//设置列数
                .mimeTypes(MimeType.ofImage())//设置要加载的文件类型
                .showCamera(true)//显示拍照
                .setPreview(true)//开启预览
                .setPreviewVideo(false)//单独预览视频开关
                .setVideoSinglePick(false)//设置视频单选
                .setSinglePickImageOrVideoType(false)//图片视频单选时是否显示类型
                .setOriginal(false)//原图功能
                .setDefaultOriginal(false)//配合setOriginal使用，默认是否选中原图
                .setSelectMode(0)//选择模式
                .setLastImageList(null)//设置之前已选中的图片
                .setShieldList(null)//设置需过滤的图片
                .pick(this, images -> {
                    // An empty pick does nothing. A read failure is logged and shown as a toast.
                    if (images.size() > 0) {
                        try {
                            choosePicSuccess(images);
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtils.showToast("图片读取失败");
                        }
                    }
                });
    }


    /**
     * 选择照片成功
     */
    private void choosePicSuccess(ArrayList<ImageItem> images) throws IOException {
        // Only the first image is used, because the maximum count is 1. From Android Q the content
        // URI is copied to a file; older versions decode the path and save it as a PNG, named by
        // the image id, in external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File file = FilesUtils.uriToFileApiQ(images.get(0).getUri(), this);
            files.add(file);
        } else {
            // try-with-resources closes the input stream even if decoding or saving fails.
            try (FileInputStream in = new FileInputStream(images.get(0).path)) {
                File imgFile = FilesUtils.saveFile(BitmapFactory.decodeStream(in),
                        Environment.getExternalStorageDirectory().toString(), images.get(0).getId() + ".png");
                files.add(imgFile);
            }
        }
        // Uploads the whole pending files list. The reply arrives in upLoadFileData, which clears
        // the list.
        loadDialog.show();
        userAddSpPresenter.upLoadFile(files);
    }

    @Override
    @OnClick({R.id.txt_select_pro, R.id.txt_user_sign, R.id.img_cost_back, R.id.txt_submit, R.id.img_sign_url, R.id.bankImg,R.id.payeeImg})
    public void onClick(View view) {
        // The request codes used here are 0 for bank, 666 for signature and 1001 for payee, and
        // onActivityResult matches on them.
        switch (view.getId()) {
            case R.id.img_cost_back:
                finish();
                break;
            case R.id.txt_select_pro:
                // The dialog receives proList. When it reports success, the project at the shared
                // index is shown.
                new CommomDialog(this, new CommomDialog.OnSelectProListener() {
                    @Override
                    public void onSuccess() {
                        mTvProName.setText(proList.get(Constants.selectAllPid).getProjectName());
                    }
                }, 10, proList).show();
                break;
            case R.id.img_sign_url:
                // If a signature exists, it is previewed. Otherwise the signature screen opens,
                // just as the re-sign button does.
                if (imageUrl != null) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(imageUrl);
                    ImagePreviewUtils.ImagePreview(this, list, 0);
                } else {
                    Intent intent = new Intent(this, UserSignActivity.class);
                    startActivityForResult(intent, 666);
                }
                break;
            case R.id.txt_user_sign:
                Intent intent = new Intent(this, UserSignActivity.class);
                startActivityForResult(intent, 666);
                break;
            case R.id.txt_submit:
                submit();
                break;
            case R.id.bankImg:
                Intent bankIntent = new Intent(this, BankListActivity.class);
                startActivityForResult(bankIntent, 0);
                break;
            case R.id.payeeImg:
                Intent payeeIntent = new Intent(this, PayeeActivity.class);
                startActivityForResult(payeeIntent, 1001);
                break;
        }
    }

    /**
     * Checks the fields in a fixed order: project, signature, money, purpose, description, payee,
     * account, branch. The first empty one shows a toast and stops the submit before anything is
     * sent.
     */
    private void submit() {
        if (StringUtil.isEmpty(mTvProName.getText().toString().trim())) {
            ToastUtils.showToast("请选择项目");
            return;
        }
        // 判空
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
            ToastUtils.showToast("收款单位不能为空");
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


        // Field values are trimmed before they are placed in the JSON.
        JSONObject jsonobj = new JSONObject();
        jsonobj.put("amountMoney", mEtMoney.getText().toString().trim());
        jsonobj.put("approvalSignature", imageUrl);
        jsonobj.put("bankAccount", mEtYhzh.getText().toString().trim());
        jsonobj.put("collectionCompany", mEtSkdw.getText().toString().trim());
        // Joined with a single space so that changeInfo can split it again on the first space.
        jsonobj.put("depositBank", mTvBankName.getText().toString().trim() + " " + mEtKhh.getText().toString().trim());
        jsonobj.put("detailedDescription", mEtMxsm.getText().toString().trim());
        jsonobj.put("purpose", mEtYt.getText().toString().trim());
        // Uses proList at the shared index, except in an edit whose own project is still shown.
        jsonobj.put("refProjectPid", isChange && !mTvProName.getText().toString().equals(proList.get(Constants.selectAllPid).getProjectName())
                ? spDetailBean.getData().getRefProjectPid() : proList.get(Constants.selectAllPid).getPid());
        // Edit mode adds the saved record's pid so the server updates that record.
        if (isChange) {
            jsonobj.put("pid", spDetailBean.getData().getPid());
        }
        //纸质材料
        if (photos.size() >= 2) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < photos.size() - 1; i++) {
                JSONObject object = new JSONObject();
                object.put("type", "imgbox");
                object.put("data", photos.get(i));
                jsonArray.add(object);
            }
            jsonobj.put("paperMaterials", jsonArray.toArray());
        }

        loadDialog.show();
        // The reply arrives in addFysqdData.
        userAddSpPresenter.addFysqd(jsonobj, isChange ? Constants.CHANGE_FY : Constants.ADD_FY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 银行
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // Expects data to be non-null whenever the result is RESULT_OK. If there are no
            // extras, bankName stays null and the bank field is cleared.
            Bundle bundle = data.getExtras();
            String bankName = null;
            if (bundle != null) {
                bankName = bundle.getString("bankName");
            }
            mTvBankName.setText(bankName);
        }

            // 签名
        if (requestCode == 666 && resultCode == RESULT_OK) {

            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // The returned path is prefixed with Constants.PHOTO_URL. The preview image comes
                // from the static UserSignActivity.imageBitmap, not from that URL.
                imageUrl = Constants.PHOTO_URL+bundle.getString("signUrl");
                        isHaveSign = true;
                txt_user_sign.setText("重新签名");
                mImgSignUrl.setImageBitmap(UserSignActivity.imageBitmap);
            } else {
                // A result without extras clears the signature gate but leaves imageUrl as it was.
                isHaveSign = false;
            }
        }

        // 收款人
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // The payee fills four fields. Bank name and branch stay separate here and are joined
            // with a space only in submit.
            PayeeListBean.DataBean.ListBean listBean = (PayeeListBean.DataBean.ListBean) data.getSerializableExtra("bankInfo");
            mEtSkdw.setText(listBean.getCollectionCompany());
            mEtYhzh.setText(listBean.getBankAccount());
            mTvBankName.setText(listBean.getDepositBank());
            mEtKhh.setText(listBean.getZhiHang());
        }
    }

    @Override
    public void updateInfo(int type, Object data) {

    }

    @Override
    public void getNumberData(NumberData data) {

    }

    /**
     * Uses only the first returned path. With photos [placeholder] and a reply of "x.png", the
     * list becomes [PHOTO_URL + "x.png", placeholder].
     */
    @Override
    public void upLoadFileData(UploadBean data) {
        ToastUtils.showToast(data.getInfo());
        loadDialog.dismiss();
        files.clear();
        photos.add(photos.size() - 1, Constants.PHOTO_URL + data.getData().get(0));
        photoAdapter.setData(photos);
    }

    /**
     * Runs for both create and edit, since submit sends both through addFysqd; the screen closes
     * on success.
     */
    @Override
    public void addFysqdData(CommodBean data) {
        loadDialog.dismiss();
        finish();
    }

    @Override
    public void addJksqdData(CommodBean data) {

    }

    /**
     * Closes the screen without dismissing loadDialog.
     */
    @Override
    public void addZjsqdData(CommodBean data) {
        finish();
    }

    @Override
    public void addJssqdData(CommodBean data) {

    }

    @Override
    public void addSksqdData(CommodBean data) {

    }

    @Override
    public void getProjectListData(ProjectListBean data) {

    }

    /**
     * Replaces the whole list, so any index stored in Constants.selectAllPid now refers to the new
     * order.
     */
    @Override
    public void getProjectAllData(ProjectAllBean data) {
        proList.clear();
        proList.addAll(data.getData());
    }

    @Override
    public void getBankListData(BankListBean data) {

    }

    /**
     * This screen shows its own loadDialog instead of using these presenter callbacks.
     */
    @Override
    public void showWaitingDialog() {

    }

    @Override
    public void dismissWaitingDialog() {

    }

    @Override
    public void loginTimeout() {

    }
}
