/*
 * Binds HomeFragment's annotated fields to views found in the given root, and sends clicks on ten
 * views to HomeFragment.onClick. Each lookup is required: a missing view or a wrong type stops
 * binding with an exception whose message names the field or method. Clickable views are also kept
 * in fields so unbind can detach their listeners. DebouncingOnClickListener drops rapid repeat
 * clicks, so a double tap opens one screen.
 */
package com.calvelio.caishui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvelio.caishui.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is how a second unbind is detected.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View view7f0902f0;

  private View view7f0902f1;

  private View view7f09021c;

  private View view7f090221;

  private View view7f090222;

  private View view7f0902fb;

  private View view7f09034b;

  private View view7f090309;

  private View view7f090310;

  private View view7f09030b;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text is used only in the error message when the view is absent or has the wrong
    // type.
    target.mRvHomePro = Utils.findRequiredViewAsType(source, R.id.rv_fragment_home_pro, "field 'mRvHomePro'", RecyclerView.class);
    // Looked up once, then cast for the field, because this view is both a bound field and a click
    // source.
    view = Utils.findRequiredView(source, R.id.txt_fragment_home_choose_zz, "field 'mTvChooseZZ' and method 'onClick'");
    target.mTvChooseZZ = Utils.castView(view, R.id.txt_fragment_home_choose_zz, "field 'mTvChooseZZ'", TextView.class);
    view7f0902f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_fragment_home_look_more, "field 'mTvMore' and method 'onClick'");
    target.mTvMore = Utils.castView(view, R.id.txt_fragment_home_look_more, "field 'mTvMore'", TextView.class);
    view7f0902f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAv = Utils.findRequiredViewAsType(source, R.id.txt_home_av, "field 'mTvAv'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.txt_fragment_home_number, "field 'mTvNumber'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.txt_fragment_home_name, "field 'mTvName'", TextView.class);
    target.mSrHome = Utils.findRequiredViewAsType(source, R.id.fragment_home_sr, "field 'mSrHome'", RefreshLayout.class);
    // Views from here on are bound only for clicks and get no fragment field.
    view = Utils.findRequiredView(source, R.id.rel_dcl, "method 'onClick'");
    view7f09021c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_ycl, "method 'onClick'");
    view7f090221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_yfq, "method 'onClick'");
    view7f090222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_fyzcd, "method 'onClick'");
    view7f0902fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_zjspd, "method 'onClick'");
    view7f09034b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_jkd, "method 'onClick'");
    view7f090309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lkd, "method 'onClick'");
    view7f090310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_jsd, "method 'onClick'");
    view7f09030b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Unbinding twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears view references so the fragment does not hold views after its view is gone.
    target.mRvHomePro = null;
    target.mTvChooseZZ = null;
    target.mTvMore = null;
    target.mTvAv = null;
    target.mTvNumber = null;
    target.mTvName = null;
    target.mSrHome = null;

    // The listener is removed before the field is nulled; the other way round would leave nothing
    // to detach it from.
    view7f0902f0.setOnClickListener(null);
    view7f0902f0 = null;
    view7f0902f1.setOnClickListener(null);
    view7f0902f1 = null;
    view7f09021c.setOnClickListener(null);
    view7f09021c = null;
    view7f090221.setOnClickListener(null);
    view7f090221 = null;
    view7f090222.setOnClickListener(null);
    view7f090222 = null;
    view7f0902fb.setOnClickListener(null);
    view7f0902fb = null;
    view7f09034b.setOnClickListener(null);
    view7f09034b = null;
    view7f090309.setOnClickListener(null);
    view7f090309 = null;
    view7f090310.setOnClickListener(null);
    view7f090310 = null;
    view7f09030b.setOnClickListener(null);
    view7f09030b = null;
  }
}
