/*
 * Hosts the three bottom-tab fragments in one container and switches between them by hiding and
 * showing rather than replacing. initData builds the fragments in a map keyed by PAGE_HOME,
 * PAGE_SUM and PAGE_ME, and defaultFragment then adds only the home one. Each tab click goes
 * through changeTab, which adds the target fragment on first use, hides the current one, shows the
 * target and updates the tab icons and text colors through SelectColor. currentTab ties these
 * together and must name a fragment that is already in the container.
 */
package com.calvelio.caishui.activity;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvelio.caishui.R;
import com.calvelio.caishui.base.BaseActivity;
import com.calvelio.caishui.fragment.HomeFragment;
import com.calvelio.caishui.fragment.MeFragment;
import com.calvelio.caishui.fragment.SumFragment;
import com.calvelio.caishui.systembar.StatusBarUtil;
import com.calvelio.caishui.utils.ToastUtils;

import java.util.HashMap;

/**
 * @ClassName MainActivity
 * @Description 首页
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.lin_home)
    LinearLayout mLinHome;
    @BindView(R.id.img_home)
    ImageView mImgHome;
    @BindView(R.id.txt_home)
    TextView mTvHome;
    @BindView(R.id.lin_sum)
    LinearLayout mLinSum;
    @BindView(R.id.img_sum)
    ImageView mImgSum;
    @BindView(R.id.txt_sum)
    TextView mTvSum;
    @BindView(R.id.lin_me)
    LinearLayout mLinMe;
    @BindView(R.id.img_me)
    ImageView mImgMe;
    @BindView(R.id.txt_me)
    TextView mTvMe;

    /**
     * Time of the last back press that showed the exit toast; read and updated only by onKeyDown.
     */
    private long mExitTime;

    /**
     * These keys double as tab positions: onClick passes them, and SelectColor compares with the
     * same numbers.
     */
    public static final int PAGE_HOME = 0;
    public static final int PAGE_SUM = 1;
    public static final int PAGE_ME = 2;

    /**
     * Filled once in initData; the same instances are reused on every switch, so each fragment
     * keeps its state while hidden.
     */
    private HashMap<Integer, Fragment> fragments = new HashMap<>();
    private int fragmentContentId = R.id.fragment_content;

    /**
     * Key of the visible fragment; changeTab hides fragments.get(currentTab) before moving it to
     * the new tab.
     */
    private int currentTab;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setImmersiveStatusBar(mActivity, true, getResources().getColor(R.color.colorAccent));
    }

    @Override
    protected void initData() {
        fragments.put(PAGE_HOME, new HomeFragment());
        fragments.put(PAGE_SUM, new SumFragment());
        fragments.put(PAGE_ME, new MeFragment());

        defaultFragment();
    }

    /****
     * 展示主fragment
     */
    private void defaultFragment() {
        // Only the home fragment is added at start; the other tabs are added the first time they
        // are opened. Tabs that a recreated activity gets back from the fragment manager are
        // removed, so only the fragments in the map are in the container.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored.getId() == fragmentContentId) ft.remove(restored);
        }
        ft.add(fragmentContentId, fragments.get(PAGE_HOME));
        // Must match the fragment just added, since the first changeTab hides whatever currentTab
        // names.
        currentTab = PAGE_HOME;
        ft.commit();
    }

    /**
     * 改变底部导航栏标签选中状态
     * 0:首页 1:汇总数据 2:我的
     **/
    public void SelectColor(int position) {
        // Exactly one tab gets the selected icon and the dark #2E3139 text, and the other two get
        // the unselected icon and #C0C3CC. Any position other than 0, 1 or 2 changes nothing.
        if (position == PAGE_HOME) {
            mImgHome.setImageResource(R.mipmap.icon_bottom_home_s);
            mImgSum.setImageResource(R.mipmap.icon_bottom_sum_n);
            mImgMe.setImageResource(R.mipmap.icon_bottom_me_n);
            mTvHome.setTextColor(Color.parseColor("#2E3139"));
            mTvSum.setTextColor(Color.parseColor("#C0C3CC"));
            mTvMe.setTextColor(Color.parseColor("#C0C3CC"));
        } else if (position == PAGE_SUM) {
            mImgHome.setImageResource(R.mipmap.icon_bottom_home_n);
            mImgSum.setImageResource(R.mipmap.icon_bottom_sum_s);
            mImgMe.setImageResource(R.mipmap.icon_bottom_me_n);
            mTvHome.setTextColor(Color.parseColor("#C0C3CC"));
            mTvSum.setTextColor(Color.parseColor("#2E3139"));
            mTvMe.setTextColor(Color.parseColor("#C0C3CC"));
        } else if (position == PAGE_ME) {
            mImgHome.setImageResource(R.mipmap.icon_bottom_home_n);
            mImgSum.setImageResource(R.mipmap.icon_bottom_sum_n);
            mImgMe.setImageResource(R.mipmap.icon_bottom_me_s);
            mTvHome.setTextColor(Color.parseColor("#C0C3CC"));
            mTvSum.setTextColor(Color.parseColor("#C0C3CC"));
            mTvMe.setTextColor(Color.parseColor("#2E3139"));
        }
    }

    /**
     * 页面切换
     **/
    private void changeTab(int tabId) {
        // Tapping the open tab does nothing, so no fragment is hidden and shown in the same
        // transaction.
        if (currentTab == tabId)
            return;
        Fragment to = fragments.get(tabId);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Tabs other than home join the container on their first visit and only change visibility
        // after that. E.g. the first tap on Sum adds SumFragment and hides Home, while a later tap
        // on Home only hides Sum and shows Home.
        if (!to.isAdded()) {
            ft.add(fragmentContentId, to);
        }
        ft.hide(fragments.get(currentTab));
        ft.show(fragments.get(tabId));
        // Each SelectColor call sets all three tabs, so this first call is overwritten by
        // SelectColor(tabId) two lines down; only the second decides the final look.
        SelectColor(currentTab);
        currentTab = tabId;
        SelectColor(tabId);
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, though the change may then be lost on restore. No commit happens once the
        // activity is finishing.
        if (!isFinishing()) {
            ft.commitAllowingStateLoss();
        }
    }

    @OnClick({R.id.lin_home, R.id.lin_sum, R.id.lin_me})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_home:
                changeTab(PAGE_HOME);
                break;
            case R.id.lin_sum:
                changeTab(PAGE_SUM);
                break;
            case R.id.lin_me:
                changeTab(PAGE_ME);
                break;
        }
    }

    /**
     * 双击退出
     **/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same two-press rule as in LoginActivity: a second back press within 2000 ms sends
            // the task to the background; otherwise a toast is shown and the time is recorded.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                ToastUtils.showToast("请再按一次");
                mExitTime = System.currentTimeMillis();
            } else {
                moveTaskToBack(true);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
