/*
 * Lists cooperating brands in a data-bound vertical list and links each one to its details.
 * process attaches the layout manager and adapter to the binding and starts one request. The
 * response is kept in solrForm and its brands are appended to the adapter. The same solrForm later
 * supplies the URL that the bottom image opens in WebActivity, and tapping a row sends that
 * brand's id as "brandId" to BrandDetailsActivity.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.DefaultVariable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import custom.library.BaseActivity;
import custom.library.controller.VolleyController;

import java.util.HashMap;

import w.x.R;
import w.x.bean.SolrBrand;
import w.x.bean.SolrForm;
import w.x.databinding.CooperationBrandsBinding;
import w.x.databinding.CooperationBrandsItemBinding;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;

/**
 * 合作品牌
 */
public class CooperationBrands extends BaseActivity {
    private static final String TAG = "CooperationBrands";
    private CooperationBrandsBinding cooperationBrandsBinding;
    /**
     * Null until the request returns, so the bottom image does nothing before then or when the
     * response was empty.
     */
    private SolrForm solrForm;
    private CooperationBrandsAdapter cooperationBrandsAdapter;
    @Override
    protected int initPageLayoutID() {
        return R.layout.cooperation_brands;
    }

    @Override
    protected void initPageView() {
        // cooperationBrandsBinding is dereferenced in initPageViewListener and in process, so this
        // must run before either of them.
        cooperationBrandsBinding = DataBindingUtil.setContentView(this, R.layout.cooperation_brands);
        cooperationBrandsAdapter = new CooperationBrandsAdapter();
    }

    @Override
    protected void initPageViewListener() {
        cooperationBrandsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SolrBrand item = cooperationBrandsAdapter.getItem(position);
                // A missing item ends the tap without opening anything.
                if(item==null){
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(CooperationBrands.this,BrandDetailsActivity.class);
                intent.putExtra("brandId",item.getBrandId());
                startActivity(intent);
            }
        });
        cooperationBrandsBinding.cbBottomImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (solrForm == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(CooperationBrands.this,WebActivity.class);
                intent.putExtra("web_url",solrForm.getUrl());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cooperationBrandsBinding.setManager(linearLayoutManager);
        // The request runs asynchronously, so the adapter is attached before any data arrives and
        // rows appear when the response adds them.
        requesData();
        cooperationBrandsBinding.setAdapter(cooperationBrandsAdapter);
    }

    public void requesData() {
        HashMap<String, Object> postParams = new HashMap<String, Object>();
        BaseRequest baseRequest = new BaseRequest(this, NetHeaderHelper
                .getInstance().getParam(postParams, DefaultVariable.specialBrandList), SolrForm.class,
                new BaseRequest.RequestSuccess() {

                    @Override
                    public void initData(Object obj, String resultMsg) {
                        solrForm =(SolrForm) obj;
                        if (solrForm == null) {
                            return;
                        }
                        // Brands are appended to whatever the adapter already holds; a missing or
                        // empty list adds nothing.
                        if(solrForm.getBrands()!=null&&solrForm.getBrands().size()!=0){
                            cooperationBrandsAdapter.addData(solrForm.getBrands());
                        }
                        // With no rows at all, the refresh is skipped.
                        if(cooperationBrandsAdapter.getItemCount()==0){
                            return;
                        }
                        cooperationBrandsAdapter.notifyDataSetChanged();
                    }
                });
        VolleyController.getInstance(this)
                .addToRequestQueue(baseRequest);
    }

    /**
     * Each row inflates cooperation_brands_item and binds one SolrBrand to it as bean.
     */
    public class CooperationBrandsAdapter extends BaseQuickAdapter<SolrBrand,BaseDataBindingHolder<CooperationBrandsItemBinding>>{

        public CooperationBrandsAdapter() {
            super(R.layout.cooperation_brands_item);
        }

        @Override
        protected void convert(BaseDataBindingHolder<CooperationBrandsItemBinding> helper, SolrBrand item) {
            helper.getDataBinding().setBean(item);
            // Pending bindings run at once, so a recycled row shows the new brand in the same
            // frame instead of briefly keeping the old one.
            helper.getDataBinding().executePendingBindings();
        }
    }
}
