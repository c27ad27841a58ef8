/*
 * Injects PayeeActivity's back icon, list, refresh layout and search box, and nulls them in
 * unbind. No click listeners are attached here, because the activity sets its own listeners on
 * these views.
 */
package com.calvelio.caishui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvelio.caishui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PayeeActivity_ViewBinding implements Unbinder {
  private PayeeActivity target;

  public PayeeActivity_ViewBinding(PayeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayeeActivity_ViewBinding(PayeeActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the given class, so a layout
    // change fails here and not later in initView.
    target.back = Utils.findRequiredViewAsType(source, R.id.img_proplemanager_back, "field 'back'", ImageView.class);
    target.rvPayee = Utils.findRequiredViewAsType(source, R.id.rv_payee, "field 'rvPayee'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_peoplemanager, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_people_manager, "field 'etSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    PayeeActivity target = this.target;
    // target is the "still bound" flag, and a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.rvPayee = null;
    target.smartRefreshLayout = null;
    target.etSearch = null;
  }
}
