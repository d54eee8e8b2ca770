/*
 * Pull-to-refresh hook whose run() starts the owning RefreshHeader's fadeAnimation on that header.
 */
package com.gardavio.peiniwan.frame.widget;

class StartAnimationTask extends in.srain.cube.views.ptr.PtrUIHandlerHook {

    final RefreshHeader owner;

    StartAnimationTask(RefreshHeader refreshHeader) {
        owner = refreshHeader;
    }

    @Override
    public void run() {
        owner.startAnimation(owner.fadeAnimation);
    }
}
