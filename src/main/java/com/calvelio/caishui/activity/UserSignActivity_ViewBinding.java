/*
 * Binds UserSignActivity's drawing pad and preview image by id and gives each of four views a
 * debounced listener. All four listeners send clicks to the activity's single onClick, which
 * switches on the view id. Each clickable view is kept in a private field so that unbind can still
 * reach it to remove its listener after the target is dropped.
 */
package com.calvelio.caishui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvelio.caishui.R;
import com.garretec.handwrite.view.HandWriteView;

public class UserSignActivity_ViewBinding implements Unbinder {
  private UserSignActivity target;

  private View imgSignView;

  private View imgUsersignBackView;

  private View txtUsersignClearView;

  private View txtUsersignOkView;

  public UserSignActivity_ViewBinding(UserSignActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserSignActivity_ViewBinding(final UserSignActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this id or holds another type there.
    target.viewHandWriteView = Utils.findRequiredViewAsType(source, R.id.viewHandWriteView, "field 'viewHandWriteView'", HandWriteView.class);
    // img_sign is both a field and a click source, so it is looked up once, cast to ImageView for
    // the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.img_sign, "field 'img_sign' and method 'onClick'");
    target.img_sign = Utils.castView(view, R.id.img_sign, "field 'img_sign'", ImageView.class);
    imgSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining three views are click sources only, so they are stored here just so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.img_usersign_back, "method 'onClick'");
    imgUsersignBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_usersign_clear, "method 'onClick'");
    txtUsersignClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_usersign_ok, "method 'onClick'");
    txtUsersignOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserSignActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before the listeners are removed; the listeners capture the final target
    // parameter and stay attached until removed below.
    target.viewHandWriteView = null;
    target.img_sign = null;

    imgSignView.setOnClickListener(null);
    imgSignView = null;
    imgUsersignBackView.setOnClickListener(null);
    imgUsersignBackView = null;
    txtUsersignClearView.setOnClickListener(null);
    txtUsersignClearView = null;
    txtUsersignOkView.setOnClickListener(null);
    txtUsersignOkView = null;
  }
}
