// Stand-in for OkGo (not served here): a POST with body, headers and converter, run by a CallAdapter.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {
    private final Request.Builder builder;
    private RequestBody body = RequestBody.create(null, new byte[0]);
    private Converter<T> converter;

    public PostRequest(String url) {
        builder = new Request.Builder().url(url);
    }

    public PostRequest<T> upRequestBody(RequestBody body) {
        this.body = body;
        return this;
    }

    public PostRequest<T> headers(HttpHeaders headers) {
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            builder.addHeader(e.getKey(), e.getValue());
        }
        return this;
    }

    public PostRequest<T> converter(Converter<T> converter) {
        this.converter = converter;
        return this;
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(new Callable<Response<T>>() {
            @Override
            public Response<T> call() throws Exception {
                Request request = builder.post(body).build();
                try (okhttp3.Response raw = OkGo.CLIENT.newCall(request).execute()) {
                    // The converter runs for every status code, whereas OkGo returns an error
                    // Response without converting the body for 404 and 5xx.
                    return new Response<>(converter == null ? null : converter.convertResponse(raw));
                }
            }
        });
    }
}
