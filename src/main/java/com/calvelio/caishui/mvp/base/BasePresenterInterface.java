package com.calvelio.caishui.mvp.base;

/**
 * Marker for the presenter contracts.
 */
public interface BasePresenterInterface {
}
