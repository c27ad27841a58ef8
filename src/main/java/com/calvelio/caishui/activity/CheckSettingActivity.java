/*
 * Lets the user manage the approvers of one approval project, identified by the pid extra.
 * Approval types become tabs, and the selected type's members are listed with a per-row menu to
 * delete or replace them, plus an add button. Every request goes through UserCheckSettPresenter,
 * which answers through the data callbacks below, and each add, delete or replace callback asks
 * again for the member list. The selected type is kept in the shared static
 * Constants.selectApprovalFormType: the tabs and the type dialog set it, and every member request
 * reads it. replacePostion tells the candidate-list callback whether to open the add picker or the
 * replace picker.
 */
package com.calvelio.caishui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvelio.caishui.R;
import com.calvelio.caishui.adapter.CheckSettingAdapter;
import com.calvelio.caishui.base.BaseActivity;
import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.bean.UserCheckSettBean;
import com.calvelio.caishui.bean.UserCheckSettPeopleBean;
import com.calvelio.caishui.bean.UserCheckSettTypeBean;
import com.calvelio.caishui.dialog.CommomDialog;
import com.calvelio.caishui.http.Constants;
import com.calvelio.caishui.mvp.presenter.UserCheckSettPresenter;
import com.calvelio.caishui.mvp.view.UserCheckSettView;
import com.calvelio.caishui.systembar.StatusBarUtil;
import com.calvelio.caishui.view.LoadingDialog;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 审批项目设置
 */
public class CheckSettingActivity extends BaseActivity implements View.OnClickListener, UserCheckSettView.View{

    @BindView(R.id.sr_check_setting)
    RefreshLayout mSrCheckSetting;

    @BindView(R.id.rv_check_setting)
    RecyclerView mRvCheckSetting;

    @BindView(R.id.txt_fragment_sum_choose_zz)
    TextView mTvChooseZZ;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Built with this activity as its view, so its results come back through the callbacks in this
     * class.
     */
    private UserCheckSettPresenter userCheckSettPresenter = new UserCheckSettPresenter(this);//审批设置
    private List<UserCheckSettTypeBean.DataBean> approvalTypeList = new ArrayList<>();//审批类别
    /**
     * Members of the type now shown. Adapter row positions index into it, and it is replaced whole
     * only when a member list arrives.
     */
    private List<UserCheckSettBean.DataBean> getList = new ArrayList<>();//成员
    private CheckSettingAdapter checkSettingAdapter;

