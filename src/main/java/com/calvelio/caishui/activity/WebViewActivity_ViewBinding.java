/*
 * Binds WebViewActivity's WebView and title by id and sends back-button clicks to onClick; unbind
 * reverses this and may run only once.
 */
package com.calvelio.caishui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvelio.caishui.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View imgWebviewBackView;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the inflated layout, so a layout
    // change surfaces at bind time.
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWeb'", WebView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_webview_back, "method 'onClick'");
    imgWebviewBackView = view;
    // Debounced, so quick repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeb = null;
    target.mTvTitle = null;

    imgWebviewBackView.setOnClickListener(null);
    imgWebviewBackView = null;
  }
}
