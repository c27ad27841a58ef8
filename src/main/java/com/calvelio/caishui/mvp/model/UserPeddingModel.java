/*
 * Fetches three lists of forms for the current user, each from its own endpoint, using a JSON body
 * the caller builds. Each method serializes that body and posts it with the stored token header.
 * It receives the reply as a string on an I/O thread and handles it on the Android main thread.
 * All three parse into the same bean type and write the same field, and code "10000" passes that
 * bean to the listener's loadSuccess. Codes "20002" and "20003" log the user out, other codes show
 * the server's info text, and every subscription goes into one lazily created CompositeDisposable.
 */
package com.calvelio.caishui.mvp.model;

import android.content.Context;

import com.calvelio.caishui.TrialApp;
import com.calvelio.caishui.bean.UserPeddYfqBean;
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
 * Forms waiting for the user, handled by the user and started by the user, with the page and
 * filter body the list screen builds.
 */
public class UserPeddingModel {

    /**
     * Collects every request's Disposable; it is null until addDisposable creates it on the first
     * subscription.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Shared by all three list requests: whichever reply arrives last is the one left here, so
     * with two lists in flight the field may not match the list last asked for. The listener is
     * given the bean directly and does not depend on this field.
     */
    private UserPeddYfqBean userPeddYfqBean;

    /**
     * The caller owns jsonParams and chooses its keys. Nothing is added here, so page and filter
     * values must already be in it.
     */
    public void getMeDclList(JSONObject jsonParams, final IDataRequestListener listener) {

        // The object is serialized at once, so changes the caller makes to jsonParams after this
        // call do not alter the request already built.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        // Read on every call, so the current stored token is used even if it changed since the
        // model was created.
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        // Posts to GET_ME_DCL_LIST; the three methods differ only in this endpoint constant.
        OkGo.<String>post(Constants.BASE_URL + Constants.GET_ME_DCL_LIST)//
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
                        // Called before the request goes out, so the subscription is tracked even
                        // if no reply comes back.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // The reply is written to the shared field before its code is tested; a
                        // body that parses to null leaves the field null.
                        userPeddYfqBean = JSON.parseObject(response.body(), UserPeddYfqBean.class);

                        // The null test guards getCode, and a null bean reaches the next branch,
                        // which shows the server-error toast.
                        if (userPeddYfqBean != null && userPeddYfqBean.getCode().equals("10000")) {
                            listener.loadSuccess(userPeddYfqBean);
                        } else if (userPeddYfqBean == null) {
                            ToastUtils.showToast("服务器错误");
                        } else if (userPeddYfqBean.getCode().equals("20002") ||
                                userPeddYfqBean.getCode().equals("20003")) {
                            // The application context is used for AboutLoginUtils.logout, so the
                            // model needs no reference to a screen.
                            Context context = TrialApp.getContext();
                            AboutLoginUtils.logout(context);
                        } else {
                            // Other codes show the server's info text. The listener is not called,
                            // so a list screen waiting on it gets no callback for a refusal.
                            ToastUtils.showToast(userPeddYfqBean.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures print the stack trace and show the server-error toast;
                        // the listener is not called.
                        e.printStackTrace();
                        ToastUtils.showToast("服务器错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same request as getMeDclList but posted to GET_ME_CL_LIST. The same jsonParams object can be
     * passed to several methods, since each call serializes it separately.
     */
    public void getMeYclList(JSONObject jsonParams, final IDataRequestListener listener) {

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        OkGo.<String>post(Constants.BASE_URL + Constants.GET_ME_CL_LIST)//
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
                        // Overwrites the same field that getMeDclList and getMeYfqList write.
                        userPeddYfqBean = JSON.parseObject(response.body(), UserPeddYfqBean.class);

                        if (userPeddYfqBean != null && userPeddYfqBean.getCode().equals("10000")) {
                            listener.loadSuccess(userPeddYfqBean);
                        } else if (userPeddYfqBean == null) {
                            ToastUtils.showToast("服务器错误");
                        } else if (userPeddYfqBean.getCode().equals("20002") ||
                                userPeddYfqBean.getCode().equals("20003")) {
                            Context context = TrialApp.getContext();
                            AboutLoginUtils.logout(context);
                        } else {
                            ToastUtils.showToast(userPeddYfqBean.getInfo());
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
     * Posts the caller's body to GET_ME_FQ_LIST, with reply handling identical to the other two
     * list requests.
     */
    public void getMeYfqList(JSONObject jsonParams, final IDataRequestListener listener) {

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        OkGo.<String>post(Constants.BASE_URL + Constants.GET_ME_FQ_LIST)//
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
                        // Parsed into the same UserPeddYfqBean type as the other two lists, so one
                        // bean class serves all three replies.
                        userPeddYfqBean = JSON.parseObject(response.body(), UserPeddYfqBean.class);

                        if (userPeddYfqBean != null && userPeddYfqBean.getCode().equals("10000")) {
                            listener.loadSuccess(userPeddYfqBean);
                        } else if (userPeddYfqBean == null) {
                            ToastUtils.showToast("服务器错误");
                        } else if (userPeddYfqBean.getCode().equals("20002") ||
                                userPeddYfqBean.getCode().equals("20003")) {
                            Context context = TrialApp.getContext();
                            AboutLoginUtils.logout(context);
                        } else {
                            ToastUtils.showToast(userPeddYfqBean.getInfo());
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
     * Shared by all three list requests; the composite is created once and reused for every later
     * subscription.
     */
    private void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }
}
