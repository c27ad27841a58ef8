/*
 * loadData fires four requests together to build the statistics screen: the company list, form
 * counts per type, amounts per type and project totals. Each reply arrives through its own
 * callback, which sets a fresh adapter on the matching RecyclerView; the project reply also ends
 * pull-to-refresh. The chosen company lives in Constants.selectPid and selectName, which are
 * shared with other screens, and in preferences. Confirming a company in the dialog also sets it
 * as the server default, and that reply reloads everything.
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
import com.calvelio.caishui.activity.ProjectSumActivity;
import com.calvelio.caishui.adapter.SumAllProAdapter;
import com.calvelio.caishui.adapter.SumMoneyAdapter;
import com.calvelio.caishui.adapter.SumNumberAdapter;
import com.calvelio.caishui.base.BaseFragment;
import com.calvelio.caishui.bean.MoneyDataBean;
import com.calvelio.caishui.bean.SetDefaultCompanyBean;
import com.calvelio.caishui.bean.SumSPMoneyBean;
import com.calvelio.caishui.bean.SumSPNumberBean;
import com.calvelio.caishui.bean.UserSumBean;
import com.calvelio.caishui.bean.UserSumDetailBean;
import com.calvelio.caishui.dialog.CommomDialog;
import com.calvelio.caishui.http.Constants;
import com.calvelio.caishui.mvp.base.CompanyBean;
import com.calvelio.caishui.mvp.presenter.UserCompanyPresenter;
import com.calvelio.caishui.mvp.presenter.UserSumPresenter;
import com.calvelio.caishui.mvp.view.UserCompanyView;
import com.calvelio.caishui.mvp.view.UserSumView;
import com.calvelio.caishui.systembar.StatusBarUtil;
import com.calvelio.caishui.utils.ToastUtils;
import com.calvelio.caishui.utils.sp.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Statistics tab: form counts and amounts per approval type, and the amounts per project for the
 * selected company. A project row opens its breakdown, "more" the breakdown of all projects.
 */
public class SumFragment extends BaseFragment implements UserSumView.View, UserCompanyView.View {

