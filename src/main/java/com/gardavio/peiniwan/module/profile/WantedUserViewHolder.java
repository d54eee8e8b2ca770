/*
 * Row holder for one user: WantedAdapter fills its views and its user, and a tap opens
 * ProfileInfoActivity for that user.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.stone.myapplication.interfaces.UserProfile;

public class WantedUserViewHolder extends WantedViewHolder implements View.OnClickListener {
  final WantedAdapter owner;
  ImageView avatarView;
  ImageView authView;
  TextView nicknameText;
  TextView stateText;
  TextView contentText;
  TextView ageText;
  TextView heightText;
  TextView weightText;
  UserProfile user;

  public WantedUserViewHolder(WantedAdapter owner, View view) {
    super(owner, view);
    this.owner = owner;
    view.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(view.getContext(), ProfileInfoActivity.class);
    // The bound profile's id goes in extra_shown_user_id. user is set only in bindHolder, so the
    // row must be bound before it is tapped.
    intent.putExtra("extra_shown_user_id", user.id);
    view.getContext().startActivity(intent);
  }
}
