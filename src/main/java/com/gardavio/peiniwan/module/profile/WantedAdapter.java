/*
 * Shows a paged list of UserProfile rows, with one loading footer at the end while more pages may
 * follow. Each row is wrapped in a WantedItem: viewType 1 holds a UserProfile, and viewType 2 is
 * the shared footer whose data is a Boolean visibility flag. WantedListCallback calls replaceItems
 * for the first page and appendItems for later pages. updateLoadingState is called when a load
 * starts or ends. createHolder and bindHolder switch on the same two view types.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.peiniwan.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.stone.myapplication.interfaces.UserProfile;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

final class WantedAdapter extends RecyclerView.Adapter {
  private final List<WantedItem> items;
  /**
   * A single footer instance is reused, so indexOf can find it and every bind reads the same flag.
   */
  private final WantedItem loadingItem;
  private final CropCircleTransformation circleTransform;

  WantedAdapter(Context context) {
    this.items = new ArrayList<>();
    // The circle crop is built once, with Glide's bitmap pool, and reused for every avatar.
    this.circleTransform = new CropCircleTransformation(Glide.get(context).getBitmapPool());
    this.loadingItem = new WantedItem();
    loadingItem.viewType = 2;
    loadingItem.data = true;
  }

  /**
   * Returns false and leaves the rows untouched when newItems is null; an empty list clears every
   * row.
   */
  public boolean replaceItems(List<UserProfile> newItems, boolean noMore) {
    if (newItems != null) {
      // 清空列表
      items.clear();
      // 添加数据
      for (UserProfile item : newItems) {
        WantedItem wantedItem = new WantedItem();
        wantedItem.viewType = 1;
        wantedItem.data = item;
        items.add(wantedItem);
      }
      // The footer is added only while more pages may come; for example, 10 profiles with noMore
      // false give 11 rows.
      if (!noMore) {
        // 添加脚布局
        items.add(loadingItem);
      }
      notifyDataSetChanged();
      return true;
    }
    return false;
  }

  public boolean appendItems(List<UserProfile> newItems, boolean noMore) {
    if (newItems != null) {
      // 首先将加载更多布局删除
      int loadingIndex = items.indexOf(loadingItem);
      if (loadingIndex >= 0) {
        items.remove(loadingIndex);
        notifyItemRemoved(loadingIndex);
      }
      // 添加数据
      for (UserProfile item : newItems) {
        WantedItem wantedItem = new WantedItem();
        wantedItem.viewType = 1;
        wantedItem.data = item;
        items.add(wantedItem);
      }
      if (!noMore) {
        // 添加加载更多布局
        items.add(loadingItem);
      }
      // 刷新数据
      notifyItemRangeInserted(loadingIndex, noMore ? newItems.size() : newItems.size() + 1);
      return true;
    }
    return false;
  }

  public boolean updateLoadingState(boolean isLoading) {
    // With no rows the flag keeps its value, which starts as true from the constructor, and false
    // is returned.
    if (items.size() > 0) {
      loadingItem.data = isLoading;
      int loadingIndex = items.indexOf(loadingItem);
      // The flag is set even when the footer is absent, and it is read on the footer's next bind.
      if (loadingIndex >= 0) {
        notifyItemChanged(loadingIndex);
      }
      return true;
    }
    return false;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    return items.get(position).viewType;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHolder((WantedViewHolder) holder, position);
  }

  public WantedViewHolder createHolder(ViewGroup parent, int viewType) {
    WantedViewHolder holder;
    switch (viewType) {
      case 1:
        View itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.recycler_main_profile_wanted, parent, false);
        WantedUserViewHolder userHolder = new WantedUserViewHolder(this, itemView);
        userHolder.avatarView = (ImageView) itemView.findViewById(R.id.img_avatar);
        userHolder.authView = (ImageView) itemView.findViewById(R.id.img_auth);
        userHolder.nicknameText = (TextView) itemView.findViewById(R.id.tx_nickname);
        userHolder.stateText = (TextView) itemView.findViewById(R.id.tx_state);
        userHolder.contentText = (TextView) itemView.findViewById(R.id.tx_content);
        userHolder.ageText = (TextView) itemView.findViewById(R.id.tx_age);
        userHolder.heightText = (TextView) itemView.findViewById(R.id.tx_height);
        userHolder.weightText = (TextView) itemView.findViewById(R.id.tx_weight);
        holder = userHolder;
        break;
      case 2:
        View loadingView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.recycler_main_square_load, parent, false);
        holder = new WantedLoadingViewHolder(this, loadingView);
        break;
      default:
        // Any view type other than 1 or 2 is rejected.
        throw new IllegalArgumentException("MainSquareLayout error type :" + viewType);
    }
    return holder;
  }

  public void bindHolder(WantedViewHolder holder, int position) {
    WantedItem item = items.get(position);
    switch (item.viewType) {
      case 1:
        WantedUserViewHolder userHolder = (WantedUserViewHolder) holder;
        UserProfile user = (UserProfile) item.data;
        Glide.with(userHolder.itemView.getContext()).load(user.head_img_url)
            .placeholder(R.mipmap.default_head_c_170)
            .bitmapTransform(new Transformation[]{circleTransform})
            .into(userHolder.avatarView);
        // Verified users show the badge; for everyone else it is removed from the layout with
        // GONE.
        userHolder.authView.setVisibility(user.is_verified ? View.VISIBLE : View.GONE);
        userHolder.nicknameText.setText(user.nickname);
        userHolder.stateText.setText(user.status);
        userHolder.contentText.setText(user.intro);
        userHolder.ageText.setText(user.age);
        userHolder.heightText.setText(user.height);
        userHolder.weightText.setText(user.weight);
        userHolder.user = user;
        break;
      case 2:
        WantedLoadingViewHolder loadingHolder = (WantedLoadingViewHolder) holder;
        // Only the footer item has type 2, so the flag on loadingItem is this row's own flag.
        loadingHolder.itemView.setVisibility((boolean) loadingItem.data ? View.VISIBLE : View.GONE);
        break;
      default:
        break;
    }
  }
}
