/*
 * Connects BankListActivity to its layout by filling mRvBank and sending clicks on the back view
 * to onClick. unbind clears both and fails on a second call.
 */
package com.calvelio.caishui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvelio.caishui.R;

public class BankListActivity_ViewBinding implements Unbinder {
  private BankListActivity target;

  private View imgBankBackView;

  public BankListActivity_ViewBinding(BankListActivity target) {
    // Searches from the window decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BankListActivity_ViewBinding(final BankListActivity target, View source) {
    this.target = target;

    View view;
    target.mRvBank = Utils.findRequiredViewAsType(source, R.id.rv_bank, "field 'mRvBank'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_bank_back, "method 'onClick'");
    imgBankBackView = view;
    // Debounced so rapid taps on the back view reach onClick once, until clicks are re-enabled on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BankListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvBank = null;

    imgBankBackView.setOnClickListener(null);
    imgBankBackView = null;
  }
}
