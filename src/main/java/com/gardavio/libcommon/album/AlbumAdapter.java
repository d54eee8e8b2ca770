/*
 * Recycler adapter for the album list: it keeps its own copy of the albums, inflates rows with a
 * title and a cover image, and fills them from the Album at each position. Each bound holder keeps
 * its Album so that a tap can open that folder.
 */
package com.gardavio.libcommon.album;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.stone.myapplication.interfaces.ViewIds;
import com.stone.myapplication.interfaces.LayoutIds;

import java.util.ArrayList;
import java.util.List;

final class AlbumAdapter extends RecyclerView.Adapter {
    /**
     * Owned by the adapter; setAlbums copies entries into it rather than keeping the caller's
     * list.
     */
    final List<Album> albums = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        return createHolder(viewgroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i) {
        bindHolder((AlbumViewHolder) viewholder, i);
    }

    public void setAlbums(List<Album> list) {
        albums.clear();
        // A null list leaves the adapter empty.
        if (list != null) {
            albums.addAll(list);
        }
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public AlbumViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.recycler_photo_album, parent, false);
        AlbumViewHolder holder = new AlbumViewHolder(this, view);
        holder.titleView = (TextView) view.findViewById(ViewIds.tx_title);
        holder.coverView = (ImageView) view.findViewById(ViewIds.img_cover);
        return holder;
    }

    public void bindHolder(AlbumViewHolder holder, int position) {
        Album album = albums.get(position);
        String title = "";
        // The title is the last path segment plus the count, e.g. "/sdcard/DCIM/Camera" with 12
        // images shows "Camera(12)"; an empty path shows just "(12)".
        if (!TextUtils.isEmpty(album.path)) {
            int index = album.path.lastIndexOf("/");
            if (index >= 0)
                title = album.path.substring(index + 1);
            else
                title = album.path;
        }
        holder.titleView.setText(title + "(" + album.count + ")");
        // Glide loads the cover asynchronously into the recycled view.
        Glide.with(holder.itemView.getContext()).load(album.coverPath).into(holder.coverView);
        // AlbumViewHolder.onClick reads this stored album to know which folder to open.
        holder.album = album;
    }
}
