/*
 * Binds TrialProActivity's list, refresh layout and empty text by id, and sends back-button clicks
 * to its onClick. unbind reverses all of it.
 */
package com.calvelio.caishui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvelio.caishui.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class TrialProActivity_ViewBinding implements Unbinder {
  private TrialProActivity target;

  private View imgTrialproBackView;

  public TrialProActivity_ViewBinding(TrialProActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TrialProActivity_ViewBinding(final TrialProActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field if the id is absent or has another
    // type, instead of leaving a null field.
    target.mRvActiivtyPro = Utils.findRequiredViewAsType(source, R.id.rv_activity_pro, "field 'mRvActiivtyPro'", RecyclerView.class);
    target.mSrTrialPro = Utils.findRequiredViewAsType(source, R.id.sr_trial_pro, "field 'mSrTrialPro'", RefreshLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_trialpro_back, "method 'onClick'");
    imgTrialproBackView = view;
    // The debouncing listener drops rapid repeat clicks before passing the view on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrialProActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvActiivtyPro = null;
    target.mSrTrialPro = null;
    target.mTvEmpty = null;

    imgTrialproBackView.setOnClickListener(null);
    imgTrialproBackView = null;
  }
}
