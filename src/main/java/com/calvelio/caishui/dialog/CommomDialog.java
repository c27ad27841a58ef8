/*
 * Shows one of ten prompts or pickers, chosen by the integer flag each constructor stores in num.
 * Dialog.show() runs onCreate on first display, which sets that mode's layout and calls initView
 * to wire views and data. Taps reach onClick or per-view listeners, which call whichever callback
 * the constructor supplied, and show() then places the window. Modes 4, 5, 9 and 10 read or write
 * static Constants fields, and modes 4 and 5 keep their date labels in static views that
 * setStartDate and setEndDate fill. Four nested adapters draw lists whose selection flags live on
 * the passed-in beans.
 */
package com.calvelio.caishui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvelio.caishui.R;
import com.calvelio.caishui.bean.ProjectAllBean;
import com.calvelio.caishui.bean.StateBean;
import com.calvelio.caishui.bean.UserCheckSettPeopleBean;
import com.calvelio.caishui.bean.UserCheckSettTypeBean;
import com.calvelio.caishui.http.Constants;
import com.calvelio.caishui.mvp.base.CompanyBean;
import com.calvelio.caishui.utils.StringUtil;
import com.calvelio.caishui.utils.log.LogUtil;
import com.calvelio.caishui.utils.sp.SharedPreferencesUtil;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.mcsoft.timerangepickerdialog.RangeTimePickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Each constructor fills only the fields one group of modes reads, so the flag has to match the
 * constructor. Mode 1 needs the company list and OnCloseListenerParmes. Modes 2, 3 and 6 need
 * title with OnCloseListenerParmes. Modes 4 and 5 need the project list and
 * OnCloseSXListenerParmes, and mode 5 also needs the two state lists. Mode 7 needs the string list
 * with OnCloseListener. Modes 8 and 9 need the type or people list with OnItemListener. Mode 10
 * needs the project list with OnSelectProListener.
 */
public class CommomDialog extends Dialog implements View.OnClickListener, RangeTimePickerDialog.ISelectedTime {

    /**
     * Text shown in modes 2, 3 and 6. Mode 6 also picks the input hint from it, so it must not be
     * null there.
     */
    private String title;

    /**
     * String form of the chosen project's pid in modes 4 and 5. It is set to "" when the
     * all-projects label is tapped, and it stays null on a fresh dialog if no row matched when the
     * dialog opened.
     */
    private String projectId;
    /**
     * Index in proList of the highlighted project row, sent back with OK. It stays 0 when no row
     * matched on open, and tapping all projects does not change it.
     */
    private int proAllPosition;
    /**
     * The row adapters hold this same list, and the dialog writes each bean's selected flag, so
     * the flags change on the bean objects the caller passed in.
     */
    private List<ProjectAllBean.DataBean> proList;
    /**
     * Status options for mode 5. StateAdapter toggles their flags in place, and this same list
     * goes back through onClick2Parmes.
     */
    private List<StateBean> stateList = new ArrayList<>();
    /**
     * Second option list for mode 5, toggled the same way by SpdAdapter and returned beside
     * stateList.
     */
    private List<StateBean> spdList = new ArrayList<>();
    private OnCloseListener listener;
    private OnCloseListenerParmes listenerParmes;
    private String content;
    /**
     * Companies for mode 1. OK falls back to the first entry when neither the default company nor
     * a wheel scroll set a choice, so this list must be non-empty.
     */
    private List<CompanyBean.DataBean> items;
    private List<UserCheckSettTypeBean.DataBean> userItems;
    private List<UserCheckSettPeopleBean.DataBean> peoples;
    private WheelView wheelview;
    private List<String> titles;
    private TextView txt_wheelview_ok;
    private TextView txt_wheelview_cancal;
    private Context mContext;
    private OnItemListener onItemListener;
    private OnSelectProListener onSelectProListener;
    /**
     * Pid of the company under the wheel in mode 1. It is null until the saved default company
     * matches or the wheel fires.
     */
    private String WheelViewSelectStr;
    /**
     * Company name in mode 1, kept in step with WheelViewSelectStr, or the chosen string in mode
     * 7.
     */
    private String WheelViewSelectStr2;
    private OnCloseSXListenerParmes onCloseSXListenerParmes;
    private RvSeaAdapter rvSeaAdapter;
    private String state,fromName;
    /**
     * Used two ways. In mode 5 a value of 1 hides the status grid, and in mode 8 it holds the
     * wheel position handed to onItemClick.
     */
    private int index;

    /**
     * Mode selector from 1 to 10, read by onCreate, initView, onClick, show and onStop. Any other
     * value leaves the dialog without a content view.
     */
    private int num;
    /**
     * These views are static so that the static setStartDate and setEndDate can reach them. They
     * hold whichever mode 4 or mode 5 dialog ran initView most recently, and they are null until
     * one has and again once it is dismissed.
     */
    private static TextView mTvGetTime, mTvGetEndTime;


    /**
     * Mode 4 constructor: project rows plus the filter callback. stateList and spdList keep their
     * empty defaults.
     */
    public CommomDialog(Context context, int themeResId, OnCloseSXListenerParmes onCloseSXListenerParmes, int flag, List<ProjectAllBean.DataBean> proList) {
        super(context, themeResId);
        this.mContext = context;
        this.onCloseSXListenerParmes = onCloseSXListenerParmes;
        this.num = flag;
        this.proList = proList;
    }

