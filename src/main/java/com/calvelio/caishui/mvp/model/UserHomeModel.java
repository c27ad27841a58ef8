/*
 * Fetches three things from the server: every project, one page of projects, and a count from the
 * GET_WAIT_NUMBER endpoint. Each public method serializes a JSON body and posts it with the stored
 * token as a header. The reply arrives as a string on an I/O thread and is handled on the Android
 * main thread. The reply is parsed into a bean kept in a field, and a code of "10000" hands that
 * bean to the caller's listener; other outcomes only show a toast or log the user out. Every
 * subscription is recorded in one shared CompositeDisposable through addDisposable.
 */
package com.calvelio.caishui.mvp.model;

import android.content.Context;

import com.calvelio.caishui.TrialApp;
import com.calvelio.caishui.bean.NumberData;
import com.calvelio.caishui.bean.ProjectAllBean;
import com.calvelio.caishui.bean.ProjectListBean;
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
 * All of the user's projects, one page of them, and the count of forms waiting for the user.
 */
public class UserHomeModel {

    /**
     * Collects the Disposable of every request this model starts. It stays null until the first
     * request subscribes, because addDisposable creates it on demand.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Each bean field holds the most recently parsed reply of its own request and is overwritten
     * by the next reply of that request. The listener receives the same object that is stored
     * here.
     */
    private ProjectAllBean projectAllBean;
    private ProjectListBean projectListBean;
    private NumberData numberData;

    /**
     * Posts an empty JSON object, so the request carries no parameters besides the token header.
     * The listener is called only when the reply code is "10000"; on a network or conversion error
     * it hears nothing.
     */
    public void getProjectAll(final IDataRequestListener listener) {

        JSONObject jsonParams = new JSONObject();

        // The JSON object is turned into its string form here, so the body is fixed at this point;
        // with no keys put, it is {}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        // The token is read again on each call, so a token saved after an earlier login is sent on
        // the next request without rebuilding the model.
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        // The chain posts to base URL plus endpoint and converts the response body to a String. It
        // wraps the call as an Observable, runs the network call on the io scheduler and delivers
        // results on the Android main thread, which is why the toasts and listener calls below can
        // touch the UI.
        OkGo.<String>post(Constants.BASE_URL + Constants.PROJECT_ALL)//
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
                        // Runs before the request is sent, so the subscription is registered even
                        // if no reply ever arrives.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        projectAllBean = JSON.parseObject(response.body(), ProjectAllBean.class);

                        // The null test comes first in the condition so getCode is never called on
                        // a null bean; a null bean falls through to the next branch and its
                        // server-error toast.
                        if (projectAllBean != null && projectAllBean.getCode().equals("10000")) {
                            listener.loadSuccess(projectAllBean);
                        } else if (projectAllBean == null) {
                            ToastUtils.showToast("服务器错误");
                        } else if (projectAllBean.getCode().equals("20002") ||
                                projectAllBean.getCode().equals("20003")) {
                            // Codes "20002" and "20003" do not reach the listener. Instead the
                            // application context from TrialApp is passed to
                            // AboutLoginUtils.logout, so no activity reference is needed here.
                            Context context = TrialApp.getContext();
                            AboutLoginUtils.logout(context);
                        } else {
                            // Any other code shows the server's own info text, and the listener is
                            // not told.
                            ToastUtils.showToast(projectAllBean.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures end here: the stack trace is printed, the fixed
                        // server-error toast is shown and the listener is not called.
                        e.printStackTrace();
                        ToastUtils.showToast("服务器错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts to PROJECT_LIST with the paging values and otherwise follows getProjectAll step for
     * step, including the handling of reply codes.
     */
    public void getProjectList(int pageNum, int pageSize, final IDataRequestListener listener) {

        JSONObject jsonParams = new JSONObject();
        // Both values go into the body unchanged, with no range check. For example, pageNum 2 and
        // pageSize 10 give a body holding those two numbers; zero or negative values reach the
        // server as given.
        jsonParams.put("pageNum", pageNum);
        jsonParams.put("pageSize", pageSize);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        OkGo.<String>post(Constants.BASE_URL + Constants.PROJECT_LIST)//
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
                        projectListBean = JSON.parseObject(response.body(), ProjectListBean.class);

                        if (projectListBean != null && projectListBean.getCode().equals("10000")) {
                            listener.loadSuccess(projectListBean);
                        } else if (projectListBean == null) {
                            ToastUtils.showToast("服务器错误");
                        } else if (projectListBean.getCode().equals("20002") ||
                                projectListBean.getCode().equals("20003")) {
                            Context context = TrialApp.getContext();
                            AboutLoginUtils.logout(context);
                        } else {
                            ToastUtils.showToast(projectListBean.getInfo());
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
     * Posts an empty body to GET_WAIT_NUMBER and passes the parsed NumberData to the listener on
     * code "10000". Outcome handling is the same as in the two project requests.
     */
    public void getNumber(final IDataRequestListener listener) {

        JSONObject jsonParams = new JSONObject();

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        OkGo.<String>post(Constants.BASE_URL + Constants.GET_WAIT_NUMBER)//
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
                        // Stored before the code is tested, so the field also keeps a refused
                        // reply, and a body that parses to null leaves the field null.
                        numberData = JSON.parseObject(response.body(), NumberData.class);

                        if (numberData != null && numberData.getCode().equals("10000")) {
                            listener.loadSuccess(numberData);
                        } else if (numberData == null) {
                            ToastUtils.showToast("服务器错误");
                        } else if (numberData.getCode().equals("20002") ||
                                numberData.getCode().equals("20003")) {
                            Context context = TrialApp.getContext();
                            AboutLoginUtils.logout(context);
                        } else {
                            ToastUtils.showToast(numberData.getInfo());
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
     * Shared by all three requests. Lazy creation means a model that never sends a request never
     * allocates the composite.
     */
    private void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }
}
