/*
 * Sends two POSTs, one for version info and one for account cancellation, each with an empty JSON
 * object as the body and the stored token in a "token" header. Each reply is parsed with fastjson
 * and routed by its code. "10000" goes to loadSuccess, and a null parse shows a server error
 * toast. "20002" or "20003" calls AboutLoginUtils.logout with the application context, and any
 * other code toasts its info. Transport errors toast a server error without reaching the listener.
 * Every subscription joins one CompositeDisposable, which is created on first use.
 */
package com.calvelio.caishui.mvp.model;

import android.content.Context;

import com.calvelio.caishui.TrialApp;
import com.calvelio.caishui.bean.AppVersion;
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
 * Version info and account cancellation. The cancellation reply also reaches the view when
 * refused, since the view checks its code itself.
 */
public class AppModel {

    /**
     * Created lazily by addDisposable, so a model that never sends a request allocates none.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * The last parsed replies are kept in these fields and overwritten by each new response.
     */
    private AppVersion appVersion;
    private CommodBean commodBean;

    public void getAppVersionCode(final IDataRequestListener listener) {

        JSONObject jsonParams = new JSONObject();

        // Serializes the JSONObject, which has no keys, so the body sent is {} as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        // The token is read from preferences on every call, so a token saved after login is picked
        // up without rebuilding the model.
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        // The request runs on the io scheduler and is observed on the main thread, so the listener
        // and the toasts run on the UI thread.
        OkGo.<String>post(Constants.BASE_URL + Constants.APP_UPDATE)//
                .upRequestBody(body)//
                .headers(httpHeaders)//
                .converter(new StringConvert())//
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Empty hook; subscription bookkeeping happens in onSubscribe instead.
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
                        // Branch order matters: the first test's null check guards getCode, and
                        // the null case is only reached second.
                        appVersion = JSON.parseObject(response.body(), AppVersion.class);

                        if (appVersion != null && appVersion.getCode().equals("10000")) {
                            listener.loadSuccess(appVersion);
                        } else if (appVersion == null) {
                            ToastUtils.showToast("服务器错误");
                        } else if (appVersion.getCode().equals("20002") ||
                                appVersion.getCode().equals("20003")) {
                            // For example, code "20003" skips the listener entirely. Only logout
                            // runs, with the application context, since no Activity is held here.
                            Context context = TrialApp.getContext();
                            AboutLoginUtils.logout(context);
                        } else {
                            // For any other code the info text is toasted, and for version info
                            // the listener is not called.
                            ToastUtils.showToast(appVersion.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures end here; the listener gets no callback in this case.
                        e.printStackTrace();
                        ToastUtils.showToast("服务器错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void accountDelete(final IDataRequestListener listener) {

        JSONObject jsonParams = new JSONObject();

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        OkGo.<String>post(Constants.BASE_URL + Constants.ACCOUNT_DELETE)//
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
                        commodBean = JSON.parseObject(response.body(), CommodBean.class);

                        // Same routing as the version request, except that the last branch also
                        // calls loadFailure.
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
                            // The view tells a refused reply from its code.
                            listener.loadFailure(commodBean);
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
     * Creates the container on first use, then adds the subscription so that all of them can be
     * disposed together.
     */
    private void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }
}
