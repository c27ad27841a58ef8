/*
 * Binds the start screen's views into StartActivity's fields and connects txt_start and
 * txt_default_start to its onClick, which tells the two apart by id. Only those two views get
 * listeners here, because the activity attaches the consent buttons' listeners itself at runtime.
 * unbind nulls the fields, detaches both listeners and throws if it is called a second time.
 */
package com.calvelio.caishui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvelio.caishui.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View startClickView;

  private View defaultStartView;

  /**
   * Uses the window's decor view as the search root for every id.
   */
  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong view type makes Utils throw during construction, and the error names
   * the field or method from the description string.
   */
  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_start, "field 'mTvStart' and method 'onClick'");
    target.mTvStart = Utils.castView(view, R.id.txt_start, "field 'mTvStart'", TextView.class);
    startClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTvName'", TextView.class);
    target.othetTv = Utils.findRequiredViewAsType(source, R.id.othetTv, "field 'othetTv'", TextView.class);
    target.mustLin = Utils.findRequiredViewAsType(source, R.id.mustLin, "field 'mustLin'", LinearLayout.class);
    target.agreeBtn = Utils.findRequiredViewAsType(source, R.id.agreeBtn, "field 'agreeBtn'", Button.class);
    target.refuseBtn = Utils.findRequiredViewAsType(source, R.id.refuseBtn, "field 'refuseBtn'", Button.class);
    target.exitLin = Utils.findRequiredViewAsType(source, R.id.exitLin, "field 'exitLin'", LinearLayout.class);
    target.secondOthetTv = Utils.findRequiredViewAsType(source, R.id.secondOthetTv, "field 'secondOthetTv'", TextView.class);
    target.secondAgreeBtn = Utils.findRequiredViewAsType(source, R.id.secondAgreeBtn, "field 'secondAgreeBtn'", Button.class);
    target.secondRefuseBtn = Utils.findRequiredViewAsType(source, R.id.secondRefuseBtn, "field 'secondRefuseBtn'", Button.class);
    // txt_default_start has no field on the activity; the reference is kept only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.txt_default_start, "method 'onClick'");
    defaultStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    // Clearing target first makes a repeated call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStart = null;
    target.mTvName = null;
    target.othetTv = null;
    target.mustLin = null;
    target.agreeBtn = null;
    target.refuseBtn = null;
    target.exitLin = null;
    target.secondOthetTv = null;
    target.secondAgreeBtn = null;
    target.secondRefuseBtn = null;

    // Detaching the listeners drops the reference to the activity that each one captured.
    startClickView.setOnClickListener(null);
    startClickView = null;
    defaultStartView.setOnClickListener(null);
    defaultStartView = null;
  }
}
