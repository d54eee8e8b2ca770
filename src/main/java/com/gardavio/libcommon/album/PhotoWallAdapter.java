/*
 * Grid adapter for the photo wall that also owns the selection: it holds the folder's paths and
 * the selected paths, binds checkboxes from the selection, and keeps the confirm counter in step.
 * Holders call toggleSelection on a tap and flip their checkbox only when it returns true.
 */
package com.gardavio.libcommon.album;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import com.stone.myapplication.interfaces.ViewIds;
import com.stone.myapplication.interfaces.LayoutIds;
import com.stone.myapplication.interfaces.AlbumStrings;

import java.util.ArrayList;
import java.util.List;

final class PhotoWallAdapter extends RecyclerView.Adapter {
    private TextView countView;
    private final List<String> photos = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    /**
     * The application context is kept for toasts and string lookups, so the adapter does not hold
     * the activity.
     */
    private Context context;

    PhotoWallAdapter(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setCountView(TextView countView) {
        this.countView = countView;
        // The counter is shown only while something is selected.
        countView.setVisibility(selected.size() > 0 ? View.VISIBLE : View.GONE);
    }

    public ArrayList<String> getSelected() {
        // Returns the live list, so later toggles change what a caller already holds.
        return selected;
    }

    public boolean toggleSelection(String path) {
        synchronized (selected) {
            // A second tap on a selected path removes it, so the same path is never listed twice.
            if (selected.contains(path)) {
                selected.remove(path);
            } else {
                // 最多选择9张
                if (selected.size() >= 9) {
                    Toast.makeText(context, AlbumStrings.limit_9, Toast.LENGTH_SHORT).show();
                    return false;
                }
                selected.add(path);
            }
        }
        if (countView != null) {
            if (selected.size() > 0) {
                countView.setVisibility(View.VISIBLE);
                // The count is passed as a string into the confirm_c format, e.g. three selections
                // fill that text with "3".
                countView.setText(context.getString(AlbumStrings.confirm_c, String.valueOf(selected.size())));
            } else
                countView.setVisibility(View.GONE);
        }
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        return createHolder(viewgroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i) {
        bindHolder((PhotoViewHolder) viewholder, i);
    }

    public void setPhotos(List<String> photos) {
        // Loading a new folder drops any previous selection.
        selected.clear();
        this.photos.clear();
        if (photos != null) {
            this.photos.addAll(photos);
        }
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public PhotoViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.recycler_photo_wall, parent, false);
        PhotoViewHolder holder = new PhotoViewHolder(this, view);
        holder.checkBox = (CheckBox) view.findViewById(ViewIds.ck_state);
        holder.coverView = (ImageView) view.findViewById(ViewIds.img_cover);
        return holder;
    }

    public void bindHolder(PhotoViewHolder holder, int position) {
        String path = photos.get(position);
        // Recycled holders are rebound from the selection, so a checked state does not carry over
        // to another photo.
        holder.checkBox.setChecked(selected.contains(path));
        Glide.with(holder.itemView.getContext()).load(path).into(holder.coverView);
        // The holder's path is what a later tap passes to toggleSelection.
        holder.path = path;
    }
}
