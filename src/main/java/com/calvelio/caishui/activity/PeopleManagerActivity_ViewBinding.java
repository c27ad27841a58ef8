/*
 * Binds PeopleManagerActivity's refresh layout, list, empty placeholder and search box into its
 * fields, and sends clicks on the back and add views to its onClick. A missing or wrongly typed
 * view fails at construction. unbind clears the four fields and both listeners, and throws if it
 * is called twice.
 */
package com.calvelio.caishui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvelio.caishui.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

@UiThread
public class PeopleManagerActivity_ViewBinding implements Unbinder {
  private PeopleManagerActivity target;

  private View view7f090123;

  private View view7f09031e;

  /**
   * Uses the window's decor view as the root, so the content view must be set before binding.
   */
  @UiThread
  public PeopleManagerActivity_ViewBinding(PeopleManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeopleManagerActivity_ViewBinding(final PeopleManagerActivity target, View source) {
    this.target = target;

    View view;
    target.mSrPeopleManager = Utils.findRequiredViewAsType(source, R.id.sr_peoplemanager, "field 'mSrPeopleManager'", RefreshLayout.class);
    target.mRvPeopleManager = Utils.findRequiredViewAsType(source, R.id.rv_peoplemanager, "field 'mRvPeopleManager'", RecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'mTvEmpty'", TextView.class);
    target.mEtSea = Utils.findRequiredViewAsType(source, R.id.et_people_manager, "field 'mEtSea'", EditText.class);
    // The back and add views have no activity field; they are kept here only so unbind can detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.img_proplemanager_back, "method 'onClick'");
    view7f090123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_people_manager_add, "method 'onClick'");
    view7f09031e = view;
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
    PeopleManagerActivity target = this.target;
    // A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrPeopleManager = null;
    target.mRvPeopleManager = null;
    target.mTvEmpty = null;
    target.mEtSea = null;

    view7f090123.setOnClickListener(null);
    view7f090123 = null;
    view7f09031e.setOnClickListener(null);
    view7f09031e = null;
  }
}
