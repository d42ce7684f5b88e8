/*
 * Replacement for the push SDK's callback type (the push cloud can't be had here): the outcome
 * of one SDK call.
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
