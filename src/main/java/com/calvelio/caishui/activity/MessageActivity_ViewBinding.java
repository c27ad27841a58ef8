/*
 * Injects MessageActivity's refresh layout and RecyclerView. It sends back-button clicks to the
 * activity's onClick and undoes both in unbind.
 */
package com.calvelio.caishui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvelio.caishui.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * The back button gets a listener but no field on the activity, so this is the only reference
   * unbind can use to detach it.
   */
  private View view7f090119;

  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.mSrMessage = Utils.findRequiredViewAsType(source, R.id.sr_message_pro, "field 'mSrMessage'", RefreshLayout.class);
    target.mRvMsg = Utils.findRequiredViewAsType(source, R.id.rv_activity_msg, "field 'mRvMsg'", RecyclerView.class);
    // The description mentions only the method, because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.img_message_back, "method 'onClick'");
    view7f090119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // A cleared target means unbind already ran, and calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrMessage = null;
    target.mRvMsg = null;

    view7f090119.setOnClickListener(null);
    view7f090119 = null;
  }
}
