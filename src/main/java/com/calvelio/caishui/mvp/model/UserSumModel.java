/*
 * Asks the server for summary statistics: a paged per-project spending list, form counts by type,
 * form amounts by type, and a paged breakdown filtered by project and time range. Each of the four
 * public methods builds a JSON body and posts it with the stored login token to its own endpoint.
 * The request is subscribed on an IO thread and the reply is handled on the main thread. The reply
 * is parsed into that method's bean field, and its code picks one outcome: the listener's
 * loadSuccess, a toast, or a logout. All subscriptions go into one CompositeDisposable held by the
 * instance.
 */
package com.calvelio.caishui.mvp.model;

import android.content.Context;

import com.calvelio.caishui.TrialApp;
import com.calvelio.caishui.bean.SumSPMoneyBean;
import com.calvelio.caishui.bean.SumSPNumberBean;
import com.calvelio.caishui.bean.UserSumBean;
import com.calvelio.caishui.bean.UserSumDetailBean;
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
 * Form counts and amounts by type, per-project spending, and one project's (or all projects',
 * projectPid 0) breakdown in a time range (0 = unset).
 */
public class UserSumModel {

    /**
     * Shared by all four requests; addDisposable creates it on the first subscription and reuses
     * it afterwards.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Each bean field holds the latest reply of one endpoint and is replaced on every response;
     * proSum writes this one.
     */
    private UserSumBean userSumBean;
    /**
     * Latest reply of spSum, replaced by each new response.
     */
    private SumSPNumberBean sumSPNumberBean;
    /**
     * Latest reply of spMoneySum, replaced by each new response.
     */
    private SumSPMoneyBean sumSPMoneyBean;
    /**
     * Latest reply of proSumDetail, replaced by each new response.
     */
    private UserSumDetailBean userSumDetailBean;

