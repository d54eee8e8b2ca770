/*
 * Applies the result of a collect request: on errcode 0 it flips the user's is_collected flag and
 * updates the dialog's wanted icon to match.
 */
package com.gardavio.peiniwan.module.square;

import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.DataResponse;

class WantedResultCallback extends CachedCallback<DataResponse<Object>> {

    final WantedClickListener listener;

    WantedResultCallback(WantedClickListener l) {
        listener = l;
    }

    @Override
    public void onSuccess(DataResponse<Object> response, boolean fromCache) {
        super.onSuccess(response, fromCache);

        if (response.errcode == 0) {
            // The new state is toggled locally, not read from the response; a non-zero errcode
            // leaves both the flag and the icon unchanged.
            listener.user.is_collected = !listener.user.is_collected;
            listener.dialog.views.wantedImage.setImageResource(listener.user.is_collected ?
                    R.mipmap.square_user_info_wanted_selected :
                    R.mipmap.square_user_info_wanted_normal);
        }
    }
}
