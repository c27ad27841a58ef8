/*
 * Shows an about screen whose clicks close it, open WebViewActivity with a "type" extra, or ask
 * AppPresenter for the server's app version. The presenter answers through getAppVersionCodeData.
 * That method compares the server version with the installed one, then either confirms the app is
 * current or shows an update dialog. The other AppView.View callbacks are empty here.
 */
package com.calvelio.caishui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvelio.caishui.R;
import com.calvelio.caishui.base.BaseActivity;
import com.calvelio.caishui.bean.AppVersion;
import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.mvp.presenter.AppPresenter;
import com.calvelio.caishui.mvp.view.AppView;
import com.calvelio.caishui.systembar.StatusBarUtil;
import com.calvelio.caishui.utils.PhoneUtil;
import com.calvelio.caishui.utils.ToastUtils;

public class AboutActivity extends BaseActivity implements View.OnClickListener, AppView.View {

    @BindView(R.id.txt_about_update)
    ImageView mImgUpdate;

    /**
     * The presenter gets this activity as its view, so its results come back through the callbacks
     * below.
     */
    private AppPresenter appPresenter = new AppPresenter(this);

    @Override
    protected int getLayoutID() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setImmersiveStatusBar(this, true, Color.WHITE);
    }

    @Override
    protected void initData() {

    }

    /**
     * Clicks reach this method through the generated binding, which forwards all four views here.
     * The two link views open the same WebViewActivity and differ only in the "type" extra: 1 for
     * txt_private_url and 2 for txt_user_url.
     */
    @OnClick({R.id.img_about_back, R.id.rel_check, R.id.txt_user_url, R.id.txt_private_url})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_about_back:
                finish();
                break;
            case R.id.rel_check:
                appPresenter.getAppVersionCode();
                break;
            case R.id.txt_private_url:
                startActivity(new Intent(this, WebViewActivity.class).putExtra("type", 1));
                break;
            case R.id.txt_user_url:
                startActivity(new Intent(this, WebViewActivity.class).putExtra("type", 2));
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

    }

    @Override
    public void getAppVersionCodeData(final AppVersion data) {
        // The local version name gets a leading "V" before an exact string compare. For example, a
        // local "1.3.0" matches only a server "V1.3.0". Any other server value, older or newer, is
        // treated as an update and takes the dialog branch.
        if (data.getData().getVersion().equals("V" + PhoneUtil.getAppVersionName(this))) {
            mImgUpdate.setVisibility(View.GONE);
            ToastUtils.showToast("已是最新版本");
        } else {
            mImgUpdate.setVisibility(View.VISIBLE);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("更新版本");// 设置对话框的标题
            builder.setMessage("最新版本号是：" + data.getData().getVersion() + "。" + "版本更新内容为:" + data.getData().getUpdateContent());// 设置对话框的内容
            // updateType "2" is the only case where the dialog can be cancelled and also offers
            // the later button. Any other value leaves the update button as the only way to act on
            // the dialog.
            builder.setCancelable(data.getData().getUpdateType().equals("2"));
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes every key event, back included, whenever updateType
                    // is not "2". With "2", keys pass through to normal dialog handling.
                    return !data.getData().getUpdateType().equals("2");
                }
            });
            builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Hands the update URL to whichever installed app handles ACTION_VIEW for it.
                    Uri uri = Uri.parse(data.getData().getUpdateUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
            if (data.getData().getUpdateType().equals("2")) {
                builder.setNeutralButton("稍后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.dismiss();
                    }
                });
            }
            builder.show();
        }
    }
}
