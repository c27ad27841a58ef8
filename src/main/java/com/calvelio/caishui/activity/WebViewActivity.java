/*
 * Shows one of two fixed web pages in a WebView, chosen by the int extra type: 1 loads the privacy
 * policy and 2 loads the user service agreement, each with its own title. setting installs the two
 * nested clients and applies the JavaScript, storage, zoom and file-access settings before it
 * loads the URL. Any other or missing type leaves the page and title untouched. The back button
 * finishes the activity.
 */
package com.calvelio.caishui.activity;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvelio.caishui.R;
import com.calvelio.caishui.http.Constants;
import com.calvelio.caishui.base.BaseActivity;
import com.calvelio.caishui.systembar.StatusBarUtil;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.web_view)
    WebView mWeb;
    @BindView(R.id.txt_title)
    TextView mTvTitle;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setImmersiveStatusBar(this, true, Color.WHITE);
    }

    @Override
    protected void initData() {
        // -1 is the fallback when the extra is absent, and it matches neither branch.
        int type = getIntent().getIntExtra("type", -1);
        if (type == 1) {
            mTvTitle.setText("隐私政策");
            setting(Constants.PRIVATE_URL);
        } else if (type == 2) {
            mTvTitle.setText("APP用户服务协议");
            setting(Constants.USER_URL);
        }
    }

    private void setting(String url) {
        //设置WebChromeClient和WebViewClient
        mWeb.setWebChromeClient(new MonitorWebChromeClient());
        mWeb.setWebViewClient(new MonitorWebViewClient());
        mWeb.setFocusable(true);
        mWeb.setFocusableInTouchMode(true);
        // All settings are applied before loadUrl, so the first load already uses them.
        WebSettings settings = mWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // Wide viewport with overview mode fits a page laid out for a wider screen to the view's
        // width on first display.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        //在5.0以上允许加载 http和https混合的页面(5.0以下默认允许，5.0+默认禁止)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Both calls exist only from API 21, hence the version check; compatibility mode lets
            // an https page load some http resources.
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWeb, true);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWeb.loadUrl(url);
    }

    @OnClick(R.id.img_webview_back)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_webview_back:
                finish();
                break;
        }

    }

    /**
     * Only delegates to the default handling; the received page title is not written to mTvTitle.
     */
    public class MonitorWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }

    }

    /**
     * Both overrides pass straight to the defaults, and a null from shouldInterceptRequest lets
     * every request go to the network unchanged.
     */
    public class MonitorWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);

        }

    }
}
