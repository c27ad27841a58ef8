// Stand-in for okrx2 (not served here): an Observable that runs the call on subscribe,
// emits one Response and completes; a transport failure goes to onError.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {
    @Override
    public Observable<Response<T>> adapt(Callable<Response<T>> call) {
        return Observable.fromCallable(call);
    }
}
