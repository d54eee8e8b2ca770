/*
 * Builds a two-column picker dialog from a JSON asset that maps each left-column key to its list
 * of right-column entries. The constructor reads and parses the asset once into the shared
 * DictPickerConfig. create() then inflates the layout, fills the left column with the map's keys
 * and the right column with the current key's list, and wires DictScrollListener so that scrolling
 * the left column swaps the right list. Both LoopViews are kept in the config, where
 * getSelectedValues reads them on confirm, so create() must run before any selection is read.
 */
package com.gardavio.libcommon.dialog.picker;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.stone.myapplication.interfaces.ViewIds;
import com.stone.myapplication.interfaces.LayoutIds;
import com.stone.myapplication.interfaces.StyleIds;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class DictPickerBuilder {

    private final Context context;
    final DictPickerConfig config;

    public DictPickerBuilder(Context context) {
        this.context = context;
        config = new DictPickerConfig();

        // init data
        try (InputStreamReader istream = new InputStreamReader(context.getAssets().open("city_data.json"))) {
            BufferedReader r = new BufferedReader(istream);
            StringBuffer total = new StringBuffer();
            String line;
            // Lines are joined without separators; JSON needs no line breaks, so parsing is
            // unaffected.
            while ((line = r.readLine()) != null) {
                total.append(line);
            }
            String json = total.toString();

            Gson gson = new Gson();
            // The CityTypeToken supplies the generic Map<String, List<String>> type; a plain
            // Map.class would lose the list element type.
            config.data = gson.fromJson(json, new CityTypeToken(this).getType());
        } catch (Exception e) {
            // Any failure (missing asset, read error, malformed JSON) falls back to an empty map,
            // so data is not left unset by a failure here.
            Log.e("DictPickerDialog", "The Dict source file does not exist or has been damaged");
            config.data = new HashMap<>();
        }
    }

    /**
     * The views exist only after create() has stored them; calling this earlier dereferences null.
     */
    final String[] getSelectedValues() {
        return new String[]{
                config.cityView.getCurrentItemValue(),
                config.areaView.getCurrentItemValue()
        };
    }

    public DictPickerBuilder setListener(PickerArrayListener listener) {
        config.listener = listener;
        return this;
    }

    public DictPickerDialog create() {
        DictPickerDialog dialog = new DictPickerDialog(
                context,
                config.withShadow
                        ? StyleIds.Theme_Light_NoTitle_Dialog
                        : StyleIds.Theme_Light_NoTitle_NoShadow_Dialog
        );
        View view = LayoutInflater.from(context).inflate(LayoutIds.layout_picker_dict, null);

        view.findViewById(ViewIds.tx_finish).setOnClickListener(new DictConfirmClickListener(this, dialog));

        LoopView cityView = (LoopView) view.findViewById(ViewIds.loop_city);
        // The left column lists the map's keys in the map's own iteration order.
        cityView.setArrayList(new ArrayList<>(config.data.keySet()));
        cityView.init();

        // cityIndex is applied only when there is data; it defaults to 0, so the first key is
        // shown.
        if (config.data.size() > 0) {
            cityView.setCurrentItem(config.cityIndex);
        }

        LoopView areaView = (LoopView) view.findViewById(ViewIds.loop_area);
        // The right column starts with the list belonging to whichever key the left column shows
        // after positioning.
        String city = cityView.getCurrentItemValue();
        areaView.setArrayList(config.data.get(city));
        areaView.init();

        // Each change in the left column reloads the right column through this listener.
        cityView.setListener(new DictScrollListener(this, cityView, areaView));

        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(StyleIds.Animation_Bottom_Rising);
        dialog.setContentView(view);
        // One flag controls both outside taps and the back key.
        dialog.setCanceledOnTouchOutside(config.cancelable);
        dialog.setCancelable(config.cancelable);

        config.cityView = cityView;
        config.areaView = areaView;
        dialog.setConfig(config);

        return dialog;
    }
}
