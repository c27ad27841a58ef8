/*
 * Shows a version-update notice built from the AppVersion passed in the intent and offers a jump
 * to the app market. It hides the close button for updates of type "1" and consumes every key
 * press, so such an update cannot be dismissed.
 */
package com.calvelio.caishui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvelio.caishui.R;
import com.calvelio.caishui.base.BaseActivity;
import com.calvelio.caishui.bean.AppVersion;
import com.calvelio.caishui.utils.AppMarketUtils;

/**
 * 版本升级
 */
public class CheckUpdateActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.img_close)
    ImageView mClose;
    @BindView(R.id.update_content)
    TextView mTvContent;
    @BindView(R.id.txt_download)
    TextView mTvDownload;

    AppVersion appVersion;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_check_update;
    }

    @Override
    protected void initView() {
        // If the intent carries no appVersion extra, this is null and the next line throws.
        appVersion = (AppVersion) getIntent().getSerializableExtra("appVersion");
        // updateType "1" hides close, leaving download as the only button.
        mClose.setVisibility(appVersion.getData().getUpdateType().equals("1")?View.GONE:View.VISIBLE);
        mTvContent.setText(appVersion.getData().getUpdateContent());
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.img_close,R.id.txt_download})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_close:
                finish();
                break;
            case R.id.txt_download:
                AppMarketUtils.gotoMarket(this);//跳转应用市场
                break;
        }
    }

    /**
     * Returning true for every key, back included, consumes it, so the base handling that would
     * finish the activity never runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;//点返回按钮不做判断也不销毁activity
    }
}
