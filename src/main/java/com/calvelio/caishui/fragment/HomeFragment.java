/*
 * Runs the home screen: a greeting built from the stored real name, a short project list, a
 * pending-count badge, a company picker and buttons that open the form screens. Every resume and
 * every pull-to-refresh sends the same four requests: company list, project list page 1 with size
 * 3, pending count, and setting the stored default company. Results return through the view
 * callbacks below. The selected company lives in three places that the code keeps in step:
 * Constants.selectPid and Constants.selectName, the "select_company" and "default_company"
 * preferences, and the picker label.
 */
package com.calvelio.caishui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvelio.caishui.R;
import com.calvelio.caishui.activity.CheckUpdateActivity;
import com.calvelio.caishui.activity.CostActivity;
import com.calvelio.caishui.activity.FundActivity;
import com.calvelio.caishui.activity.LoanActivity;
import com.calvelio.caishui.activity.PeddingActivity;
import com.calvelio.caishui.activity.ReceiveMoneyActivity;
import com.calvelio.caishui.activity.SettlementActivity;
import com.calvelio.caishui.activity.TrialProActivity;
import com.calvelio.caishui.adapter.HomeProAdapter;
import com.calvelio.caishui.base.BaseFragment;
import com.calvelio.caishui.bean.AppVersion;
import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.bean.NumberData;
import com.calvelio.caishui.bean.ProjectAllBean;
import com.calvelio.caishui.bean.ProjectListBean;
import com.calvelio.caishui.bean.SetDefaultCompanyBean;
import com.calvelio.caishui.dialog.CommomDialog;
import com.calvelio.caishui.http.Constants;
import com.calvelio.caishui.mvp.base.CompanyBean;
import com.calvelio.caishui.mvp.presenter.AppPresenter;
import com.calvelio.caishui.mvp.presenter.UserCompanyPresenter;
import com.calvelio.caishui.mvp.presenter.UserHomePresenter;
import com.calvelio.caishui.mvp.view.AppView;
import com.calvelio.caishui.mvp.view.UserCompanyView;
import com.calvelio.caishui.mvp.view.UserHomeView;
import com.calvelio.caishui.systembar.StatusBarUtil;
import com.calvelio.caishui.utils.PhoneUtil;
import com.calvelio.caishui.utils.ToastUtils;
import com.calvelio.caishui.utils.sp.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener, UserCompanyView.View, UserHomeView.View, AppView.View {

    @BindView(R.id.rv_fragment_home_pro)
    RecyclerView mRvHomePro;
    @BindView(R.id.txt_fragment_home_choose_zz)
    TextView mTvChooseZZ;
    @BindView(R.id.txt_fragment_home_look_more)
    TextView mTvMore;
    @BindView(R.id.txt_home_av)
    TextView mTvAv;
    @BindView(R.id.txt_fragment_home_number)
    TextView mTvNumber;
    @BindView(R.id.txt_fragment_home_name)
    TextView mTvName;
    @BindView(R.id.fragment_home_sr)
    RefreshLayout mSrHome;
    private HomeProAdapter homeProAdapter;
    /**
     * Each presenter gets this fragment as its view, so its results arrive through the callback
     * methods of this class.
     */
    private UserCompanyPresenter userCompanyPresenter = new UserCompanyPresenter(this);
    private UserHomePresenter userHomePresenter = new UserHomePresenter(this);
    private AppPresenter appPresenter = new AppPresenter(this);
    /**
     * Backing list for the project adapter; it is emptied and refilled on each project response.
     */
    List<ProjectListBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Filled from the preferences copy in userCompanyData. It is handed to the picker dialog and
     * scanned in setUserDefaultCompanyData, so both see only the last list received.
     */
    List<CompanyBean.DataBean> companyList = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init() {
        StatusBarUtil.setImmersiveStatusBar(getActivity(), true, getResources().getColor(R.color.color_F8F9FA));
        // Name views are filled once here, not on resume, so a name changed elsewhere shows only
        // after the view is rebuilt.
        initData();
        mSrHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The label is reset from the shared selection before the requests go out. The
                // spinner is closed only in setUserDefaultCompanyData, so it stays open until the
                // request sent by the last line returns.
                mTvChooseZZ.setText(Constants.selectName);
                userCompanyPresenter.userCompany();
                userHomePresenter.getProjectList(1, 3);
                userHomePresenter.getNumber();
                userCompanyPresenter.setUserDefaultCompany(Integer.parseInt(SharedPreferencesUtil.getString("default_company")));
            }
        });
        // The version check runs once per init, not on each resume.
        appPresenter.getAppVersionCode();

    }

    private void initData() {
        // Shows the last character of the stored name as the avatar, e.g. "abc" gives substring(2)
        // = "c".
        mTvAv.setText(SharedPreferencesUtil.getString("real_name").substring(SharedPreferencesUtil.getString("real_name").length() - 1));
        mTvName.setText("Hi~ " + SharedPreferencesUtil.getString("real_name"));
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both show and hide, so the label picks up a company chosen on another screen.
        mTvChooseZZ.setText(Constants.selectName);
        StatusBarUtil.setImmersiveStatusBar(getActivity(), true, getResources().getColor(R.color.color_F8F9FA));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Same four requests as pull-to-refresh, so returning from any opened activity reloads the
        // screen.
        userCompanyPresenter.userCompany();
        userHomePresenter.getProjectList(1, 3);
        userHomePresenter.getNumber();
        userCompanyPresenter.setUserDefaultCompany(Integer.parseInt(SharedPreferencesUtil.getString("default_company")));
        mTvChooseZZ.setText(Constants.selectName);
    }

    @OnClick({R.id.rel_dcl, R.id.rel_ycl, R.id.rel_yfq, R.id.txt_jkd, R.id.txt_lkd, R.id.txt_jsd, R.id.txt_zjspd, R.id.txt_fyzcd, R.id.txt_fragment_home_look_more, R.id.txt_fragment_home_choose_zz})
    public void onClick(View v) {
        // The three rel_ ids all open PeddingActivity and differ only in the "state" extra, 1, 2
        // or 3; each other id opens its own activity.
        switch (v.getId()) {
            case R.id.rel_dcl:
                startActivity(new Intent(getActivity(), PeddingActivity.class).putExtra("state", 1));
                break;
            case R.id.rel_ycl:
                startActivity(new Intent(getActivity(), PeddingActivity.class).putExtra("state", 2));
                break;
            case R.id.rel_yfq:
                startActivity(new Intent(getActivity(), PeddingActivity.class).putExtra("state", 3));
                break;
            case R.id.txt_jkd:
                startActivity(new Intent(getActivity(), LoanActivity.class));
                break;
            case R.id.txt_lkd:
                startActivity(new Intent(getActivity(), ReceiveMoneyActivity.class));
                break;
            case R.id.txt_jsd:
                startActivity(new Intent(getActivity(), SettlementActivity.class));
                break;
            case R.id.txt_zjspd:
                startActivity(new Intent(getActivity(), FundActivity.class));
                break;
            case R.id.txt_fyzcd:
                startActivity(new Intent(getActivity(), CostActivity.class));
                break;
            case R.id.txt_fragment_home_look_more:
                startActivity(new Intent(getActivity(), TrialProActivity.class));
                break;
            case R.id.txt_fragment_home_choose_zz:
                // The picker gets the live companyList, so a company list that has not arrived yet
                // leaves it empty.
                Dialog dialog = new CommomDialog(getActivity(), R.style.dialog, companyList, new CommomDialog.OnCloseListenerParmes() {
                    @Override
                    public void onClickParmes(Dialog dialog, String confirm, String pid, String name) {
                        // The shared selection and "select_company" are updated for any confirm
                        // value. Only "ok" also changes the label, tells the server, and stores
                        // "default_company".
                        dialog.dismiss();
                        Constants.selectPid = Integer.valueOf(pid);
                        Constants.selectName = name;
                        SharedPreferencesUtil.setString("select_company", Constants.selectName);
                        if (confirm.equals("ok")) {
                            mTvChooseZZ.setText(name);
                            userCompanyPresenter.setUserDefaultCompany(Constants.selectPid);
                            SharedPreferencesUtil.setString("default_company", Constants.selectPid + "");
                        }
                    }
                }, 1);

                dialog.show();
                break;
        }
    }

    @Override
    public void updateInfo(int what, Object o) {

    }

    @Override
    public void showWaitingDialog() {

    }

    @Override
    public void dismissWaitingDialog() {

    }

    @Override
    public void loginTimeout() {
        // Only a fixed toast is shown on timeout; nothing else is reset.
        ToastUtils.showToast("连接超时");
    }

    @Override

    public void userCompanyData(CompanyBean companyBean) {
        // The list is stored and then read back, so companyList holds the preferences copy, not
        // the response object.
        SharedPreferencesUtil.setDataList("company_list", companyBean.getData());
        companyList.clear();
        companyList.addAll(SharedPreferencesUtil.getDataList("company_list"));
        // The loop does not stop at a match, so if several entries have select "true" the last one
        // sets the label, Constants and both preferences.
        for (int i = 0; i < companyList.size(); i++) {
            if (companyList.get(i).getSelect().equals("true")) {
                Constants.selectName = companyList.get(i).getCompanyName();
                mTvChooseZZ.setText(companyList.get(i).getCompanyName());
                Constants.selectPid = Integer.parseInt(companyList.get(i).getPid());
                SharedPreferencesUtil.setString("select_company", Constants.selectName);
                SharedPreferencesUtil.setString("default_company", Constants.selectPid + "");
            }
        }

    }

    @Override
    public void setUserDefaultCompanyData(SetDefaultCompanyBean defaultCompanyBean) {
        // Closes the pull-to-refresh spinner, because every refresh ends with the default-company
        // request that leads here.
        mSrHome.finishRefresh();
        // Projects are requested again here, so a resume fetches the project list twice.
        userHomePresenter.getProjectList(1, 3);
        for (int i = 0; i < companyList.size(); i++) {
            if (companyList.get(i).getPid().equals(SharedPreferencesUtil.getString("default_company"))) {
                mTvChooseZZ.setText(companyList.get(i).getCompanyName());
                Constants.selectPid = Integer.parseInt(companyList.get(i).getPid());
            }
        }
        SharedPreferencesUtil.setString("default_company", Constants.selectPid + "");
        userHomePresenter.getNumber();

    }

    @Override
    public void getProjectAllData(ProjectAllBean projectAllBean) {

    }

    @Override
    public void getProjectListData(ProjectListBean projectListBean) {
        // Each response replaces the list and builds a new layout manager and adapter.
        list.clear();
        list.addAll(projectListBean.getData().getList());
        mRvHomePro.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeProAdapter = new HomeProAdapter(getActivity(), list);
        mRvHomePro.setAdapter(homeProAdapter);
        // The "more" link shows only with three or more items, e.g. 2 items gives GONE.
        mTvMore.setVisibility(list.size()>=3?View.VISIBLE:View.GONE);
    }

    @Override
    public void getNumberData(NumberData numberData) {
        // The count comes as a string; "5" shows a badge reading "5", and "0" or a negative value
        // hides it.
        if (Integer.parseInt(numberData.getData()) > 0) {
            mTvNumber.setVisibility(View.VISIBLE);
            mTvNumber.setText(numberData.getData());
        } else {
            mTvNumber.setVisibility(View.GONE);
        }
    }

    @Override
    public void getAppVersionCodeData(AppVersion appVersion) {
        // Only a server version code higher than the installed one opens the update screen, with
        // the whole response passed as an extra.
        if (PhoneUtil.getAppVersionCode(getActivity()) < appVersion.getData().getVersionCode()) {
            startActivity(new Intent(getActivity(), CheckUpdateActivity.class).putExtra("appVersion", appVersion));
        }
    }

    @Override
    public void accountDeleteData(CommodBean commodBean) {

    }
}
