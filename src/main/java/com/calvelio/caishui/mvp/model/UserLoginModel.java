/*
 * Sends the account requests: login by password or by SMS code, requesting an SMS code, logout and
 * the password change. Every method builds a JSON body and posts it with the stored token header.
 * It receives the reply as a string on an I/O thread and handles it on the Android main thread.
 * Each reply is parsed into its own bean field. Code "10000" goes to the listener's loadSuccess,
 * codes "20002" and "20003" log the user out through AboutLoginUtils, and other codes show the
 * server's info text. All subscriptions are kept in one lazily created CompositeDisposable.
 */
package com.calvelio.caishui.mvp.model;

import android.content.Context;

import com.calvelio.caishui.TrialApp;
import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.bean.GetCodeBean;
import com.calvelio.caishui.bean.UserLoginBean;
import com.calvelio.caishui.bean.UserLogoutBean;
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
 * Login by password (type 1) or SMS code (type 2), SMS codes, logout and the password change.
 * The code and password-change replies also reach the view when refused, since it branches on them.
 */
public class UserLoginModel {

    /**
     * Holds the Disposable of every request. addDisposable creates it on the first subscription,
     * so it is null before any request is made.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Each of these four bean fields keeps the last parsed reply of its request; a new reply of
     * the same kind replaces it.
     */
    private UserLoginBean userLoginBean;
    private GetCodeBean getCodeBean;
    private UserLogoutBean userLogoutBean;
    private CommodBean commodBean;

    /**
     * type selects both the body key and the endpoint, and secret is the password or the SMS code
     * accordingly. Only type 1 is treated as password login; any other value, not just 2, is sent
     * as code login.
     */
    public void login(int type, String phone, String secret, final IDataRequestListener listener) {

        JSONObject jsonParams = new JSONObject();
        jsonParams.put("phone", phone);
        // For example, type 1 with secret s gives a body holding phone and password s, posted to
        // LOGIN_USERNAME. Type 2 gives phone and code s, posted to LOGIN_PHONE.
        jsonParams.put(type == 1 ? "password" : "code", secret);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        // The token header is attached to the login request too, in the same way as on every other
        // request in this model.
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        // The endpoint choice uses the same type test as the body key above, so the key and the
        // endpoint always match.
        OkGo.<String>post(Constants.BASE_URL + (type == 1 ? Constants.LOGIN_USERNAME : Constants.LOGIN_PHONE))//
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
                        // The parsed bean is stored before it is checked; when the body parses to
                        // null, the field becomes null and the server-error toast follows.
                        userLoginBean = JSON.parseObject(response.body(), UserLoginBean.class);

                        if (userLoginBean != null && userLoginBean.getCode().equals("10000")) {
                            listener.loadSuccess(userLoginBean);
                        } else if (userLoginBean == null) {
                            ToastUtils.showToast("服务器错误");
                        } else if (userLoginBean.getCode().equals("20002") ||
                                userLoginBean.getCode().equals("20003")) {
                            Context context = TrialApp.getContext();
                            // Codes "20002" and "20003" trigger the local logout even from the
                            // login request itself, and the listener is not called in that case.
                            AboutLoginUtils.logout(context);
                        } else {
                            // Other refusals from the login endpoint show only the server's info
                            // text. The listener gets no failure call, unlike in getCode and
                            // changePass.
                            ToastUtils.showToast(userLoginBean.getInfo());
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
     * Requests an SMS code for phone. type is sent to the server as given and is not checked here.
     */
    public void getCode(String phone, int type, final IDataRequestListener listener) {

        JSONObject jsonParams = new JSONObject();
        jsonParams.put("phone", phone);
        jsonParams.put("type", type);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        OkGo.<String>post(Constants.BASE_URL + Constants.GET_CODE)//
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
                        getCodeBean = JSON.parseObject(response.body(), GetCodeBean.class);

                        if (getCodeBean != null && getCodeBean.getCode().equals("10000")) {
                            listener.loadSuccess(getCodeBean);
                        } else if (getCodeBean == null) {
                            ToastUtils.showToast("服务器错误");
                        } else if (getCodeBean.getCode().equals("20002") ||
                                getCodeBean.getCode().equals("20003")) {
                            Context context = TrialApp.getContext();
                            AboutLoginUtils.logout(context);
                        } else {
                            // The toast is shown before loadFailure, so the view's failure
                            // handling runs after the user already sees the server's message.
                            ToastUtils.showToast(getCodeBean.getInfo());
                            // The view tells a refused reply from its code.
                            listener.loadFailure(getCodeBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A network error gives only the toast. loadFailure is not called, so the
                        // view receives nothing in this case even though refused replies do reach
                        // it.
                        ToastUtils.showToast("服务器错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts an empty body {} to LOGOUT; the only request data is the token header.
     */
    public void userLogout(final IDataRequestListener listener) {

        JSONObject jsonParams = new JSONObject();

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        OkGo.<String>post(Constants.BASE_URL + Constants.LOGOUT)//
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
                        userLogoutBean = JSON.parseObject(response.body(), UserLogoutBean.class);

                        if (userLogoutBean != null && userLogoutBean.getCode().equals("10000")) {
                            // On code "10000" only the listener is notified; this method itself
                            // does no local logout on success.
                            listener.loadSuccess(userLogoutBean);
                        } else if (userLogoutBean == null) {
                            ToastUtils.showToast("服务器错误");
                        } else if (userLogoutBean.getCode().equals("20002") ||
                                userLogoutBean.getCode().equals("20003")) {
                            Context context = TrialApp.getContext();
                            // A "20002" or "20003" reply to the logout request also runs
                            // AboutLoginUtils.logout locally, without any listener call.
                            AboutLoginUtils.logout(context);
                        } else {
                            ToastUtils.showToast(userLogoutBean.getInfo());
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
     * All three values are sent as given. No check here compares newPassword with confirmPassword
     * or tests code, so the server's reply alone decides the outcome.
     */
    public void changePass(String code, String newPassword, String confirmPassword, final IDataRequestListener listener) {

        JSONObject jsonParams = new JSONObject();
        jsonParams.put("code", code);
        jsonParams.put("newPassword", newPassword);
        jsonParams.put("confirmPassword", confirmPassword);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        OkGo.<String>post(Constants.BASE_URL + Constants.CHANGE_PASS)//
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
                        // CommodBean is the reply type for this request. The same code handling
                        // applies as in the other methods, with refusals also passed to
                        // loadFailure.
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
                            // The view tells a refused reply from its code.
                            listener.loadFailure(commodBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the stack trace and toast; neither loadSuccess nor loadFailure is
                        // called for a network error.
                        e.printStackTrace();
                        ToastUtils.showToast("服务器错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shared by all five requests. The composite is created on the first subscription and every
     * later one is added to it.
     */
    private void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }
}
