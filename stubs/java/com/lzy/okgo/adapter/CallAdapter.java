// Stand-in for OkGo (not served here): turns a prepared call into what the caller subscribes to.
package com.lzy.okgo.adapter;

import com.lzy.okgo.model.Response;

import java.util.concurrent.Callable;

public interface CallAdapter<T, R> {
    R adapt(Callable<Response<T>> call);
}
