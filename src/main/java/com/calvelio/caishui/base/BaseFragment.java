/*
 * Base for fragments: onCreateView inflates the layout id returned by setContentView, binds
 * ButterKnife views to the fragment, runs init and then lazyLoad, and returns the root view.
 * onDestroy releases the binding only when one was made.
 */
package com.calvelio.caishui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    protected View rootView;
    protected Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (setContentView() != 0) {
            // Inflating with a null parent means the layout root's own layout parameters are not
            // resolved against container. With a layout id of 0, nothing is inflated and rootView
            // keeps its previous value, which is null on first creation, and that value is
            // returned.
            rootView = inflater.inflate(setContentView(), null);
            unbinder = ButterKnife.bind(this, rootView);
        }
        init();
        lazyLoad();
        return rootView;
    }

    /**
     * 视图初始化
     */
    protected abstract void init();

    /**
     * 设置布局
     */
    protected abstract int setContentView();

    /**
     * 懒加载
     */
    protected abstract void lazyLoad();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A layout id of 0 binds nothing, so there is no unbinder then.
        if (unbinder != null) unbinder.unbind();
    }
}
