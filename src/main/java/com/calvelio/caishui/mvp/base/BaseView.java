package com.calvelio.caishui.mvp.base;

/**
 * What every screen that a presenter drives offers.
 */
public interface BaseView {
    void loginTimeout();

    void showWaitingDialog();

    void dismissWaitingDialog();

    void updateInfo(int what, Object o);
}
