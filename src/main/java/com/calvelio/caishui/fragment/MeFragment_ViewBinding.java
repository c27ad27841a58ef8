/*
 * Connects a MeFragment to its inflated view. The constructor looks up four TextViews into the
 * fragment's fields and gives four views a click listener that forwards each click to the
 * fragment's onClick. Those four clickable views are kept in fields so that unbind can detach
 * their listeners later, and unbind may run only once.
 */
package com.calvelio.caishui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvelio.caishui.R;

/**
 * Binds MeFragment's annotated fields and click handler to views in the inflated layout; unbind
 * reverses every step.
 */
public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  private View viewRelMeAccount;

  private View viewRelMeMessage;

  private View viewRelMeAbout;

  private View viewTxtMeLogout;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // The Required lookups throw when an id is missing or has another view type, and the message
    // names the field, so a layout change surfaces at bind time.
    target.mTvAv = Utils.findRequiredViewAsType(source, R.id.txt_me_av, "field 'mTvAv'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.txt_me_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.txt_me_phone, "field 'mTvPhone'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.txt_me_company, "field 'mTvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_me_account, "method 'onClick'");
    viewRelMeAccount = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, which damps double taps, for example on logout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_me_message, "method 'onClick'");
    viewRelMeMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_me_about, "method 'onClick'");
    viewRelMeAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_me_logout, "method 'onClick'");
    viewTxtMeLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind finds target null and throws instead of touching fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAv = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvCompany = null;

    // Each listener is removed before its view reference is dropped, so those views no longer call
    // into the fragment.
    viewRelMeAccount.setOnClickListener(null);
    viewRelMeAccount = null;
    viewRelMeMessage.setOnClickListener(null);
    viewRelMeMessage = null;
    viewRelMeAbout.setOnClickListener(null);
    viewRelMeAbout = null;
    viewTxtMeLogout.setOnClickListener(null);
    viewTxtMeLogout = null;
  }
}
