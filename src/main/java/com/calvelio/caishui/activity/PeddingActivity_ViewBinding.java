/*
 * Injects PeddingActivity's refresh layout, list, search field, filter rows, empty-state text and
 * title into its fields. It attaches debounced listeners that send clicks on the close icon, the
 * search text and the back icon to the activity's one onClick method. The three clickable views
 * are kept here so unbind can detach them after clearing the activity's fields. Once unbound, the
 * object cannot be used again.
 */
package com.calvelio.caishui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvelio.caishui.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class PeddingActivity_ViewBinding implements Unbinder {
  private PeddingActivity target;

  /**
   * The close icon, the search text and the back icon, held only so unbind can remove their
   * listeners.
   */
  private View view7f090110;

  private View view7f090319;

  private View view7f09011c;

  public PeddingActivity_ViewBinding(PeddingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PeddingActivity_ViewBinding(final PeddingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of another class, naming the
    // field in the message.
    target.mSrPedding = Utils.findRequiredViewAsType(source, R.id.sr_pedding, "field 'mSrPedding'", RefreshLayout.class);
    target.mRvPedding = Utils.findRequiredViewAsType(source, R.id.rv_pedding, "field 'mRvPedding'", RecyclerView.class);
    target.mEtSea = Utils.findRequiredViewAsType(source, R.id.et_pedding_sea, "field 'mEtSea'", EditText.class);
    // img_close is both injected as a field and wired to onClick, so it is found first and then
    // cast, and both uses share one lookup.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onClick'");
    target.mImgClose = Utils.castView(view, R.id.img_close, "field 'mImgClose'", ImageView.class);
    view7f090110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lin_tiaojian = Utils.findRequiredViewAsType(source, R.id.lin_tiaojian, "field 'lin_tiaojian'", LinearLayout.class);
    target.txt_tiaojian = Utils.findRequiredViewAsType(source, R.id.txt_tiaojian, "field 'txt_tiaojian'", TextView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'mTvEmpty'", TextView.class);
    // The search text follows the same find, cast and listen pattern, and onClick must switch on
    // its id to tell it apart.
    view = Utils.findRequiredView(source, R.id.txt_pedding_sea, "field 'mTvSea' and method 'onClick'");
    target.mTvSea = Utils.castView(view, R.id.txt_pedding_sea, "field 'mTvSea'", TextView.class);
    view7f090319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLinStateName = Utils.findRequiredViewAsType(source, R.id.lin_state_name, "field 'mLinStateName'", LinearLayout.class);
    target.mTvStateName = Utils.findRequiredViewAsType(source, R.id.txt_state_name, "field 'mTvStateName'", TextView.class);
    target.mLinSpdName = Utils.findRequiredViewAsType(source, R.id.lin_spd_name, "field 'mLinSpdName'", LinearLayout.class);
    target.mTvSpdName = Utils.findRequiredViewAsType(source, R.id.txt_spd_name, "field 'mTvSpdName'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTvTitle'", TextView.class);
    // The back icon has only a click handler and no activity field, so this class keeps the one
    // reference to it.
    view = Utils.findRequiredView(source, R.id.img_pedding_back, "method 'onClick'");
    view7f09011c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PeddingActivity target = this.target;
    // unbind runs once, and the nulled target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrPedding = null;
    target.mRvPedding = null;
    target.mEtSea = null;
    target.mImgClose = null;
    target.lin_tiaojian = null;
    target.txt_tiaojian = null;
    target.mTvEmpty = null;
    target.mTvSea = null;
    target.mLinStateName = null;
    target.mTvStateName = null;
    target.mLinSpdName = null;
    target.mTvSpdName = null;
    target.mTvTitle = null;

    // Listeners are cleared after the fields, using the references held here, because the
    // activity's fields are already null by this point.
    view7f090110.setOnClickListener(null);
    view7f090110 = null;
    view7f090319.setOnClickListener(null);
    view7f090319 = null;
    view7f09011c.setOnClickListener(null);
    view7f09011c = null;
  }
}
