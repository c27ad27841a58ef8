/*
 * Binds CheckSettingActivity to its layout. The constructor finds the refresh layout, list, type
 * label and tab bar by id under a root view and stores them in the activity's fields. Clicks on
 * the type label, back and add views go to the activity's onClick. The clickable views are kept
 * here so unbind can remove their listeners, and unbind clears everything and may run only once.
 */
package com.calvelio.caishui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvelio.caishui.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CheckSettingActivity_ViewBinding implements Unbinder {
  private CheckSettingActivity target;

  private View txtChooseZzView;

  private View imgBackView;

  private View imgAddView;

  @UiThread
  public CheckSettingActivity_ViewBinding(CheckSettingActivity target) {
    // Searches the whole window from its decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckSettingActivity_ViewBinding(final CheckSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if its id is missing from the layout or the view has the wrong
    // type, rather than leaving a field null.
    target.mSrCheckSetting = Utils.findRequiredViewAsType(source, R.id.sr_check_setting, "field 'mSrCheckSetting'", RefreshLayout.class);
    target.mRvCheckSetting = Utils.findRequiredViewAsType(source, R.id.rv_check_setting, "field 'mRvCheckSetting'", RecyclerView.class);
    // The type label is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.txt_fragment_sum_choose_zz, "field 'mTvChooseZZ' and method 'onClick'");
    target.mTvChooseZZ = Utils.castView(view, R.id.txt_fragment_sum_choose_zz, "field 'mTvChooseZZ'", TextView.class);
    txtChooseZzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // Back and add have no fields in the activity; they are kept only for listener removal in
    // unbind.
    view = Utils.findRequiredView(source, R.id.img_checksetting_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_checksetting_add, "method 'onClick'");
    imgAddView = view;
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
    CheckSettingActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrCheckSetting = null;
    target.mRvCheckSetting = null;
    target.mTvChooseZZ = null;
    target.tabLayout = null;

    // Listeners go first, so these views no longer hold the activity's click handler once the
    // references are dropped.
    txtChooseZzView.setOnClickListener(null);
    txtChooseZzView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
  }
}
