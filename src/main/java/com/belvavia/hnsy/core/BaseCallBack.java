package com.belvavia.hnsy.core;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * 请求回调：what 原样带回 onSucceed/onFailed；message 不为空时请求期间显示加载框
 */
public abstract class BaseCallBack<T> {

    private final int what;
    private final String message;

    public BaseCallBack(int what, String message) {
        this.what = what;
        this.message = message;
    }

    public int getWhat() {
        return what;
    }

    public String getMessage() {
        return message;
    }

    public abstract void onSucceed(int what, Response<T> response);

    public abstract void onFailed(int what, Response<T> response);
}
