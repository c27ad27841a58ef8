/*
 * Backs a project's personnel screens with eight network calls. Three are lookups: everyone in a
 * project, a searchable page of project members and the job-title list. One is a searchable page
 * from the company people endpoint, and four are changes: add an existing employee, add someone by
 * name and phone, delete, and change role. Each method builds a JSON body, posts it with the
 * stored token header on an IO thread and parses the reply on the main thread into a bean kept in
 * a field. A reply code of "10000" goes to the listener, "20002"/"20003" trigger logout, anything
 * else becomes a toast, and all subscriptions share one CompositeDisposable created on demand.
 */
package com.calvelio.caishui.mvp.model;

import android.content.Context;

import com.calvelio.caishui.TrialApp;
import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.bean.PeopleAllBean;
import com.calvelio.caishui.bean.PeopleCompanyBean;
import com.calvelio.caishui.bean.PeopleListBean;
import com.calvelio.caishui.bean.ProfessionalBean;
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
 * A project's personnel, the company staff not yet in it and the job titles; adds, updates
 * and removes project personnel.
 */
public class PeopleManagerModel {

    /**
     * Collects the subscription of every request started here; it is built on first use and shared
     * by all eight methods.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Last reply of getProjectAll. Like the other bean fields, it is overwritten by each new reply
     * to its request and read only right after parsing.
     */
    private PeopleAllBean peopleAllBean;
    /**
     * Last reply of getPeopleList.
     */
    private PeopleListBean peopleListBean;
    /**
     * Last reply of getProfessionalTitle.
     */
    private ProfessionalBean professionalBean;
    /**
     * Last reply of getPeopleCompany.
     */
    private PeopleCompanyBean peopleCompanyBean;
    /**
     * Shared by addPeopleCompany, addPeoplePhone, delete and changePersonnel, so when those
     * overlap the field holds whichever reply was parsed last. Each listener still receives the
     * bean from its own reply, because the assignment and the loadSuccess call run back to back
     * inside one main-thread onNext.
     */
    private CommodBean commodBean;

