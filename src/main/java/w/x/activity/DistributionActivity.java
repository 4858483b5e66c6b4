/*
 * Shows the brands available for distribution as a row of image tiles fetched from the
 * agentBrandList endpoint. process binds the layout through data binding, wires the details button
 * to AgentDetailsActivity and sends the request. The response is handed to the binding, and one
 * tile per brand is added to dBrandsLayout. Tapping a tile opens BrandDetailsActivity for that
 * brand with is_distribution set to true.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.base.DefaultVariable;
import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.VolleyController;

import java.util.HashMap;

import w.x.R;
import w.x.bean.SolrBrand;
import w.x.bean.SolrForm;
import w.x.databinding.DistributionBinding;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;
import w.x.tools.Tools;

/**
 * 商家分销一览
 */
public class DistributionActivity extends BaseActivity {

    /**
     * Set in process and used by the response callback, so the request is sent only after binding.
     */
    private DistributionBinding distributionBinding;

    @Override
    protected int initPageLayoutID() {
        return R.layout.distribution;
    }

    @Override
    protected void initPageView() {

    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Binding sets the content view and gives typed access to its views, so nothing is looked
        // up in initPageView or initPageViewListener.
        distributionBinding = DataBindingUtil.setContentView(this,R.layout.distribution);
        distributionBinding.dCheckDetails.setOnClickListener(view -> {
            //代理商详情
            Intent intent=new Intent();
            intent.setClass(DistributionActivity.this, AgentDetailsActivity.class);
            startActivity(intent);
        });
        requestData();
    }

    /**
     * 加载分销品牌
     */
    private void requestData() {
        HashMap<String, Object> params = new HashMap<>();
        BaseRequest request = new BaseRequest(DistributionActivity.this, NetHeaderHelper.getInstance().getParam(params, DefaultVariable.agentBrandList), SolrForm.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object obj, String error) {
                SolrForm solrForm = (SolrForm) obj;
                if (solrForm != null) {
                    // The whole form goes to the layout's bound variable before the tiles are
                    // built.
                    distributionBinding.setSolrForm(solrForm);
                    for (int i = 0; i < solrForm.getBrands().size(); i++) {
                        // A final copy of the index lets the click listener look up the brand it
                        // was built for.
                        final int index = i;
                        // Inflated without a parent; the image view's own layout params are
                        // resized below.
                        View brandView = LayoutInflater.from(DistributionActivity.this).inflate(R.layout.user_brand_fan_circle_item,null);
                        brandView.findViewById(R.id.ubfci_text).setVisibility(View.GONE);
                        //这里写死了品牌的展示宽度
                        ImageView imageView = (ImageView) brandView.findViewById(R.id.ubfci_image);
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        // Every tile image is forced to a 75dp square, converted to pixels for the
                        // current screen.
                        layoutParams.width = Tools.dip2px(DistributionActivity.this, 75);
                        layoutParams.height = layoutParams.width;
                        imageView.setLayoutParams(layoutParams);
                        imageLoader.displayImage(((SolrBrand) solrForm.getBrands().get(i)).getThumbImage(), imageView, BaseImageAdapter.getDisplayImageOptionsFillet(R.drawable.default_product_image, 30), BaseImageAdapter.getAnimateFirstListener());
                        brandView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent=new Intent();
                                intent.setClass(DistributionActivity.this, BrandDetailsActivity.class);
                                intent.putExtra("brandId",((SolrBrand) solrForm.getBrands().get(index)).getBrandId());
                                intent.putExtra("is_distribution",true);
                                startActivity(intent);
                            }
                        });
                        // Tiles are appended and nothing clears the layout, so each response adds
                        // a full set.
                        distributionBinding.dBrandsLayout.addView(brandView);
                    }
                }
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(request);
    }
}
