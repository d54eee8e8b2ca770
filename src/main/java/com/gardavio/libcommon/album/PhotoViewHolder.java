/*
 * Photo grid cell that toggles its photo's selection on tap.
 */
package com.gardavio.libcommon.album;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

public class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Set by bindHolder; each tap sends it to the adapter.
     */
    String path;
    ImageView coverView;
    CheckBox checkBox;
    final PhotoWallAdapter adapter;

    public PhotoViewHolder(PhotoWallAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (adapter.toggleSelection(path)) {
            // The checkbox flips only when the adapter accepted the change, so a refused tenth
            // selection stays unchecked.
            checkBox.setChecked(!checkBox.isChecked());
        }
    }
}
