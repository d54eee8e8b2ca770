package com.gardavio.peiniwan.frame.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

import in.srain.cube.views.ptr.header.MaterialHeader;

/**
 * Pull-to-refresh header: the material spinner of ultra-ptr, which fades out before the frame
 * closes. The fields are the ones its fade helpers read.
 */
public class RefreshHeader extends MaterialHeader {
    Animation fadeAnimation;
    float alphaScale = 1f;
    Drawable drawable;

    public RefreshHeader(Context context) {
        super(context);
    }
}
