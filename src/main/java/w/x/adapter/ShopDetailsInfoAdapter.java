/*
 * Binds one SolrShop into the DefaultAdapter row layout: the name and address text, plus the
 * delivery icons chosen from the shop's post label. Tapping sdii_disc opens driving directions to
 * the shop's latitude and longitude in the Google Maps app when Tools reports that app installed,
 * and shows a toast otherwise.
 */
package w.x.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import custom.library.BaseActivity;

import w.x.R;
import w.x.bean.SolrShop;
import w.x.tools.Tools;
import w.x.widget.BaseViewHolder;
import w.x.widget.DefaultAdapter;

public class ShopDetailsInfoAdapter extends DefaultAdapter<SolrShop> {
    BaseActivity mCon;

    public ShopDetailsInfoAdapter(Context context, int layoutId) {
        super(context, layoutId);
        // The context must be a BaseActivity; it resolves the label strings and starts the maps
        // intent.
        mCon = (BaseActivity) context;
    }

    @Override
    protected void setHolder(BaseViewHolder viewHolder, final SolrShop data) {
        //店铺名称
        viewHolder.setText(R.id.sdii_name, data.getShopName());
        //地址
        viewHolder.setText(R.id.sdii_gps, data.getAddress());
        TextView disc = (TextView) viewHolder.getView(R.id.sdii_disc);


        LinearLayout guoneiLayout = (LinearLayout) viewHolder.getView(R.id.sdii_guonei_layout);
        ImageView guoneiIcon = (ImageView) viewHolder.getView(R.id.sdii_guonei);
        ImageView haiwaiIcon = (ImageView) viewHolder.getView(R.id.sdii_haiwai);


        // The match is a substring test on the post label, so a single label can show both icons.
        if (data.getPostLabel().contains(mCon.getString(R.string.guoneizhisong))) {
            guoneiIcon.setVisibility(View.VISIBLE);
        } else {
            guoneiIcon.setVisibility(View.GONE);
        }
        if (data.getPostLabel().contains(mCon.getString(R.string.haiwaizhisong))) {
            haiwaiIcon.setVisibility(View.VISIBLE);
        } else {
            haiwaiIcon.setVisibility(View.GONE);
        }
        // The container is hidden when neither icon is visible, so a shop whose label matches
        // neither string leaves no empty gap.
        if (guoneiIcon.getVisibility() == View.GONE && haiwaiIcon.getVisibility() == View.GONE) {
            guoneiLayout.setVisibility(View.GONE);
        } else {
            guoneiLayout.setVisibility(View.VISIBLE);
        }

        disc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isGoogleMapsInstalled(mCon)) {
                    //用google地图
                    Uri uri = Uri.parse("http://maps.google.com/maps?" +
                            "daddr=" + data.getLat() + "," + data.getLng() + "(" + Uri.encode(String.valueOf(data.getShopName())).replace("(", "%28").replace(")", "%29") + ")&" +
                            "directionsmode=driving");
                    // Uri.encode leaves parentheses unescaped, so they are replaced with %28 and
                    // %29 to keep a name such as A(B) from closing the destination label early; it
                    // becomes A%28B%29.
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    int flags = it.getFlags();
                    it.addFlags(flags);
                    // Naming the class sends the intent straight to the Maps activity instead of
                    // letting the system pick a handler, which is why the install check comes
                    // first.
                    it.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    mCon.startActivity(it);
                } else {
                    // Without the app, the user only sees a short toast and no intent is started.
                    Toast.makeText(mCon, mCon.getString(R.string.zanzhizhichigoogletitu), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
