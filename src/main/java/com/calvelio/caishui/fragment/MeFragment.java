/*
 * Shows the signed-in user's name, an initial, phone and company, fetching them from the user
 * center presenter on the first lazy load and again each time the tab becomes visible. Clicks on
 * the account, message and about rows start the matching activities. The logout text asks the
 * login presenter to log out, and its reply hands control to AboutLoginUtils.logout. Because the
 * fragment implements two view contracts, most of the login callbacks are empty here, and
 * loginTimeout only shows a toast.
 */
package com.calvelio.caishui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvelio.caishui.R;
import com.calvelio.caishui.activity.AboutActivity;
import com.calvelio.caishui.activity.AccountInfoActivity;
import com.calvelio.caishui.activity.MessageActivity;
import com.calvelio.caishui.base.BaseFragment;
import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.bean.GetCodeBean;
import com.calvelio.caishui.bean.UserCenterBean;
import com.calvelio.caishui.bean.UserLoginBean;
import com.calvelio.caishui.bean.UserLogoutBean;
import com.calvelio.caishui.mvp.presenter.UserCenterPresenter;
import com.calvelio.caishui.mvp.presenter.UserLoginPresenter;
import com.calvelio.caishui.mvp.view.UserCenterView;
import com.calvelio.caishui.mvp.view.UserLoginView;
import com.calvelio.caishui.systembar.StatusBarUtil;
import com.calvelio.caishui.utils.AboutLoginUtils;
import com.calvelio.caishui.utils.ToastUtils;

/**
 * "Me" tab: the signed-in user from the server, the entries to account info, messages and about,
 * and logging out.
 */
public class MeFragment extends BaseFragment implements UserCenterView.View, UserLoginView.View {

    @BindView(R.id.txt_me_av)
    TextView mTvAv;
    @BindView(R.id.txt_me_name)
    TextView mTvName;
    @BindView(R.id.txt_me_phone)
    TextView mTvPhone;
    @BindView(R.id.txt_me_company)
    TextView mTvCompany;
    /**
     * Both presenters are built with this fragment as their view when the fields initialize, so
     * they exist before init or lazyLoad run.
     */
    private UserCenterPresenter userCenterPresenter = new UserCenterPresenter(this);
    private UserLoginPresenter userLoginPresenter = new UserLoginPresenter(this);

    @Override
    protected int setContentView() {
        return R.layout.fragment_me;
    }

    @Override
    protected void init() {
        // init only styles the status bar; the first data fetch waits for lazyLoad.
        StatusBarUtil.setImmersiveStatusBar(getActivity(), true, getResources().getColor(R.color.color_F8F9FA));
    }

    @Override
    protected void lazyLoad() {
        userCenterPresenter.userCenterData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only when the tab becomes visible is the status bar reapplied and the user data fetched
        // again, so the details shown follow the latest server reply.
        if (!hidden) {
            StatusBarUtil.setImmersiveStatusBar(getActivity(), true, getResources().getColor(R.color.color_F8F9FA));
            userCenterPresenter.userCenterData();
        }
    }

    @OnClick({R.id.rel_me_account, R.id.rel_me_message, R.id.rel_me_about, R.id.txt_me_logout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_me_account:
                startActivity(new Intent(getActivity(), AccountInfoActivity.class));
                break;
            case R.id.rel_me_message:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.rel_me_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.txt_me_logout:
                userLoginPresenter.userLogOut();
                break;
        }
    }

    @Override
    public void userCenterData(UserCenterBean data) {
        String name = data.getData().getRealName();
        // The avatar text is the name's last character, so a name "abc" shows "c". The empty check
        // avoids substring(-1), which would throw for an empty name.
        mTvAv.setText(name.isEmpty() ? "" : name.substring(name.length() - 1));
        mTvName.setText(name);
        mTvPhone.setText(data.getData().getPhone());
        mTvCompany.setText(data.getData().getCompanyName());
    }

    @Override
    public void userLogOutData(UserLogoutBean data) {
        // Nothing in the reply is read; whenever this callback runs, control passes straight to
        // AboutLoginUtils.logout.
        AboutLoginUtils.logout(getActivity());
    }

    @Override
    public void accountDeleteData(CommodBean data) {

    }

    @Override
    public void getCodeData(GetCodeBean data) {

    }

    @Override
    public void userLoginData(UserLoginBean data) {

    }

    @Override
    public void changePassData(CommodBean data) {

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
