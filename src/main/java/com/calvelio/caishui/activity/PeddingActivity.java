/*
 * Shows a paged, filterable list of approval forms in one of three modes, picked by the "state"
 * intent extra (1, 2 or 3), and each mode sends a different list request through
 * UserPeddingPresenter. initView builds the status and form-type filter lists and wires
 * pull-to-refresh, load-more and the search box to getData. getData builds a JSON query from the
 * page, dates, keyword, project id and the selected filter entries. Replies come back through
 * getMeDclListData, getMeYclListData or getMeYfqListData, which replace or extend the shared list
 * depending on pageNum. The filter dialog and the date picker write the shared filter fields that
 * the next getData reads, and onResume reloads page one.
 */
package com.calvelio.caishui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvelio.caishui.R;
import com.calvelio.caishui.adapter.PeddingAdapter;
import com.calvelio.caishui.base.BaseActivity;
import com.calvelio.caishui.bean.NumberData;
import com.calvelio.caishui.bean.ProjectAllBean;
import com.calvelio.caishui.bean.ProjectListBean;
import com.calvelio.caishui.bean.StateBean;
import com.calvelio.caishui.bean.UserPeddYfqBean;
import com.calvelio.caishui.dialog.CommomDialog;
import com.calvelio.caishui.http.Constants;
import com.calvelio.caishui.mvp.presenter.UserHomePresenter;
import com.calvelio.caishui.mvp.presenter.UserPeddingPresenter;
import com.calvelio.caishui.mvp.view.UserHomeView;
import com.calvelio.caishui.mvp.view.UserPeddingView;
import com.calvelio.caishui.systembar.StatusBarUtil;
import com.calvelio.caishui.utils.StringUtil;
import com.calvelio.caishui.utils.log.LogUtil;
import com.calvelio.caishui.view.LoadingDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PeddingActivity extends BaseActivity implements View.OnClickListener, UserPeddingView.View, UserHomeView.View, DatePickerDialog.OnDateSetListener {
    /**
     * Set by the dialog's start/end callbacks right after the picker is opened; the picker reports
     * later through onDateSet, which reads this flag to decide whether the day becomes the start
     * or the end.
     */
    private boolean isSelectStartTime = false;
    /**
     * currentIndex is the mode taken from the intent (1, 2 or 3); pageNum is 1-based and decides
     * replace versus append in the list callbacks; pageSize is sent with every request.
     */
    private int currentIndex = 0, pageNum = 1, pageSize = 10;
    private PeddingAdapter peddingAdapter;
    /**
     * Both presenters get this activity as their view, so their results arrive through the View
     * callbacks at the end of this class.
     */
    private UserPeddingPresenter userPeddingPresenter = new UserPeddingPresenter(this);
    private UserHomePresenter userHomePresenter = new UserHomePresenter(this);
    @BindView(R.id.rv_pedding)
    RecyclerView mRvPedding;
    @BindView(R.id.sr_pedding)
    RefreshLayout mSrPedding;
    @BindView(R.id.et_pedding_sea)
    EditText mEtSea;
    @BindView(R.id.txt_pedding_sea)
    TextView mTvSea;
    @BindView(R.id.txt_empty)
    TextView mTvEmpty;
    /**
     * Shown at the start of initView and only dismissed by one of the three list callbacks.
     */
    private Dialog loadingDialog;
    /**
     * Server-format dates with a time suffix added in onDateSet; clearSelect resets them to empty
     * strings, and they are null until the first pick.
     */
    private String startDate, endDate;
    /**
     * Filled by getProjectAllData and handed to CommomDialog; the dialog's projectIndex is used as
     * an index into this list.
     */
    private List<ProjectAllBean.DataBean> proList = new ArrayList<>();
    /**
     * Backing list handed to PeddingAdapter by reference, so the callbacks change it in place and
     * then notify or rebuild the adapter.
     */
    private List<UserPeddYfqBean.DataBean.ListBean> list = new ArrayList<>();
    @BindView(R.id.lin_tiaojian)
     LinearLayout lin_tiaojian;
    @BindView(R.id.txt_tiaojian)
    TextView txt_tiaojian;
    @BindView(R.id.txt_title)
    TextView mTvTitle;
    /**
     * Each StateBean carries an id, a name and an isSelect flag where "1" means selected; the "全部"
     * entry is first and starts selected, and getData never sends its id. Both lists are passed to
     * CommomDialog, which can change their flags.
     */
    private List<StateBean> stateList = new ArrayList<>();
    private List<StateBean> spdList = new ArrayList<>();
    @BindView(R.id.lin_state_name)
    LinearLayout mLinStateName;
    @BindView(R.id.lin_spd_name)
    LinearLayout mLinSpdName;
    @BindView(R.id.txt_state_name)
    TextView mTvStateName;
    @BindView(R.id.txt_spd_name)
    TextView mTvSpdName;
    @BindView(R.id.img_close)
    ImageView mImgClose;
    /**
     * pid "0" means no project filter; any other value is parsed as an integer in getData.
     * projectText is the project prefix that onDateSet puts in front of the date text in the
     * condition banner.
     */
    private String pid = "0",projectText;
    private UserPeddYfqBean bean;
    /**
     * Display dates in the form year-month-day with no time; they feed the condition banner and
     * are pushed into CommomDialog's static setters to prefill it.
     */
    String startDateText,endDateText;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_pedding;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        loadingDialog = LoadingDialog.createLoadingDialog(this, "");
        loadingDialog.show();
        StatusBarUtil.setImmersiveStatusBar(PeddingActivity.this, true, Color.WHITE);
        currentIndex = getIntent().getIntExtra("state", 0);
        // Static field shared with other code and set again when a project is confirmed in the
        // dialog; it is reset here so a project chosen on an earlier visit does not carry over.
        Constants.selectProjectId = 0;
        // Any other mode value leaves the layout's own title in place.
        if (currentIndex == 1) {
            mTvTitle.setText("待处理");
        } else if (currentIndex == 2) {
            mTvTitle.setText("已处理");
        } else if (currentIndex == 3) {
            mTvTitle.setText("已发起");
        }
        // Mode 3 gets five statuses and mode 2 gets three; mode 1 keeps only "全部", and its branch
        // in getData does not read stateList anyway.
        stateList.add(new StateBean(0, "全部", "1"));
        if (currentIndex == 3) {
            stateList.add(new StateBean(3, "待打款", "0"));
            stateList.add(new StateBean(1, "审批中", "0"));
            stateList.add(new StateBean(2, "已打回", "0"));
            stateList.add(new StateBean(4, "已拒绝", "0"));
            stateList.add(new StateBean(5, "已打款", "0"));

        } else if (currentIndex == 2) {
            stateList.add(new StateBean(5, "通过", "0"));
            stateList.add(new StateBean(3, "打回", "0"));
            stateList.add(new StateBean(4, "拒绝", "0"));
        }

        // The form-type choices and their ids 1 to 5 are the same in every mode.
        spdList.add(new StateBean(0, "全部", "1"));
        spdList.add(new StateBean(1, "费用支出单", "0"));
        spdList.add(new StateBean(2, "资金审批单", "0"));
        spdList.add(new StateBean(3, "借款申请单", "0"));
        spdList.add(new StateBean(4, "领款申请单", "0"));
        spdList.add(new StateBean(5, "结算申请单", "0"));
        // Load-more may fire even when the first page does not fill the screen, and the list stays
        // touchable while a refresh or load is running.
        mSrPedding.setEnableLoadMoreWhenContentNotFull(true);
        mSrPedding.setDisableContentWhenRefresh(false);
        mSrPedding.setDisableContentWhenLoading(false);
        mSrPedding.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                LogUtil.e("加载");
                // The page is advanced before the request, so the reply sees pageNum > 1 and
                // appends instead of replacing.
                pageNum++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtil.e("刷新");
                // Going back to page 1 makes the reply clear the list and build a new adapter.
                pageNum = 1;
                getData();
            }
        });
        mEtSea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing alone never queries; only clearing the box triggers a refresh, which then
                // sends an empty keyword and brings back the unfiltered list.
                if (s.length() == 0) {
                    mSrPedding.autoRefresh();
                }
            }
        });
        mEtSea.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false lets the default editor-action handling go on after the refresh
                // is started.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mSrPedding.autoRefresh();
                }
                return false;
            }
        });
    }

    /**
     * Resets the project and date filters and puts the condition banner back to its editable,
     * larger, hidden state. The isSelect flags are not touched here, so callers reset those
     * separately before calling it.
     */
    private void clearSelect() {
        pid = "0";
        startDate = "";
        endDate = "";
        startDateText = "";
        endDateText = "";
        projectText = "";
        txt_tiaojian.setText("");
        txt_tiaojian.setFocusable(true);
        txt_tiaojian.setFocusableInTouchMode(true);
        mImgClose.setVisibility(View.GONE);
        txt_tiaojian.setTextSize(15);
        txt_tiaojian.requestFocus();
        txt_tiaojian.setBackgroundResource(R.drawable.activity_proplemanager_sea_bg);
        lin_tiaojian.setVisibility(View.GONE);
    }

    /**
     * All three branches share the same base fields; they differ in which filter lists they add,
     * the key name for the status list, and which presenter call they make.
     */
    private void getData() {

        if (currentIndex == 1) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("startDate", startDate);
            jsonObject.put("endDate", endDate);
            jsonObject.put("keyword", mEtSea.getText().toString().trim());
            // pid "0" sends projectPidList as null; otherwise a one-element array is built, for
            // example pid "12" gives [12]. A pid that is not numeric makes Integer.parseInt throw
            // NumberFormatException.
            if (pid.equals("0")){
                jsonObject.put("projectPidList", null);
            }else {
                JSONArray jsonArray = new JSONArray();
                jsonArray.add(Integer.parseInt(pid));
                jsonObject.put("projectPidList",  jsonArray.size()==0 ? null : jsonArray.toArray());
            }
            // Collects the ids of the selected form types, skipping "全部"; with types 2 and 4
            // selected this sends [2, 4], and with none selected the key is sent as null instead
            // of an empty array.
            JSONArray formTypeIds = new JSONArray();
            for (int i = 0; i < spdList.size(); i++) {
                if (spdList.get(i).getIsSelect().equals("1")&&!spdList.get(i).getName().equals("全部")) {
                    formTypeIds.add(spdList.get(i).getId());
                }
            }
            jsonObject.put("approvalFormTypeList",  formTypeIds.size()==0 ? null : formTypeIds.toArray());
            userPeddingPresenter.getMeDclList(jsonObject);
        } else if (currentIndex == 2) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("startDate", startDate);
            jsonObject.put("endDate", endDate);
            jsonObject.put("keyword", mEtSea.getText().toString().trim());
            if (pid.equals("0")){
                jsonObject.put("projectPidList", null);
            }else {
                JSONArray jsonArray = new JSONArray();
                jsonArray.add(Integer.parseInt(pid));
                jsonObject.put("projectPidList", jsonArray.size()==0 ? null : jsonArray.toArray());
            }
            JSONArray formTypeIds = new JSONArray();
            for (int i = 0; i < spdList.size(); i++) {
                if (spdList.get(i).getIsSelect().equals("1")&&!spdList.get(i).getName().equals("全部")) {
                    formTypeIds.add(spdList.get(i).getId());
                }
            }
            jsonObject.put("approvalFormTypeList",  formTypeIds.size()==0 ? null : formTypeIds.toArray());
            JSONArray statusIds = new JSONArray();
            for (int i = 0; i < stateList.size(); i++) {
                if (stateList.get(i).getIsSelect().equals("1")&&!stateList.get(i).getName().equals("全部")) {
                    statusIds.add(stateList.get(i).getId());
                }
            }
            jsonObject.put("auditRecordStatusList",  statusIds.size()==0 ? null : statusIds.toArray());
            userPeddingPresenter.getMeYclList(jsonObject);
        } else if (currentIndex == 3) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("startDate", startDate);
            jsonObject.put("endDate", endDate);
            jsonObject.put("keyword", mEtSea.getText().toString().trim());
            if (pid.equals("0")){
                jsonObject.put("projectPidList", null);
            }else {
                JSONArray jsonArray = new JSONArray();
                jsonArray.add(Integer.parseInt(pid));
                jsonObject.put("projectPidList", jsonArray.size()==0 ? null : jsonArray.toArray());
            }
            JSONArray formTypeIds = new JSONArray();
            for (int i = 0; i < spdList.size(); i++) {
                if (spdList.get(i).getIsSelect().equals("1")&&!spdList.get(i).getName().equals("全部")) {
                    formTypeIds.add(spdList.get(i).getId());
                }
            }
            jsonObject.put("approvalFormTypeList", formTypeIds.size()==0 ? null : formTypeIds.toArray());
            JSONArray statusIds = new JSONArray();
            for (int i = 0; i < stateList.size(); i++) {
                if (stateList.get(i).getIsSelect().equals("1")&&!stateList.get(i).getName().equals("全部")) {
                    statusIds.add(stateList.get(i).getId());
                }
            }
            jsonObject.put("approvalStatusList",  statusIds.size()==0 ? null : statusIds.toArray());
            userPeddingPresenter.getMeYfqList(jsonObject);
        }
        // The project list is requested on every getData, load-more included, so proList is
        // refilled through getProjectAllData after the confirm handler clears it.
        userHomePresenter.getProjectAll();
    }

    /**
     * Reloads page one whenever the screen returns to the foreground, for example after coming
     * back from PeddingDetailActivity, so changes made there show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageNum = 1;
        getData();
    }


    @OnClick({R.id.txt_pedding_sea, R.id.img_pedding_back,R.id.img_close})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_pedding_sea:
                // The dialog gets the shared proList, stateList and spdList objects, so flag
                // changes made inside it are already in place when getData runs.
                CommomDialog filterDialog = new CommomDialog(PeddingActivity.this, R.style.dialog, new CommomDialog.OnCloseSXListenerParmes() {
                    @Override
                    public void selectStartTime() {
                        getTime();
                        isSelectStartTime = true;
                    }

                    @Override
                    public void selectEndTime() {
                        getTime();
                        isSelectStartTime = false;
                    }

                    @Override
                    public void onClickParmes(Dialog dialog, String startDate, String endDate, String projectPid, int projectIndex) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClick2Parmes(Dialog dialog, String startDate, String endDate, String projectPid, int projectIndex, List<StateBean> list, List<StateBean> list1) {
                        dialog.dismiss();
                        mTvStateName.setText("");
                        // Each step trims the text before appending, which removes the previous
                        // separator, so the names end up side by side with only the last trailing
                        // space kept. For example, two selected statuses A and B give "AB ".
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getIsSelect().equals("1")&&!stateList.get(i).getName().equals("全部")) {
                                mTvStateName.setText(mTvStateName.getText().toString().trim() + list.get(i).getName() + " ");
                                mLinStateName.setVisibility(View.VISIBLE);
                                mImgClose.setVisibility(View.VISIBLE);
                            }
                        }
                        mTvSpdName.setText("");
                        for (int i = 0; i < list1.size(); i++) {
                            if (list1.get(i).getIsSelect().equals("1")&&!list1.get(i).getName().equals("全部")) {
                                mTvSpdName.setText(mTvSpdName.getText().toString().trim() + list1.get(i).getName() + "  ");
                                mLinSpdName.setVisibility(View.VISIBLE);
                                mImgClose.setVisibility(View.VISIBLE);
                            }
                        }
                        // An empty projectPid maps to "0", which getData sends as a null project
                        // list.
                        pid = StringUtil.isEmpty(projectPid)?"0":projectPid;
                        if (!StringUtil.isEmpty(projectPid)) {
                            // The banner text depends on which dates are set: none gives the
                            // project only, start only adds the start, and otherwise start and end
                            // are both shown.
                            Constants.selectProjectId=proList.get(projectIndex).getPid();
                            projectText = "当前选中的项目为："+proList.get(projectIndex).getProjectName();
                            if (StringUtil.isEmpty(startDateText)&&StringUtil.isEmpty(endDateText)){
                                txt_tiaojian.setText("当前选中的项目为："+proList.get(projectIndex).getProjectName());
                            }else {
                                if (StringUtil.isEmpty(endDateText)&& !StringUtil.isEmpty(startDateText)){
                                    txt_tiaojian.setText("当前选中的项目为："+proList.get(projectIndex).getProjectName() + "；开始时间：" + startDateText);
                                }else {
                                    txt_tiaojian.setText("当前选中的项目为："+proList.get(projectIndex).getProjectName() + "；开始时间：" + startDateText + "结束时间" + endDateText);
                                }

                            }
                            // Once a condition is applied, the banner becomes a read-only,
                            // transparent, smaller label with the close icon visible.
                            txt_tiaojian.setFocusable(false);
                            txt_tiaojian.setBackgroundColor(Color.TRANSPARENT);
                            mImgClose.setVisibility(View.VISIBLE);
                            lin_tiaojian.setVisibility(View.VISIBLE);
                            txt_tiaojian.setTextSize(12);
                        }else {
                            projectText = "";
                            // With no project and no dates, everything is reset and a refresh is
                            // started, and the method returns before the getData below. The close
                            // icon is shown again after clearSelect hid it.
                            if (StringUtil.isEmpty(startDateText)&&StringUtil.isEmpty(endDateText)){
                                clearSelect();
                                mImgClose.setVisibility(View.VISIBLE);
                                mSrPedding.autoRefresh();
                                return;
                            }else {
                                txt_tiaojian.setText("开始时间：" + startDateText + "结束时间：" + endDateText);
                            }

                        }
                        // The list and proList are emptied before the reload; proList is refilled
                        // by the getProjectAll call at the end of getData.
                        pageNum = 1;
                        PeddingActivity.this.list.clear();
                        proList.clear();
                        getData();
                    }

                    @Override
                    public void onClickClose(Dialog dialog) {
                        for (int i = 0; i < stateList.size(); i++) {
                            if (!stateList.get(i).getName().equals("全部")) {
                                stateList.get(i).setIsSelect("0");
                            }else {
                                stateList.get(i).setIsSelect("1");
                            }
                        }
                        for (int i = 0; i < spdList.size(); i++) {
                            if (!spdList.get(i).getName().equals("全部")) {
                                spdList.get(i).setIsSelect("0");
                            }else {
                                spdList.get(i).setIsSelect("1");
                            }
                        }
                        mLinStateName.setVisibility(View.GONE);
                        mLinSpdName.setVisibility(View.GONE);
                        dialog.dismiss();
                        clearSelect();
                        mSrPedding.autoRefresh();
                    }
                }, 5, proList, stateList, spdList,currentIndex);
                // The stored display dates are pushed into the dialog's static setters after it is
                // shown, so it displays the dates picked earlier.
                filterDialog.show();
                CommomDialog.setStartDate(startDateText);
                CommomDialog.setEndDate(endDateText);
                break;
            case R.id.img_pedding_back:
                finish();
                break;
            // Same reset as the dialog's close callback, done without opening the dialog.
            case R.id.img_close:
                for (int i = 0; i < stateList.size(); i++) {
                    if (!stateList.get(i).getName().equals("全部")) {
                        stateList.get(i).setIsSelect("0");
                    }else {
                        stateList.get(i).setIsSelect("1");
                    }
                }
                for (int i = 0; i < spdList.size(); i++) {
                    if (!spdList.get(i).getName().equals("全部")) {
                        spdList.get(i).setIsSelect("0");
                    }else {
                        spdList.get(i).setIsSelect("1");
                    }
                }
                mLinStateName.setVisibility(View.GONE);
                mLinSpdName.setVisibility(View.GONE);
                clearSelect();
                mSrPedding.autoRefresh();
                break;
        }
    }

    /**
     * Opens the date picker on today's date; maxCalendar is moved by zero years, so it stays at
     * now and later days cannot be picked.
     */
    private void getTime() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        Calendar maxCalendar = Calendar.getInstance();
        //maxDate
        maxCalendar.add(Calendar.YEAR, 0);

        datePickerDialog.setTitle(null);
        datePickerDialog.setOkColor(Color.parseColor("#26DB99"));
        datePickerDialog.setCancelColor(Color.parseColor("#26DB99"));
        datePickerDialog.setAccentColor(Color.parseColor("#26DB99"));
        datePickerDialog.setScrollOrientation(DatePickerDialog.ScrollOrientation.HORIZONTAL);
        //设置最大的可选日期
        datePickerDialog.setMaxDate(maxCalendar);
        datePickerDialog.setThemeDark(false);
        datePickerDialog.vibrate(true);
        // The picker closes itself if the activity pauses, so a stale picker is not left open when
        // the screen comes back.
        datePickerDialog.dismissOnPause(true);
        datePickerDialog.showYearPickerFirst(false);
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        // Picked dates are delivered to onDateSet on this activity.
        datePickerDialog.setOnDateSetListener(PeddingActivity.this);
        datePickerDialog.show(getSupportFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        if (isSelectStartTime) {
            startDate = year + "-" + (monthOfYear+1) + "-" + dayOfMonth + " 00:00:00";
            CommomDialog.setStartDate(year + "-" + (monthOfYear+1) + "-" + dayOfMonth);
            if (StringUtil.isEmpty(projectText)){
                txt_tiaojian.setText( "开始时间：" + year + "-" + (monthOfYear+1) + "-" + dayOfMonth);
            }else {
                txt_tiaojian.setText(projectText + "开始时间：" + year + "-" + (monthOfYear+1) + "-" + dayOfMonth);
            }
            startDateText = year + "-" + (monthOfYear+1) + "-" + dayOfMonth;
        } else {
            endDate = year + "-" + (monthOfYear+1) + "-" + dayOfMonth + " 23:59:59";
            CommomDialog.setEndDate(year + "-" + (monthOfYear+1) + "-" + dayOfMonth);
            if (StringUtil.isEmpty(projectText)){
                // The end text reuses the stored startDateText, which is empty if no start was
                // picked.
                txt_tiaojian.setText("开始时间：" + startDateText + "结束时间：" + year + "-" + (monthOfYear+1) + "-" + dayOfMonth);
            }else {
                txt_tiaojian.setText(projectText +"开始时间：" + startDateText + "结束时间：" + year + "-" + (monthOfYear+1) + "-" + dayOfMonth);
            }
            endDateText = year + "-" + (monthOfYear+1) + "-" + dayOfMonth;
        }
        // The banner gets the same read-only look as when a project is confirmed.
        txt_tiaojian.setFocusable(false);
        txt_tiaojian.setBackgroundColor(Color.TRANSPARENT);
        mImgClose.setVisibility(View.VISIBLE);
        lin_tiaojian.setVisibility(View.VISIBLE);
        txt_tiaojian.setTextSize(12);
    }

    @Override
    public void getProjectAllData(ProjectAllBean allBean) {
        proList.clear();
        proList.addAll(allBean.getData());
    }

    /**
     * These view callbacks are required by the interfaces and do nothing here; loading UI is
     * handled only by loadingDialog and the list callbacks.
     */
    @Override
    public void getNumberData(NumberData numberData) {

    }

    @Override
    public void dismissWaitingDialog() {

    }

    @Override
    public void showWaitingDialog() {

    }

    @Override
    public void updateInfo(int index, Object result) {

    }

    @Override
    public void loginTimeout() {

    }

    @Override
    public void getProjectListData(ProjectListBean listBean) {

    }

    @Override
    public void getMeDclListData(UserPeddYfqBean userPeddyfqBean) {
        loadingDialog.dismiss();
        bean = userPeddyfqBean;
        mSrPedding.finishRefresh();
        mSrPedding.finishLoadMore();
        if (pageNum == 1) {
            list.clear();
            list.addAll(bean.getData().getList());
            mRvPedding.setLayoutManager(new LinearLayoutManager(this));
            peddingAdapter = new PeddingAdapter(this, list,currentIndex);
            mRvPedding.setAdapter(peddingAdapter);
        } else {
            list.addAll(bean.getData().getList());
            peddingAdapter.notifyDataSetChanged();
        }
        // total arrives as a string and is parsed, so a non-numeric value makes Integer.valueOf
        // throw. With total 23 and pageSize 10, the third page brings the list to 23 and load-more
        // is closed with no more data.
        if (list.size() >= Integer.valueOf(bean.getData().getTotal())) {
            mSrPedding.setEnableFooterFollowWhenNoMoreData(true);
            mSrPedding.setEnableScrollContentWhenRefreshed(true);
            mSrPedding.finishLoadMoreWithNoMoreData();
        }
        // The empty-state text and the list are shown one at a time, depending only on the list
        // size after this reply.
        mTvEmpty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        mRvPedding.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        // The click listener is set again on every reply because page 1 replaces the adapter; a
        // click opens the detail screen with the item's pid and the current mode.
        peddingAdapter.setOnItemClickListener(position -> startActivity(new Intent(PeddingActivity.this, PeddingDetailActivity.class)
                .putExtra("pid", list.get(position).getPid())
                .putExtra("currIndex", currentIndex)));
    }

    @Override
    public void getMeYclListData(UserPeddYfqBean userPeddyfqBean) {
        loadingDialog.dismiss();
        bean = userPeddyfqBean;
        mSrPedding.finishRefresh();
        mSrPedding.finishLoadMore();
        if (pageNum == 1) {
            list.clear();
            list.addAll(bean.getData().getList());
            mRvPedding.setLayoutManager(new LinearLayoutManager(this));
            peddingAdapter = new PeddingAdapter(this, list,currentIndex);
            mRvPedding.setAdapter(peddingAdapter);
        } else {
            list.addAll(bean.getData().getList());
            peddingAdapter.notifyDataSetChanged();
        }
        if (list.size() >= Integer.valueOf(bean.getData().getTotal())) {
            mSrPedding.setEnableFooterFollowWhenNoMoreData(true);
            mSrPedding.setEnableScrollContentWhenRefreshed(true);
            mSrPedding.finishLoadMoreWithNoMoreData();
        }
        mTvEmpty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        mRvPedding.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        peddingAdapter.setOnItemClickListener(new PeddingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startActivity(new Intent(PeddingActivity.this, PeddingDetailActivity.class)
                        .putExtra("pid", list.get(position).getPid())
                        .putExtra("currIndex", currentIndex));
            }
        });
    }

    @Override
    public void getMeYfqListData(UserPeddYfqBean userPeddyfqBean) {
        loadingDialog.dismiss();
        bean = userPeddyfqBean;
        mSrPedding.finishRefresh();
        mSrPedding.finishLoadMore();
        if (pageNum == 1) {
            list.clear();
            list.addAll(bean.getData().getList());
            mRvPedding.setLayoutManager(new LinearLayoutManager(this));
            peddingAdapter = new PeddingAdapter(this, list,currentIndex);
            mRvPedding.setAdapter(peddingAdapter);
        } else {
            list.addAll(bean.getData().getList());
            peddingAdapter.notifyDataSetChanged();
        }
        if (list.size() >= Integer.valueOf(bean.getData().getTotal())) {
            mSrPedding.setEnableFooterFollowWhenNoMoreData(true);
            mSrPedding.setEnableScrollContentWhenRefreshed(true);
            mSrPedding.finishLoadMoreWithNoMoreData();
        }
        mTvEmpty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        mRvPedding.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        peddingAdapter.setOnItemClickListener(new PeddingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startActivity(new Intent(PeddingActivity.this, PeddingDetailActivity.class)
                        .putExtra("pid", list.get(position).getPid())
                        .putExtra("currIndex", currentIndex));
            }
        });
    }
}
