/*
 * Shows a paged list of project summary details, filtered by an optional project id and an
 * optional start/end date range, and lets the user change those filters. initData takes an
 * optional bean from the intent, sets pid, then asks UserSumPresenter for page 1 and
 * UserHomePresenter for the full project list; results come back through proSumDetailData and
 * getProjectAllData. Filter state lives in pid, startTime, endTime and the three text fields, and
 * the project id is also copied into the static Constants.selectProjectId. The filter dialog and
 * the close icon change that state and then reload from page 1, either directly or through
 * autoRefresh, which runs onRefresh.
 */
package com.calvelio.caishui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvelio.caishui.R;
import com.calvelio.caishui.adapter.ProjectSumAdapter;
import com.calvelio.caishui.base.BaseActivity;
import com.calvelio.caishui.bean.NumberData;
import com.calvelio.caishui.bean.ProjectAllBean;
import com.calvelio.caishui.bean.ProjectListBean;
import com.calvelio.caishui.bean.StateBean;
import com.calvelio.caishui.bean.SumSPMoneyBean;
import com.calvelio.caishui.bean.SumSPNumberBean;
import com.calvelio.caishui.bean.UserSumBean;
import com.calvelio.caishui.bean.UserSumDetailBean;
import com.calvelio.caishui.dialog.CommomDialog;
import com.calvelio.caishui.http.Constants;
import com.calvelio.caishui.mvp.presenter.UserHomePresenter;
import com.calvelio.caishui.mvp.presenter.UserSumPresenter;
import com.calvelio.caishui.mvp.view.UserHomeView;
import com.calvelio.caishui.mvp.view.UserSumView;
import com.calvelio.caishui.systembar.StatusBarUtil;
import com.calvelio.caishui.utils.DateUtil;
import com.calvelio.caishui.utils.StringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the view for both presenters, so both deliver their callbacks here; every override
 * except proSumDetailData and getProjectAllData has an empty body.
 */
public class ProjectSumActivity extends BaseActivity implements View.OnClickListener, UserSumView.View , UserHomeView.View , DatePickerDialog.OnDateSetListener {

    @BindView(R.id.rv_project_sum)
    RecyclerView mRvProjectSum;
    @BindView(R.id.txt_project_sum_sea)
    TextView mTvSea;
    @BindView(R.id.txt_empty)
    TextView mTvEmpty;
    @BindView(R.id.sr_message_pro)
    RefreshLayout mSr;
    @BindView(R.id.img_close)
    ImageView mImgClose;
    @BindView(R.id.lin_tiaojian)
    LinearLayout lin_tiaojian;
    @BindView(R.id.txt_tiaojian)
    TextView txt_tiaojian;

    /**
     * The project passed in the intent, or null when the screen was opened without one.
     */
    UserSumBean.DataBean.ListBean bean;

    private ProjectSumAdapter projectSumAdapter;

    /**
     * The same list instance is handed to ProjectSumAdapter, so changing it and calling
     * notifyDataSetChanged updates the rows.
     */
    private List<UserSumDetailBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Project choices passed to CommomDialog; onClickParmes indexes it by proPosition, so it must
     * be loaded before a project is picked.
     */
    private List<ProjectAllBean.DataBean> proList = new ArrayList<>();
    private UserSumDetailBean userSumDetailBean;
    private UserSumPresenter userSumPresenter = new UserSumPresenter(this);
    private UserHomePresenter userHomePresenter = new UserHomePresenter(this);

    /**
     * Pages are 1-based; proSumDetailData treats page 1 as a replace and any later page as an
     * append.
     */
    int pageNum = 1;
    int pageSize = 10;
    /**
     * 0 is the value used when no project is selected, both at start and after clearSelect.
     */
    public int pid = 0;

