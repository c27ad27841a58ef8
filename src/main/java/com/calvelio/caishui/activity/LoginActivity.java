/*
 * Runs a phone-number login screen that works in either password mode or code mode, switched by a
 * toggle. A text watcher keeps isPhoneNo in step with the phone field, and neither the code
 * request nor submit goes ahead until it is true. Requesting a code calls the presenter and starts
 * a Handler-driven countdown on the code button. The presenter reports back through getCodeData,
 * which sets isGetCodeState, and submit in code mode waits for that flag. A successful login
 * arrives in userLoginData, which saves the returned account fields to shared preferences,
 * refreshes the push device token and opens MainActivity.
 */
package com.calvelio.caishui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvelio.caishui.R;
import com.calvelio.caishui.base.BaseActivity;
import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.bean.GetCodeBean;
import com.calvelio.caishui.bean.UserLoginBean;
import com.calvelio.caishui.bean.UserLogoutBean;
import com.calvelio.caishui.http.listener.IDataRequestListener;
import com.calvelio.caishui.mvp.presenter.UserLoginPresenter;
import com.calvelio.caishui.mvp.view.UserLoginView;
import com.calvelio.caishui.systembar.StatusBarUtil;
import com.calvelio.caishui.utils.PhoneUtil;
import com.calvelio.caishui.utils.PushHelper;
import com.calvelio.caishui.utils.StringUtil;
import com.calvelio.caishui.utils.ToastUtils;
import com.calvelio.caishui.utils.log.LogUtil;
import com.calvelio.caishui.utils.sp.SharedPreferencesUtil;

