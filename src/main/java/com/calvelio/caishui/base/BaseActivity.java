/*
 * Base for activities: onCreate locks portrait, sets the subclass layout, binds ButterKnife views
 * to this activity, then calls initView before initData so bound views exist when data is loaded.
 * onDestroy releases the binding made in onCreate.
 */
package com.calvelio.caishui.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends AppCompatActivity {
    protected Activity mActivity;
    protected Unbinder unbinder;

    protected abstract int getLayoutID();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivity is this same instance, kept as an Activity-typed reference for subclasses.
        mActivity = this;
        showLandscape();
        // A layout id of 0 skips setContentView, but binding still runs against whatever content
        // the activity has at that point.
        if (getLayoutID() != 0) {
            setContentView(getLayoutID());
        }
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * 强制竖屏
     */
    protected void showLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
