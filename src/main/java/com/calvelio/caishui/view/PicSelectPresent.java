/*
 * Supplies the image picker library's presenter hooks: item images are loaded into views with
 * Glide, and picker tips are routed through the app-wide toast helper.
 */
package com.calvelio.caishui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calvelio.caishui.utils.ToastUtils;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.presenter.IPickerPresenter;

/**
 * Picker presenter: thumbnails through Glide, tips as toasts.
 */
public class PicSelectPresent implements IPickerPresenter {

    @Override
    public void displayImage(View view, ImageItem item, int size, boolean isThumbnail) {
        // The item's Uri is used when it is set, and its path string otherwise; Glide accepts
        // either as a load model.
        Object model = item.getUri() != null ? item.getUri() : item.path;
        Glide.with(view.getContext()).load(model).into((ImageView) view);
    }

    @Override
    public void tip(Context context, String msg) {
        ToastUtils.showToast(msg);
    }
}
