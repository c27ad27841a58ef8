/*
 * Connects AboutActivity to its layout: it fills mImgUpdate and routes clicks on four views to
 * AboutActivity.onClick, and unbind undoes both. Each clickable view is kept in a field only so
 * unbind can remove its listener later.
 */
package com.calvelio.caishui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvelio.caishui.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View imgAboutBackView;

  private View relCheckView;

  private View txtUserUrlView;

  private View txtPrivateUrlView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches the whole window from its decor view, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView. The
    // quoted string only names the field in that error.
    target.mImgUpdate = Utils.findRequiredViewAsType(source, R.id.txt_about_update, "field 'mImgUpdate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_about_back, "method 'onClick'");
    imgAboutBackView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables itself on
    // the main thread. For example, a double tap on rel_check sends one version request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_check, "method 'onClick'");
    relCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_user_url, "method 'onClick'");
    txtUserUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_private_url, "method 'onClick'");
    txtPrivateUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Clearing target first marks the binding as spent, so a second unbind call fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgUpdate = null;

    // The listeners call through the captured target, so detaching them and dropping the view
    // references releases the activity.
    imgAboutBackView.setOnClickListener(null);
    imgAboutBackView = null;
    relCheckView.setOnClickListener(null);
    relCheckView = null;
    txtUserUrlView.setOnClickListener(null);
    txtUserUrlView = null;
    txtPrivateUrlView.setOnClickListener(null);
    txtPrivateUrlView = null;
  }
}