    /**
     * Mode 5 constructor. An index of 1 hides the status grid.
     */
    public CommomDialog(Context context, int themeResId, OnCloseSXListenerParmes onCloseSXListenerParmes, int flag, List<ProjectAllBean.DataBean> proList, List<StateBean> stateList, List<StateBean> spdList, int index) {
        super(context, themeResId);
        this.mContext = context;
        this.onCloseSXListenerParmes = onCloseSXListenerParmes;
        this.num = flag;
        this.proList = proList;
        this.stateList = stateList;
        this.spdList = spdList;
        this.index = index;
    }

    /**
     * Strips the fixed prefix the caller may include and shows the remaining date. It dereferences
     * the static view, so it only works while a mode 4 or 5 dialog has run initView and has not
     * yet stopped. An empty string leaves the label unchanged.
     */
    public static void setStartDate(String startDate) {
        if (StringUtil.isEmpty(startDate)) return;
        mTvGetTime.setText(startDate.replace("开始时间为：", ""));
    }

    /**
     * Same as setStartDate, but the text is shown exactly as given, with no prefix removed.
     */
    public static void setEndDate(String endDate) {
        if (StringUtil.isEmpty(endDate)) return;
        mTvGetEndTime.setText(endDate);
    }

    /**
     * Mode 10 constructor. It uses the dialog style resource instead of a theme from the caller.
     */
    public CommomDialog(Context mContext, OnSelectProListener onSelectProListener, int flag, List<ProjectAllBean.DataBean> proList) {
        super(mContext, R.style.dialog);
        this.mContext = mContext;
        this.onSelectProListener = onSelectProListener;
        this.num = flag;
        this.proList = proList;
    }

