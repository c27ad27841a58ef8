/*
 * Builds and posts approval-settings requests. Each method puts its int arguments into a fastjson
 * JSONObject and posts it as a UTF-8 JSON body with the stored token header. OkGo returns the
 * reply as a String through an Observable that does its network work on the IO scheduler and
 * handles the reply on the Android main thread. Every subscription goes into one lazily created
 * CompositeDisposable. Each parsed reply is kept in a field for its bean type, and the next reply
 * of that type overwrites it.
 */
package com.calvelio.caishui.mvp.model;

import android.content.Context;

import com.calvelio.caishui.TrialApp;
import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.bean.UserCheckSettBean;
import com.calvelio.caishui.bean.UserCheckSettPeopleBean;
import com.calvelio.caishui.bean.UserCheckSettTypeBean;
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
 * Requests for approval-process settings: types, the process list, and the people who can join it.
 * It also adds, deletes and replaces people in the process. All six calls share one reply rule.
 * "10000" reaches listener.loadSuccess. A null parse result or any transport error shows the
 * generic server-error toast. "20002" or "20003" logs out. Any other code shows the reply's own
 * info text.
 */
public class UserCheckSettModel {

    /**
     * Holds every subscription started by this instance across all six calls; addDisposable
     * creates it on the first request.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Last reply parsed by getCheckSettType.
     */
    private UserCheckSettTypeBean userCheckSettTypeBean;
    /**
     * Last reply parsed by getCheckSettList.
     */
    private UserCheckSettBean userCheckSettBean;
    /**
     * Last reply parsed by getCheckSettPeople.
     */
    private UserCheckSettPeopleBean userCheckSettPeopleBean;
    /**
     * Shared by addCheckSettPeople, deleteCheckSettPeople and updateCheckSettPeople. Whichever of
     * them gets a reply last leaves its bean here, so the field alone does not show which call
     * produced it.
     */
    private CommodBean commodBean;

