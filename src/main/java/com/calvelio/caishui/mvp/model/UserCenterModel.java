/*
 * Calls two account endpoints, one that fetches the current user's center data and one that
 * deletes the account. Each method posts a JSON body with a stored token header through OkGo and
 * adapts the reply into an RxJava Observable that runs on the IO scheduler. The reply is then
 * handled on the Android main thread. Every subscription is added to one lazily created
 * CompositeDisposable owned by the instance. Each parsed reply is stored in a field before it
 * reaches the caller's IDataRequestListener.
 */
package com.calvelio.caishui.mvp.model;

import android.content.Context;

import com.calvelio.caishui.TrialApp;
import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.bean.UserCenterBean;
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

public class UserCenterModel {

    /**
     * Holds the Disposable of every request this instance starts; it stays null until
     * addDisposable creates it on the first subscription.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Latest reply parsed by userCenter; each new reply overwrites it, so it only reflects the
     * most recent call.
     */
    private UserCenterBean userCenterBean;
    /**
     * Latest reply parsed by accountDelete, overwritten on each reply.
     */
    private CommodBean commodBean;

    /**
     * Hands a UserCenterBean to listener.loadSuccess only when its code is "10000". Every other
     * outcome is handled here with a toast or a logout, so in those cases the listener is never
     * called.
     */
    public void userCenter(final IDataRequestListener listener) {

        JSONObject jsonParams = new JSONObject();

        // The JSON object is left empty, so the body is "{}" and the user is identified only by
        // the token header.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        // subscribeOn puts the network call on the IO scheduler, and observeOn delivers onNext and
        // onError on the main thread, where the toasts and the listener's work run.
        OkGo.<String>post(Constants.BASE_URL + Constants.USER_CENTER)//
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
                        // StringConvert passes on the raw body text, which fastjson maps onto
                        // UserCenterBean here.
                        userCenterBean = JSON.parseObject(response.body(), UserCenterBean.class);

                        // The null test has to come first: the branches below call getCode on the
                        // bean, and a null parse result is sent to the server-error toast instead.
                        if (userCenterBean != null && userCenterBean.getCode().equals("10000")) {
                            listener.loadSuccess(userCenterBean);
                        } else if (userCenterBean == null) {
                            ToastUtils.showToast("服务器错误");
                        } else if (userCenterBean.getCode().equals("20002") ||
                                userCenterBean.getCode().equals("20003")) {
                            // Codes "20002" and "20003" end the session through
                            // AboutLoginUtils.logout with the application context, and the
                            // listener is not notified.
                            Context context = TrialApp.getContext();
                            AboutLoginUtils.logout(context);
                        } else {
                            // Any other code shows the info text supplied in the reply as the
                            // toast.
                            ToastUtils.showToast(userCenterBean.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures reported by the Observable land here: the stack trace is
                        // printed, a generic server-error toast is shown, and the listener gets no
                        // callback.
                        e.printStackTrace();
                        ToastUtils.showToast("服务器错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Posts to the account-delete endpoint with the same empty "{}" body and token header as
     * userCenter.
     */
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

                        // Unlike userCenter, this path checks no code. The listener receives the
                        // parsed CommodBean whatever its code, and null if fastjson yields null,
                        // so the caller must inspect the result itself.
                        listener.loadSuccess(commodBean);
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
     * Creates the composite on first use and then adds the subscription, so all requests started
     * by this instance are held in one place.
     */
    private void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

}
