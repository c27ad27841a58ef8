/*
 * Shows the stored bind_phone and bind_wx values from SharedPreferencesUtil, opens
 * ChangePassActivity and lets the user delete the account. Deletion first asks for confirmation in
 * a CommomDialog, then calls AppPresenter.accountDelete. The presenter's answer arrives in
 * accountDeleteData. The other AppView.View callbacks are empty here.
 */
package com.calvelio.caishui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvelio.caishui.R;
import com.calvelio.caishui.base.BaseActivity;
import com.calvelio.caishui.bean.AppVersion;
import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.dialog.CommomDialog;
import com.calvelio.caishui.mvp.presenter.AppPresenter;
import com.calvelio.caishui.mvp.view.AppView;
import com.calvelio.caishui.systembar.StatusBarUtil;
import com.calvelio.caishui.utils.AboutLoginUtils;
import com.calvelio.caishui.utils.StringUtil;
import com.calvelio.caishui.utils.ToastUtils;
import com.calvelio.caishui.utils.sp.SharedPreferencesUtil;

public class AccountInfoActivity extends BaseActivity implements View.OnClickListener, AppView.View {

    @BindView(R.id.txt_account_info_phone)
    TextView mTvPhone;

    @BindView(R.id.txt_account_info_wx)
    TextView mTvWx;

    /**
     * The presenter holds this activity as its view and reports the deletion result through
     * accountDeleteData.
     */
    private AppPresenter appPresenter = new AppPresenter(this);

    @Override
    protected int getLayoutID() {
        return R.layout.activity_account_info;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setImmersiveStatusBar(this, true, Color.WHITE);
    }

    @Override
    protected void initData() {
        // Values come from preferences on each initData, so they reflect whatever was stored
        // before this screen opened.
        mTvPhone.setText(SharedPreferencesUtil.getString("bind_phone"));
        // An empty bind_wx shows prompt text in the accent colour #2778FF instead of a value. A
        // stored value is shown as-is in #2E3139.
        mTvWx.setText(StringUtil.isEmpty(SharedPreferencesUtil.getString("bind_wx"))? "请绑定" : SharedPreferencesUtil.getString("bind_wx"));
        mTvWx.setTextColor(Color.parseColor(StringUtil.isEmpty(SharedPreferencesUtil.getString("bind_wx"))? "#2778FF" : "#2E3139"));
    }
    @OnClick({R.id.img_accountinfo_back, R.id.rl_account_changepsd, R.id.rel_account_delete})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_accountinfo_back:
                finish();
                break;
            case R.id.rl_account_changepsd:
                startActivity(new Intent(this, ChangePassActivity.class));
                break;
            case R.id.rel_account_delete:
                // The dialog callback receives a confirm string, and only "ok" starts the deletion
                // request. The dialog is dismissed either way. The trailing 2 is passed to
                // CommomDialog unchanged.
                CommomDialog commomDialog = new CommomDialog(this, R.style.dialog, "确定要注销吗？",
                        new CommomDialog.OnCloseListenerParmes() {
                            @Override
                            public void onClickParmes(Dialog dialog, String confirm, String phone, String cause) {
                                dialog.dismiss();
                                if (confirm.equals("ok")) {
                                    appPresenter.accountDelete();
                                }
                            }
                        }, 2);
                commomDialog.show();
                break;
        }
    }

    @Override
    public void loginTimeout() {

    }

    @Override
    public void showWaitingDialog() {

    }

    @Override
    public void dismissWaitingDialog() {

    }

    @Override
    public void updateInfo(int requestType, Object data) {

    }

    @Override
    public void accountDeleteData(CommodBean commodBean) {
        // Only response code "10000" shows the server's info message and calls
        // AboutLoginUtils.logout. Any other code leaves the screen as it is, with no message.
        if (commodBean.getCode().equals("10000")) {
            ToastUtils.showToast(commodBean.getInfo());
            AboutLoginUtils.logout(AccountInfoActivity.this);
        }
    }

    @Override
    public void getAppVersionCodeData(AppVersion data) {

    }
}
