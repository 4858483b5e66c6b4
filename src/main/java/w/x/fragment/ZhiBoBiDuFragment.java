/*
 * Shows the details of one SolrLive: its title, description and address, plus the brand's name,
 * description, count and image. request stores the object once and fills the views through
 * requestData. Until then, taps on the brand block are ignored; afterwards they open
 * BrandDetailsActivity for that brand code.
 */
package w.x.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;

import w.x.R;
import w.x.activity.BrandDetailsActivity;
import w.x.bean.SolrLive;

public class ZhiBoBiDuFragment extends RelativeLayout {
    private BaseActivity mCon;
    private boolean isReq;
    private SolrLive solrLive;

    private RelativeLayout brandLayout;
    private TextView title, info, address, brandInfo, brandNum, brandName;
    private ImageView brandIcon;


    /**
     * The Context is cast to BaseActivity, which supplies strings, the image loader and
     * startActivity.
     */
    public ZhiBoBiDuFragment(Context con, ViewPager viewPager) {
        super(con);
        this.mCon = (BaseActivity) con;

        LayoutInflater.from(con).inflate(R.layout.zhibobidu, this);

        brandLayout = (RelativeLayout) findViewById(R.id.zbd_brand_details);
        title = (TextView) findViewById(R.id.zbd_title);
        brandIcon = (ImageView) findViewById(R.id.zbd_brand_icon);
        info = (TextView) findViewById(R.id.zbd_info);
        address = (TextView) findViewById(R.id.zbd_address);
        brandInfo = (TextView) findViewById(R.id.zbd_brand_info);
        brandNum = (TextView) findViewById(R.id.zbd_brand_number);
        brandName = (TextView) findViewById(R.id.zbd_brand_name);

        brandLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (solrLive == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(mCon, BrandDetailsActivity.class);
                // BrandDetailsActivity receives the brand code under the brandId key.
                intent.putExtra("brandId", solrLive.getBrandCode());
                mCon.startActivity(intent);
            }
        });
    }

    /**
     * 请求接口
     */
    public void request(SolrLive solrLive) {
        // A null argument is ignored and leaves isReq unset, so a later call with data still
        // works; after one accepted call, further calls return at once.
        if (isReq || solrLive == null) {
            return;
        }
        isReq = true;
        this.solrLive = solrLive;
        requestData();
    }

    /**
     * 请求数据
     */
    public void requestData() {
        // Reads the stored solrLive, so it must run after request has stored one; mCon is set in
        // the constructor.
        if (mCon == null) {
            return;
        }

        title.setText(solrLive.getLiveName());
        info.setText(solrLive.getDescribe());
        address.setText(solrLive.getAddress());
        brandName.setText(solrLive.getBrandName());
        brandInfo.setText(solrLive.getBrandDescribe());

        // The count is formatted through the s_jian string resource.
        brandNum.setText(mCon.getString(R.string.s_jian, solrLive.getBrandNum()));
        mCon.imageLoader.displayImage(solrLive.getImageBrand(), brandIcon,
                BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),
                BaseImageAdapter.getAnimateFirstListener());
    }
}
