/*
 * Stand-in for NoHttp: the answer handed to a request's callback. The app reads only the parsed
 * result through get(); having one method, it can be made with a lambda (as NetHelper does).
 */
package com.yanzhenjie.nohttp.rest;

public interface Response<T> {
    T get();
}
