/*
 * Refreshes the locally stored gift table from the gift list reply. Only a successful reply with
 * exactly 3 gifts replaces the stored rows; any other reply, or a failure, leaves the table as it
 * was.
 */
package com.gardavio.peiniwan.module.date;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.database.Attachment;
import com.gardavio.peiniwan.database.GiftDao;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.DataResponse;
import com.stone.myapplication.interfaces.GiftConverter;
import com.stone.myapplication.interfaces.GiftInfo;

import java.util.ArrayList;
import java.util.List;

class GiftListCallback extends CachedCallback<DataResponse<List<GiftInfo>>> {
  final DateListView dateList;

  GiftListCallback(DateListView dateList) {
    this.dateList = dateList;
  }

  @Override
  public void onSuccess(DataResponse<List<GiftInfo>> response, boolean isCache) {
    super.onSuccess(response, isCache);

    if (response.errcode == 0) {
      if (response.data != null && response.data.size() == 3) {
        GiftDao dao = App.getInstance().getCurrentSession().getGiftDao();
        // The old rows are deleted first. insertInTx then writes all the converted attachments in
        // one transaction.
        dao.deleteAll();

        List<Attachment> attchList = new ArrayList<>();
        for (GiftInfo giftInfo : response.data) {
          attchList.add(GiftConverter.convert(null, giftInfo));
        }
        dao.insertInTx(attchList);
      }
    }
  }

  /**
   * Failures are ignored, so the previously stored gifts stay in place.
   */
  @Override
  public void onFailure(ApiRequest request, Exception exp) {

  }
}
