/*
 * Click listener that holds an AccountHeaderView; its onClick does nothing with the tap.
 */
package com.gardavio.peiniwan.module.profile;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
  final AccountHeaderView header;

  NoOpClickListener(AccountHeaderView header) {
    this.header = header;
  }

  @Override public void onClick(View view) {
  }
}
