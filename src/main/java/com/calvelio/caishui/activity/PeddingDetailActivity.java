package com.calvelio.caishui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvelio.caishui.R;
import com.calvelio.caishui.adapter.PeddingDetailAdapter;
import com.calvelio.caishui.adapter.ShowPhotoAdapter;
import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.bean.PushBean;
import com.calvelio.caishui.bean.SpDetailBean;
import com.calvelio.caishui.dialog.CommomDialog;
import com.calvelio.caishui.http.Constants;
import com.calvelio.caishui.mvp.presenter.UserAuditPresenter;
import com.calvelio.caishui.mvp.presenter.UserSpDaoPresenter;
import com.calvelio.caishui.mvp.view.UserAuditView;
import com.calvelio.caishui.mvp.view.UserSpDaoView;
import com.calvelio.caishui.systembar.StatusBarUtil;
import com.calvelio.caishui.utils.AppUtils;
import com.calvelio.caishui.utils.StringUtil;
import com.calvelio.caishui.utils.ToastUtils;
import com.calvelio.caishui.utils.UIUtils;
import com.calvelio.caishui.utils.log.LogUtil;
import com.calvelio.caishui.utils.sp.SharedPreferencesUtil;
import com.calvelio.caishui.view.ImagePreviewUtils;
import com.calvelio.caishui.view.LoadingDialog;
import com.calvelio.caishui.view.SpaceItemDecoration;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.message.UmengNotifyClickActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

public class PeddingDetailActivity extends UmengNotifyClickActivity implements View.OnClickListener, UserSpDaoView.View, UserAuditView.View {

