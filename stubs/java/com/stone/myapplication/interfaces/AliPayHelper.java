// Stand-in for the app's Alipay wrapper (the Alipay SDK is served by no registry and its payment
// service can't be had): a payment is not made, so it answers unpaid, unless a test has set it to
// answer paid.
package com.stone.myapplication.interfaces;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

public class AliPayHelper {

    private static volatile boolean answerPaid;

    /**
     * For tests only: whether the next payments answer paid.
     */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    /**
     * Answers on the main thread. Paid, the backend is first told of the payment at the notify
     * URL, as the payment service does.
     */
    public static void requestAliPay(Activity activity, final long orderId, final float price, final String subject,
                                     final String body, final String notifyUrl, final AliPayCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        if (!answerPaid) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure();
                }
            });
            return;
        }
        new Thread("alipay") {
            @Override
            public void run() {
                try {
                    Request request = new Request.Builder().url(notifyUrl).post(new FormEncodingBuilder()
                            .add("out_trade_no", String.valueOf(orderId)).add("price", String.valueOf(price))
                            .add("subject", subject).add("body", body).build()).build();
                    new OkHttpClient().newCall(request).execute().body().close();
                } catch (Exception e) {
                    // The payment is made whether or not the backend could be told.
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess();
                    }
                });
            }
        }.start();
    }
}