    /**
     * Both bounds come from DateUtil.getTime; startTime is implicitly 0, and clearSelect puts both
     * back to 0.
     */
    long startTime;
    long endTime = 0;
    /**
     * Tells onDateSet which bound the picked date fills; set by the dialog's selectStartTime or
     * selectEndTime callback.
     */
    private boolean isSelectStartTime = false;
    /**
     * Dates are kept as year-month-day text, with the month 1-based and not zero-padded.
     */
    String startDateText;
    String endDateText;
    String selectedProjectText;

    @Override
    protected void initView() {
        StatusBarUtil.setImmersiveStatusBar(this, true, Color.WHITE);
        mSr.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is increased before the request so that the append branch in
                // proSumDetailData runs.
                pageNum++;
                userSumPresenter.proSumDetail(pageNum,pageSize,pid,startTime,endTime);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                // Old rows are cleared and the adapter notified before the request, so stale data
                // disappears at once; the project list is reloaded too.
                list.clear();
                if (projectSumAdapter != null) projectSumAdapter.notifyDataSetChanged();
                proList.clear();
                userSumPresenter.proSumDetail(pageNum,pageSize,pid,startTime,endTime);
                userHomePresenter.getProjectAll();
            }
        });
    }

    @Override
    protected void initData() {
        bean = (UserSumBean.DataBean.ListBean) getIntent().getSerializableExtra("bean");
        if(bean != null){
            selected();
            selectedProjectText = "当前选中的项目为：" + bean.getProjectName();
        }else{
            // With no bean this resets pid and the date range to 0 before the first request.
            clearSelect();
        }
        if(bean != null){
            pid = bean.getPid();
        }
        // First load: page 1 with whatever filters were set above.
        userSumPresenter.proSumDetail(pageNum,pageSize,pid,startTime,endTime);
        userHomePresenter.getProjectAll();
    }

    /**
     * Shows the condition bar for the intent's project; bean must be non-null here.
     */
    private void selected(){
        Constants.selectProjectId = bean.getPid();
        lin_tiaojian.setVisibility(View.VISIBLE);
        txt_tiaojian.setText("当前选中的项目为：" + bean.getProjectName());
        txt_tiaojian.setFocusable(false);
        txt_tiaojian.setBackgroundColor(Color.alpha(0x26DB99));
        mImgClose.setVisibility(View.VISIBLE);
        txt_tiaojian.setTextSize(12f);
    }

    /**
     * Resets every filter value, including the static project id, but does not reload; each caller
     * follows it with autoRefresh.
     */
    private void clearSelect(){
        pid = 0;
        startTime = 0;
        endTime = 0;
        startDateText = "";
        endDateText = "";
        selectedProjectText = "";
        Constants.selectProjectId = 0;
        txt_tiaojian.setText("筛选条件：无");
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_project_sum;
    }

    @OnClick({R.id.img_projectsum_back, R.id.txt_project_sum_sea, R.id.img_close})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_projectsum_back:
                finish();
                break;
            case R.id.img_close :
                clearSelect();
                // autoRefresh starts the refresh animation and runs onRefresh, which reloads with
                // the cleared filters.
                mSr.autoRefresh();
                break;
            case R.id.txt_project_sum_sea:
                new CommomDialog(ProjectSumActivity.this,R.style.dialog, new CommomDialog.OnCloseSXListenerParmes() {
                    @Override
                    public void onClickParmes(Dialog dialog, String pro, String state, String pid,int proPosition) {
                        dialog.dismiss();
                        // An empty pid string means no project; a non-numeric one would make
                        // parseInt throw NumberFormatException.
                        ProjectSumActivity.this.pid = StringUtil.isEmpty(pid) ? 0: Integer.parseInt(pid);
                        if(!StringUtil.isEmpty(pid)){
                            //不为空
                            Constants.selectProjectId = proList.get(proPosition).getPid();
                            selectedProjectText = "当前选中的项目为："+ proList.get(proPosition).getProjectName();
                            // If an end date exists the label shows the project and both dates; if
                            // only a start date exists it shows the project and the start date.
                            if(!StringUtil.isEmpty(startDateText) || !StringUtil.isEmpty(endDateText)){
                                if(!StringUtil.isEmpty(endDateText)){
                                    txt_tiaojian.setText("当前选中的项目为："+ proList.get(proPosition).getProjectName() + "；开始时间：" + startDateText + "结束时间" + endDateText);
                                }else if(!StringUtil.isEmpty(startDateText)){
                                    txt_tiaojian.setText("当前选中的项目为："+ proList.get(proPosition).getProjectName() + "；开始时间：" + startDateText);
                                }
                            }else{
                                txt_tiaojian.setText("当前选中的项目为："+ proList.get(proPosition).getProjectName());
                            }
                            txt_tiaojian.setFocusable(false);
                            txt_tiaojian.setBackgroundColor(Color.alpha(0x26DB99));
                            mImgClose.setVisibility(View.VISIBLE);
                            lin_tiaojian.setVisibility(View.VISIBLE);
                            txt_tiaojian.setTextSize(12f);
                        }else{
                            //项目为空
                            selectedProjectText = "";
                            // No project and no dates means nothing to filter, so it does a full
                            // reset and returns; autoRefresh already triggers the reload below.
                            if(StringUtil.isEmpty(startDateText) && StringUtil.isEmpty(endDateText)){
                                clearSelect();
                                mSr.autoRefresh();
                                return;
                            }else{
                                txt_tiaojian.setText("开始时间：" + startDateText + "结束时间：" + endDateText);
                            }
                        }
                        // Reload from page 1 with the new filter values, the same steps as
                        // onRefresh.
                        pageNum = 1;
                        list.clear();
                        if (projectSumAdapter != null) projectSumAdapter.notifyDataSetChanged();
                        proList.clear();
                        userSumPresenter.proSumDetail(pageNum,pageSize,ProjectSumActivity.this.pid,startTime,endTime);
                        userHomePresenter.getProjectAll();
                    }

                    @Override
                    public void onClickClose(Dialog dialog) {
                        dialog.dismiss();
                        clearSelect();
                        mSr.autoRefresh();
                    }

                    @Override
                    public void selectStartTime() {
                        // The picker reports back later through onDateSet, so setting the flag
                        // after opening it still takes effect.
                        getTime();
                        isSelectStartTime = true;
                    }

                    @Override
                    public void selectEndTime() {
                        getTime();
                        isSelectStartTime = false;
                    }

                    @Override
                    public void onClick2Parmes(Dialog dialog, String pro, String state, String pid, int proPosition, List<StateBean> state1, List<StateBean> state2) {

                    }
                },4,proList).show();
                // Seeds the dialog's date fields with the texts chosen earlier.
                CommomDialog.setStartDate(startDateText);
                CommomDialog.setEndDate(endDateText);
                break;
        }
    }

    @Override
    public void proSumData(UserSumBean userSumBean) {

    }

    @Override
    public void proSumDetailData(UserSumDetailBean userSumDetailBean) {
        this.userSumDetailBean = userSumDetailBean;
        mSr.finishRefresh();
        mSr.finishLoadMore();
        // Page 1 builds a new layout manager and adapter; later pages append to list and only
        // notify.
        if(pageNum == 1){
            list.clear();
            list.addAll(this.userSumDetailBean.getData().getList());
            mRvProjectSum.setLayoutManager(new LinearLayoutManager(this));
            projectSumAdapter = new ProjectSumAdapter(this,list);
            mRvProjectSum.setAdapter(projectSumAdapter);
        }else{
            list.addAll(this.userSumDetailBean.getData().getList());
            projectSumAdapter.notifyDataSetChanged();
        }
        // total is text and is parsed here. For example, with a total of 23 and pages of 10, page
        // 3 brings the list to 23 rows, so the footer is marked as having no more data.
        if(list.size() >= Integer.valueOf(this.userSumDetailBean.getData().getTotal())){
            mSr.setEnableFooterFollowWhenNoMoreData(true);//是否在全部加载完成的时候固定Footer
            mSr.setEnableScrollContentWhenRefreshed(true);//是否在刷新的时候滚动内容
            mSr.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
        }
        // The empty label and the list swap visibility, depending on whether any rows are loaded.
        mTvEmpty.setVisibility(list.size() > 0 ? View.GONE:View.VISIBLE);
        mRvProjectSum.setVisibility(list.size() > 0 ? View.VISIBLE:View.GONE);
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
    public void updateInfo(int type, Object data) {

    }

    @Override
    public void spSumData(SumSPNumberBean sumSPNumberBean) {

    }

    @Override
    public void spMoneySumData(SumSPMoneyBean sumSPMoneyBean) {

    }

    @Override
    public void getNumberData(NumberData numberData) {

    }

    @Override
    public void getProjectAllData(ProjectAllBean projectAllBean) {
        // Replaces the project choices with the latest result, which the filter dialog reads.
        proList.clear();
        proList.addAll(projectAllBean.getData());
    }

    @Override
    public void getProjectListData(ProjectListBean projectListBean) {

    }

    /**
     * Opens a date picker on today's date, with today as the latest selectable date, and this
     * activity receives the result.
     */
    private void getTime(){
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.YEAR,0);
        datePickerDialog.setTitle(null);//设置标题
        datePickerDialog.setOkColor(Color.parseColor("#26DB99"));//设置确定按钮颜色
        datePickerDialog.setCancelColor(Color.parseColor("#26DB99"));//设置取消按钮颜色
        datePickerDialog.setAccentColor(Color.parseColor("#26DB99"));//设置强调色
        datePickerDialog.setScrollOrientation(DatePickerDialog.ScrollOrientation.HORIZONTAL);//设置横向滚动
        datePickerDialog.setMaxDate(maxCalendar);
        datePickerDialog.setThemeDark(false);//设置主题：true黑色，false白色
        datePickerDialog.vibrate(true);
        datePickerDialog.dismissOnPause(true);
        datePickerDialog.showYearPickerFirst(false);//不先显示年份选择
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);//设置版本1或者2
        datePickerDialog.setOnDateSetListener(this);
        datePickerDialog.show(getSupportFragmentManager(),"Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        // The picker's month is 0-based like Calendar, so 1 is added; the time is fixed at
        // midnight.
        String date = year + "-" + (month + 1 )+ "-" + day + " " + "00:00:00";
        if(isSelectStartTime){
            // Picking a date only stores the bound and updates the label; the list is reloaded
            // when the filter dialog is confirmed.
            startTime = Long.valueOf(DateUtil.getTime(date));
            CommomDialog.setStartDate(year + "-" + (month + 1 )+ "-" + day);
            txt_tiaojian.setText(StringUtil.isEmpty(selectedProjectText)?"开始时间："+ year + "-" + (month + 1 )+ "-" + day : selectedProjectText + "开始时间："+ year + "-" + (month + 1 )+ "-" + day);
            startDateText = year + "-" + (month + 1 )+ "-" + day;
        }else{
            // The end date is built with the same midnight format as the start, and the label adds
            // it after any start date already chosen.
            endTime = Long.valueOf(DateUtil.getTime(date));
            CommomDialog.setEndDate(year + "-" + (month + 1 )+ "-" + day);
            txt_tiaojian.setText(StringUtil.isEmpty(selectedProjectText)?"开始时间："+ startDateText + "结束时间："+ year + "-" + (month + 1 )+ "-" + day : selectedProjectText + "开始时间："+ startDateText + "结束时间："+ year + "-" + (month + 1 )+ "-" + day);
            endDateText = year + "-" + (month + 1 )+ "-" + day;
        }
        // Both branches then apply the same styling and make the condition bar and close icon
        // visible.
        txt_tiaojian.setFocusable(false);
        txt_tiaojian.setBackgroundColor(Color.alpha(0x26DB99));
        mImgClose.setVisibility(View.VISIBLE);
        lin_tiaojian.setVisibility(View.VISIBLE);
        txt_tiaojian.setTextSize(12f);
    }
}