/**
 * @ClassName LoginActivity
 * @Description 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, UserLoginView.View {

    @BindView(R.id.lin_login_getcode_input)
    LinearLayout mLinLoginGetCode;
    @BindView(R.id.lin_login_password_input)
    LinearLayout mLinLoginPassword;
    @BindView(R.id.txt_change_login_type)
    TextView mTvChangeLoginType;
    @BindView(R.id.et_login_phone)
    EditText mEtLoginPhone;
    @BindView(R.id.et_login_password)
    EditText mEtLoginPass;
    @BindView(R.id.et_login_code)
    EditText mEtLoginCode;
    @BindView(R.id.txt_phone_error)
    TextView mTvPhoneError;
    @BindView(R.id.txt_login_getcode)
    TextView mTvTime;
    @BindView(R.id.img_pass)
    ImageView mImgPass;
    @BindView(R.id.agreeCheckBox)
    CheckBox agreeCheckBox;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press always shows the toast.
     */
    private long mExitTime;
    /**
     * Starts in password mode, matching loginType 1; onClick flips the two together.
     */
    private boolean isPasswordLogin = true;
    /**
     * Set only by the phone field's text watcher; both the code request and submit check it.
     */
    private boolean isPhoneNo = false;
    /**
     * Set from the presenter's code response in getCodeData; submit in code mode refuses to log in
     * while it is false.
     */
    private boolean isGetCodeState = false;
    private int loginType = 1;  // 1：密码登录 2：验证码登录
    /**
     * Seconds left on the code-button countdown; reset to 120 on each code request and lowered by
     * one on each handler tick.
     */
    private int getCodeTime = 120;
    /**
     * True while the password is masked; the eye button flips it.
     */
    private boolean isHidden = true;

    private UserLoginPresenter userLoginPresenter = new UserLoginPresenter(this);

    /**
     * Each message 1 takes one second off, shows the new number on the code button and queues the
     * next tick one second later. When the count reaches 0, the label and clickability come back
     * and no further tick is queued.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                getCodeTime--;
                if (getCodeTime == 0) {
                    mTvTime.setText("获取验证码");
                    mTvTime.setClickable(true);
                    handler.removeMessages(1);
                } else {
                    mTvTime.setText(getCodeTime + "");
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
            return true;
        }
    }) {
    };

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setImmersiveStatusBar(mActivity, true, getResources().getColor(R.color.color_F8F9FA));
    }

    @Override
    protected void initData() {
        // 输入框input监听
        mEtLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Anything shorter than 11 characters counts as invalid and keeps the error
                // visible. From 11 characters on, PhoneUtil.isMobileNO decides both the flag and
                // the error's visibility; e.g. a 10-digit entry leaves isPhoneNo false, and the
                // 11th digit triggers the real check.
                String phoneNo = mEtLoginPhone.getText().toString();
                if (phoneNo.length() >= 11) { // 输入手机号正确，隐藏提示信息
                    mTvPhoneError.setVisibility(PhoneUtil.isMobileNO(phoneNo) ? View.INVISIBLE : View.VISIBLE);
                    isPhoneNo = PhoneUtil.isMobileNO(phoneNo); // 是否是手机号
                } else {
                    isPhoneNo = false;
                    mTvPhoneError.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @OnClick({R.id.img_pass, R.id.txt_change_login_type, R.id.txt_login_getcode, R.id.txt_login_submit, R.id.txt_ysxy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_pass:
                // isHidden true means the password is masked now, so this branch reveals the text
                // and shows the closed-eyes icon, and the else branch masks it again.
                if (isHidden) {
                    mEtLoginPass.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    mImgPass.setImageResource(R.mipmap.icon_close_eyes);
                } else {
                    mEtLoginPass.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    mImgPass.setImageResource(R.mipmap.icon_open_eyes);
                }
                isHidden = !isHidden;
                mEtLoginPass.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = mEtLoginPass.getText();
                // Selection.setSelection works on Spannable text only, so the cast is guarded.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence
                            .length());
                }
                break;
            case R.id.txt_change_login_type: // 切换登录方式
                isPasswordLogin = !isPasswordLogin;
                // loginType is recomputed from the new mode so that submit sends the matching type
                // to the presenter.
                loginType = isPasswordLogin ? 1 : 2;
                changeLoginType(isPasswordLogin);
                break;
            case R.id.txt_login_getcode: // 获取验证码
                // Same phone checks as submit, so a code is only requested for a number the
                // watcher has accepted.
                if (StringUtil.isEmpty(mEtLoginPhone.getText().toString().trim())) {
                    ToastUtils.showToast("手机号不能为空");
                    return;
                }
                if (!isPhoneNo) {
                    ToastUtils.showToast("手机号不合法");
                    return;
                }
                // The 4 is passed to the presenter unchanged. The countdown starts right away,
                // before any response; getCodeData only sets isGetCodeState and does not touch the
                // timer.
                userLoginPresenter.getCode(mEtLoginPhone.getText().toString().trim(), 4);
                handler.sendEmptyMessage(1);
                // Setting the count after queuing the first message still works, because that
                // message is handled on this thread only after onClick returns. So the first tick
                // takes 120 to 119 and shows 119, and the label comes back after 119 more ticks.
                getCodeTime = 120;
                // Disabling the button blocks a second request, and so a second tick chain, until
                // the count reaches 0.
                mTvTime.setClickable(false);
                break;
            case R.id.txt_login_submit: // 登录
                submit();
                break;
            case R.id.txt_ysxy: // 隐私政策
                startActivity(new Intent(this,WebViewActivity.class).putExtra("type",1));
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
        // Drops the queued countdown tick so the handler does not update the code button after the
        // activity is destroyed.
        handler.removeMessages(1);
    }

    private void submit() {
        // Checks run in a fixed order and stop at the first failure with a toast: phone present,
        // phone valid, then the password or, in code mode, a requested and non-empty code, and
        // last the privacy checkbox. The keyboard is hidden before the checkbox check, so it is
        // already down when that toast shows.
        if (StringUtil.isEmpty(mEtLoginPhone.getText().toString().trim())) {
            ToastUtils.showToast("手机号不能为空");
            return;
        }
        if (!isPhoneNo) {
            ToastUtils.showToast("手机号不合法");
            return;
        }
        if (isPasswordLogin) {
            if (StringUtil.isEmpty(mEtLoginPass.getText().toString().trim())) {
                ToastUtils.showToast("密码不能为空");
                return;
            }
        } else {
            if (!isGetCodeState) {
                ToastUtils.showToast("请先获取验证码");
                return;
            }

            if (StringUtil.isEmpty(mEtLoginCode.getText().toString().trim())) {
                ToastUtils.showToast("验证码不能为空");
                return;
            }
        }
        PhoneUtil.hideKeyBoard(this, mEtLoginPhone);

        if (!agreeCheckBox.isChecked()) {
            ToastUtils.showToast("请阅读并同意隐私政策");
            return;
        }

        LogUtil.e("登录类型======" + (isPasswordLogin ? "账号密码登录" : "验证码登录"));
        LogUtil.e("手机号=====" + mEtLoginPhone.getText().toString().trim());

        // The credential sent is the password in password mode and the typed code in code mode.
        userLoginPresenter.userLogin(loginType, mEtLoginPhone.getText().toString().trim(), isPasswordLogin ? mEtLoginPass.getText().toString().trim() : mEtLoginCode.getText().toString().trim());
    }

    /**
     * 获取验证码成功
     **/
    private void getCodeSucc() {
        isGetCodeState = true;
    }

    /**
     * 获取验证码失败
     **/
    private void getCodeError() {
        isGetCodeState = false;
    }

    /**
     * 切换登录类型
     **/
    private void changeLoginType(boolean isPasswordLogin) {
        // Shows exactly one of the two input groups; the toggle label names the mode the user can
        // switch to, not the current one.
        mLinLoginGetCode.setVisibility(isPasswordLogin ? View.GONE : View.VISIBLE);
        mLinLoginPassword.setVisibility(isPasswordLogin ? View.VISIBLE : View.GONE);
        mTvChangeLoginType.setText(isPasswordLogin ? "验证码快捷登录" : "账号密码登录");
    }

    @Override
    public void dismissWaitingDialog() {

    }

    @Override
    public void updateInfo(int code, Object o) {

    }

    @Override
    public void showWaitingDialog() {

    }

    @Override
    public void loginTimeout() {

    }

    @Override
    public void userLoginData(UserLoginBean userLoginBean) { // 用户登录
        // Each returned value is written under its own key in shared preferences before
        // MainActivity is started.
        SharedPreferencesUtil.setString("token", userLoginBean.getData().getToken());
        SharedPreferencesUtil.setString("bind_phone",userLoginBean.getData().getBindMobile());
        SharedPreferencesUtil.setString("face_img",userLoginBean.getData().getFaceimg());
        SharedPreferencesUtil.setString("real_name",userLoginBean.getData().getRealName());
        SharedPreferencesUtil.setString("default_company",userLoginBean.getData().getSelectCompanyPid());

        Log.i("xxx","获取注册ID="+SharedPreferencesUtil.getString("deviceToken"));
        // Sends the stored deviceToken through PushHelper.refToken; its callbacks are empty, so
        // the outcome does not affect opening MainActivity.
        PushHelper.refToken(SharedPreferencesUtil.getString("deviceToken"), new IDataRequestListener() {
            @Override
            public void loadFailure(Object requestCode) {

            }

            @Override
            public void loadSuccess(Object result) {

            }

            @Override
            public void loginOut() {

            }
        });

        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void userLogOutData(UserLogoutBean userLogoutBean) {

    }

    @Override
    public void getCodeData(GetCodeBean getCodeBean) { //获取验证码
        // Only a response code of "10000" counts as success. Any other code clears isGetCodeState,
        // so a failed request after a successful one blocks code login again.
        if (getCodeBean.getCode().equals("10000")) {
            getCodeSucc();
        } else {
            getCodeError();
        }
    }


    @Override
    public void changePassData(CommodBean commodBean) {

    }

    /**
     * 双击退出
     **/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A back press within 2000 ms of the last toast sends the task to the background
            // instead of finishing it. E.g. presses at 0 s and 1.5 s move it back, while presses
            // at 0 s and 3 s just show the toast again; true consumes the press in both cases.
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
