// Stand-in for the app's Alipay wrapper (the Alipay SDK is served by no registry and its payment
// service can't be had): result of a payment.
package com.stone.myapplication.interfaces;

public interface AliPayCallback {

    void onSuccess();

    void onCancel();

    void onFailure();
}
