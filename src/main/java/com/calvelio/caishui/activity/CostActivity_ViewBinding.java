/*
 * Binds CostActivity's annotated fields to views found by id in a source view, and sends clicks on
 * seven views to CostActivity.onClick. Each view that is both a field and a click target is looked
 * up once and then cast to its type. The back and submit views only get a listener. unbind
 * reverses all of this and can run only once per binding.
 */
package com.calvelio.caishui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvelio.caishui.R;

public class CostActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a second unbind is detected.
   */
  private CostActivity target;

  /**
   * These views are kept so that unbind can remove the click listeners set on them.
   */
  private View bankImgView;
  private View imgSignUrlView;
  private View txtSelectProView;
  private View payeeImgView;
  private View txtUserSignView;
  private View imgCostBackView;
  private View txtSubmitView;

  @UiThread
  public CostActivity_ViewBinding(CostActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CostActivity_ViewBinding(final CostActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing or has another type, so the layout must be
    // set before binding.
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.txt_get_bank, "field 'mTvBankName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bankImg, "field 'bankImg' and method 'onClick'");
    target.bankImg = Utils.castView(view, R.id.bankImg, "field 'bankImg'", ImageView.class);
    bankImgView = view;
    // ButterKnife's debouncing listener ignores a click that comes right after another one, so a
    // double tap does not, for example, open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sign_url, "field 'mImgSignUrl' and method 'onClick'");
    target.mImgSignUrl = Utils.castView(view, R.id.img_sign_url, "field 'mImgSignUrl'", ImageView.class);
    imgSignUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_select_pro, "field 'mTvProName' and method 'onClick'");
    target.mTvProName = Utils.castView(view, R.id.txt_select_pro, "field 'mTvProName'", TextView.class);
    txtSelectProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mEtYt = Utils.findRequiredViewAsType(source, R.id.et_yt, "field 'mEtYt'", EditText.class);
    target.mEtMxsm = Utils.findRequiredViewAsType(source, R.id.et_mxsm, "field 'mEtMxsm'", EditText.class);
    target.mEtSkdw = Utils.findRequiredViewAsType(source, R.id.et_skdw, "field 'mEtSkdw'", EditText.class);
    target.mEtYhzh = Utils.findRequiredViewAsType(source, R.id.et_yhzh, "field 'mEtYhzh'", EditText.class);
    target.mEtKhh = Utils.findRequiredViewAsType(source, R.id.et_khh, "field 'mEtKhh'", EditText.class);
    view = Utils.findRequiredView(source, R.id.payeeImg, "field 'payeeImg' and method 'onClick'");
    target.payeeImg = Utils.castView(view, R.id.payeeImg, "field 'payeeImg'", ImageView.class);
    payeeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_user_sign, "field 'txt_user_sign' and method 'onClick'");
    target.txt_user_sign = Utils.castView(view, R.id.txt_user_sign, "field 'txt_user_sign'", TextView.class);
    txtUserSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and submit views are not fields of CostActivity and only get a listener.
    view = Utils.findRequiredView(source, R.id.img_cost_back, "method 'onClick'");
    imgCostBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_submit, "method 'onClick'");
    txtSubmitView = view;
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
    CostActivity target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields, so it no longer holds these views after unbinding.
    target.mTvBankName = null;
    target.bankImg = null;
    target.mImgSignUrl = null;
    target.mRvPhoto = null;
    target.mTvProName = null;
    target.mEtMoney = null;
    target.mEtYt = null;
    target.mEtMxsm = null;
    target.mEtSkdw = null;
    target.mEtYhzh = null;
    target.mEtKhh = null;
    target.payeeImg = null;
    target.txt_user_sign = null;

    // The listeners capture target, so removing them drops those references to the activity.
    bankImgView.setOnClickListener(null);
    bankImgView = null;
    imgSignUrlView.setOnClickListener(null);
    imgSignUrlView = null;
    txtSelectProView.setOnClickListener(null);
    txtSelectProView = null;
    payeeImgView.setOnClickListener(null);
    payeeImgView = null;
    txtUserSignView.setOnClickListener(null);
    txtUserSignView = null;
    imgCostBackView.setOnClickListener(null);
    imgCostBackView = null;
    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;
  }
}
