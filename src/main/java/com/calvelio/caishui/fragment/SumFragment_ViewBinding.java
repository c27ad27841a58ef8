/*
 * Wires a SumFragment to its layout: the constructor looks up each view by id in source, stores it
 * in the fragment's fields and hooks two text views to the fragment's onClick, and unbind later
 * reverses all of it. The binding keeps its own references to the two clickable views so it can
 * detach their listeners after the fragment's fields are cleared, and unbind may run only once per
 * binding.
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

public class SumFragment_ViewBinding implements Unbinder {
  private SumFragment target;

  /**
   * Kept apart from target.mTvMore so unbind can still remove the click listener after that field
   * has been set to null.
   */
  private View mMoreView;

  private View mChooseZzView;

  public SumFragment_ViewBinding(final SumFragment target, View source) {
    this.target = target;

    View view;
    target.mRvFragmentSumNumber = Utils.findRequiredViewAsType(source, R.id.rv_fragment_sum_number, "field 'mRvFragmentSumNumber'", RecyclerView.class);
    target.mRvFragmentSumMoney = Utils.findRequiredViewAsType(source, R.id.rv_fragment_sum_money, "field 'mRvFragmentSumMoney'", RecyclerView.class);
    // One view lookup feeds both the field and the click hook, and if the id is missing from
    // source the required lookup fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.txt_fragment_sum_pro_more, "field 'mTvMore' and method 'onClick'");
    target.mTvMore = Utils.castView(view, R.id.txt_fragment_sum_pro_more, "field 'mTvMore'", TextView.class);
    mMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onClick, which must tell them apart by p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_fragment_sum_choose_zz, "field 'mTvChooseZZ' and method 'onClick'");
    target.mTvChooseZZ = Utils.castView(view, R.id.txt_fragment_sum_choose_zz, "field 'mTvChooseZZ'", TextView.class);
    mChooseZzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSrSum = Utils.findRequiredViewAsType(source, R.id.fragment_sum_sr, "field 'mSrSum'", RefreshLayout.class);
    target.mRvAllPro = Utils.findRequiredViewAsType(source, R.id.rv_allpro, "field 'mRvAllPro'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SumFragment target = this.target;
    // A second unbind finds target already null and fails, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFragmentSumNumber = null;
    target.mRvFragmentSumMoney = null;
    target.mTvMore = null;
    target.mTvChooseZZ = null;
    target.mSrSum = null;
    target.mRvAllPro = null;

    mMoreView.setOnClickListener(null);
    mMoreView = null;
    mChooseZzView.setOnClickListener(null);
    mChooseZzView = null;
  }
}
