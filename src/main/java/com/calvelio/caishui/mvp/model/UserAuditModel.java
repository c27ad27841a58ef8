/*
 * Sends the three audit requests, each a POST of the caller's JSON body to its own fixed endpoint:
 * AUDIT_ADOPT, AUDIT_REFUSE or AUDIT_REPULSE. Each reads the token header from shared preferences
 * at call time, runs on the io scheduler and parses the reply into a CommodBean on the main
 * thread. Code "10000" reaches the listener, a null parse or a failed request shows a server-error
 * toast, "20002" and "20003" log the user out, and any other code shows the server's info text.
 * Each subscription joins a CompositeDisposable that addDisposable creates on first use.
 */
package com.calvelio.caishui.mvp.model;

import android.content.Context;

import com.calvelio.caishui.TrialApp;
import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.http.Constants;
import com.calvelio.caishui.http.listener.IDataRequestListener;
import com.calvelio.caishui.utils.AboutLoginUtils;
import com.calvelio.caishui.utils.ToastUtils;
import com.calvelio.caishui.utils.sp.SharedPreferencesUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Approve, refuse or send back a form, with the body the detail screen builds.
 */
public class UserAuditModel {

    /**
     * Holds the Disposable of every audit request started here. It is created lazily by
     * addDisposable.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Shared by all three audit calls, so it holds the reply that arrived last. Each onNext reads
     * it back right after assigning it.
     */
    private CommodBean commodBean;

    /**
     * Posts jsonParams unchanged to AUDIT_ADOPT. The caller must put every field the endpoint
     * needs into it, since nothing is added here.
     */
    public void auditAdopt(JSONObject jsonParams, final IDataRequestListener listener) {

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        // Subscribing at the end of the chain sends the request on Schedulers.io() and delivers
        // the reply to the main thread, where the toast and the listener run.
        OkGo.<String>post(Constants.BASE_URL + Constants.AUDIT_ADOPT)//
                .upRequestBody(body)//
                .headers(httpHeaders)//
                .converter(new StringConvert())//
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // fastjson yields null for a null or empty body. The null branch below
                        // turns that into the server-error toast.
                        commodBean = JSON.parseObject(response.body(), CommodBean.class);

                        // The null test precedes every getCode() call. "10000" is the only success
                        // code, and only then is the listener called.
                        if (commodBean != null && commodBean.getCode().equals("10000")) {
                            listener.loadSuccess(commodBean);
                        } else if (commodBean == null) {
                            ToastUtils.showToast("服务器错误");
                        } else if (commodBean.getCode().equals("20002") ||
                                commodBean.getCode().equals("20003")) {
                            // "20002" and "20003" log the user out with the application context
                            // from TrialApp, because no Activity is held here.
                            Context context = TrialApp.getContext();
                            AboutLoginUtils.logout(context);
                        } else {
                            ToastUtils.showToast(commodBean.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures reported by the request chain are printed and shown as the
                        // generic toast. The listener is not called.
                        e.printStackTrace();
                        ToastUtils.showToast("服务器错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same body handling and reply rules as auditAdopt, sent to AUDIT_REFUSE.
     */
    public void auditRefuse(JSONObject jsonParams, final IDataRequestListener listener) {

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        // Only the endpoint constant differs from auditAdopt's request.
        OkGo.<String>post(Constants.BASE_URL + Constants.AUDIT_REFUSE)//
                .upRequestBody(body)//
                .headers(httpHeaders)//
                .converter(new StringConvert())//
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Overwrites the commodBean that the other two audit calls also write.
                        commodBean = JSON.parseObject(response.body(), CommodBean.class);

                        if (commodBean != null && commodBean.getCode().equals("10000")) {
                            listener.loadSuccess(commodBean);
                        } else if (commodBean == null) {
                            ToastUtils.showToast("服务器错误");
                        } else if (commodBean.getCode().equals("20002") ||
                                commodBean.getCode().equals("20003")) {
                            Context context = TrialApp.getContext();
                            AboutLoginUtils.logout(context);
                        } else {
                            // An unhandled code shows the server's info text and leaves the
                            // listener uncalled.
                            ToastUtils.showToast(commodBean.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showToast("服务器错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same body handling and reply rules as auditAdopt, sent to AUDIT_REPULSE.
     */
    public void auditRepulse(JSONObject jsonParams, final IDataRequestListener listener) {

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        // Only the endpoint constant differs from the other two audit requests.
        OkGo.<String>post(Constants.BASE_URL + Constants.AUDIT_REPULSE)//
                .upRequestBody(body)//
                .headers(httpHeaders)//
                .converter(new StringConvert())//
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // A null parse result skips the listener and shows the server-error toast.
                        commodBean = JSON.parseObject(response.body(), CommodBean.class);

                        if (commodBean != null && commodBean.getCode().equals("10000")) {
                            listener.loadSuccess(commodBean);
                        } else if (commodBean == null) {
                            ToastUtils.showToast("服务器错误");
                        } else if (commodBean.getCode().equals("20002") ||
                                commodBean.getCode().equals("20003")) {
                            Context context = TrialApp.getContext();
                            AboutLoginUtils.logout(context);
                        } else {
                            ToastUtils.showToast(commodBean.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request gets the generic toast and no listener call.
                        e.printStackTrace();
                        ToastUtils.showToast("服务器错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Creates the container on the first subscription; each onSubscribe above adds its Disposable
     * here.
     */
    private void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }
}
