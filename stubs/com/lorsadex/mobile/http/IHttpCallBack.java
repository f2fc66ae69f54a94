package com.lorsadex.mobile.http;

/**
 * Part of the stand-in for the platform's SDK: the answer to one of its requests.
 */
public interface IHttpCallBack {
    <T> void onFailed(String s, T t);

    <T> void onSuccess(String s, T t);
}