    /**
     * Pages through the per-project totals. With pageNum 2 and pageSize 10, the body is a JSON
     * object holding pageNum 2 and pageSize 10, and the server decides which rows that page holds.
     */
    public void proSum(int pageNum, int pageSize, final IDataRequestListener listener) {

        JSONObject jsonParams = new JSONObject();
        jsonParams.put("pageNum", pageNum);
        jsonParams.put("pageSize", pageSize);

        // The body goes out as raw JSON text with a UTF-8 content type, not as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        // The token is read when the call is made, so the first request after a new login already
        // carries the new value.
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        OkGo.<String>post(Constants.BASE_URL + Constants.GET_PRO_SUM_LIST)//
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
                        // Registering here, before any reply arrives, puts every in-flight request
                        // into the shared composite.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // This runs on the main thread because observeOn sits above subscribe, so
                        // parsing and the toasts below happen there.
                        userSumBean = JSON.parseObject(response.body(), UserSumBean.class);

                        // Only code "10000" reaches the listener. The null test comes before any
                        // getCode call in the following branches, so keep that order when adding
                        // codes.
                        if (userSumBean != null && userSumBean.getCode().equals("10000")) {
                            listener.loadSuccess(userSumBean);
                        } else if (userSumBean == null) {
                            ToastUtils.showToast("服务器错误");
                        } else if (userSumBean.getCode().equals("20002") ||
                                userSumBean.getCode().equals("20003")) {
                            // Codes "20002" and "20003" trigger AboutLoginUtils.logout, which
                            // clears the stored login keys and starts the login screen with
                            // NEW_TASK and CLEAR_TASK, so the application context is enough.
                            Context context = TrialApp.getContext();
                            AboutLoginUtils.logout(context);
                        } else {
                            // Any other code shows the server's own info text, and the listener
                            // hears nothing.
                            ToastUtils.showToast(userSumBean.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Transport or conversion errors end here with a generic toast. No
                        // listener method is called on this path.
                        ToastUtils.showToast("服务器错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks for form counts by type. The endpoint takes no parameters, so the body is the empty
     * JSON object "{}".
     */
    public void spSum(final IDataRequestListener listener) {

        JSONObject jsonParams = new JSONObject();

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        // The endpoint constant selects the count statistics; the reply is parsed as
        // SumSPNumberBean below.
        OkGo.<String>post(Constants.BASE_URL + Constants.SUB_SP_NUMBER)//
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
                        // Same registration as in proSum, into the same composite.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // The same branch order as in proSum follows, applied to the count bean.
                        sumSPNumberBean = JSON.parseObject(response.body(), SumSPNumberBean.class);

                        if (sumSPNumberBean != null && sumSPNumberBean.getCode().equals("10000")) {
                            listener.loadSuccess(sumSPNumberBean);
                        } else if (sumSPNumberBean == null) {
                            ToastUtils.showToast("服务器错误");
                        } else if (sumSPNumberBean.getCode().equals("20002") ||
                                sumSPNumberBean.getCode().equals("20003")) {
                            Context context = TrialApp.getContext();
                            AboutLoginUtils.logout(context);
                        } else {
                            ToastUtils.showToast(sumSPNumberBean.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // As in the other requests, a failure only toasts.
                        ToastUtils.showToast("服务器错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks for form amounts by type. It is built exactly like spSum but posts to SUB_SP_MONEY and
     * parses into SumSPMoneyBean.
     */
    public void spMoneySum(final IDataRequestListener listener) {

        JSONObject jsonParams = new JSONObject();

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        OkGo.<String>post(Constants.BASE_URL + Constants.SUB_SP_MONEY)//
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
                        // The parsed amounts bean goes through the same null-first code checks.
                        sumSPMoneyBean = JSON.parseObject(response.body(), SumSPMoneyBean.class);

                        if (sumSPMoneyBean != null && sumSPMoneyBean.getCode().equals("10000")) {
                            listener.loadSuccess(sumSPMoneyBean);
                        } else if (sumSPMoneyBean == null) {
                            ToastUtils.showToast("服务器错误");
                        } else if (sumSPMoneyBean.getCode().equals("20002") ||
                                sumSPMoneyBean.getCode().equals("20003")) {
                            Context context = TrialApp.getContext();
                            AboutLoginUtils.logout(context);
                        } else {
                            ToastUtils.showToast(sumSPMoneyBean.getInfo());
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
     * Five filters go into one body: the paging values as in proSum, plus a project id and two
     * time bounds. For example, projectPid 5 with startTime 0 and endTime 0 sends both bounds as
     * 0, and the server applies its own meaning to them.
     */
    public void proSumDetail(int pageNum, int pageSize, int projectPid, long startTime, long endTime, final IDataRequestListener listener) {

        JSONObject jsonParams = new JSONObject();
        jsonParams.put("pageNum", pageNum);
        jsonParams.put("pageSize", pageSize);
        jsonParams.put("projectPid", projectPid);
        // startTime and endTime are longs and go into the body as JSON numbers, not as text.
        jsonParams.put("startTime", startTime);
        jsonParams.put("endTime", endTime);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        OkGo.<String>post(Constants.BASE_URL + Constants.GET_PRO_SUM_DETAIL)//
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
                        // The reply is parsed into UserSumDetailBean, and the branches then follow
                        // the same order as in the other three requests.
                        userSumDetailBean = JSON.parseObject(response.body(), UserSumDetailBean.class);

                        if (userSumDetailBean != null && userSumDetailBean.getCode().equals("10000")) {
                            // The listener receives the same bean object that was just stored in
                            // the field.
                            listener.loadSuccess(userSumDetailBean);
                        } else if (userSumDetailBean == null) {
                            ToastUtils.showToast("服务器错误");
                        } else if (userSumDetailBean.getCode().equals("20002") ||
                                userSumDetailBean.getCode().equals("20003")) {
                            Context context = TrialApp.getContext();
                            AboutLoginUtils.logout(context);
                        } else {
                            ToastUtils.showToast(userSumDetailBean.getInfo());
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
     * Creates the composite lazily, so a model that never sends a request allocates none; each
     * later subscription joins the same instance.
     */
    private void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }
}
