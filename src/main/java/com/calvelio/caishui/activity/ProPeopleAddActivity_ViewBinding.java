/*
 * Looks up the activity's three bound views inside the source view. It wires the three clickable
 * views to the activity's single onClick and keeps each one so unbind can detach its listener.
 * unbind clears target before anything else, so a second call fails at once instead of touching
 * views that are already nulled.
 */
package com.calvelio.caishui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvelio.caishui.R;

/**
 * Binds ProPeopleAddActivity's annotated fields and click handler to views in its layout; unbind
 * reverses every step.
 */
public class ProPeopleAddActivity_ViewBinding implements Unbinder {
  private ProPeopleAddActivity target;

  private View viewImgPropeopleaddBack;

  private View viewTxtPropeopleaddAdd;

  private View viewTxtPropeopleaddCompany;

  @UiThread
  public ProPeopleAddActivity_ViewBinding(ProPeopleAddActivity target) {
    // Uses the window's decor view as the root to search, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProPeopleAddActivity_ViewBinding(final ProPeopleAddActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, rather than leaving a null.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_propeopleadd_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_propeopleadd_phone, "field 'mEtPhone'", EditText.class);
    target.mRvPhone = Utils.findRequiredViewAsType(source, R.id.rv_propeopleadd, "field 'mRvPhone'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_propeopleadd_back, "method 'onClick'");
    viewImgPropeopleaddBack = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // handled. All three buttons share one onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_propeopleadd_add, "method 'onClick'");
    viewTxtPropeopleaddAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_propeopleadd_company, "method 'onClick'");
    viewTxtPropeopleaddCompany = view;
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
    ProPeopleAddActivity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtPhone = null;
    target.mRvPhone = null;

    // Removing each listener drops the reference its anonymous class holds to the activity.
    viewImgPropeopleaddBack.setOnClickListener(null);
    viewImgPropeopleaddBack = null;
    viewTxtPropeopleaddAdd.setOnClickListener(null);
    viewTxtPropeopleaddAdd = null;
    viewTxtPropeopleaddCompany.setOnClickListener(null);
    viewTxtPropeopleaddCompany = null;
  }
}
