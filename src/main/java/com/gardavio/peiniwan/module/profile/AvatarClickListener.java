/*
 * Opens the profile screen of the user shown in a date row when its avatar is tapped. It finds the
 * row through the holder that DateListAdapter.bindDate stores as the avatar's tag.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.Intent;
import android.view.View;

import com.gardavio.peiniwan.R;

class AvatarClickListener implements View.OnClickListener {

    final DateListAdapter adapter;

    AvatarClickListener(DateListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The tag is null until the row has been bound once, and in that case no screen opens.
        final DateViewHolder holder = (DateViewHolder) view.getTag(R.id.frame_picture_holder);
        if (holder != null) {
            Intent intent = new Intent(view.getContext(), ProfileInfoActivity.class);
            // Type 1 uses the booking's OrderUser and type 2 its TargetUser, the same user
            // bindDate shows; any other type opens nothing.
            switch (adapter.userType) {
                case 1:
                    intent.putExtra("extra_shown_user_id", holder.dateOrder.OrderUser.id);
                    view.getContext().startActivity(intent);
                    break;
                case 2:
                    intent.putExtra("extra_shown_user_id", holder.dateOrder.TargetUser.id);
                    view.getContext().startActivity(intent);
                    break;
            }
        }
    }

}
