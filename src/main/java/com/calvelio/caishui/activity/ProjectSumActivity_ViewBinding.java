/*
 * Connects ProjectSumActivity's annotated view fields to views found in a source view and sends
 * clicks on three of those views to its onClick method. unbind reverses this: it clears the fields
 * and removes the listeners, and it may run only once.
 */
package com.calvelio.caishui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvelio.caishui.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ProjectSumActivity_ViewBinding implements Unbinder {
    private ProjectSumActivity target;

    /**
     * Keeps the clicked views so unbind can remove their listeners.
     */
    private View view7f09032c;
    private View view7f090110;
    private View view7f090121;

    public ProjectSumActivity_ViewBinding(ProjectSumActivity target) {
        // With no source given, the window's decor view is used as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    public ProjectSumActivity_ViewBinding(final ProjectSumActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups fail straight away if an id is missing from the layout or the view
        // has the wrong type.
        target.mRvProjectSum = Utils.findRequiredViewAsType(source, R.id.rv_project_sum, "field 'mRvProjectSum'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.txt_project_sum_sea, "field 'mTvSea' and method 'onClick'");
        target.mTvSea = Utils.castView(view, R.id.txt_project_sum_sea, "field 'mTvSea'", TextView.class);
        view7f09032c = view;
        // The debouncing listener filters out rapid repeated clicks before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'mTvEmpty'", TextView.class);
        target.mSr = Utils.findRequiredViewAsType(source, R.id.sr_message_pro, "field 'mSr'", RefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onClick'");
        target.mImgClose = Utils.castView(view, R.id.img_close, "field 'mImgClose'", ImageView.class);
        view7f090110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.lin_tiaojian = Utils.findRequiredViewAsType(source, R.id.lin_tiaojian, "field 'lin_tiaojian'", LinearLayout.class);
        target.txt_tiaojian = Utils.findRequiredViewAsType(source, R.id.txt_tiaojian, "field 'txt_tiaojian'", TextView.class);
        // The back icon is bound only for its click and has no field.
        view = Utils.findRequiredView(source, R.id.img_projectsum_back, "method 'onClick'");
        view7f090121 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ProjectSumActivity target = this.target;
        // A second call throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvProjectSum = null;
        target.mTvSea = null;
        target.mTvEmpty = null;
        target.mSr = null;
        target.mImgClose = null;
        target.lin_tiaojian = null;
        target.txt_tiaojian = null;

        // Removing the listeners stops the views from keeping the activity reachable.
        view7f09032c.setOnClickListener(null);
        view7f09032c = null;
        view7f090110.setOnClickListener(null);
        view7f090110 = null;
        view7f090121.setOnClickListener(null);
        view7f090121 = null;
    }
}
