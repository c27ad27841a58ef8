/*
 * Connects LoginActivity's annotated fields and its click handler to the views of its layout. The
 * one-argument constructor uses the window's decor view as the root. The two-argument constructor
 * looks up each required view and casts it to the field's type. For the five clickable views, it
 * keeps the view in a field of its own and installs a DebouncingOnClickListener that forwards to
 * target.onClick. unbind reverses all of this, nulling every field and listener.
 */
package com.calvelio.caishui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvelio.caishui.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these five fields holds one clickable view so that unbind can remove its listener: the
   * change-type text, the code button, the eye icon, submit and the privacy link.
   */
  private View view7f0902e5;

  private View view7f090311;

  private View view7f09011b;

  private View view7f090312;

  private View view7f090349;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks views up from the decor view, so this must run after the content view is set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mLinLoginGetCode = Utils.findRequiredViewAsType(source, R.id.lin_login_getcode_input, "field 'mLinLoginGetCode'", LinearLayout.class);
    target.mLinLoginPassword = Utils.findRequiredViewAsType(source, R.id.lin_login_password_input, "field 'mLinLoginPassword'", LinearLayout.class);
    // The description string names both the field and the method, and appears in the exception if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.txt_change_login_type, "field 'mTvChangeLoginType' and method 'onClick'");
    target.mTvChangeLoginType = Utils.castView(view, R.id.txt_change_login_type, "field 'mTvChangeLoginType'", TextView.class);
    view7f0902e5 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // processed, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEtLoginPhone'", EditText.class);
    target.mEtLoginPass = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtLoginPass'", EditText.class);
    target.mEtLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'mEtLoginCode'", EditText.class);
    target.mTvPhoneError = Utils.findRequiredViewAsType(source, R.id.txt_phone_error, "field 'mTvPhoneError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_login_getcode, "field 'mTvTime' and method 'onClick'");
    target.mTvTime = Utils.castView(view, R.id.txt_login_getcode, "field 'mTvTime'", TextView.class);
    view7f090311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pass, "field 'mImgPass' and method 'onClick'");
    target.mImgPass = Utils.castView(view, R.id.img_pass, "field 'mImgPass'", ImageView.class);
    view7f09011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.agreeCheckBox = Utils.findRequiredViewAsType(source, R.id.agreeCheckBox, "field 'agreeCheckBox'", CheckBox.class);
    // Submit and the privacy link have no field in LoginActivity, so only the view is kept, for
    // removing the listener.
    view = Utils.findRequiredView(source, R.id.txt_login_submit, "method 'onClick'");
    view7f090312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_ysxy, "method 'onClick'");
    view7f090349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target doubles as the bound flag: it is cleared before the fields, so a second unbind throws
    // instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinLoginGetCode = null;
    target.mLinLoginPassword = null;
    target.mTvChangeLoginType = null;
    target.mEtLoginPhone = null;
    target.mEtLoginPass = null;
    target.mEtLoginCode = null;
    target.mTvPhoneError = null;
    target.mTvTime = null;
    target.mImgPass = null;
    target.agreeCheckBox = null;

    // Listeners are removed from the held views so they no longer hold a reference to the
    // activity.
    view7f0902e5.setOnClickListener(null);
    view7f0902e5 = null;
    view7f090311.setOnClickListener(null);
    view7f090311 = null;
    view7f09011b.setOnClickListener(null);
    view7f09011b = null;
    view7f090312.setOnClickListener(null);
    view7f090312 = null;
    view7f090349.setOnClickListener(null);
    view7f090349 = null;
  }
}
