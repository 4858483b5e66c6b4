/*
 * Supplies banner pages for a cycling page widget: createView inflates one banner view and keeps
 * its ImageView, then UpdateUI loads the given item's URL into it.
 */
package com.ixsazo.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.base.netWork.model.entities.XBizParam;
import com.base.singletons.ImageLoaderUtils;
import com.ixsazo.R;
import com.common.widget.cycleview.adapter.CrystalPageAdapter;

public class NetworkImageHolderView implements CrystalPageAdapter.Holder<XBizParam> {
    /**
     * Set in createView and read by UpdateUI, so createView must run first on each holder.
     */
    private View view;
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
        imageView = view.findViewById(R.id.banner_item);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, XBizParam data) {
        ImageLoaderUtils.getInstance().loadImageView(context, data.getUrl(), imageView, 750, 645);
    }
}
