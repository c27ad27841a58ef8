/*
 * Sends the requests behind the add and edit screens: the bank list, one multipart file upload,
 * and five JSON form posts whose endpoint path the caller supplies. Each request carries the
 * stored token header, runs on the io scheduler and delivers its reply on the Android main thread,
 * where fastjson parses the body into a bean. All seven share one outcome rule: code "10000" goes
 * to listener.loadSuccess, a null parse or a failed request shows a server-error toast, "20002"
 * and "20003" log the user out, and any other code shows the server's info text. Each subscription
 * is added to a CompositeDisposable created lazily by addDisposable.
 */
package com.calvelio.caishui.mvp.model;

import android.content.Context;

import com.calvelio.caishui.TrialApp;
import com.calvelio.caishui.bean.BankListBean;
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

import java.io.File;
import java.net.URLConnection;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The bank list, file upload (photos and signatures, multipart) and the five forms, each posted
 * as its screen builds it to the add or update path that screen passes.
 */
public class UserAddSpModel {

    /**
     * Collects the Disposable of each request started through this instance. It stays null until
     * the first onSubscribe calls addDisposable.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Last parsed bank-list reply, replaced by every getBankList response before it is checked.
     */
    private BankListBean bankListBean;
    /**
     * Last parsed upload reply, replaced by every uploadSign response.
     */
    private UploadBean uploadBean;
    /**
     * Written by all five form posts, so it holds the reply of whichever of them answered last.
     * Each onNext reads it back right after assigning it, within the same main-thread callback.
     */
    private CommodBean commodBean;

