/*
 * Opens WebActivity for a tapped banner page, passing the jump value of the JumpModel stored as
 * the view's tag under the extra_url key.
 */
package com.gardavio.peiniwan.module.square;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.gardavio.peiniwan.frame.WebActivity;
import com.stone.myapplication.interfaces.JumpModel;

class BannerItemClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;

    BannerItemClickListener(BannerPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is set in BannerPagerAdapter.instantiateItem; a null tag or an empty jump makes
        // the tap do nothing.
        JumpModel item = (JumpModel) v.getTag();
        if (null != item && !TextUtils.isEmpty(item.jump)) {
            Intent intent = new Intent(v.getContext(), WebActivity.class);
            intent.putExtra("extra_url", item.jump);
            v.getContext().startActivity(intent);
        }
    }
}