    /**
     * Candidates for add or replace, refilled on each candidate response; picker positions index
     * into it.
     */
    private List<UserCheckSettPeopleBean.DataBean> getPeopleList = new ArrayList<>();//职称成员列表
    /**
     * Defaults to 0 when the intent carries no pid extra.
     */
    private int pid;//项目pid
    /**
     * Set before a candidate request, then read and reset to -1 when the candidates arrive.
     */
    private int replacePostion = -1;//待更换成员的行，-1 为添加
    private Dialog loadDialog;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_check_setting;
    }

    @Override
    protected void initView() {
        // Starts the shared type at 1, so any request made before a tab is selected uses type 1.
        Constants.selectApprovalFormType = 1;
        StatusBarUtil.setImmersiveStatusBar(this, true, Color.WHITE);
        pid = getIntent().getIntExtra("pid", 0);
        loadDialog = LoadingDialog.createLoadingDialog(this, "");
        //刷新设置
        mSrCheckSetting.setEnableLoadMoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能
        mSrCheckSetting.setDisableContentWhenRefresh(false);//是否在刷新的时候禁止列表的操作
        mSrCheckSetting.setDisableContentWhenLoading(false);//是否在加载的时候禁止列表的操作
        // With pull-down refresh off, the user's gesture does not start the listener below.
        mSrCheckSetting.setEnableRefresh(false);//是否启用下拉刷新功能
        mSrCheckSetting.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPeopleList.clear();
                // Requests the types again; getCheckSettTypeData appends them to approvalTypeList
                // and adds tabs for them.
                userCheckSettPresenter.getCheckSettType();
            }
        });
        //切换审批类别时加载对应成员
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Assumes the tab has a custom view containing tab_text, which
                // getCheckSettTypeData sets on every tab before adding it.
                TextView tabText = tab.getCustomView().findViewById(R.id.tab_text);
                tabText.setTextColor(Color.parseColor("#0592ff"));
                // Tab position doubles as an index into approvalTypeList because one tab is
                // added per entry in list order. parseInt throws NumberFormatException on a
                // non-numeric type.
                Constants.selectApprovalFormType = Integer.parseInt(approvalTypeList.get(tab.getPosition()).getApprovalFormType());
                // Closed again in getCheckSettListData when the members of the new type arrive.
                loadDialog.show();
                userCheckSettPresenter.getCheckSettList(pid, Integer.parseInt(approvalTypeList.get(tab.getPosition()).getApprovalFormType()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabText = tab.getCustomView().findViewById(R.id.tab_text);
                tabText.setTextColor(Color.parseColor("#000000"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData() {
        // Starts the load chain: types first, then tabs, then the first type's members.
        userCheckSettPresenter.getCheckSettType();//请求列表数据
    }

    //显示pop
    private void showPopWindows(int postion, View anchor) {
        // Inflated without a parent, so the popup's WRAP_CONTENT size decides its layout.
        View contentView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_check_setting_more, null);
        // The content view needs focus for its key listener to see the back key while the popup is
        // shown.
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        // 初始化一个PopupWindow 返回按钮的dismiss
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);//获取焦点
        popupWindow.setOutsideTouchable(false);//外部不可点击

        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {//pop销毁监听
                if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回键pop销毁
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });

        //pop的删除按钮
        contentView.findViewById(R.id.pop_delete_people).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // postion is the adapter row. The name is read from getList when the button is
                // pressed, not when the popup opened.
                new CommomDialog(CheckSettingActivity.this, R.style.dialog, "确认删除" + getList.get(postion).getRealname() + "吗？", new CommomDialog.OnCloseListenerParmes() {
                    @Override
                    public void onClickParmes(Dialog dialog, String positiveName, String negativeName, String content) {
                        dialog.dismiss();
                        loadDialog.show();
                        // The row index travels with the request so deleteCheckSettPeopleData can
                        // name the removed member.
                        userCheckSettPresenter.deleteCheckSettPeople(getList.get(postion).getPid(), postion);
                    }
                }, 2).show();
            }
        });

        //pop的更换按钮
        contentView.findViewById(R.id.pop_update_people).setOnClickListener(view -> {
            popupWindow.dismiss();
            // Loads the current type's candidates first; getCheckSettPeopleData then opens the
            // replace wheel for this row.
            replacePostion = postion;
            loadDialog.show();
            userCheckSettPresenter.getCheckSettPeople(pid, Constants.selectApprovalFormType);
        });

        //pop显示在控件的正下方
        popupWindow.showAsDropDown(anchor);
    }

    //更换成员的选择框
    private void showReplaceDialog(int postion) {
        // Two steps: the candidate picker gives position1 into getPeopleList, then a confirm
        // dialog names both people before the request is sent.
        new CommomDialog(CheckSettingActivity.this, getPeopleList, (dialog, position1) -> {
            dialog.dismiss();
            new CommomDialog(CheckSettingActivity.this, R.style.dialog, "确认用" + getPeopleList.get(position1).getRealname() + "替换" + getList.get(postion).getRealname() + "吗？", (dialog1, positiveName, negativeName, content) -> {
                dialog1.dismiss();
                loadDialog.show();
                // Both indexes are passed back so updateCheckSettPeopleData can name the old
                // member and the new one.
                userCheckSettPresenter.updateCheckSettPeople(getList.get(postion).getPid(), getPeopleList.get(position1).getPid(), postion, position1);
            }, 2).show();
        }, 9).show();
    }

    @Override
    @OnClick({R.id.img_checksetting_back, R.id.img_checksetting_add, R.id.txt_fragment_sum_choose_zz})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_checksetting_back://返回键
                finish();
                break;
            case R.id.img_checksetting_add://添加
                // -1 marks add mode, so the candidate response opens the add picker instead of the
                // replace one.
                replacePostion = -1;
                loadDialog.show();
                userCheckSettPresenter.getCheckSettPeople(pid, Constants.selectApprovalFormType);
                break;
            case R.id.txt_fragment_sum_choose_zz://审批项目类别选择
                // Choosing here sets the shared type and the label and reloads members. It does
                // not change the selected tab or show loadDialog.
                CommomDialog commomDialog = new CommomDialog(this, R.style.dialog, approvalTypeList, new CommomDialog.OnItemListener() {
                    @Override
                    public void onItemClick(Dialog dialog, int position) {
                        dialog.dismiss();
                        Constants.selectApprovalFormType = Integer.parseInt(approvalTypeList.get(position).getApprovalFormType());
                        mTvChooseZZ.setText(approvalTypeList.get(position).getApprovalFormTypeName());
                        userCheckSettPresenter.getCheckSettList(pid, Integer.parseInt(approvalTypeList.get(position).getApprovalFormType()));
                    }
                }, 8);
                commomDialog.show();
                break;
        }
    }

    //审批项目设置（类别）
    @Override
    public void getCheckSettTypeData(UserCheckSettTypeBean userCheckSettTypeBean) {
        // Appends to any types already held, so tab positions match this list only while the list
        // and the tabs grow together.
        approvalTypeList.addAll(userCheckSettTypeBean.getData());
        // With three types this adds three tabs. The first addTab on an empty TabLayout selects
        // that tab, which fires onTabSelected and its member request; the select call below then
        // only re-selects tab 0.
        for (int i = 0; i < approvalTypeList.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.tab_item);
            tabLayout.addTab(tab);
            TextView tabText = tab.getCustomView().findViewById(R.id.tab_text);
            tabText.setText(approvalTypeList.get(i).getApprovalFormTypeName());
            // Catches a missing first tab or custom view so the remaining tabs are still added.
            try {
                Objects.requireNonNull(tabLayout.getTabAt(0)).select();
                TextView tabText1 = Objects.requireNonNull(tabLayout.getTabAt(0)).getCustomView().findViewById(R.id.tab_text);
                tabText1.setTextColor(Color.parseColor("#0592ff"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Uses the current shared type, which adding the first tab has set by selecting it, so
        // both member requests ask for the same type.
        userCheckSettPresenter.getCheckSettList(pid, Constants.selectApprovalFormType);//请求成员数据
        tabLayout.setTabIndicatorFullWidth(false);
    }

    //审批项目设置(成员)
    @Override
    public void getCheckSettListData(UserCheckSettBean userCheckSettBean) {
        loadDialog.dismiss();
        if (null != mSrCheckSetting) {
            // Ends any refresh animation; the null check covers the field being null, as after
            // unbind.
            mSrCheckSetting.finishRefresh();
        }
        getList.clear();
        getList.addAll(userCheckSettBean.getData());

        // A new layout manager and adapter are set on every response, so the list starts again
        // from the top and the more-listener must be attached again.
        mRvCheckSetting.setLayoutManager(new LinearLayoutManager(this));
        checkSettingAdapter = new CheckSettingAdapter(this, getList);
        mRvCheckSetting.setAdapter(checkSettingAdapter);

        checkSettingAdapter.setOnSelectMoreListener(new CheckSettingAdapter.onSelectMoreListener() {
            @Override
            public void onSelectMore(int postion, View anchor) {
                showPopWindows(postion, anchor);//pop弹框
            }
        });
    }

    //职称成员列表
    @Override
    public void getCheckSettPeopleData(UserCheckSettPeopleBean userCheckSettPeopleBean) {
        loadDialog.dismiss();
        getPeopleList.clear();
        getPeopleList.addAll(userCheckSettPeopleBean.getData());
        // In replace mode the flag is reset to -1 after the dialog opens, so the next candidate
        // response defaults to add.
        if (replacePostion >= 0) {//更换：打开更换选择框
            showReplaceDialog(replacePostion);
            replacePostion = -1;
            return;
        }
        CommomDialog commomDialog = new CommomDialog(this, getPeopleList, new CommomDialog.OnItemListener() {
            @Override
            public void onItemClick(Dialog dialog, int position) {
                dialog.dismiss();
                // The chosen candidate is read through Constants.selectPeopleId, not the position
                // argument, so the picker must have stored its choice there. This add request
                // shows no loading dialog.
                userCheckSettPresenter.addCheckSettPeople(pid, Constants.selectApprovalFormType, getPeopleList.get(Constants.selectPeopleId).getPid());
            }
        }, 9);
        commomDialog.show();
    }

    @Override
    public void addCheckSettPeopleData(CommodBean commodBean) {
        // Reloads the members of the current shared type so the added person appears.
        userCheckSettPresenter.getCheckSettList(pid, Constants.selectApprovalFormType);
    }

    @Override
    public void deleteCheckSettPeopleData(CommodBean commodBean, int postion) {
        userCheckSettPresenter.getCheckSettList(pid, Constants.selectApprovalFormType);//删除成功后重新更新数据
        loadDialog.dismiss();
        // The name is read from getList at postion, and getList changes only when
        // getCheckSettListData runs.
        new CommomDialog(CheckSettingActivity.this, R.style.dialog, "已将" + getList.get(postion).getProfessionalTitleName() + "--" + getList.get(postion).getRealname() + "从列表中移除！", new CommomDialog.OnCloseListenerParmes() {
            @Override
            public void onClickParmes(Dialog dialog, String positiveName, String negativeName, String content) {
                dialog.dismiss();
            }
        }, 3).show();
    }

    @Override
    public void updateCheckSettPeopleData(CommodBean commodBean, int postion, int postion2) {
        userCheckSettPresenter.getCheckSettList(pid, Constants.selectApprovalFormType);//更换成功后重新更新数据
        loadDialog.dismiss();
        // Both names come from the lists as they stand now; the reload requested above replaces
        // getList only when its response arrives.
        new CommomDialog(CheckSettingActivity.this, R.style.dialog, "已将" + getList.get(postion).getRealname() + "用" + getPeopleList.get(postion2).getRealname() + "替换！", new CommomDialog.OnCloseListenerParmes() {
            @Override
            public void onClickParmes(Dialog dialog, String positiveName, String negativeName, String content) {
                dialog.dismiss();
            }
        }, 3).show();
    }

    //======================================请求=======================================

    @Override
    public void loginTimeout() {

    }

    /**
     * These waiting hooks are empty; this screen shows loadDialog itself around its requests.
     */
    @Override
    public void showWaitingDialog() {

    }

    @Override
    public void dismissWaitingDialog() {

    }

    @Override
    public void updateInfo(int i, Object o) {

    }

}
