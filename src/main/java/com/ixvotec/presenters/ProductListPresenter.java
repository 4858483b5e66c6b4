/*
 * Builds a product query for one brand and one page and sends it through ProductListModel. The
 * view then gets either a typed ProductPage of SolrProduct items, or a failure call after the
 * error message is toasted.
 */
package com.ixvotec.presenters;

import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.base.base.BaseAbstractPresenter;
import com.base.netWork.BaseObserver;
import com.base.netWork.model.entities.ProductPage;
import com.base.netWork.model.entities.SolrProduct;
import com.base.netWork.response.IResponse;
import com.base.singletons.GsonUtils;
import com.base.tools.PageSet;
import com.google.gson.reflect.TypeToken;
import com.ixvotec.models.IProductListModel;
import com.ixvotec.models.impl.ProductListModel;
import com.ixvotec.views.IProductListView;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductListPresenter extends BaseAbstractPresenter {

    private IProductListView mView;
    private IProductListModel mModel;

    public ProductListPresenter(IProductListView mView, LifecycleOwner owner) {
        super(mView, owner);
        this.mView = mView;
        mModel = new ProductListModel();
    }

    public void getProductList(String brandId, PageSet pageSet) {
        // Only brand and the paging fields vary; keyword, productType, catalog and transport are
        // always sent empty.
        HashMap map = new HashMap();
        map.put("keyword", "");
        map.put("brand", brandId);
        map.put("productType", "");
        map.put("catalog", "");
        map.put("transport", "");
        // Paging numbers are concatenated into strings, so page size 20 on page 3 goes out as "20"
        // and "3".
        map.put("pageSize", pageSet.getPageSize() + "");
        map.put("pageNo", pageSet.getPageCur() + "");
        mModel.getProductList(map, new BaseObserver() {
            @Override
            public void onSuccess(IResponse response) {
                // The TypeToken subclass keeps the full generic type, so Gson builds SolrProduct
                // objects inside the page instead of untyped maps.
                mView.getProductListSuccess(GsonUtils.getInstance().fromJson(
                        GsonUtils.getInstance().toJson(response.getResult()),
                        new TypeToken<ProductPage<ArrayList<SolrProduct>>>() {
                        }.getType()));
            }

            @Override
            public void onError(String message) {
                Toast.makeText(mView.getActivity(), message, Toast.LENGTH_LONG).show();
                mView.getProductListFail();
            }
        });
    }
}
