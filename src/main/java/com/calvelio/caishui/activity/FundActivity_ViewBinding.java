/*
 * Looks up FundActivity's views by id, assigns them to its fields and routes taps on seven of them
 * to its onClick through debouncing listeners, then releases all of this in unbind. Each lookup is
 * required and fails when the view is missing, so the layout must already be set when the
 * constructor runs. unbind clears the activity's fields and every stored listener view and can run
 * only once.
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

public class FundActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; unbind sets it to null and uses that to detect a second call.
   */
  private FundActivity target;

  /**
   * Clickable views kept only so that unbind can remove their listeners.
   */
  private View bankImgClick;
  private View imgSignUrlClick;
  private View selectProClick;
  private View payeeImgClick;
  private View txtUserSignClick;
  private View imgFundBackClick;
  private View txtSubmitClick;

  /**
   * Binds against the whole window, so ids anywhere in the activity's layout resolve.
   */
  public FundActivity_ViewBinding(FundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FundActivity_ViewBinding(final FundActivity target, View source) {
    this.target = target;

    // The lookup throws with the quoted description when the id is absent or the view has the
    // wrong type.
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.txt_get_bank, "field 'mTvBankName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bankImg, "field 'bankImg' and method 'onClick'");
    target.bankImg = Utils.castView(view, R.id.bankImg, "field 'bankImg'", ImageView.class);
    bankImgClick = view;
    // Forwards to the one onClick, which switches on the view id; the debouncing base drops a
    // rapid repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sign_url, "field 'mImgSignUrl' and method 'onClick'");
    target.mImgSignUrl = Utils.castView(view, R.id.img_sign_url, "field 'mImgSignUrl'", ImageView.class);
    imgSignUrlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_select_pro, "field 'mTvProName' and method 'onClick'");
    target.mTvProName = Utils.castView(view, R.id.txt_select_pro, "field 'mTvProName'", TextView.class);
    selectProClick = view;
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
    payeeImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_user_sign, "field 'txt_user_sign' and method 'onClick'");
    target.txt_user_sign = Utils.castView(view, R.id.txt_user_sign, "field 'txt_user_sign'", TextView.class);
    txtUserSignClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and submit buttons have no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.img_fund_back, "method 'onClick'");
    imgFundBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_submit, "method 'onClick'");
    txtSubmitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FundActivity target = this.target;
    // A second unbind fails here and touches no cleared reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listeners stops the views from referring to the binder and, through it, to the
    // activity.
    bankImgClick.setOnClickListener(null);
    bankImgClick = null;
    imgSignUrlClick.setOnClickListener(null);
    imgSignUrlClick = null;
    selectProClick.setOnClickListener(null);
    selectProClick = null;
    payeeImgClick.setOnClickListener(null);
    payeeImgClick = null;
    txtUserSignClick.setOnClickListener(null);
    txtUserSignClick = null;
    imgFundBackClick.setOnClickListener(null);
    imgFundBackClick = null;
    txtSubmitClick.setOnClickListener(null);
    txtSubmitClick = null;
  }
}