    /**
     * Posts an empty JSON object "{}" and passes the parsed BankListBean to the listener only when
     * its code is "10000". On every other outcome the listener gets no call at all, so a caller
     * must not wait for a failure callback.
     */
    public void getBankList(final IDataRequestListener listener) {

        JSONObject jsonParams = new JSONObject();

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        // The token is read from SharedPreferencesUtil on each call, so the request sends whatever
        // value is stored at that moment.
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        // Subscribing at the end of this chain starts the POST on Schedulers.io(). observeOn then
        // moves onNext and onError to the main thread, where the toasts and the listener run.
        OkGo.<String>post(Constants.BASE_URL + Constants.GET_BANK_LIST)//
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
                        // Hands the subscription to this model's CompositeDisposable.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // fastjson returns null for a null or empty body. The second branch below
                        // turns that case into a toast instead of a listener call.
                        bankListBean = JSON.parseObject(response.body(), BankListBean.class);

                        // The null test comes first, so none of the getCode() calls below is made
                        // on a null bean. "10000" is the only code treated as success.
                        if (bankListBean != null && bankListBean.getCode().equals("10000")) {
                            listener.loadSuccess(bankListBean);
                        } else if (bankListBean == null) {
                            ToastUtils.showToast("服务器错误");
                        } else if (bankListBean.getCode().equals("20002") ||
                                bankListBean.getCode().equals("20003")) {
                            // Codes "20002" and "20003" end the session. logout receives the
                            // application context from TrialApp because this model holds no
                            // Activity.
                            Context context = TrialApp.getContext();
                            AboutLoginUtils.logout(context);
                        } else {
                            // Any code other than the three handled above shows the server's own
                            // info text.
                            ToastUtils.showToast(bankListBean.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures reported by the request chain are printed and answered with the
                        // same generic toast as a null body. The listener is not called.
                        e.printStackTrace();
                        ToastUtils.showToast("服务器错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uploads every file in one multipart POST and passes the UploadBean to the listener on code
     * "10000". Failures follow the same toast or logout rules as the JSON calls.
     */
    public void uploadSign(List<File> files, final IDataRequestListener listener) {

        // FORM makes the body multipart/form-data. files must hold at least one element, because
        // MultipartBody.Builder.build() throws IllegalStateException when no part was added.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            // The content type is guessed only from the file name's extension; for example
            // "sign.jpg" gives "image/jpeg". A name whose extension maps to no type gives null,
            // which falls back to "image/png" below.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            // Every part uses the same field name "file" with the file's own name as filename, so
            // the server receives them as repeated values of one field, in list order.
            builder.addFormDataPart("file", file.getName(),
                    RequestBody.create(MediaType.parse(type == null ? "image/png" : type), file));
        }
        // The built body carries its own multipart content type with the boundary, so no JSON
        // media type is set for this request.
        RequestBody body = builder.build();

        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        // Apart from the body and the UPLOAD_FILE endpoint, the request chain matches getBankList.
        OkGo.<String>post(Constants.BASE_URL + Constants.UPLOAD_FILE)//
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
                        // On success the listener receives the whole UploadBean; its data list
                        // holds what the server returned for the stored files.
                        uploadBean = JSON.parseObject(response.body(), UploadBean.class);

                        if (uploadBean != null && uploadBean.getCode().equals("10000")) {
                            listener.loadSuccess(uploadBean);
                        } else if (uploadBean == null) {
                            ToastUtils.showToast("服务器错误");
                        } else if (uploadBean.getCode().equals("20002") ||
                                uploadBean.getCode().equals("20003")) {
                            Context context = TrialApp.getContext();
                            AboutLoginUtils.logout(context);
                        } else {
                            ToastUtils.showToast(uploadBean.getInfo());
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
     * Posts the caller's form JSON to BASE_URL + path and passes the parsed CommodBean to the
     * listener only on code "10000". Other outcomes show a toast or log the user out, with no
     * listener call.
     */
    public void addFysqd(JSONObject jsonParams, String path, final IDataRequestListener listener) {

        // jsonParams is sent exactly as its toString() renders it. This method adds no fields, so
        // every field the endpoint needs must already be in it.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        // path is appended to BASE_URL with no separator added, so it must be written to follow
        // BASE_URL directly.
        OkGo.<String>post(Constants.BASE_URL + path)//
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
                        // Overwrites the commodBean field shared with the other four form posts.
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
                        e.printStackTrace();
                        ToastUtils.showToast("服务器错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same request and reply handling as addFysqd. Only the caller's jsonParams and path differ,
     * and the reply lands in the same commodBean field.
     */
    public void addZjsqd(JSONObject jsonParams, String path, final IDataRequestListener listener) {

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        // BASE_URL + path, as in addFysqd: path must be written to follow BASE_URL directly.
        OkGo.<String>post(Constants.BASE_URL + path)//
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
                        // If two form posts run at once, this assignment may replace the other's
                        // reply. The checks below still read the value just assigned, because both
                        // run in this one callback.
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
                            // A code other than "10000", "20002" or "20003" shows the server's
                            // info text; the screen waiting on the listener gets no call.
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
     * Same flow as addFysqd: the caller's JSON goes to BASE_URL + path, and only a "10000" reply
     * reaches the listener.
     */
    public void addJksqd(JSONObject jsonParams, String path, final IDataRequestListener listener) {

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        OkGo.<String>post(Constants.BASE_URL + path)//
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
                        // A null result, from a null or empty body, skips the listener and shows
                        // the server-error toast.
                        commodBean = JSON.parseObject(response.body(), CommodBean.class);

                        if (commodBean != null && commodBean.getCode().equals("10000")) {
                            listener.loadSuccess(commodBean);
                        } else if (commodBean == null) {
                            ToastUtils.showToast("服务器错误");
                        } else if (commodBean.getCode().equals("20002") ||
                                commodBean.getCode().equals("20003")) {
                            // Logs out on "20002" or "20003" using the application context.
                            Context context = TrialApp.getContext();
                            AboutLoginUtils.logout(context);
                        } else {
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
     * Same flow as addFysqd, with the caller choosing the endpoint through path.
     */
    public void addSksqd(JSONObject jsonParams, String path, final IDataRequestListener listener) {

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        OkGo.<String>post(Constants.BASE_URL + path)//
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
                        // Reply parsed into the shared commodBean field.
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
     * Same flow as addFysqd: JSON body from the caller, endpoint from path, listener only on
     * "10000".
     */
    public void addJssqd(JSONObject jsonParams, String path, final IDataRequestListener listener) {

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        OkGo.<String>post(Constants.BASE_URL + path)//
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
                        // Reply parsed into the shared commodBean field, read back right below in
                        // the same callback.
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
                            // Any other code shows the server's info text.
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
     * Creates the CompositeDisposable on first use, so an instance that never starts a request
     * allocates none. Every onSubscribe in this class passes its Disposable here.
     */
    private void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }
}
