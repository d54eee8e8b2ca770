/*
 * Delayed task that finishes the feedback activity, reached through its owning callback.
 */
package com.gardavio.peiniwan.module.set;

class FeedbackFinisher implements Runnable {

    final FeedbackCallback owner;

    FeedbackFinisher(FeedbackCallback c) {
        owner = c;
    }

    @Override
    public void run() {
        owner.activity.finish();
    }
}