    /**
     * Fetches the available types with no parameters, so the body is the empty object "{}". On
     * code "10000" the listener receives a UserCheckSettTypeBean.
     */
    public void getCheckSettType(final IDataRequestListener listener) {

        JSONObject jsonParams = new JSONObject();

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        // The token is read from shared preferences each time a request is built, so a token
        // stored after the model was created is still used by the next call.
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        // The URL is plain string concatenation of BASE_URL and the path constant. The network
        // call runs on the IO scheduler, and observeOn switches back to the main thread before
        // onNext, because the toasts and listener callbacks below run there.
        OkGo.<String>post(Constants.BASE_URL + Constants.GET_CHECK_SETT_TYPE)//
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
                        // Adds this request's Disposable to the composite shared with the other
                        // five calls.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // fastjson maps the raw string onto UserCheckSettTypeBean. The result may
                        // be null, which is why the condition below tests for null before it calls
                        // getCode.
                        userCheckSettTypeBean = JSON.parseObject(response.body(), UserCheckSettTypeBean.class);

                        if (userCheckSettTypeBean != null && userCheckSettTypeBean.getCode().equals("10000")) {
                            listener.loadSuccess(userCheckSettTypeBean);
                        } else if (userCheckSettTypeBean == null) {
                            ToastUtils.showToast("服务器错误");
                        } else if (userCheckSettTypeBean.getCode().equals("20002") ||
                                userCheckSettTypeBean.getCode().equals("20003")) {
                            // Logout is given the application context from TrialApp, so this
                            // branch needs no reference to the screen that made the request.
                            Context context = TrialApp.getContext();
                            AboutLoginUtils.logout(context);
                        } else {
                            ToastUtils.showToast(userCheckSettTypeBean.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs on the main thread for failures the Observable reports. The
                        // listener is not called, so a screen waiting on it gets no callback for
                        // this request.
                        e.printStackTrace();
                        ToastUtils.showToast("服务器错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Fetches the process list for one project and form type. For projectPid 12 and
     * approvalFormType 3, the body holds "projectPid":12 and "approvalFormType":3. A code "10000"
     * reply reaches the listener as a UserCheckSettBean.
     */
    public void getCheckSettList(int projectPid, int approvalFormType, final IDataRequestListener listener) {

        JSONObject jsonParams = new JSONObject();
        // Both ints go out as JSON numbers with no range check here, so 0 or negative values reach
        // the server unchanged.
        jsonParams.put("projectPid", projectPid);
        jsonParams.put("approvalFormType", approvalFormType);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        // Same transport chain as getCheckSettType: an IO thread for the request and the main
        // thread for the handler; only the path constant differs.
        OkGo.<String>post(Constants.BASE_URL + Constants.GET_CHECK_SETT_LIST)//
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
                        // Parsed as UserCheckSettBean and stored in its own field, separate from
                        // the type and people beans, so replies of different kinds do not
                        // overwrite each other.
                        userCheckSettBean = JSON.parseObject(response.body(), UserCheckSettBean.class);

                        // The success test combines the null check with the code comparison; only
                        // if that fails does the chain separate a null bean from one with a
                        // non-success code.
                        if (userCheckSettBean != null && userCheckSettBean.getCode().equals("10000")) {
                            listener.loadSuccess(userCheckSettBean);
                        } else if (userCheckSettBean == null) {
                            ToastUtils.showToast("服务器错误");
                        } else if (userCheckSettBean.getCode().equals("20002") ||
                                userCheckSettBean.getCode().equals("20003")) {
                            Context context = TrialApp.getContext();
                            AboutLoginUtils.logout(context);
                        } else {
                            ToastUtils.showToast(userCheckSettBean.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Same generic toast as for a null parse result, so the user sees no
                        // difference between a transport failure and an unparseable reply.
                        ToastUtils.showToast("服务器错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Takes the same two arguments and builds the same body as getCheckSettList. It posts to the
     * people endpoint instead and parses the reply as UserCheckSettPeopleBean, which the listener
     * receives on code "10000".
     */
    public void getCheckSettPeople(int projectPid, int approvalFormType, final IDataRequestListener listener) {

        JSONObject jsonParams = new JSONObject();
        jsonParams.put("projectPid", projectPid);
        jsonParams.put("approvalFormType", approvalFormType);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        OkGo.<String>post(Constants.BASE_URL + Constants.GET_CHECK_SETT_PEOPLE)//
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
                        // The people reply has its own bean type and field. A list call and a
                        // people call running together therefore each keep their own result.
                        userCheckSettPeopleBean = JSON.parseObject(response.body(), UserCheckSettPeopleBean.class);

                        if (userCheckSettPeopleBean != null && userCheckSettPeopleBean.getCode().equals("10000")) {
                            listener.loadSuccess(userCheckSettPeopleBean);
                        } else if (userCheckSettPeopleBean == null) {
                            ToastUtils.showToast("服务器错误");
                        } else if (userCheckSettPeopleBean.getCode().equals("20002") ||
                                userCheckSettPeopleBean.getCode().equals("20003")) {
                            Context context = TrialApp.getContext();
                            // Any call of this class can trigger logout. If several requests are
                            // in flight when the session ends, each reply carrying "20002" or
                            // "20003" calls logout again.
                            AboutLoginUtils.logout(context);
                        } else {
                            ToastUtils.showToast(userCheckSettPeopleBean.getInfo());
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
     * Adds one person to a process. projectPersonnelPid selects the person, and projectPid with
     * approvalFormType selects the process, e.g. 12, 3 and 40 send those three numbers under their
     * keys. A success reply is passed on as a CommodBean.
     */
    public void addCheckSettPeople(int projectPid, int approvalFormType, int projectPersonnelPid, final IDataRequestListener listener) {

        JSONObject jsonParams = new JSONObject();
        jsonParams.put("projectPid", projectPid);
        jsonParams.put("approvalFormType", approvalFormType);
        // The key names here must match what the server expects: the same three values under other
        // names would not be read as the same fields.
        jsonParams.put("projectPersonnelPid", projectPersonnelPid);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        OkGo.<String>post(Constants.BASE_URL + Constants.ADD_CHECK_SETT_PEOPLE)//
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
                        // Writes to the commodBean field that delete and update also write, so the
                        // value left there depends on which reply arrived last.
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
     * Removes a person from the process using a single pid, without the project or form type that
     * add sends. For pid 7 the body is {"pid":7}.
     */
    public void deleteCheckSettPeople(int pid, final IDataRequestListener listener) {

        JSONObject jsonParams = new JSONObject();
        jsonParams.put("pid", pid);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        OkGo.<String>post(Constants.BASE_URL + Constants.DELETE_CHECK_SETT_PEOPLE)//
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
                        // Reuses CommodBean, so add, delete and update replies all reach the
                        // listener as the same type. A listener shared between them cannot tell
                        // which call succeeded from the bean type alone.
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
     * Swaps the person on an existing entry. pid selects what changes and newProjectPersonnelPid
     * gives the replacement, e.g. pid 7 with 15 sends "pid":7 and "newProjectPersonnelPid":15.
     */
    public void updateCheckSettPeople(int pid, int newProjectPersonnelPid, final IDataRequestListener listener) {

        JSONObject jsonParams = new JSONObject();
        jsonParams.put("pid", pid);
        jsonParams.put("newProjectPersonnelPid", newProjectPersonnelPid);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        OkGo.<String>post(Constants.BASE_URL + Constants.UPDATE_CHECK_SETT_PEOPLE)//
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
                        // Parsed into the shared commodBean field like add and delete, and passed
                        // on by the same reply rule.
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
                        // As in the other five calls, the listener hears nothing on failure; only
                        // the toast and the printed stack trace record it.
                        ToastUtils.showToast("服务器错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Creates the composite lazily on the first subscription, then adds the new Disposable to it,
     * so all six request types end up tracked together.
     */
    private void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

}
