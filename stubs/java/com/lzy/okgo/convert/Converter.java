// Stand-in for OkGo (not served here): converts an okhttp3 response into the body type T.
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Exception;
}
