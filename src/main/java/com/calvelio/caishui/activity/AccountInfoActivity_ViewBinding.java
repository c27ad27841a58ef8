/*
 * Connects AccountInfoActivity to its layout: it fills the two TextView fields and sends clicks on
 * the back, change-password and delete views to AccountInfoActivity.onClick. unbind undoes both.
 * Each clickable view is held in a field only so its listener can be removed later.
 */
package com.calvelio.caishui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvelio.caishui.R;

public class AccountInfoActivity_ViewBinding implements Unbinder {
  private AccountInfoActivity target;

  private View imgAccountinfoBackView;

  private View rlAccountChangepsdView;

  private View relAccountDeleteView;

  public AccountInfoActivity_ViewBinding(AccountInfoActivity target) {
    // Uses the window decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AccountInfoActivity_ViewBinding(final AccountInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if either id is missing or is not a TextView. initData writes into these fields, so
    // they must be bound before it runs.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.txt_account_info_phone, "field 'mTvPhone'", TextView.class);
    target.mTvWx = Utils.findRequiredViewAsType(source, R.id.txt_account_info_wx, "field 'mTvWx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_accountinfo_back, "method 'onClick'");
    imgAccountinfoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_changepsd, "method 'onClick'");
    rlAccountChangepsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_account_delete, "method 'onClick'");
    relAccountDeleteView = view;
    // Debouncing keeps a quick double tap on delete from opening two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountInfoActivity target = this.target;
    // A binding can be cleared only once; target is nulled first, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mTvWx = null;

    // Removing the listeners drops their reference to the activity through target.
    imgAccountinfoBackView.setOnClickListener(null);
    imgAccountinfoBackView = null;
    rlAccountChangepsdView.setOnClickListener(null);
    rlAccountChangepsdView = null;
    relAccountDeleteView.setOnClickListener(null);
    relAccountDeleteView = null;
  }
}
