// Stand-in for the Facebook SDK's FacebookCallback (sign-in service, not rebuilt here):
// the three answers a login or dialog can give.
package com.facebook;

public interface FacebookCallback<T> {

    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
