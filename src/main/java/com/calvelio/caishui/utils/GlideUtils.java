package com.calvelio.caishui.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    /**
     * Loads url into the view with rounded corners of radiusDp. placeholder 0 means none.
     * "android.resource://pkg/type/123" URIs load resource id 123, a form Glide can't resolve itself.
     */
    public static void displayRoundImage(Context context, String url, ImageView imageView, int radiusDp, int placeholder) {
        Object model = url;
        if (url != null && url.startsWith("android.resource://")) {
            String last = url.substring(url.lastIndexOf('/') + 1);
            if (last.matches("\\d+")) {
                model = Integer.valueOf(last);
            }
        }
        RequestOptions options = new RequestOptions().transform(new RoundedCorners(UIUtils.dip2px(context, radiusDp)));
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        Glide.with(context).load(model).apply(options).into(imageView);
    }
}
