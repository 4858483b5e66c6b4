/*
 * Loads one of two bundled address lists from the app's assets and parses it with the shared Gson
 * instance into province models. Both public readers hand the asset name to one private reader.
 */
package com.common.tools;

import android.app.Activity;
import android.text.TextUtils;

import com.base.netWork.model.entities.ProvinceModel;
import com.base.singletons.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The address trees the app ships in its assets: China (address.txt) and Japan (address_jp.txt),
 * each a JSON array of provinces with their cities and districts.
 */
public class ReadAddressInfoUtils {

    public static List<ProvinceModel> readAddressData(Activity activity) {
        return read(activity, "address.txt");
    }

    public static List<ProvinceModel> readAddressJpData(Activity activity) {
        return read(activity, "address_jp.txt");
    }

    /**
     * Always returns a list, never null: a missing asset, an empty file or JSON that parses to
     * null all give an empty list, and an IOException is only printed.
     */
    private static List<ProvinceModel> read(Activity activity, String asset) {
        List<ProvinceModel> dataList = new ArrayList<>();
        try {
            InputStream open = activity.getAssets().open(asset);
            byte[] bytes = new byte[open.available()];
            open.read(bytes);
            open.close();
            // Decoded as UTF-8 so the place names keep their characters.
            String temp = new String(bytes, "UTF-8");
            if (!TextUtils.isEmpty(temp)) {
                List<ProvinceModel> list = GsonUtils.getInstance().fromJson(temp,
                        new TypeToken<List<ProvinceModel>>() {}.getType());
                if (list != null) {
                    dataList.addAll(list);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dataList;
    }
}