    /**
     * Sends only projectPid, with no paging or keyword fields, unlike getPeopleList; on success
     * the parsed PeopleAllBean goes to the listener.
     */
    public void getProjectAll(int projectPid, final IDataRequestListener listener) {

        JSONObject jsonParams = new JSONObject();
        jsonParams.put("projectPid", projectPid);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        // Read from preferences at every call, so a token stored after this model was created is
        // picked up without rebuilding it; all eight methods send it the same way.
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        // The reply is converted to its raw body string and adapted to an Observable. Network work
        // is subscribed on the IO scheduler, and results switch to the main thread before the
        // Observer runs, so the toasts, logout and listener calls below execute on the UI thread.
        OkGo.<String>post(Constants.BASE_URL + Constants.PRO_PEOPLE_ALL)//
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
                        // onSubscribe runs before any result arrives, so the disposable is
                        // registered even if the request later fails.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        peopleAllBean = JSON.parseObject(response.body(), PeopleAllBean.class);

                        // The null test is part of the first condition and is repeated as the
                        // second branch, so a null parse result is toasted and never reaches
                        // getCode.
                        if (peopleAllBean != null && peopleAllBean.getCode().equals("10000")) {
                            listener.loadSuccess(peopleAllBean);
                        } else if (peopleAllBean == null) {
                            ToastUtils.showToast("服务器错误");
                        } else if (peopleAllBean.getCode().equals("20002") ||
                                peopleAllBean.getCode().equals("20003")) {
                            Context context = TrialApp.getContext();
                            // The context comes from TrialApp because the model keeps none; codes
                            // "20002" and "20003" log out without a toast and without calling the
                            // listener.
                            AboutLoginUtils.logout(context);
                        } else {
                            ToastUtils.showToast(peopleAllBean.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Covers transport failures and exceptions thrown upstream. The listener
                        // gets no callback on this path or on any branch other than "10000", so a
                        // caller hears only of success.
                        ToastUtils.showToast("服务器错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * pageNum and pageSize pick the page, and keyword narrows it. Example: pageNum 2, pageSize 10,
     * projectPid 7 and keyword "" post those four values. With fastjson's default serialization, a
     * null keyword would be left out of the body rather than sent as null.
     */
    public void getPeopleList(int pageNum, int pageSize, int projectPid, String keyword, final IDataRequestListener listener) {

        JSONObject jsonParams = new JSONObject();
        jsonParams.put("pageNum", pageNum);
        jsonParams.put("pageSize", pageSize);
        jsonParams.put("projectPid", projectPid);
        jsonParams.put("keyword", keyword);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        OkGo.<String>post(Constants.BASE_URL + Constants.PRO_PEOPLE_LIST)//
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
                        peopleListBean = JSON.parseObject(response.body(), PeopleListBean.class);

                        if (peopleListBean != null && peopleListBean.getCode().equals("10000")) {
                            // Hands over the PeopleListBean just parsed; the caller decides how to
                            // merge pages.
                            listener.loadSuccess(peopleListBean);
                        } else if (peopleListBean == null) {
                            ToastUtils.showToast("服务器错误");
                        } else if (peopleListBean.getCode().equals("20002") ||
                                peopleListBean.getCode().equals("20003")) {
                            Context context = TrialApp.getContext();
                            AboutLoginUtils.logout(context);
                        } else {
                            // Any code other than the three handled ones shows the server's info
                            // text as a toast.
                            ToastUtils.showToast(peopleListBean.getInfo());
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
     * Takes no arguments, so the body is the empty JSON object "{}"; the request still carries the
     * token header like the others.
     */
    public void getProfessionalTitle(final IDataRequestListener listener) {

        JSONObject jsonParams = new JSONObject();

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        OkGo.<String>post(Constants.BASE_URL + Constants.GET_PROFESSIONAL_TITLE)//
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
                        professionalBean = JSON.parseObject(response.body(), ProfessionalBean.class);

                        if (professionalBean != null && professionalBean.getCode().equals("10000")) {
                            // A "10000" reply passes the ProfessionalBean to the listener; nothing
                            // is cached for later calls, so each call goes to the network again.
                            listener.loadSuccess(professionalBean);
                        } else if (professionalBean == null) {
                            ToastUtils.showToast("服务器错误");
                        } else if (professionalBean.getCode().equals("20002") ||
                                professionalBean.getCode().equals("20003")) {
                            Context context = TrialApp.getContext();
                            AboutLoginUtils.logout(context);
                        } else {
                            ToastUtils.showToast(professionalBean.getInfo());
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
     * Sends the same four fields as getPeopleList but posts to GET_PEOPLE_COMPANY. The two lists
     * differ only by endpoint and by the bean the reply is parsed into.
     */
    public void getPeopleCompany(int pageNum, int pageSize, int projectPid, String keyword, final IDataRequestListener listener) {

        JSONObject jsonParams = new JSONObject();
        jsonParams.put("pageNum", pageNum);
        jsonParams.put("pageSize", pageSize);
        jsonParams.put("projectPid", projectPid);
        jsonParams.put("keyword", keyword);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        OkGo.<String>post(Constants.BASE_URL + Constants.GET_PEOPLE_COMPANY)//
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
                        peopleCompanyBean = JSON.parseObject(response.body(), PeopleCompanyBean.class);

                        if (peopleCompanyBean != null && peopleCompanyBean.getCode().equals("10000")) {
                            // On success the PeopleCompanyBean goes to the listener; a null parse
                            // or other code takes the same toast and logout paths as every method
                            // here.
                            listener.loadSuccess(peopleCompanyBean);
                        } else if (peopleCompanyBean == null) {
                            ToastUtils.showToast("服务器错误");
                        } else if (peopleCompanyBean.getCode().equals("20002") ||
                                peopleCompanyBean.getCode().equals("20003")) {
                            Context context = TrialApp.getContext();
                            AboutLoginUtils.logout(context);
                        } else {
                            ToastUtils.showToast(peopleCompanyBean.getInfo());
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
     * Adds an existing employee, identified by employeePid, to projectPid with a type and a
     * professionalTitleId. All four are primitive ints, so none can be sent as null, and a 0 is
     * posted as 0.
     */
    public void addPeopleCompany(int employeePid, int projectPid, int type, int professionalTitleId, final IDataRequestListener listener) {

        JSONObject jsonParams = new JSONObject();
        jsonParams.put("employeePid", employeePid);
        jsonParams.put("projectPid", projectPid);
        jsonParams.put("type", type);
        jsonParams.put("professionalTitleId", professionalTitleId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        OkGo.<String>post(Constants.BASE_URL + Constants.ADD_PEOPLE_COMPANY)//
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
                        // All four change requests parse their reply into CommodBean, so success
                        // arrives as the same bean type for each of them.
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
     * Adds someone by realname and phone instead of an employeePid; both strings are posted
     * exactly as passed, with no trimming or format check here.
     */
    public void addPeoplePhone(String realname, int projectPid, int type, int professionalTitleId, String phone, final IDataRequestListener listener) {

        JSONObject jsonParams = new JSONObject();
        jsonParams.put("realname", realname);
        jsonParams.put("projectPid", projectPid);
        jsonParams.put("type", type);
        jsonParams.put("professionalTitleId", professionalTitleId);
        jsonParams.put("phone", phone);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        OkGo.<String>post(Constants.BASE_URL + Constants.ADD_PEOPLE_PHONE)//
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
                        // Writes into the same commodBean field as addPeopleCompany, delete and
                        // changePersonnel.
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
     * Removes record pid from projectPid. Both ids go in the body, so the same pid sent with a
     * different projectPid is a different request.
     */
    public void delete(int pid, int projectPid, final IDataRequestListener listener) {

        JSONObject jsonParams = new JSONObject();
        jsonParams.put("pid", pid);
        jsonParams.put("projectPid", projectPid);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        OkGo.<String>post(Constants.BASE_URL + Constants.PEOPLE_DELETE)//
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

                        if (commodBean != null && commodBean.getCode().equals("10000")) {
                            // A "10000" reply reports the delete to the listener; the local lists
                            // are not touched here, so a screen must reload them itself.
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
     * Updates the type and professionalTitleId of record pid within projectPid. Example: pid 5,
     * type 2, professionalTitleId 3 and projectPid 7 post those four numbers, and a "10000" reply
     * calls loadSuccess with the parsed CommodBean.
     */
    public void changePersonnel(int pid, int type, int professionalTitleId, int projectPid, final IDataRequestListener listener) {

        JSONObject jsonParams = new JSONObject();
        jsonParams.put("pid", pid);
        jsonParams.put("type", type);
        jsonParams.put("professionalTitleId", professionalTitleId);
        jsonParams.put("projectPid", projectPid);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonParams.toString());

        // post的json字符串形式
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("token", SharedPreferencesUtil.getString("token"));
        OkGo.<String>post(Constants.BASE_URL + Constants.CHANGE_PEOPLE)//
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

                        if (commodBean != null && commodBean.getCode().equals("10000")) {
                            listener.loadSuccess(commodBean);
                        } else if (commodBean == null) {
                            ToastUtils.showToast("服务器错误");
                        } else if (commodBean.getCode().equals("20002") ||
                                commodBean.getCode().equals("20003")) {
                            Context context = TrialApp.getContext();
                            AboutLoginUtils.logout(context);
                        } else {
                            // For any unhandled code, the server's info text is the only feedback,
                            // since the listener is not called.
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
     * Creates the composite only when the first subscription arrives; every later disposable from
     * any of the eight methods joins the same container.
     */
    private void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }
}
