/*
 * Posted with a delay by PictureGestureListener. When run, it makes that listener's picture layout
 * exit with its animation.
 */
package com.gardavio.peiniwan.frame.widget;

class PictureHideTask implements Runnable {

    final PictureGestureListener gestureListener;

    PictureHideTask(PictureGestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    @Override
    public void run() {
        gestureListener.pictureLayout.exitWithAnimation();
    }
}
