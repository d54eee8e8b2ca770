/*
 * Handles POI search responses: it hides the loading dialog, discards replies to outdated queries,
 * and then either draws the found POIs on the map and in the list, lists suggested cities in a
 * toast, or shows a message chosen by the result code.
 */
package com.gardavio.libamap.poisearch;

import com.amap.api.maps2d.overlay.PoiOverlay;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.stone.myapplication.interfaces.PoiStrings;

import java.util.List;

class PoiSearchResultListener implements PoiSearch.OnPoiSearchListener {
    final PoiKeywordSearchActivity activity;

    PoiSearchResultListener(PoiKeywordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Dismissing before any checks means every response, including errors and stale replies,
        // ends the loading state.
        if (activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();
        if (rCode == 0) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Comparing with the activity's current query drops replies to earlier searches
                // that arrive late.
                if (result.getQuery().equals(activity.poiQuery)) {// 是否是同一条
                    activity.poiResult = result;
                    List<PoiItem> poiItems = activity.poiResult.getPois();// 取得poiitem数据
                    List<SuggestionCity> suggestionCities = activity.poiResult.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                    // The item list is replaced only when POIs were found, so an empty result
                    // leaves the previous items in the adapter.
                    if (poiItems != null && poiItems.size() > 0) {
                        // Clearing the map removes earlier markers before the overlay adds the new
                        // ones and zooms to fit them.
                        activity.aMap.clear();// 清理之前的图标
                        PoiOverlay poiOverlay = new PoiOverlay(activity.aMap, poiItems);
                        poiOverlay.removeFromMap();
                        poiOverlay.addToMap();
                        poiOverlay.zoomToSpan();
                        activity.poiItems = poiItems;
                        activity.resultAdapter.notifyDataSetChanged();
                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                        // Each suggested city adds one line after the header, so two cities give a
                        // three-line toast.
                        String str = "推荐城市\n";
                        for (int i = 0; i < suggestionCities.size(); i++) {
                            str += "城市名称:" + suggestionCities.get(i).getCityName()
                                    + "城市区号:" + suggestionCities.get(i).getCityCode()
                                    + "城市编码:" + suggestionCities.get(i).getAdCode()
                                    + "\n";
                        }
                        activity.showToast( str);
                    } else {
                        activity.showToastRes(PoiStrings.no_result);
                    }
                }
            } else {
                activity.showToastRes(PoiStrings.no_result);
            }
        } else if (rCode == 27) {
            activity.showToastRes(PoiStrings.error_network);
        } else if (rCode == 32) {
            activity.showToastRes(PoiStrings.error_key);
        } else {
            activity.showToast(activity.getString(PoiStrings.error_other) + rCode);
        }
    }
}
