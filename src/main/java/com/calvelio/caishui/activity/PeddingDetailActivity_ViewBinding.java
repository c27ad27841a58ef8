/*
 * Binds the detail screen's views into PeddingDetailActivity fields and sends clicks from five
 * views to its single onClick, which tells them apart by view id. The constructor looks up each
 * required view under a root view and fails at once if one is missing or has another type. It
 * keeps each clickable view in its own field. unbind undoes this: it nulls the activity's view
 * fields, detaches every listener, and may run only once.
 */
package com.calvelio.caishui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
public class PeddingDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity is held until unbind; null here marks the bindings as already cleared.
   */
  private PeddingDetailActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; the field names stand as
   * they are.
   */
  private View view7f0902ed;

  private View view7f09011d;

  private View view7f09031c;

  private View view7f09031a;

  private View view7f09031b;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  @UiThread
  public PeddingDetailActivity_ViewBinding(PeddingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeddingDetailActivity_ViewBinding(final PeddingDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mImgState = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'mImgState'", ImageView.class);
    target.mRvCheck = Utils.findRequiredViewAsType(source, R.id.rv_peddingdetail_check, "field 'mRvCheck'", RecyclerView.class);
    target.mRvShowPhoto = Utils.findRequiredViewAsType(source, R.id.rv_show_photo, "field 'mRvShowPhoto'", RecyclerView.class);
    target.mRs = Utils.findRequiredViewAsType(source, R.id.sr_pedd_detail, "field 'mRs'", RefreshLayout.class);
    target.mLinSpzg = Utils.findRequiredViewAsType(source, R.id.lin_spzg, "field 'mLinSpzg'", LinearLayout.class);
    // mTvChange is both a field and a click source, so the view is found once untyped, then cast
    // for the field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.txt_detail_change, "field 'mTvChange' and method 'onClick'");
    target.mTvChange = Utils.castView(view, R.id.txt_detail_change, "field 'mTvChange'", TextView.class);
    view7f0902ed = view;
    // All five listeners forward the clicked view to target.onClick; the debouncing base class
    // drops a repeat click that arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLinZw = Utils.findRequiredViewAsType(source, R.id.lin_zw, "field 'mLinZw'", LinearLayout.class);
    target.mLinJsd = Utils.findRequiredViewAsType(source, R.id.lin_jsd, "field 'mLinJsd'", LinearLayout.class);
    target.mLinMoney = Utils.findRequiredViewAsType(source, R.id.lin_money, "field 'mLinMoney'", LinearLayout.class);
    target.mLinYt = Utils.findRequiredViewAsType(source, R.id.lin_yt, "field 'mLinYt'", LinearLayout.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.txt_id, "field 'mTvId'", TextView.class);
    target.mTvAv = Utils.findRequiredViewAsType(source, R.id.txt_av, "field 'mTvAv'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTvName'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'mTvType'", TextView.class);
    target.mTvProName = Utils.findRequiredViewAsType(source, R.id.txt_pro_name, "field 'mTvProName'", TextView.class);
    target.mTvProMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'mTvProMoney'", TextView.class);
    target.mTvYt = Utils.findRequiredViewAsType(source, R.id.txt_yt, "field 'mTvYt'", TextView.class);
    target.mTvMxsm = Utils.findRequiredViewAsType(source, R.id.txt_mxsm, "field 'mTvMxsm'", TextView.class);
    target.mTvSkdw = Utils.findRequiredViewAsType(source, R.id.txt_skdw, "field 'mTvSkdw'", TextView.class);
    target.mTvYhzh = Utils.findRequiredViewAsType(source, R.id.txt_yhzh, "field 'mTvYhzh'", TextView.class);
    target.mTvKhh = Utils.findRequiredViewAsType(source, R.id.txt_khh, "field 'mTvKhh'", TextView.class);
    target.mGetName = Utils.findRequiredViewAsType(source, R.id.txt_get_money_name, "field 'mGetName'", TextView.class);
    target.mTvZw = Utils.findRequiredViewAsType(source, R.id.txt_zw, "field 'mTvZw'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'mTvTime'", TextView.class);
    target.mTvJsje = Utils.findRequiredViewAsType(source, R.id.txt_jsje, "field 'mTvJsje'", TextView.class);
    target.mTvJkje = Utils.findRequiredViewAsType(source, R.id.txt_jkje, "field 'mTvJkje'", TextView.class);
    target.mTvKcje = Utils.findRequiredViewAsType(source, R.id.txt_kcje, "field 'mTvKcje'", TextView.class);
    target.mTvJyje = Utils.findRequiredViewAsType(source, R.id.txt_jyje, "field 'mTvJyje'", TextView.class);
    // This view and the two after it have no field in the activity; they are only click sources,
    // reachable here through the kept references.
    view = Utils.findRequiredView(source, R.id.img_peddingdetail_back, "method 'onClick'");
    view7f09011d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_peddingdetail_ty, "method 'onClick'");
    view7f09031c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_peddingdetail_dh, "method 'onClick'");
    view7f09031a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_peddingdetail_jj, "method 'onClick'");
    view7f09031b = view;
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
    // Reading the target into a local and clearing the field first makes a second unbind throw
    // rather than touch the activity again.
    PeddingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null the activity must not use its view fields; any access after unbind
    // throws NullPointerException.
    target.mImgState = null;
    target.mRvCheck = null;
    target.mRvShowPhoto = null;
    target.mRs = null;
    target.mLinSpzg = null;
    target.mTvChange = null;
    target.mLinZw = null;
    target.mLinJsd = null;
    target.mLinMoney = null;
    target.mLinYt = null;
    target.mTvId = null;
    target.mTvAv = null;
    target.mTvName = null;
    target.mTvType = null;
    target.mTvProName = null;
    target.mTvProMoney = null;
    target.mTvYt = null;
    target.mTvMxsm = null;
    target.mTvSkdw = null;
    target.mTvYhzh = null;
    target.mTvKhh = null;
    target.mGetName = null;
    target.mTvZw = null;
    target.mTvTime = null;
    target.mTvJsje = null;
    target.mTvJkje = null;
    target.mTvKcje = null;
    target.mTvJyje = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners, which capture the activity.
    view7f0902ed.setOnClickListener(null);
    view7f0902ed = null;
    view7f09011d.setOnClickListener(null);
    view7f09011d = null;
    view7f09031c.setOnClickListener(null);
    view7f09031c = null;
    view7f09031a.setOnClickListener(null);
    view7f09031a = null;
    view7f09031b.setOnClickListener(null);
    view7f09031b = null;
  }
}
