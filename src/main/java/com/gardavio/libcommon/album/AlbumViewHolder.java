/*
 * Album row holder whose tap opens the photo wall for that album's folder.
 */
package com.gardavio.libcommon.album;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    Album album;
    TextView titleView;
    ImageView coverView;
    final AlbumAdapter owner;

    public AlbumViewHolder(AlbumAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The wall is started for result with request code 3422, which
        // PhotoAlbumActivity.onActivityResult matches in order to forward a confirmed selection.
        Intent intent = new Intent(v.getContext(), PhotoWallActivity.class);
        // REORDER_TO_FRONT brings an existing wall instance in the task forward instead of
        // stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("folder_path", album.path);
        ((Activity) v.getContext()).startActivityForResult(intent, 3422);
    }
}
