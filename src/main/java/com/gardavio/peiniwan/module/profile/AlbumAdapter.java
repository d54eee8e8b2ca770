/*
 * Keeps the current user's album photos in a list and shows each one as a square, center-cropped
 * image that Glide loads into a RecyclerView. Uploads and deletes go through UserApi while a
 * loading dialog is shown. AlbumUploadCallback hands the saved upload results back to
 * prependPhotos. A delete finds the photo by its path and passes its id and list position to
 * DeletePhotosCallback. Both request paths cast their Context to BaseActivity for the request tag,
 * so callers must pass a BaseActivity.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.AppEvent;
import com.gardavio.peiniwan.BaseActivity;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.database.Photo;
import de.greenrobot.event.EventBus;
import com.bumptech.glide.Glide;
import com.stone.myapplication.interfaces.LoadingDialog;
import com.stone.myapplication.interfaces.LoadingDialogBuilder;
import com.stone.myapplication.interfaces.UserApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class AlbumAdapter extends RecyclerView.Adapter {
  /**
   * Backing list for the grid; it is cleared and extended in place and never reassigned.
   */
  final List<Photo> photos;

  AlbumAdapter() {
    this.photos = new ArrayList<>();
  }

  public void setPhotos(List<Photo> photos) {
    // A null or empty list is ignored, so the photos already shown stay on screen.
    if (photos != null && photos.size() > 0) {
      this.photos.clear();
      this.photos.addAll(photos);
      notifyItemRangeChanged(0, this.photos.size());
    }
  }

  void prependPhotos(List<Photo> photos) {
    // A null or empty batch skips the insert, but the AppEvent below is still posted.
    if (photos != null && photos.size() > 0) {
      // Each photo is inserted at index 0, so a batch lands reversed at the front: [a, b, c] gives
      // c, b, a, followed by the old photos.
      for (Photo photo : photos) {
        this.photos.add(0, photo);
      }
      notifyDataSetChanged();
    }
    // 发布事件
    EventBus.getDefault().post(new AppEvent((byte) 1, 4423));
  }

  public void uploadFile(Context context, String picturePath) {
    if (!TextUtils.isEmpty(picturePath)) {
      // The single path is wrapped in a one-element array; a null or empty path uploads nothing.
      doUpload(context, new File[]{new File(picturePath)});
    }
  }

  public void uploadFiles(Context context, List<String> picturePaths) {
    if (picturePaths != null && picturePaths.size() > 0) {
      // Each path becomes a File in the same order; a null or empty list uploads nothing.
      File[] files = new File[picturePaths.size()];
      for (int i = 0; i < picturePaths.size(); i++) {
        files[i] = new File(picturePaths.get(i));
      }
      doUpload(context, files);
    }
  }

  private void doUpload(Context context, File[] files) {
    if (files != null) {
      // The dialog is shown before the request and handed to the callback, which dismisses it on
      // success and on failure.
      final LoadingDialog progressDialog = new LoadingDialogBuilder(context).create();
      progressDialog.show();
      UserApi.uploadPhotos(((BaseActivity) context).simpleName, files, App.getInstance().getCurrentUser().getId(), new AlbumUploadCallback(this, progressDialog));
    }
  }

  public void deletePhoto(Context context, String url) {
    // Scans for the first photo whose path equals url; if none matches, the index stays -1 and no
    // dialog or request is made.
    int index = -1;
    for (int i = 0; i < photos.size(); i++) {
      if (TextUtils.equals(photos.get(i).getPath(), url)) {
        index = i;
        break;
      }
    }
    if (index >= 0) {
      // The id is sent as a one-element array, and the callback receives both the ids and the list
      // index.
      Long[] pids = new Long[]{photos.get(index).getId()};
      final LoadingDialog progressDialog = new LoadingDialogBuilder(context).create();
      progressDialog.show();
      UserApi.deletePhotos(((BaseActivity) context).simpleName, pids, App.getInstance().getCurrentUser().getId(), new DeletePhotosCallback(this, progressDialog, pids, index));
    }
  }

  @Override
  public int getItemCount() {
    return photos.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHolder((PhotoViewHolder) holder, position);
  }

  public PhotoViewHolder createHolder(ViewGroup parent, int viewType) {
    // The cell is built in code with no layout file, and its background color shows until Glide's
    // image or placeholder arrives.
    ImageView photo = new SquareImageView(this, parent.getContext());
    photo.setBackgroundColor(0xffcc99cc);
    photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
    PhotoViewHolder holder = new PhotoViewHolder(this, photo);
    holder.photo = photo;
    return holder;
  }

  public void bindHolder(PhotoViewHolder holder, int position) {
    Photo photo = photos.get(position);
    Glide.with(holder.itemView.getContext()).load(photo.getPath())
        .placeholder(R.mipmap.profile_album_default)
        .into(holder.photo);
    // Stores the photo path on the item view under frame_picture_url, so the URL can be read back
    // from the view itself.
    holder.itemView.setTag(R.id.frame_picture_url, photo.getPath());
    holder.photoInfo = photo;
  }
}