    /**
     * Keeps only OnCloseListener and the flag. The title, the lists and the other listeners stay
     * null.
     */
    public CommomDialog(Context context, int themeResId, OnCloseListener listener, int flag) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
        this.num = flag;
    }

    public CommomDialog(Context context, int themeResId, String title, String content, OnCloseListener listener, int flag) {
        super(context, themeResId);
        this.title = title;
        this.mContext = context;
        this.listener = listener;
        this.content = content;
        this.num = flag;
    }

    /**
     * Mode 7 constructor. The strings fill the wheel, and OK returns one of them through
     * OnCloseListener.
     */
    public CommomDialog(Context context, int themeResId, List<String> title, OnCloseListener listener, int flag) {
        super(context, themeResId);
        this.titles = title;
        this.mContext = context;
        this.listener = listener;
        this.num = flag;
    }

    /**
     * Used by modes 2, 3 and 6. The title becomes the message or heading, and the callback
     * receives the button result.
     */
    public CommomDialog(Context context, int themeResId, String title, OnCloseListenerParmes listener, int flag) {
        super(context, themeResId);
        this.title = title;
        this.mContext = context;
        this.listenerParmes = listener;
        this.num = flag;
    }

    /**
     * Mode 1 constructor. The items supply both the wheel labels and the pid returned on OK.
     */
    public CommomDialog(Context context, int themeResId, List<CompanyBean.DataBean> items, OnCloseListenerParmes listener, int flag) {
        super(context, themeResId);
        this.items = items;
        this.mContext = context;
        this.listenerParmes = listener;
        this.num = flag;
    }

    /**
     * Mode 8 constructor. The index field is not set here, so the reported wheel position starts
     * at 0.
     */
    public CommomDialog(Context context, int themeResId, List<UserCheckSettTypeBean.DataBean> items, OnItemListener listener, int flag) {
        super(context, themeResId);
        this.userItems = items;
        this.mContext = context;
        this.onItemListener = listener;
        this.num = flag;
    }

    /**
     * Mode 9 constructor, fixed to the dialog style resource.
     */
    public CommomDialog(Context context, List<UserCheckSettPeopleBean.DataBean> items, OnItemListener listener, int flag) {
        super(context, R.style.dialog);
        this.peoples = items;
        this.mContext = context;
        this.onItemListener = listener;
        this.num = flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Modes 1, 7, 8, 9 and 10 share the wheel layout. Modes 4 to 7 can be closed by touching
        // outside the dialog; the others cannot.
        super.onCreate(savedInstanceState);
        if (num == 1) {
            setContentView(R.layout.dialog_wheelview);
            setCanceledOnTouchOutside(false);
            initView();
        } else if (num == 2) {
            setContentView(R.layout.dialog_common);
            setCanceledOnTouchOutside(false);
            initView();
        } else if (num == 3) {
            setContentView(R.layout.dialog_common_ok);
            setCanceledOnTouchOutside(false);
            initView();
        } else if (num == 4) {
            setContentView(R.layout.dialog_common_bottom);
            setCanceledOnTouchOutside(true);
            initView();
        } else if (num == 5) {
            setContentView(R.layout.dialog_common_pedding_sea);
            setCanceledOnTouchOutside(true);
            initView();
        } else if (num == 6) {
            setContentView(R.layout.dialog_common_refuseorback);
            setCanceledOnTouchOutside(true);
            initView();
        } else if (num == 7) {
            setContentView(R.layout.dialog_wheelview);
            setCanceledOnTouchOutside(true);
            initView();
        } else if (num == 8) {
            setContentView(R.layout.dialog_wheelview);
            setCanceledOnTouchOutside(false);
            initView();
        } else if (num == 9) {
            setContentView(R.layout.dialog_wheelview);
            setCanceledOnTouchOutside(false);
            initView();
        } else if (num == 10) {
            setContentView(R.layout.dialog_wheelview);
            setCanceledOnTouchOutside(false);
            initView();
        }
    }

    /**
     * Looks views up by id in the layout onCreate just set, so it must run after setContentView.
     * Each branch also installs the selection logic for its mode.
     */
    private void initView() {
        if (num == 1) {
            wheelview = (WheelView) findViewById(R.id.wheelview);
            txt_wheelview_cancal = (TextView) findViewById(R.id.txt_wheelview_cancal);
            txt_wheelview_ok = (TextView) findViewById(R.id.txt_wheelview_ok);
            txt_wheelview_ok.setOnClickListener(this);
            txt_wheelview_cancal.setOnClickListener(this);
            wheelview.setCyclic(false); //不循环
            wheelview.setItemsVisibleCount(5); //条目可显示
            wheelview.setLineSpacingMultiplier(2.5f); //行间距
            wheelview.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
            List<String> name = new ArrayList<>();
            // Builds the labels. For every company whose pid equals the saved default company, it
            // moves the wheel there and records that pid and name. With several matches the last
            // one wins; with none, both fields stay null.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getPid().equals(SharedPreferencesUtil.getString("default_company"))) {
                    wheelview.setCurrentItem(i);
                    WheelViewSelectStr = items.get(i).getPid();
                    WheelViewSelectStr2 = items.get(i).getCompanyName();
                }
                name.add(items.get(i).getCompanyName());
            }
            wheelview.setAdapter(new ArrayWheelAdapter<String>(name));
            wheelview.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // Runs each time the wheel settles and overwrites both values, so OK returns
                    // whatever the wheel last stopped on.
                    WheelViewSelectStr = items.get(index).getPid();
                    WheelViewSelectStr2 = items.get(index).getCompanyName();
                }
            });
        } else if (num == 2) {
            findViewById(R.id.dialog_cancel).setOnClickListener(this);
            findViewById(R.id.dialog_ok).setOnClickListener(this);
            TextView txt_content = (TextView) findViewById(R.id.txt_content);
            txt_content.setText(title);
        } else if (num == 3) {
            findViewById(R.id.dialog_ok_ok).setOnClickListener(this);
            TextView txt_delete_content = (TextView) findViewById(R.id.txt_delete_content);
            txt_delete_content.setText(title);
        } else if (num == 4) {
            // Stored in the static fields so that setStartDate and setEndDate can fill them later.
            mTvGetTime = (TextView) findViewById(R.id.txt_rv_sea_time);
            mTvGetEndTime = (TextView) findViewById(R.id.txt_rv_sea_endtime);
            mTvGetTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog does not pick a date itself; it only asks the listener.
                    onCloseSXListenerParmes.selectStartTime();
                }
            });
            mTvGetEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCloseSXListenerParmes.selectEndTime();
                }
            });
            final TextView txt_pro_all = (TextView) findViewById(R.id.txt_pro_all);
            final TextView txt_cancel = (TextView) findViewById(R.id.txt_cancel);
            final TextView txt_ok = (TextView) findViewById(R.id.txt_ok);
            txt_cancel.setOnClickListener(this);
            txt_ok.setOnClickListener(this);
            RecyclerView rv_project_sum_sea = (RecyclerView) findViewById(R.id.rv_project_sum_sea);
            // With no projects the list is hidden, and no adapter or item listener is created.
            if (proList.size() > 0) {
                for (int i = 0; i < proList.size(); i++) {
                    // Restores the earlier choice. The row whose pid equals the shared
                    // Constants.selectProjectId is flagged "1", and the all-projects label
                    // switches to the plain row look. Every other row gets "0", so no row reaches
                    // onBindViewHolder without a flag.
                    if (proList.get(i).getPid() == Constants.selectProjectId) {
                        proList.get(i).setSelected("1");
                        txt_pro_all.setBackgroundResource(R.drawable.txt_project_sum_sea_bg);
                        txt_pro_all.setTextColor(Color.parseColor("#82858D"));
                        projectId = proList.get(i).getPid() + "";
                        Constants.selectProjectId = proList.get(i).getPid();
                        proAllPosition = i;
                    } else {
                        proList.get(i).setSelected("0");
                    }
                }
                // Rows are drawn by RvSeaAdapter over the same bean objects, so flag changes show
                // after a refresh.
                rv_project_sum_sea.setLayoutManager(new LinearLayoutManager(mContext));
                rvSeaAdapter = new RvSeaAdapter(proList);
                rv_project_sum_sea.setAdapter(rvSeaAdapter);
                rvSeaAdapter.setOnItemClickListener(new RvSeaAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Example: tapping row 2, whose pid is 57, clears every flag and marks row
                        // 2. That leaves projectId "57", proAllPosition 2 and
                        // Constants.selectProjectId 57. notifyDataSetChanged then rebinds every
                        // row so that only row 2 is highlighted.
                        proAllPosition = position;
                        for (int i = 0; i < proList.size(); i++) {
                            proList.get(i).setSelected("0");
                        }
                        proList.get(position).setSelected("1");
                        txt_pro_all.setBackgroundResource(R.drawable.txt_project_sum_sea_bg);
                        txt_pro_all.setTextColor(Color.parseColor("#82858D"));
                        projectId = proList.get(position).getPid() + "";
                        Constants.selectProjectId = proList.get(position).getPid();
                        rvSeaAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                rv_project_sum_sea.setVisibility(View.GONE);
            }
            // Choosing all projects blanks projectId, resets the shared id to 0, gives the label
            // the highlighted row background and clears every row flag.
            txt_pro_all.setOnClickListener(v -> {
                projectId = "";
                Constants.selectProjectId = 0;
                txt_pro_all.setBackgroundResource(R.drawable.login_codelogin_bg);
                for (int i = 0; i < proList.size(); i++) {
                    proList.get(i).setSelected("0");
                }
                // no adapter is set when the project list is empty
                if (rvSeaAdapter != null) {
                    rvSeaAdapter.notifyDataSetChanged();
                }
            });
        } else if (num == 5) {
            final RecyclerView mRvState = (RecyclerView) findViewById(R.id.rv_state_list);
            // Status options are laid out in four columns and the second option list in three.
            // Both adapters edit the beans in stateList and spdList directly.
            mRvState.setLayoutManager(new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false));
            final StateAdapter stateAdapter = new StateAdapter(stateList);
            mRvState.setAdapter(stateAdapter);
            // Hiding the grid only changes the display; stateList is still sent back on OK.
            if (index == 1) {
                mRvState.setVisibility(View.GONE);
            } else {
                mRvState.setVisibility(View.VISIBLE);
            }
            final RecyclerView mRvSpd = (RecyclerView) findViewById(R.id.rv_spd_list);
            mRvSpd.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
            final SpdAdapter spdAdapter = new SpdAdapter(spdList);
            mRvSpd.setAdapter(spdAdapter);

            // Same static date labels and listener calls as mode 4.
            mTvGetTime = (TextView) findViewById(R.id.txt_rv_sea_time);
            mTvGetEndTime = (TextView) findViewById(R.id.txt_rv_sea_endtime);
            mTvGetTime.setOnClickListener(v -> onCloseSXListenerParmes.selectStartTime());
            mTvGetEndTime.setOnClickListener(v -> onCloseSXListenerParmes.selectEndTime());

            final TextView txt_pro_all = (TextView) findViewById(R.id.txt_pro_all);
            RecyclerView rv_pedding_sea = (RecyclerView) findViewById(R.id.rv_pedding_sea);
            rv_pedding_sea.setLayoutManager(new LinearLayoutManager(mContext));
            // Unlike mode 4, this adapter is created even for an empty project list, so the
            // all-projects handler can refresh it without a null check.
            final RvPeddingAdapter rvPeddingAdapter = new RvPeddingAdapter(proList);
            rv_pedding_sea.setAdapter(rvPeddingAdapter);
            // Same restore step as mode 4. It runs after the adapter is attached but before the
            // list is laid out, so the first bind already shows these flags.
            for (int i = 0; i < proList.size(); i++) {
                if (proList.get(i).getPid() == Constants.selectProjectId) {
                    proList.get(i).setSelected("1");
                    txt_pro_all.setBackgroundResource(R.drawable.txt_project_sum_sea_bg);
                    txt_pro_all.setTextColor(Color.parseColor("#82858D"));
                    projectId = proList.get(i).getPid() + "";
                    proAllPosition = i;
                    Constants.selectProjectId = proList.get(i).getPid();
                } else {
                    proList.get(i).setSelected("0");
                }
            }
            // Same reset as mode 4: empty projectId, shared id 0, every row flag cleared.
            txt_pro_all.setOnClickListener(v -> {
                projectId = "";
                Constants.selectProjectId = 0;
                txt_pro_all.setBackgroundResource(R.drawable.login_codelogin_bg);
                for (int i = 0; i < proList.size(); i++) {
                    proList.get(i).setSelected("0");
                }
                rvPeddingAdapter.notifyDataSetChanged();
            });
            // Set right after the adapter is created, before the dialog is visible, so a row has a
            // listener by the time it can be tapped.
            rvPeddingAdapter.setOnItemClickListener(new RvPeddingAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    proAllPosition = position;
                    for (int i = 0; i < proList.size(); i++) {
                        proList.get(i).setSelected("0");
                    }
                    proList.get(position).setSelected("1");
                    txt_pro_all.setBackgroundResource(R.drawable.txt_project_sum_sea_bg);
                    txt_pro_all.setTextColor(Color.parseColor("#82858D"));
                    projectId = proList.get(position).getPid() + "";
                    Constants.selectProjectId = proList.get(position).getPid();
                    rvPeddingAdapter.notifyDataSetChanged();
                }
            });
            // Cancel and OK go through onClick, which hands the filter result to the listener.
            final TextView txt_cancel = (TextView) findViewById(R.id.txt_cancel);
            final TextView txt_ok = (TextView) findViewById(R.id.txt_ok);
            txt_cancel.setOnClickListener(this);
            txt_ok.setOnClickListener(this);
        } else if (num == 6) {
            TextView txt_title = (TextView) findViewById(R.id.txt_title);
            txt_title.setText(title);
            final EditText et_content = (EditText) findViewById(R.id.et_content);
            // Picks a refusal hint when the title contains 拒绝; any other title gets the send-back
            // hint.
            if (title.contains("拒绝")) {
                et_content.setHint("请输入拒绝理由");
            } else {
                et_content.setHint("请输入打回理由");
            }
            // Mode 6 buttons use their own listeners, so onClick has no branch for this mode.
            findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            findViewById(R.id.txt_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses first, then passes the trimmed reason as the first argument with
                    // the other two empty. An empty reason is passed on as well.
                    dismiss();
                    listenerParmes.onClickParmes(CommomDialog.this, et_content.getText().toString().trim(), "", "");
                }
            });
        } else if (num == 7) {
            wheelview = (WheelView) findViewById(R.id.wheelview);
            txt_wheelview_cancal = (TextView) findViewById(R.id.txt_wheelview_cancal);
            txt_wheelview_ok = (TextView) findViewById(R.id.txt_wheelview_ok);
            txt_wheelview_ok.setOnClickListener(this);
            txt_wheelview_cancal.setOnClickListener(this);
            wheelview.setCyclic(false); //不循环
            wheelview.setItemsVisibleCount(5); //条目可显示
            wheelview.setLineSpacingMultiplier(2.5f); //行间距
            wheelview.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
            // The wheel labels are exactly the caller's strings, in the caller's order.
            wheelview.setAdapter(new ArrayWheelAdapter<String>(titles));
            wheelview.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    WheelViewSelectStr2 = titles.get(index);
                }
            });
        } else if (num == 8) {
            wheelview = (WheelView) findViewById(R.id.wheelview);
            txt_wheelview_cancal = (TextView) findViewById(R.id.txt_wheelview_cancal);
            txt_wheelview_ok = (TextView) findViewById(R.id.txt_wheelview_ok);
            txt_wheelview_ok.setOnClickListener(this);
            txt_wheelview_cancal.setOnClickListener(this);
            wheelview.setCyclic(false); //不循环
            wheelview.setItemsVisibleCount(5); //条目可显示
            wheelview.setLineSpacingMultiplier(2.5f); //行间距
            wheelview.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
            // index starts at 0, so pressing OK without scrolling reports the first entry. It is a
            // wheel index into userItems, kept here so a cancel leaves the caller's type alone.
            List<String> name = new ArrayList<>();
            for (int i = 0; i < userItems.size(); i++) {
                name.add(userItems.get(i).getApprovalFormTypeName());
            }
            wheelview.setAdapter(new ArrayWheelAdapter<String>(name));
            wheelview.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // Qualified with CommomDialog.this because the callback parameter has the same
                    // name as the field.
                    CommomDialog.this.index = index;
                }
            });
        } else if (num == 9) {
            wheelview = (WheelView) findViewById(R.id.wheelview);
            txt_wheelview_cancal = (TextView) findViewById(R.id.txt_wheelview_cancal);
            txt_wheelview_ok = (TextView) findViewById(R.id.txt_wheelview_ok);
            txt_wheelview_ok.setOnClickListener(this);
            txt_wheelview_cancal.setOnClickListener(this);
            wheelview.setCyclic(false); //不循环
            wheelview.setItemsVisibleCount(5); //条目可显示
            wheelview.setLineSpacingMultiplier(2.5f); //行间距
            wheelview.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
            // Reset to 0 on every open. The stored value is the wheel position in peoples, not
            // a person id.
            Constants.selectPeopleId = 0;
            List<String> name = new ArrayList<>();
            for (int i = 0; i < peoples.size(); i++) {
                // Each label joins real name, professional title and phone with single spaces. OK
                // reports the wheel position, not this text.
                name.add(peoples.get(i).getRealname()+" "+peoples.get(i).getProfessionalTitleName()+" "+peoples.get(i).getPhone());
            }
            wheelview.setAdapter(new ArrayWheelAdapter<String>(name));
            wheelview.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // Written to the shared Constants field rather than a dialog field, so the
                    // last wheel position outlives dismissal until the next mode 9 dialog resets
                    // it.
                    Constants.selectPeopleId = index;
                }
            });
        } else if (num == 10) {
            wheelview = (WheelView) findViewById(R.id.wheelview);
            txt_wheelview_cancal = (TextView) findViewById(R.id.txt_wheelview_cancal);
            txt_wheelview_ok = (TextView) findViewById(R.id.txt_wheelview_ok);
            txt_wheelview_ok.setOnClickListener(this);
            txt_wheelview_cancal.setOnClickListener(this);
            wheelview.setCyclic(false); //不循环
            wheelview.setItemsVisibleCount(5); //条目可显示
            wheelview.setLineSpacingMultiplier(2.5f); //行间距
            wheelview.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
            // Reset on open, so OK without scrolling reports position 0, the first project.
            Constants.selectAllPid = 0;
            List<String> name = new ArrayList<>();
            for (int i = 0; i < proList.size(); i++) {
                name.add(proList.get(i).getProjectName());
            }
            wheelview.setAdapter(new ArrayWheelAdapter<String>(name));
            wheelview.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // Wheel position in proList. OK passes no value, so the caller reads this
                    // field; for example, stopping on the third project leaves 2 here.
                    Constants.selectAllPid = index;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (num == 1) {
            switch (v.getId()) {
                case R.id.txt_wheelview_cancal:
                    // Cancel dismisses only when this mode's callback is set. In this mode OK does
                    // not dismiss, so the callback receives the dialog and must close it.
                    if (listenerParmes != null) {
                        dismiss();
                    }
                    break;
                case R.id.txt_wheelview_ok:
                    if (listenerParmes != null) {
                        // Example: if the wheel stopped on the second company, the callback gets
                        // "ok" with that company's pid and name. If no default matched and the
                        // wheel never moved, the first company's pid and name are sent.
                        if (!TextUtils.isEmpty(WheelViewSelectStr)) {
                            listenerParmes.onClickParmes(this, "ok", WheelViewSelectStr, WheelViewSelectStr2);
                        } else {
                            listenerParmes.onClickParmes(this, "ok", items.get(0).getPid(), items.get(0).getCompanyName());
                        }
                    }
                    break;
            }
        } else if (num == 2) {
            switch (v.getId()) {
                case R.id.dialog_cancel:
                    if (listenerParmes != null) {
                        dismiss();
                    }
                    break;
                case R.id.dialog_ok:
                    if (listenerParmes != null) {
                        // Only the fixed result "ok" is sent, and dismissing is left to the
                        // callback.
                        listenerParmes.onClickParmes(this, "ok", "", "");
                    }
                    break;
            }
        } else if (num == 3) {
            switch (v.getId()) {
                // Mode 3 has a single button.
                case R.id.dialog_ok_ok:
                    if (listenerParmes != null) {
                        listenerParmes.onClickParmes(this, "ok", "", "");
                    }
                    break;
            }
        } else if (num == 4) {
            switch (v.getId()) {
                case R.id.txt_cancel:
                    if (onCloseSXListenerParmes != null) {
                        // Cancel is reported to the listener instead of closing the dialog here,
                        // so the listener decides whether to dismiss.
                        onCloseSXListenerParmes.onClickClose(this);
                    }
                    break;
                case R.id.txt_ok:
                    if (onCloseSXListenerParmes != null) {
                        // The first two strings are always empty here; the chosen pid string and
                        // the row index follow.
                        onCloseSXListenerParmes.onClickParmes(this, "", "", projectId, proAllPosition);
                    }
                    break;
            }
        } else if (num == 5) {
            switch (v.getId()) {
                case R.id.txt_cancel:
                    if (onCloseSXListenerParmes != null) {
                        onCloseSXListenerParmes.onClickClose(this);
                    }
                    break;
                case R.id.txt_ok:
                    if (onCloseSXListenerParmes != null) {
                        // Logs the status beans before sending them.
                        LogUtil.e("=================" + stateList.toString());
                        // Passes the live stateList and spdList, which carry the flags the grids
                        // toggled.
                        onCloseSXListenerParmes.onClick2Parmes(this, "", "", projectId, proAllPosition, stateList, spdList);
                    }
                    break;
            }
        } else if (num == 7) {
            switch (v.getId()) {
                case R.id.txt_wheelview_cancal:
                    if (listener != null) {
                        dismiss();
                    }
                    break;
                case R.id.txt_wheelview_ok:
                    if (listener != null) {
                        if (!TextUtils.isEmpty(WheelViewSelectStr2)) {
                            listener.onClick(this, WheelViewSelectStr2);
                        } else {
                            // WheelViewSelectStr2 stays null until the wheel fires a selection, so
                            // OK without scrolling falls back to the first string. This requires
                            // titles to be non-empty.
                            listener.onClick(this, titles.get(0));
                        }
                    }
                    break;
            }
        } else if (num == 8) {
            switch (v.getId()) {
                case R.id.txt_wheelview_cancal:
                    if (onItemListener != null) {
                        dismiss();
                    }
                    break;
                case R.id.txt_wheelview_ok:
                    if (onItemListener != null) {
                        // Sends the wheel position in userItems, or 0 if the wheel never moved.
                        onItemListener.onItemClick(this, index);
                    }
                    break;
            }
        } else if (num == 9) {
            switch (v.getId()) {
                case R.id.txt_wheelview_cancal:
                    if (onItemListener != null) {
                        dismiss();
                    }
                    break;
                case R.id.txt_wheelview_ok:
                    if (onItemListener != null) {
                        // Reads back the shared field the wheel wrote. It is 0 when the wheel was
                        // not scrolled, because initView reset it.
                        onItemListener.onItemClick(this, Constants.selectPeopleId);
                    }
                    break;
            }
        } else if (num == 10) {
            switch (v.getId()) {
                case R.id.txt_wheelview_cancal:
                    if (onSelectProListener != null) {
                        dismiss();
                    }
                    break;
                case R.id.txt_wheelview_ok:
                    if (onSelectProListener != null) {
                        // The only mode that dismisses before its callback. onSuccess carries no
                        // data, so the caller reads Constants.selectAllPid.
                        dismiss();
                        onSelectProListener.onSuccess();

                    }
                    break;
            }
        }
    }

    @Override
    public void onSelectedTime(int StartHour, int StartMin, int EndHour, int EndMin) {
        // Shows the picked range in a toast, with the numbers as given and no zero padding. For
        // example, 9, 5, 17 and 0 show "Start: 9:5" and "End: 17:0" on two lines.
        Toast.makeText(mContext, "Start: " + StartHour + ":" + StartMin + "\nEnd: " + EndHour + ":" + EndMin,
                Toast.LENGTH_SHORT).show();
    }


    /**
     * Callback for mode 7; stringContent is the chosen wheel string.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, String stringContent);
    }

    /**
     * Callback for modes 1, 2, 3 and 6. Mode 1 sends "ok" with the pid and company name. Modes 2
     * and 3 send "ok" with two empty strings. Mode 6 sends the typed reason first, followed by two
     * empty strings.
     */
    public interface OnCloseListenerParmes {
        void onClickParmes(Dialog dialog, String deleteReason, String stringContent, String modifyContent);
    }

    /**
     * Callback for the filter modes 4 and 5. The two select methods report taps on the date
     * labels, onClickClose is cancel, onClickParmes is OK in mode 4 and onClick2Parmes is OK in
     * mode 5.
     */
    public interface OnCloseSXListenerParmes {
        void onClickClose(Dialog dialog);

        void selectEndTime();

        void selectStartTime();

        void onClickParmes(Dialog dialog, String stringContent, String stringContent2, String stringContent3, int proAllPosition);

        void onClick2Parmes(Dialog dialog, String stringContent, String stringContent2, String stringContent3, int proAllPosition, List<StateBean> list, List<StateBean> spdList);
    }

    /**
     * position is a wheel index, not an id.
     */
    public interface OnItemListener {
        void onItemClick(Dialog dialog, int position);
    }

    /**
     * Called on mode 10 OK after the dialog has dismissed; the choice is in
     * Constants.selectAllPid.
     */
    public interface OnSelectProListener {
        void onSuccess();
    }

    @Override
    public void show() {
        // Calls super.show() first, so onCreate has run and the window is set up. The attributes
        // are then changed in place, and setAttributes writes them back, which is what applies
        // them.
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Modes 1, 4 and 5 sit at the bottom of the screen and all other modes are centred. Every
        // mode spans the full width, with height fitting its content.
        if (num == 1 || num == 4 || num == 5) {
            layoutParams.gravity = Gravity.BOTTOM;
        } else {
            layoutParams.gravity = Gravity.CENTER;
        }
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Clearing the decor padding lets the full-width window reach the screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
        // Only mode 4 gets this window animation.
        if (num == 4) getWindow().setWindowAnimations(R.style.Borad_AnimTop);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A dismissed date dialog lets go of its views, so they no longer hold its activity.
        if (num == 4 || num == 5) mTvGetTime = mTvGetEndTime = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * Rows for the mode 5 project list. It holds the same list the dialog edits, so the dialog
     * changes flags and then calls notifyDataSetChanged here instead of passing any state in.
     */
    public static class RvPeddingAdapter extends RecyclerView.Adapter<RvPeddingAdapter.ViewHolder> {
        /**
         * Holds the most recently inflated row; it is read only inside onCreateViewHolder.
         */
        View view;
        private List<ProjectAllBean.DataBean> data;
        OnItemClickListener  onItemClickListener;

        public RvPeddingAdapter(List<ProjectAllBean.DataBean> data) {
            this.data = data;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView mTvRvSeaItem;

            public ViewHolder(View view) {
                super(view);
                mTvRvSeaItem = (TextView) view.findViewById(R.id.txt_rv_sea_item);
            }
        }

        @Override
        public RvPeddingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_sea_item, parent, false);
            RvPeddingAdapter.ViewHolder holder = new RvPeddingAdapter.ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RvPeddingAdapter.ViewHolder holder, int position) {
            // A flag of "1" gives the highlighted background and text colour, and anything else
            // the plain look. getSelected must not be null; the dialog sets a flag on every row
            // before the list is shown.
            if (data.get(position).getSelected().equals("1")) {
                holder.mTvRvSeaItem.setBackgroundResource(R.drawable.login_codelogin_bg);
                holder.mTvRvSeaItem.setTextColor(Color.parseColor("#2778FF"));
            } else {
                holder.mTvRvSeaItem.setBackgroundResource(R.drawable.txt_project_sum_sea_bg);
                holder.mTvRvSeaItem.setTextColor(Color.parseColor("#82858D"));
            }
            holder.mTvRvSeaItem.setText(data.get(position).getProjectName());

            // The click captures the bound position. The dialog rebinds every row after each
            // change, so the captured positions stay current.
            holder.mTvRvSeaItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener must be set before any row is tapped. Mode 5 sets it right after
                    // creating the adapter.
                    onItemClickListener.onItemClick(position);
                }
            });

        }

        @Override
        public int getItemCount() {
            return data.size();
        }


        interface OnItemClickListener {
            void onItemClick(int position);
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
    }


    /**
     * Same row logic as RvPeddingAdapter, used by mode 4. There it is created, and its listener
     * set, only when the project list is non-empty.
     */
    public static class RvSeaAdapter extends RecyclerView.Adapter<RvSeaAdapter.ViewHolder> {
        View view;
        private List<ProjectAllBean.DataBean> data;
        OnItemClickListener onItemClickListener;

        public RvSeaAdapter(List<ProjectAllBean.DataBean> data) {
            this.data = data;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView mTvRvSeaItem;

            public ViewHolder(View view) {
                super(view);
                mTvRvSeaItem = (TextView) view.findViewById(R.id.txt_rv_sea_item);
            }
        }

        @Override
        public RvSeaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_sea_item, parent, false);
            RvSeaAdapter.ViewHolder holder = new RvSeaAdapter.ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RvSeaAdapter.ViewHolder holder, int position) {
            if (data.get(position).getSelected().equals("1")) {
                holder.mTvRvSeaItem.setBackgroundResource(R.drawable.login_codelogin_bg);
                holder.mTvRvSeaItem.setTextColor(Color.parseColor("#2778FF"));
            } else {
                holder.mTvRvSeaItem.setBackgroundResource(R.drawable.txt_project_sum_sea_bg);
                holder.mTvRvSeaItem.setTextColor(Color.parseColor("#82858D"));
            }
            holder.mTvRvSeaItem.setText(data.get(position).getProjectName());

            holder.mTvRvSeaItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Relies on the listener that mode 4 sets right after creating this adapter.
                    onItemClickListener.onItemClick(position);
                }
            });

        }

        @Override
        public int getItemCount() {
            return data.size();
        }


        interface OnItemClickListener {
            void onItemClick(int position);
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
    }

    /**
     * Status option grid for mode 5. Row 0 acts as an exclusive choice and the other rows as
     * independent toggles, all stored in each bean's isSelect flag.
     */
    public static class StateAdapter extends RecyclerView.Adapter<StateAdapter.ViewHolder> {
        View view;
        List<StateBean> data;
        OnItemClickListener onItemClickListener;

        public StateAdapter(List<StateBean> data) {
            this.data = data;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView mTvRvSeaItem;

            public ViewHolder(View view) {
                super(view);
                mTvRvSeaItem = (TextView) view.findViewById(R.id.txt_rv_sea_item);
            }
        }

        @Override
        public StateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_state_item, parent, false);
            StateAdapter.ViewHolder holder = new StateAdapter.ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(StateAdapter.ViewHolder holder, int position) {
            holder.mTvRvSeaItem.setText(data.get(position).getName());
            // Background and text colour both follow the flag, so getIsSelect must be non-null for
            // every bean the caller passes.
            holder.mTvRvSeaItem.setBackgroundResource(data.get(position).getIsSelect().equals("1") ? R.drawable.login_codelogin_bg : R.drawable.txt_dialog_sea_type_bg);
            holder.mTvRvSeaItem.setTextColor(Color.parseColor(data.get(position).getIsSelect().equals("1") ? "#2778FF" : "#82858D"));
            holder.mTvRvSeaItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example with flags [1,0,0,0]: tapping row 2 gives [0,0,1,0], tapping row 3
                    // then gives [0,0,1,1], and tapping row 0 restores [1,0,0,0]. Turning off the
                    // last selected row above 0 leaves every flag at "0", because nothing
                    // reselects row 0.
                    if (position == 0) {
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setIsSelect("0");
                        }
                        data.get(0).setIsSelect("1");
                    } else {
                        data.get(0).setIsSelect("0");
                        if (data.get(position).getIsSelect().equals("1")) {
                            data.get(position).setIsSelect("0");
                        } else {
                            data.get(position).setIsSelect("1");
                        }
                    }
                    // Refreshes every row because one tap can also change row 0.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }


        interface OnItemClickListener {
            void onItemClick(int position);
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
    }

    /**
     * Same rules as StateAdapter, with row 0 exclusive and the other rows toggling, applied to
     * spdList in the three-column grid.
     */
    public static class SpdAdapter extends RecyclerView.Adapter<SpdAdapter.ViewHolder> {
        View view;
        List<StateBean> data;
        OnItemClickListener onItemClickListener;

        public SpdAdapter(List<StateBean> data) {
            this.data = data;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView mTvRvSeaItem;

            public ViewHolder(View view) {
                super(view);
                mTvRvSeaItem = (TextView) view.findViewById(R.id.txt_rv_sea_item);
            }
        }

        @Override
        public SpdAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_state_item, parent, false);
            SpdAdapter.ViewHolder holder = new SpdAdapter.ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(SpdAdapter.ViewHolder holder, int position) {
            holder.mTvRvSeaItem.setText(data.get(position).getName());
            holder.mTvRvSeaItem.setBackgroundResource(data.get(position).getIsSelect().equals("1") ? R.drawable.login_codelogin_bg : R.drawable.txt_dialog_sea_type_bg);
            holder.mTvRvSeaItem.setTextColor(Color.parseColor(data.get(position).getIsSelect().equals("1") ? "#2778FF" : "#82858D"));
            holder.mTvRvSeaItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Row 0 clears all flags and takes the selection; any other row clears row 0
                    // and flips its own flag.
                    if (position == 0) {
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setIsSelect("0");
                        }
                        data.get(0).setIsSelect("1");
                    } else {
                        data.get(0).setIsSelect("0");
                        if (data.get(position).getIsSelect().equals("1")) {
                            data.get(position).setIsSelect("0");
                        } else {
                            data.get(position).setIsSelect("1");
                        }
                    }
                    // Rebinds all rows so that row 0 and the tapped row both redraw.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }


        interface OnItemClickListener {
            void onItemClick(int position);
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
    }
}
