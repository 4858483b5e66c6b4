/*
 * Connects the list view to the model. Each request gets an anonymous observer that turns the
 * untyped result into an entity and hands it to the view on the main thread. A failed list request
 * is shown to the user with a toast and then reported to the view so it can reset its footer. The
 * count request has no failure path to the view.
 */
package com.galtaren.presenters;

import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.base.base.BaseAbstractPresenter;
import com.base.netWork.BaseObserver;
import com.base.netWork.model.entities.ProductPage;
import com.base.netWork.model.entities.SolrBrand;
import com.base.netWork.model.entities.SolrProduct;
import com.base.netWork.response.IResponse;
import com.base.singletons.GsonUtils;
import com.base.tools.PageSet;
import com.google.gson.reflect.TypeToken;
import com.galtaren.models.IGetIntegralListModel;
import com.galtaren.models.impl.GetIntegralListModel;
import com.galtaren.views.IGetIntegralListView;

import java.util.List;

public class GetIntegralListPresenter extends BaseAbstractPresenter {

    private IGetIntegralListView mView;
    private IGetIntegralListModel mModel;

    public GetIntegralListPresenter(IGetIntegralListView view, LifecycleOwner lifecycleOwner) {
        super(view,lifecycleOwner);
        this.mView = view;
        this.mModel = new GetIntegralListModel();
    }

    public void getIntegralList(String factoryCode, PageSet pageSet){
        mModel.getIntegralList(factoryCode, pageSet, new BaseObserver() {
            @Override
            public void onSuccess(IResponse response) {
                // The result is serialised back to JSON and parsed again so Gson can build the
                // nested generic type. That needs a TypeToken because erasure drops
                // List<SolrProduct> at runtime.
                ProductPage<List<SolrProduct>> productPage = GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(response.getResult()), new TypeToken<ProductPage<List<SolrProduct>>>(){}.getType());
                mView.getIntgralListSuccess(productPage);
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(mView.getActivity(), msg, Toast.LENGTH_LONG).show();
                mView.getIntgralListFail();
            }
        });
    }

    public void getIntegralCount(String factoryCode){
        mModel.getIntegralCount(factoryCode, new BaseObserver() {
            @Override
            public void onSuccess(IResponse response) {
                // Same round trip as the list, but the brand summary is not generic, so its class
                // is enough.
                SolrBrand solrBrand = GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(response.getResult()), SolrBrand.class);
                mView.getIntgralCountSuccess(solrBrand);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
