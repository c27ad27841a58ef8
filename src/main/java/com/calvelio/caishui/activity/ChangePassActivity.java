/*
 * Changes the account password after a verification code is requested for the stored bind_phone
 * number. Tapping the get-code view calls UserLoginPresenter.getCode and starts a 120-step
 * countdown driven by handler messages. getCodeData records in isGetCodeState whether that request
 * returned "10000". Submit is refused until that flag is set, then checks the three fields and
 * calls changePass. Its answer in changePassData logs the user out on "10000". onDestroy removes
 * pending countdown messages.
 */
package com.calvelio.caishui.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvelio.caishui.R;
import com.calvelio.caishui.base.BaseActivity;
import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.bean.GetCodeBean;
import com.calvelio.caishui.bean.UserLoginBean;
import com.calvelio.caishui.bean.UserLogoutBean;
import com.calvelio.caishui.mvp.presenter.UserLoginPresenter;
import com.calvelio.caishui.mvp.view.UserLoginView;
import com.calvelio.caishui.systembar.StatusBarUtil;
import com.calvelio.caishui.utils.AboutLoginUtils;
import com.calvelio.caishui.utils.StringUtil;
import com.calvelio.caishui.utils.ToastUtils;
import com.calvelio.caishui.utils.sp.SharedPreferencesUtil;

public class ChangePassActivity extends BaseActivity implements View.OnClickListener, UserLoginView.View {

    @BindView(R.id.txt_changepass_getcode)
    TextView mTvTime;

    @BindView(R.id.txt_changepass_phone)
    TextView mTvPhone;

    @BindView(R.id.et_changepass_code)
    EditText mEtChangePassCode;

    @BindView(R.id.et_changepass_newpass)
    EditText mEtChangePassNew;

    @BindView(R.id.et_changepass_newpass2)
    EditText mEtChangePassNew2;

    //获取验证码状态
    private boolean isGetCodeState = false;
    //获取验证码时长
    private int getCodeTime = 120;

    private UserLoginPresenter userLoginPresenter = new UserLoginPresenter(this);

    /**
     * Each message with what 1 is one countdown tick that decrements getCodeTime. Above 0, it
     * shows the remaining count and posts the next tick 1000 ms later. At 0, it restores the
     * label, makes the view clickable again and removes pending ticks. Trace: a click sets 120 and
     * sends a tick at once, which shows 119; 119 more ticks about a second apart bring it to 0.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                --getCodeTime;
                if (getCodeTime == 0) {
                    mTvTime.setText("获取验证码");
                    mTvTime.setClickable(true);
                    handler.removeMessages(1);
                } else {
                    mTvTime.setText("" + getCodeTime);
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
            // Returning true marks the message as handled, so the Handler's own handleMessage is
            // not called as well.
            return true;
        }
    }) {
    };

    @Override
    protected int getLayoutID() {
        return R.layout.activity_change_pass;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setImmersiveStatusBar(this, true, Color.WHITE);
    }

    @Override
    protected void initData() {
        mTvPhone.setText(SharedPreferencesUtil.getString("bind_phone"));
    }

    @OnClick({R.id.img_changepass_back, R.id.txt_changepass_getcode, R.id.txt_changepass_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_changepass_back:
                finish();
                break;
            case R.id.txt_changepass_getcode:
                // The code request and the countdown start together, and the countdown runs
                // whether or not the request succeeds. The view stays unclickable until the count
                // reaches 0. The 3 is passed to getCode unchanged.
                userLoginPresenter.getCode(SharedPreferencesUtil.getString("bind_phone"), 3);
                getCodeTime = 120;
                handler.sendEmptyMessage(1);
                mTvTime.setClickable(false);
                break;
            case R.id.txt_changepass_submit:
                // Checks run in order and stop at the first failure. First a successful code
                // request is required. Then the code, new password and confirmation must be
                // non-empty, and the two passwords must match exactly. All checks use trimmed
                // text, so "abc " and "abc" count as equal.
                if (!isGetCodeState) {
                    ToastUtils.showToast("请先获取验证码");
                } else if (StringUtil.isEmpty(mEtChangePassCode.getText().toString().trim())) {
                    ToastUtils.showToast("验证码不能为空");
                } else if (StringUtil.isEmpty(mEtChangePassNew.getText().toString().trim())) {
                    ToastUtils.showToast("新密码不能为空");
                } else if (StringUtil.isEmpty(mEtChangePassNew2.getText().toString().trim())) {
                    ToastUtils.showToast("确认新密码不能为空");
                } else if (!mEtChangePassNew.getText().toString().trim().equals(mEtChangePassNew2.getText().toString().trim())) {
                    ToastUtils.showToast("新密码不一样");
                } else {
                    userLoginPresenter.changePass(mEtChangePassCode.getText().toString().trim(), mEtChangePassNew.getText().toString().trim(), mEtChangePassNew2.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, a queued tick could still run after the activity is destroyed and update
        // mTvTime.
        handler.removeMessages(1);
    }

    private void getCodeSucc() {
        isGetCodeState = true;
    }

    private void getCodeError() {
        isGetCodeState = false;
    }

    @Override
    public void loginTimeout() {

    }

    @Override
    public void showWaitingDialog() {

    }

    @Override
    public void dismissWaitingDialog() {

    }

    @Override
    public void updateInfo(int requestType, Object data) {

    }

    @Override
    public void userLoginData(UserLoginBean userLoginBean) {

    }

    @Override
    public void getCodeData(GetCodeBean getCodeBean) {
        // Only code "10000" allows submit; any other code turns it off again, even after an
        // earlier success.
        if (getCodeBean.getCode().equals("10000")) {
            getCodeSucc();
        } else {
            getCodeError();
        }
    }

    @Override
    public void userLogOutData(UserLogoutBean userLogoutBean) {

    }

    @Override
    public void changePassData(CommodBean commodBean) {
        // On code "10000" this shows the server's info message and calls AboutLoginUtils.logout.
        // Other codes produce no message and leave the screen open.
        if (commodBean.getCode().equals("10000")) {
            ToastUtils.showToast(commodBean.getInfo());
            AboutLoginUtils.logout(this);
        }
    }


}
