/*
 * Shows a paged project list with pull-to-refresh and load-more. The refresh layout's listener
 * sets the page index and asks UserHomePresenter for that page, and the presenter answers through
 * getProjectListData. The index field is shared between the request side and the callback: page 1
 * replaces the list, and any later page appends to it. Once the collected size reaches the
 * server's total, load-more closes with a no-more-data footer. When nothing was returned, an
 * empty-text view replaces the list.
 */
package com.calvelio.caishui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvelio.caishui.R;
import com.calvelio.caishui.adapter.HomeProAllAdapter;
import com.calvelio.caishui.base.BaseActivity;
import com.calvelio.caishui.bean.NumberData;
import com.calvelio.caishui.bean.ProjectAllBean;
import com.calvelio.caishui.bean.ProjectListBean;
import com.calvelio.caishui.mvp.presenter.UserHomePresenter;
import com.calvelio.caishui.mvp.view.UserHomeView;
import com.calvelio.caishui.systembar.StatusBarUtil;
import com.calvelio.caishui.utils.log.LogUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

//项目列表（分页加载）
public class TrialProActivity extends BaseActivity implements View.OnClickListener, UserHomeView.View {

    @BindView(R.id.rv_activity_pro)
    RecyclerView mRvActiivtyPro;
    @BindView(R.id.sr_trial_pro)
    RefreshLayout mSrTrialPro;
    @BindView(R.id.txt_empty)
    TextView mTvEmpty;

    private UserHomePresenter userHomePresenter = new UserHomePresenter(this);
    private ProjectListBean bean;
    /**
     * The adapter holds this same object, so it must be changed in place with clear and addAll and
     * never reassigned, or the adapter would keep showing the old list.
     */
    List<ProjectListBean.DataBean.ListBean> list = new ArrayList<>();
    private HomeProAllAdapter homeProAllAdapter;

    /**
     * 1-based page number of the latest request; getProjectListData reads it to decide between
     * replacing and appending.
     */
    private int index = 1;

    /**
     * Sent with each request only; the end-of-data check compares the collected size with the
     * server's total, not with this page size.
     */
    private int pageSize = 10;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_trial_pro;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setImmersiveStatusBar(this, true, Color.WHITE);
    }

    @Override
    protected void initData() {
        // Lets load-more fire even when the first page does not fill the screen, and keeps the
        // list touchable while a refresh or load runs.
        mSrTrialPro.setEnableLoadMoreWhenContentNotFull(true);
        mSrTrialPro.setDisableContentWhenRefresh(false);
        mSrTrialPro.setDisableContentWhenLoading(false);

        mSrTrialPro.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                LogUtil.e("加载");
                // Incremented before the request so the callback sees the page it is answering;
                // for example, after pages 1 and 2 the next pull asks for page 3.
                index++;
                loadMoreData();

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtil.e("刷新");
                // Reset before the request so the response clears the list instead of appending to
                // it.
                index = 1;
                refreshData();

            }
        });
        // First load runs with index still 1, so its response builds the adapter over a freshly
        // filled list.
        refreshData();
    }


    private void loadMoreData() {
        userHomePresenter.getProjectList(index,pageSize);

    }

    private void refreshData() {
        userHomePresenter.getProjectList(index,pageSize);
    }


    @OnClick(R.id.img_trialpro_back)
    @Override
    public void onClick(View view) {
        switch ((view.getId())) {
            case R.id.img_trialpro_back:
                finish();
                break;
        }
    }

    @Override
    public void showWaitingDialog() {

    }

    @Override
    public void dismissWaitingDialog() {

    }

    @Override
    public void loginTimeout() {

    }

    @Override
    public void updateInfo(int page, Object object) {

    }

    @Override
    public void getNumberData(NumberData numberData) {

    }

    @Override
    public void getProjectListData(ProjectListBean bean) {
        this.bean = bean;
        // Both finish calls run for every response, because the callback cannot tell whether a
        // refresh or a load-more started the request.
        mSrTrialPro.finishRefresh();
        mSrTrialPro.finishLoadMore();
        if (index == 1) {
            list.clear();
            list.addAll(bean.getData().getList());
        } else {
            list.addAll(bean.getData().getList());

        }
        // Example: with a total of 23 and 10 per page, the sizes go 10, 20, 23, and only the third
        // response meets size >= total and shows the no-more-data footer.
        if (list.size() >= this.bean.getData().getTotal()) {
            mSrTrialPro.setEnableFooterFollowWhenNoMoreData(true);
            mSrTrialPro.setEnableScrollContentWhenRefreshed(true);
            mSrTrialPro.finishLoadMoreWithNoMoreData();
        }
        // An empty result shows the empty text and hides the list, and a non-empty one does the
        // reverse.
        mTvEmpty.setVisibility(list.size()>0 ? View.GONE:View.VISIBLE);
        mRvActiivtyPro.setVisibility(list.size()>0 ? View.VISIBLE:View.GONE);
        // The layout manager and adapter are built on the first response, over the shared list;
        // later responses only notify, so the scroll position stays.
        if (homeProAllAdapter == null) {
            mRvActiivtyPro.setLayoutManager(new LinearLayoutManager(this));
            homeProAllAdapter = new HomeProAllAdapter(this, list);
            mRvActiivtyPro.setAdapter(homeProAllAdapter);
        } else {
            homeProAllAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getProjectAllData(ProjectAllBean bean) {

    }
}
