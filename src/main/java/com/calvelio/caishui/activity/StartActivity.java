/*
 * Entry screen that either moves on by itself or waits for a tap, then opens login when no token
 * is stored and the main screen otherwise. It reads and writes flags through
 * SharedPreferencesUtil. "default_start" makes later launches skip the wait, and "agreeServer"
 * records consent to the service agreement and privacy policy. "errLog" holds a pending error log
 * that is posted to the server and cleared once a response arrives. Until consent is stored, a
 * panel with linked agreement text is shown, and refusing it brings up a second panel whose
 * refusal exits the process.
 */
package com.calvelio.caishui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvelio.caishui.R;
import com.calvelio.caishui.http.Constants;
import com.calvelio.caishui.base.BaseActivity;
import com.calvelio.caishui.systembar.StatusBarUtil;
import com.calvelio.caishui.utils.PhoneUtil;
import com.calvelio.caishui.utils.StringUtil;
import com.calvelio.caishui.utils.ToastUtils;
import com.calvelio.caishui.utils.sp.SharedPreferencesUtil;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class StartActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.txt_start)
    TextView mTvStart;
    @BindView(R.id.txt_name)
    TextView mTvName;
    @BindView(R.id.othetTv)
    TextView othetTv;
    @BindView(R.id.mustLin)
    LinearLayout mustLin;
    @BindView(R.id.agreeBtn)
    Button agreeBtn;
    @BindView(R.id.refuseBtn)
    Button refuseBtn;

    @BindView(R.id.exitLin)
    LinearLayout exitLin;
    @BindView(R.id.secondOthetTv)
    TextView secondOthetTv;
    @BindView(R.id.secondAgreeBtn)
    Button secondAgreeBtn;
    @BindView(R.id.secondRefuseBtn)
    Button secondRefuseBtn;

    private PopupWindow popupWindow;

    /**
     * Created lazily by addDisposable to hold the error-upload subscription.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setImmersiveStatusBar(mActivity, true, Color.parseColor("#F4F7FC"));
        // Seeds "default_start" with "0" when it is unset.
        if (StringUtil.isEmpty(SharedPreferencesUtil.getString("default_start")))
            SharedPreferencesUtil.setString("default_start", "0");
        // "1" is written only by the txt_default_start tap, so once it is chosen, each later
        // launch goes straight to login or main. finish() inside start() does not return early, so
        // the rest of initView still runs.
        if (SharedPreferencesUtil.getString("default_start").equals("1"))
            start();
        // A non-empty stored log is uploaded on every launch until a response clears it.
        String message = SharedPreferencesUtil.getString("errLog");
        if (!message.isEmpty()) errLogLoad(message);

        //服务条款
        if (SharedPreferencesUtil.getString("agreeServer").equals("1")) {
            mustLin.setVisibility(View.GONE);
        } else {
            // Any value other than "1", including the unset case, shows the consent panel. setText
            // also installs the agree and refuse handlers, so those handlers exist only when the
            // panel is shown.
            mustLin.setVisibility(View.VISIBLE);
            mustLin.setClickable(true);
            mustLin.setEnabled(true);
            setText();
        }
    }

    @Override
    protected void initData() {
        // Every "有限公司" is removed from the stored company name and "欢迎您" is appended, so "ABC有限公司"
        // shows as "ABC欢迎您". The label is left unchanged when no name is stored.
        String name = SharedPreferencesUtil.getString("select_company");
        if (!StringUtil.isEmpty(name)) {
            mTvName.setText(name.replace("有限公司", "") + "欢迎您");
        }
    }

    /**
     * Both ids reach this method through the generated binding. The second one also stores
     * "default_start" = "1" before leaving, which makes initView skip this screen next time.
     */
    @OnClick({R.id.txt_start, R.id.txt_default_start})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_start:
                start();
                break;
            case R.id.txt_default_start:
                SharedPreferencesUtil.setString("default_start", "1");
                start();
                break;
        }
    }

    private void start() {
        // Only the emptiness of the token is checked, not whether it is valid. The screen finishes
        // in both cases, so back navigation does not return to it.
        if (StringUtil.isEmpty(SharedPreferencesUtil.getString("token")))
            startActivity(new Intent(mActivity, LoginActivity.class));
        else startActivity(new Intent(mActivity, MainActivity.class));
        finish();
    }

    /**
     * Posts a JSON body to BASE_URL + ERR_LOG, with the stored token sent as a header. The body
     * holds applicationSystem 2, the log text, the phone model and OS version joined by "-", and
     * the app version code.
     */
    public void errLogLoad(String message) {
        JSONObject messageJson = new JSONObject();
        messageJson.put("applicationSystem", 2);
        messageJson.put("errorLog", message);
        messageJson.put("systemVersion", PhoneUtil.getPhoneModel() + "-" + PhoneUtil.getOSVersion());
        messageJson.put("versionCode", PhoneUtil.getAppVersionCode(this));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), messageJson.toString());
        //  header
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", SharedPreferencesUtil.getString("token"));
        // The request runs on the IO scheduler and its results are observed on the main thread, so
        // the toast and the preference write happen on the UI thread.
        OkGo.<String>post(Constants.BASE_URL + Constants.ERR_LOG)
                .upRequestBody(body)
                .headers(headers).converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Any response passed to onNext clears the stored log without looking at
                        // its body.
                        SharedPreferencesUtil.setString("errLog", "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the log stays stored, so the upload is tried again at the
                        // next launch.
                        e.printStackTrace();
                        ToastUtils.showToast("服务器错误");
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    private void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * Builds the first consent text: an indented lead-in, two clickable titles that open
     * WebViewActivity with different "type" extras, and a closing sentence. Agreeing stores
     * consent and hides the panel, while refusing swaps in the exit panel.
     */
    private void setText() {
        SpannableStringBuilder spannable = new SpannableStringBuilder("       您可阅读");

        SpannableString spannable2 = new SpannableString("《服务协议》");
        spannable2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(StartActivity.this, WebViewActivity.class).putExtra("type", 2));
            }
        }, 0, spannable2.length(), 0);
        spannable2.setSpan(new StartActivity.NoUnderlineSpan(), 0, spannable2.length(), 0);

        SpannableString spannable3 = new SpannableString("《隐私政策》");
        spannable3.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(StartActivity.this, WebViewActivity.class).putExtra("type", 1));
            }
        }, 0, spannable3.length(), 0);
        spannable3.setSpan(new StartActivity.NoUnderlineSpan(), 0, spannable3.length(), 10);

        spannable.append(spannable2).append("和").append(spannable3).append(new SpannableString("了解详细信息。如果您同意,请点击下方按钮开始接受我们的服务。"));
        othetTv.setText(spannable);
        // LinkMovementMethod makes the ClickableSpans respond to taps, and the fully transparent
        // highlight hides the press background.
        othetTv.setMovementMethod(LinkMovementMethod.getInstance());
        othetTv.setHighlightColor(Color.parseColor("#00000000"));
        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mustLin.setVisibility(View.GONE);
                SharedPreferencesUtil.setString("agreeServer", "1");

            }
        });
        refuseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mustLin.setVisibility(View.GONE);
                setExitLinShow();
            }
        });
    }

    /**
     * Extends UnderlineSpan only to restyle text: over the range it covers, it sets a blue colour
     * and turns underlining off.
     */
    public class NoUnderlineSpan extends UnderlineSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#0059ff"));//设置文字颜色
            ds.setUnderlineText(false);//去掉下划线
        }
    }


    /**
     * Second panel with the same two links. Agreeing stores consent just as the first panel does,
     * while refusing finishes the activity and calls System.exit(0) to end the process.
     */
    private void setExitLinShow() {
        exitLin.setVisibility(View.VISIBLE);
        exitLin.setClickable(true);
        exitLin.setEnabled(true);
        SpannableStringBuilder spannable = new SpannableStringBuilder("       进入应用前，您需先同意");

        SpannableString spannable2 = new SpannableString("《服务协议》");
        spannable2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(StartActivity.this, WebViewActivity.class).putExtra("type", 2));
            }
        }, 0, spannable2.length(), 0);
        spannable2.setSpan(new StartActivity.NoUnderlineSpan(), 0, spannable2.length(), 0);

        SpannableString spannable3 = new SpannableString("《隐私政策》");
        spannable3.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(StartActivity.this, WebViewActivity.class).putExtra("type", 1));
            }
        }, 0, spannable3.length(), 0);
        spannable3.setSpan(new StartActivity.NoUnderlineSpan(), 0, spannable3.length(), 10);

        spannable.append(spannable2).append("和").append(spannable3).append(new SpannableString("，否则将退出应用。"));
        secondOthetTv.setText(spannable);
        secondOthetTv.setMovementMethod(LinkMovementMethod.getInstance());
        secondOthetTv.setHighlightColor(Color.parseColor("#00000000"));

        secondAgreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferencesUtil.setString("agreeServer", "1");
                exitLin.setVisibility(View.GONE);
            }
        });
        secondRefuseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitLin.setVisibility(View.GONE);
                finish();
                System.exit(0);
            }
        });
    }

}
