/*
 * Binds the settlement screen's views from an inflated layout into the activity's fields and
 * routes taps on seven views to the activity's single onClick handler. The constructor looks up
 * each view by id, casting it where a field holds it. It also keeps every clickable view in its
 * own field so unbind can later detach that view's listener. unbind clears the target's view
 * fields and those listeners, and it can run only once: a second call finds the target already
 * cleared and throws.
 */
package com.calvelio.caishui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvelio.caishui.R;

public class SettlementActivity_ViewBinding implements Unbinder {
  private SettlementActivity target;

  private View imgSignUrlClickView;

  private View bankImgClickView;

  private View proNameClickView;

  private View payeeImgClickView;

  private View userSignClickView;

  private View settlementBackView;

  private View submitView;

  /**
   * For an activity, the window's decor view serves as the root, so every id is searched across
   * the whole window.
   */
  public SettlementActivity_ViewBinding(SettlementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: ButterKnife's Utils throws when an id is absent or the view has
   * another type, and the quoted description names the field or method in that error. A view bound
   * to both a field and a click handler is found once and then reused for the cast and the
   * listener.
   */
  public SettlementActivity_ViewBinding(final SettlementActivity target, View source) {
    this.target = target;

    View view;
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.txt_get_bank, "field 'mTvBankName'", EditText.class);
    // One view instance serves the field, the saved click reference and the listener, so the three
    // always refer to the same widget.
    view = Utils.findRequiredView(source, R.id.img_sign_url, "field 'mImgSignUrl' and method 'onClick'");
    target.mImgSignUrl = Utils.castView(view, R.id.img_sign_url, "field 'mImgSignUrl'", ImageView.class);
    imgSignUrlClickView = view;
    // The debouncing listener drops a tap that follows another too closely, then passes the tapped
    // view on so the activity can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bankImg, "field 'bankImg' and method 'onClick'");
    target.bankImg = Utils.castView(view, R.id.bankImg, "field 'bankImg'", ImageView.class);
    bankImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_select_pro, "field 'mTvProName' and method 'onClick'");
    target.mTvProName = Utils.castView(view, R.id.txt_select_pro, "field 'mTvProName'", TextView.class);
    proNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These input fields get no click handling, so unbind only needs to null them.
    target.mEtGzsj = Utils.findRequiredViewAsType(source, R.id.et_gzsj, "field 'mEtGzsj'", EditText.class);
    target.mEtJsje = Utils.findRequiredViewAsType(source, R.id.et_jsje, "field 'mEtJsje'", EditText.class);
    target.mEtJkje = Utils.findRequiredViewAsType(source, R.id.et_jkje, "field 'mEtJkje'", EditText.class);
    target.mEtKcje = Utils.findRequiredViewAsType(source, R.id.et_kcje, "field 'mEtKcje'", EditText.class);
    target.mTvJyje = Utils.findRequiredViewAsType(source, R.id.txt_jyje, "field 'mTvJyje'", TextView.class);
    target.mEtMxsm = Utils.findRequiredViewAsType(source, R.id.et_mxsm, "field 'mEtMxsm'", EditText.class);
    target.mEtSkdw = Utils.findRequiredViewAsType(source, R.id.et_skdw, "field 'mEtSkdw'", EditText.class);
    target.mEtZw = Utils.findRequiredViewAsType(source, R.id.et_zw, "field 'mEtZw'", EditText.class);
    target.mEtYhzh = Utils.findRequiredViewAsType(source, R.id.et_yhzh, "field 'mEtYhzh'", EditText.class);
    target.mEtKhh = Utils.findRequiredViewAsType(source, R.id.et_khh, "field 'mEtKhh'", EditText.class);
    view = Utils.findRequiredView(source, R.id.payeeImg, "field 'payeeImg' and method 'onClick'");
    target.payeeImg = Utils.castView(view, R.id.payeeImg, "field 'payeeImg'", ImageView.class);
    payeeImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_user_sign, "field 'userSignTv' and method 'onClick'");
    target.userSignTv = Utils.castView(view, R.id.txt_user_sign, "field 'userSignTv'", TextView.class);
    userSignClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back and submit views have no field on the activity; they are kept here only so their
    // listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.img_settlement_back, "method 'onClick'");
    settlementBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettlementActivity target = this.target;
    // Clearing target first makes a repeated call fail at once instead of nulling fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBankName = null;
    target.mImgSignUrl = null;
    target.bankImg = null;
    target.mRvPhoto = null;
    target.mTvProName = null;
    target.mEtGzsj = null;
    target.mEtJsje = null;
    target.mEtJkje = null;
    target.mEtKcje = null;
    target.mTvJyje = null;
    target.mEtMxsm = null;
    target.mEtSkdw = null;
    target.mEtZw = null;
    target.mEtYhzh = null;
    target.mEtKhh = null;
    target.payeeImg = null;
    target.userSignTv = null;

    // Listeners are removed before their views are dropped, because each listener holds the
    // activity through its captured target.
    imgSignUrlClickView.setOnClickListener(null);
    imgSignUrlClickView = null;
    bankImgClickView.setOnClickListener(null);
    bankImgClickView = null;
    proNameClickView.setOnClickListener(null);
    proNameClickView = null;
    payeeImgClickView.setOnClickListener(null);
    payeeImgClickView = null;
    userSignClickView.setOnClickListener(null);
    userSignClickView = null;
    settlementBackView.setOnClickListener(null);
    settlementBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
