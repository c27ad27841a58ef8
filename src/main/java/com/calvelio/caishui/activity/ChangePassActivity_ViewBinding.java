/*
 * Wires ChangePassActivity to its layout. The constructor finds each required view by id under a
 * root view and casts it into the activity's fields. Clicks on the code, back and submit views all
 * go to the activity's single onClick. The three clickable views are also kept here so unbind can
 * detach their listeners. unbind then nulls both the activity fields and these references, and it
 * may run only once per binding.
 */
package com.calvelio.caishui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvelio.caishui.R;

public class ChangePassActivity_ViewBinding implements Unbinder {
  private ChangePassActivity target;

  private View txtGetCodeView;

  private View imgBackView;

  private View txtSubmitView;

  @UiThread
  public ChangePassActivity_ViewBinding(ChangePassActivity target) {
    // Uses the window's decor view as the search root, so the ids must already be in the
    // activity's content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassActivity_ViewBinding(final ChangePassActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.txt_changepass_phone, "field 'mTvPhone'", TextView.class);
    // The code view is both a field and a click target, so it is looked up once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.txt_changepass_getcode, "field 'mTvTime' and method 'onClick'");
    target.mTvTime = Utils.castView(view, R.id.txt_changepass_getcode, "field 'mTvTime'", TextView.class);
    txtGetCodeView = view;
    // The debouncing listener ignores clicks that come in quick succession after one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtChangePassCode = Utils.findRequiredViewAsType(source, R.id.et_changepass_code, "field 'mEtChangePassCode'", EditText.class);
    target.mEtChangePassNew = Utils.findRequiredViewAsType(source, R.id.et_changepass_newpass, "field 'mEtChangePassNew'", EditText.class);
    target.mEtChangePassNew2 = Utils.findRequiredViewAsType(source, R.id.et_changepass_newpass2, "field 'mEtChangePassNew2'", EditText.class);
    // The back view has no field in the activity; it is held here only so its listener can be
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.img_changepass_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_changepass_submit, "method 'onClick'");
    txtSubmitView = view;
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
    ChangePassActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mTvTime = null;
    target.mEtChangePassCode = null;
    target.mEtChangePassNew = null;
    target.mEtChangePassNew2 = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the activity.
    txtGetCodeView.setOnClickListener(null);
    txtGetCodeView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;
  }
}
