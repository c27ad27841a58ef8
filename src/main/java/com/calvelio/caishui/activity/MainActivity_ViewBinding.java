/*
 * Finds MainActivity's three tab containers, their text labels and their icons in the view tree,
 * and stores them in the activity's fields. Clicks on the three containers go to the activity's
 * one onClick method through debounced listeners. The one-argument constructor searches the
 * window's decor view. unbind clears every injected field, then removes and drops the three
 * listeners. It can run only once per binding.
 */
package com.calvelio.caishui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvelio.caishui.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The three clickable containers are kept here only so unbind can remove their listeners after
   * the activity's fields are already nulled.
   */
  private View view7f09014b;

  private View view7f09015a;

  private View view7f090151;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if lin_home is absent from the layout. The description string names
    // both the field and the method so that error says what needed the view.
    view = Utils.findRequiredView(source, R.id.lin_home, "field 'mLinHome' and method 'onClick'");
    target.mLinHome = Utils.castView(view, R.id.lin_home, "field 'mLinHome'", LinearLayout.class);
    view7f09014b = view;
    // Each debounced listener forwards to the same target.onClick, so the activity must tell the
    // tabs apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_sum, "field 'mLinSum' and method 'onClick'");
    target.mLinSum = Utils.castView(view, R.id.lin_sum, "field 'mLinSum'", LinearLayout.class);
    view7f09015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_me, "field 'mLinMe' and method 'onClick'");
    target.mLinMe = Utils.castView(view, R.id.lin_me, "field 'mLinMe'", LinearLayout.class);
    view7f090151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Labels and icons take no clicks, so they are found and cast in one call and no reference is
    // kept here.
    target.mTvHome = Utils.findRequiredViewAsType(source, R.id.txt_home, "field 'mTvHome'", TextView.class);
    target.mTvSum = Utils.findRequiredViewAsType(source, R.id.txt_sum, "field 'mTvSum'", TextView.class);
    target.mTvMe = Utils.findRequiredViewAsType(source, R.id.txt_me, "field 'mTvMe'", TextView.class);
    target.mImgHome = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'mImgHome'", ImageView.class);
    target.mImgSum = Utils.findRequiredViewAsType(source, R.id.img_sum, "field 'mImgSum'", ImageView.class);
    target.mImgMe = Utils.findRequiredViewAsType(source, R.id.img_me, "field 'mImgMe'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target doubles as the "still bound" flag, so a second unbind throws instead of touching
    // nulled state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinHome = null;
    target.mLinSum = null;
    target.mLinMe = null;
    target.mTvHome = null;
    target.mTvSum = null;
    target.mTvMe = null;
    target.mImgHome = null;
    target.mImgSum = null;
    target.mImgMe = null;

    // Removing the listeners stops the anonymous classes, which capture target, from keeping the
    // activity reachable through its views.
    view7f09014b.setOnClickListener(null);
    view7f09014b = null;
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
    view7f090151.setOnClickListener(null);
    view7f090151 = null;
  }
}
