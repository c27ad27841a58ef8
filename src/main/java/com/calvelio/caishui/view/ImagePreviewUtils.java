/*
 * Shows a list of image URLs in a full-screen dialog built around a ViewPager, with a label that
 * reads "n/total" for the current page. The adapter creates each page lazily as an ImageView that
 * Glide fills from its URL, and it removes pages the pager discards. Both the page listener and
 * the setup code write the label, so it is correct before any swipe and after every page change.
 * Every page dismisses the whole dialog when tapped.
 */
package com.calvelio.caishui.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.calvelio.caishui.R;

import java.util.ArrayList;

public class ImagePreviewUtils {

    /**
     * Full-screen, swipeable preview of urls starting at index (clamped to the list). Tapping an
     * image closes it.
     */
    public static void ImagePreview(final Activity activity, final ArrayList<String> urls, int index) {
        // A null or empty list returns before any dialog exists, which also stops the clamp below
        // from producing a start of -1.
        if (urls == null || urls.isEmpty()) {
            return;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_image_preview);
        ViewPager viewPager = dialog.findViewById(R.id.vp_image_preview);
        final TextView tvIndex = dialog.findViewById(R.id.txt_image_preview_index);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is a new ImageView, and that view is also the key object that
                // isViewFromObject compares by identity.
                ImageView imageView = new ImageView(activity);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                Glide.with(activity).load(urls.get(position)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages the pager lets go of are detached here, so only the pages it keeps stay
                // attached to the container.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvIndex.setText((position + 1) + "/" + urls.size());
            }
        });
        // Clamps an out-of-range start: with 3 urls, index 7 becomes 2 and index -1 becomes 0.
        int start = Math.max(0, Math.min(index, urls.size() - 1));
        viewPager.setCurrentItem(start, false);
        // The label is written here as well as in the listener so it is correct before any swipe,
        // for example "3/3" for a start of 2.
        tvIndex.setText((start + 1) + "/" + urls.size());
        dialog.show();
    }
}
