/*
 * Links LoanActivity's annotated view fields to views found by id under a root view, and routes
 * clicks on seven of those views to LoanActivity.onClick. The constructor does all lookups and
 * sets every listener at once. unbind undoes this by nulling the fields and detaching each
 * listener, and it can run only once.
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

public class LoanActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private LoanActivity target;

  /**
   * Click targets are kept only so that unbind can remove their listeners.
   */
  private View bankImgClickView;
  private View imgSignUrlClickView;
  private View txtSelectProClickView;
  private View payeeImgClickView;
  private View txtUserSignClickView;
  private View imgLoanBackClickView;
  private View txtSubmitClickView;

  public LoanActivity_ViewBinding(LoanActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set for
    // the ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  public LoanActivity_ViewBinding(final LoanActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw with the quoted description when an id is missing or the view has a
    // different type.
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.txt_get_bank, "field 'mTvBankName'", EditText.class);
    // A view that is both a field and a click target is found once, cast for the field, and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.bankImg, "field 'bankImg' and method 'onClick'");
    target.bankImg = Utils.castView(view, R.id.bankImg, "field 'bankImg'", ImageView.class);
    bankImgClickView = view;
    // The debouncing listener drops repeat clicks that arrive before its reset runs on the main
    // thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sign_url, "field 'mImgSignUrl' and method 'onClick'");
    target.mImgSignUrl = Utils.castView(view, R.id.img_sign_url, "field 'mImgSignUrl'", ImageView.class);
    imgSignUrlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_select_pro, "field 'mTvProName' and method 'onClick'");
    target.mTvProName = Utils.castView(view, R.id.txt_select_pro, "field 'mTvProName'", TextView.class);
    txtSelectProClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mEtYt = Utils.findRequiredViewAsType(source, R.id.et_yt, "field 'mEtYt'", EditText.class);
    target.mEtMxsm = Utils.findRequiredViewAsType(source, R.id.et_mxsm, "field 'mEtMxsm'", EditText.class);
    target.mEtSkdw = Utils.findRequiredViewAsType(source, R.id.et_jkr, "field 'mEtSkdw'", EditText.class);
    target.mEtZw = Utils.findRequiredViewAsType(source, R.id.et_zw, "field 'mEtZw'", EditText.class);
    target.mEtYhzh = Utils.findRequiredViewAsType(source, R.id.et_yhzh, "field 'mEtYhzh'", EditText.class);
    target.mEtKhh = Utils.findRequiredViewAsType(source, R.id.et_khh, "field 'mEtKhh'", EditText.class);
    view = Utils.findRequiredView(source, R.id.payeeImg, "field 'payeeImg' and method 'onClick'");
    target.payeeImg = Utils.castView(view, R.id.payeeImg, "field 'payeeImg'", ImageView.class);
    payeeImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_user_sign, "field 'txt_user_sign' and method 'onClick'");
    target.txt_user_sign = Utils.castView(view, R.id.txt_user_sign, "field 'txt_user_sign'", TextView.class);
    txtUserSignClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back and submit have no field; only their click listener is set.
    view = Utils.findRequiredView(source, R.id.img_loan_back, "method 'onClick'");
    imgLoanBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_submit, "method 'onClick'");
    txtSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoanActivity target = this.target;
    // A second unbind throws, because target is already null.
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
    target.mEtZw = null;
    target.mEtYhzh = null;
    target.mEtKhh = null;
    target.payeeImg = null;
    target.txt_user_sign = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it.
    bankImgClickView.setOnClickListener(null);
    bankImgClickView = null;
    imgSignUrlClickView.setOnClickListener(null);
    imgSignUrlClickView = null;
    txtSelectProClickView.setOnClickListener(null);
    txtSelectProClickView = null;
    payeeImgClickView.setOnClickListener(null);
    payeeImgClickView = null;
    txtUserSignClickView.setOnClickListener(null);
    txtUserSignClickView = null;
    imgLoanBackClickView.setOnClickListener(null);
    imgLoanBackClickView = null;
    txtSubmitClickView.setOnClickListener(null);
    txtSubmitClickView = null;
  }
}
