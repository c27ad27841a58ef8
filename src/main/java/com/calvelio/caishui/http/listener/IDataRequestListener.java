package com.calvelio.caishui.http.listener;

/**
 * Callback a model hands its result to. The presenters route both outcomes to the same view
 * method, and loginOut to the view's session handling.
 */
public interface IDataRequestListener {
    void loadSuccess(Object object);

    void loadFailure(Object object);

    void loginOut();
}