    @BindView(R.id.img_state)
    ImageView mImgState;
    @BindView(R.id.txt_id)
    TextView mTvId;
    @BindView(R.id.txt_name)
    TextView mTvName;
    @BindView(R.id.txt_av)
    TextView mTvAv;
    @BindView(R.id.txt_type)
    TextView mTvType;
    @BindView(R.id.txt_pro_name)
    TextView mTvProName;
    @BindView(R.id.txt_money)
    TextView mTvProMoney;
    @BindView(R.id.txt_yt)
    TextView mTvYt;
    @BindView(R.id.txt_mxsm)
    TextView mTvMxsm;
    @BindView(R.id.txt_skdw)
    TextView mTvSkdw;
    @BindView(R.id.txt_yhzh)
    TextView mTvYhzh;
    @BindView(R.id.txt_khh)
    TextView mTvKhh;
    @BindView(R.id.txt_zw)
    TextView mTvZw;
    @BindView(R.id.txt_time)
    TextView mTvTime;
    @BindView(R.id.txt_jsje)
    TextView mTvJsje;
    @BindView(R.id.txt_jkje)
    TextView mTvJkje;
    @BindView(R.id.txt_kcje)
    TextView mTvKcje;
    @BindView(R.id.txt_jyje)
    TextView mTvJyje;
    @BindView(R.id.rv_peddingdetail_check)
    RecyclerView mRvCheck;
    @BindView(R.id.rv_show_photo)
    RecyclerView mRvShowPhoto;
    @BindView(R.id.sr_pedd_detail)
    RefreshLayout mRs;
    @BindView(R.id.lin_zw)
    LinearLayout mLinZw;
    @BindView(R.id.lin_jsd)
    LinearLayout mLinJsd;
    @BindView(R.id.lin_yt)
    LinearLayout mLinYt;
    @BindView(R.id.lin_money)
    LinearLayout mLinMoney;
    @BindView(R.id.txt_get_money_name)
    TextView mGetName;
    @BindView(R.id.txt_detail_change)
    TextView mTvChange;
    @BindView(R.id.lin_spzg)
    LinearLayout mLinSpzg;
    private PeddingDetailAdapter peddingDetailAdapter;
    List<String> list = new ArrayList<>();
    private int pid;
    private UserSpDaoPresenter userSpDaoPresenter = new UserSpDaoPresenter(this);
    private UserAuditPresenter userAuditPresenter = new UserAuditPresenter(this);
    private Dialog loadDialog;
    private boolean isHaveSign = false;
    String imageUrl = null;
    private ShowPhotoAdapter showPhotoAdapter;
    private SpDetailBean spDetailBean;
    int currIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pedding_detail);
        ButterKnife.bind(this);
        initView();
        getIntentData(getIntent());
    }

    private void initView() {
        StatusBarUtil.setImmersiveStatusBar(this, true, Color.WHITE);
        if (!StringUtil.isEmpty(getIntent().getStringExtra("pid"))){
            pid = Integer.parseInt(getIntent().getStringExtra("pid"));
            initData();
        }
        currIndex = getIntent().getIntExtra("currIndex", 0);
        mRs.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                userSpDaoPresenter.getSpDetail(pid);
            }
        });
    }

    private void initData() {
        //获取审批详情
        loadDialog = LoadingDialog.createLoadingDialog(this, "");
        loadDialog.show();
        userSpDaoPresenter.getSpDetail(pid);
    }


    @OnClick({R.id.img_peddingdetail_back, R.id.txt_peddingdetail_jj, R.id.txt_peddingdetail_ty, R.id.txt_peddingdetail_dh, R.id.txt_detail_change})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_peddingdetail_back:
                finish();
                break;
            case R.id.txt_peddingdetail_jj:
                showDialog("确定要拒绝吗？", 1);
                break;
            case R.id.txt_peddingdetail_ty:
                //跳转到签名
                Intent intentQM = new Intent(PeddingDetailActivity.this, UserSignActivity.class);
                startActivityForResult(intentQM, 666);
                break;
            case R.id.txt_peddingdetail_dh:
                showDialog("确定要打回吗？", 2);
                break;
            case R.id.txt_detail_change:
                //点击修改数据
                if (spDetailBean.getData().getApprovalFormType().equals("1")) {
                    startActivityForResult(new Intent(this, CostActivity.class).putExtra("bean", spDetailBean), 1002);
                } else if (spDetailBean.getData().getApprovalFormType().equals("2")) {
                    startActivityForResult(new Intent(this, FundActivity.class).putExtra("bean", spDetailBean), 1002);
                } else if (spDetailBean.getData().getApprovalFormType().equals("3")) {
                    startActivityForResult(new Intent(this, LoanActivity.class).putExtra("bean", spDetailBean), 1002);
                } else if (spDetailBean.getData().getApprovalFormType().equals("4")) {
                    startActivityForResult(new Intent(this, ReceiveMoneyActivity.class).putExtra("bean", spDetailBean), 1002);
                } else if (spDetailBean.getData().getApprovalFormType().equals("5")) {
                    startActivityForResult(new Intent(this, SettlementActivity.class).putExtra("bean", spDetailBean), 1002);
                }
                break;
        }
    }

    private void showDialog(String title, int flag) {
        CommomDialog dialog = new CommomDialog(this, R.style.dialog, title, new CommomDialog.OnCloseListenerParmes() {
            @Override
            public void onClickParmes(Dialog dialog, String reason, String receivablesAccount, String depositBank) {
                if (reason.isEmpty()) {
                    if (flag == 1) {
                        ToastUtils.showToast("请输入拒绝理由");
                    } else if (flag == 2) {
                        ToastUtils.showToast("请输入打回理由");
                    }
                    return;
                }
                JSONObject jsonRefuse = new JSONObject();
                jsonRefuse.put("approvalFormPid", spDetailBean.getData().getPid());
                jsonRefuse.put("reason", reason);
                if (loadDialog == null) {
                    loadDialog = LoadingDialog.createLoadingDialog(PeddingDetailActivity.this, "");
                    loadDialog.show();
                } else {
                    loadDialog.show();
                }
                if (flag == 1) {
                    userAuditPresenter.aduitRefuse(jsonRefuse);
                } else if (flag == 2) {
                    userAuditPresenter.aduitRepulse(jsonRefuse);
                }
            }

        }, 6);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 666 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                imageUrl = bundle.getString("signUrl");
                isHaveSign = true;
            } else {
                isHaveSign = false;
            }

            JSONObject jsonAgree = new JSONObject();
            if (pid == 0) {
                jsonAgree.put("approvalFormPid", SharedPreferencesUtil.getString("msgPid"));
            } else {
                jsonAgree.put("approvalFormPid", pid);
            }
            jsonAgree.put("approvalSignature", Constants.PHOTO_URL + imageUrl);
            userAuditPresenter.aduitAdopt(jsonAgree);
        }
        if (requestCode == 1002) {
            userSpDaoPresenter.getSpDetail(pid);
        }
    }

    /**
     * 获取审批详情
     */
    @Override
    public void getSpDetailData(SpDetailBean data) {
        mRs.finishRefresh();
        Log.i("xxx", "pid=" + pid);
        if (loadDialog != null) {
            loadDialog.dismiss();
        } else {
            loadDialog = LoadingDialog.createLoadingDialog(PeddingDetailActivity.this, "");
        }
        if (!data.getData().getPid().isEmpty()) {
            pid = Integer.parseInt(data.getData().getPid());
        }
        if (pid != 0) {
            SharedPreferencesUtil.setString("msgPid", pid + "");
        }
        Log.i("xxx", "pid=" + pid);
        if (data.getData().getApprovalFormType().equals("1") || data.getData().getApprovalFormType().equals("2")) {
            mLinZw.setVisibility(View.GONE);
            mLinJsd.setVisibility(View.GONE);
            mLinMoney.setVisibility(View.VISIBLE);
            mLinYt.setVisibility(View.VISIBLE);
        } else if (data.getData().getApprovalFormType().equals("3") || data.getData().getApprovalFormType().equals("4")) {
            mLinZw.setVisibility(View.VISIBLE);
            mLinJsd.setVisibility(View.GONE);
            mLinMoney.setVisibility(View.VISIBLE);
            mLinYt.setVisibility(View.VISIBLE);
        } else if (data.getData().getApprovalFormType().equals("5")) {
            mLinZw.setVisibility(View.GONE);
            mLinJsd.setVisibility(View.VISIBLE);
            mLinMoney.setVisibility(View.GONE);
            mLinYt.setVisibility(View.GONE);
        }
        initSetData(data);
    }

    private void initSetData(SpDetailBean data) {
        spDetailBean = data;
        if (data.getData().getApprovalFormType().equals("1") || data.getData().getApprovalFormType().equals("2") || data.getData().getApprovalFormType().equals("5")) {
            mGetName.setText("收款单位：");
        } else if (data.getData().getApprovalFormType().equals("3")) {
            mGetName.setText("借  款  人：");
        } else if (data.getData().getApprovalFormType().equals("4")) {
            mGetName.setText("领  款  人：");
        }
        mTvAv.setText(data.getData().getNickname().substring(data.getData().getNickname().length() - 1));
        mTvId.setText("编号：" + data.getData().getCode());
        mTvName.setText(data.getData().getNickname());
        mTvType.setText(data.getData().getApprovalFormTypeName());
        mTvProName.setText(data.getData().getRefProjectName());
        mTvProMoney.setText(data.getData().getAmountMoney());
        mTvYt.setText(data.getData().getPurpose());
        mTvMxsm.setText(data.getData().getDetailedDescription());
        mTvSkdw.setText(data.getData().getCollectionCompany());
        mTvYhzh.setText(data.getData().getBankAccount());
        mTvKhh.setText(data.getData().getDepositBank());
        mTvZw.setText(data.getData().getRole());
        mTvTime.setText(data.getData().getWorkingHours());
        mTvJsje.setText(data.getData().getSettlementAmount());
        mTvJkje.setText(data.getData().getLoanAmount());
        mTvKcje.setText(data.getData().getDeductionAmount());
        mTvJyje.setText(data.getData().getBalanceAmount());
        mTvChange.setVisibility(View.GONE);
        if (data.getData().getApprovalStatus().equals("1")) {
            mImgState.setBackgroundResource(R.mipmap.shenpizhong);
        } else if (data.getData().getApprovalStatus().equals("2")) {
            mTvChange.setVisibility(View.VISIBLE);
            mImgState.setBackgroundResource(R.mipmap.yidahui);
        } else if (data.getData().getApprovalStatus().equals("3")) {
            mImgState.setBackgroundResource(R.mipmap.daidakuan);
        } else if (data.getData().getApprovalStatus().equals("4")) {
            mImgState.setBackgroundResource(R.mipmap.yijujue);
        } else if (data.getData().getApprovalStatus().equals("5")) {
            mImgState.setBackgroundResource(R.mipmap.yidakuan);
        }
        if (currIndex == 0) {
            mLinSpzg.setVisibility(data.getData().getAuditFlag().equals("1") && data.getData().getApprovalStatus().equals("1") ? View.VISIBLE : View.GONE);
        } else {
            mLinSpzg.setVisibility(data.getData().getAuditFlag().equals("1") && currIndex == 1 ? View.VISIBLE : View.GONE);
        }
        String pothohs = StringEscapeUtils.unescapeJava(data.getData().getPaperMaterials());
        LogUtil.e("==============" + pothohs);
        List<SpDetailBean.DataBean.PhotoBean> photoBeans = JSON.parseArray(pothohs, SpDetailBean.DataBean.PhotoBean.class);
        spDetailBean.getData().setPhotoBeans(photoBeans);
        if (spDetailBean.getData().getPhotoBeans() != null && spDetailBean.getData().getPhotoBeans().size() > 0) {
            mRvShowPhoto.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PeddingDetailActivity.this);
            linearLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
            mRvShowPhoto.setLayoutManager(linearLayoutManager);
            // A reload keeps the one spacing decoration added the first time.
            if (mRvShowPhoto.getItemDecorationCount() == 0)
                mRvShowPhoto.addItemDecoration(new SpaceItemDecoration(50, UIUtils.dip2px(PeddingDetailActivity.this, 10), false));
            showPhotoAdapter = new ShowPhotoAdapter(PeddingDetailActivity.this, data.getData().getPhotoBeans());
            mRvShowPhoto.setAdapter(showPhotoAdapter);
            showPhotoAdapter.setOnItemClickListener(new ShowPhotoAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    ArrayList<String> imgList = new ArrayList<>();
                    for (int j = 0; j < data.getData().getPhotoBeans().size(); j++) {
                        imgList.add(data.getData().getPhotoBeans().get(j).getData());
                    }
                    ImagePreviewUtils.ImagePreview(PeddingDetailActivity.this, imgList, i);
                }
            });
        } else {
            mRvShowPhoto.setVisibility(View.GONE);
        }
        if (data.getData().getRecordVOList().size() > 0) {
            mRvCheck.setVisibility(View.VISIBLE);
            mRvCheck.setLayoutManager(new LinearLayoutManager(this));
            peddingDetailAdapter = new PeddingDetailAdapter(PeddingDetailActivity.this, data.getData().getRecordVOList());
            mRvCheck.setAdapter(peddingDetailAdapter);
        } else {
            mRvCheck.setVisibility(View.GONE);
        }
    }

    /**
     * 同意回调
     */
    @Override
    public void aduitAdoptData(CommodBean data) {
        ToastUtils.showToast(data.getInfo());
        loadDialog.dismiss();
        finish();
        if (!(AppUtils.isProessRunning(this, "com.calvelio.caishui")) || !(AppUtils.isExsitMianActivity(this, MainActivity.class))) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    /**
     * 拒绝回调
     */
    @Override
    public void aduitRefuseData(CommodBean data) {
        ToastUtils.showToast(data.getInfo());
        loadDialog.dismiss();
        finish();
        if (!(AppUtils.isProessRunning(this, "com.calvelio.caishui")) || !(AppUtils.isExsitMianActivity(this, MainActivity.class))) {
            startActivity(new Intent(this, MainActivity.class));
        }

    }

    /**
     * 打回回调
     */
    @Override
    public void aduitRepulseData(CommodBean data) {
        ToastUtils.showToast(data.getInfo());
        loadDialog.dismiss();
        finish();
        if (!(AppUtils.isProessRunning(this, "com.calvelio.caishui")) || !(AppUtils.isExsitMianActivity(this, MainActivity.class))) {
            Log.i("xxx", "进程未运行");
            startActivity(new Intent(this, MainActivity.class));
        }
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
    public void updateInfo(int flag, Object o) {

    }

    /**
     * 接收推送消息返回的数据
     */
    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        if (intent != null) {
            intent.getExtras();
            String body = intent.getStringExtra("body");
            LogUtil.e("=========================" + body);
            PushBean pushBean = JSON.parseObject(body, PushBean.class);
            LogUtil.e("================" + pushBean.getExtra().getCompanyPid());
            LogUtil.e("================" + pushBean.getExtra().getApprovalFormPid());
            if (pushBean.getExtra().getCompanyPid() != 0) {
                Constants.selectPid = pushBean.getExtra().getCompanyPid();
                SharedPreferencesUtil.setString("default_company", pushBean.getExtra().getCompanyPid() + "");
            }
            userSpDaoPresenter.getSpDetail(pushBean.getExtra().getApprovalFormPid());
        }
    }

    private void getIntentData(Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null || StringUtil.isEmpty(bundle.getString("companyPid"))) {
            return;
        }
        int companyPid = Integer.parseInt(bundle.getString("companyPid"));
        int approvalFormPid = Integer.parseInt(bundle.getString("approvalFormPid"));
        if (companyPid != 0) {
            Constants.selectPid = companyPid;
            SharedPreferencesUtil.setString("default_company", companyPid + "");
        }
        userSpDaoPresenter.getSpDetail(approvalFormPid);
    }
}
