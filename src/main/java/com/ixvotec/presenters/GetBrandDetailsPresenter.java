/*
 * Asks BrandDetailsModel for one brand and reports back to the view. On success the result becomes
 * a SolrBrand; on error the message is toasted and the view's getBrandDetailsFail follows.
 */
package com.ixvotec.presenters;

import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.base.base.BaseAbstractPresenter;
import com.base.netWork.BaseObserver;
import com.base.netWork.model.entities.SolrBrand;
import com.base.netWork.response.IResponse;
import com.base.singletons.GsonUtils;
import com.ixvotec.models.IGetBrandDetailsModel;
import com.ixvotec.models.impl.BrandDetailsModel;
import com.ixvotec.views.IGetBrandDetailsView;

/**
 * 获取品牌详情
 */
public class GetBrandDetailsPresenter extends BaseAbstractPresenter {

    private IGetBrandDetailsView mView;
    private IGetBrandDetailsModel mModel;

    public GetBrandDetailsPresenter(IGetBrandDetailsView mView, LifecycleOwner owner) {
        super(mView, owner);
        this.mView = mView;
        mModel = new BrandDetailsModel();
    }

    public void getBrandDetails(String brandType) {
        mModel.getBrandDetails(brandType, new BaseObserver() {
            @Override
            public void onSuccess(IResponse response) {
                // The result is serialized back to JSON and parsed as SolrBrand, which converts
                // the generic object from IResponse into the typed entity.
                mView.getBrandDetailsSuccess(GsonUtils.getInstance().fromJson(
                        GsonUtils.getInstance().toJson(response.getResult()), SolrBrand.class));
            }

            @Override
            public void onError(String message) {
                // The view's activity serves as the toast context.
                Toast.makeText(mView.getActivity(), message, Toast.LENGTH_LONG).show();
                mView.getBrandDetailsFail();
            }
        });
    }
}
