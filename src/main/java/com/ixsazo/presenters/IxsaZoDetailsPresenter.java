/*
 * Loads one item's details for the view. getIxsaZoDetails hands the code to the model along with
 * an observer built on mView. On success, the result is re-encoded to JSON, parsed as SolrAdvert
 * and passed to getIxsaZoDetailsSuccess. On error, the message is only shown as a long toast on
 * the view's activity.
 */
package com.ixsazo.presenters;

import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.base.base.BaseAbstractPresenter;
import com.base.netWork.BaseObserver;
import com.base.netWork.model.entities.SolrAdvert;
import com.base.netWork.response.IResponse;
import com.base.singletons.GsonUtils;
import com.ixsazo.models.IIxsaZoDetailsModel;
import com.ixsazo.models.impl.IxsaZoDetailsModel;
import com.ixsazo.views.IIxsaZoDetailsView;

/**
 * Connects IIxsaZoDetailsView to IxsaZoDetailsModel; the view and lifecycle owner
 * also go to BaseAbstractPresenter.
 */
public class IxsaZoDetailsPresenter extends BaseAbstractPresenter {

    private IIxsaZoDetailsModel mModel;
    private IIxsaZoDetailsView mView;

    public IxsaZoDetailsPresenter(IIxsaZoDetailsView view, LifecycleOwner lifecycleOwner) {
        super(view, lifecycleOwner);
        mView = view;
        mModel = new IxsaZoDetailsModel();
    }

    public void getIxsaZoDetails(String code) {
        mModel.getIxsaZoDetails(code, new BaseObserver(mView) {
            @Override
            public void onSuccess(IResponse iResponse) {

                // The result is re-serialized and parsed again so that Gson can turn whatever
                // untyped structure getResult holds into a SolrAdvert.
                mView.getIxsaZoDetailsSuccess(GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(iResponse.getResult()),
                        SolrAdvert.class));
            }

            @Override
            public void onError(String errorMessage) {
                // The view gets no failure callback, so any loading state it shows is not reset
                // here.
                Toast.makeText(mView.getActivity(), errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

}
