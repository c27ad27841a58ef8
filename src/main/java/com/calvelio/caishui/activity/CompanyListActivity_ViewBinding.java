/*
 * Connects CompanyListActivity's annotated fields to views found under a root view, and routes the
 * back icon's clicks to the activity's onClick. The one-argument constructor uses the window's
 * decor view as that root. unbind reverses the work: it nulls the fields and removes the click
 * listener.
 */
package com.calvelio.caishui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvelio.caishui.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CompanyListActivity_ViewBinding implements Unbinder {
  private CompanyListActivity target;

  private View view7f090111;

  public CompanyListActivity_ViewBinding(CompanyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyListActivity_ViewBinding(final CompanyListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.mSrPeopleManager = Utils.findRequiredViewAsType(source, R.id.sr_companylist, "field 'mSrPeopleManager'", RefreshLayout.class);
    target.mRvPeopleManager = Utils.findRequiredViewAsType(source, R.id.rv_companylist, "field 'mRvPeopleManager'", RecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'mTvEmpty'", TextView.class);
    target.mEtSea = Utils.findRequiredViewAsType(source, R.id.et_companylist, "field 'mEtSea'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_companylist_back, "method 'onClick'");
    view7f090111 = view;
    // ButterKnife's debouncing listener drops clicks that follow too soon after one already being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyListActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrPeopleManager = null;
    target.mRvPeopleManager = null;
    target.mTvEmpty = null;
    target.mEtSea = null;

    // Removing the listener and dropping the view reference stops the view from keeping the
    // activity reachable.
    view7f090111.setOnClickListener(null);
    view7f090111 = null;
  }
}
