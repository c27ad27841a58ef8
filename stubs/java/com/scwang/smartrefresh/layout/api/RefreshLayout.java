// Stand-in for SmartRefreshLayout 1.x (not served here): the refresh layout API the app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Only part of the library's interface: the timed and success-flag finish calls, setEnableLoadMore
 * and getState are absent.
 */
public interface RefreshLayout {
    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled);

    RefreshLayout setDisableContentWhenRefresh(boolean disable);

    RefreshLayout setDisableContentWhenLoading(boolean disable);

    RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled);

    RefreshLayout setEnableScrollContentWhenRefreshed(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();

    boolean autoRefresh();

    boolean autoLoadMore();
}
