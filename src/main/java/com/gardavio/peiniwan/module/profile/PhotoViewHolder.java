/*
 * View holder for one album photo. The whole item view is its click target. A click posts an app
 * event that carries the clicked view, so a subscriber elsewhere reacts to it; the adapter is not
 * called.
 */
package com.gardavio.peiniwan.module.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.gardavio.peiniwan.AppEvent;
import com.gardavio.peiniwan.database.Photo;
import de.greenrobot.event.EventBus;

public class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final AlbumAdapter adapter;
    ImageView photo;
    Photo photoInfo;

    public PhotoViewHolder(AlbumAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        v.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new AppEvent((byte) 1, 4022, v));
    }
}