    @BindView(R.id.rv_fragment_sum_number)
    RecyclerView mRvFragmentSumNumber;
    @BindView(R.id.rv_fragment_sum_money)
    RecyclerView mRvFragmentSumMoney;
    @BindView(R.id.txt_fragment_sum_pro_more)
    TextView mTvMore;
    @BindView(R.id.txt_fragment_sum_choose_zz)
    TextView mTvChooseZZ;
    @BindView(R.id.fragment_sum_sr)
    RefreshLayout mSrSum;
    @BindView(R.id.rv_allpro)
    RecyclerView mRvAllPro;
    private UserSumPresenter userSumPresenter = new UserSumPresenter(this);
    private UserCompanyPresenter userCompanyPresenter = new UserCompanyPresenter(this);
    /**
     * Held in a field so the click lambda reads a row by position from the same list the adapter
     * shows.
     */
    List<UserSumBean.DataBean.ListBean> proList = new ArrayList<>();
    /**
     * The dialog receives this list when it is created; before the first company reply arrives, it
     * is empty.
     */
    List<CompanyBean.DataBean> companyList = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.fragment_sum;
    }

    @Override
    protected void init() {
        StatusBarUtil.setImmersiveStatusBar(getActivity(), true, getResources().getColor(R.color.color_F8F9FA));
        // A pull reruns the whole loadData. Of the callbacks here, only proSumData calls
        // finishRefresh, so the spinner stops when the project reply arrives.
        mSrSum.setOnRefreshListener(refreshLayout -> loadData());
    }

    @Override
    protected void lazyLoad() {
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The company may have been switched on the home tab meanwhile.
        if (!hidden) {
            StatusBarUtil.setImmersiveStatusBar(getActivity(), true, getResources().getColor(R.color.color_F8F9FA));
            loadData();
        }
    }

    private void loadData() {
        // The label shows the shared name before any reply arrives, so a choice made on another
        // tab appears right away.
        mTvChooseZZ.setText(Constants.selectName);
        userCompanyPresenter.userCompany();
        userSumPresenter.spSum();
        userSumPresenter.spMoneySum();
        userSumPresenter.proSum(1, 5);
    }

    @OnClick({R.id.txt_fragment_sum_pro_more, R.id.txt_fragment_sum_choose_zz})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_fragment_sum_pro_more:
                startActivity(new Intent(getActivity(), ProjectSumActivity.class));
                break;
            case R.id.txt_fragment_sum_choose_zz:
                Dialog dialog = new CommomDialog(getActivity(), R.style.dialog, companyList, new CommomDialog.OnCloseListenerParmes() {
                    @Override
                    public void onClickParmes(Dialog dialog, String confirm, String pid, String name) {
                        dialog.dismiss();
                        // Integer.valueOf throws NumberFormatException for a pid that is not a
                        // decimal integer.
                        Constants.selectPid = Integer.valueOf(pid);
                        Constants.selectName = name;
                        SharedPreferencesUtil.setString("select_company", Constants.selectName);
                        // Constants and "select_company" are already updated before this check, so
                        // any pick changes them. Only "ok" also updates the label, calls
                        // setUserDefaultCompany and stores "default_company".
                        if (confirm.equals("ok")) {
                            mTvChooseZZ.setText(name);
                            userCompanyPresenter.setUserDefaultCompany(Constants.selectPid);
                            // String concatenation turns the pid into text, e.g. 12 becomes "12".
                            SharedPreferencesUtil.setString("default_company", Constants.selectPid + "");
                        }
                    }
                }, 1);
                dialog.show();
                break;
        }
    }

    @Override
    public void spSumData(SumSPNumberBean data) {
        // A new layout manager and adapter are set on every reply instead of updating an existing
        // adapter, so each refresh rebuilds the list.
        mRvFragmentSumNumber.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRvFragmentSumNumber.setAdapter(new SumNumberAdapter(getActivity(), data.getData()));
    }

    @Override
    public void spMoneySumData(SumSPMoneyBean data) {
        List<MoneyDataBean> moneyList = new ArrayList<>();
        // Each row is copied into a MoneyDataBean of its approval name and amount, keeping the
        // server's order.
        for (SumSPMoneyBean.DataBean row : data.getData()) {
            moneyList.add(new MoneyDataBean(row.getApprovalName(), row.getAmount()));
        }
        mRvFragmentSumMoney.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRvFragmentSumMoney.setAdapter(new SumMoneyAdapter(getActivity(), moneyList));
    }

    @Override
    public void proSumData(UserSumBean data) {
        mSrSum.finishRefresh();
        // Cleared and then refilled in place, so the list the click lambda reads is the one the
        // new adapter receives.
        proList.clear();
        proList.addAll(data.getData().getList());
        mRvAllPro.setLayoutManager(new LinearLayoutManager(getActivity()));
        SumAllProAdapter adapter = new SumAllProAdapter(getActivity(), proList);
        // The row itself is passed as the extra, which works because UserSumBean.DataBean.ListBean
        // is Serializable.
        adapter.setOnItemClickListener(position ->
                startActivity(new Intent(getActivity(), ProjectSumActivity.class).putExtra("bean", proList.get(position))));
        mRvAllPro.setAdapter(adapter);
    }

    @Override
    public void proSumDetailData(UserSumDetailBean data) {

    }

    @Override
    public void userCompanyData(CompanyBean companyBean) {
        // The list is written to preferences and then read back, so companyList holds what
        // getDataList returns rather than the reply's own list.
        SharedPreferencesUtil.setDataList("company_list", companyBean.getData());
        companyList.clear();
        companyList.addAll(SharedPreferencesUtil.getDataList("company_list"));
    }

    @Override
    public void setUserDefaultCompanyData(SetDefaultCompanyBean defaultCompanyBean) {
        // When the default-company reply arrives, loadData resets the label and reruns all four
        // requests.
        loadData();
    }

    @Override
    public void loginTimeout() {
        ToastUtils.showToast("连接超时");
    }

    @Override
    public void showWaitingDialog() {

    }

    @Override
    public void dismissWaitingDialog() {

    }

    @Override
    public void updateInfo(int what, Object o) {

    }
}
