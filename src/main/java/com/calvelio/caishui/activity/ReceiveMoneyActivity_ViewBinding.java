/*
 * Looks up the activity's views inside a root view, assigns them to its annotated fields, and
 * sends clicks on seven views to the activity's onClick. The seven clickable views are also kept
 * in fields of their own so that unbind can remove their listeners. unbind clears the activity
 * fields and the listeners, and it may be called only once.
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

public class ReceiveMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is also the check that stops a second unbind.
   */
  private ReceiveMoneyActivity target;

  /**
   * Kept only so that unbind can detach its click listener.
   */
  private View bankImgView;
  private View imgSignUrlView;
  private View txtSelectProView;
  private View payeeImgView;
  private View txtUserSignView;
  private View imgReceiveMoneyBackView;
  private View txtSubmitView;

  public ReceiveMoneyActivity_ViewBinding(ReceiveMoneyActivity target) {
    // Uses the window's decor view as the root that every lookup searches.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing view or a view of the wrong type fails at once, with the quoted description naming
   * the field or method.
   */
  public ReceiveMoneyActivity_ViewBinding(final ReceiveMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.txt_get_bank, "field 'mTvBankName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bankImg, "field 'bankImg' and method 'onClick'");
    target.bankImg = Utils.castView(view, R.id.bankImg, "field 'bankImg'", ImageView.class);
    bankImgView = view;
    // The debouncing listener drops a second click that comes before the first has been handled,
    // then forwards the view to onClick, which switches on its id.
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
    // These views are bound to fields only and get no click handling.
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
    target.mEtSkdw = Utils.findRequiredViewAsType(source, R.id.et_jkr, "field 'mEtSkdw'", EditText.class);
    target.mEtZw = Utils.findRequiredViewAsType(source, R.id.et_zw, "field 'mEtZw'", EditText.class);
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
    // Back and submit get a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.img_receive_money_back, "method 'onClick'");
    imgReceiveMoneyBackView = view;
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
  public void unbind() {
    ReceiveMoneyActivity target = this.target;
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
    imgReceiveMoneyBackView.setOnClickListener(null);
    imgReceiveMoneyBackView = null;
    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;
  }
}
