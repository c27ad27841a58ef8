/*
 * Binds CheckUpdateActivity to its layout. The close button, update text and download button are
 * found by id and stored in the activity, and clicks on close and download go to its onClick. The
 * two clickable views are kept so unbind can remove their listeners before nulling everything, and
 * unbind may run only once.
 */
package com.calvelio.caishui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvelio.caishui.R;

public class CheckUpdateActivity_ViewBinding implements Unbinder {
  private CheckUpdateActivity target;

  private View imgCloseView;

  private View txtDownloadView;

  @UiThread
  public CheckUpdateActivity_ViewBinding(CheckUpdateActivity target) {
    // Uses the decor view as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckUpdateActivity_ViewBinding(final CheckUpdateActivity target, View source) {
    this.target = target;

    View view;
    // Close and download are each both a field and a click target, so one lookup per view serves
    // both.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mClose' and method 'onClick'");
    target.mClose = Utils.castView(view, R.id.img_close, "field 'mClose'", ImageView.class);
    imgCloseView = view;
    // The debouncing listener ignores clicks that come in quick succession after one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.update_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_download, "field 'mTvDownload' and method 'onClick'");
    target.mTvDownload = Utils.castView(view, R.id.txt_download, "field 'mTvDownload'", TextView.class);
    txtDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckUpdateActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;
    target.mTvContent = null;
    target.mTvDownload = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the activity.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    txtDownloadView.setOnClickListener(null);
    txtDownloadView = null;
  }
}
